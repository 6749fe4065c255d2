/*
 * Plays a lightning animation at 0.125 s per frame and removes itself after 0.95 s. Each draw call
 * advances the clock by the frame delta and draws the frame at the actor's position.
 */
package org.alrelor.forestheroes.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import org.alrelor.forestheroes.data.DataAssets;

public class ShanDianAnimaActor extends Actor {
	Animation walkAnimation;
	float stateTime;
	TextureRegion currentFrame;

	public ShanDianAnimaActor(){
		walkAnimation = new Animation(0.125f, DataAssets.getAssets().shandianAnima);
		walkAnimation.setPlayMode(Animation.LOOP);
		stateTime = 0f;
		// 0.95 / 0.125 = 7.6, so frames 0 to 7 are shown, eight in all, if the sequence has that
		// many. Otherwise it loops.
		addAction(Actions.sequence(Actions.delay(0.950f),  Actions.run(new Runnable() {
			@Override
			public void run() {
				ShanDianAnimaActor.this.remove();
			}
			
		})));
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		stateTime += Gdx.graphics.getDeltaTime();
		currentFrame = walkAnimation.getKeyFrame(stateTime, true);
		// The origin is (0, 0), so scale and rotation pivot on the bottom-left corner, not the
		// centre.
		batch.draw(currentFrame, getX(), getY(), 0,
				0, currentFrame.getRegionWidth(),
				currentFrame.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
	}

}
