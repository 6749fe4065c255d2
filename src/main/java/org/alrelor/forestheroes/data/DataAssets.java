/*
 * Holds the game's one shared asset manager: it queues a texture atlas for loading, then wraps
 * named atlas regions, builds frame arrays, loads a bitmap font and opens sound effects and music
 * tracks directly from internal files. The order of calls matters: get the instance from
 * getAssets, call startToLoadAllData to queue the atlas, let the manager finish loading, then call
 * startInitAllData to fill the public fields. Screens read those public fields directly. The play
 * helpers check the global Setting flags, and dispose or initDataAssets release everything and
 * clear the singleton.
 */
package org.alrelor.forestheroes.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.alrelor.forestheroes.util.Setting;

public class DataAssets extends AssetManager {

	/**
	 * The shared instance, created on demand by getAssets and set back to null by dispose and
	 * initDataAssets.
	 */
	private static DataAssets _assets = null;

	/**
	 * The same key is used to queue the atlas and to fetch it, so both steps must see the same
	 * value.
	 */
	public static String GAME_PIC_PACK = "pic/ui.pack";
	
	/**
	 * Each region is null until initImageData wraps it from the atlas.
	 */
	public TextureRegion bgplay01,bgplay02,bg_menu,
	btn_menu,btn_restart,btn_next,btn_music_up,btn_music_down,btn_sound_up,btn_sound_down,
	menu_topic,top01,target,display,complete,dot1,dot2,selected,bg02,
	guanka_suo,guanka_open,guanka_star,btn_start,pause_font,failed,star,graystar,level_cleared,
	level_cleared_score,level_cleared_best_score,btn_achievements,btn_google_up,
	btn_google_down,btn_music_sound_up,btn_music_sound_down,btn_rate,btn_pause,btn_play,
	pause_continue,pause_menu,pause_restart,btn_shouye,bg_shandian,bg_alert,gou,
	bg_pingfen,btn_ok,btn_no,btn_no_up,btn_no_down,btn_yes_down,btn_yes_up,
	star_bg,fenzhitexiao,success,scorefont,youling,bg_play,paused,target_score,
	share_to_google;

	public TextureRegion red,blue,yellow,green,purple;
	
	
	/**
	 * Replaced on every getCandyRegion call, so it only holds the region returned most recently.
	 */
	public TextureRegion candyRegion;
	/**
	 * Frame lists, created empty by startToLoadAllData and filled by initImageData with 4, 9, 8 or
	 * 10 frames each.
	 */
	public Array<TextureRegion> texiaodaoju1,texiaodaoju3,texiaodaoju4,shandianAnima,clearAnima,helpAnima5;
	public Array<TextureRegion> winAnima,bombRemoveAnima;
	/**
	 * These are created with Gdx.audio rather than through the manager, so the manager does not
	 * unload them and dispose must release them one by one.
	 */
	public Sound clickSound,targetSound,popSound,baozhaSound,tongseSound,finishSound,successSound,overSound,
	giveSound ,completeTimeSound ,shandianSound,downSound;
	
	public Music mainMusic,playMusic;
	
	public TextureAtlas textureAtlas;
	public BitmapFont bitmapFont;
	
	
	
	
	/**
	 * The explicit null assignment covers the case where no instance exists yet; dispose already
	 * clears the field otherwise.
	 */
	public static void initDataAssets(){
		
		if(_assets !=null){
			_assets.dispose();
		}
		_assets = null;
		
	}
	
	/**
	 * After a dispose this returns a new manager with nothing queued or loaded, so the whole load
	 * sequence must run again before the fields can be used.
	 */
	public static DataAssets getAssets(){
		if(_assets == null){
			_assets =  new DataAssets();
		}
		
		return _assets;
	}
	
