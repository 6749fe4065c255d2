/*
 * Builds the level-complete overlay. It shows a result window, the score, a leaderboard share
 * button, one to three stars that fly into place, and menu, next-level and retry buttons. The
 * constructor stores score, moves and level before building actors, because initStage reads those
 * fields. Each navigation button first plays an upward move on the whole stage and only then
 * switches screens. show() fires an interstitial ad and submits to the leaderboard once per
 * instance, however often it is called.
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
import org.alrelor.forestheroes.actor.WinStarAnimaActor;
import org.alrelor.forestheroes.data.DataAssets;
import org.alrelor.forestheroes.data.GameData;
import org.alrelor.forestheroes.game.MainGame;
import org.alrelor.forestheroes.screen.PlayScreen;
import org.alrelor.forestheroes.screen.ScreenManager;
import org.alrelor.forestheroes.util.CandyUtils;
import org.alrelor.forestheroes.util.MClickListener;

public class GameSuccessStage extends Stage {
	
	/**
	 * Guards show() so the ad request and leaderboard submit run only on the first call.
	 */
	private boolean isFirstShow = true;

	private final String TAG = GameSuccessStage.class.getSimpleName();
	Button button_share, button_retry, button_menu, suc_btn_nextLvl;
	FontBitmapLable scoreBitmap, targBitmap;
	private PlayScreen mPlayScreen;
	private long score;
	private long moves;
	private int level;
	
	public GameSuccessStage(MainGame game, PlayScreen playScreen,long moves, long score, int level) {
		super(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT, true);
		this.mGame = game;
		this.mPlayScreen = playScreen;
		this.score = score;
		this.moves = moves;
		this.level = level;
		
		// initButton must run before the level 120 block below, which hides and moves buttons it
		// creates; initStage must follow the field assignments above because it reads score, moves
		// and level.
		initStage();
		initButton();
		initStar();
		// last level: no next-level button
		if (level == 120) {
			suc_btn_nextLvl.setVisible(false);
			// With the next button hidden, menu moves to x 250 and retry to 100 right of centre,
			// both at y 1780.
			button_menu.setPosition(250, 1780);
			button_retry.setPosition((GameData.DEF_SIZE_WIDTH - button_retry.getWidth())/2+100, 1780);
		}
		// Added after every actor exists, so the entry move applies to the finished layout.
		this.addAction(GameActions.MoveDownAction(0, -50));
	}

	private MainGame mGame;

	private void initStar() {

	}

	private void initStage() {

		scoreBitmap = new FontBitmapLable("font/guanka_font.fnt", true);
		targBitmap = new FontBitmapLable("font/guanka_font.fnt", true);
		Image successWindow = new Image(DataAssets.getAssets().display);
		// Centred horizontally at a fixed y of 1680; the other positions in this method are
		// absolute values laid out around this window.
		successWindow.setPosition((GameData.DEF_SIZE_WIDTH - successWindow.getWidth()) / 2, 1680);
		this.addActor(successWindow);

		// 成功字样
		Image successfont = new Image(DataAssets.getAssets().success);
		successfont.setPosition((GameData.DEF_SIZE_WIDTH - successfont.getWidth()) / 2 - 30, 2030);
		this.addActor(successfont);

		// 分数
		Image scorefont = new Image(DataAssets.getAssets().scorefont);
		scorefont.setPosition((GameData.DEF_SIZE_WIDTH - scorefont.getWidth()) / 2 - 120, 1930);
		this.addActor(scorefont);
		scoreBitmap.setScore(score);
		scoreBitmap.setScale(0.65f);
		scoreBitmap.setPosition(480, 2060);
		this.addActor(scoreBitmap);
		TextureRegionDrawable resumebg1Drawable = new TextureRegionDrawable(
				DataAssets.getAssets().share_to_google);
		TextureRegionDrawable resumebg2Drawable = new TextureRegionDrawable(
				DataAssets.getAssets().share_to_google);
		// The same drawable serves as up, down and checked, so the button image never changes
		// state.
		Button.ButtonStyle buttonStyle = new Button.ButtonStyle(
				resumebg1Drawable, resumebg2Drawable, resumebg1Drawable);
		button_share = new Button(buttonStyle);
		button_share.setPosition((GameData.DEF_SIZE_WIDTH - button_share.getWidth()) / 2, 1580);
		button_share.addListener(new MClickListener(button_share) {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Opens the leaderboard view for the level leaderboard, passing the current level
				// from the play screen cast to int.
				ImaginecnApi.onApi(
						ImaginecnApi.Imaginecn_Enum.MODE_GAME_CENTER_LEADERBIADRD_SHOW_ALL,
						GameConfig.GOOGLEGAME_LEADERBIADRD_ID_LEVEL,
						(int) mPlayScreen.getLevel());
				return super.touchDown(event, x, y, pointer, button);
			}

		});
		this.addActor(button_share);

		// 星星背景
		Image star_bg1 = new Image(DataAssets.getAssets().star_bg);
		star_bg1.setPosition(160, 2135);
		this.addActor(star_bg1);
		Image star_bg2 = new Image(DataAssets.getAssets().star_bg);
		star_bg2.setPosition(325, 2180);
		this.addActor(star_bg2);
		Image star_bg3 = new Image(DataAssets.getAssets().star_bg);
		star_bg3.setPosition(488, 2135);
		this.addActor(star_bg3);

		// 第一个星
		final Image star1 = new Image(DataAssets.getAssets().star);
		// Each star starts off-screen at (-800, 1280) and is added after the star backgrounds, so
		// it draws on top of its slot.
		star1.setPosition(-800, 1280);
		this.addActor(star1);
		// Waits 0.3 s, flies to the first slot in 0.4 s, then spawns a win animation at that spot;
		// the second and third stars use delays of 0.6 s and 0.9 s so they arrive one after
		// another.
		star1.addAction(Actions.sequence(Actions.delay(0.3f), Actions.moveTo(
				160, 2135, 0.4f), Actions.run(new Runnable() {

			@Override
			public void run() {
				WinStarAnimaActor winActor1 = new WinStarAnimaActor();
				winActor1.setPosition(160, 2135);
				GameSuccessStage.this.addActor(winActor1);
			}
		})));

		// The first star is unconditional; the others depend on moves against the level's move
		// count. For example, with 20 level moves the thresholds are 2 and 6, so moves of 5 gives
		// two stars and moves of 7 gives three.
		if (moves > CandyUtils.getLevelMoves(level) * 0.1) {
			// 第二个星
			final Image star2 = new Image(DataAssets.getAssets().star);
			star2.setPosition(-800, 1280);
			this.addActor(star2);
			star2.addAction(Actions.sequence(Actions.delay(0.6f), Actions
					.moveTo(325, 2180, 0.4f), Actions.run(new Runnable() {

				@Override
				public void run() {
					WinStarAnimaActor winActor1 = new WinStarAnimaActor();
					winActor1.setPosition(325, 2180);
					GameSuccessStage.this.addActor(winActor1);
				}
			})));
		}
		if (moves > CandyUtils.getLevelMoves(level) * 0.3) {
			// 第三个星
			final Image star3 = new Image(DataAssets.getAssets().star);
			star3.setPosition(-800, 1280);
			this.addActor(star3);
			star3.addAction(Actions.sequence(Actions.delay(0.9f), Actions
					.moveTo(488, 2135, 0.4f), Actions.run(new Runnable() {

				@Override
				public void run() {
					WinStarAnimaActor winActor1 = new WinStarAnimaActor();
					winActor1.setPosition(488, 2135);
					GameSuccessStage.this.addActor(winActor1);
				}
			})));
		}

	}

	private void initButton() {

		// 返回主菜单
		TextureRegionDrawable resumebg1Drawable = new TextureRegionDrawable(
				DataAssets.getAssets().btn_menu);
		TextureRegionDrawable resumebg2Drawable = new TextureRegionDrawable(
				DataAssets.getAssets().btn_menu);
		Button.ButtonStyle buttonStyle = new Button.ButtonStyle(
				resumebg1Drawable, resumebg2Drawable, resumebg1Drawable);
		button_menu = new Button(buttonStyle);
		button_menu.setPosition(180, 1730);
		button_menu.addListener(new MClickListener(button_menu) {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// The stage slides away with MoveUpAction, and the screen change runs only after
				// that action finishes, as the last step of the sequence.
				GameSuccessStage.this.addAction(Actions.sequence(
						GameActions.MoveUpAction(0, -1280), Actions
								.run(new Runnable() {
									@Override
									public void run() {
										ScreenManager
												.toSelectScreen(mGame);
									}
								})));
				return super.touchDown(event, x, y, pointer, button);
			}

		});
		this.addActor(button_menu);

		// 下一关按钮
		TextureRegionDrawable resumebg1Drawable2 = new TextureRegionDrawable(
				DataAssets.getAssets().btn_next);
		TextureRegionDrawable resumebg2Drawable2 = new TextureRegionDrawable(
				DataAssets.getAssets().btn_next);
		Button.ButtonStyle buttonStyle2 = new Button.ButtonStyle(
				resumebg1Drawable2, resumebg2Drawable2, resumebg1Drawable2);
		suc_btn_nextLvl = new Button(buttonStyle2);
		suc_btn_nextLvl.setPosition(480, 1730);
		suc_btn_nextLvl.addListener(new MClickListener(suc_btn_nextLvl) {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GameSuccessStage.this.addAction(Actions.sequence(
						GameActions.MoveUpAction(0, -1280), Actions.run(new Runnable() {
							@Override
							public void run() {
								// Goes to level + 1; this button is hidden at level 120.
								ScreenManager
										.toPlayScreen(mGame, level + 1);
							}
						})));
				return super.touchDown(event, x, y, pointer, button);
			}

		});
		this.addActor(suc_btn_nextLvl);

		// 重新玩
		TextureRegionDrawable resumebg1Drawable3 = new TextureRegionDrawable(
				DataAssets.getAssets().btn_restart);
		TextureRegionDrawable resumebg2Drawable3 = new TextureRegionDrawable(
				DataAssets.getAssets().btn_restart);
		Button.ButtonStyle buttonStyle3 = new Button.ButtonStyle(
				resumebg1Drawable3, resumebg2Drawable3, resumebg1Drawable3);
		button_retry = new Button(buttonStyle3);
		button_retry.setPosition((GameData.DEF_SIZE_WIDTH - button_retry.getWidth()) / 2, 1730);
		button_retry.addListener(new MClickListener(button_retry) {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GameSuccessStage.this.addAction(Actions.sequence(
						GameActions.MoveUpAction(0, -1280), Actions
								.run(new Runnable() {
									@Override
									public void run() {
										// Reloads the same level number.
										ScreenManager.toPlayScreen(
												mGame, level);
									}
								})));
				return super.touchDown(event, x, y, pointer, button);

			}

		});
		this.addActor(button_retry);

	}

	public long getScore() {
		return score;
	}

	public void setScore(long score) {
		this.score = score;
	}

	public void show() {
		// After the first call this method does nothing.
		if (isFirstShow) {
			ImaginecnApi.onApi(ImaginecnApi.Imaginecn_Enum.MODE_ADMOB_INTERSTITIAL, "", 0L);
			isFirstShow = false;
			submitScore();
		}
	}


	private void submitScore() {
		// Submits the level number taken from the play screen, cast to int, to the level
		// leaderboard.
		ImaginecnApi
				.onApi(ImaginecnApi.Imaginecn_Enum.MODE_GAME_CENTER_LEADERBIADRD_SUBMIT,
						GameConfig.GOOGLEGAME_LEADERBIADRD_ID_LEVEL,
						(int) mPlayScreen.getLevel());
	}

	public FontBitmapLable getScoreBitmap() {
		return scoreBitmap;
	}

	public void setScoreBitmap(FontBitmapLable scoreBitmap) {
		this.scoreBitmap = scoreBitmap;
	}

}
