/*
 * Builds a popup stage from two horizontally centred images and two buttons, all created once in
 * the constructor. The OK button makes a rating call to ImaginecnApi before changing the play
 * screen's status, while the other button only changes the status. The only state the stage keeps
 * is its references to the game and the play screen.
 */
package org.alrelor.forestheroes.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.imaginecn.manager.ImaginecnApi;

import org.alrelor.forestheroes.data.DataAssets;
import org.alrelor.forestheroes.data.GameData;
import org.alrelor.forestheroes.game.MainGame;
import org.alrelor.forestheroes.screen.PlayScreen;
import org.alrelor.forestheroes.util.MClickListener;

/**
 * Rating prompt drawn in a fixed 800x1280 virtual space over the play screen. Both buttons end by
 * calling updateStatus(STATUS_SUCCESS) on the play screen.
 */
public class ScoreRateStage extends Stage {

	MainGame mGame;
	PlayScreen mPlayScreen;

	public ScoreRateStage(MainGame mGame, PlayScreen playScreen) {
		// The width and height set the stage's virtual coordinate space, so the fixed x and y
		// values used below are in those units on any screen size.
		super(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT, true);
		this.mGame = mGame;
		this.mPlayScreen = playScreen;
		initStage();
	}

	/** 初始化游戏UI */
	private void initStage() {
		// 弹出的窗口
		Image exitWindow = new Image(DataAssets.getAssets().display);
		// Centres horizontally with x = (width - imageWidth) / 2; for example, a 600-wide image in
		// an 800-wide space sits at x = 100.
		exitWindow.setPosition((GameData.DEF_SIZE_WIDTH - exitWindow.getWidth())/2, 420);
		// Actors draw in the order they are added, so this background goes in before the rating
		// image that overlaps it.
		addActor(exitWindow);
		Image exitWindow2 = new Image(DataAssets.getAssets().bg_pingfen);
		exitWindow2.setPosition((GameData.DEF_SIZE_WIDTH - exitWindow2.getWidth())/2, 770);
		addActor(exitWindow2);
		//按钮
		TextureRegionDrawable resumebg1Drawable = new TextureRegionDrawable(
				DataAssets.getAssets().btn_ok);
		TextureRegionDrawable resumebg2Drawable = new TextureRegionDrawable(
				DataAssets.getAssets().btn_ok);
		// The same drawable is used for the up, down and checked states, so the only press
		// feedback is the scale animation that MClickListener adds.
		Button.ButtonStyle buttonStyle = new Button.ButtonStyle(resumebg1Drawable, resumebg2Drawable, resumebg1Drawable);
		Button button = new Button(buttonStyle);
		button.setPosition((GameData.DEF_SIZE_WIDTH - button.getWidth()) / 2, 460);
		button.addListener(new MClickListener(button) {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// This runs on touchDown rather than on click, so the rating call fires as soon as
				// the button is pressed, even if the finger then slides off.
				ImaginecnApi.onApi(ImaginecnApi.Imaginecn_Enum.MODE_IMAGINECN_RATE, "", 0L);
				mPlayScreen.updateStatus(mPlayScreen.STATUS_SUCCESS);
				// Returning the super result lets ClickListener keep tracking this touch.
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		addActor(button);

		TextureRegionDrawable resumebg1Drawable1 = new TextureRegionDrawable(
				DataAssets.getAssets().btn_no);
		TextureRegionDrawable resumebg2Drawable1 = new TextureRegionDrawable(
				DataAssets.getAssets().btn_no);
		Button.ButtonStyle buttonStyle1 = new Button.ButtonStyle(resumebg1Drawable1, resumebg2Drawable1, resumebg1Drawable1);
		Button button1 = new Button(buttonStyle1);
		// Unlike the OK button, this button sits at fixed coordinates instead of being centred.
		button1.setPosition(580, 950);
		button1.addListener(new MClickListener(button1) {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				mPlayScreen.updateStatus(mPlayScreen.STATUS_SUCCESS);
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		addActor(button1);
			
	}
}
