import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

/**
 * boss 3, giant
 */
class BossGiant extends Enemy {

	// dai dien cho cac skill cua BOSSGIANT
	private int kindAttack; // kieu dung skill => xem la skill 1 hay skill 2
	/**
	 * 0 means free to move; attack() sets it to 1 and action() counts it to 40 before it goes back
	 * to 0.
	 */
	private int timeDelaySkill; // thoi gian giua hai lan dung skill

	private Vector skillEnemyVector = new Vector(); // cac skill common
	int hitTake;
	private int[] stateRest;
	LayerManager layerManager;

	class Skill {// Nhan vat se dieu khien tat ca cac skill nay
		Sprite skillSprite;// hoat canh cua skill
		int skillAction;
		int skillDirect;
		int kindSkill; // kieu skill, skill 1 hay skill 2
		// skill 1: la khoi da, duoc phong ngang
		// skill 2: la khoi da, roi tu tren xuong

		boolean skillDestroy; // danh dau huy cho skill

		public Skill(int kindSkill, int dx, int dy) throws IOException {
			this.kindSkill = kindSkill;

			if (kindSkill == 1) {
				// phong ra tu vi tri cua boss
				skillSprite = new Sprite(gameDesign.getSkillRock1(), 40, 30);
				// The reference pixel is set to the centre before positioning, so the rock is
				// centred on the boss's reference pixel.
				skillSprite.defineReferencePixel(skillSprite.getWidth() / 2, skillSprite.getHeight() / 2);
				skillSprite.setRefPixelPosition(sprite.getRefPixelX(), sprite
						.getRefPixelY());
				skillSprite.setFrameSequence(gameDesign.SkillROCK1seq001);// array
                // frame
                skillSprite.setTransform(direct - 1);
                // skillDirect is +1 when direct is 1 and -1 when direct is 3, so rock1Action moves
                // the rock 10 px per tick the way the boss faces; transform direct - 1 is 0 or 2,
                // a mirror when facing left.
                skillDirect = 2 - direct;
            } else if (kindSkill == 2) {// khoi da roi tai toa do dx, dy
                skillSprite = new Sprite(gameDesign.getSkillRock2(), 40, 40);
                // No reference pixel is defined for this kind, so (dx, dy) is the rock's top-left
                // corner.
                skillSprite.setRefPixelPosition(dx, dy);
                skillSprite.setFrameSequence(gameDesign.SkillROCK2seq001);
            }

            layerManager.insert(skillSprite, 1);
        }

        // hanh dong phong khoi da ngang
        private void rock1Action(MainSprite ms) {
            skillSprite.move(skillDirect * 10, 0);
            skillSprite.nextFrame();

            // A hit hides the rock at once, so each horizontal rock damages at most once.
            if (skillSprite.collidesWith(ms.sprite, true)) {
                attackMS(ms);
                skillSprite.setVisible(false);
                layerManager.remove(skillSprite);
            }

            // The rock vanishes once its left edge is ms.screenWidth or more px away, horizontally,
            // from the player's reference point.
            if (Math.abs(skillSprite.getX() - ms.sprite.getRefPixelX()) >= ms.screenWidth) {
                skillSprite.setVisible(false);
                layerManager.remove(skillSprite);
            }
        }
        // hanh dong roi da
        private void rock2Action(MainSprite ms) {
            if (skillSprite.collidesWith(ms.sprite, true)) {
                attackMS(ms);
            }
            // da vo: rung man hinh cho den khi het hoat canh
            if (skillDestroy) {
                // Shake alternates 5 px down and 5 px up with the frame index, so the map moves
                // only while the break sequence plays.
                if (skillSprite.getFrame() % 2 == 0) {
                    ms.tiledLayer.move(0, 5);
                } else {
                    ms.tiledLayer.move(0, -5);
                }
                // On the last frame of the break sequence the rock is hidden, and the boss drops
                // it from its vector on the next pass.
                if (skillSprite.getFrame() == skillSprite.getFrameSequenceLength() - 1) {
                    skillSprite.setVisible(false);
                    layerManager.remove(skillSprite);
                }

                skillSprite.nextFrame();
                return;
            }

            skillSprite.nextFrame();
            // roi nhanh dan, toi da 16 px
            if (skillAction < 8)
            {
                skillAction++;
            }
            // Fall speed grows by 2 px per tick and caps at 16, since skillAction stops at 8: 2,
            // 4, ..., 16, which is 72 px over the first 8 ticks.
            skillSprite.move(0, 2 * skillAction);

            // The ground is tested under the rock's bottom centre; from the next tick the break
            // sequence plays and shakes the map.
            if (hitWall(skillSprite.getRefPixelX(), skillSprite.getY() + skillSprite.getHeight())) {
                skillSprite.setFrameSequence(gameDesign.SkillROCK2seq002);// array
                skillDestroy = true;
            }
        }

        public void action(MainSprite ms) throws IOException {
            if (kindSkill == 1) {
                rock1Action(ms);
            } else if (kindSkill == 2) {
                rock2Action(ms);
            }
        }
    }

    public BossGiant(MainSprite ms, int x, int y) throws IOException {
        kindOfEnemy = -4;
        gameDesign = ms.gameDesign;
        layerManager = ms.layerManager;
        tiledLayer = ms.tiledLayer;
        mapMatrix = ms.mapMatrix;
        cellWidth = ms.cellWidth;
        cellHeight = ms.cellHeight;
        skillVector = ms.skillVector;

        stateRest = new int[]{0, 0, 0, 1, 1, 1};
        state1 = new int[]{2, 2, 3, 3, 4, 4, 5, 5};
        state2 = new int[]{6, 6, 6, 6};
        state3 = new int[]{7}; // duoc tho

        sprite = new Sprite(gameDesign.getBossGiant(), 50, 60);
        maxHitPoint = 25000;
        strength = 180;
        defense = 200;
        hitPoint = maxHitPoint;
        sprite.setPosition(x, y - sprite.getHeight());// top-Left

        sprite.setFrameSequence(state1);// array frame
        layerManager.insert(sprite, 1);
        sprite.defineReferencePixel(sprite.getWidth() / 2,
                sprite.getHeight() / 2 - 5);

        dy = sprite.getY();
        dx = sprite.getX();
    }

