/*
 * Builds the pause menu on an aspect-ratio-keeping stage: a pause caption, three stacked buttons
 * for menu, restart and continue, and sound and music toggles that read and write the shared
 * Setting flags. Each stacked button starts MoveUpAction(0, -1280) on the stage and only then,
 * through Actions.sequence, switches to the select screen, reopens the play screen for the stored
 * level, or returns PlayScreen to STATUS_PLAY. Construction also calls playMusic when music is
 * enabled and adds MoveDownAction(0, 0). show requests an interstitial once per instance.
 */
package org.alrelor.forestheroes.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.imaginecn.manager.ImaginecnApi;

import org.alrelor.forestheroes.actions.GameActions;
import org.alrelor.forestheroes.data.DataAssets;
import org.alrelor.forestheroes.data.GameData;
import org.alrelor.forestheroes.game.MainGame;
import org.alrelor.forestheroes.screen.PlayScreen;
import org.alrelor.forestheroes.screen.ScreenManager;
import org.alrelor.forestheroes.util.MClickListener;
import org.alrelor.forestheroes.util.Setting;

public class GamePauseStage extends Stage {
	Button button_menu, button_retry, button_resume;
	private PlayScreen playScreen;
	private MainGame mGame;
	boolean isFirstShow = true;
	/**
	 * Level handed to ScreenManager.toPlayScreen on restart; the listener reads this field when
	 * the runnable runs.
	 */
	int level;

	public GamePauseStage(MainGame game, PlayScreen playScreen,int level) {
		super(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT, true);
		mGame = game;
		this.playScreen = playScreen;
		this.level=level;
		initStage();
		initButton();
		addAction(GameActions.MoveDownAction(0, 0));
	}

	/**
	 * Empty; every actor is created in initButton.
	 */
	private void initStage() {
	}

