package org.alrelor.forestheroes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.alrelor.forestheroes.actor.Candy;
import org.alrelor.forestheroes.actor.FontBitmapLable;
import org.alrelor.forestheroes.data.DataAssets;
import org.alrelor.forestheroes.screen.PlayScreen;
import org.alrelor.forestheroes.screen.ScreenManager;
import org.alrelor.forestheroes.stage.PlayHeadStage;
import org.alrelor.forestheroes.util.CandyUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	/**
	 * A board with no group, even after a row turns: the four other types, two alternating on
	 * even rows and two on odd rows, and type a on cells (3,0) (3,1) (3,2) (a line of three,
	 * which does not clear) and on (5,3).
	 */
	static int[][] board(int a) {
		int[] others = new int[4];
		for (int t = 0, k = 0; t < 5; t++) {
			if (t != a) others[k++] = t;
		}
		int[][] types = new int[7][7];
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 7; j++) {
				types[i][j] = others[j % 2 * 2 + i % 2];
			}
		}
		types[3][0] = types[3][1] = types[3][2] = types[5][3] = a;
		return types;
	}

	static long headScore(PlayScreen play) {
		return ((PlayHeadStage) GameHost.get(play, "headStage")).getScore();
	}

	@Test
	public void slideThatMakesAGroupClearsItAndSpendsAMove() {
		GameHost host = GameHost.start();
		PlayScreen play = host.startLevel(2);
		GameHost.paint(board(3));
		long moves = play.getMoves();
		long score = headScore(play);

		// Row 6 one cell right makes no group: it slides back and costs nothing.
		Candy[] row = new Candy[7];
		for (int i = 0; i < 7; i++) row[i] = GameHost.board()[i][6];
		Vector2 from = GameHost.cell(2, 6);
		host.drag(from.x, from.y, from.x + 100, from.y);
		for (int i = 0; i < 7; i++) assertSame(row[i], GameHost.board()[i][6]);
		assertEquals(moves, play.getMoves());

		// Row 3 two cells left brings (5,3) under the line at column 3: four clear.
		from = GameHost.cell(5, 3);
		host.drag(from.x, from.y, from.x - 200, from.y);
		assertEquals(moves - 1, play.getMoves());
		assertEquals(score + 4 * 20, headScore(play));
		assertEquals(49, CandyUtils.getNotNullCandy(GameHost.board()).size());

		// While the new candies fall in, the board takes no move.
		for (int i = 0; i < 7; i++) row[i] = GameHost.board()[i][5];
		from = GameHost.cell(5, 5);
		host.drag(from.x, from.y, from.x - 200, from.y);
		for (int i = 0; i < 7; i++) assertSame(row[i], GameHost.board()[i][5]);
		assertEquals(moves - 1, play.getMoves());
		assertTrue(host.until(GameHost::boardStill, 5));
	}

	@Test
	public void collectLevelCountsClearedTargetCandies() {
		GameHost host = GameHost.start();
		PlayScreen play = host.startLevel(6);
		GameHost.paint(board(CandyUtils.targType));
		host.play(1); // candies that the start's own clears sent to the header land
		PlayHeadStage head = (PlayHeadStage) GameHost.get(play, "headStage");
		FontBitmapLable[] counts = (FontBitmapLable[]) GameHost.get(head, "numberBitmaps");
		long target = counts[0].getScore();

		Vector2 from = GameHost.cell(5, 3);
		host.drag(from.x, from.y, from.x - 200, from.y);
		host.play(0.6f); // the four land in the header, before any candy of a later clear could
		assertEquals(target - 4, counts[0].getScore());
	}

	@Test
	public void levelOneOpensWithHelpAndItsPlayButtonClosesIt() {
		GameHost host = GameHost.start();
		host.until(() -> host.screen() instanceof org.alrelor.forestheroes.screen.MenuScreen, 10);
		ScreenManager.toPlayScreen(host.game, 1);
		host.frame();
		PlayScreen play = (PlayScreen) host.screen();
		assertEquals(play.STATUS_HELP, play.STATUS);
		host.frame();
		host.tap((Stage) GameHost.get(play, "gameHelpStage"), DataAssets.getAssets().btn_play);
		assertEquals(play.STATUS_PLAY, play.STATUS);
		assertTrue(host.until(GameHost::boardStill, 5));
	}
}
