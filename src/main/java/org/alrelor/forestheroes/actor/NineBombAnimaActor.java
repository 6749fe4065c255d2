/*
 * Plays the bomb removal animation at 0.10 s per frame and removes itself after 0.95 s. Each draw
 * call advances the clock by the frame delta and draws the current frame at an offset from the
 * actor.
 */
package org.alrelor.forestheroes.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import org.alrelor.forestheroes.data.DataAssets;

public class NineBombAnimaActor extends Actor {
	Animation walkAnimation;
	float stateTime;
	TextureRegion currentFrame;

	public NineBombAnimaActor(){
		walkAnimation = new Animation(0.10f, DataAssets.getAssets().bombRemoveAnima);
		walkAnimation.setPlayMode(Animation.LOOP);
		stateTime = 0f;
		// At 0.95 s the clock has reached frame index 9 (0.95 / 0.10 = 9.5). If there are fewer
		// frames, the animation loops.
		addAction(Actions.sequence(Actions.delay(0.950f),  Actions.run(new Runnable() {
			@Override
			public void run() {
				NineBombAnimaActor.this.remove();
			}
			
		})));
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		stateTime += Gdx.graphics.getDeltaTime();
		currentFrame = walkAnimation.getKeyFrame(stateTime, true);
		// The -110/-100 offset places the effect around the actor's point. The origin is half the
		// frame size using integer division, so scale and rotation pivot near the centre.
		batch.draw(currentFrame, getX() - 110, getY()-100, currentFrame.getRegionWidth() / 2,
				currentFrame.getRegionHeight() / 2, currentFrame.getRegionWidth(),
				currentFrame.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
	}

}
