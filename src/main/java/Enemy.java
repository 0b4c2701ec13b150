import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

/**
 * Base for enemies. Subclass constructors fill in the sprite, map references, stats and the three
 * frame sequences, and action does nothing here until a subclass overrides it.
 */
public class Enemy {

	int dx, dy;
	Sprite sprite;
	GameDesign gameDesign;
	TiledLayer tiledLayer;
	byte mapMatrix[][];
	Vector skillVector;
	Random random = new Random();
	// thoi gian nhan sat thuong
	int timeTakeDamage;
	// huong di chuyen
	int direct;
	/**
	 * Width, height cua mot o tren map
	 */
	int cellWidth, cellHeight;

	/**
	 * Van toc di chuyen
	 */
	int speedMove;
	boolean foward;

	// nhan vat co dang di chuyen hay khong
	boolean isMoving = true;
	// tam rot
	int stillFall;
	// kiem tra quan vat co dang o tren mat dat khong
	boolean onGround = true;
	// kiem tra quan vat co dang roi hay khong
	boolean isFalling;

	boolean attackStatus;
	// bien so buoc nhay
	int stillJump;

	Vector effectVector = new Vector();

	// hitpoint
	int maxHitPoint;
	int hitPoint;
	// attack
	int strength;
	// defense
	int defense;

	// Bien tam reborn khi die
	int timeReborn;
	// Thoi gian toi da de reborn
	int maxTimeReborn;
	// Level cua con chu doi voi dan boss
	int level;

	int state1[], state2[], state3[];

	int timeWait;

	boolean isDestroy;
	
	int kindOfEnemy;
	
	int subKindEnemy;
	
	boolean dropItem;

	protected void drawLife(Graphics g, MainSprite mainSprite) {
		int wid = 0;
		if (maxHitPoint > 0) {
			// At full hitpoints the bar is half the sprite width, scaled by hitPoint/maxHitPoint.
			// Width 24 at 500 of 1000 gives 500*24/2/1000 = 6. Multiplying first keeps integer
			// division from rounding to zero early. The guard avoids dividing by zero.
			wid = hitPoint * sprite.getWidth() / 2 / maxHitPoint;
		}
		g.setColor(0, 200, 0);
		// Kind -5 draws the bar 50 px below the sprite top instead of 10 px above it.
		if(kindOfEnemy != -5)
			g.fillRect(sprite.getRefPixelX() - wid / 2 - mainSprite.viewPortX, sprite.getY() - 10 - mainSprite.viewPortY, wid, 3);
		else
			g.fillRect(sprite.getRefPixelX() - wid / 2 - mainSprite.viewPortX, sprite.getY()+50 - mainSprite.viewPortY, wid, 3);
	}
	
	/**
	 * ***********************************************************************
	 * Ham cong kinh nghiem khi quai chet
	 * ***********************************************************************
	 */
	protected void giveExp(MainSprite mainSprite) {
		// Experience gained is maxHitPoint plus 0..49.
		mainSprite.spriteStatus[1] +=  maxHitPoint + random.nextInt(50);
	}
	
