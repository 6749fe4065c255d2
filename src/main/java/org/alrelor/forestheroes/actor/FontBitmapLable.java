/*
 * Draws a text value, usually a score, with a bitmap font loaded from a .fnt file. Every text
 * change recomputes the actor's bounds from the font's glyph sizes and puts the origin at the
 * centre, so scale actions pivot around the middle of the text. Drawing shifts the text up as it
 * is scaled, so growth stays anchored to the bottom.
 */
package org.alrelor.forestheroes.actor;

import android.text.TextUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class FontBitmapLable extends Actor {
	private BitmapFont bitmapFont;
	private long score;
	private BitmapFont.HAlignment hAlignment;
	private String strScore;
	private float height;
	private float width;
	private boolean isAdd;
	private boolean isMove;
	public FontBitmapLable(String fontFnt){
		score = 0;
		// Starting with "1" gives the bounds a non-zero size before any score is set.
		strScore = "1";
		height = 0;
		width =0;
		isAdd =false;
		isMove = false;
		bitmapFont = new BitmapFont(Gdx.files.internal(fontFnt));
		hAlignment = BitmapFont.HAlignment.CENTER;
		// Linear filtering keeps glyphs smooth when the font is scaled.
		bitmapFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		updateBounds();
	}
	
	public FontBitmapLable(String fontFnt,boolean isAdd){
		this(fontFnt);
		this.isAdd =isAdd;
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// With an alignment width of 0, the alignment is measured from getX(). The y shift is
		// height * (scaleY - 1): a height of 40 at scaleY 1.5 moves the text up 20.
		bitmapFont.drawMultiLine(batch, strScore, getX(),
				getY() + height * (getScaleY()-1), 0, hAlignment);
		bitmapFont.setScale(getScaleX(), getScaleY());
	}
	
	/**
	 * Must run after every change to strScore, or the bounds and origin keep the old text's size.
	 */
	private void updateBounds(){
		height = getHeight(strScore);
		width = getWidth(strScore);
		setBounds(getX(), getY(), width, height);
		setOrigin(width / 2, height / 2);
	}
	
	public long getScore() {
		return score;
	}

	public void setScore(long score) {
		this.score = score;
		if(isAdd){
			
		}
		// The number is drawn in plain decimal form, for example 1500 becomes "1500".
		strScore = ""+score;
		updateBounds();
	}

	public void setScore(String strScore) {
		this.strScore = strScore;
		updateBounds();
	}
	
	public void setHAlignment(BitmapFont.HAlignment hAlignment) {
		this.hAlignment = hAlignment;
	}

	/**
	 * Adds the glyph widths of the characters the font has and skips the rest; for glyph widths
	 * 20, 18 and 20, "120" gives 58. Null or empty text gives 0.
	 */
	public int getWidth(String content) {
		int tmp = 0;
		if (!TextUtils.isEmpty(content)) {
			for (char c : content.toCharArray()) {
				if (bitmapFont.getData().getGlyph(c) != null) {
					tmp += bitmapFont.getData().getGlyph(c).width;
				}
			}
		}
		return tmp;
	}

	// Height of the first character that has a glyph in the font.
	public int getHeight(String content) {
		int tmp = 0;
		if (!TextUtils.isEmpty(content)) {
			for (char c : content.toCharArray()) {
				if (bitmapFont.getData().getGlyph(c) != null) {
					tmp = bitmapFont.getData().getGlyph(c).height;
					break;
				}
			}
		}
		return tmp;
	}
	
	public boolean isMove() {
		return isMove;
	}

	public void setMove(boolean isMove) {
		this.isMove = isMove;
	}
}
