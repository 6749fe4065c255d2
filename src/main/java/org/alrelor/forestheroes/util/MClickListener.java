/*
 * On each press, plays the click sound and runs a squash-and-stretch scale animation on the actor
 * it was given, then hands over to ClickListener's normal touch handling.
 */
package org.alrelor.forestheroes.util;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import org.alrelor.forestheroes.data.DataAssets;

public class MClickListener extends ClickListener{
	
	boolean isAction;
	private Actor actor;
	public MClickListener(Actor actor){
		this.actor = actor;
		isAction = false;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		DataAssets.playSoundClick();
		// The animation lasts 0.3 + 0.5 + 0.2 = 1.0 seconds and ends at scale 1, so the actor's
		// size returns to normal after it finishes.
		actor.addAction(Actions.sequence(Actions.scaleTo(1.1f, 0.9f, 0.3f), Actions.scaleTo(0.9f, 1.1f, 0.5f), Actions.scaleTo(1f, 1f, 0.2f)));
		return super.touchDown(event, x, y, pointer, button);
	}
	
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		super.touchUp(event, x, y, pointer, button);
	}
}
