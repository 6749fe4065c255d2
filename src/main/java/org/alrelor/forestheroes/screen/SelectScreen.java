/*
 * Builds one stage holding the background, the level buttons laid six pages wide, the page dots
 * and a home button, then opens on the page of the highest unlocked level. Input goes through a
 * multiplexer, the stage's actors first and then this screen's own touch methods. Those measure
 * the sideways drag between touchDown and touchUp, and either turn the page or start the tapped
 * level. showPage is the one place that changes the page.
 */
package org.alrelor.forestheroes.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.alrelor.forestheroes.actor.Guanka;
import org.alrelor.forestheroes.data.DataAssets;
import org.alrelor.forestheroes.data.GameData;
import org.alrelor.forestheroes.data.GameSave;
import org.alrelor.forestheroes.game.MainGame;
import org.alrelor.forestheroes.util.MClickListener;

/**
 * Level select: the 120 levels, 20 to a page, open up to the unlocked level. A tap on an open
 * level starts it, a sideways drag turns the page.
 */
public class SelectScreen extends BaseScreen implements Screen, InputProcessor {

	private static final int LEVEL_COUNT = 120;
	private static final int COLUMNS = 4, ROWS = 5;
	private static final int PAGE_SIZE = COLUMNS * ROWS;
	/**
	 * 120 / 20 gives 6 pages.
	 */
	private static final int PAGE_COUNT = LEVEL_COUNT / PAGE_SIZE;
	/**
	 * In stage units, because touchUp compares stage coordinates.
	 */
	private static final int DRAG_TO_TURN = 60;

	private Stage stage;
	private Group levelsGroup;
	private Image[] dots;
	private int page;
	private int downX;

	public SelectScreen(MainGame game) {
		super(game);
	}

	@Override
	public void show() {
		// Lets the back key reach keyDown instead of leaving the activity.
		Gdx.input.setCatchBackKey(true);
		stage = new Stage(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT, true);
		stage.addActor(new Image(DataAssets.getAssets().bg_menu));
		// Levels and dots must exist before showPage below moves the group and sets the dots.
		initLevels();
		initDots();
		initHome();
		InputMultiplexer multiplexer = new InputMultiplexer();
		multiplexer.addProcessor(stage);
		multiplexer.addProcessor(this);
		Gdx.input.setInputProcessor(multiplexer);
		// With level 21 unlocked this opens page (21 - 1) / 20 = 1; with level 20 it opens page 0.
		showPage((GameSave.getLevelLock() - 1) / PAGE_SIZE);
	}

	private void initLevels() {
		levelsGroup = new Group();
		int levelLock = GameSave.getLevelLock();
		for (int level = 1; level <= LEVEL_COUNT; level++) {
			int index = (level - 1) % PAGE_SIZE;
			Guanka guanka = new Guanka(String.valueOf(level));
			// Pages sit one screen width apart. For level 27 the index is 6, so x = DEF_SIZE_WIDTH
			// + 25 + 2 * 185 and y = 960 - 1 * 200 = 760.
			guanka.setPosition(((level - 1) / PAGE_SIZE) * GameData.DEF_SIZE_WIDTH + 25 + (index % COLUMNS) * 185,
					960 - (index / COLUMNS) * 200);
			// Only unlocked levels get their saved stars; touchUp opens a level only when its star
			// count is 0 or more.
			if (level <= levelLock) {
				guanka.setStarNum(GameSave.getStarNum(level));
			}
			levelsGroup.addActor(guanka);
		}
		stage.addActor(levelsGroup);
	}

	private void initDots() {
		dots = new Image[PAGE_COUNT];
		for (int i = 0; i < PAGE_COUNT; i++) {
			dots[i] = new Image(DataAssets.getAssets().dot2);
			// Centres the dots on x 400: with 6 pages they run from 280 to 480, 40 apart.
			dots[i].setPosition(400 - PAGE_COUNT * 20 + i * 40, 80);
			stage.addActor(dots[i]);
		}
	}

	private void initHome() {
		Image home = new Image(DataAssets.getAssets().btn_shouye);
		home.setPosition(20, GameData.DEF_SIZE_HEIGHT - home.getHeight() - 20);
		home.addListener(new MClickListener(home) {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				ScreenManager.toMainScreen(mGame);
			}
		});
		stage.addActor(home);
	}

	/** Slides to the page and marks it with dot1 among the dot2 markers. */
	private void showPage(int newPage) {
		// Clamps to 0 to 5, so a drag past the first or last page stays put.
		page = Math.max(0, Math.min(PAGE_COUNT - 1, newPage));
		// Page p is shown by moving the group p screen widths left over 0.3 s.
		levelsGroup.addAction(Actions.moveTo(-page * GameData.DEF_SIZE_WIDTH, 0, 0.3f));
		for (int i = 0; i < PAGE_COUNT; i++) {
			dots[i].setDrawable(new TextureRegionDrawable(i == page ? DataAssets.getAssets().dot1
					: DataAssets.getAssets().dot2));
		}
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void dispose() {
		// No stage exists if show never ran.
		if (stage != null) stage.dispose();
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Keys.BACK) {
			ScreenManager.toMainScreen(mGame);
		}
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
		// Only x, in screen pixels, is kept; touchUp converts it to stage units.
		downX = screenX;
		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	/** A drag turns the page; a tap on an open level starts it, a locked one does nothing. */
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		Vector2 touch = stage.screenToStageCoordinates(new Vector2(screenX, screenY));
		// Both points go through the same conversion with the same y, so dx is the stage distance
		// moved, and it is positive when the finger moved left. From stage x 500 to 400, dx is
		// 100, which is over 60, so the next page shows.
		float dx = stage.screenToStageCoordinates(new Vector2(downX, screenY)).x - touch.x;
		if (Math.abs(dx) > DRAG_TO_TURN) {
			showPage(dx > 0 ? page + 1 : page - 1);
			return true;
		}
		Actor hit = stage.hit(touch.x, touch.y, true);
		if (hit instanceof Guanka && ((Guanka) hit).getStarNum() >= 0) {
			// The level number is the label text given in initLevels.
			ScreenManager.toPlayScreen(mGame, Integer.parseInt(((Guanka) hit).getLevelNum()));
		}
		return true;
	}
}
