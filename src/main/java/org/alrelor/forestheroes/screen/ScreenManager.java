/*
 * Switches the game between the menu, play and level-select screens: each method starts the
 * matching music, disposes the current screen and then sets a new one.
 */
package org.alrelor.forestheroes.screen;

import com.badlogic.gdx.Screen;

import org.alrelor.forestheroes.data.DataAssets;
import org.alrelor.forestheroes.game.MainGame;

/**
 * 场景管理类 
 */
public class ScreenManager {

	/**
	 *
	 * 在切换前清理上一场景资源
	 *
	 * @param mainGame 游戏实例
	 */
	public static void disposeScreen(MainGame mainGame){
		Screen currentScreen = mainGame.getScreen();
		// mainGame.getScreen() must be non-null here, or this call throws.
		currentScreen.dispose();
		// System.gc only asks the JVM to collect; it does not force it.
		System.gc();
	}

	/**
	 * 进入主界面
	 * @param mainGame 游戏实例
	 */
	public static void toMainScreen(MainGame mainGame){
		DataAssets.getAssets().playMusic(
				DataAssets.getAssets().mainMusic);
		disposeScreen(mainGame);
		mainGame.setScreen(new MenuScreen(mainGame));
	}

	/**
	 * 进入游戏界面
	 * @param mainGame 游戏实例
	 * @param level 当前所在关卡
	 */
	public static void toPlayScreen(MainGame mainGame,int level){
		DataAssets.getAssets().playMusic(
				DataAssets.getAssets().playMusic);
		disposeScreen(mainGame);
		// A new PlayScreen is created on every call, so each visit starts the level fresh.
		mainGame.setScreen(new PlayScreen(mainGame,level));
	}

	/**
	 * 进入关卡选择界面
	 * @param mainGame 游戏实例
	 */
	public static void toSelectScreen(MainGame mainGame){
		DataAssets.getAssets().playMusic(
				DataAssets.getAssets().mainMusic);
		disposeScreen(mainGame);
		mainGame.setScreen(new SelectScreen(mainGame));
	}

}
