/*
 * Stores player progress in a private Android preferences file called "game_save_data", saving
 * every value as a Base64-encoded string. Each getter reads a key, decodes it and parses a number,
 * and falls back to a default when the key is missing or cannot be parsed. The star and unlock
 * setters first read the stored value and only ever raise it. All methods are static and use one
 * shared instance, so initGameSave must run before any of them and again after dispose.
 */
package org.alrelor.forestheroes.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

public class GameSave {
	
	private static GameSave gameSave;
	private static String TAG = "GAME SAVE";
	/**
	 * Key suffixes; only level is used below, in getLevelAnchor.
	 */
	private String level_last = "_l_l";
	private String level = "_l";
	private String level_best = "_l_b";
	
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;
	
	/**
	 * A null context is logged and then this app's own process is killed.
	 */
	private GameSave(Context context){
		
		if (context == null) {
			Log.e(TAG, "Context is null.");
			Process.killProcess(Process.myPid());
		}
		sharedPreferences = context.getSharedPreferences("game_save_data", Context.MODE_PRIVATE);
		// One editor is created here and reused for every write and for clearAllData.
		editor = sharedPreferences.edit();
	}
	
	public static void initGameSave(Context context){
		
	  gameSave = new GameSave(context);
	}
	
	
	public static void dispose(){
		gameSave = null;
	}
	
	public static void clearAllData(){
		// Removes every key in the file, including stars, best scores and the unlocked level.
		gameSave.editor.clear().commit();
	}
	
	// 	上次在哪一关, 要是没有过,返回1
	public static long getLevelAnchor(String level){

		long levelAnchor= 1;
		String data = getString(level + gameSave.level);
		if( !TextUtils.isEmpty(data)){
			try{
				levelAnchor = Long.parseLong(decodeToString(data));
			}catch(Exception e){
			}
		}
		return levelAnchor;
	}
	

	public static long getBestScore(int level){

		long score= 0;
		// The key is the level number plus "best", for example level 5 reads "5best". A missing
		// key decodes to an empty string and gives 0.
		String data = decodeToString(getString(level +"best"));
		if( !TextUtils.isEmpty(data)){
			try{
			score = Long.parseLong(data);
			
			}catch(Exception e){
			}
		}
		return score;
	}
	
	
	
	public static void setStarNum(int levelNum, int num){
		int starLast =  getStarNum(levelNum);
		
		int starOk = num;
		
		// Only raises the stored count: stored 3 and new 2 keeps 3, while stored 2 and new 3 saves
		// 3.
		if( num < starLast){
			starOk = starLast;
		}
		
		setString(levelNum+"star", String.valueOf(starOk));
		
	}
	
	public static int getStarNum(int level){

		int starNum= 0;
		String data = decodeToString(getString(level +"star"));
		if( !TextUtils.isEmpty(data)){
			try{
			  starNum = Integer.parseInt(data);
			}catch(Exception e){
			}
		}
		return starNum;
	}
	
	
	public static void setLevelLock(int level_num){
		
		int level_num_local = getLevelLock();
		if( level_num < level_num_local){
			level_num = level_num_local;
		}
		// The key is the text "true", and the larger of the new and stored level numbers is saved,
		// so the unlocked level never goes down.
		setString(String.valueOf(true), String.valueOf(level_num));
		
	}
	
	public static int getLevelLock(){
		
		int level_num= 1;
		String data = decodeToString(getString(String.valueOf(true)));
		if( !TextUtils.isEmpty(data)){
			try{
				
			  level_num = Integer.parseInt(data);
			  
			}catch(Exception e){
			}
		}
		return level_num;
	}

	
	
	public static void setBestScore(int level,long score){
		setString(level+"best", String.valueOf(score));
	}

	public static String getString(String key){
		// A missing key returns an empty string, which decodes back to an empty string.
		return gameSave.sharedPreferences.getString(key, "");
	}
	
	public static void setString(String key,String anchor) {
		 // commit writes the change to disk synchronously before returning.
		 gameSave.editor.putString(key, encodeToString(anchor)).commit();
	}
	
	@SuppressLint("NewApi")
	private static String encodeToString(String string){
		// DEFAULT inserts line breaks, and decoding with DEFAULT accepts them.
		return Base64.encodeToString(string.getBytes(), Base64.DEFAULT);
	}
	
	@SuppressLint("NewApi")
	private static String decodeToString(String string){
		// The bytes are turned back into text with the platform default charset, the same one
		// getBytes uses when encoding.
		return new String(Base64.decode(string, Base64.DEFAULT));
	}
	
}
