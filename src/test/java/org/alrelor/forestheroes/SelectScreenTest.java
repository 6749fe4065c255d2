/*
 * Walks through the level-select screen from the menu: the stars shown per level, taps on locked
 * and open levels, turning pages by dragging, and both ways back to the menu. Levels are looked up
 * by their place in levelsGroup and tapped at their centre in stage coordinates.
 */
package org.alrelor.forestheroes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.alrelor.forestheroes.actor.Guanka;
import org.alrelor.forestheroes.data.DataAssets;
import org.alrelor.forestheroes.data.GameSave;
import org.alrelor.forestheroes.screen.MenuScreen;
import org.alrelor.forestheroes.screen.PlayScreen;
import org.alrelor.forestheroes.screen.SelectScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectScreenTest {

	static SelectScreen openFromMenu(GameHost host) {
		host.tap(MenuTest.menuButtons(host), DataAssets.getAssets().btn_start);
		// One frame lets the screen change happen before host.screen() is read.
		host.frame();
		return (SelectScreen) host.screen();
	}

	static Guanka level(SelectScreen select, int level) {
		// Level n is child n - 1 of levelsGroup.
		return (Guanka) ((Group) GameHost.get(select, "levelsGroup")).getChildren().get(level - 1);
	}

	static Vector2 centre(Actor actor) {
		return actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
	}

	@Test
	public void levelSelectOpensUnlockedLevelsAndTurnsPages() {
		GameHost host = GameHost.start();
		host.until(() -> host.screen() instanceof MenuScreen, 10);
		// Levels up to 3 are open and level 1 has 2 stars. An open level without stars shows 0,
		// and a locked level shows -1.
		GameSave.setLevelLock(3);
		GameSave.setStarNum(1, 2);
		SelectScreen select = openFromMenu(host);
		assertEquals(2, level(select, 1).getStarNum());
		assertEquals(0, level(select, 3).getStarNum());
		assertEquals(-1, level(select, 4).getStarNum());

		// Tapping locked level 4 leaves the select screen in place.
		host.tap(centre(level(select, 4)));
		assertTrue(host.screen() instanceof SelectScreen);

		// A 400-pixel swipe left turns to page 1 and slides the group a full 800 to x = -800. The
		// swipe back returns to page 0.
		host.drag(600, 600, 200, 600);
		host.play(0.5f);
		assertEquals(1, GameHost.get(select, "page"));
		assertEquals(-800, ((Group) GameHost.get(select, "levelsGroup")).getX(), 0.1);
		host.drag(200, 600, 600, 600);
		host.play(0.5f);
		assertEquals(0, GameHost.get(select, "page"));

		host.key(KeyEvent.KEYCODE_BACK);
		assertTrue(host.screen() instanceof MenuScreen);
		select = openFromMenu(host);
		host.tap((Stage) GameHost.get(select, "stage"), DataAssets.getAssets().btn_shouye);
		assertTrue(host.screen() instanceof MenuScreen);

		select = openFromMenu(host);
		// Tapping an open level starts play at that level.
		host.tap(centre(level(select, 3)));
		assertEquals(3, ((PlayScreen) host.screen()).getLevel());
	}
}