	private void initButton() {
		Image pausefont = new Image(DataAssets.getAssets().pause_font);
		// The caption is centered horizontally at y 2330, above the button column.
		pausefont.setPosition((GameData.DEF_SIZE_WIDTH - pausefont.getWidth())/2,2330);
		addActor(pausefont);
		
		TextureRegionDrawable resumebg1Drawable = new TextureRegionDrawable(DataAssets.getAssets().pause_menu);
		// Up and down share one texture, so pressing does not change the button's look.
		TextureRegionDrawable resumebg2Drawable = new TextureRegionDrawable(DataAssets.getAssets().pause_menu);
		Button.ButtonStyle buttonStyle = new Button.ButtonStyle(resumebg1Drawable, resumebg2Drawable, resumebg1Drawable);
		button_menu = new Button(buttonStyle);
		// The three buttons are centered horizontally and stacked 200 apart: menu at 1680, restart
		// at 1880, continue at 2080.
		button_menu.setPosition((GameData.DEF_SIZE_WIDTH - button_menu.getWidth())/2, 1680);
		button_menu.addListener(new MClickListener(button_menu) {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// The select-screen switch runs inside the sequence, so it happens only after the
				// slide-up completes.
				addAction(Actions.sequence(GameActions.MoveUpAction(0, -1280), Actions.run(new Runnable() {
					@Override
					public void run() {
						ScreenManager.toSelectScreen(mGame);
					}
				})));
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		addActor(button_menu);

		TextureRegionDrawable resumebg1Drawable2 = new TextureRegionDrawable(DataAssets.getAssets().pause_restart);
		TextureRegionDrawable resumebg2Drawable2 = new TextureRegionDrawable(DataAssets.getAssets().pause_restart);
		Button.ButtonStyle buttonStyle2 = new Button.ButtonStyle(resumebg1Drawable2, resumebg2Drawable2, resumebg1Drawable2);
		button_retry = new Button(buttonStyle2);
		button_retry.setPosition((GameData.DEF_SIZE_WIDTH - button_retry.getWidth())/2, 1880);
		button_retry.addListener(new MClickListener(button_retry) {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				addAction(Actions.sequence(GameActions.MoveUpAction(0, -1280), Actions.run(new Runnable() {
					@Override
					public void run() {
						// Opens the play screen again with the level given to this stage,
						// restarting that level.
						ScreenManager.toPlayScreen(mGame,level);
					}
				})));
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		addActor(button_retry);

		TextureRegionDrawable resumebg1Drawable3 = new TextureRegionDrawable(DataAssets.getAssets().pause_continue);
		TextureRegionDrawable resumebg2Drawable3 = new TextureRegionDrawable(DataAssets.getAssets().pause_continue);
		Button.ButtonStyle buttonStyle3 = new Button.ButtonStyle(resumebg1Drawable3, resumebg2Drawable3, resumebg1Drawable3);
		button_resume = new Button(buttonStyle3);
		button_resume.setPosition((GameData.DEF_SIZE_WIDTH - button_resume.getWidth())/2, 2080);
		button_resume.addListener(new MClickListener(button_resume) {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				addAction(Actions.sequence(GameActions.MoveUpAction(0, -1280), Actions.run(new Runnable() {
					@Override
					public void run() {
						// Continue does not switch screens. After sliding out, it sets playScreen
						// to STATUS_PLAY.
						playScreen.updateStatus(playScreen.STATUS_PLAY);
					}
				})));
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		addActor(button_resume);

		TextureRegionDrawable soundDisableDrawable = new TextureRegionDrawable(DataAssets.getAssets().btn_sound_up);
		TextureRegionDrawable soundEnableDrawable = new TextureRegionDrawable(DataAssets.getAssets().btn_sound_down);
		// The sound image shows btn_sound_up while sound is enabled and btn_sound_down while it is
		// disabled; the listener keeps that pairing after each flip.
		final Image soundImage = new Image(Setting.soundEnabled ? soundDisableDrawable : soundEnableDrawable);
		soundImage.setPosition(150, 1510);
		soundImage.addListener(new MClickListener(soundImage) {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Flips on press and, unlike the music toggle, does not call Setting.save itself.
				Setting.soundEnabled = !Setting.soundEnabled;
				if (Setting.soundEnabled)
					soundImage.setDrawable(soundDisableDrawable);
				else
					soundImage.setDrawable(soundEnableDrawable);
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		addActor(soundImage);

		TextureRegionDrawable musicDisableDrawable = new TextureRegionDrawable(DataAssets.getAssets().btn_music_up);
		TextureRegionDrawable musicEnableDrawable = new TextureRegionDrawable(DataAssets.getAssets().btn_music_down);
		final Image musicImage = new Image(Setting.musicEnabled ? musicDisableDrawable : musicEnableDrawable);
		musicImage.setPosition(550, 1510);
		// Constructing the stage calls playMusic whenever music is enabled, independent of any
		// click.
		if (Setting.musicEnabled)
			DataAssets.getAssets().playMusic(DataAssets.getAssets().playMusic);
		musicImage.addListener(new MClickListener(musicImage) {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Music flips on release, after the base touchUp runs, and the new flag is saved
				// before the music is started or stopped.
				super.touchUp(event, x, y, pointer, button);
				Setting.musicEnabled = !Setting.musicEnabled;
				Setting.save();
				if (Setting.musicEnabled) {
					DataAssets.getAssets().playMusic(DataAssets.getAssets().playMusic);
					musicImage.setDrawable(musicDisableDrawable);
				} else {
					DataAssets.stopMusic(DataAssets.getAssets().playMusic);
					musicImage.setDrawable(musicEnableDrawable);
				}
			}
		});
		addActor(musicImage);
	}

	/**
	 * isFirstShow limits the interstitial to the first show call of each stage instance.
	 */
	public void show() {
		if (isFirstShow) {
			ImaginecnApi.onApi(ImaginecnApi.Imaginecn_Enum.MODE_ADMOB_INTERSTITIAL, "", 0L);
			isFirstShow = false;
		}
	}
}
