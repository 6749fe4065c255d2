/*
 * Builds the main menu from already-loaded DataAssets regions: a background stage, and a front
 * stage with the title, a pulsing start button and four round buttons. show() must run initStage
 * first, because initBG and initBottomStage add actors to those stages. Input goes through a
 * multiplexer that puts a stage ahead of this screen, so button listeners see touches first and
 * unhandled keys reach keyDown. STATUS selects which stages render() draws and which processors
 * updateStatus installs.
 */
package org.alrelor.forestheroes.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.imaginecn.manager.ImaginecnApi;

import org.alrelor.forestheroes.data.DataAssets;
import org.alrelor.forestheroes.data.GameData;
import org.alrelor.forestheroes.game.MainGame;
import org.alrelor.forestheroes.stage.GameAlertBgStage;
import org.alrelor.forestheroes.util.MClickListener;
import org.alrelor.forestheroes.util.Setting;

public class MenuScreen extends BaseScreen implements Screen, InputProcessor{

	private static final int STATUS_CLEAR = 3;
	/**
	 * stageDispose and stageRender skip null stages, so any stage left unset is neither drawn nor
	 * disposed.
	 */
	private Stage bottomStage, bgLevelsStage, gameBgStage,gameAlertBgStage, scoreClearStage;
	/**
	 * These are the STATUS values handled by updateStatus and keyDown; STATUS starts at
	 * STATUS_IDEN (2).
	 */
	public final int STATUS_IDEN = 2, STATUS_EXIT = 1;
	public int STATUS = STATUS_IDEN;

	public MenuScreen(MainGame game) {
		super(game);
	}

	@Override
	public void dispose() {
		stageDispose(bottomStage);
		stageDispose(bgLevelsStage);
		stageDispose(gameBgStage);
		stageDispose(gameAlertBgStage);
		stageDispose(scoreClearStage);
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
		// Drawing order sets layering: the background stage goes first, the buttons over it, and
		// the STATUS_CLEAR overlays last, so they cover both.
		stageRender(bgLevelsStage, delta);
		stageRender(bottomStage, delta);
		if(STATUS == STATUS_CLEAR){
			stageRender(gameAlertBgStage, delta);
			stageRender(scoreClearStage, delta);
		}
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void resume() {

	}

	@Override
	public void show() {
		Gdx.input.setCatchBackKey(true);
		initStage();
		initBG();
		initBottomStage();
		// bottomStage is added first, so its buttons get touches before this screen; this screen
		// sits last to catch the back key.
		InputMultiplexer multiplexer = new InputMultiplexer();
		multiplexer.addProcessor(bottomStage);
		multiplexer.addProcessor(this);
	    updateStatus(STATUS_IDEN);
		Gdx.input.setInputProcessor(multiplexer);
	}

	Image startBtn;
	private void initBottomStage() {
		// Pressing the button hides it at once (alpha 0 and invisible), and releasing it switches
		// to the select screen.
		startBtn = new Image(DataAssets.getAssets().btn_start);
		startBtn.setPosition((GameData.DEF_SIZE_WIDTH - startBtn.getWidth()) / 2, 560);
		startBtn.addListener(new MClickListener(startBtn){
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				ScreenManager.toSelectScreen(mGame);
				super.touchUp(event, x, y, pointer, button);
			};
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				startBtn.addAction(Actions.alpha(0));
				startBtn.setVisible(false);
				return super.touchDown(event, x, y, pointer, button);
			};
		});
		bottomStage.addActor(startBtn);
		
		// With the origin at the centre, the pulse scales around the button's middle instead of
		// its bottom-left corner. Each cycle grows to 1.1 over 1 second and shrinks to 0.8 over 1
		// second, repeating every 2 seconds.
		startBtn.setOrigin(startBtn.getWidth()*.5f, startBtn.getHeight()*.5f);
		startBtn.addAction(Actions.forever(
				Actions.sequence(
				Actions.scaleTo(1.1f, 1.1f, 1),
				Actions.scaleTo(0.8f, 0.8f, 1))));
		
