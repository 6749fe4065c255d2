package org.alrelor.forestheroes;

import com.badlogic.gdx.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command (see README): starts MainActivity under Robolectric with the stand-ins and
 * keeps the game running for run.seconds, printing each screen as it is shown and what the game
 * logs. Left out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRunner {

	@Test
	public void run() {
		ShadowLog.stream = System.out;
		float seconds = Float.parseFloat(System.getProperty("run.seconds", "10"));
		GameHost host = GameHost.start();
		Screen shown = null;
		for (float t = 0; t < seconds; t += GameHost.FRAME) {
			if (host.screen() != shown) {
				shown = host.screen();
				System.out.println("screen: " + shown.getClass().getSimpleName());
			}
			host.frame();
			GameHost.sleep((long) (GameHost.FRAME * 1000));
		}
	}
}
