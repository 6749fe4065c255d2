/*
 * Plays the win-star animation at 0.20 s per frame and twice its region size, then removes itself
 * after 0.78 s. Each draw call advances the clock by the frame delta and draws the current frame
 * offset from the actor.
 */
package org.alrelor.forestheroes.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import org.alrelor.forestheroes.data.DataAssets;

public class WinStarAnimaActor extends Actor {
	Animation walkAnimation;
	float stateTime;
	TextureRegion currentFrame;

	public WinStarAnimaActor(){
		walkAnimation = new Animation(0.20f, DataAssets.getAssets().winAnima);
		walkAnimation.setPlayMode(Animation.LOOP);
		stateTime = 0f;
		// 0.78 / 0.20 = 3.9, so frame indexes 0 to 3 are shown before removal, looping if there
		// are fewer frames.
		addAction(Actions.sequence(Actions.delay(0.780f),  Actions.run(new Runnable() {
			@Override
			public void run() {
				WinStarAnimaActor.this.remove();
			}
			
		})));
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		stateTime += Gdx.graphics.getDeltaTime();
		currentFrame = walkAnimation.getKeyFrame(stateTime, true);
		// The size is doubled, but the origin is half of the undoubled size. Scale and rotation
		// therefore pivot a quarter of the way into the drawn image, not at its centre.
		batch.draw(currentFrame, getX()-250, getY()-250, currentFrame.getRegionWidth() / 2,
				currentFrame.getRegionHeight() / 2, currentFrame.getRegionWidth()*2,
				currentFrame.getRegionHeight()*2, getScaleX(), getScaleY(), getRotation());
	}

}
