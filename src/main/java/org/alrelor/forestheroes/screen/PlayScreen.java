/*
 * Runs one level of a match-style candy game as a libGDX screen. show builds the stages, fills a
 * grid of candies and routes input through a multiplexer; render draws the stages each frame and
 * then drives the game according to STATUS. During play, a frame does work only once every grid
 * cell holds a candy and CandyUtils.checkAllStart passes: it removes matches, refills empty cells
 * from above, and watches for the target or for moves running out. A banner animation then sets
 * flags that turn each leftover move into a special effect before success, rating or game over is
 * chosen. The candy grid is static and shared with CandyUtils and each Candy, as are the static
 * flags in CandyUtils.
 */
package org.alrelor.forestheroes.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.alrelor.forestheroes.actions.GameActions;
import org.alrelor.forestheroes.actor.Candy;
import org.alrelor.forestheroes.actor.CandyClearAnimaActor;
import org.alrelor.forestheroes.actor.FontBitmapLable;
import org.alrelor.forestheroes.data.DataAssets;
import org.alrelor.forestheroes.data.GameData;
import org.alrelor.forestheroes.data.GameSave;
import org.alrelor.forestheroes.game.MainGame;
import org.alrelor.forestheroes.stage.GameAlertBgStage;
import org.alrelor.forestheroes.stage.GameHelpStage;
import org.alrelor.forestheroes.stage.GameOverStage;
import org.alrelor.forestheroes.stage.GamePauseStage;
import org.alrelor.forestheroes.stage.GameSuccessStage;
import org.alrelor.forestheroes.stage.HeadBtnStage;
import org.alrelor.forestheroes.stage.PlayHeadStage;
import org.alrelor.forestheroes.stage.ScoreRateStage;
import org.alrelor.forestheroes.util.CandyUtils;
import org.alrelor.forestheroes.util.Setting;

/**
 * 游戏主界面
 */

public class PlayScreen extends BaseScreen implements Screen, InputProcessor {

	Stage bgStage;// 背景舞台
	Stage playStage;// 主要舞台
	GamePauseStage gamePauseStage;// 游戏暂停舞台
	GameSuccessStage gameSuccessStage;// 游戏成功舞台
	GameOverStage gameOverStage;// 游戏失败舞台
	Stage pauseBtnStage;
	Stage topStage;
	// 效果舞台
	Stage effectStage;

	PlayHeadStage playHeadStage;

	InputMultiplexer multiplexer;// 输入处理
	// 各种数据定义
	public final int STATUS_PLAY = 1;
	public final int STATUS_PAUSE = 2;
	public final int STATUS_SUCCESS = 3;
	public final int STATUS_OVER = 4;
	public final int STATUS_HELP = 5;
	public final int STATUS_RATE = 6;
	public int STATUS = STATUS_PLAY;

	/**
	 * Effect kinds passed to Candy.setTexiao by texiaoByMoves.
	 */
	private final int HENGXIANG = 0;
	private final int SHUXIANG = 1;
	private final int BAOZHA = 2;
	private final int TONGSE = 3;

	/**
	 * Static grid indexed [x][y]; each Candy gets a reference to it, and a null cell marks a gap
	 * that createNewCandy refills.
	 */
	static Candy[][] candys;// 所有糖果数组
	FontBitmapLable fontBitmapLable;
	/**
	 * Built in initMap and used for the score and move display; playHeadStage is only set through
	 * setPlayHeadStage.
	 */
	PlayHeadStage headStage;
	long scorenum = 0;// 分数
	// 游戏等级
	int level = 1;

	/**
	 * Score target, set only in score mode (CandyUtils.mode 1); in mode 0 it stays 0.
	 */
	long levelTarget = 0;
	long level_last = 0;
	long level_best = 0;

	/**
	 * Offsets taken from the board background in initCandy; bgY is handed to every Candy.
	 */
	float bgY = 0;
	float bgX = 0;

	/**
	 * Lets the help overlay open only on the first play frame of level 1.
	 */
	boolean isStart = true;
	boolean isShowhelp = true;

	boolean isSuccess = false;

	/**
	 * Set once the banner has been added, so the banner and its sound start only once.
	 */
	boolean isFlag = false;

