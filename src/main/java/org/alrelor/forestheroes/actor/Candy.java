/*
 * Holds a piece's cell (signX, signY), its type and a reference to the shared board and the
 * PlayScreen. A touch on pointer 0 is taken only when canMove passes; on release the drag goes to
 * slide, which rearranges the board through CandyUtils and then either spends a move or turns the
 * line back. CandyUtils.isTouch is false while the finger is down. draw paints the type's region,
 * or its colour region for TONGSE, under any looping effect animation.
 */
package org.alrelor.forestheroes.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import org.alrelor.forestheroes.data.DataAssets;
import org.alrelor.forestheroes.data.GameData;
import org.alrelor.forestheroes.screen.PlayScreen;
import org.alrelor.forestheroes.util.CandyUtils;

/**
 * One piece of the 7x7 board: type 0-4 (five colours) or 5 (a chain), at cell (signX, signY).
 * Dragging it slides its row or its column by whole cells; a slide that makes no group slides
 * back.
 */
public class Candy extends Actor {

	private int mType;
	/**
	 * -1 means no effect; setTexiao(-1) also drops the overlay animation.
	 */
	private int texiao = -1;
	/**
	 * Column and row in candys. canMove compares candys[signX][signY] with this, so whoever moves
	 * a candy in the array must update these too.
	 */
	private int signX, signY;
	private boolean selected;
	private boolean isCanRemove;
	private boolean moveAction;
	private boolean startFinish = true;
	private float bgY;
	private float stateTime;
	private TextureRegion region, colourRegion;
	private Animation texiaoAnima;
	private Candy[][] candys;
	private PlayScreen playScreen;
	private float downX, downY;

	public Candy(int type, int i, int j, Candy[][] candys, PlayScreen playScreen, float bgY) {
		this.signX = i;
		this.signY = j;
		this.candys = candys;
		this.playScreen = playScreen;
		this.bgY = bgY;
		setmType(type);
		setSize(GameData.MAP_TILE_SIZE, GameData.MAP_TILE_SIZE);
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Returning false means this listener gets no touchUp for the gesture, so a
				// refused touch never slides.
				if (pointer != 0 || !canMove()) {
					return false;
				}
				CandyUtils.isTouch = false;
				// Stage coordinates, so the delta taken in touchUp does not depend on the actor's
				// own position.
				downX = event.getStageX();
				downY = event.getStageY();
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				slide(event.getStageX() - downX, event.getStageY() - downY);
				CandyUtils.isTouch = true;
			}
		});
	}

	/** The board is still, full and on this candy's cell, and moves are left. */
	private boolean canMove() {
		return CandyUtils.isMove && CandyUtils.isClear && playScreen.getMoves() > 0
				&& CandyUtils.checkIsAllNotNull(candys) && CandyUtils.checkAllStart(candys)
				&& CandyUtils.checkMoveSuccess(candys) && candys[signX][signY] == this;
	}

	/** Slides the row (mostly sideways) or the column by the whole cells dragged. */
	private void slide(float dx, float dy) {
		// Ties go to the row: a drag of 50 right and 50 up slides the row.
		boolean row = Math.abs(dx) >= Math.abs(dy);
		// Rounds to the nearest whole cell. With a tile size of 100, a drag of -200 gives -2, 149
		// gives 1 and 150 gives 2.
		int steps = Math.round((row ? dx : dy) / GameData.MAP_TILE_SIZE);
		// A drag under half a cell moves nothing and spends no move.
		if (steps == 0) {
			return;
		}
		turn(row, steps);
		// The check reads the already turned board; turning by -steps puts every candy of the line
		// back.
		if (CandyUtils.checkisRemove(candys)) {
			playScreen.reduceMoves();
		} else {
			turn(row, -steps);
		}
	}

	private void turn(boolean row, int steps) {
		if (row) {
			CandyUtils.returnCandyX(candys, this, steps);
		} else {
			CandyUtils.returnCandyY(candys, this, steps);
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		TextureRegion shown = texiao == GameData.TONGSE ? colourRegion : region;
		// With the origin at the region's centre, scale and rotation act about the middle; the
		// size drawn is the region's, not the actor's.
		batch.draw(shown, getX(), getY(), shown.getRegionWidth() / 2, shown.getRegionHeight() / 2,
				shown.getRegionWidth(), shown.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
		if (texiaoAnima != null) {
			stateTime += Gdx.graphics.getDeltaTime();
			TextureRegion frame = texiaoAnima.getKeyFrame(stateTime, true);
			batch.draw(frame, getX(), getY(), frame.getRegionWidth() / 2, frame.getRegionHeight() / 2,
					frame.getRegionWidth(), frame.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
		}
	}

	/** Manhattan distance in cells. */
	public int dis(Candy other) {
		// From (1,2) to (4,0) this gives 3 + 2 = 5.
		return Math.abs(signX - other.signX) + Math.abs(signY - other.signY);
	}

	public int getmType() {
		return mType;
	}

	public void setmType(int mType) {
		this.mType = mType;
		DataAssets assets = DataAssets.getAssets();
		// Regions are looked up from 1, so type 0 shows region 1.
		region = assets.getCandyRegion(mType + 1);
		// The one-colour effect shows the region of this candy's colour.
		TextureRegion[] colours = { assets.red, assets.blue, assets.yellow, assets.green, assets.purple };
		// Type 5 has no entry and keeps its own region.
		colourRegion = mType < colours.length ? colours[mType] : region;
	}

	public int getTexiao() {
		return texiao;
	}

	public void setTexiao(int texiao) {
		this.texiao = texiao;
		DataAssets assets = DataAssets.getAssets();
		// The three effect kinds each get a fresh animation at 0.1 s a frame; any other value, -1
		// included, leaves no overlay.
		switch (texiao) {
		case GameData.HENGXIANG:
			texiaoAnima = new Animation(0.1f, assets.texiaodaoju1);
			break;
		case GameData.SHUXIANG:
			texiaoAnima = new Animation(0.1f, assets.texiaodaoju4);
			break;
		case GameData.BAOZHA:
			texiaoAnima = new Animation(0.1f, assets.texiaodaoju3);
			break;
		default:
			texiaoAnima = null;
		}
	}

	public int getSignX() {
		return signX;
	}

	public void setSignX(int signX) {
		this.signX = signX;
	}

	public int getSignY() {
		return signY;
	}

	public void setSignY(int signY) {
		this.signY = signY;
	}

	public float getBgY() {
		return bgY;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setIsCanRemove(boolean isCanRemove) {
		this.isCanRemove = isCanRemove;
	}

	public boolean isMoveAction() {
		return moveAction;
	}

	public void setMoveAction(boolean moveAction) {
		this.moveAction = moveAction;
	}

	public boolean isStartFinish() {
		return startFinish;
	}

	public void setStartFinish(boolean startFinish) {
		this.startFinish = startFinish;
	}
}
