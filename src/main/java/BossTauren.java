import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

/**
 * boss 2, quy dau bo
 */
class BossTauren extends Enemy {

	private Vector skillEnemyVector = new Vector(); // cac skill common
	int hitTake;
	LayerManager layerManager;
	int [] BossTAURENseq004 = {9, 9, 9, 9, 9, 9};
	private final Sprite effectSprite; // bui khi chay

	class Skill {// Nhan vat se dieu khien tat ca cac skill nay
		Sprite skillSprite;// hoat canh cua skill
		int skillAction;
		int skillDirect;
		int kindSkill;

		int skillDx; // toa do dich
		int skillDy; // toa do dich
		private final int maxJump;
		int skillMove;

		public Skill(int dx, int dy) throws IOException {
			skillSprite = new Sprite(gameDesign.getFireStone(), 20, 45);
			skillSprite.setFrameSequence(gameDesign.FireSTONEseq001);// array
            // frame
            Random rand = new Random();
            // Each pillar draws its own jump height, 12 to 15.
            maxJump = rand.nextInt(4) + 12;

            this.skillMove = this.maxJump;
            this.skillDx = dx;
            // dy is the ground line; the pillar's top is set so its bottom rests there.
            this.skillDy = dy - skillSprite.getHeight();
			
			layerManager.insert(skillSprite, 0);
			skillSprite.setPosition(this.skillDx, this.skillDy);
			skillSprite.defineReferencePixel(skillSprite.getWidth() / 2,
					skillSprite.getHeight() / 2);

		}

		// hanh dong phun da lua: bay len roi roi xuong
		public void action(MainSprite ms) throws IOException {
			// skillMove counts down from maxJump: the pillar rises while it is positive, pauses at
			// 0 and falls while it is negative. With maxJump 12 it rises 132 px and falls 156 px
			// before removal.
			skillMove--;
			
			skillSprite.nextFrame();
			
			// len den dinh thi lat nguoc
			if(skillMove == 0){
				// At the apex the pillar is rotated 180 degrees for the fall.
				skillSprite.setTransform(Sprite.TRANS_ROT180);
			}
		
			skillSprite.move(0, -2 * skillMove);
			// Removal comes before the hit test, so the final tick deals no damage.
			if(skillMove <= -this.maxJump){
				skillSprite.setVisible(false);
				layerManager.remove(skillSprite);
				return;
			}
		
			if (skillSprite.collidesWith(ms.sprite, true)) {
				attackMS(ms);
			}
		}
	}

	// ham khoi tao
	public BossTauren(MainSprite ms, int x, int y) throws IOException {
		kindOfEnemy = -3;
		gameDesign = ms.gameDesign;
		layerManager = ms.layerManager;
		tiledLayer = ms.tiledLayer;
		mapMatrix = ms.mapMatrix;
		cellWidth = ms.cellWidth;
		cellHeight = ms.cellHeight;
		skillVector = ms.skillVector;
		
		state1 = new int[] { 0, 1, 2, 3, 4 };
		state2 = new int[] { 5, 5, 6, 6 };
		state3 = new int[] { 10 };

		sprite = new Sprite(gameDesign.getBossTauren(), 50, 42);
		maxHitPoint = 20000;
		strength = 170;
		defense = 190;
		hitPoint = maxHitPoint;
		sprite.setPosition(x, y - sprite.getHeight());// top-Left
		sprite.setFrameSequence(state1);// array frame
		sprite.setTransform(Sprite.TRANS_MIRROR);
		layerManager.insert(sprite, 1);

		direct = 3;
		foward = false;

		sprite.defineReferencePixel(sprite.getWidth() / 2,
				sprite.getHeight() / 2);
		dy = sprite.getY();
		dx = sprite.getX();
		
		speedMove = 12;
		effectSprite = new Sprite(gameDesign.getRunEffect(), 10, 6);
		effectSprite.setFrameSequence(gameDesign.RunEFFECTseq001);// array
        // frame
        layerManager.insert(effectSprite, 1);
        effectSprite.setVisible(false);
    }

    // phai co cho dung moi duoc chay
    private void foward() {
        // With no ground ahead of the bottom-right corner the run ends: the wait before attacking
        // starts and the next run goes the other way.
        if (!hitWall(sprite.getX() + sprite.getWidth(), sprite.getY() + sprite.getHeight())) {
            if (timeWait == 0) // het duong chay
            {
                timeWait++; // bat dau cho, truoc khi tan cong
            }
            foward = false;
            return;
        }
        foward(state1);

        // Dust starts only if it isn't already playing, so it is never restarted mid-animation.
        if (!effectSprite.isVisible()) {
            effectSprite.setVisible(true);
            effectSprite.setTransform(direct - 1);
            effectSprite.setPosition(sprite.getRefPixelX() - 4, sprite.getY() + sprite.getHeight() - 2);
            effectSprite.setFrame(0);
        }
    }

