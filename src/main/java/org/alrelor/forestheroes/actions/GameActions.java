package org.alrelor.forestheroes.actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import org.alrelor.forestheroes.actor.Candy;

/**
 * The panels' slides and the candies' falls. A panel is laid out 1280 above its stage: sliding
 * down moves the stage's root to (x, y - 1280), bringing it into view; sliding up moves the root
 * to (x, y + 1280). Both are moves to a place, so adding one twice ends in the same place.
 */
public class GameActions {

	private static final float PANEL_HEIGHT = 1280;
	private static final float PANEL_SPEED = 0.5f;

	public static Action MoveDownAction(float x, float y) {
		return Actions.moveTo(x, y - PANEL_HEIGHT, PANEL_SPEED, Interpolation.swingOut);
	}

	public static Action MoveUpAction(float x, float y) {
		return Actions.moveTo(x, y + PANEL_HEIGHT, PANEL_SPEED, Interpolation.swingIn);
	}

	/** A new candy drops from where it was placed into its cell. */
	public static Action newCandyActionToXY(Candy candy, float x, float y, float duration) {
		return Actions.moveTo(x, y, duration, Interpolation.pow2In);
	}

	/** A candy falls into an emptied cell below; its move flag is cleared when it lands. */
	public static Action clearRemoveActionToXY(final Candy candy, float x, float y, float duration) {
		return Actions.sequence(Actions.moveTo(x, y, duration, Interpolation.pow2In),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						candy.setMoveAction(false);
					}
				}));
	}
}
