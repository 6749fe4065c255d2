/*
 * Draws the play screen's header, with move, level and score labels, plus either candy-collection
 * targets (mode 0) or a score target label (mode 1). In mode 0 it picks random candy types and
 * writes the chosen base type and slot count into CandyUtils' static fields for the rest of the
 * game to read. The play screen reports progress through setTargetNumber, setScore and setMoves.
 * setTargetNumber caps each slot's count, shows the remaining amount, swaps in a check mark when a
 * slot is done, and sets CandyUtils.isFinish once every slot is done.
 */
package org.alrelor.forestheroes.stage;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.alrelor.forestheroes.actor.FontBitmapLable;
import org.alrelor.forestheroes.data.DataAssets;
import org.alrelor.forestheroes.data.GameData;
import org.alrelor.forestheroes.game.MainGame;
import org.alrelor.forestheroes.screen.PlayScreen;
import org.alrelor.forestheroes.util.CandyUtils;

/**
 * 游戏进度管理
 */
public class PlayHeadStage extends Stage {
	
	Image[] gous, candys;
	
	private MainGame mGame;

	private PlayScreen mPlayScreen;

	Stage headBtnStage;

	Image headbackground;
	
	/**
	 * Offset between the stage's height and the default height; it shifts the bg02 strip
	 * vertically.
	 */
	float orginH = 0;
	
	long level = 1, moves = 20, score = 0, target;

	FontBitmapLable[] numberBitmaps;
	
	/**
	 * Collected count per target slot; it is created only in mode 0, so setTargetNumber needs that
	 * path.
	 */
	int[] numbers;
	
	int jellyNum;
	
	/**
	 * Number of target slots, 2 or 3 in mode 0; other modes leave it 0.
	 */
	int typeNum;
	
	/**
	 * Base candy type for slot 0; slot i matches type mType + i and shows candy region mType + i +
	 * 1.
	 */
	int mType;
	
	FontBitmapLable movesBitmap;

	FontBitmapLable targetBitmap;

	FontBitmapLable scoreBitmap;

	FontBitmapLable levelBitmap;
	
	Texture bestTexture;

	Texture scoreTexure;

	Texture targetTexure;

	Texture modeTexure;
	public PlayHeadStage(MainGame game, PlayScreen playScreen, int level,
			long target, long moves, int mode) {
		super(GameData.DEF_SIZE_WIDTH, GameData.DEF_SIZE_HEIGHT, true);
		this.mGame = game;
		this.mPlayScreen = playScreen;

		this.level = level;
		this.moves = moves;
		this.target = target;
		
		// In the mode 0 branch below, levels whose remainder mod 20 is 1 to 10 get two slots and
		// the rest get three. For example, level 5 gives 2, level 15 gives 3, level 20 (remainder
		// 0) gives 3 and level 21 gives 2.
		orginH = this.getHeight() - GameData.DEF_SIZE_HEIGHT;
		
		// jelly target count of the level
		jellyNum = CandyUtils.getJellyNum(level);


		initheadGroup();

		if (mode == 0) {
			if (level % 20 < 11 && level % 20 > 0) {
				typeNum = 2;
			} else {
				typeNum = 3;
			}			
			// 初始化刷新
			initTargetMap(typeNum, jellyNum);
		} else if(mode == 1) {
			initScoreMap();

		}
		
		// Published even for modes other than 0, where both values stay 0.
		CandyUtils.targType = mType;
		CandyUtils.targTypeNum = typeNum;
	}

	public void initheadGroup() {

		movesBitmap = new FontBitmapLable("font/guanka_font.fnt", true);
		scoreBitmap = new FontBitmapLable("font/guanka_font.fnt", true);
		levelBitmap = new FontBitmapLable("font/guanka_font.fnt", true);

		headbackground = new Image(DataAssets.getAssets().top01);
		headbackground.setPosition((GameData.DEF_SIZE_WIDTH - headbackground.getWidth()) / 4, this
				.getHeight()
				- headbackground.getHeight() - 50);
		addActor(headbackground);

		Image bg02 = new Image(DataAssets.getAssets().bg02);
		bg02.setPosition(-2, 1000 + orginH/4);
		// Stretched 15 times horizontally so one narrow region spans the header width.
		bg02.setScaleX(15);
		addActor(bg02);
		
		movesBitmap.setScore(moves);
		movesBitmap.setPosition(105, this.getHeight() - 20);
		addActor(movesBitmap);
		movesBitmap.setScale(0.72f);
		// levl
		levelBitmap.setScore(level);
		levelBitmap.setPosition(345, this.getHeight() - 130);
		addActor(levelBitmap);
		levelBitmap.setScale(0.5f);
		// 分数
		scoreBitmap.setScore(score);
		scoreBitmap.setPosition(550, this.getHeight() - 130);
		addActor(scoreBitmap);
		scoreBitmap.setScale(0.5f);

	}