    // phai co cho dung moi duoc chay
	private void backward() {
		// Same edge check as foward(), at the bottom-left corner.
		if (!hitWall(sprite.getX(), sprite.getY() + sprite.getHeight())) {
			if (timeWait == 0) // het duong chay
			{
				timeWait++; // bat dau cho, truoc khi tan cong
			}
			foward = true;
			return;
		}
		backward(state1);
		
		if (!effectSprite.isVisible()) {
			effectSprite.setVisible(true);
			effectSprite.setTransform(direct - 1);
			effectSprite.setPosition(sprite.getRefPixelX() - 4, sprite.getY() + sprite.getHeight() - 2);
			effectSprite.setFrame(0);
		}
	}

	private void moving() {
		// dang dung skill thi dung di chuyen
		if (attackStatus) {
			return;
		}

		if (timeTakeDamage > 0) {
			return;
		}

		if (timeWait > 0) {
			return;
		}

		if (foward) {
			foward();
		} else {
			backward();
		}
	}

	private void collides(MainSprite ms) {
		collidesSlash(ms);
		collidesSkill(ms);

		if (sprite.collidesWith(ms.sprite, true)) {
			attackMS(ms);
		}
	}

    public void action(MainSprite ms) {
        // hoat canh bui khi chay
        if (effectSprite.isVisible()) {
            // Dust plays through once and hides on its last frame.
            if (effectSprite.getFrame() == effectSprite.getFrameSequenceLength() - 1) {
                effectSprite.setVisible(false);
            } else {
                effectSprite.nextFrame();
            }
        }

        // truoc skill;
        for (int i = 0; i < skillEnemyVector.size(); i++) {
            Skill skill = (Skill) skillEnemyVector.elementAt(i);
            try {
                skill.action(ms);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            if (!skill.skillSprite.isVisible()) {
                skillEnemyVector.removeElementAt(i);
                i--;
            }
        }

        if (hitPoint < 0) {
            if (timeReborn == 1) // vua bi tieu diet xong
            {
                giveExp(ms);
            }

            timeReborn++;
            sprite.setFrameSequence(state1);

            if (sprite.isVisible()) {
                sprite.setVisible(false);
            } else {
                sprite.setVisible(true);
            }

            if (timeReborn >= 20 && !isDestroy) {
                try {
                    String str = "Sasuke : Th\u00eam m\u1ed9t con q\u1ee7y n\u1eefa b\u1ecb ti\u00eau di\u1ec7t!/";
                    ms.subString(str);
                    ms.isHelp = true;
                    ms.nextStage[2] = 1;
                    // them 1 cai cong vao
                    ms.itemVector.addElement(new Gate(ms, 384, 224, 1));
                } catch (IOException ex) {
                    ex.printStackTrace();
                }

                // Pillars are hidden and leave the layers at death, so the loop above drops them on
                // the next tick.
                for (int i = 0; i < skillEnemyVector.size(); i++) {
					Skill skill = (Skill) skillEnemyVector.elementAt(i);
					skill.skillSprite.setVisible(false);
					layerManager.remove(skill.skillSprite);
				}
				isDestroy = true;
			}
			return;
		}

		if (timeTakeDamage > 0) {
			takeDamage(ms, 3, 30);
		} else {
			if (attackStatus) {
				if (sprite.getFrame() == sprite.getFrameSequenceLength() - 1) {
					try {
						// 4 cot da lua cach nhau 64 px theo huong cua boss
						for (int i = 0; i < 4; i++) {
							// Pillar i is placed at i * 64 px times (direct - 2): for direct 3 and
							// reference x 200 that gives 200, 264, 328 and 392, at 96 px below the
							// boss's top.
							skillEnemyVector.addElement(new Skill(sprite.getRefPixelX() + i * 64 * (direct - 2), sprite.getY() + 96));
						}
					} catch (IOException ex) {
						ex.printStackTrace();
					}

					attackStatus = false;
					sprite.setFrameSequence(state1);
				}
				sprite.nextFrame();
				return;
			}
			// truoc khi tan cong: rung man hinh, quay nguoi
			if (timeWait > 0) {
				if (timeWait == 1) {
					sprite.setFrameSequence(state2);
				} else if (timeWait < 10) {
					layerManager.setViewWindow(-10, 0, ms.screenWidth, ms.screenHeight);

                    // timeWait 2 to 9 gives four moves each way, so the map shifts back by the end
                    // of the shake.
                    if (timeWait % 2 == 0) {
                        ms.tiledLayer.move(-5, +2);
                    } else {
                        ms.tiledLayer.move(5, -2);
                    }
                } else if (timeWait == 10) {
                    //3-3=0; 3-2=1;3-1=2;
                    sprite.setTransform(3 - direct);
                }

                timeWait++;
                sprite.nextFrame();

				// After 25 wait ticks the attack sequence starts; its last frame spawns the
				// pillars.
				if (timeWait > 25) {
					timeWait = 0;
					attackStatus = true;
					sprite.setFrameSequence(BossTAURENseq004);// array frame
				}
			} else {
				moving();
			}

			collides(ms);
		}
	}

}