	/**
	 * Unloads every queued or loaded asset and disposes the manager, the font, the sounds and the
	 * music built directly. It then clears the singleton so a later getAssets call returns a new
	 * manager rather than the disposed one.
	 */
	@Override
	public synchronized void dispose() {
		clear();
		super.dispose();
		// The font, sounds and music are null until startInitAllData has run, hence the null check
		// before each dispose.
		for (Disposable disposable : new Disposable[] { bitmapFont, clickSound, targetSound, popSound, baozhaSound,
				tongseSound, finishSound, successSound, overSound, giveSound, completeTimeSound, shandianSound,
				downSound, mainMusic, playMusic }) {
			if (disposable != null) {
				disposable.dispose();
			}
		}
		
		_assets = null;
	}
	
	/**
	 * This only queues the atlas; it loads when the manager's update or finishLoading runs. The
	 * frame arrays are recreated here, so any code still holding an earlier array keeps the old,
	 * separate list.
	 */
	public void startToLoadAllData(){
		// Goes through the singleton field rather than this, so the call must be made on the
		// instance returned by getAssets.
		_assets.load(GAME_PIC_PACK, TextureAtlas.class);
		texiaodaoju1 = new Array<TextureRegion>();
		texiaodaoju3 = new Array<TextureRegion>();
		texiaodaoju4 = new Array<TextureRegion>();
		shandianAnima = new Array<TextureRegion>();
		clearAnima = new Array<TextureRegion>();
		helpAnima5 = new Array<TextureRegion>();
		
		winAnima = new Array<TextureRegion>();
		bombRemoveAnima = new Array<TextureRegion>();
	}

	/**
	 * The atlas must be fully loaded first, because the manager's get throws for an asset that has
	 * not finished loading.
	 */
	public void startInitAllData() {
		if(_assets!=null){
			initImageData();
			initSoundData();
		}
	}
	/**
	 * All fourteen files are opened on every call. mainMusic and playMusic must exist before
	 * playMusic or checkIsPlaying is called.
	 */
	private void initSoundData() {
		clickSound =  Gdx.audio.newSound(Gdx.files.internal("se/clicksound.ogg"));
		targetSound = Gdx.audio.newSound(Gdx.files.internal("se/target.ogg"));
		popSound = Gdx.audio.newSound(Gdx.files.internal("se/newpop.ogg"));
		baozhaSound = Gdx.audio.newSound(Gdx.files.internal("se/baozha.ogg"));
		tongseSound = Gdx.audio.newSound(Gdx.files.internal("se/tongse.ogg"));
		finishSound =  Gdx.audio.newSound(Gdx.files.internal("se/finish.ogg"));
		successSound =  Gdx.audio.newSound(Gdx.files.internal("se/success.ogg"));
		overSound =  Gdx.audio.newSound(Gdx.files.internal("se/lose.ogg"));
		giveSound =  Gdx.audio.newSound(Gdx.files.internal("se/giveSound.ogg"));
		completeTimeSound =  Gdx.audio.newSound(Gdx.files.internal("se/completeTime.ogg"));
		shandianSound = Gdx.audio.newSound(Gdx.files.internal("se/shandian.ogg"));
		downSound = Gdx.audio.newSound(Gdx.files.internal("se/down.ogg"));
		mainMusic = Gdx.audio.newMusic(Gdx.files.internal("se/mainMusic.ogg"));
		playMusic = Gdx.audio.newMusic(Gdx.files.internal("se/playMusic.ogg"));
	}
	
	/**
	 * A static shortcut that plays the click effect on the shared instance and follows the sound
	 * setting.
	 */
	public static void playSoundClick(){
		playSound(getAssets().clickSound);
	}
	
