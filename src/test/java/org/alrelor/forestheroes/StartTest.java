/*
 * Starts the game and checks that the loading screen comes first, that the menu follows once
 * loading ends, and that the main music is playing by then.
 */
package org.alrelor.forestheroes;

import static org.junit.Assert.assertTrue;

import org.alrelor.forestheroes.data.DataAssets;
import org.alrelor.forestheroes.screen.LoadingScreen;
import org.alrelor.forestheroes.screen.MenuScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startShowsLoadingThenMenuWithMainMusic() {
		GameHost host = GameHost.start();
		assertTrue(host.screen() instanceof LoadingScreen);
		assertTrue(host.until(() -> host.screen() instanceof MenuScreen, 10));
		assertTrue(DataAssets.getAssets().mainMusic.isPlaying());
	}
}
