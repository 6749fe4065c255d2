package com.alrelor.forestheroes.activity;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import org.alrelor.forestheroes.game.MainGame;

/**
 * The game's start: hands MainGame to libGDX with OpenGL ES 2.0, as the atlas pages are not
 * powers of two.
 */
public class MainActivity extends AndroidApplication {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useGL20 = true;
		initialize(new MainGame(this), config);
	}
}