	private void initScoreMap() {
		targetBitmap = new FontBitmapLable("font/guanka_font.fnt", true);
		targetBitmap.setScore(target);
		targetBitmap.setPosition(415, this.getHeight() - 25);
		addActor(targetBitmap);
		targetBitmap.setScale(0.8f);
	}

	private void initTargetMap(int typeNum, int jellyNum) {

		numberBitmaps = new FontBitmapLable[3];
		numbers = new int[3];
		gous = new Image[3];
		candys = new Image[3];

		if (typeNum == 2) {
			// MathUtils.random(3) is inclusive, giving 0 to 3, so regions mType+1 and mType+2
			// range over 1 to 5.
			mType = MathUtils.random(3);
			
			candys[0] = new Image(DataAssets.getAssets()
					.getCandyRegion(mType + 1));
			candys[0].setPosition(230, this.getHeight() - 170);
			candys[0].setScale(0.8f);
			addActor(candys[0]);
			candys[1] = new Image(DataAssets.getAssets()
					.getCandyRegion(mType + 2));
			candys[1].setPosition(380, this.getHeight() - 170);
			candys[1].setScale(0.8f);
			addActor(candys[1]);
			
			gous[0] = new Image(DataAssets.getAssets().gou);
			gous[0].setPosition(300, this.getHeight() - 160);
			addActor(gous[0]);
			gous[1] = new Image(DataAssets.getAssets().gou);
			gous[1].setPosition(450, this.getHeight() - 160);
			addActor(gous[1]);
			
			gous[0].setVisible(false);
			gous[1].setVisible(false);

			numberBitmaps[0] = new FontBitmapLable("font/guanka_font.fnt", true);
			numberBitmaps[0].setScore(jellyNum);
			numberBitmaps[0].setPosition(330, this.getHeight() - 30);
			addActor(numberBitmaps[0]);
			
			numberBitmaps[1] = new FontBitmapLable("font/guanka_font.fnt", true);
			numberBitmaps[1].setScore(jellyNum);
			numberBitmaps[1].setPosition(485, this.getHeight() - 30);
			addActor(numberBitmaps[1]);
			
		} else if (typeNum == 3) {
			
			// The range 0 to 2 keeps the third region, mType+3, at most 5.
			mType = MathUtils.random(2);
			candys[0] = new Image(DataAssets.getAssets()
					.getCandyRegion(mType + 1));
			candys[0].setPosition(230, this.getHeight() - 170);
			candys[0].setScale(0.8f);
			addActor(candys[0]);
			candys[1] = new Image(DataAssets.getAssets()
					.getCandyRegion(mType + 2));
			candys[1].setPosition(380, this.getHeight() - 170);
			candys[1].setScale(0.8f);
			addActor(candys[1]);
			candys[2] = new Image(DataAssets.getAssets()
					.getCandyRegion(mType + 3));
			candys[2].setPosition(530, this.getHeight() - 170);
			candys[2].setScale(0.8f);
			addActor(candys[2]);
			
			
			gous[0] = new Image(DataAssets.getAssets().gou);
			gous[0].setPosition(300, this.getHeight() - 160);
			addActor(gous[0]);
			gous[1] = new Image(DataAssets.getAssets().gou);
			gous[1].setPosition(450, this.getHeight() - 160);
			addActor(gous[1]);
			
			gous[2] = new Image(DataAssets.getAssets().gou);
			gous[2].setPosition(600, this.getHeight() - 160);
			addActor(gous[2]);
			
			gous[0].setVisible(false);
			gous[1].setVisible(false);
			gous[2].setVisible(false);

			numberBitmaps[0] = new FontBitmapLable("font/guanka_font.fnt", true);
			numberBitmaps[0].setScore(jellyNum);
			numberBitmaps[0].setPosition(330, this.getHeight() - 30);
			addActor(numberBitmaps[0]);
			
			numberBitmaps[1] = new FontBitmapLable("font/guanka_font.fnt", true);
			numberBitmaps[1].setScore(jellyNum);
			numberBitmaps[1].setPosition(480, this.getHeight() - 30);
			addActor(numberBitmaps[1]);
			
			
			numberBitmaps[2] = new FontBitmapLable("font/guanka_font.fnt", true);
			numberBitmaps[2].setScore(jellyNum);
			numberBitmaps[2].setPosition(630, this.getHeight() - 30);
			addActor(numberBitmaps[2]);
		}
		
		// The null checks skip slot 2 when there are only two targets.
		for (int i = 0; i < 3; i++) {
			if (numberBitmaps[i] != null) {
				numberBitmaps[i].setScale(0.48f);
			}
			
			if (gous[i] != null) {
				gous[i].setScale(0.8f);
			}
			
			if (candys[i] != null) {
				candys[i].setOrigin(candys[i].getWidth() / 2, candys[i].getHeight() / 2);
			}
			
		}
	}

