/*
 * Plays the PlayScreen panels through GameHost: pause and its buttons, a win that saves stars and
 * unlocks the next level, a loss that shows the header's score, and the rate panel after level 5.
 * Screens and panels are reached by tapping the regions they show, with a second of play between
 * the steps.
 */
package org.alrelor.forestheroes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Stage;

import org.alrelor.forestheroes.actor.FontBitmapLable;
import org.alrelor.forestheroes.data.DataAssets;
import org.alrelor.forestheroes.data.GameSave;
import org.alrelor.forestheroes.screen.MenuScreen;
import org.alrelor.forestheroes.screen.PlayScreen;
import org.alrelor.forestheroes.screen.ScreenManager;
import org.alrelor.forestheroes.screen.SelectScreen;
import org.alrelor.forestheroes.util.Setting;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PanelsTest {

	final DataAssets assets() {
		return DataAssets.getAssets();
	}

	static void pause(GameHost host, PlayScreen play) {
		host.tap((Stage) GameHost.get(play, "pauseBtnStage"), DataAssets.getAssets().btn_pause);
		// The status changes on the tap itself; the second of play after it lets the panel come
		// into view.
		assertEquals(play.STATUS_PAUSE, play.STATUS);
		host.play(1);
	}

	/** Reaches the level's score target through the screen's own scoring, then plays on to the end. */
	static void win(GameHost host, PlayScreen play, int level) {
		play.createClearFont(org.alrelor.forestheroes.util.CandyUtils.getStandardScore(level));
		// Up to 60 seconds of play for the status to leave STATUS_PLAY.
		assertTrue(host.until(() -> play.STATUS != play.STATUS_PLAY, 60));
		host.play(1);
	}

	@Test
	public void pauseContinuesRestartsAndGoesToMenu() {
		GameHost host = GameHost.start();
		PlayScreen play = host.startLevel(2);
		Stage panel = play.getGamePauseStage();

		pause(host, play);
		host.tap(panel, assets().btn_sound_up);
		assertFalse(Setting.soundEnabled);
		host.tap(panel, assets().btn_music_up);
		assertFalse(Setting.musicEnabled);
		assertFalse(assets().playMusic.isPlaying());
		// The status is checked only after a second of play following the tap.
		host.tap(panel, assets().pause_continue);
		host.play(1);
		assertEquals(play.STATUS_PLAY, play.STATUS);

		pause(host, play);
		host.tap(panel, assets().pause_restart);
		host.play(1);
		// Restart shows a new PlayScreen of the same level.
		PlayScreen again = (PlayScreen) host.screen();
		assertNotSame(play, again);
		assertEquals(2, again.getLevel());

		// The new screen's board settles before it is paused.
		host.until(GameHost::boardStill, 5);
		pause(host, again);
		host.tap(again.getGamePauseStage(), assets().pause_menu);
		host.play(1);
		assertTrue(host.screen() instanceof SelectScreen);
	}

	@Test
	public void winSavesStarsUnlocksAndNextStartsTheNextLevel() {
		GameHost host = GameHost.start();
		host.until(() -> host.screen() instanceof MenuScreen, 10);
		// Level 1 opens with its help panel, so it is started by hand and the help's play button
		// is tapped before waiting for the board to settle.
		ScreenManager.toPlayScreen(host.game, 1);
		host.play(0.2f);
		PlayScreen play = (PlayScreen) host.screen();
		host.tap((Stage) GameHost.get(play, "gameHelpStage"), assets().btn_play);
		host.until(GameHost::boardStill, 5);

		win(host, play, 1);
		assertEquals(play.STATUS_SUCCESS, play.STATUS);
		// The win saves 3 stars for level 1 and unlocks level 2.
		assertEquals(3, GameSave.getStarNum(1));
		assertEquals(2, GameSave.getLevelLock());
		host.tap(play.getGameSuccessStage(), assets().btn_next);
		host.play(1);
		assertNotSame(play, host.screen());
		assertEquals(2, ((PlayScreen) host.screen()).getLevel());
	}

	@Test
	public void loseShowsTheScoreAndRetryStartsTheSameLevel() {
		GameHost host = GameHost.start();
		PlayScreen play = host.startLevel(2);
		// This board has no group even after a row turns, so nothing clears, and with no moves
		// left the level goes to STATUS_OVER.
		GameHost.paint(PlayTest.board(3));
		play.setMoves(0);
		assertTrue(host.until(() -> play.STATUS != play.STATUS_PLAY, 30));
		host.play(1);
		assertEquals(play.STATUS_OVER, play.STATUS);
		FontBitmapLable score = (FontBitmapLable) GameHost.get(play.getGameOverStage(), "scoreBitmap");
		// The over panel's score matches the header's.
		assertEquals(PlayTest.headScore(play), score.getScore());

		host.tap(play.getGameOverStage(), assets().btn_restart);
		host.play(1);
		assertNotSame(play, host.screen());
		assertEquals(2, ((PlayScreen) host.screen()).getLevel());
	}

	@Test
	public void rateOnFifthLevelThenNoShowsTheWinPanel() {
		GameHost host = GameHost.start();
		PlayScreen play = host.startLevel(5);
		win(host, play, 5);
		// Winning level 5 shows the rate panel first; No leads on to the win panel, and level 6 is
		// unlocked.
		assertEquals(play.STATUS_RATE, play.STATUS);
		host.tap((Stage) GameHost.get(play, "scoreRateStage"), assets().btn_no);
		assertEquals(play.STATUS_SUCCESS, play.STATUS);
		assertEquals(6, GameSave.getLevelLock());
	}
}
