/*
 * Shows the bg_alert texture as a single image scaled tenfold about its own center, on a stage
 * built at the game's default size without keeping aspect ratio.
 */
package org.alrelor.forestheroes.stage;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.alrelor.forestheroes.data.DataAssets;
import org.alrelor.forestheroes.data.GameData;

public class GameAlertBgStage extends Stage {
	public GameAlertBgStage() {
		super(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT, false);
		initBgStage();
	}

	private void initBgStage() {
		Image stageBg = new Image(DataAssets.getAssets().bg_alert);
		stageBg.setPosition(400, 640);
		stageBg.setOrigin(stageBg.getWidth() / 2, stageBg.getHeight() / 2);
		stageBg.setScale(10);
		addActor(stageBg);
	}
}
