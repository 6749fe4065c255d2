/*
 * Stand-in for the SDK's settings: the leaderboard id that the win and lose panels send.
 */
package com.imaginecn.manager;

public class GameConfig {
	public static final String GOOGLEGAME_LEADERBIADRD_ID_LEVEL = "leaderboard_level";
}
