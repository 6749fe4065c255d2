/*
 * Static helpers for a match board of Candy actors stored in a Candy[][] indexed [x][y].
 * chuFaAllTeXiao scans the grid and hands each candy with an effect code to chuFaTeXiao. That
 * method dispatches to the row, column, 3x3 or same-type clear, and these can chain into one
 * another. Cleared cells are nulled and their actors are routed through setTargNum to the target
 * counters of the PlayHeadStage. removeCandy then slides the survivors down using the text plan
 * built by moveToTargetXY. Other helpers shift a row or column cyclically, find removable groups
 * per type, poll animation flags and derive per-level moves, jelly counts and base scores; public
 * static flags carry state between these calls and the caller.
 */
package org.alrelor.forestheroes.util;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.alrelor.forestheroes.actions.GameActions;
import org.alrelor.forestheroes.actor.Candy;
import org.alrelor.forestheroes.actor.CandyClearAnimaActor;
import org.alrelor.forestheroes.actor.Heimu;
import org.alrelor.forestheroes.actor.NineBombAnimaActor;
import org.alrelor.forestheroes.actor.ShanDianAnimaActor;
import org.alrelor.forestheroes.data.DataAssets;
import org.alrelor.forestheroes.data.GameData;
import org.alrelor.forestheroes.stage.PlayHeadStage;

/**
 * All members are static, so the flags below are shared by every board that uses this class.
 */
public class CandyUtils {
	/**
	 * setTargNum sends candies to the target counters only while this is 0; with any other value a
	 * cleared candy is simply removed.
	 */
	public static int mode = 0;// 判断目标模式 例如经度经过多少目标 步骤完成多少目标
	/**
	 * setTargNum counts candies of this type and of the next type, and also of the type after that
	 * when targTypeNum is 3.
	 */
	public static int targType = 0; // 目标的类型
	/**
	 * Only compared with 3 here: 3 means three consecutive types are tracked, and any other value
	 * means two.
	 */
	public static int targTypeNum = 0; // 目标的个数
	public static boolean isMove = true; // 是否发生了交换
	/**
	 * hengXiang, shuXiang and baoZha add a Heimu overlay to fontStage only while this is false,
	 * then set it; this class never sets it back to false.
	 */
	public static boolean isHeimu = false; // 是否已经产生触发
	public static boolean isFinish = false; // 判断所有更新是否全部完成
	public static boolean isTouch = true; // 触摸
	/**
	 * tongSe sets this to false before scheduling its delayed clears, and the first of those
	 * delayed runnables to run sets it true again.
	 */
	public static boolean isClear = true; // 同色特效
	/**
	 * Effect codes stored in a candy's texiao field; -1 means the candy has no effect.
	 */
	private static final int HENGXIANG = 0; // 横向闪电
	private static final int SHUXIANG = 1; // 竖向闪电
	private static final int BAOZHA = 2; // 9格暴炸
	private static final int TONGSE = 3; // 同色

	/**
	 * 设置关卡目标
	 * 
	 * @param candy
	 * @param stage
	 */
	public static void setTargNum(final Candy candy, final Stage stage) {
		// A candy qualifies when mode is 0 and its type is targType or targType+1, or also
		// targType+2 when targTypeNum is 3. For example, with targType 0 and targTypeNum 2, types
		// 0 and 1 fly to the counters and type 2 is just removed.
		if (mode == 0
				&& ((targTypeNum == 3 && (candy.getmType() == targType || candy
						.getmType() == targType + 1 || candy.getmType() == targType + 2)) || (targTypeNum != 3 && (candy
						.getmType() == targType || candy.getmType() == targType + 1)))) {
			// addActor moves the candy from the board stage to this stage, so the moveTo
			// coordinates below are in this stage's space. Callers pass fontStage here, and the
			// runnables cast it to PlayHeadStage.
			stage.addActor(candy);
			if (candy.getmType() == targType) {
				// Each target type has its own slot: x 250, 380 or 510, 150 px below the stage
				// top. The candy shrinks to 0.6 while flying for 0.5 s, adds 1 to that type's
				// counter, and then removes itself.
				candy.addAction(Actions.sequence(Actions.parallel(
						Actions.moveTo(250, stage.getHeight() - 150, 0.5f),
						Actions.scaleTo(0.6f, 0.6f, 0.5f)), Actions.run(new Runnable() {

					@Override
					public void run() {
						((PlayHeadStage) stage).setTargetNumber(targType, 1);
					}
				}), Actions.removeActor(candy)));
			} else if (candy.getmType() == targType + 1) {
				candy.addAction(Actions.sequence(Actions.parallel(
						Actions.moveTo(380, stage.getHeight() - 150, 0.5f),
						Actions.scaleTo(0.6f, 0.6f, 0.5f)), Actions.run(new Runnable() {

					@Override
					public void run() {
						((PlayHeadStage) stage).setTargetNumber(targType + 1, 1);
					}
				}), Actions.removeActor(candy)));

			} else {
				candy.addAction(Actions.sequence(Actions.parallel(
						Actions.moveTo(510, stage.getHeight() - 150, 0.5f),
						Actions.scaleTo(0.6f, 0.6f, 0.5f)), Actions.run(new Runnable() {

					@Override
					public void run() {
						((PlayHeadStage) stage).setTargetNumber(targType + 2, 1);
					}
				}), Actions.removeActor(candy)));

			}
		} else {
			// Non-target candies leave their stage at once, with no animation.
			candy.remove();
		}
	}

	/**
	 * 判断是否存在特效
	 * 
	 * @param allCandy
	 * @param stage
	 * @param fontStage
	 * @return
	 */
	public static boolean chuFaAllTeXiao(final Candy[][] allCandy, final Stage stage,
			final Stage fontStage) {
		// Returns true when at least one candy carried an effect, and only then compacts the grid.
		boolean flag = false;
		for (int x = 0; x < GameData.MAP_SIZE_WIDTH; x++) {
			for (int y = 0; y < GameData.MAP_SIZE_HEIGHT; y++) {
				// Effect methods null the cells they clear and reset each fired candy's texiao to
				// -1, so cells reached by a chain are skipped or not fired twice later in this
				// scan.
				if (allCandy[x][y] != null && allCandy[x][y].getTexiao() != -1) {
					flag = true;
					chuFaTeXiao(allCandy, allCandy[x][y], stage, fontStage);
				}
			}
		}
		if (flag) {
			// Compaction runs once, after all effects have nulled their cells, so every gap is
			// seen in one plan.
			removeCandy(allCandy);
		}
		return flag;
	}

