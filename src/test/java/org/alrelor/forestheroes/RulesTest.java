/*
 * Checks the match rules, how the board falls and wraps, special effects, level tables, target
 * counters and saved progress, using CandyUtils, PlayHeadStage and GameSave once GameHost has
 * reached the menu. board() gives a full grid with nothing matched, and cells() gives loose
 * candies for group checks. CandyUtils keeps static state (mode, isClear, isFinish, targType),
 * which the tests set or read directly.
 */
package org.alrelor.forestheroes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.alrelor.forestheroes.actor.Candy;
import org.alrelor.forestheroes.actor.FontBitmapLable;
import org.alrelor.forestheroes.data.GameData;
import org.alrelor.forestheroes.data.GameSave;
import org.alrelor.forestheroes.screen.MenuScreen;
import org.alrelor.forestheroes.stage.PlayHeadStage;
import org.alrelor.forestheroes.util.CandyUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the play rests on, through the game's own code once its assets are loaded. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	/**
	 * Bottom edge of the grid: the candy in row j sits at y = j * 100 + BG_Y, and a moved candy
	 * must land back on that spot.
	 */
	static final float BG_Y = 278;
	GameHost host;

	@Before
	public void loadGame() {
		host = GameHost.start();
		assertTrue(host.until(() -> host.screen() instanceof MenuScreen, 10));
	}

	/** A full board, no two alike side by side, each candy at its cell. */
	static Candy[][] board() {
		Candy[][] board = new Candy[7][7];
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 7; j++) {
				// The type is j % 2 * 2 + i % 2, so it runs 0 to 3. Neighbours along i differ in
				// the low bit and neighbours along j in the high bit. For example, (2,1) is 2,
				// (3,1) is 3 and (2,2) is 0.
				board[i][j] = candy(board, j % 2 * 2 + i % 2, i, j);
			}
		}
		return board;
	}

	static Candy candy(Candy[][] board, int type, int i, int j) {
		Candy candy = new Candy(type, i, j, board, null, BG_Y);
		candy.setPosition(i * 100 + 58, j * 100 + BG_Y);
		return candy;
	}

	/**
	 * Takes x, y pairs and makes type-4 candies with no board, so isExistRemove can judge them
	 * only by position.
	 */
	static List<Candy> cells(int... xy) {
		List<Candy> list = new ArrayList<Candy>();
		for (int k = 0; k < xy.length; k += 2) {
			list.add(candy(null, 4, xy[k], xy[k + 1]));
		}
		return list;
	}

	PlayHeadStage head(int level, int mode) {
		return new PlayHeadStage(host.game, null, level, CandyUtils.getStandardScore(level),
				CandyUtils.getLevelMoves(level), mode);
	}

	@Test
	public void groupsOfFourOrMoreClearButNotThree() {
		// Three in a line or an L of three does not clear. Four in a line, an L of four or a 2 by
		// 2 square does. Two pairs with a gap at x = 2 do not join.
		assertFalse(CandyUtils.isExistRemove(cells(0, 0, 1, 0, 2, 0)));
		assertFalse(CandyUtils.isExistRemove(cells(0, 0, 1, 0, 1, 1)));
		assertTrue(CandyUtils.isExistRemove(cells(0, 0, 1, 0, 2, 0, 3, 0)));
		assertTrue(CandyUtils.isExistRemove(cells(0, 0, 1, 0, 2, 0, 2, 1)));
		assertTrue(CandyUtils.isExistRemove(cells(0, 0, 1, 0, 0, 1, 1, 1)));
		assertFalse(CandyUtils.isExistRemove(cells(0, 0, 1, 0, 3, 0, 4, 0)));

		Candy[][] board = board();
		assertFalse(CandyUtils.checkisRemove(board));
		// board[2][1] is type 2, so giving (3,1), (3,2) and (2,2) that type makes a 2 by 2 square
		// that checkisRemove must find.
		board[3][1].setmType(board[2][1].getmType());
		board[3][2].setmType(board[2][1].getmType());
		board[2][2].setmType(board[2][1].getmType());
		assertTrue(CandyUtils.checkisRemove(board));
	}

	@Test
	public void fallClosesGapsInOrderAndSlidesWrapRound() {
		Candy[][] board = board();
		Candy a = board[2][1], b = board[2][3], c = board[2][4];
		// Column 2 keeps a at y 1, b at 3 and c at 4. removeCandy must drop them to 0, 1 and 2 in
		// that order and leave the rest of the column empty, while the full column 4 stays as it
		// was.
		board[2][0] = board[2][2] = board[2][5] = board[2][6] = null;
		Candy[] full = board[4].clone();
		CandyUtils.removeCandy(board);
		assertSame(a, board[2][0]);
		assertSame(b, board[2][1]);
		assertSame(c, board[2][2]);
		assertNull(board[2][3]);
		assertEquals(2, c.getSignY());
		assertTrue(c.isMoveAction());
		assertTrue(Arrays.equals(full, board[4]));
		Stage stage = new Stage(800, 1280, true);
		stage.addActor(c);
		// c's index changes at once, but its fall only ends after the stage acts, leaving it at y
		// = 2 * 100 + BG_Y.
		stage.act(1);
		stage.act(1);
		assertFalse(c.isMoveAction());
		assertEquals(2 * 100 + BG_Y, c.getY(), 0.01);

		board = board();
		Candy[] row = new Candy[7];
		for (int i = 0; i < 7; i++) row[i] = board[i][3];
		// Shifting row 3 by 2 wraps round: the candy from x 5 lands at 0, so board[i][3] is row[(i
		// + 5) % 7], with index and x snapped to the cell.
		CandyUtils.returnCandyX(board, row[0], 2);
		for (int i = 0; i < 7; i++) {
			assertSame(row[(i + 5) % 7], board[i][3]);
			assertEquals(i, board[i][3].getSignX());
			assertEquals(i * 100 + 58, board[i][3].getX(), 0.01);
		}
		CandyUtils.returnCandyY(board, board[1][0], -3);
		Candy[] column = board[1].clone();
		// Measured from the snapshot, a shift of +3 moves candy k to (k + 3) % 7, so board[1][j]
		// holds column[(j + 4) % 7].
		CandyUtils.returnCandyY(board, board[1][0], 3);
		for (int j = 0; j < 7; j++) {
			assertSame(column[(j + 4) % 7], board[1][j]);
			assertEquals(j, board[1][j].getSignY());
			assertEquals(j * 100 + BG_Y, board[1][j].getY(), 0.01);
		}
		CandyUtils.changeCandySignY(board, board[1][0], 8);
		for (int j = 0; j < 7; j++) assertEquals(j, board[1][j].getSignY());
	}

	static int effects(Candy[][] board, int texiao) {
		int n = 0;
		for (Candy[] column : board) {
			for (Candy candy : column) {
				if (candy != null && candy.getTexiao() == texiao) n++;
			}
		}
		return n;
	}

	@Test
	public void effectsClearTheirCellsButNotChainsAndChainOn() {
		Candy[][] board = board();
		// A group of 5 makes no effect, 6 makes one line effect in either direction, 7 one BAOZHA
		// and 8 one TONGSE.
		CandyUtils.shengChengTeXiao(board, 5);
		assertEquals(49, effects(board, -1));
		CandyUtils.shengChengTeXiao(board, 6);
		assertEquals(1, effects(board, GameData.HENGXIANG) + effects(board, GameData.SHUXIANG));
		CandyUtils.shengChengTeXiao(board, 7);
		assertEquals(1, effects(board, GameData.BAOZHA));
		CandyUtils.shengChengTeXiao(board, 8);
		assertEquals(1, effects(board, GameData.TONGSE));

		CandyUtils.mode = 1;
		Stage effectStage = new Stage(800, 1280, true);
		PlayHeadStage head = head(2, 1);
		board = board();
		board[6][0].setmType(5);
		board[3][0].setTexiao(GameData.SHUXIANG);
		board[0][0].setTexiao(GameData.HENGXIANG);
		// The horizontal effect at (0,0) reaches the vertical one at (3,0), which then empties
		// column 3. The type-5 candy at (6,0) stays.
		CandyUtils.chuFaTeXiao(board, board[0][0], effectStage, head);
		for (int i = 0; i < 6; i++) assertNull(board[i][0]);
		for (int j = 0; j < 7; j++) assertNull(board[3][j]);
		assertNotNull(board[6][0]);
		assertNotNull(board[4][1]);
		// Two effects at 100, and 6 + 6 candies at 20.
		assertEquals(2 * 100 + 12 * 20, head.getScore());

		board = board();
		board[0][0].setTexiao(GameData.BAOZHA);
		board[1][1].setmType(5);
		// The explosion clears its direct neighbours but spares the type-5 candy at (1,1) and the
		// candy at (2,0), two cells away.
		CandyUtils.chuFaTeXiao(board, board[0][0], effectStage, head(2, 1));
		assertNull(board[0][0]);
		assertNull(board[1][0]);
		assertNull(board[0][1]);
		assertNotNull(board[1][1]);
		assertNotNull(board[2][0]);

		board = board();
		PlayHeadStage tongseHead = head(2, 1);
		int type = board[0][0].getmType();
		for (Candy[] column : board) {
			for (Candy candy : column) effectStage.addActor(candy);
		}
		board[0][0].setTexiao(GameData.TONGSE);
		CandyUtils.chuFaTeXiao(board, board[0][0], effectStage, tongseHead);
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 7; j++) {
				// Exactly the cells of the start candy's type are cleared. For type 0 that is even
				// x and even y, 16 cells, scored at 20 each plus 100 for the effect.
				assertEquals(i % 2 == type % 2 && j % 2 * 2 == type / 2 * 2, board[i][j] == null);
			}
		}
		assertEquals(100 + 16 * 20, tongseHead.getScore());
		assertFalse(CandyUtils.isClear);
		// isClear turns true only after the removal animations have run, here 1.2 seconds of stage
		// time.
		effectStage.act(0.6f);
		effectStage.act(0.6f);
		assertTrue(CandyUtils.isClear);
	}

	@Test
	public void levelTablesRepeatInBlocksOfTwenty() {
		assertEquals(18, CandyUtils.getLevelMoves(1));
		assertEquals(30, CandyUtils.getLevelMoves(12));
		assertEquals(20, CandyUtils.getLevelMoves(23));
		assertEquals(16, CandyUtils.getLevelMoves(101));
		assertEquals(30, CandyUtils.getJellyNum(6));
		assertEquals(70, CandyUtils.getJellyNum(40));
		assertEquals(3000, CandyUtils.getStandardScore(1));
		assertEquals(7000, CandyUtils.getStandardScore(25));
		assertEquals(17000, CandyUtils.getStandardScore(120));
		// Level 121 is past the end of the tables, so it gives 0 for moves, jelly and score.
		assertEquals(0, CandyUtils.getLevelMoves(121));
		assertEquals(0, CandyUtils.getJellyNum(121));
		assertEquals(0, CandyUtils.getStandardScore(121));
	}

	@Test
	public void targetCountsClampAndFinishOnlyWhenAllAreMet() {
		// isFinish is static, so it is cleared before this test relies on it.
		CandyUtils.isFinish = false;
		PlayHeadStage head = head(6, 0);
		int type = CandyUtils.targType;
		FontBitmapLable[] counts = (FontBitmapLable[]) GameHost.get(head, "numberBitmaps");
		Image[] ticks = (Image[]) GameHost.get(head, "gous");

		// Level 6 needs 30 of each target. After 29 the label shows 1. Five more make 34, which
		// shows 0 rather than -4 and turns on the tick.
		head.setTargetNumber(type, 29);
		assertEquals(1, counts[0].getScore());
		assertFalse(ticks[0].isVisible());
		head.setTargetNumber(type, 5);
		assertEquals(0, counts[0].getScore());
		assertTrue(ticks[0].isVisible());
		assertFalse(CandyUtils.isFinish);
		// isFinish turns true only once the second target is met too.
		head.setTargetNumber(type + 1, 30);
		assertTrue(ticks[1].isVisible());
		assertTrue(CandyUtils.isFinish);
	}

	@Test
	public void savedStarsAndUnlockedLevelOnlyRiseAndSurvive() {
		// A lower star count or unlocked level never replaces a higher one. Reloading keeps what
		// was stored, and a level never played reads 0 stars.
		GameSave.setStarNum(4, 3);
		GameSave.setStarNum(4, 1);
		GameSave.setLevelLock(9);
		GameSave.setLevelLock(2);
		GameSave.initGameSave(host.activity);
		assertEquals(3, GameSave.getStarNum(4));
		assertEquals(0, GameSave.getStarNum(5));
		assertEquals(9, GameSave.getLevelLock());
	}
}
