/*
 * Plays a one-shot looping clear animation for a removed candy and then takes itself off the
 * stage. The constructor loads the frames, sizes the sprite and schedules removal after a delay
 * tied to the frame speed. Each draw call advances the clock by the frame delta and draws the
 * current frame offset from the actor position.
 */
package org.alrelor.forestheroes.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import org.alrelor.forestheroes.data.DataAssets;

public class CandyClearAnimaActor extends Actor {
	
	private Animation currentAnima;
	
	/**
	 * Seconds per animation frame; the removal delay is also derived from it.
	 */
	private float speed = 0.150f;
	
	private float delayTime = 0f;
	
	private float time = 0f;
	
	private int size = 0;

	int type;
	
	public CandyClearAnimaActor(Candy candy){
		initAnima();
		this.type = candy.getmType();
		// 4 * 0.15 - 0.05 = 0.55 s, so the looping clock reaches frame index 3 (0.55 / 0.15 ≈
		// 3.67) before removal, showing about four frames.
		this.delayTime = 4* speed-0.05f;
		size = 130;
		addAction(Actions.sequence(Actions.delay(delayTime),  Actions.run(new Runnable() {

			@Override
			public void run() {
				CandyClearAnimaActor.this.remove();
			}
			
		})));
	}
	
	private void initAnima(){
		this.currentAnima = new Animation(speed, DataAssets.getAssets().clearAnima);
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		time += Gdx.graphics.getDeltaTime();
		TextureRegion frame = currentAnima.getKeyFrame(time, true);
		// Origin is half of the 130 px size, so scale and rotation pivot on the sprite's centre.
		batch.draw(frame, getX() - 23, getY()-20, size/2, size/2, size, size, getScaleX(), getScaleY(), getRotation());
	}
}
