/*
 * FlyEnemy is a flying enemy in seven kinds (0 to 6), and the constructor picks the frames, image
 * size, stats and respawn delay for the kind it is given. Kinds 4 and 5 get stronger stats after
 * stage 10. Each tick, action either handles death by kind, runs takeDamage when hurt, or calls
 * moving(mainSprite) and then collides. When idle the enemy bobs 16 px above and below its spawn
 * y. It chases the main sprite when within 80 px on both axes. After a contact hit, timeAttack
 * drives a cooldown in which it steers back toward its spawn point.
 */
import java.io.IOException;

import javax.microedition.lcdui.game.Sprite;

class FlyEnemy extends Enemy {

	/**
	 * Trang thai ban dau di len hay di xuong
	 */
	boolean goUp;

	/**
	 * 0 means the enemy is free to chase and deal contact damage. Values 1 to 19 count the
	 * retreat, and reaching 20 resets it to 0.
	 */
	int timeAttack;

	/**
	 * ***********************************************************************
	 * Di xuong di chuyen
	 * ***********************************************************************
	 */
	private void goDown() {
		// Reversing once y passes dy + 16 keeps the bob within about 16 px either side of the
		// spawn y, moving 2 px per tick.
		if (sprite.getY() > dy + 16) {
			goUp = true;
			sprite.setFrameSequence(state1);
		} else {
			sprite.move(0, 2);
			sprite.nextFrame();
		}
	}

	/**
	 * ***********************************************************************
	 * Di len di chuyen
	 * ***********************************************************************
	 */
	private void goUp() {
		if (sprite.getY() < dy - 16) {
			goUp = false;
			sprite.setFrameSequence(state1);
		} else {
			sprite.move(0, -2);
			sprite.nextFrame();
		}
	}

	/**
	 * ***********************************************************************
	 * Di chuyen
	 * ***********************************************************************
	 */
	private void moving() {
		// goUp starts false, so a new enemy first drifts downward.
		if (goUp) {
			goUp();
		} else {
			goDown();
		}
	}

	/**
	 * ***********************************************************************
	 * Thay doi tuy theo main sprite
	 * ***********************************************************************
	 */
	private void moving(MainSprite mainSprite) {
		if (timeAttack == 0) {
			// The 10 px bias keeps the enemy from flipping facing when the main sprite is almost
			// directly below it.
			if (mainSprite.sprite.getX() < sprite.getX() - 10) {
				if (direct != 3) {
					direct = 3;
					sprite.setTransform(direct - 1);
				}
			} else {
				if (direct != 1) {
					direct = 1;
					sprite.setTransform(direct - 1);
				}
			}
			// Chasing moves 4 px horizontally and 6 px vertically per tick, faster than the 2 px
			// bob.
			if (Math.abs(mainSprite.sprite.getRefPixelX() - sprite.getRefPixelX()) <= 80 && Math.abs(mainSprite.sprite.getRefPixelY() - sprite.getRefPixelY()) <= 80) {
				if (sprite.getRefPixelX() <= mainSprite.sprite.getRefPixelX()) {
					sprite.move(4, 0);
				} else {
					sprite.move(-4, 0);
				}
				if (sprite.getRefPixelY() <= mainSprite.sprite.getRefPixelY()) {
					sprite.move(0, 6);
				} else {
					sprite.move(0, -6);
				}
			} else {
				moving();
			}
		} else {
			// During the cooldown the enemy steers back toward its stored spawn coordinates at 2
			// px horizontally and 3 px vertically per tick, for 19 ticks.
			timeAttack++;
			if (timeAttack < 20) {
				if (sprite.getRefPixelX() <= dx) {
					sprite.move(2, 0);
				} else if (sprite.getRefPixelX() > dx - 10) {
					sprite.move(-2, 0);
				}
				if (sprite.getRefPixelY() < dy) {
					sprite.move(0, 3);
				} else if (sprite.getY() > dy - 10) {
					sprite.move(0, -3);
				}
			} else {
				timeAttack = 0;
			}
		}
	}

