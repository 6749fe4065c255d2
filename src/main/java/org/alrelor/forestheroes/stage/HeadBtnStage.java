/*
 * Adds a single pause button to the top-right corner of the play screen. Releasing it switches the
 * play screen to its pause status.
 */
package org.alrelor.forestheroes.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.alrelor.forestheroes.data.DataAssets;
import org.alrelor.forestheroes.data.GameData;
import org.alrelor.forestheroes.game.MainGame;
import org.alrelor.forestheroes.screen.PlayScreen;
import org.alrelor.forestheroes.util.MClickListener;

public class HeadBtnStage extends Stage {

	Button pauseButton;

	private PlayScreen playScreen;
	private MainGame mGame;
	public HeadBtnStage(MainGame mGame, PlayScreen playScreen) {
		super(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT, true);
		this.mGame = mGame;
		
		this.playScreen = playScreen;

		initPauseBtn();
	}

	public void initPauseBtn() {
		TextureRegionDrawable resumebg1Drawable = new TextureRegionDrawable(
				DataAssets.getAssets().btn_pause);
		TextureRegionDrawable resumebg2Drawable = new TextureRegionDrawable(
				DataAssets.getAssets().btn_pause);
		Button.ButtonStyle buttonStyle = new Button.ButtonStyle(
				resumebg1Drawable, resumebg2Drawable, resumebg1Drawable);
		pauseButton = new Button(buttonStyle);
		// Ten units from the right edge and 80 below the top, measured from the stage's current
		// height.
		pauseButton.setPosition(GameData.DEF_SIZE_WIDTH - pauseButton.getWidth() - 10, this.getHeight() - pauseButton.getHeight() - 80);
		pauseButton.addListener(new MClickListener(pauseButton) {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
			
				return super.touchDown(event, x, y, pointer, button);
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Pause is triggered on release rather than on press; touchDown only delegates to
				// MClickListener.
				playScreen.updateStatus(playScreen.STATUS_PAUSE);
				super.touchUp(event, x, y, pointer, button);
			};
		});
		addActor(pauseButton);

	}

}
