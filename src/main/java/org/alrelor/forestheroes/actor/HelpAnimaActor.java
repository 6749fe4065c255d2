/*
 * Plays the helpAnima5 frames in a loop. Its clock advances by the frame delta in each draw, so
 * the animation only moves on while the actor is drawn.
 */
package org.alrelor.forestheroes.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.alrelor.forestheroes.data.DataAssets;

public class HelpAnimaActor extends Actor {
	Animation walkAnimation;
	float stateTime;
	TextureRegion currentFrame;

	/**
	 * Loops the help frames at its position until the help panel closes.
	 */
	public HelpAnimaActor() {
		// Half a second a frame; LOOP and the looping flag in getKeyFrame wrap time past the last
		// frame back to the first.
		walkAnimation = new Animation(0.5f, DataAssets.getAssets().helpAnima5);
		walkAnimation.setPlayMode(Animation.LOOP);
		stateTime = 0f;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		stateTime += Gdx.graphics.getDeltaTime();
		currentFrame = walkAnimation.getKeyFrame(stateTime, true);
		batch.draw(currentFrame, getX(), getY(), currentFrame.getRegionWidth() / 2,
				currentFrame.getRegionHeight() / 2, currentFrame.getRegionWidth(),
				currentFrame.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
	}

}
