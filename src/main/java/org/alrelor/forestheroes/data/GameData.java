/*
 * Holds fixed values shared across the game: tile effect kinds, animation speeds, board and screen
 * sizes, camera offsets, font files and sizes, and score and difficulty numbers. It has no state
 * or behaviour; every field is a compile-time constant.
 */
package org.alrelor.forestheroes.data;

/**
 * desc:游戏数据辅助类.
 */
public class GameData {
	
	// 特效类型
	public final static int HENGXIANG = 0;
	/**
	 * The four effect kinds are numbered 0 to 3 in order.
	 */
	public final static int SHUXIANG = 1;
	public final static int BAOZHA = 2;
	public final static int TONGSE = 3;
	
	/**
	 * Speeds and delays used for tile removal, finishing and falling.
	 */
	public final static float TILE_DELETE_SPEED = 0.1f;
	public final static float TILE_DELETE_DELAY = 5.0f;
	public final static float TILE_FINISH_SPEED = 0.1f;
	public final static float TILE_DOWN_SPEED = 0.4f;
	
	// 地图数据
	public final static int MAP_SIZE_WIDTH = 7;
	/**
	 * The board is a 7 by 7 grid of 100-unit tiles, 700 units per side, which fits inside the
	 * 800-unit default width.
	 */
	public final static int MAP_SIZE_HEIGHT = 7;
	
	// 默认屏幕尺寸
	public final static int DEF_SIZE_WIDTH = 800;
	/**
	 * The default screen is 800 by 1280 units in portrait.
	 */
	public final static int DEF_SIZE_HEIGHT = 1280;
	
	/**
	 * 相机x偏移
	 */
	public final static float CAMERA_OFFSET_X = 58F;
	/**
	 * 相机y偏移
	 */
	public final static float CAMERA_OFFSET_Y = 200F;
	
	/**
	 * 地图方块尺寸
	 */
	public final static int MAP_TILE_SIZE = 100;
	/**
	 * 方块空闲状态
	 */
	public final static int TILE_IDENTITY_IDLE = 0;
	/**
	 * A 40-unit offset, less than half of a 100-unit tile.
	 */
	public final static int JEWW_MOVE_OFFSET = 40;
	
	//----------------BMFont常量数据-----------------
	/**
	 * 谷歌文字
	 */
	public final static String FONT_GOOGLE_FNT = "font/google+.fnt";
	/**
	 * 谷歌文字
	 */
	public final static String FONT_GOOGLE_PNG = "font/google+.png";
	/**
	 * 谷歌文字字号
	 */
	public final static int FONT_GOOGLE = 30;
	//------------------以下游戏文字--------------------
	
	/**
	 * 游戏中数字与文字
	 */
	public final static String FONT_GAME_FNT = "font/smallfont.fnt";
	/**
	 * 游戏中数字与文字
	 */
	public final static String FONT_GAME_PNG = "font/smallfont.png";
	/**
	 * 游戏文字字号
	 */
	public final static int FONT_GAME = 40;
	
	/**
	 * 时间数字文字
	 */
	public final static String FONT_TIME_FNT = "font/timefont.fnt";
	
	//------------------以下游戏文字--------------------
	
	/**
	 * 关卡字体
	 */
	public final static String FONT_LEVEL_FNT = "font/levelfont.fnt";
	/**
	 * 关卡字体
	 */
	public final static String FONT_LEVEL_PNG = "font/levelfont.png";
	/**
	 * 关卡字体字号
	 */
	public final static int FONT_LEVEL = 50;
	
	/**
	 * 是否是AMAZONSTORE平台
	 */
	public final static boolean ISAMAZONSTORE = false;
	
	/**
	 * Level count limit.
	 */
	public final static int LEVEL_TOTAL = 1000000000;
	public final static int REMAIN_SCORE = 20;
	public final static int RAWARD_SCORE = 2000;
	
	/**
	 * Points awarded per tile kind and per time point.
	 */
	public final static int SCORE_TILE_BACK = 100; 
	public final static int SCORE_TILE_GOODS = 200; 
	public final static int SCORE_TIME_POINT = 200; 
	
	/**
	 * Three rating thresholds rising 50, 65 and 80.
	 */
	public final static int SCORE_RATINT_RATIO_1 = 50; 
	public final static int SCORE_RATINT_RATIO_2 = 65; 
	public final static int SCORE_RATINT_RATIO_3 = 80; 
	
	/**
	 * The initial target and per-step increase shrink with difficulty: easy 4000 and 1500, normal
	 * 3000 and 1000, hard 2000 and 500.
	 */
	public final static int EASY_SCORE_INIT = 4000; 
	public final static int EASY_SCORE_INC = 1500; 
	public final static int NORMAL_SCORE_INC = 1000; 
	public final static int NORMAL_SCORE_INIT = 3000; 
	public final static int HARD_SCORE_INC = 500; 
	public final static int HARD_SCORE_INIT = 2000; 
}
