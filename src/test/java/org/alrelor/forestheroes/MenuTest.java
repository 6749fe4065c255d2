/*
 * Drives the real menu through GameHost and taps its buttons by the region they show. It checks
 * Setting, the music and the log lines the buttons write, then the exit dialog, the back key, and
 * a music setting kept from one start to the next.
 */
package org.alrelor.forestheroes;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.alrelor.forestheroes.data.DataAssets;
import org.alrelor.forestheroes.screen.MenuScreen;
import org.alrelor.forestheroes.stage.GameExitStage;
import org.alrelor.forestheroes.util.Setting;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	static Stage menuButtons(GameHost host) {
		assertTrue(host.until(() -> host.screen() instanceof MenuScreen, 10));
		// bottomStage is private, so it is read by reflection.
		return (Stage) GameHost.get(host.screen(), "bottomStage");
	}

	static boolean logged(String mode) {
		return ShadowLog.getLogsForTag("ImaginecnApi").stream().anyMatch(l -> l.msg.startsWith(mode));
	}

	@Test
	public void menuSwitchesAndButtonsAndBack() {
		GameHost host = GameHost.start();
		Stage buttons = menuButtons(host);
		DataAssets assets = DataAssets.getAssets();

		// The music button is found by its up region; once music is off, it shows its down region.
		host.tap(buttons, assets.btn_google_up);
		assertFalse(Setting.musicEnabled);
		assertFalse(assets.mainMusic.isPlaying());
		assertNotNull(GameHost.centreOf(buttons, assets.btn_google_down));

		host.tap(buttons, assets.btn_music_sound_up);
		assertFalse(Setting.soundEnabled);

		host.tap(buttons, assets.btn_achievements);
		assertTrue(logged("MODE_GAME_CENTER_LEADERBIADRD_SHOW_ALL"));
		host.tap(buttons, assets.btn_rate);
		assertTrue(logged("MODE_IMAGINECN_RATE"));

		// Back on the menu finishes the activity.
		host.key(KeyEvent.KEYCODE_BACK);
		assertTrue(host.activity.isFinishing());
	}

	@Test
	public void exitDialogGoesBackOrExits() {
		GameHost host = GameHost.start();
		menuButtons(host);
		Screen menu = host.screen();
		GameExitStage dialog = new GameExitStage(host.game, (MenuScreen) menu);
		dialog.draw();
		// The dialog is built by hand, so it is made the input processor directly.
		Gdx.input.setInputProcessor(dialog);
		host.tap(dialog, DataAssets.getAssets().btn_no_up);
		assertTrue(host.screen() instanceof MenuScreen);
		assertNotSame(menu, host.screen());
		assertFalse(host.activity.isFinishing());

		// The No tap led to a new MenuScreen, so the dialog is made the input processor again
		// before the Yes tap.
		Gdx.input.setInputProcessor(dialog);
		host.tap(dialog, DataAssets.getAssets().btn_yes_up);
		assertTrue(host.activity.isFinishing());
	}

	@Test
	public void musicSwitchIsKeptAcrossLaunches() {
		GameHost first = GameHost.start();
		first.tap(menuButtons(first), DataAssets.getAssets().btn_google_up);

		// start() sets Setting.musicEnabled back to true, so the false read below comes from the
		// saved setting.
		GameHost again = GameHost.start();
		Stage buttons = menuButtons(again);
		assertFalse(Setting.musicEnabled);
		assertFalse(DataAssets.getAssets().mainMusic.isPlaying());
		assertNotNull(GameHost.centreOf(buttons, DataAssets.getAssets().btn_google_down));
	}
}
