/*
 * Builds a BitmapFont for one of the game's font types. A static factory maps the type constant to
 * its .fnt file and records both on the new font. Any unknown type falls back to the game font.
 */
package org.alrelor.forestheroes.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import org.alrelor.forestheroes.data.GameData;

public class GameFont extends BitmapFont {

	public GameFont(FileHandle fontFile) {
		super(fontFile);
	}

	/**
	 * Stays FONT_GAME unless the factory overwrites it.
	 */
	public int currentFontType = GameData.FONT_GAME;

	public String fontFnt;
	public static GameFont getInterface(int type) {
		GameFont font;
		int tmptype;
		String fontFnt;
		// The type recorded on the font always matches the file that was loaded, including in the
		// fallback case.
		switch (type) {
		case GameData.FONT_GOOGLE:
			tmptype = GameData.FONT_GOOGLE;
			fontFnt = GameData.FONT_GOOGLE_FNT;
			break;
		case GameData.FONT_GAME:
			tmptype = GameData.FONT_GAME;
			fontFnt = GameData.FONT_GAME_FNT;
			break;
		case GameData.FONT_LEVEL:
			tmptype = GameData.FONT_LEVEL;
			fontFnt = GameData.FONT_LEVEL_FNT;
			break;
		default:
			tmptype = GameData.FONT_GAME;
			fontFnt = GameData.FONT_GAME_FNT;
		}
		font = new GameFont(Gdx.files.internal(fontFnt));
		font.currentFontType = tmptype;
		font.fontFnt = fontFnt;
		// Linear filtering keeps glyphs smooth when the font is scaled.
		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return font;
	}
}