	/**
	 * These three are set by the banner's end Runnable and gate the leftover-move effects and the
	 * final result.
	 */
	boolean isMovesZero = false;
	boolean isTargetComplete = false;
	boolean isChuFaAllTeXiao = false;
	/**
	 * Cleared while a fly effect is travelling and set again when it lands, so only one effect is
	 * in flight at a time.
	 */
	boolean isFlying = true;
	/**
	 * moves counts down; initMoves is the level's starting count; starMoves is the count left when
	 * the banner finished, used for stars and rating.
	 */
	int moves;
	long initMoves;
	int starMoves;

	Stage gameBgStage;
	Stage gameHelpStage;
	Image success;// 过关字样
	Image pausebackground;

	Stage scoreRateStage;

	public PlayScreen(MainGame mainGame, int level) {
		super(mainGame);
		this.level = level;
		// CandyUtils.isFinish is static and would otherwise carry over from the previous level.
		CandyUtils.isFinish = false;
	}

	/**
	 * 获取游戏的剩余步数
	 * 
	 * @return moves 步数
	 */
	public long getMoves() {
		return moves;
	}

	/**
	 * 设置游戏的剩余步数
	 * 
	 * @param moves
	 *            控制游戏剩余步数
	 */

	public void setMoves(int moves) {
		this.moves = moves;
	}

	/**
	 * 获取游戏的等级状态
	 * 
	 * @return level 获取游戏等级状态
	 */
	public long getLevel() {
		return level;
	}

	/**
	 * 设置游戏的等级
	 * 
	 * @param level
	 *            设置游戏等级
	 */
	public void setLevel(int level) {
		this.level = level;
	}

	// 用户现实游戏关卡达到的最高分
	public long getLevel_best() {
		return level_best;
	}

	// 设置用户的最好成绩
	public void setLevel_best(long level_best) {
		this.level_best = level_best;
	}

	public long getLevel_last() {
		return level_last;
	}

	public void setLevel_last(long level_last) {
		this.level_last = level_last;
	}

	// 获取得到的分数
	public long getScorenum() {
		return scorenum;
	}

	// 得分情况
	public void setScorenum(long scorenum) {
		this.scorenum = scorenum;
	}

