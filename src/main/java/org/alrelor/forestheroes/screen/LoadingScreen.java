/*
 * Shows a loading view while assets load, then moves on to the main screen. show() builds a
 * background stage and a foreground stage holding four images. render() draws both each frame and
 * polls DataAssets until loading reports done. It then starts data initialisation, asks MainGame
 * to set up ads and schedules a one-shot timer task that switches screens. dispose() frees the
 * textures and stages that show() created.
 */
package org.alrelor.forestheroes.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;

import org.alrelor.forestheroes.data.DataAssets;
import org.alrelor.forestheroes.data.GameData;
import org.alrelor.forestheroes.game.MainGame;

public class LoadingScreen extends BaseScreen implements Screen,InputProcessor {

	private Stage stage,bgstage;
	/**
	 * Set on the first frame that loading reports complete, so the follow-up steps run once even
	 * though update() is still polled every frame.
	 */
	private boolean openTask = false;

	public LoadingScreen(MainGame game) {
		super(game);
	}

	@Override
	public void dispose() {
		// The four textures made in initUi are not freed by disposing their stages.
		for (Stage owner : new Stage[] { stage, bgstage }) {
			for (Actor actor : owner.getActors()) {
				((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion().getTexture().dispose();
			}
		}
		stage.dispose();
		bgstage.dispose();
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
		
		bgstage.act(delta);
		bgstage.draw();
		
		stage.act(delta);
		stage.draw();
		if (DataAssets.getAssets().update() && !openTask) {
			DataAssets.getAssets().startInitAllData();
			mGame.initAdsUtil();
			// The Timer delay is in seconds: with delayTime 1, the main screen appears about one
			// second after loading finishes.
			Timer.schedule(task, delayTime);
			openTask = true;
		}

	}

	private int delayTime = 1;
	private Timer.Task task = new Timer.Task() {
		@Override
		public void run() {
			ScreenManager.toMainScreen(mGame);
		}
	};

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void resume() {
		
	}

	@Override
	public void show() {
		// Keeps the Android back key from reaching the system while loading.
		Gdx.input.setCatchBackKey(true);
		// The stages must exist before initUi adds actors to them and before render runs;
		// setScreen calls show() ahead of the first render.
		bgstage = new Stage(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT, false);
		stage = new Stage(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT, false);
		initUi();
		Gdx.input.setInputProcessor(this);
	}

	private void initUi() {
		Image bg_image = new Image(new Texture(Gdx.files.internal("pic/loading1.png")));
		bg_image.setPosition(270, 720);
		bgstage.addActor(bg_image);

        Image font = new Image(new Texture(Gdx.files.internal("pic/loading2.png")));
        font.setPosition(240, 500);
        stage.addActor(font);

		Image bg_progress = new Image(new Texture(Gdx.files.internal("pic/load_progress.png")));
		bg_progress.setPosition((GameData.DEF_SIZE_WIDTH - bg_progress.getWidth()) / 2, 580);
		stage.addActor(bg_progress);

		Image bg_progress2 = new Image(new Texture(Gdx.files.internal("pic/load_progress2.png")));
		bg_progress2.setPosition((GameData.DEF_SIZE_WIDTH - bg_progress2.getWidth()) / 2, 583);
		// The bar overlay starts at 10% width and scales linearly to full width over 4 seconds,
		// e.g. 0.55 at 2 seconds. This timing is fixed and not tied to real load progress. With
		// the default origin at the image's left edge, the bar grows rightward.
		bg_progress2.setScaleX(0.1f);
		stage.addActor(bg_progress2);
		bg_progress2.addAction(Actions.scaleTo(1, 1, 4));

	}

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

}