	/**
	 * ***********************************************************************
	 * Ham xu ly nhan sat thuong
	 * ***********************************************************************
	 */
	protected void getHurt(MainSprite mainSprite, int value) {
		// After this clamp the hit text and effect are always added, even for 0 damage.
		if (value < 0) {
			value = 0;
		}
		if (value >= 0) {
			hitPoint -= value;
			// xuat thong bao dam trong bang hitDrawVector cua main sprite
			mainSprite.hitDrawVector.addElement(new HitDraw(sprite.getRefPixelX(), sprite.getY(), (-value) + "", 0xFFFF0000));
			try {
				mainSprite.effectVector.addElement(new Effect(mainSprite, sprite.getRefPixelX(), sprite.getY(), 2));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * ***********************************************************************
	 * bi quai tan cong
	 * ***********************************************************************
	 */
	protected void attackMS(MainSprite mainSprite) {
		// Damage applies only outside the main sprite's hurt window and while its shield is 0.
		if (mainSprite.timeTakeDamage == 0 && mainSprite.isShield == 0) {
			try {
				// The hurt image has a different frame size, so the sprite is shifted back to keep
				// its reference pixel X unchanged.
				int dxRef = mainSprite.sprite.getRefPixelX();
				mainSprite.sprite.setImage(gameDesign.getHurt(), 30, 41);
				mainSprite.sprite.move(dxRef - mainSprite.sprite.getRefPixelX(), 0);
				mainSprite.isFalling = true;
				mainSprite.stillJump = 0;

				mainSprite.isStand = true;
				// Strength 40, defense stat 10 and no potion give 400 - 50 + 0..49 = 350..399. A
				// negative result is replaced by 0..99.
				int value = strength * 10 - (mainSprite.spriteStatus[6] + mainSprite.defPotion) * 5 + 
						random.nextInt(50);
				if (value < 0) {
					value = random.nextInt(100);
				}
				mainSprite.hitPoint -= value;
				// xuat thong bao dam trong bang hitDrawVector
				mainSprite.hitDrawVector.addElement(new HitDraw(mainSprite.sprite.getRefPixelX(), mainSprite.sprite.getRefPixelY(), value
						+ "", 0xFFFFFFFF));
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Starting the main sprite's hurt counter stops contact on the following frames from
			// stacking damage.
			mainSprite.timeTakeDamage++;
		}
	}

	/*****************************************************
	 * Kiem tra quan vat co va cham voi vat khac hay khong
	 *****************************************************
	 */
	protected boolean hitWall(int x, int y) {
		if ( x < 0) {
			return true;
		}
		if ( x >= tiledLayer.getWidth() + tiledLayer.getX()) {
			return true;
		}
		if (y < 0) {
			return false;
		}

		if (y >= tiledLayer.getY() + tiledLayer.getHeight()) {
			return false;
		}
		int row = y / cellHeight;
		int column = x / cellWidth;

		int cell = mapMatrix[row][column];

		// kiem tra cac cuc dat
		if (cell < 7 && cell > 0) {
			return true;
		}
		// kiem tra cac cuc gach
		if (cell >= 18 && cell <= 21) {
			return true;
		}
		if (cell >= 29 && cell <= 32) {
			return true;
		}
		if (cell == 75) {
			return true;
		}
		return false;
	}

	/*****************************************************
	 * Di chuyen ve phia truoc
	 *****************************************************
	 * 
	 * @param stateFoward
	 */
	protected void foward(int stateFoward[]) {
		// A change of direction only turns the sprite. Movement starts on the next call.
		if (direct != 1) {
			direct = 1;
			sprite.setFrameSequence(stateFoward);
			sprite.setTransform(Sprite.TRANS_NONE);
		} else {
			sprite.move(+speedMove, 0);
			sprite.nextFrame();
		}
	}

	/*****************************************************
	 * Di chuyen ve phia sau
	 *****************************************************
	 * 
	 * @param stateBackward
	 */
	protected void backward(int stateBackward[]) {
		if (direct != 3) {
			direct = 3;
			sprite.setFrameSequence(stateBackward);
			sprite.setTransform(Sprite.TRANS_MIRROR);
		} else {
			sprite.move(-speedMove, 0);
			sprite.nextFrame();
		}
	}

	/*****************************************************
	 * Dung roi
	 *****************************************************
	 */
	protected void stopFalling() {
		// a - a/cellHeight*cellHeight is a mod cellHeight for a >= 0. With a remainder of 9 and
		// cellHeight 16, the move is (0, -4). This leaves the bottom 5 px into the tile row.
		int dyDown = sprite.getY() + sprite.getHeight() + tiledLayer.getHeight() - (sprite.getY() + sprite.getHeight() + tiledLayer.getHeight())
				/ cellHeight * cellHeight;

		sprite.move(0, -dyDown + 5);
		stillFall = 0;
		onGround = true;
		isFalling = false;
		stillJump = 0;
	}

	/*****************************************************
	 * Roi
	 *****************************************************
	 */
	public void falling() {
		// Fall speed ramps 2, 4, ... 16 px per frame and stays capped at 16.
		if (stillFall < 8) {
			stillFall++;
		}
		sprite.move(0, stillFall * 2);
	}

	/**
	 * ***********************************************************************
	 * Trong luc khong cho quai vat bay khoi mat dat
	 * ***********************************************************************
	 */
	protected void gravity() {
		// No gravity while a jump is in progress.
		if (stillJump == 0) {
			if (hitWall(sprite.getRefPixelX(), sprite.getY() + sprite.getHeight())) {
				// dy is the bottom edge mod cellHeight. The enemy rests only when a solid cell is
				// below and the bottom is 1..16 px into it. Exactly on a boundary (0), it keeps
				// falling.
				int dy = sprite.getY() + sprite.getHeight() - (sprite.getY() + sprite.getHeight()) / cellHeight * cellHeight;
				if (dy > 0 && dy <= 16) {
					return;
				}
			}
			falling();

		}
	}

	/**
	 * ***********************************************************************
	 * Xu ly va cham voi skill cua main sprite
	 * ***********************************************************************
	 */
	protected void collidesSlash(MainSprite mainSprite) {
		if (sprite.collidesWith(mainSprite.skillEffect, true)) {
			if (timeTakeDamage == 0) {
				sprite.setFrameSequence(state3);
				// spriteStatus[5] must be positive, because Random.nextInt throws on 0. With
				// status 20 the damage is 100 + 0..39 - defense*3.
				int value = (mainSprite.spriteStatus[5] + mainSprite.attPotion) * 5 + 
						random.nextInt(mainSprite.spriteStatus[5] * 2) - defense * 3;
				getHurt(mainSprite, value);
				timeTakeDamage++;
			}
		}
	}

	/**
	 * ***********************************************************************
	 * Xu ly va cham voi cac skill cua nhan vat
	 * ***********************************************************************
	 */
	protected void collidesSkill(MainSprite mainSprite) {
		// The first hit sets timeTakeDamage, so any other overlapping skill in the same loop does
		// nothing.
		for (int i = 0; i < skillVector.size(); i++) {
			MainSprite.Skill skill = (MainSprite.Skill) skillVector.elementAt(i);
			if (skill.skillSprite.collidesWith(sprite, false)) {
				if (timeTakeDamage == 0) {
					sprite.setFrameSequence(state3);
					if (skill.kindOfSkill == 1) {
						// spriteStatus[5] must be positive for nextInt.
						int value = mainSprite.spriteStatus[5] * 5 + 
								random.nextInt(mainSprite.spriteStatus[5]);
						getHurt(mainSprite, value);
					} else if (skill.kindOfSkill == 2) {
						getHurt(mainSprite, 400);
					} else if (skill.kindOfSkill == 4) {
						// Kinds 1, 2 and 4 leave the skill alive. Kind 8 and the default destroy
						// it on hit.
						if (skill.bombDestroy == 0) {
							skill.bombDestroy = 1;
						}
						getHurt(mainSprite, 500);
					} else if (skill.kindOfSkill == 8) {
						// shurikenLv 2 deals 300.
						getHurt(mainSprite, 100 + mainSprite.shurikenLv * 100);
						skill.isDestroy = true;
					} else {
						getHurt(mainSprite, 300);
						skill.isDestroy = true;
					}
							
					timeTakeDamage++;
				}
			}
		}
	}

	/**
	 * ***********************************************************************
	 * Reborn khi chet
	 * ***********************************************************************
	 */
	protected void reborn() {
		// Counts frames while dead. At maxTimeReborn it restores the spawn position and stats, and
		// resetting timeReborn to 0 ends the dead state.
		timeReborn++;
		if (timeReborn >= maxTimeReborn) {
			sprite.setPosition(dx, dy);
			sprite.setVisible(true);
			sprite.setFrameSequence(state1);
			timeReborn = 0;
			hitPoint = maxHitPoint;
			timeWait = 0;
			attackStatus = false;
			isMoving = true;
			dropItem = false;
		}
	}

	/**
	 * ***********************************************************************
	 * Khi bi nhan damage
	 * ***********************************************************************
	 */
	protected void takeDamage(MainSprite mainSprite, int timeHurt, int rate) {
		// At 0 hitpoints this plays a knock-back arc. The horizontal step is (2-direct)*2*t:
		// direct 1 gives +2t and direct 3 gives -2t. The vertical step (t-5)*2 rises until t=5,
		// then falls.
		timeTakeDamage++;
		if (hitPoint <= 0) {
			dropItem(mainSprite, rate);
			sprite.move((2 - mainSprite.direct) * 2 * timeTakeDamage, (timeTakeDamage - 5) * 2);
			// On frame 10 the sprite hides, and timeReborn 1 marks it dead for action.
			if (timeTakeDamage == 10) {
				timeReborn++;
				timeTakeDamage = 0;
				sprite.setVisible(false);
			}
		} else {
			// thoi gian bi hurt
			if (timeTakeDamage < timeHurt) {
				return;
			}
			// While alive, the counter runs up to timeHurt, then resets and restores the idle
			// sequence.
			if (timeTakeDamage == timeHurt) {
				timeTakeDamage = 0;
				sprite.setFrameSequence(state1);
			}
		}
	}

	/**
	 * ***********************************************************************
	 * Xu ly hanh dong
	 * ***********************************************************************
	 */
	public void action(MainSprite mainSprite) {

	}
	
	/**
	 * ***********************************************************************
	 * Ham drop item khi quai chet
	 * ***********************************************************************
	 */
	protected void dropItem(MainSprite mainSprite, int rate) {
		// The flag limits drops to one roll per death and is cleared in reborn. rate must be
		// positive. With rate 50: 0..5 (6/50) gives kind 1 with value max(maxHitPoint/30, 10),
		// 6..7 (2/50) gives kind 2 or 3, 8..12 (5/50) gives kind 4 or 5, and anything else gives
		// nothing.
		if (!dropItem) {
			dropItem = true;
			int ran = random.nextInt(rate);
			if (ran <= 5) {
				try {
					mainSprite.itemVector.addElement(new ItemBattle(mainSprite, sprite.getRefPixelX(), sprite.getRefPixelY(), 1, Math.max(maxHitPoint / 30, 10)));
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else if (ran <= 7) {
				try {
					mainSprite.itemVector.addElement(new ItemBattle(mainSprite, sprite.getRefPixelX(), sprite.getRefPixelY(), random.nextInt(2) + 2, maxHitPoint / 10));
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else if (ran <= 12) {
				try {
					mainSprite.itemVector.addElement(new ItemBattle(mainSprite, sprite.getRefPixelX(), sprite.getRefPixelY(), random.nextInt(2) + 4, maxHitPoint / 10));
				} catch (IOException e) {
					e.printStackTrace();
				}
			} 
		}
	}

}
