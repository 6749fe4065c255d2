/*
 * Shows the help animation and a play button on an aspect-ratio-keeping stage; releasing the play
 * button puts the owning PlayScreen into STATUS_PLAY, so that status change waits for the player
 * to release the button.
 */
package org.alrelor.forestheroes.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.alrelor.forestheroes.actor.HelpAnimaActor;
import org.alrelor.forestheroes.data.DataAssets;
import org.alrelor.forestheroes.data.GameData;
import org.alrelor.forestheroes.game.MainGame;
import org.alrelor.forestheroes.screen.PlayScreen;
import org.alrelor.forestheroes.util.MClickListener;

public class GameHelpStage extends Stage {
	private MainGame mGame;
	private PlayScreen playScreen;

	public GameHelpStage(MainGame game, PlayScreen playScreen) {
		super(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT, true);
		mGame = game;
		this.playScreen = playScreen;
		initBgStage();
	}

	private void initBgStage() {
		
		HelpAnimaActor help=new HelpAnimaActor();
		// The animation and the play button share y 450; the button is centered horizontally while
		// the animation sits at a fixed x of 120.
		help.setPosition(120, 450);
		addActor(help);

		Image image = new Image(DataAssets.getAssets().btn_play);
		image.setPosition((GameData.DEF_SIZE_WIDTH - image.getWidth()) / 2, 450);
		image.addListener(new MClickListener(image) {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// STATUS_PLAY is set on release. The pause stage's continue button sets the same
				// status.
				playScreen.updateStatus(playScreen.STATUS_PLAY);
			}
		});
		addActor(image);
	}
}