	private void initImageData() {
		
		
		// Throws if the atlas is still loading, which is why startInitAllData must wait for the
		// manager to finish.
		textureAtlas = _assets.get(GAME_PIC_PACK);
		
		// Loaded directly rather than through the manager, so dispose has to release it
		// explicitly.
		bitmapFont = new BitmapFont(Gdx.files.internal("font/guanka_font.fnt"));
		
		// findRegion returns null for an unknown name, and wrapping null throws here, so every
		// name below must exist in the atlas. Several fields differ from their region names:
		// failed is "gameover", btn_pause is "pause", selected is "selete".
		bgplay01 = new TextureRegion(textureAtlas.findRegion("bg_play01"));
		bgplay02 = new TextureRegion(textureAtlas.findRegion("bg_play02"));
		bg_menu = new TextureRegion(textureAtlas.findRegion("bg_menu"));
		
		menu_topic = new TextureRegion(textureAtlas.findRegion("menu_topic"));
		top01 = new TextureRegion(textureAtlas.findRegion("top01"));
		display = new TextureRegion(textureAtlas.findRegion("display"));
		
		complete = new TextureRegion(textureAtlas.findRegion("complete"));
		share_to_google = new TextureRegion(textureAtlas.findRegion("share_to_google"));
		
		dot1 = new TextureRegion(textureAtlas.findRegion("dot1"));
		dot2 = new TextureRegion(textureAtlas.findRegion("dot2"));
		guanka_suo = new TextureRegion(textureAtlas.findRegion("guanka_suo"));
		guanka_open = new TextureRegion(textureAtlas.findRegion("guanka_open"));
		guanka_star = new TextureRegion(textureAtlas.findRegion("guanka_star"));
		
		btn_next = new TextureRegion(textureAtlas.findRegion("btn_next"));
		btn_menu = new TextureRegion(textureAtlas.findRegion("btn_menu"));
		btn_restart = new TextureRegion(textureAtlas.findRegion("btn_restart"));
		btn_music_up = new TextureRegion(textureAtlas.findRegion("btn_music"));
		btn_music_down = new TextureRegion(textureAtlas.findRegion("btn_music2"));
		btn_sound_up = new TextureRegion(textureAtlas.findRegion("btn_sound"));
		btn_sound_down = new TextureRegion(textureAtlas.findRegion("btn_sound2"));
		
		btn_start = new TextureRegion(textureAtlas.findRegion("btn_start"));
		pause_font = new TextureRegion(textureAtlas.findRegion("pause_font"));
		failed = new TextureRegion(textureAtlas.findRegion("gameover"));
		star = new TextureRegion(textureAtlas.findRegion("star"));
		graystar = new TextureRegion(textureAtlas.findRegion("graystar"));
		star_bg = new TextureRegion(textureAtlas.findRegion("star_bg"));
		bg02 = new TextureRegion(textureAtlas.findRegion("bg02"));
		youling = new TextureRegion(textureAtlas.findRegion("youling"));
		
		
		btn_achievements = new TextureRegion(textureAtlas.findRegion("btn_achievements"));
		btn_google_up = new TextureRegion(textureAtlas.findRegion("btn_google"));
		btn_google_down = new TextureRegion(textureAtlas.findRegion("btn_google2"));
		btn_music_sound_up = new TextureRegion(textureAtlas.findRegion("btn_music_sound_up"));
		btn_music_sound_down = new TextureRegion(textureAtlas.findRegion("btn_music_sound_down"));
		btn_rate = new TextureRegion(textureAtlas.findRegion("btn_rate"));
		btn_pause = new TextureRegion(textureAtlas.findRegion("pause"));
		btn_play = new TextureRegion(textureAtlas.findRegion("btn_play"));
		
		pause_continue = new TextureRegion(textureAtlas.findRegion("pause_continue"));
		pause_menu = new TextureRegion(textureAtlas.findRegion("pause_menu"));
		pause_restart = new TextureRegion(textureAtlas.findRegion("pause_restart"));
		btn_shouye = new TextureRegion(textureAtlas.findRegion("btn_shouye"));
		bg_shandian = new TextureRegion(textureAtlas.findRegion("bg_shandian"));
		bg_alert = new TextureRegion(textureAtlas.findRegion("bg_alert"));
		gou = new TextureRegion(textureAtlas.findRegion("gou"));
		
		bg_pingfen = new TextureRegion(textureAtlas.findRegion("bg_pingfen"));
		btn_ok = new TextureRegion(textureAtlas.findRegion("btn_ok"));
		btn_no = new TextureRegion(textureAtlas.findRegion("btn_no"));
		btn_yes_up = new TextureRegion(textureAtlas.findRegion("btn_yes_up"));
		btn_yes_down = new TextureRegion(textureAtlas.findRegion("btn_yes_down"));
		btn_no_up = new TextureRegion(textureAtlas.findRegion("btn_no_up"));
		btn_no_down = new TextureRegion(textureAtlas.findRegion("btn_no_down"));
		
		fenzhitexiao = new  TextureRegion(textureAtlas.findRegion("fenzhitexiao"));
		success = new  TextureRegion(textureAtlas.findRegion("success"));
		scorefont = new  TextureRegion(textureAtlas.findRegion("score"));
		selected = new TextureRegion(textureAtlas.findRegion("selete"));
		
		red = new TextureRegion(textureAtlas.findRegion("red"));
		blue = new TextureRegion(textureAtlas.findRegion("blue"));
		yellow = new TextureRegion(textureAtlas.findRegion("yellow"));
		green = new TextureRegion(textureAtlas.findRegion("green"));
		purple = new TextureRegion(textureAtlas.findRegion("purple"));
		
		
		// Frame names are the prefix followed by 1 up to the count, for example "jiantou1" to
		// "jiantou4".
		addAnimaToArray(texiaodaoju1, textureAtlas,4,"jiantou");
		addAnimaToArray(texiaodaoju4, textureAtlas,4,"shujiantou");
		addAnimaToArray(texiaodaoju3, textureAtlas,9,"jiuge");
		addAnimaToArray(shandianAnima, textureAtlas,8,"shandian");
		addAnimaToArray(clearAnima, textureAtlas,4,"clear");
		addAnimaToArray(helpAnima5, textureAtlas,4,"bg_help");
		
		
		addAnimaToArray(winAnima, textureAtlas,4,"win");
		addAnimaToArray(bombRemoveAnima, textureAtlas,10,"bombremove");
	}