	/**
	 * ***********************************************************************
	 * KHoi tao gia tri ban dau
	 * @throws IOException 
	 * ***********************************************************************
	 */
	public FlyEnemy(MainSprite mainSprite, int dx, int dy, int kind) throws IOException {
		kindOfEnemy = 2;
		subKindEnemy = kind;
		gameDesign = mainSprite.gameDesign;

		tiledLayer = mainSprite.tiledLayer;
		cellWidth = mainSprite.cellWidth;
		cellHeight = mainSprite.cellHeight;

		skillVector = mainSprite.skillVector;

		// kind selects the image, frame sequences and stats. Kind 0 builds its frame arrays
		// inline, while the other kinds take them from gameDesign.
		if (kind == 0) {
			state1 = new int[] { 0, 0, 1, 1 };
			state2 = new int[] { 1 };
			state3 = new int[] { 0 };
			sprite = new Sprite(gameDesign.getBossBee(), 24, 19);
			maxTimeReborn = 150;
			speedMove = 3;

			maxHitPoint = 2000;
			strength = 30;
			defense = 30;
		} else if (kind == 1){
			state1 = gameDesign.FlyBEEseq001;
			state2 = gameDesign.FlyBEEseq002;
			state3 = gameDesign.FlyBEEseq003;
			sprite = new Sprite(gameDesign.getFlyBee1(), 15, 15);

			maxHitPoint = 600;
			strength = 35;
			defense = 15;
			maxTimeReborn = 150;
			speedMove = 2;
		} else if (kind == 2) {
			state1 = gameDesign.FlyBEEseq001;
			state2 = gameDesign.FlyBEEseq002;
			state3 = gameDesign.FlyBEEseq003;
			sprite = new Sprite(gameDesign.getFlyBee2(), 20, 20);

			maxHitPoint = 300;
			strength = 20;
			defense = 15;
			maxTimeReborn = 150;
			speedMove = 2;
		} else if (kind == 3) {
			state1 = gameDesign.FlyBATseq001;
			state2 = gameDesign.FlyBATseq001;
			state3 = gameDesign.FlyBATseq001;
			sprite = new Sprite(gameDesign.getBat(), 20, 20);

			maxHitPoint = 1200;
			strength = 25;
			defense = 20;
			maxTimeReborn = 150;
			speedMove = 1;
		} else if (kind == 4) {
			state1 = gameDesign.FlyBOMBseq001;
			state2 = gameDesign.FlyBOMBseq002;
			state3 = gameDesign.FlyBOMBseq003;
			sprite = new Sprite(gameDesign.getFlyBomb(), 12, 19);
			// Past stage 10, kind 4 gets 1500 HP, 80 strength and 80 defense instead of 600, 40
			// and 30.
			if (mainSprite.curStage > 10) {
				maxHitPoint = 1500;
				strength = 80;
				defense = 80;
			} else {
				maxHitPoint = 600;
				strength = 40;
				defense = 30;
			}
			maxTimeReborn = 150;
			speedMove = 2;
		} else if (kind == 5) {
			state1 = gameDesign.FlyBEEseq001;
			state2 = gameDesign.FlyBEEseq002;
			state3 = gameDesign.FlyBEEseq003;
			sprite = new Sprite(gameDesign.getFlyBee3(), 20, 20);
			maxHitPoint = 1500;
			// Kind 5 keeps 1500 HP at every stage, and only strength and defense scale past stage
			// 10.
			if (mainSprite.curStage > 10) {
				strength = 70;
				defense = 60;
			} else {
				strength = 45;
				defense = 35;
			}
			maxTimeReborn = 150;
			speedMove = 3;
		} else if (kind == 6) {
			state1 = gameDesign.FlyGHOSTseq001;
			state2 = gameDesign.FlyGHOSTseq002;
			state3 = gameDesign.FlyGHOSTseq003;
			sprite = new Sprite(gameDesign.getFlyGhost(), 27, 33);
			maxHitPoint = 3500;
			strength = 220;
			defense = 190;
			maxTimeReborn = 100;
			speedMove = 3;
		}

		// This setup is shared by every kind. The mirrored transform matches direct = 3, so each
		// enemy starts facing left.
		hitPoint = maxHitPoint;
		sprite.setFrameSequence(state1);
		sprite.setTransform(Sprite.TRANS_MIRROR);
		mainSprite.layerManager.insert(sprite, 1);

		// The height offset places the bottom edge on dy. The spawn point is stored after the
		// reference pixel is set, and reborn() and the retreat use it.
		sprite.setPosition(dx, dy - sprite.getHeight());
		direct = 3;

		foward = false;

		sprite.defineReferencePixel(sprite.getWidth() / 2, sprite.getHeight() / 2);
		this.dy = sprite.getY();
		this.dx = sprite.getX();
	}

	/**
	 * ***********************************************************************
	 * Xu ly va cham va xu ly sau khi va cham
	 * ***********************************************************************
	 */
	private void collides(MainSprite mainSprite) {
		collidesSlash(mainSprite);
		collidesSkill(mainSprite);
		// Contact damage applies only while timeAttack is 0. Setting it to 1 starts the retreat,
		// so a single touch cannot hit on consecutive ticks.
		if (sprite.collidesWith(mainSprite.sprite, false) && timeAttack == 0) {
			attackMS(mainSprite);
			timeAttack = 1;
		}

	}

	/**
	 * ***********************************************************************
	 * Xu ly hanh dong
	 * ***********************************************************************
	 */
	public void action(MainSprite mainSprite) {
		if (timeReborn > 0) {
			// Neu tieu diet dan hang ong
			if (subKindEnemy == 0) {
				if (!isDestroy) {
					String str = "Sasuke: Th\u00ec ra t\u1ea5t c\u1ea3 l\u00e0 do con ong ma n\u00e0y x\u00fai gi\u1ee5c./N\u00f3 \u0111\u00e3 b\u1ecb ti\u00eau di\u1ec7t, m\u00ecnh \u0111i ti\u1ebfp \u0111\u01b0\u1ee3c r\u1ed3i./";
					mainSprite.subString(str);
					mainSprite.isHelp = true;
					giveExp(mainSprite);
					try {
						if (mainSprite.stage < 3) {
							mainSprite.itemVector.addElement(
									new Gate(mainSprite, 2176, 160, 1));
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				} 
				isDestroy = true;
			} else if (subKindEnemy == 4) {
				// On curStage 7, kind 4 is removed for good. On other stages it respawns like the
				// rest.
				if (mainSprite.curStage == 7) {
					isDestroy = true;
				} else {
					if (timeReborn == 1) {
						giveExp(mainSprite);
					}
					reborn();
				}
			} else {
				// The remaining kinds award experience on the first counted tick, then reborn()
				// counts up to maxTimeReborn.
				if (timeReborn == 1) {
					giveExp(mainSprite);
				}
				reborn();
			}
			return;
		} 
		if (timeTakeDamage > 0) {
			// Setting timeAttack here makes the enemy retreat after the hurt window instead of
			// charging straight back in.
			timeAttack = 1;
			takeDamage(mainSprite, 2, 50);
			return;
		}
		moving(mainSprite);
		collides(mainSprite);

	}
}
