/*
 * Builds a quit confirmation overlay on a stage that keeps aspect ratio: a top01 window image, a
 * bg_alert image above it and two buttons placed inside the window's horizontal span. Pressing the
 * yes button calls Gdx.app.exit, and pressing the no button asks ScreenManager to switch to the
 * main screen with the stored MainGame. Both actions fire on touch down, not on release.
 */
package org.alrelor.forestheroes.stage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.alrelor.forestheroes.data.DataAssets;
import org.alrelor.forestheroes.data.GameData;
import org.alrelor.forestheroes.game.MainGame;
import org.alrelor.forestheroes.screen.MenuScreen;
import org.alrelor.forestheroes.screen.ScreenManager;
import org.alrelor.forestheroes.util.MClickListener;

public class GameExitStage extends Stage {
	private MenuScreen menuScreen;
	private MainGame mGame;

	public GameExitStage(MainGame game, MenuScreen menuScreen) {
		super(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT, true);
		this.menuScreen = menuScreen;
		mGame = game;
		initStage();
	}

	private void initStage() {
		Image exitWindow = new Image(DataAssets.getAssets().top01);
		// Centers the window horizontally; its width also anchors both button positions below.
		exitWindow.setPosition((GameData.DEF_SIZE_WIDTH - exitWindow.getWidth()) / 2, 600);
		addActor(exitWindow);
		Image exitfont = new Image(DataAssets.getAssets().bg_alert);
		exitfont.setPosition((GameData.DEF_SIZE_WIDTH - exitfont.getWidth()) / 2, 700);
		addActor(exitfont);

		TextureRegionDrawable resumebg1Drawable = new TextureRegionDrawable(DataAssets.getAssets().btn_yes_up);
		TextureRegionDrawable resumebg2Drawable = new TextureRegionDrawable(DataAssets.getAssets().btn_yes_down);
		// ButtonStyle takes up, down and checked drawables, so the checked look reuses the up
		// texture.
		Button.ButtonStyle buttonStyle = new Button.ButtonStyle(resumebg1Drawable, resumebg2Drawable, resumebg1Drawable);
		Button button = new Button(buttonStyle);
		// Left edge is the window's left edge plus 40 plus one button width, so a window at x 100
		// with 120-wide buttons puts the yes button at 260.
		button.setPosition((GameData.DEF_SIZE_WIDTH - exitWindow.getWidth()) / 2 + 40 + button.getWidth(), 550);
		button.addListener(new MClickListener(button) {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Gdx.app.exit();
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		addActor(button);
		TextureRegionDrawable resumebg1Drawable1 = new TextureRegionDrawable(DataAssets.getAssets().btn_no_up);
		TextureRegionDrawable resumebg2Drawable1 = new TextureRegionDrawable(DataAssets.getAssets().btn_no_down);
		Button.ButtonStyle buttonStyle1 = new Button.ButtonStyle(resumebg1Drawable1, resumebg2Drawable1, resumebg1Drawable1);
		Button button1 = new Button(buttonStyle1);
		// Mirrors the yes button from the right: window right edge minus 40 minus two button
		// widths, so a window spanning 100 to 620 with 120-wide buttons puts this one at 340.
		button1.setPosition((GameData.DEF_SIZE_WIDTH + exitWindow.getWidth()) / 2 - 40 - button1.getWidth() * 2, 550);
		button1.addListener(new MClickListener(button1) {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				ScreenManager.toMainScreen(mGame);
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		addActor(button1);
	}
}
