/*
 * Stand-in for the ad, leaderboard and rating SDK that the game calls; no registry serves it.
 * It shows no ad and submits nothing: each call is logged, and the exit call ends the game.
 */
package com.imaginecn.manager;

import com.badlogic.gdx.Gdx;

public class ImaginecnApi {

	public enum Imaginecn_Enum {
		MODE_GAME_CENTER_LEADERBIADRD_SHOW_ALL,
		MODE_GAME_CENTER_LEADERBIADRD_SUBMIT,
		MODE_IMAGINECN_RATE,
		MODE_IMAGINECN_EXIT,
		MODE_ADMOB_INTERSTITIAL
	}

	public static void onApi(Imaginecn_Enum mode, String id, long value) {
		Gdx.app.log("ImaginecnApi", mode + " " + id + " " + value);
		if (mode == Imaginecn_Enum.MODE_IMAGINECN_EXIT) {
			Gdx.app.exit();
		}
	}
}