	/**
	 * The region name is "jelly0" followed by the number: type 3 gives "jelly03", and type 12
	 * gives "jelly012". Each call wraps a new region.
	 */
	public TextureRegion getCandyRegion(int type) {
		candyRegion =  new TextureRegion(textureAtlas.findRegion("jelly0"+type));
		return candyRegion;
	}

	private void addAnimaToArray(Array<TextureRegion> array,
			TextureAtlas atlas, int size, String prefixName) {
		// Clearing first means a repeated load replaces the frames rather than adding a second
		// copy.
		array.clear();
		// Indexes run from 1 through size inclusive; a size of 0 leaves the array empty.
		for (int i = 1; i <= size; i++) {
			array.add(new TextureRegion(textureAtlas.findRegion(prefixName+i)));
		}
	}
	
	/**
	 * When music is disabled nothing happens at all, so tracks that are already playing are left
	 * running.
	 */
	public void playMusic(Music music){
		
		if(Setting.musicEnabled){
			List<Music> list = checkIsPlaying();
			if(list.size() >0){
				for(Music musicTemp :list){
					// The requested track is skipped so that, if it is already playing, it carries
					// on instead of restarting.
					if(musicTemp != music){
						musicTemp.stop();
					}
				}
			}
			music.play();
			// Looping is set right after play starts, so every track started here repeats until
			// stopped.
			music.setLooping(true);
					
		}
	}
	
	/**
	 * Checks only playMusic and mainMusic. Both must already exist, so initSoundData has to have run.
	 */
	private List<Music> checkIsPlaying(){
		// A new list on each call, holding zero, one or both tracks.
		List<Music> list = new ArrayList<Music>();
		if(playMusic.isPlaying()){
			list.add(playMusic);
		}
		
		if(mainMusic.isPlaying()){
			list.add(mainMusic);
		}
		return list;
	}
	
	/**
	 * Only stops a track that is playing; an idle track is left unchanged.
	 */
	public static void stopMusic(Music music){
		if(music.isPlaying()){
			music.stop();
		}
	}

	public static void playSound(Sound sound){
		if(Setting.soundEnabled){
			// Volume 1.0 is full volume.
			sound.play(1.0f);
		}
	}
}