	/**
	 * All InputProcessor callbacks return false, so this screen, last in every multiplexer,
	 * consumes no events.
	 */
	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public void dispose() {
		
		// Each stage goes through the null-checked helper; gameOverStage exists only after a game
		// over.
		stageDispose(bgStage);
		stageDispose(headStage);
		stageDispose(playStage);
		stageDispose(gamePauseStage);
		stageDispose(gameOverStage);
		stageDispose(gameSuccessStage);
		stageDispose(effectStage);
		stageDispose(pauseBtnStage);
		stageDispose(gameBgStage);
		stageDispose(gameHelpStage);
		stageDispose(topStage);
		stageDispose(scoreRateStage);
	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void render(float delta) {

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Later stages draw on top, so effects sit above the board, the head and the pause button.
		stageRender(gameBgStage, delta);
		stageRender(playStage, delta);
		stageRender(bgStage, delta);
		stageRender(topStage, delta);
		stageRender(headStage, delta);
		stageRender(pauseBtnStage, delta);
		// 游戏特效
		stageRender(effectStage, delta);

		switch (STATUS) {
		case STATUS_PLAY:
			// 引导页
			if (level == 1 && isStart) {
				updateStatus(STATUS_HELP);
				isStart = false;
			}
			// 过关后每剩余一步生成一个特效并减少一步
			if (isFlying && moves > 0 && isTargetComplete
					&& CandyUtils.checkIsAllNotNull(candys)
					&& CandyUtils.checkAllStart(candys)) {
				// One leftover move is spent per landed effect: with 3 moves left, three effects
				// fly in turn, since texiaoByMoves sets isFlying back only when its image arrives.
				isFlying = false;
				moves--;
				texiaoByMoves(candys);
				headStage.setMoves(moves);
			}

			// 触摸后检查消除并补充糖果
			if (CandyUtils.isTouch && CandyUtils.checkIsAllNotNull(candys)
					&& CandyUtils.checkAllStart(candys)) {
				// checkRemove returns true only when some group was removed, and only then is the
				// grid refilled.
				if (checkRemove()) {
					DataAssets.playSound(DataAssets.getAssets().downSound);
					createNewCandy(candys);
				}
			}

			// 达成目标时显示过关字样，步数用完后引爆剩余特效
			if (CandyUtils.checkIsAllNotNull(candys)
					&& CandyUtils.checkAllStart(candys)) {
				// Mode 1 wins on reaching levelTarget; mode 0 wins when CandyUtils.isFinish is
				// set.
				if (CandyUtils.mode == 1) {
					scorenum = headStage.getScore();
					if (scorenum >= levelTarget) {
						// Until the banner ends, the overlay background and effects are drawn
						// again over the board while the banner plays.
						if (!isChuFaAllTeXiao) {
							stageRender(gameBgStage, delta);
							stageRender(effectStage, delta);
							if (!isFlag) {
								CandyUtils.isMove = false;
								isFlag = true;
								effectStage.addActor(success);
								if (Setting.soundEnabled) {
									DataAssets.getAssets().completeTimeSound
											.play();
								}
							}
						}

						// After the banner ends and all leftover moves are spent, chuFaAllTeXiao
						// triggers the remaining effects; the grid is refilled whenever it reports
						// a change.
						if (isFlying && moves == 0 && isChuFaAllTeXiao) {
							if (CandyUtils.chuFaAllTeXiao(candys, effectStage,
									headStage)) {
								createNewCandy(candys);
							}
						}
					}
				} else {
					scorenum = headStage.getScore();
					if (CandyUtils.isFinish) {
						if (!isChuFaAllTeXiao) {
							stageRender(gameBgStage, delta);
							stageRender(effectStage, delta);
							if (!isFlag) {
								CandyUtils.isMove = false;
								isFlag = true;
								effectStage.addActor(success);
								if (Setting.soundEnabled) {
									DataAssets.getAssets().completeTimeSound
											.play();
								}
							}
						}

						if (isFlying && moves == 0 && isChuFaAllTeXiao) {
							if (CandyUtils.chuFaAllTeXiao(candys, effectStage,
									headStage)) {
								createNewCandy(candys);
							}
						}
					}
				}
			}

			// The same banner and effect sequence runs when moves reach 0, whether or not the
			// target was met.
			if (CandyUtils.checkIsAllNotNull(candys)
					&& CandyUtils.checkAllStart(candys) && moves == 0) {
				if (!isChuFaAllTeXiao) {
					stageRender(gameBgStage, delta);
					stageRender(effectStage, delta);
					if (!isFlag) {
						CandyUtils.isMove = false;
						isFlag = true;
						effectStage.addActor(success);
						if (Setting.soundEnabled) {
							DataAssets.getAssets().completeTimeSound.play();
						}
					}
				}

				if (isFlying && isChuFaAllTeXiao) {
					if (CandyUtils.chuFaAllTeXiao(candys, effectStage, headStage)) {
						createNewCandy(candys);
					}
				}
			}

			// 步数用完后判断游戏成功或失败
			if (isFlying && moves == 0 && isMovesZero
					&& CandyUtils.checkIsAllNotNull(candys)
					&& CandyUtils.checkAllStart(candys)) {
				// Input is re-enabled for the overlay that follows.
				CandyUtils.isMove = true;
				if (CandyUtils.mode == 1) {
					if (scorenum >= levelTarget) {
						// Every fifth level with more than 30% of moves left opens the rating
						// stage: initMoves 20, starMoves 7 > 6 at level 10 gives STATUS_RATE.
						if (starMoves > initMoves * 0.3 && level % 5 == 0) {
							updateStatus(STATUS_RATE);
						} else {
							updateStatus(STATUS_SUCCESS);
							if (Setting.soundEnabled) {
								DataAssets.getAssets().successSound.play();
							}
						}

					} else {
						updateStatus(STATUS_OVER);
						if (Setting.soundEnabled) {
							DataAssets.getAssets().overSound.play();
						}
					}
				} else {
					if (CandyUtils.isFinish) {
						// Reset here because isFinish is static and shared.
						CandyUtils.isFinish = false;
						if (starMoves > initMoves * 0.3 && level % 5 == 0) {
							updateStatus(STATUS_RATE);
						} else {
							updateStatus(STATUS_SUCCESS);
							if (Setting.soundEnabled) {
								DataAssets.getAssets().successSound.play();
							}
						}
					} else {
						CandyUtils.isFinish = false;
						updateStatus(STATUS_OVER);
						if (Setting.soundEnabled) {
							DataAssets.getAssets().overSound.play();
						}
					}
				}
			}
			break;
		case STATUS_PAUSE:
			// Overlay states still draw the board stages above, then the dim background and the
			// overlay on top.
			stageRender(gameBgStage, delta);
			stageRender(gamePauseStage, delta);
			break;
		case STATUS_SUCCESS:
			stageRender(gameBgStage, delta);
			stageRender(gameSuccessStage, delta);
			break;
		case STATUS_OVER:
			stageRender(gameBgStage, delta);
			stageRender(gameOverStage, delta);
			break;
		case STATUS_HELP:
			stageRender(gameBgStage, delta);
			stageRender(gameHelpStage, delta);
			break;
		case STATUS_RATE:
			stageRender(gameBgStage, delta);
			stageRender(scoreRateStage, delta);
			break;

		default:
			break;
		}

	}

	/**
	 * 界面大小改变
	 */
	@Override
	public void resize(int width, int height) {

	}

	/**
	 * 恢复
	 */
	@Override
	public void resume() {

	}

	@Override
	public void show() {
		// initStage must run first: initBG and initplayGroup add actors to the stages it creates,
		// and initplayGroup builds headStage, which the multiplexer needs.
		initStage();
		initBG();
		initplayGroup();
		initSuccessStage();

		// 输入处理
		multiplexer = new InputMultiplexer();
		// Processors are asked in order, so the head stage sees each event before the pause button
		// and the board.
		multiplexer.addProcessor(headStage);
		multiplexer.addProcessor(pauseBtnStage);
		multiplexer.addProcessor(playStage);
		multiplexer.addProcessor(this);
		Gdx.input.setInputProcessor(multiplexer);
	}

	public void initStage() {
		// The third argument is keepAspectRatio; topStage alone is created without it.
		bgStage = new Stage(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT, true);
		playStage = new Stage(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT, true);
		pauseBtnStage = new HeadBtnStage(mGame, this);
		effectStage = new Stage(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT,
				true);
		topStage = new Stage(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT, false);

		gameBgStage = new GameAlertBgStage();
		gamePauseStage = new GamePauseStage(mGame, this, level);

		scoreRateStage = new ScoreRateStage(mGame, this);

		gameHelpStage = new GameHelpStage(mGame, this);
	}

	// 初始化游戏背景
	public void initBG() {
		Image background = new Image(DataAssets.getAssets().bgplay02);
		background.setPosition(0, 0);
		bgStage.addActor(background);
	}

	public void initOverStage() {
		// Built only on entering STATUS_OVER, so it gets the final scorenum.
		gameOverStage = new GameOverStage(mGame, this, scorenum, level);
	}

	public void initSuccessStage() {
		// Built in show while starMoves and scorenum are still 0. updateStatus rebuilds it with
		// the final values, after disposing the one built before.
		stageDispose(gameSuccessStage);
		gameSuccessStage = new GameSuccessStage(mGame, this, starMoves,
				scorenum, level);
	}

	public void initplayGroup() {
		initMap();

	}

	private void stageRender(Stage stage, float act) {
		// act runs before draw so each frame shows updated actions; null stages are skipped.
		if (stage != null) {
			stage.act(act);
			stage.draw();
		}
	}

	private void stageDispose(Stage stage) {
		if (stage != null) {
			stage.dispose();
		}
	}

	private void initMap() {
		// The banner's actions run only once it is added to effectStage, because an actor acts
		// only while it is on a stage.
		CandyUtils.isMove = true;
		success = new Image(DataAssets.getAssets().complete);
		success.setPosition(
				(GameData.DEF_SIZE_WIDTH - success.getWidth()) / 2f, 1730);

		// The banner drops from y 1730 to 450 in 0.6 s, squashes, stretches, settles, slides right
		// to x 1600 minus its width, then runs the Runnable.
		success.addAction(Actions.sequence(
				Actions.moveTo((GameData.DEF_SIZE_WIDTH - success.getWidth()) / 2
						, 450, 0.6f), Actions.scaleTo(1.2f, 0.7f, 0.5f),
				Actions.scaleTo(0.8f, 1.2f, 0.6f),
				Actions.scaleTo(1f, 1f, 0.5f), Actions.moveTo(1600
						- success.getWidth(), 700, 0.5f), Actions
						.run(new Runnable() {
							@Override
							public void run() {
								success.remove();
								// starMoves records the moves left at this moment, before leftover
								// moves are turned into effects.
								isTargetComplete = true;
								starMoves = moves;
								isChuFaAllTeXiao = true;
								isMovesZero = true;
								isSuccess = true;
							}
						})));

		moves = CandyUtils.getLevelMoves(level);// 获取总步数
		initMoves = moves;
		// Levels whose last digit is 1 to 5 use score mode 1; others use mode 0: level 23 gives 3,
		// so mode 1; level 27 and level 30 give mode 0.
		if (level % 10 < 6 && level % 10 > 0) {
			CandyUtils.mode = 1;
			levelTarget = CandyUtils.getStandardScore(level);
			headStage = new PlayHeadStage(mGame, this, level, levelTarget,
					moves, 1);
		} else {
			CandyUtils.mode = 0;
			headStage = new PlayHeadStage(mGame, this, level, levelTarget,
					moves, 0);
		}
		// 初始化糖果
		initCandy();
	}

	public void initCandy() {
		Image playbackground = new Image(DataAssets.getAssets().bgplay01);
		// The board background is centred horizontally at y 260; bgY and bgX are offset from its
		// corner.
		playbackground.setPosition(
				(playStage.getWidth() - playbackground.getWidth()) / 2f, 260);
		playStage.addActor(playbackground);

		bgY = playbackground.getY() + 18;
		bgX = playbackground.getX() + 60;
		candys = new Candy[GameData.MAP_SIZE_WIDTH][GameData.MAP_SIZE_HEIGHT];
		for (int i = 0; i < GameData.MAP_SIZE_WIDTH; i++) {
			for (int j = 0; j < GameData.MAP_SIZE_HEIGHT; j++) {

				// MathUtils.random(int, int) includes both ends, so types are 0 to 4.
				int type = MathUtils.random(0, 4);

				// createCandy places each candy high above its cell; startMove brings them down.
				candys[i][j] = createCandy(type, i, j);

			}
		}
		//level>100，随机设置8个锁链
		if (level > 100) {
			for (int i = 0; i < 8; i++) {
				// Coordinates span only 0 to 6, and the same cell can be picked twice, so up to 8
				// cells become type 5.
				int randomX = MathUtils.random(0, 6);
				int randomY = MathUtils.random(0, 6);
				candys[randomX][randomY].setmType(5);
			}
		//level>80，随机设置5个锁链
		} else if (level > 80) {
			for (int i = 0; i < 5; i++) {
				int randomX = MathUtils.random(0, 6);
				int randomY = MathUtils.random(0, 6);
				candys[randomX][randomY].setmType(5);
			}
		}

		CandyUtils.startMove(candys);
	}

	/**
	 * 创建新的糖果单元
	 * 
	 * @param allCandys
	 *            所有糖果，空位处补充从上方落下的新糖果
	 */
	public void createNewCandy(Candy[][] allCandys) {
		// Scans the whole grid and creates a candy for every null cell.
		for (int i = 0; i < GameData.MAP_SIZE_WIDTH; i++) {
			for (int j = 0; j < GameData.MAP_SIZE_HEIGHT; j++) {
				if (allCandys[i][j] == null) {
					int type = MathUtils.random(0, 4);
					final Candy candy = new Candy(type, i, j, candys, this,
							bgY);
					// Starts false; the Runnable sets it true once the 0.4 s fall from 1280 above
					// the cell ends.
					candy.setStartFinish(false);
					candy.setPosition(i * GameData.MAP_TILE_SIZE + GameData.CAMERA_OFFSET_X, j * GameData.MAP_TILE_SIZE + bgY
							+ 1280);
					candy.addAction(Actions.sequence(GameActions
							.newCandyActionToXY(candy, i * GameData.MAP_TILE_SIZE + GameData.CAMERA_OFFSET_X, j * GameData.MAP_TILE_SIZE
									+ candy.getBgY(), 0.4f), Actions
							.run(new Runnable() {
								@Override
								public void run() {
									candy.setStartFinish(true);
								}
							})));
					// Stored in the grid at once, so a later scan in the same pass sees the cell
					// as filled.
					allCandys[i][j] = candy;
					playStage.addActor(candy);
				}
			}
		}
	}
	
	/**
	 * 初始化糖果
	 * 
	 * @param type
	 *            糖果类型
	 * @param i
	 *            横向位置
	 * @param j
	 *            纵向位置
	 * @return candy
	 */

	private Candy createCandy(int type, int i, int j) {
		// Unlike createNewCandy, no startFinish or fall action is set here.
		Candy candy = new Candy(type, i, j, candys, this, bgY);
		candy.setPosition(i * GameData.MAP_TILE_SIZE + GameData.CAMERA_OFFSET_X, j * GameData.MAP_TILE_SIZE + bgY + 100
				+ 1280);
		playStage.addActor(candy);
		
		return candy;
	}

	public void updateStatus(int what) {
		// Every call replaces the active input processor with a new chain made only of the new
		// state's stages, always ending with this screen.
		InputMultiplexer multiplexer = new InputMultiplexer();
		switch (what) {
		case STATUS_PLAY:
			multiplexer.addProcessor(gameBgStage);
			multiplexer.addProcessor(headStage);
			multiplexer.addProcessor(playStage);
			multiplexer.addProcessor(pauseBtnStage);
			STATUS = what;
			break;
		case STATUS_PAUSE:
			STATUS = what;
			gamePauseStage.addAction(GameActions.MoveDownAction(0, 0));
			multiplexer.addProcessor(gameBgStage);
			multiplexer.addProcessor(gamePauseStage);
			gamePauseStage.show();
			break;
		case STATUS_SUCCESS:
			STATUS = what;
			// Rebuilt now that starMoves and scorenum hold their final values.
			initSuccessStage();

			// Stars come from the share of moves left: with initMoves 20, starMoves 7 gives 3
			// stars, 3 gives 2, and 2 gives 1, since 2 is not more than 2.
			if (starMoves > initMoves * 0.3) {
				GameSave.setStarNum(level, 3);
			} else if (starMoves > initMoves * 0.1) {
				GameSave.setStarNum(level, 2);
			} else {
				GameSave.setStarNum(level, 1);
			}
			if (level < 120) {
				// The pre-increment also changes this screen's level field; the success stage was
				// already built with the finished level.
				GameSave.setLevelLock(++level);
			}
			multiplexer.addProcessor(gameBgStage);
			multiplexer.addProcessor(gameSuccessStage);

			gameSuccessStage.show();

			break;
		case STATUS_OVER:
			STATUS = what;
			initOverStage();

			multiplexer.addProcessor(gameBgStage);
			multiplexer.addProcessor(gameOverStage);

			gameOverStage.show();

			break;
		case STATUS_HELP:
			STATUS = what;
			multiplexer.addProcessor(gameBgStage);
			multiplexer.addProcessor(gameHelpStage);
			break;
		case STATUS_RATE:
			STATUS = what;
			// Rating takes input alone, without gameBgStage.
			multiplexer.addProcessor(scoreRateStage);
			break;
		default:
			break;
		}
		multiplexer.addProcessor(this);
		Gdx.input.setInputProcessor(multiplexer);
	}

	public PlayHeadStage getPlayHeadStage() {
		return playHeadStage;
	}

	public void setPlayHeadStage(PlayHeadStage playHeadStage) {
		this.playHeadStage = playHeadStage;
	}

	public Stage getGameOverStage() {
		return gameOverStage;
	}

	public Stage getGamePauseStage() {
		return gamePauseStage;
	}

	public Stage getGameSuccessStage() {
		return gameSuccessStage;
	}

	public Stage getPlayStage() {
		return playStage;
	}

	// 游戏分数控制
	public void createClearFont(long num) {
		// Adds num to the head stage's score and keeps scorenum in step; checkRemove passes 20 per
		// removed candy.
		scorenum = headStage.getScore() + num;
		headStage.setScore(scorenum);
	}

	public void reduceMoves() {
		// Updates the head display as well as the count.
		moves--;
		headStage.setMoves(moves);
	}
	
	/**
	 * 每次手指离开点击屏幕，就有移除效果的检查
	 */
	public boolean checkRemove() {
		// Groups candies by type under keys candy1 to candy5. Each removable group first fires the
		// effects of its selected candies, then removes those still in the grid, scoring each and
		// counting them. Groups of more than 5 then spawn an effect: a removed group of 6 calls
		// shengChengTeXiao(candys, 6).
		List<Integer> numList = new ArrayList<Integer>();
		int baozhacount = 0;
		boolean isOnce = false;// 是否能够移除
		Map<String, List<Candy>> typeMap = CandyUtils.partOfCandy(candys);
		for (int i = 1; i < 6; i++) {
			List<Candy> list = typeMap.get("candy" + i);
			if (list != null) {
				if (CandyUtils.isExistRemove(list)) {
					isOnce = true;
					// 先触发特效再移除
					for(int j=0;j<list.size();j++){
						if(list.get(j)!=null&&list.get(j).isSelected()){
							CandyUtils.chuFaTeXiao(candys,
									list.get(j), effectStage, headStage);
						}
					}
					//塞入移除效果
					for (int j = 0; j < list.size(); j++) {
						// The grid cell is checked as well as the list entry, so a candy whose
						// cell is already null is neither counted nor scored.
						if(list.get(j)!=null&&list.get(j).isSelected()
								&&candys[list.get(j).getSignX()][list.get(j)
								        								.getSignY()] != null){
							baozhacount++;
							CandyClearAnimaActor tileClearAnimaActor = new CandyClearAnimaActor(
									list.get(j));
							tileClearAnimaActor.setPosition(list.get(j).getX(),
									list.get(j).getY());
							effectStage.addActor(tileClearAnimaActor);
							createClearFont(20L);
							CandyUtils.setTargNum(list.get(j), headStage);
							candys[list.get(j).getSignX()][list.get(j)
									.getSignY()] = null;
						}
					}
					list.clear();
					numList.add(baozhacount);
				}
			}
			// Reset per type so each group gets its own count.
			baozhacount = 0;
		}
		
		CandyUtils.isHeimu = false;
		for (int i = 0; i < numList.size(); i++) {
			if (numList.get(i) > 5) {
				// 创建特效方法
				CandyUtils.shengChengTeXiao(candys, numList.get(i));
			}
		}

		// Gaps are filled by dropping candies only after all groups are handled.
		if (isOnce) {
			// 判断是否有空位，有空位就落下填满空位
			CandyUtils.removeCandy(candys);
		}

		return isOnce;
	}

	// 飞出行动
	public void texiaoByMoves(Candy[][] allCandy) {
		// Picks random cells 0 to 6 until it finds one holding a candy with no effect (-1) and not
		// type 5. type is 5, 6 or 7: 7 becomes TONGSE, 6 becomes BAOZHA, and 5 becomes horizontal
		// or vertical at random. The image flies from (120, 1180) to the candy in 0.2 s, waits 0.1
		// s, then applies the effect and sets isFlying.
		int signX, signY, type;
		do {
			signX = MathUtils.random(6);
			signY = MathUtils.random(6);
			type = MathUtils.random(2) + 5;
		} while (allCandy[signX][signY] == null
				|| allCandy[signX][signY].getTexiao() != -1
				|| allCandy[signX][signY].getmType() == 5);

		final int x = signX;
		final int y = signY;
		final int c = type;
		final Image fly = new Image(DataAssets.getAssets().fenzhitexiao);
		fly.setPosition(120, 1180);
		effectStage.addActor(fly);
		
		DataAssets.playSound(DataAssets.getAssets().giveSound);
		fly.addAction(Actions.sequence(Actions.moveTo(
				allCandy[signX][signY].getX(), allCandy[signX][signY].getY(),
				0.2f), Actions.delay(0.1f), Actions.run(new Runnable() {
			@Override
			public void run() {
				isFlying = true;
				fly.remove();
				if (c > 6) {
					allCandy[x][y].setTexiao(TONGSE);
				} else if (c > 5) {
					allCandy[x][y].setTexiao(BAOZHA);
				} else if (c > 4) {
					int mode = MathUtils.random(1);
					if (mode == 1) {
						allCandy[x][y].setTexiao(SHUXIANG);
					} else {
						allCandy[x][y].setTexiao(HENGXIANG);
					}
				}
			}
		})));
	}
}
