package org.alrelor.forestheroes.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class GameFont extends BitmapFont {

	public GameFont(FileHandle fontFile) {
		super(fontFile);
	}

	public int currentFontType = 40;

	public String fontFnt;
	/**
	 * Each call loads a new font from internal files. Types other than 30, 40 and 50 fall back to
	 * type 40.
	 */
	public static GameFont getInterface(int type) {
		GameFont font = null;
		int tmptype;
		String fontFnt;
		switch (type) {
		case 30:
			tmptype = 30;
			fontFnt = "font/google+.fnt";
			break;
		case 40:
			tmptype = 40;
			fontFnt = "font/smallfont.fnt";
			break;
		case 50:
			tmptype = 50;
			fontFnt = "font/levelfont.fnt";
			break;
		default:
			tmptype = 40;
			fontFnt = "font/smallfont.fnt";
		}
		font = new GameFont(Gdx.files.internal(fontFnt));
		font.currentFontType = tmptype;
		font.fontFnt = fontFnt;
		// Linear filtering keeps scaled text smooth.
		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return font;
	}
}