		final TextureRegionDrawable musicDisableDrawable = new TextureRegionDrawable(DataAssets.getAssets().btn_google_up);
		final TextureRegionDrawable musicEnableDrawable = new TextureRegionDrawable(DataAssets.getAssets().btn_google_down);
		// The start image follows the saved setting: musicEnabled true shows the btn_google_up
		// region, false shows btn_google_down.
		final Image musicImage = new Image(Setting.musicEnabled ? musicDisableDrawable:musicEnableDrawable);
		// The four round buttons share y 230.4 and sit 170 units apart, at x 80, 250, 420 and 590.
		musicImage.setPosition(80, 230.4f);
		bottomStage.addActor(musicImage);
        musicImage.addListener(new MClickListener(musicImage){
        	@Override
        	public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
        		return super.touchDown(event, x, y, pointer, button);
        	}
        	// Flips and saves the music setting, then either plays or stops mainMusic and swaps
        	// the drawable so the image matches the new state.
        	public void touchUp(InputEvent event, float x, float y, int pointer,int button) {
        		super.touchUp(event, x, y, pointer, button);
        		Setting.musicEnabled = !Setting.musicEnabled;
        		Setting.save();
                if(Setting.musicEnabled){
                    DataAssets.getAssets().playMusic(DataAssets.getAssets().mainMusic);
                    musicImage.setDrawable(musicDisableDrawable);
        		}
                else{
                	DataAssets.stopMusic(DataAssets.getAssets().mainMusic);
                    musicImage.setDrawable(musicEnableDrawable);
                }
        	}
        });
 
        final TextureRegionDrawable soundDisableDrawable = new TextureRegionDrawable(DataAssets.getAssets().btn_music_sound_up);
        final TextureRegionDrawable soundEnableDrawable = new TextureRegionDrawable(DataAssets.getAssets().btn_music_sound_down);
        final Image soundImage = new Image(Setting.soundEnabled ? soundDisableDrawable:soundEnableDrawable);
        soundImage.setPosition(250, 230.4f);
        bottomStage.addActor(soundImage);
        soundImage.addListener(new MClickListener(soundImage){
        	@Override
        	public boolean touchDown(InputEvent event, float x, float y,
        			int pointer, int button) {
        		return super.touchDown(event, x, y, pointer, button);
        	}
        	// Flips the sound setting and swaps the drawable to match it.
        	public void touchUp(InputEvent event, float x, float y, int pointer,
        			int button) {
        		soundImage.scale(-0.1f);
        		Setting.soundEnabled = !Setting.soundEnabled;
                if(Setting.soundEnabled){
                	soundImage.setDrawable(soundDisableDrawable);
        		}
                else{
                	soundImage.setDrawable(soundEnableDrawable);
                }
        		super.touchUp(event, x, y, pointer, button);
        	}
        });
        
        Image btn_ach = new Image(DataAssets.getAssets().btn_achievements);
		btn_ach.setPosition(420, 230.4f);
		bottomStage.addActor(btn_ach);
        btn_ach.addListener(new MClickListener(btn_ach){
        	@Override
        	public boolean touchDown(InputEvent event, float x, float y,
        			int pointer, int button) {
        		return super.touchDown(event, x, y, pointer, button);
        	}
        	public void touchUp(InputEvent event, float x, float y, int pointer,int button) {
        		// Asks ImaginecnApi to show the full leaderboard, passing an empty string and 0L.
        		ImaginecnApi.onApi(ImaginecnApi.Imaginecn_Enum.MODE_GAME_CENTER_LEADERBIADRD_SHOW_ALL, "", 0L);
        		super.touchUp(event, x, y, pointer, button);
 
        	}
        });
        
        /**
         * Rate
         */
        Image btn_rate = new Image(DataAssets.getAssets().btn_rate);
		btn_rate.setPosition(590, 230.4f);
		bottomStage.addActor(btn_rate);
        btn_rate.addListener(new MClickListener(btn_rate){
        	@Override
        	public boolean touchDown(InputEvent event, float x, float y,
        			int pointer, int button) {
        		return super.touchDown(event, x, y, pointer, button);
        	}
        	public void touchUp(InputEvent event, float x, float y, int pointer,int button) {
        	   
        		ImaginecnApi.onApi(ImaginecnApi.Imaginecn_Enum.MODE_IMAGINECN_RATE, "", 0L);
        		super.touchUp(event, x, y, pointer, button);
 
        	}
        });
        
	}
	
	/**
	 * The background goes on its own stage at the origin. The title is centred horizontally on
	 * bottomStage, with its top edge 50 units below the top of the virtual screen.
	 */
	private void initBG(){
		Image background = new Image(DataAssets.getAssets().bg_menu);
		background.setPosition(0, 0);
		bgLevelsStage.addActor(background);
		
		Image menu_topic = new Image(DataAssets.getAssets().menu_topic);
		menu_topic.setPosition((GameData.DEF_SIZE_WIDTH - menu_topic.getWidth()) / 2, GameData.DEF_SIZE_HEIGHT - menu_topic.getHeight() - 50);
		bottomStage.addActor(menu_topic);
	}
	
	/**
	 * All stages use the GameData virtual size. The third argument is keepAspectRatio in this
	 * Stage constructor, and only bottomStage passes true.
	 */
	private void initStage(){
	    bgLevelsStage = new Stage(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT, false);
		bottomStage = new Stage(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT, true);
		gameAlertBgStage = new GameAlertBgStage();
	}

	private void stageDispose(Stage stage) {
		if(stage != null) stage.dispose();
	}

	private void stageRender(Stage stage, float act) {
		if(stage !=null){
			stage.act(act);
			stage.draw();
		}
	}

	@Override
	public boolean keyDown(int keycode) {
		// Back while STATUS is STATUS_IDEN goes through updateStatus(STATUS_EXIT), which hands
		// exit to ImaginecnApi. The method returns false either way.
		if (keycode == Keys.BACK) {
			if(STATUS==STATUS_IDEN){
				updateStatus(STATUS_EXIT);
			}
			else if(STATUS==STATUS_EXIT){
				ScreenManager.toMainScreen(mGame);
			}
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
	
	/**
	 * STATUS_EXIT only calls the exit API and leaves STATUS and input unchanged. STATUS_IDEN and
	 * STATUS_CLEAR store the new status and install a fresh multiplexer with that mode's stages in
	 * front and this screen last. Any other value is ignored.
	 */
	public void updateStatus(int sts){
		 switch (sts) {
		case STATUS_EXIT:
			ImaginecnApi.onApi(ImaginecnApi.Imaginecn_Enum.MODE_IMAGINECN_EXIT,"",0L);
			break;
		case STATUS_IDEN:
			STATUS = sts;
			InputMultiplexer multiplexer = new InputMultiplexer();
			multiplexer.addProcessor(bottomStage);
			multiplexer.addProcessor(this);
			Gdx.input.setInputProcessor(multiplexer);
			
			break;
		case STATUS_CLEAR:
			STATUS = sts;
			InputMultiplexer multiplexer1 = new InputMultiplexer();
			multiplexer1.addProcessor(gameBgStage);
			multiplexer1.addProcessor(scoreClearStage);
			multiplexer1.addProcessor(this);
			Gdx.input.setInputProcessor(multiplexer1);
			break;
			
		default:
			break;
		}
	}

}