	public void setTargetNumber(int type, int count) {
		// Matches the reported type to a slot, pulses that candy image, adds the count capped at
		// jellyNum, and shows the remaining amount. For example, with jellyNum 10, numbers[0] = 8
		// and count 5, the total 13 is capped to 10, the label shows 0, and the label is hidden in
		// favour of the check mark.
		if(type == mType) {
			candys[0].addAction(Actions.sequence(Actions.scaleTo(1.0f, 1.0f, 0.2f), Actions.scaleTo(0.8f, 0.8f, 0.2f)));
			numbers[0] += count;
			if(numbers[0] >= jellyNum) {
				numbers[0] = jellyNum;
			}
			numberBitmaps[0].setScore(jellyNum - numbers[0]);
		}else if(type == mType + 1){
			candys[1].addAction(Actions.sequence(Actions.scaleTo(1.0f, 1.0f, 0.2f), Actions.scaleTo(0.8f, 0.8f, 0.2f)));
			numbers[1] += count;
			if(numbers[1] >= jellyNum) {
				numbers[1] = jellyNum;
			}
			numberBitmaps[1].setScore(jellyNum - numbers[1]);
		}
		
		if(typeNum >= 3) {
			
			if(type == mType + 2){
				candys[2].addAction(Actions.sequence(Actions.scaleTo(1.0f, 1.0f, 0.2f), Actions.scaleTo(0.8f, 0.8f, 0.2f)));
				numbers[2] += count;
				if(numbers[2] >= jellyNum) {
					numbers[2] = jellyNum;
				}
				numberBitmaps[2].setScore(jellyNum - numbers[2]);
			}

		}
		
		// Completion needs every slot that exists for the current typeNum to reach jellyNum.
		if(typeNum == 2) {
			if(numbers[0] >= jellyNum && numbers[1] >= jellyNum) {
				CandyUtils.isFinish = true;
			}
		}

		if(typeNum == 3) {
			if(numbers[0] >= jellyNum && numbers[1] >= jellyNum && numbers[2] >= jellyNum) {
				CandyUtils.isFinish = true;
			}
		}
		
		// Once a slot is full, its number label is hidden and its check mark is shown, on this and
		// every later call.
		if(numbers[0] >= jellyNum) {
			numberBitmaps[0].setVisible(false);
			gous[0].setVisible(true);
		}
		
		if(numbers[1] >= jellyNum) {
			numberBitmaps[1].setVisible(false);
			gous[1].setVisible(true);
		}
		
		if(numbers[2] >= jellyNum) {
			numberBitmaps[2].setVisible(false);
			gous[2].setVisible(true);
		}
	}
	
	public void setScore(long score) {
		this.score = score;
		scoreBitmap.setScore(this.score);
	}
	
	public void setMoves(long moves) {
		// Only the label is updated; the moves field keeps its constructor value.
		movesBitmap.setScore(moves);
	}
	
	public long getScore() {
		return score;
	}

	public FontBitmapLable getMovesBitmap() {
		return movesBitmap;
	}

	public void setMovesBitmap(FontBitmapLable movesBitmap) {
		this.movesBitmap = movesBitmap;
	}

	public FontBitmapLable getTargetBitmap() {
		return targetBitmap;
	}

	public void setTargetBitmap(FontBitmapLable targetBitmap) {
		this.targetBitmap = targetBitmap;
	}

	public FontBitmapLable getScoreBitmap() {
		return scoreBitmap;
	}

	public void setScoreBitmap(FontBitmapLable scoreBitmap) {
		this.scoreBitmap = scoreBitmap;
	}

	public FontBitmapLable getLevelBitmap() {
		return levelBitmap;
	}

	public void setLevelBitmap(FontBitmapLable levelBitmap) {
		this.levelBitmap = levelBitmap;
	}

}
