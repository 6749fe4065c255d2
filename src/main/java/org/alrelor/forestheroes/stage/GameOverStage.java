/*
 * Builds the level-failed panel: a window image, a failed caption, a score caption, a bitmap-font
 * score label, three gray stars and two buttons, laid out at y values from 1680 up. Construction
 * adds GameActions.MoveDownAction(0, -50) to the stage. The menu and retry buttons each add
 * MoveUpAction(0, -1280) followed by a switch to the select screen or to a fresh play screen for
 * the same level. show requests an interstitial and submits to the leaderboard once per instance.
 */
package org.alrelor.forestheroes.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.imaginecn.manager.GameConfig;
import com.imaginecn.manager.ImaginecnApi;

import org.alrelor.forestheroes.actions.GameActions;
import org.alrelor.forestheroes.actor.FontBitmapLable;
import org.alrelor.forestheroes.data.DataAssets;
import org.alrelor.forestheroes.data.GameData;
import org.alrelor.forestheroes.game.MainGame;
import org.alrelor.forestheroes.screen.PlayScreen;
import org.alrelor.forestheroes.screen.ScreenManager;
import org.alrelor.forestheroes.util.MClickListener;

public class GameOverStage extends Stage {
	/**
	 * Built with the bitmap font and filled once in initStage from the score field.
	 */
	FontBitmapLable scoreBitmap;
	Button button_menu, button_retry, button_resume;
	private final String TAG = "GameOverStage";
	private PlayScreen playScreen;
	/**
	 * Value shown by scoreBitmap; setScore changes only this field, and the label keeps the value
	 * it was given in initStage.
	 */
	private long score;
	private int level;
	private boolean isFirstShow = true;
	private MainGame mGame;

	public GameOverStage(MainGame game, PlayScreen playScreen, long score, int level) {
		super(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT,false);
		mGame = game;
		this.playScreen = playScreen;
		this.level = level;
		// score and level are assigned before initStage and initButton run, because initStage
		// copies score into the label right away; swapping the order would show 0.
		this.score = score;
		initStage();
		initButton();
		addAction(GameActions.MoveDownAction(0, -50));

	}

	private void initStage() {
		scoreBitmap = new FontBitmapLable("font/guanka_font.fnt", true);
		Image overWindow = new Image(DataAssets.getAssets().display);
		overWindow.setPosition((GameData.DEF_SIZE_WIDTH - overWindow.getWidth()) / 2, 1600 + 80);
		addActor(overWindow);

		Image failedfont = new Image(DataAssets.getAssets().failed);
		failedfont.setPosition((GameData.DEF_SIZE_WIDTH - failedfont.getWidth()) / 2, 1950 + 80);
		addActor(failedfont);
		
		Image scorefont = new Image(DataAssets.getAssets().scorefont);
		scorefont.setPosition((GameData.DEF_SIZE_WIDTH - scorefont.getWidth()) / 2-120, 1850 + 80);
		addActor(scorefont);

		scoreBitmap.setScore(score);
		scoreBitmap.setScale(0.65f);
		scoreBitmap.setPosition(480, 1980 + 80);
		addActor(scoreBitmap);

		// Stars sit at x 160, 325 and 488, the middle one 45 higher than the outer two.
		Image star1 = new Image(DataAssets.getAssets().graystar);
		star1.setPosition(160, 2135);
		addActor(star1);

		Image star2 = new Image(DataAssets.getAssets().graystar);
		star2.setPosition(325, 2180);
		addActor(star2);

		Image star3 = new Image(DataAssets.getAssets().graystar);
		star3.setPosition(488, 2135);
		addActor(star3);
	}

	private void initButton() {
		TextureRegionDrawable resumebg1Drawable = new TextureRegionDrawable(DataAssets.getAssets().btn_menu);
		// Up and down use the same texture, so the button looks the same when pressed.
		TextureRegionDrawable resumebg2Drawable = new TextureRegionDrawable(DataAssets.getAssets().btn_menu);
		Button.ButtonStyle buttonStyle = new Button.ButtonStyle(resumebg1Drawable, resumebg2Drawable, resumebg1Drawable);
		button_menu = new Button(buttonStyle);
		button_menu.setPosition(200, 1730);
		button_menu.addListener(new MClickListener(button_menu) {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Actions.sequence runs the screen switch only after the move-up action finishes,
				// so the panel leaves before toSelectScreen is called.
				addAction(Actions.sequence(GameActions.MoveUpAction(0, -1280), Actions.run(new Runnable() {
					@Override
					public void run() {
						ScreenManager.toSelectScreen(mGame);
					}
				})));
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		addActor(button_menu);

		TextureRegionDrawable resumebg1Drawable2 = new TextureRegionDrawable(DataAssets.getAssets().btn_restart);
		TextureRegionDrawable resumebg2Drawable2 = new TextureRegionDrawable(DataAssets.getAssets().btn_restart);
		Button.ButtonStyle buttonStyle2 = new Button.ButtonStyle(resumebg1Drawable2, resumebg2Drawable2, resumebg1Drawable2);
		button_retry = new Button(buttonStyle2);
		button_retry.setPosition(500, 1730);
		button_retry.addListener(new MClickListener(button_retry) {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				addAction(Actions.sequence(GameActions.MoveUpAction(0, -1280), Actions.run(new Runnable() {
					@Override
					public void run() {
						// level comes from the constructor and is read when the runnable runs, so
						// retry replays the level this panel was opened for.
						ScreenManager.toPlayScreen(mGame,level);
					}
				})));
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		addActor(button_retry);

	}

	/**
	 * isFirstShow makes the interstitial and the leaderboard submit fire once per stage instance, however
	 * often show is called.
	 */
	public void show() {
		if (isFirstShow) {
			ImaginecnApi.onApi(ImaginecnApi.Imaginecn_Enum.MODE_ADMOB_INTERSTITIAL, "", 0L);
			isFirstShow = false;
			submitScore();
		}
	}

	private void submitScore() {
		// The value submitted is playScreen.getLevel() cast to int, not the score field, under the
		// level leaderboard ID from GameConfig.
		ImaginecnApi.onApi(ImaginecnApi.Imaginecn_Enum.MODE_GAME_CENTER_LEADERBIADRD_SUBMIT, GameConfig.GOOGLEGAME_LEADERBIADRD_ID_LEVEL, (int) playScreen.getLevel());
	}

	public long getScore() {
		return score;
	}

	public void setScore(long score) {
		this.score = score;
	}

}
