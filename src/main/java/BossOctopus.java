/*
 * Runs the river boss, which repeatedly sinks below the bottom of the map, releases three electric
 * balls one at a time, and resurfaces to its starting height. Once it is back up, all the balls
 * fly left at once. The boss and its balls share the flags activeSkill and nextSkill, which time
 * their moves. When hit points drop below zero the boss blinks, then shows a message and adds a
 * gate once.
 */
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

/**
 * boss 1, con bach tuoc
 */
class BossOctopus extends Enemy {

	/**
	 * Balls stay here until their sprite turns invisible; action() then removes them in the same
	 * tick.
	 */
	private Vector skillEnemyVector = new Vector(); // cac skill common
	int hitTake;
	LayerManager layerManager;
	int[] BossTAURENseq004 = {9, 9, 9, 9, 9, 9};

	class Skill {// Nhan vat se dieu khien tat ca cac skill nay
		Sprite skillSprite;// hoat canh cua skill
		int skillAction;
		int skillDirect;
		int kindSkill;

		int skillDx; // toa do dich
		int skillDy; // toa do dich
		boolean active = true;

		/**
		 * dx is unused; dy is the height at which the ball stops rising. The top-left is set to
		 * the boss's reference point before the ball's own reference pixel is defined.
		 */
		public Skill(int dx, int dy) throws IOException {
			skillSprite = new Sprite(gameDesign.getSkillElectric(), 40, 40);
			skillDy = dy;

			layerManager.insert(skillSprite, 0);
			skillSprite.setPosition(sprite.getRefPixelX(), sprite.getRefPixelY());
			skillSprite.defineReferencePixel(skillSprite.getWidth() / 2,
					skillSprite.getHeight() / 2);

		}

		// hanh dong ban khoi dien
		public void action(MainSprite ms) throws IOException {
			
			if (skillSprite.collidesWith(ms.sprite, true)) {
				attackMS(ms);
			}
			skillSprite.nextFrame();
			
			// activeSkill belongs to the boss, so every ball starts flying left in the same tick,
			// once the resurfaced boss clears the flag. Speed grows 2, 4, … up to 16 px per tick.
			if (!activeSkill) {
				// bay sang trai nhanh dan, toi da 16 px
				if (skillAction < 8)
				{
					skillAction++;
				}
				skillSprite.move(-2 * skillAction, 0);
				// The ball is removed once its left edge passes the map's left edge.
				if (skillSprite.getX() < tiledLayer.getX()) {
					skillSprite.setVisible(false);
					layerManager.remove(skillSprite);
				}

			}

            // bay len den toa do dich roi cho phep tao skill tiep
            if (skillSprite.getRefPixelY() > skillDy) {
                // Rising 10 px a tick can overshoot skillDy by up to 9 px; at or above it,
                // nextSkill lets the boss launch the next ball.
                skillSprite.move(0, -10);
            } else
            {
                nextSkill = true;
            }
        }
    }

    public BossOctopus(MainSprite ms, int x, int y) throws IOException {
        kindOfEnemy = -2;
        gameDesign = ms.gameDesign;
        layerManager = ms.layerManager;
        tiledLayer = ms.tiledLayer;
        mapMatrix = ms.mapMatrix;
        cellWidth = ms.cellWidth;
        cellHeight = ms.cellHeight;
        skillVector = ms.skillVector;

        state1 = new int[]{0, 0, 1, 1, 2, 2, 3, 3};
        state2 = new int[]{5};
        state3 = new int[]{4};

        sprite = new Sprite(gameDesign.getBossOctopus(), 60, 40);
        maxHitPoint = 9000;
        strength = 70;
        defense = 80;
        hitPoint = maxHitPoint;
        // y is taken as the bottom edge; dy below stores this top y as the resurfacing target.
        sprite.setPosition(x, y - sprite.getHeight());
        sprite.setFrameSequence(state1);// array frame
        sprite.setTransform(Sprite.TRANS_MIRROR);
        layerManager.insert(sprite, 1);

        direct = 3;
        foward = false;


        sprite.defineReferencePixel(sprite.getWidth() / 2, sprite.getHeight() / 2);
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

    /**
     * activeSkill holds the balls in place, nextSkill allows only one rising ball at a time, and
     * isDive selects the sinking phase or the rising phase.
     */
    boolean activeSkill = true;
    boolean nextSkill = true;
    boolean isDive = true;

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
                skillEnemyVector.removeElementAt(i);
                i--;
            }
        }

        if (hitPoint < 0) {
            // Experience is given only on the tick when timeReborn equals 1, before it is
            // incremented.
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

            // isDestroy makes the message, stage flag and gate happen just once, even though
            // blinking goes on.
            if (timeReborn >= 20 && !isDestroy) {
                try {
                    String str = "Sasuke : Con s\u00f4ng n\u00e0y tr\u1edf n\u00ean y\u00ean b\u00ecnh r\u1ed3i!/";
                    ms.subString(str);
                    ms.isHelp = true;
                    ms.nextStage[2] = 1;
                    ms.itemVector.addElement(new Gate(ms, 256, 96, 1));
                } catch (IOException ex) {
                    ex.printStackTrace();
                }

                isDestroy = true;
            }
            return;
        }

        // lan xuong duoi nuoc, tao 3 skill roi noi len
        if (isDive) {
            // Sinks 3 px a tick until the top is 20 px below the map's bottom edge.
            if (sprite.getY() < tiledLayer.getY() + tiledLayer.getHeight() + 20) {
                sprite.move(0, 3);
            } else if (activeSkill) {
                // The count includes balls still alive from earlier rounds, so fewer new balls may
                // be made.
                if (skillEnemyVector.size() < 3) {
                    if (nextSkill) {
                        int shotIndex = skillEnemyVector.size();
                        try {
                            // Targets are refPixelY minus 180, 140 and 100 for shotIndex 0, 1 and
                            // 2, so each ball stops 40 px below the one before.
                            skillEnemyVector.addElement(new Skill(0, sprite.getRefPixelY() - (4 - shotIndex) * 40 - 20));
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                        nextSkill = false;
                    }
                } else {
                    isDive = false;
                }
            }
        } else {
            if (sprite.getY() > this.dy) {
                sprite.move(0, -3);
            } else if (activeSkill) {
                sprite.setFrameSequence(state2);
                // Clearing activeSkill sends every waiting ball left.
                activeSkill = false;
            } else {
            	// state1 returns at timeWait 3; at 30 the cycle restarts with another dive.
            	if(timeWait == 3){
            		sprite.setFrameSequence(state1);
            	}
            	
                timeWait++;
                if (timeWait == 30) {
                    timeWait = 0;
                    isDive = true;
                    activeSkill = true;
                }
            }
        }

        if (timeTakeDamage > 0) {
            takeDamage(ms, 3, 30);
        } else {
            sprite.nextFrame();
            collides(ms);
        }
    }
}