	/**
	 * 触发特效
	 * 
	 * @param allCandy
	 * @param candy
	 * @param stage
	 * @param fontStage
	 */
	public static void chuFaTeXiao(final Candy[][] allCandy, final Candy candy, final Stage stage,
			final Stage fontStage) {
		if (candy.getTexiao() != -1) {
			// Codes other than the four constants are ignored.
			switch (candy.getTexiao()) {
			case HENGXIANG:
				hengXiang(allCandy, candy, stage, fontStage);
				break;
			case SHUXIANG:
				shuXiang(allCandy, candy, stage, fontStage);
				break;
			case BAOZHA:
				baoZha(allCandy, candy, stage, fontStage);
				break;
			case TONGSE:
				tongSe(allCandy, candy, stage, fontStage);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Turns one random candy into a special candy according to the size of a match.
	 */
	public static void shengChengTeXiao(final Candy[][] allCandy, int count) {
		int signX = 0;
		int signY = 0;
		do {
			// MathUtils.random(6) is inclusive, so cells from 0 to 6 on each axis are tried. The
			// loop repeats until it finds a non-null candy with no effect whose type is not 5, so
			// such a candy must exist in that range.
			signX = MathUtils.random(6);
			signY = MathUtils.random(6);
		} while (allCandy[signX][signY] == null
				|| allCandy[signX][signY].getTexiao() != -1
				|| allCandy[signX][signY].getmType() == 5);

		// count 8 or more gives a same-type clear, 7 gives the 3x3 blast, and 6 gives a row or
		// column bolt with even odds. At 5 or less a cell is still picked but nothing is set.
		if (count > 7) {
			allCandy[signX][signY].setTexiao(TONGSE);
		} else if (count > 6) {
			allCandy[signX][signY].setTexiao(BAOZHA);
		} else if (count > 5) {
			// This local variable shadows the static mode, which is left unchanged.
			int mode = MathUtils.random(1);
			if (mode == 1) {
				allCandy[signX][signY].setTexiao(SHUXIANG);
			} else {
				allCandy[signX][signY].setTexiao(HENGXIANG);
			}
		}
	}

	/**
	 * 横向闪电
	 * 
	 * @param allCandy
	 * @param candy
	 * @param stage
	 * @param fontStage
	 */
	public static void hengXiang(final Candy[][] allCandy, final Candy candy, final Stage stage,
			final Stage fontStage) {
		if (candy.getTexiao() == HENGXIANG) {
			// Only the first effect fired while isHeimu is false adds the overlay.
			if (!isHeimu) {
				Heimu heimu = new Heimu();
				heimu.setPosition(0, 0);
				fontStage.addActor(heimu);
				isHeimu = true;
			}
			ShanDianAnimaActor shandian = new ShanDianAnimaActor();
			// The bolt starts at x 0 on the firing candy's row, so it spans the row on the board
			// stage.
			shandian.setPosition(0, candy.getY());
			stage.addActor(shandian);
			DataAssets.playSound(DataAssets.getAssets().shandianSound);
			int x = candy.getSignX();
			int y = candy.getSignY();
			// The effect is cleared before the loop, so when the loop reaches this candy in its
			// own row it is cleared as a plain candy. Chained effects also cannot fire it again.
			allCandy[x][y].setTexiao(-1);
			// Firing the effect scores 100 and each plain candy cleared scores 20. A row of seven
			// plain candies, the firing one included, gives 100 + 7*20 = 240.
			long score = ((PlayHeadStage) fontStage).getScore() + 100;
			((PlayHeadStage) fontStage).setScore(score);
			for (int i = 0; i < GameData.MAP_SIZE_WIDTH; i++) {
				// Type-5 candies are skipped and stay in place.
				if (allCandy[i][y] != null && allCandy[i][y].getmType() != 5) {
					// A candy with its own effect is not cleared here; its effect fires instead
					// and removes it within its own area.
					if (allCandy[i][y].getTexiao() != -1) {
						chuFaTeXiao(allCandy, allCandy[i][y], stage, fontStage);
					} else {
						CandyClearAnimaActor tileClearAnimaActor = new CandyClearAnimaActor(
								allCandy[i][y]);
						tileClearAnimaActor.setPosition(allCandy[i][y].getX(), allCandy[i][y]
								.getY());
						stage.addActor(tileClearAnimaActor);
						score = ((PlayHeadStage) fontStage).getScore() + 20;
						((PlayHeadStage) fontStage).setScore(score);
						// The candy goes to setTargNum before the cell is nulled, so the actor
						// still exists after it leaves the grid.
						setTargNum(allCandy[i][y], fontStage);
						allCandy[i][y] = null;
					}
				}
			}
		}
	}

	/**
	 * 竖向闪电
	 * 
	 * @param allCandy
	 * @param candy
	 * @param stage
	 * @param fontStage
	 */
	public static void shuXiang(final Candy[][] allCandy, final Candy candy, final Stage stage,
			final Stage fontStage) {
		if (candy.getTexiao() == SHUXIANG) {
			if (!isHeimu) {
				Heimu heimu = new Heimu();
				heimu.setPosition(0, 0);
				fontStage.addActor(heimu);
				isHeimu = true;
			}
			DataAssets.playSound(DataAssets.getAssets().shandianSound);
			ShanDianAnimaActor shandian = new ShanDianAnimaActor();
			// Unlike the row bolt, this one is rotated 90 degrees, placed at the candy's x plus 80
			// and y 220, and added to fontStage rather than the board stage.
			shandian.setPosition(candy.getX() + 80, 220);
			shandian.rotate(90);
			fontStage.addActor(shandian);
			int x = candy.getSignX();
			int y = candy.getSignY();
			// As in hengXiang, the effect is cleared first so the firing candy is removed by its
			// own column sweep.
			allCandy[x][y].setTexiao(-1);
			long score = ((PlayHeadStage) fontStage).getScore() + 100;
			((PlayHeadStage) fontStage).setScore(score);
			// The loop walks every row of column x. Type-5 candies survive, and candies with
			// effects fire their own effect instead of being cleared.
			for (int i = 0; i < GameData.MAP_SIZE_HEIGHT; i++) {
				if (allCandy[x][i] != null && allCandy[x][i].getmType() != 5) {
					if (allCandy[x][i].getTexiao() != -1) {
						chuFaTeXiao(allCandy, allCandy[x][i], stage, fontStage);
					} else {
						CandyClearAnimaActor tileClearAnimaActor = new CandyClearAnimaActor(
								allCandy[x][i]);
						tileClearAnimaActor.setPosition(allCandy[x][i].getX(), allCandy[x][i]
								.getY());
						stage.addActor(tileClearAnimaActor);
						score = ((PlayHeadStage) fontStage).getScore() + 20;
						((PlayHeadStage) fontStage).setScore(score);
						setTargNum(allCandy[x][i], fontStage);
						allCandy[x][i] = null;
					}
				}
			}
		}
	}

	/**
	 * 9格暴炸
	 * 
	 * @param allCandy
	 * @param candy
	 * @param stage
	 * @param fontStage
	 */
	public static void baoZha(final Candy[][] allCandy, final Candy candy, final Stage stage,
			final Stage fontStage) {
		if (candy.getTexiao() == BAOZHA) {
			if (!isHeimu) {
				Heimu heimu = new Heimu();
				heimu.setPosition(0, 0);
				fontStage.addActor(heimu);
				isHeimu = true;
			}
			NineBombAnimaActor nineBomb = new NineBombAnimaActor();
			nineBomb.setPosition(candy.getX(), candy.getY());
			stage.addActor(nineBomb);
			long score = ((PlayHeadStage) fontStage).getScore() + 100;
			((PlayHeadStage) fontStage).setScore(score);
			DataAssets.playSound(DataAssets.getAssets().baozhaSound);
			int x = candy.getSignX();
			int y = candy.getSignY();
			// The effect is reset before the loop so the centre cell is cleared as a plain candy
			// when the loop reaches it.
			allCandy[x][y].setTexiao(-1);
			// Offsets i and j run from 0 to 2 and are shifted by -1, which covers the 3x3 block
			// around (x, y).
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 3; j++) {
					// Bounds are fixed at 0 to 6, so near an edge only the cells inside survive.
					// At (0, 3), only columns 0 and 1 are cleared, which is six cells.
					if ((x + i - 1 <= 6) && (y + j - 1 <= 6) && (x + i - 1 >= 0)
							&& (y + j - 1 >= 0) && (allCandy[x + i - 1][y + j - 1] != null)
							&& allCandy[x + i - 1][y + j - 1].getmType() != 5) {
						if (allCandy[x + i - 1][y + j - 1].getTexiao() != -1) {
							chuFaTeXiao(allCandy, allCandy[x + i - 1][y + j - 1], stage, fontStage);
						} else {
							CandyClearAnimaActor tileClearAnimaActor = new CandyClearAnimaActor(
									allCandy[x + i - 1][y + j - 1]);
							tileClearAnimaActor.setPosition(allCandy[x + i - 1][y + j - 1].getX(),
									allCandy[x + i - 1][y + j - 1].getY());
							stage.addActor(tileClearAnimaActor);
							score = ((PlayHeadStage) fontStage).getScore() + 20;
							((PlayHeadStage) fontStage).setScore(score);
							setTargNum(allCandy[x + i - 1][y + j - 1], fontStage);
							allCandy[x + i - 1][y + j - 1] = null;
						}

					}

				}

			}

		}
	}

	/**
	 * 同色炸
	 * 
	 * @param allCandy
	 * @param candy
	 * @param stage
	 * @param fontStage
	 */
	public static void tongSe(final Candy[][] allCandy, final Candy candy, final Stage stage,
			final Stage fontStage) {
		// No overlay is added for this effect; it plays its own sound and scores 100 up front.
		if (candy.getTexiao() == TONGSE) {
			long score = ((PlayHeadStage) fontStage).getScore() + 100;
			((PlayHeadStage) fontStage).setScore(score);
			DataAssets.playSound(DataAssets.getAssets().tongseSound);
			int x = candy.getSignX();
			int y = candy.getSignY();
			allCandy[x][y].setTexiao(-1);
			// The firing candy's type selects the victims. Its texiao is already -1, so the scan
			// clears the firing candy itself too.
			int type = candy.getmType();
			isClear = false;
			for (int i = 0; i < GameData.MAP_SIZE_WIDTH; i++) {
				for (int j = 0; j < GameData.MAP_SIZE_HEIGHT; j++) {
					if (allCandy[i][j] != null && type == allCandy[i][j].getmType()) {
						// Matches that carry an effect fire it through chuFaTeXiao instead of
						// joining the delayed clear.
						if (allCandy[i][j].getTexiao() != -1 || allCandy[i][j].getmType() == 5) {

							chuFaTeXiao(allCandy, allCandy[i][j], stage, fontStage);
						} else {
							// Each plain match scores 20 at once. An image grows from 0.5 to full
							// scale over 0.3 s while flying from the firing candy to the match
							// over 0.4 s.
							score = ((PlayHeadStage) fontStage).getScore() + 20;
							((PlayHeadStage) fontStage).setScore(score);
							final Image image = new Image(DataAssets.getAssets().fenzhitexiao);
							image.setPosition(candy.getX() - 10, candy.getY());
							image.setScale(0.5f);
							stage.addActor(image);
							image.addAction(Actions.parallel(Actions.scaleTo(1, 1, 0.3f),
									Actions.moveTo(allCandy[i][j].getX(), allCandy[i][j].getY(),
											0.4f)));
							// The match is kept in temCandy because its cell is nulled below,
							// before the runnable runs.
							final Candy temCandy = allCandy[i][j];
							// After 0.5 s the match spawns its clear animation, drops the flying
							// image and goes to setTargNum.
							allCandy[i][j].addAction(Actions.sequence(Actions.delay(0.5f),
									Actions.run(new Runnable() {

										@Override
										public void run() {
											CandyClearAnimaActor tileClearAnimaActor = new CandyClearAnimaActor(
													temCandy);
											tileClearAnimaActor.setPosition(temCandy.getX(),
													temCandy.getY());
											stage.addActor(tileClearAnimaActor);
											image.remove();
											setTargNum(temCandy, fontStage);
											isClear = true;
										}
									})));
							// The cell is nulled right away, so compaction can plan around it
							// while the actor is still animating.
							allCandy[i][j] = null;
						}
					}
				}
			}
		}

	}

	/**
	 * 判断list是否存在可消除元素
	 * 
	 * @param list
	 * @return
	 */
	public static boolean isExistRemove(List<Candy> list) {
		// The list holds the candies of one type. For each candy c, the method counts the list
		// members whose dis to c is 1.
		boolean isExist = false;
		if (list != null) {
			// Every element must be non-null, because dis and setSelected are called on each.
			for (int i = 0; i < list.size(); i++) {
				int j = 0;
				int temp = -1;
				int first = -1;
				Candy c = list.get(i);
				int count1 = 0;
				for (j = 0; j < list.size(); j++) {
					Candy temC = list.get(j);
					int dic = temC.dis(c);
					if (dic == 1) {
						count1++;
						// On the second match or later, a group counts when c has more than two
						// such partners, or when the current or previous partner has two partners
						// of its own. In that case c, the current partner, the previous partner
						// and the first partner are all selected.
						if (count1 >= 2) {
							// The two-argument overload also selects candies as a side effect,
							// even when the outer test fails.
							if (count1 > 2 || isExistRemove(list, j) || isExistRemove(list, temp)) {
								isExist = true;
								c.setSelected(true);
								temC.setSelected(true);
								list.get(temp).setSelected(true);
								list.get(first).setSelected(true);
							}
						}
						// temp is the index of the latest partner with dis 1, and first the index
						// of the earliest one.
						temp = j;
						if (count1 == 1) {
							first = j;
						}

					}
				}
			}
		}

		return isExist;
	}

	/**
	 * 判断list中单一个糖果是否存在可消除元素
	 * 
	 * @param list
	 * @param index
	 * @return
	 */
	public static boolean isExistRemove(List<Candy> list, int index) {
		boolean isExist = false;
		if (list != null) {
			int j = 0;
			int temp = -1;
			// Returns true once the candy at index has two partners with dis 1. It selects that
			// candy, the current partner and the previous one.
			Candy c = list.get(index);
			int count1 = 0;
			for (j = 0; j < list.size(); j++) {
				int dic = list.get(j).dis(c);
				if (dic == 1) {
					count1++;
					if (count1 >= 2) {
						isExist = true;
						c.setSelected(true);
						list.get(j).setSelected(true);
						list.get(temp).setSelected(true);
					}
					temp = j;
				}
			}
		}

		return isExist;
	}

	/**
	 * 根据糖果数组刷新所有糖果的X轴坐标
	 * 
	 * @param candys
	 * @param candy
	 * @param stepX
	 */
	public static void returnCandyX(Candy[][] candys, Candy candy, int stepX) {
		// Cyclically shifts row signY by stepX cells and rewrites pixel x, array order and signX.
		// Every cell in the row must be non-null.
		int signY = candy.getSignY();
		List<Candy> tempCandy = new ArrayList<Candy>();
		if (stepX != 0) {
			// With a width of 7 and stepX 2, cells 5 and 6 move to slots 0 and 1, and cells 0 to 4
			// move to slots 2 to 6. tempCandy is filled in the new order.
			if (stepX > 0) {
				if (stepX > GameData.MAP_SIZE_WIDTH) {
					stepX = GameData.MAP_SIZE_WIDTH;
				}
				for (int j = stepX; j > 0; j--) {
					candys[GameData.MAP_SIZE_WIDTH - j][signY].setX((stepX - j) * GameData.MAP_TILE_SIZE + GameData.CAMERA_OFFSET_X);
					tempCandy.add(candys[GameData.MAP_SIZE_WIDTH - j][signY]);
				}

				for (int i = 0; i < GameData.MAP_SIZE_WIDTH - stepX; i++) {
					candys[i][signY].setX((i + stepX) * GameData.MAP_TILE_SIZE + GameData.CAMERA_OFFSET_X);
					tempCandy.add(candys[i][signY]);
				}
			}

			if (stepX < 0) {
				// Shifts beyond the row width are clamped to the width.
				if (stepX < -GameData.MAP_SIZE_WIDTH) {
					stepX = -GameData.MAP_SIZE_WIDTH;
				}
				// With stepX -2, cells 2 to 6 move to slots 0 to 4, and cells 0 and 1 wrap to
				// slots 5 and 6.
				for (int j = 0; j < stepX + GameData.MAP_SIZE_WIDTH; j++) {
					candys[j - stepX][signY].setX(j * GameData.MAP_TILE_SIZE + GameData.CAMERA_OFFSET_X);
					tempCandy.add(candys[j - stepX][signY]);
				}

				for (int i = 0; i < -stepX; i++) {
					candys[i][signY].setX((stepX + GameData.MAP_SIZE_WIDTH + i) * GameData.MAP_TILE_SIZE + GameData.CAMERA_OFFSET_X);
					tempCandy.add(candys[i][signY]);
				}
			}

			// The array is rewritten only after tempCandy is complete, so no candy is overwritten
			// before it has been read.
			for (int k = 0; k < GameData.MAP_SIZE_WIDTH; k++) {
				candys[k][signY] = tempCandy.get(k);
				candys[k][signY].setSignX(k);
			}
			tempCandy.clear();
		}
	}

	/**
	 * 根据糖果数组刷新所有糖果的Y轴坐标
	 * 
	 * @param candys
	 * @param candy
	 * @param stepY
	 */
	public static void returnCandyY(Candy[][] candys, Candy candy, int stepY) {
		int signX = candy.getSignX();
		// Every candy in the column is placed using the passed candy's bgY as the y origin.
		float bgY = candy.getBgY();
		List<Candy> tempCandy = new ArrayList<Candy>();
		if (stepY != 0) {
			if (stepY > 0) {
				if (stepY > GameData.MAP_SIZE_HEIGHT) {
					stepY = GameData.MAP_SIZE_HEIGHT;
				}
				for (int j = stepY; j > 0; j--) {
					candys[signX][GameData.MAP_SIZE_HEIGHT - j].setY((stepY - j) * GameData.MAP_TILE_SIZE + bgY);
					tempCandy.add(candys[signX][GameData.MAP_SIZE_HEIGHT - j]);
				}

				for (int i = 0; i < GameData.MAP_SIZE_HEIGHT - stepY; i++) {
					candys[signX][i].setY((i + stepY) * GameData.MAP_TILE_SIZE + bgY);
					tempCandy.add(candys[signX][i]);
				}
			}

			if (stepY < 0) {
				if (stepY < -GameData.MAP_SIZE_HEIGHT) {
					stepY = -GameData.MAP_SIZE_HEIGHT;
				}
				for (int j = 0; j < stepY + GameData.MAP_SIZE_HEIGHT; j++) {
					candys[signX][j - stepY].setY(j * GameData.MAP_TILE_SIZE + bgY);
					tempCandy.add(candys[signX][j - stepY]);
				}

				for (int i = 0; i < -stepY; i++) {
					candys[signX][i].setY((stepY + GameData.MAP_SIZE_HEIGHT + i) * GameData.MAP_TILE_SIZE + bgY);
					tempCandy.add(candys[signX][i]);
				}
			}

			for (int k = 0; k < GameData.MAP_SIZE_HEIGHT; k++) {
				candys[signX][k] = tempCandy.get(k);
				candys[signX][k].setSignY(k);
			}
			tempCandy.clear();
		}
	}

	/**
	 * 移动后改变元素坐标（Y轴）
	 * 
	 * @param candys
	 * @param candy
	 * @param stepY
	 */
	public static void changeCandySignY(Candy[][] candys, Candy candy, int stepY) {
		int signX = candy.getSignX();
		// Updates only the signY fields of column signX; the array order and pixel positions are
		// untouched. A stepY of 0 takes this branch and sets each signY back to its own index.
		if (stepY >= 0) {
			if (stepY > GameData.MAP_SIZE_HEIGHT) {
				stepY = GameData.MAP_SIZE_HEIGHT;
			}
			// With a height of 7 and stepY 2, the candies in rows 0 to 4 get signY 2 to 6, and
			// those in rows 5 and 6 get 0 and 1.
			for (int i = 0; i < GameData.MAP_SIZE_HEIGHT - stepY; i++) {
				candys[signX][i].setSignY(i + stepY);
			}

			for (int j = stepY; j > 0; j--) {
				candys[signX][GameData.MAP_SIZE_HEIGHT - j].setSignY(stepY - j);
			}
		}

		if (stepY < 0) {
			if (stepY < -GameData.MAP_SIZE_HEIGHT) {
				stepY = -GameData.MAP_SIZE_HEIGHT;
			}
			// With stepY -2, rows 2 to 6 get signY 0 to 4, and rows 0 and 1 get 5 and 6.
			for (int i = -stepY; i < GameData.MAP_SIZE_HEIGHT; i++) {
				candys[signX][i].setSignY(i + stepY);
			}

			for (int j = 0; j < -stepY; j++) {
				candys[signX][j].setSignY(stepY + GameData.MAP_SIZE_HEIGHT + j);
			}
		}
	}

	/**
	 * 移动后改变元素坐标（X轴）
	 * 
	 * @param candys
	 * @param candy
	 * @param stepX
	 */
	public static void changeCandySignX(Candy[][] candys, Candy candy, int stepX) {
		int signY = candy.getSignY();
		// Same mapping as changeCandySignY, applied to the signX fields of row signY.
		if (stepX >= 0) {
			if (stepX > GameData.MAP_SIZE_WIDTH) {
				stepX = GameData.MAP_SIZE_WIDTH;
			}
			for (int i = 0; i < GameData.MAP_SIZE_WIDTH - stepX; i++) {
				candys[i][signY].setSignX(i + stepX);
			}

			for (int j = stepX; j > 0; j--) {
				candys[GameData.MAP_SIZE_WIDTH - j][signY].setSignX(stepX - j);
			}
		}

		if (stepX < 0) {
			if (stepX < -GameData.MAP_SIZE_WIDTH) {
				stepX = -GameData.MAP_SIZE_WIDTH;
			}
			for (int j = -stepX; j < GameData.MAP_SIZE_WIDTH; j++) {
				candys[j][signY].setSignX(j + stepX);
			}

			for (int i = 0; i < -stepX; i++) {
				candys[i][signY].setSignX(stepX + GameData.MAP_SIZE_WIDTH + i);
			}
		}
	}

	/**
	 * 刷新所有元素的坐标（静态）Y轴
	 * 
	 * @param candys
	 * @param candy
	 * @param stepY
	 */
	public static void returnCandysYY(Candy[][] candys, Candy candy, int stepY) {
		// Same cyclic reorder as returnCandyY, but only the array order changes; signY and pixel y
		// stay as they were, and changeCandySignY is what updates the sign fields.
		int signX = candy.getSignX();
		List<Candy> tempCandy = new ArrayList<Candy>();
		if (stepY != 0) {
			if (stepY > 0) {
				if (stepY > GameData.MAP_SIZE_HEIGHT) {
					stepY = GameData.MAP_SIZE_HEIGHT;
				}
				for (int j = stepY; j > 0; j--) {
					tempCandy.add(candys[signX][GameData.MAP_SIZE_HEIGHT - j]);
				}

				for (int i = 0; i < GameData.MAP_SIZE_HEIGHT - stepY; i++) {
					tempCandy.add(candys[signX][i]);
				}
			}

			if (stepY < 0) {
				if (stepY < -GameData.MAP_SIZE_HEIGHT) {
					stepY = -GameData.MAP_SIZE_HEIGHT;
				}
				for (int j = 0; j < stepY + GameData.MAP_SIZE_HEIGHT; j++) {
					tempCandy.add(candys[signX][j - stepY]);
				}

				for (int i = 0; i < -stepY; i++) {
					tempCandy.add(candys[signX][i]);
				}
			}

			for (int k = 0; k < GameData.MAP_SIZE_HEIGHT; k++) {
				candys[signX][k] = tempCandy.get(k);
			}
			tempCandy.clear();
		}
	}

	/**
	 * 刷新所有元素的坐标（静态）X轴
	 * 
	 * @param candys
	 * @param candy
	 * @param stepX
	 */
	public static void returnCandysXX(Candy[][] candys, Candy candy, int stepX) {
		// Array-only counterpart of returnCandyX; signX and pixel x are not touched.
		int signY = candy.getSignY();
		List<Candy> tempCandy = new ArrayList<Candy>();
		if (stepX != 0) {
			if (stepX > 0) {
				if (stepX > GameData.MAP_SIZE_WIDTH) {
					stepX = GameData.MAP_SIZE_WIDTH;
				}
				for (int j = stepX; j > 0; j--) {
					tempCandy.add(candys[GameData.MAP_SIZE_WIDTH - j][signY]);
				}

				for (int i = 0; i < GameData.MAP_SIZE_WIDTH - stepX; i++) {
					tempCandy.add(candys[i][signY]);
				}
			}

			if (stepX < 0) {
				if (stepX < -GameData.MAP_SIZE_WIDTH) {
					stepX = -GameData.MAP_SIZE_WIDTH;
				}
				for (int j = 0; j < stepX + GameData.MAP_SIZE_WIDTH; j++) {
					tempCandy.add(candys[j - stepX][signY]);
				}

				for (int i = 0; i < -stepX; i++) {
					tempCandy.add(candys[i][signY]);
				}
			}

			for (int k = 0; k < GameData.MAP_SIZE_WIDTH; k++) {
				candys[k][signY] = tempCandy.get(k);
			}
			tempCandy.clear();
		}
	}

	/**
	 * 判断界面内是否存在可消除元素
	 * 
	 * @param allCandy
	 * @return
	 */
	public static boolean checkisRemove(Candy[][] allCandy) {
		boolean flag = false;
		// partOfCandy first clears the selected and removable flags on every cell, so each check
		// starts fresh and every cell must be non-null.
		Map<String, List<Candy>> map = partOfCandy(allCandy);
		// Keys candy1 to candy5 hold types 0 to 4; other types are never checked.
		for (int i = 1; i < 6; i++) {
			List<Candy> list = map.get("candy" + i);
			if (list != null) {
				boolean isCan = isExistRemove(list);
				if (isCan) {
					for (int j = 0; j < list.size(); j++) {
						if (list.get(j).isSelected()) {
							// Only candies selected by isExistRemove are marked removable, and the
							// method returns true if any type has such a group.
							list.get(j).setIsCanRemove(true);
						}
					}
					flag = true;
					// This empties the grouping list only; the board keeps its candies.
					list.clear();
				}
			}
		}
		return flag;
	}

	/**
	 * 将map中的糖果类型进行分块
	 * 
	 * @param allCandys
	 * @return
	 */
	public static Map<String, List<Candy>> partOfCandy(Candy[][] allCandys) {
		Map<String, List<Candy>> map = new HashMap<String, List<Candy>>();
		List<Candy> list1 = new ArrayList<Candy>();
		List<Candy> list2 = new ArrayList<Candy>();
		List<Candy> list3 = new ArrayList<Candy>();
		List<Candy> list4 = new ArrayList<Candy>();
		List<Candy> list5 = new ArrayList<Candy>();
		for (int i = 0; i < GameData.MAP_SIZE_WIDTH; i++) {
			for (int j = 0; j < GameData.MAP_SIZE_HEIGHT; j++) {
				allCandys[i][j].setSelected(false);
				allCandys[i][j].setIsCanRemove(false);
				// A candy's type picks its group: type 0 goes to candy1 through type 4 to candy5,
				// and any other type is left out.
				switch (allCandys[i][j].getmType()) {
				case 0:
					list1.add(allCandys[i][j]);
					break;
				case 1:
					list2.add(allCandys[i][j]);
					break;
				case 2:
					list3.add(allCandys[i][j]);
					break;
				case 3:
					list4.add(allCandys[i][j]);
					break;
				case 4:
					list5.add(allCandys[i][j]);
					break;
				default:
					break;
				}
			}
		}
		map.put("candy1", list1);
		map.put("candy2", list2);
		map.put("candy3", list3);
		map.put("candy4", list4);
		map.put("candy5", list5);
		return map;
	}

	/**
	 * 将list中的元素分块
	 * 
	 * @return
	 */
	public static Map<Integer, List<Integer>> getFallCandy(List<Candy> list) {
		// Groups signY values by signX. Candies at (2,4), (2,1) and (5,3) give {2=[4,1], 5=[3]}.
		Map<Integer, List<Integer>> map = new HashMap<Integer, List<Integer>>();
		for (Candy candy : list) {
			List<Integer> ylist;
			if (map.containsKey(candy.getSignX())) {
				ylist = map.get(candy.getSignX());
			} else {
				ylist = new ArrayList<Integer>();
			}
			ylist.add(candy.getSignY());
			map.put(candy.getSignX(), ylist);
		}
		return map;
	}

	/**
	 * 获取每一块中的最下方的位置
	 * 
	 * @param list
	 * @return
	 */
	public static String getMinFallCandy(List<Candy> list) {
		Map<Integer, List<Integer>> map = getFallCandy(list);
		String minY = "";
		for (Map.Entry<Integer, List<Integer>> entry : map.entrySet()) {
			// Builds "x-minY" pairs joined by ';'. The example above gives "2-1;5-3", in HashMap
			// iteration order, and an empty list gives "".
			minY = minY + entry.getKey();
			List<Integer> ylist = entry.getValue();
			// The grouped lists are sorted in place, so index 0 holds the lowest y.
			Collections.sort(ylist);
			minY = minY + "-" + ylist.get(0) + ";";
		}
		if (!"".equals(minY)) {
			minY = minY.substring(0, minY.length() - 1);
		}
		return minY;
	}

	/**
	 * 将移动后的offx坐标更新
	 * 
	 * @param allCandys
	 * @return
	 */
	public static String getRemoveX(Candy[][] allCandys) {
		boolean move = false;
		String moveSteps = "";
		int index = 0;
		for (int i = 0; i < allCandys.length; i++) {
			// Only row 0 of each column is read. From the first column whose bottom cell is empty
			// onward, index counts the empty bottoms seen so far.
			if (allCandys[i][0] == null || move) {
				if (allCandys[i][0] == null) {
					index = index + 1;
				}
				move = true;
				// Each occupied column that follows is paired with the number of empty bottom
				// cells to its left. For bottoms filled, empty, filled, empty, filled this gives
				// "2-1;4-2".
				if (i + 1 < allCandys.length && allCandys[i + 1][0] != null) {
					moveSteps = moveSteps + (i + 1) + "-" + index + ";";
				}
			}
		}
		if(!"".equals(moveSteps)){
			moveSteps= moveSteps.substring(0, moveSteps.length()-1);
		}
		return moveSteps;
	}

	/**
	 * 改变糖果的原始坐标 0,0-0,2;0,1-0,2
	 * 
	 * @param allCandys
	 * @return
	 */
	public static String moveToTargetXY(Candy[][] allCandys) {
		// Builds a plan of "oldX,oldY-newX,newY" entries, each ended by ";\n", that drops the
		// candies in each column onto its empty cells. firstX stays 0, so newX always equals the
		// column.
		String xy = "";
		int num1 = 0;
		int firstX = 0; // 初试位置分块值
		int lastY = 0; // 最后空置处的Y值
		int count = 0; // 此块中空置孔中的个数
		for (int i = 0; i < allCandys.length; i++) {
			count = 0;
			// maxY becomes the highest occupied row. For an empty column it keeps the default and
			// count reaches the full height, so no entries are written.
			int maxY = allCandys[0].length - 1;
			for (int j = allCandys[i].length - 1; j >= 0; j--) {
				if (allCandys[i][j] != null) {
					maxY = j;
					break;
				}
			}
			// count is the number of empty cells at or below maxY, and lastY is the highest of
			// them.
			for (int j = 0; j < maxY + 1; j++) {
				if (allCandys[i][j] == null) {
					count++;
					lastY = j;
				}
			}
			if (count < allCandys[i].length && count > 0) {
				num1 = 0;
				// num1 counts the gaps passed so far. A candy right above a gap is sent down by
				// num1 and skipped over; other occupied cells below lastY keep their row or drop
				// by num1.
				for (int k = 0; k < lastY + 1; k++) {
					if (allCandys[i][k] == null) {
						num1++;
						if ((k + 1) < (lastY + 1) && allCandys[i][k + 1] != null) {
							xy = xy + i + "," + (k + 1) + "-";
							// For a column holding candies at y 1, 3 and 4, with gaps at 0 and 2,
							// this step emits 1,0 here. The loop below then emits 3,1 and 4,2.
							xy = xy + (i - firstX) + "," + (k + 1 - num1) + ";\n";
							k++;
						}
					} else {
						if ((k - 1) > 0 && allCandys[i][k - 1] != null) {
							xy = xy + i + "," + k + "-";
							xy = xy + (i - firstX) + "," + (k - num1) + ";\n";
						} else {
							xy = xy + i + "," + k + "-";
							xy = xy + (i - firstX) + "," + (k) + ";\n";
						}
					}
				}

				// Every candy above the highest gap drops by the full gap count.
				for (int j = lastY + 1; j < maxY + 1; j++) {
					xy = xy + i + "," + j + "-";
					xy = xy + (i - firstX) + "," + (j - count) + ";\n";
				}
			}
			// A full column maps each cell to itself, and removeCandy skips these entries.
			if (count == 0) { // 判断整列是否全部存在方块
				for (int j = 0; j < allCandys[i].length; j++) {
					xy = xy + i + "," + j + "-";
					xy = xy + (i - firstX) + "," + (j) + ";\n";
				}
			}
		}
		if(!"".equals(xy)){
			// Only the final newline is cut, so the plan keeps a trailing ';'. Each following
			// entry begins with '\n', which removeCandy trims before parsing.
			xy= xy.substring(0, xy.length()-1);
		}
		return xy;
	}

	/**
	 * 判断此关卡是否完成
	 * 
	 * @return
	 */
	public static boolean checkSucceed(Candy[][] candys) {
		boolean flag = true;
		// clone copies only the outer array, so candies indexes the same column arrays and candy
		// objects.
		Candy[][] candies = candys.clone();
		for (Candy[] candyArray : candies) {
			for (Candy candy : candyArray) {
				if (candy != null) {
					// Neighbours are found through each candy's signX and signY, so these must
					// match its position in the array.
					int signX = candy.getSignX();
					int signY = candy.getSignY();
					int type = candy.getmType();
					int height = candyArray.length;
					int width = candies.length;
					// Returns false when any candy has an orthogonal neighbour of the same type.
					// The break ends only the current column, but the flag stays false.
					if ((signX - 1 >= 0) && (candies[signX - 1][signY] != null)
							&& (candies[signX - 1][signY].getmType() == type)) {
						flag = false;
						break;
					} else if ((signY - 1 >= 0) && (candies[signX][signY - 1] != null)
							&& (candies[signX][signY - 1].getmType() == type)) {
						flag = false;
						break;

					} else if ((signX + 1 < width) && (candies[signX + 1][signY] != null)
							&& (candies[signX + 1][signY].getmType() == type)) {
						flag = false;
						break;

					} else if ((signY + 1 < height) && (candies[signX][signY + 1] != null)
							&& (candies[signX][signY + 1].getmType() == type)) {
						flag = false;
						break;

					}
				}
			}
		}
		return flag;
	}

	/**
	 * 判断所有移动是否完成
	 * 
	 * @param candys
	 * @return
	 */
	public static boolean checkMoveSuccess(Candy[][] candys) {
		// Returns true when no candy on the board has its moving flag set; null cells are ignored.
		boolean flag = true;
		for (Candy[] row : candys) {
			for (Candy candy : row) {
				if (candy != null) {
					if (candy.isMoveAction()) {
						flag = false;
						break;
					}
				}

			}
		}
		return flag;
	}

	/**
	 * 判断所有移动是否完成2
	 * 
	 * @param deleteCandies
	 * @return
	 */
	public static boolean checkMoveSuccess(List<Candy> deleteCandies) {
		boolean flag = true;
		// A null list counts as finished.
		if (deleteCandies != null) {
			for (Candy candy : deleteCandies) {
				if (candy != null) {
					if (candy.isMoveAction()) {
						flag = false;
						break;
					}
				}
			}
		}
		return flag;
	}

	/**
	 * 获取所有不为null的游戏元素
	 * 
	 * @param candys
	 * @return
	 */
	public static List<Candy> getNotNullCandy(Candy[][] candys) {
		// Candies are collected column by column, in the same [x][y] order as the array.
		List<Candy> candies = new ArrayList<Candy>();
		for (Candy[] row : candys) {
			for (Candy candy : row) {
				if (candy != null) {
					candies.add(candy);
				}
			}
		}
		return candies;
	}

	/**
	 * 移动糖果到指定点
	 * 
	 * @param candys
	 */
	public static void removeCandy(Candy[][] candys) {
		String str = moveToTargetXY(candys);
		// split drops the trailing empty piece left by the final ';', and an empty plan is skipped
		// entirely.
		String[] candyXY = str.split(";");
		if(!"".equals(str)){
			for (String candyXY1 : candyXY) {
				String[] candyxy = candyXY1.split("-");
				String oldXY = candyxy[0];
				String newXY = candyxy[1];
				String[] oldxy = oldXY.split(",");
				int oldX = Integer.parseInt(oldxy[0].trim());
				int oldY = Integer.parseInt(oldxy[1].trim());
				String[] newxy = newXY.split(",");
				int newX = Integer.parseInt(newxy[0].trim());
				int newY = Integer.parseInt(newxy[1].trim());
				Candy candy = candys[oldX][oldY];
				// Entries that keep a candy in place, or that point at an empty cell, are skipped.
				if(candy==null || (newX == oldX && newY == oldY)){
					continue;
				}
				// The moving flag is set before the action starts; checkMoveSuccess polls it to
				// see when all slides are done.
				candy.setMoveAction(true);
				// The target pixel is the new cell times the tile size plus the x offset, and the
				// candy's own bgY for y. The slide takes 0.4 s.
				Action action = GameActions.clearRemoveActionToXY(candy,
						newX * GameData.MAP_TILE_SIZE + GameData.CAMERA_OFFSET_X, newY * GameData.MAP_TILE_SIZE + candy.getBgY(), 0.4f);
				candy.addAction(action);
				candy.setSignX(newX);
				candy.setSignY(newY);
				// Targets lie at or below the source in the same column, and entries are processed
				// from the bottom up, so the target cell has already been vacated.
				candys[newX][newY] = candy;
				candys[oldX][oldY] = null;
			}
		}
	}

	/**
	 * 开始顺序运动
	 * 
	 * @param candys
	 */
	public static void startMove(Candy[][] candys) {
		// Every cell must be non-null. Each candy waits 0.5 s, then moves over 0.8 s to the pixel
		// spot for its signX and signY. All delays are equal, so the reverse loop order does not
		// stagger the moves.
		for (int i = candys.length - 1; i >= 0; i--) {
			Candy[] candies = candys[i];
			for (int j = candies.length - 1; j >= 0; j--) {
				final Candy candy = candies[j];
				// startFinish is false until the move ends; checkAllStart polls it.
				candy.setStartFinish(false);
				candy.addAction(Actions.sequence(Actions.delay(0.5f), Actions.moveTo(candy.getSignX()
						* GameData.MAP_TILE_SIZE + GameData.CAMERA_OFFSET_X, candy.getSignY() * GameData.MAP_TILE_SIZE + candy.getBgY(), 0.8f), Actions
						.run(new Runnable() {

							@Override
							public void run() {
								candy.setStartFinish(true);
							}
						})));
			}
		}

	}
	
	/**
	 * 判断所有元素是否都不为空
	 * @param candys
	 * @return
	 */
	public static boolean checkIsAllNotNull(Candy[][] candys){
		// A null board gives false and an empty one gives true; otherwise any null cell gives
		// false.
		if(candys!=null){
			for(Candy[] candyLine:candys){
				for(Candy candy:candyLine){
					if(candy==null){
						return false;
					}
				}
			}
		}else{
			return false;
		}	
		return true;	
	}
	
	/**
	 * 判断是否所有位移动作执行完成
	 * @param candys
	 * @return
	 */
	public static boolean checkAllStart(Candy[][] candys) {
		// Returns true only when every non-null candy has finished its start move; null cells are
		// ignored.
		boolean flag = true;
		for (Candy[] candies : candys) {
			for (Candy candy : candies) {
				if (candy != null) {
					if (!candy.isStartFinish()) {
						flag = false;
					}
				}
			}
		}
		return flag;
	}
	
	/**
	 * 解析关卡步数
	 * @param base
	 * @param level
	 * @return
	 */
	public static int analyMoves(int base, int level) {
		// The level is the position within a band of 20. Levels 1 to 5 add 2 per level, 6 to 15
		// count from 5, and 16 to 20 count from 15. With base 16, level 3 gives 22, level 12 gives
		// 30 and level 18 gives 22; levels 21 and above give 0.
		int moves = 0;
		if (level < 6) {
			moves = base + level * 2;
		} else if (level < 11) {
			moves = base + (level - 5) * 2;
		} else if (level < 16) {
			moves = base + (level - 5) * 2;
		} else if (level < 21) {
			moves = base + (level - 15) * 2;
		}
		return moves;
	}
	
	/**
	 * 获取关卡步数
	 * @param level
	 * @return
	 */
	public static int getLevelMoves(int level) {
		// Bands of 20 levels use bases 16, 14, 12, 10, 12 and 14. Level 45 maps to analyMoves(12,
		// 5), which is 22, and levels above 120 give 0.
		int moves = 0;
		if (level < 21) {
			moves = analyMoves(16, level);
		} else if (level < 41) {
			moves = analyMoves(14, level - 20);
		} else if (level < 61) {
			moves = analyMoves(12, level - 40);
		} else if (level < 81) {
			moves = analyMoves(10, level - 60);
		} else if (level < 101) {
			moves = analyMoves(12, level - 80);
		} else if (level < 121) {
			moves = analyMoves(14, level - 100);
		}
		return moves;
	}
	
	/**
	 * 解析关卡中的果冻块数
	 * @param level
	 * @return
	 */
	public static int analyJellyNum(int level) {
		// Levels up to 10 give (level-5)*10+20, so level 7 gives 40. Levels 11 to 20 count from
		// 15, so level 17 gives 40; anything higher gives 0.
		int jellyNum = 0;
		if (level < 11) {
			jellyNum =(level - 5)*10+20;
		} else if (level < 21) {
			jellyNum =(level - 15)*10+20;
		}
		return jellyNum;
	}
	
	/**
	 * 获取关卡中的果冻块数
	 * @param level
	 * @return
	 */
	public static int getJellyNum(int level) {
		// Each band of 20 levels repeats the jelly pattern of levels 1 to 20; levels above 120
		// give 0.
		int jellyNum = 0;
		if (level < 21) {
			jellyNum = analyJellyNum(level);
		} else if (level < 41) {
			jellyNum = analyJellyNum(level - 20);
		} else if (level < 61) {
			jellyNum = analyJellyNum(level - 40);
		} else if (level < 81) {
			jellyNum = analyJellyNum(level - 60);
		} else if (level < 101) {
			jellyNum = analyJellyNum(level - 80);
		} else if (level < 121) {
			jellyNum = analyJellyNum(level - 100);
		}
		return jellyNum;
	}
	
	/**
	 * 解析关卡基础分数
	 * @param level
	 * @return
	 */
	public static long analyScore(int level) {
		// Levels up to 5 give level*1000+2000, so level 4 gives 6000. Levels 6 to 20 count from 5,
		// so level 9 gives 6000 and level 20 gives 17000; higher levels give 0.
		long score = 0;
		if (level < 6) {
			score = level * 1000 + 2000;
		} else if (level < 21) {
			score = (level - 5) * 1000 + 2000;
		}
		return score;
	}
	
	/**
	 * 获取关卡基础分数
	 */
	public static long getStandardScore(int level) {
		// Each band of 20 levels reuses the score pattern of levels 1 to 20. Level 24 gives
		// analyScore(4), which is 6000, and levels above 120 give 0.
		long score = 0;
		if (level < 21) {
			score =  analyScore(level);
		} else if (level < 41) {
			score =analyScore(level - 20);
		} else if (level < 61) {
			score = analyScore(level - 40);
		} else if (level < 81) {
			score = analyScore(level - 60);
		} else if (level < 101) {
			score =  analyScore(level - 80);
		} else if (level < 121) {
			score =analyScore(level - 100);
		}
		return score;
	}
	


}
