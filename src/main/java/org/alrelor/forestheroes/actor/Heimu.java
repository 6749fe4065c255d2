/*
 * Draws a full-screen backdrop image scaled to ten times its region size, then removes itself
 * after 0.95 s.
 */
package org.alrelor.forestheroes.actor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import org.alrelor.forestheroes.data.DataAssets;

public class Heimu extends Actor  {
	TextureRegion bgRegion = new TextureRegion(DataAssets.getAssets().bg_shandian);
	public Heimu() {
		addAction(Actions.sequence(Actions.delay(0.95f),  Actions.run(new Runnable() {

			@Override
			public void run() {
				Heimu.this.remove();
			}
			
		})));
	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Width and height are both multiplied by 10, so a small region can cover the whole
		// screen.
		batch.draw(bgRegion, getX(),
				getY(), bgRegion.getRegionWidth()*10f, 10f*bgRegion.getRegionHeight());
	}
	
}
