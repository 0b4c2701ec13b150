/*
 * Fish is a ground enemy that walks toward the main sprite at 4 px per tick, but only while the
 * main sprite is within a screen width horizontally. Within 40 px it leaps in an arc that drifts
 * sideways. action drives each tick: a dead fish awards experience and counts toward respawn, a
 * hurt fish runs takeDamage, and otherwise it moves and then checks collisions. stillJump = 15 and
 * stillFall = 0 are the starting values of the leap, restored after each leap and on respawn.
 */
import java.io.IOException;

import javax.microedition.lcdui.game.Sprite;

class Fish extends Enemy {

	public Fish(MainSprite mainSprite, int dx, int dy) throws IOException {

		kindOfEnemy = 4;
		// khoi tao gia tri ban dau
		gameDesign = mainSprite.gameDesign;
		tiledLayer = mainSprite.tiledLayer;
		mapMatrix = mainSprite.mapMatrix;
		cellWidth = mainSprite.cellWidth;
		cellHeight = mainSprite.cellHeight;
		skillVector = mainSprite.skillVector;

		sprite = new Sprite(gameDesign.getFish(), 23, 22);
		state1 = gameDesign.FISHseq001;
		state2 = gameDesign.FISHseq002;
		state3 = gameDesign.FISHseq003;

		maxHitPoint = 1000;
		strength = 40;
		defense = 25;

		hitPoint = maxHitPoint;
		// Subtracting the height puts the sprite's bottom edge on dy, so the caller passes a
		// ground line rather than a top-left corner.
		sprite.setPosition(dx, dy - sprite.getHeight());
		sprite.setFrameSequence(state1);
		sprite.setTransform(Sprite.TRANS_MIRROR);

		mainSprite.layerManager.insert(sprite, 1);
		direct = 3;
		foward = false;

		sprite.defineReferencePixel(sprite.getWidth() / 2, sprite.getHeight() / 2);

		// The spawn point is read after positioning, so reborn() returns the fish to this adjusted
		// top-left corner.
		this.dy = sprite.getY();
		this.dx = sprite.getX();

		maxTimeReborn = 40;
		// Arms the first leap: moving() climbs while stillJump is positive.
		stillJump = 15;
	}

	/**
	 * ***********************************************************************
	 * Ham di chuyen
	 * ***********************************************************************
	 */
	private void move(MainSprite mainSprite) {
		// Stays idle while the main sprite is more than screenWidth away horizontally.
		if (Math.abs(sprite.getRefPixelX() - mainSprite.sprite.getX()) > mainSprite.screenWidth) {
			return;
		}
		if (timeTakeDamage > 0) {
			return;
		}
		if (attackStatus) {
			return;
		}
		if (sprite.getX() < mainSprite.sprite.getX()) {
			sprite.move(+4, 0);
		} else {
			sprite.move(-4, 0);
		}
		// Once within 40 px, attackStatus blocks further walking, and moving() plays the leap
		// until it finishes.
		if (Math.abs(sprite.getX() - mainSprite.sprite.getX()) <= 40) {
			attackStatus = true;
			sprite.setFrameSequence(state2);
		}
		sprite.nextFrame();
	}
	
	/**
	 * ***********************************************************************
	 * Khi quai chuan bi tan cong 
	 * ***********************************************************************
	 */
	private void moving(MainSprite mainSprite) {
		if (attackStatus) {
			if (stillJump > 0) {
				// (2 - direct) * 2 gives +2 px for direct 1 and -2 px for direct 3. The rise
				// totals 15+14+…+1 = 120 px, and the fall that follows totals 1+2+…+15 = 120 px,
				// so each leap ends at its starting height.
				sprite.move((2 - direct) * 2, -stillJump);
				stillJump--;
			} else {
				if (stillFall < 15) {
					stillFall++;
					sprite.move((2 - direct) * 2, stillFall);
				} else {
					stillFall = 0;
					stillJump = 15;
					attackStatus = false;
					sprite.setFrameSequence(state1);
				}
			}
			sprite.nextFrame();
			return;
		}
		if (mainSprite.sprite.getX() < sprite.getX()) {
			if (direct != 3) {
				direct = 3;
				// direct - 1 maps 3 to Sprite.TRANS_MIRROR (2) and 1 to TRANS_NONE (0).
				sprite.setTransform(direct - 1);
			}
		} else {
			if (direct != 1) {
				direct = 1;
				sprite.setTransform(direct - 1);
			}
		}
		move(mainSprite);
	}
	
	/**
	 * ***********************************************************************
	 * va cham voi skill cua main sprite
	 * ***********************************************************************
	 */
	private void collides(MainSprite mainSprite) {
		// Skipping checks while hurt limits the fish to one hit per hurt window.
		if (timeTakeDamage > 0) {
			return;
		}
		collidesSlash(mainSprite);
		collidesSkill(mainSprite);
		if (sprite.collidesWith(mainSprite.sprite, true)) {
			attackMS(mainSprite);
		}
	}

	/**
	 * ***********************************************************************
	 * Xu ly hanh dong
	 * ***********************************************************************
	 */
	public void action(MainSprite mainSprite) {
		// takeDamage sets timeReborn to 1 after the death animation. reborn() then increments it,
		// so giveExp runs only on that first tick.
		if (timeReborn > 0) {
			if (timeReborn == 1) {
				giveExp(mainSprite);
			}
			reborn();
			stillFall = 0;
			stillJump = 15;
			return;
		}
		if (timeTakeDamage > 0) {
			// A hurt window of 2 ticks and a drop rate of 50: an item drops when nextInt(50) is 12
			// or less, which is 13 of the 50 values.
			takeDamage(mainSprite, 2, 50);
			return;
		}
		moving(mainSprite);
		collides(mainSprite);
	}
}
