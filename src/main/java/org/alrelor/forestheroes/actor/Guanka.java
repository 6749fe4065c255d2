/*
 * Draws one level button. A lock image shows until a star count is set; setting it switches to the
 * open image and draws up to three stars. The level number is drawn above the button from a font
 * in the shared assets.
 */
package org.alrelor.forestheroes.actor;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.alrelor.forestheroes.data.DataAssets;

public class Guanka extends Actor {
	public TextureRegion region;
	public TextureRegion starRegion;
	/**
	 * -1 means no star count has been set, so no stars are drawn.
	 */
	private int starNum;
	private String levelNum;
	BitmapFont bitmapFont;
	float width = 0;
	public Guanka(String levelNum){
		this.levelNum = levelNum;
		starNum = -1;
		init();
		// Fixed 155 by 155 touch and layout area.
		setBounds(getX(), getY(), 155, 155);
		hit(getWidth(), getHeight(), true);
	}
	
	private void init(){
		this.region = DataAssets.getAssets().guanka_suo;
		this.starRegion = DataAssets.getAssets().guanka_star;
		bitmapFont = DataAssets.getAssets().bitmapFont;
		// Scales this asset font to 0.8 for the level numbers.
		bitmapFont.setScale(0.8f);
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.draw(region, getX()+35, getY(), region.getRegionWidth() / 2,
				region.getRegionHeight() / 2, region.getRegionWidth(),
				region.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
		// Each extra star is drawn 65 px further right: one star at +15, two adds +80, three adds
		// +145. Any value of 0 or less draws no stars.
		if(starNum>0){
			batch.draw(starRegion, getX() + 15, getY()-10);
		}
		if(starNum>1){
			batch.draw(starRegion, getX() + 80, getY()-10);
		}
		if(starNum>2){
			batch.draw(starRegion, getX() + 145, getY()-10);
		}
		// levelNum must be a decimal integer string, or parseInt throws. Three-digit numbers start
		// 20 px further left to make room for the wider text.
		if(Integer.parseInt(levelNum)>99)
			bitmapFont.draw(batch, levelNum, getX() + 40, getY()+190);
		else{
			bitmapFont.draw(batch, levelNum, getX() + 60, getY()+190);
		}
	}

	public int getStarNum() {
		return starNum;
	}

	/**
	 * Any call, even with 0, switches the button to the open image.
	 */
	public void setStarNum(int starNum) {
		this.starNum = starNum;
		this.region = DataAssets.getAssets().guanka_open;
	}

	public String getLevelNum() {
		return levelNum;
	}

	public void setLevelNum(String levelNum) {
		this.levelNum = levelNum;
	}
}