    private void collides(MainSprite ms) {
        collidesSlash(ms);
        collidesSkill(ms);

		if (sprite.collidesWith(ms.sprite, true)) {
			attackMS(ms);
		}
	}

    private void moving(MainSprite ms) {
        if (timeTakeDamage > 0) {
            return;
        }

        // di theo MS
        if (ms.sprite.getRefPixelX() < sprite.getRefPixelX() - 40) {
            // Transform and sequence are reset only on a turn, so the walk cycle isn't restarted
            // every tick. Within 40 px either side the boss stands still.
            if (direct != 3) {
                direct = 3;
                sprite.setTransform(direct - 1);// 2, mirroring
                sprite.setFrameSequence(state1);
            }
            sprite.move(-4, 0);
        } else if (ms.sprite.getRefPixelX() > sprite.getRefPixelX() + 40) {
            if (direct != 1) {
                direct = 1;
                sprite.setTransform(direct - 1);// 0
                sprite.setFrameSequence(state1);
            }
            sprite.move(+4, 0);
        }

        if (kindAttack == 0) {// chua dung skill
            // Each tick has a 10 in 1000 chance of a random skill; otherwise the player within 40
            // px forces skill 2. Returning skips nextFrame, so the wind-up starts at frame 0.
            int ran = random.nextInt(1000);
            if (ran < 10) {
                // chon ngau nhien skill 1 hoac skill 2
                ran = random.nextInt(2);
                if (ran == 0) {
                    kindAttack = 1;
                } else {
                    kindAttack = 2;
                }
                sprite.setFrameSequence(state2);
                return;
            } else {
                // MS o gan thi dung skill 2
                if (Math.abs(sprite.getRefPixelX()
                                - ms.sprite.getRefPixelX()) <= 40) {
                    kindAttack = 2;
                    sprite.setFrameSequence(state2);
                    return;
                }
            }
        }
        sprite.nextFrame();
    }

    private void attack() {
        // The skill fires only when the wind-up sequence reaches its last frame; kindAttack
        // returns to 0 and the cooldown starts.
        if (sprite.getFrame() == sprite.getFrameSequenceLength() - 1) {
            sprite.setFrameSequence(stateRest);
            timeDelaySkill++;
            // tao ra cac skill
            if (kindAttack == 2) {
                try {
                    // bon khoi da roi quanh boss
                    skillEnemyVector.addElement(new Skill(2, sprite.getX() + 80, -10));
                    skillEnemyVector.addElement(new Skill(2, sprite.getX() - 80, -10));
                    skillEnemyVector.addElement(new Skill(2, sprite.getX() + 40, -30));
                    skillEnemyVector.addElement(new Skill(2, sprite.getX() - 40, -30));
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            } else {
                try {
                    skillEnemyVector.addElement(new Skill(1, 0, 0));
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

            kindAttack = 0;
        } else {
            sprite.nextFrame();
        }
    }

    public void action(MainSprite ms) {
        // truoc skill;
        for (int i = 0; i < skillEnemyVector.size(); i++) {
            Skill skill = (Skill) skillEnemyVector.elementAt(i);
            try {
                skill.action(ms);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            if (!skill.skillSprite.isVisible()) {
                // i-- keeps the index on the element that slid into the freed slot.
                skillEnemyVector.removeElementAt(i);
                i--;
            }
        }

        // Death needs hitPoint below 0; the boss blinks each tick, and after 30 ticks isDestroy
        // makes sure the gate is added once.
        if (hitPoint < 0) {
            timeReborn++;
            // nhap nhay khi bi tieu diet
            sprite.setFrameSequence(state1);
            if (sprite.isVisible()) {
                sprite.setVisible(false);
            } else {
                sprite.setVisible(true);
            }

            if (timeReborn >= 30 && !isDestroy) {
                try {
                    ms.nextStage[2] = 1;
                    // them 1 cai cong vao
                    ms.itemVector.addElement(new Gate(ms, 288, 224, 1));
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                isDestroy = true;
            }
            return;
        }

		if (timeTakeDamage > 0) {
			timeTakeDamage++;
			if (timeTakeDamage >= 3) {
				hitTake++;
				timeTakeDamage = 0;

                // Every sixth finished stagger forces skill 1 facing the player, even in the
                // middle of a chase.
                if (hitTake == 6) {
                    hitTake = 0;
                    kindAttack = 1;
					// quay ve huong cua ms
                    if (sprite.getRefPixelX() > ms.sprite.getRefPixelX()) {
                        direct = 3;
                    } else {
                        direct = 1;
                    }
                    sprite.setTransform(direct - 1);
                    sprite.setFrameSequence(state2);
                }
            }
        } else {
			// Pending skill first, then cooldown, then moving. Contact and slash checks run only
			// here, not during wind-up or stagger.
			if (kindAttack != 0) {
				attack();
			} else {
				collides(ms);
				if (timeDelaySkill > 0) {
					timeDelaySkill++;
					sprite.nextFrame();
					if (timeDelaySkill >= 40) {
						timeDelaySkill = 0;
						sprite.setFrameSequence(state1);
					}
				} else {
					moving(ms);
				}
			}
		}
	}
}
