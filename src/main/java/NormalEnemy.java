/*
 * Drives one patrolling enemy of kind 1 to 4, which shares map data with MainSprite and gets its
 * stats and animation sequences by kind; kinds 2 and 4 also own a skill sprite. action runs once
 * per frame: it handles the reborn countdown and damage first, and otherwise calls moving,
 * collides and then the kind's skill. The enemy paces within about 100 pixels of its spawn point,
 * turns at walls and ledges, and pauses after each melee attack. The rock fires a 90-pixel
 * projectile and turns to face MainSprite after four hits.
 */
import java.io.IOException;

import javax.microedition.lcdui.game.Sprite;

class NormalEnemy extends Enemy {

	private Sprite skillSprite;

	public NormalEnemy(MainSprite mainSprite, int dx, int dy, int kind)
			throws IOException {
		this.kindOfEnemy = 1;// monster
		this.subKindEnemy = kind;

		this.gameDesign = mainSprite.gameDesign;
		this.tiledLayer = mainSprite.tiledLayer;
		this.mapMatrix = mainSprite.mapMatrix;
		this.cellWidth = mainSprite.cellWidth;
		this.cellHeight = mainSprite.cellHeight;
		this.skillVector = mainSprite.skillVector;

		if (this.subKindEnemy == 1) {// RABIT
			this.state1 = this.gameDesign.NormalRABITseq001;
			this.state2 = this.gameDesign.NormalRABITseq002;
			this.state3 = this.gameDesign.NormalRABITseq003;
			this.sprite = new Sprite(this.gameDesign.getNormalRabit(), 20, 17);
			this.speedMove = 1;
			this.maxHitPoint = 200;
			this.strength = 20;
			this.defense = 15;
			this.maxTimeReborn = 70;
		} else if (this.subKindEnemy == 2) {// LIZARD
			this.state1 = this.gameDesign.NormalLIZARDseq001;
			this.state2 = this.gameDesign.NormalLIZARDseq002;
			this.state3 = this.gameDesign.NormalLIZARDseq003;
			this.sprite = new Sprite(this.gameDesign.getNormalLizard(), 35, 12);
			this.speedMove = 2;
			this.maxHitPoint = 1200;
			this.strength = 35;
			this.defense = 30;
			this.maxTimeReborn = 80;

			// LIZARD skill
			this.skillSprite = new Sprite(this.gameDesign.getSkillLizard(), 16,
					3);
			mainSprite.layerManager.insert(skillSprite, 1);
		} else if (this.subKindEnemy == 3) {// BEAR
			this.state1 = this.gameDesign.NormalBEARseq001;
			this.state2 = this.gameDesign.NormalBEARseq002;
			this.state3 = this.gameDesign.NormalBEARseq003;
			this.sprite = new Sprite(this.gameDesign.getNormalBear(), 34, 31);
			this.speedMove = 3;
			this.maxHitPoint = 3000;
			this.strength = 90;
			this.defense = 120;
			this.maxTimeReborn = 120;
		} else if (this.subKindEnemy == 4) {// ROCK
			this.state1 = this.gameDesign.NormalROCKseq001;
			this.state2 = this.gameDesign.NormalROCKseq002;
			this.state3 = this.gameDesign.NormalROCKseq003;
			this.sprite = new Sprite(this.gameDesign.getNormalRock(), 50, 50);
			this.speedMove = 1;
			this.maxHitPoint = 3500;
			this.strength = 150;
			this.defense = 200;
			this.maxTimeReborn = 150;

			// ROCK skill
			this.skillSprite = new Sprite(this.gameDesign.getSkillRock(), 35,
					37);
			// Index 0 is the LayerManager's topmost layer, so the rock projectile draws over
			// everything, while the lizard skill went to index 1.
			mainSprite.layerManager.insert(skillSprite, 0);
			skillSprite.defineReferencePixel(skillSprite.getWidth() / 2,
					skillSprite.getHeight() / 2);
		}

		// Subtracting the height puts the sprite's bottom edge at dy.
		this.sprite.setPosition(dx, dy - this.sprite.getHeight());
		this.hitPoint = this.maxHitPoint;
		this.sprite.setFrameSequence(this.state1);
		this.sprite.setTransform(Sprite.TRANS_MIRROR);
		mainSprite.layerManager.insert(sprite, 1);

		this.direct = 3;
		this.foward = false;
		this.sprite.defineReferencePixel(this.sprite.getWidth() / 2,
				this.sprite.getHeight() / 2);

		// dx keeps the spawn x, and the patrol limits compare the sprite's centre with it: a
		// width-20 rabbit spawned at x = 100 stops going forward once its centre passes 200, that
		// is, once x is above 190.
		this.dy = this.sprite.getY();
		this.dx = this.sprite.getX();
	}

	// enemy move
	private void foward() {
		// Turns when the top-right corner is in a wall, when no solid cell lies under the front
		// bottom corner, or when the centre is more than 100 pixels right of dx.
		if (this.hitWall(this.sprite.getX() + this.sprite.getWidth(),
				this.sprite.getY())) {
			this.foward = false;
			return;
		}
		if (!this.hitWall(this.sprite.getX() + this.sprite.getWidth(),
				this.sprite.getY() + this.sprite.getHeight())) {
			this.foward = false;
			return;
		}
		if (this.sprite.getRefPixelX() - this.dx > 100) {
			this.foward = false;
			return;
		}

		this.foward(this.state1);
	}

	private void backward() {
		if (this.hitWall(this.sprite.getX() - speedMove, this.sprite.getY())) {
			this.foward = true;
			return;
		}
		if (!this.hitWall(this.sprite.getX(), this.sprite.getY()
				+ this.sprite.getHeight())) {
			this.foward = true;
			return;
		}
		if (this.dx - this.sprite.getRefPixelX() > 100) {
			this.foward = true;
			return;
		}

		this.backward(this.state1);
	}

	private void moving() {
		if (this.attackStatus) {
			return;
		}
		if (this.timeTakeDamage > 0) {
			return;
		}
		if (this.timeWait > 0) {
			return;
		}

		if (this.foward) {
			this.foward();
		} else {
			this.backward();
		}
		this.gravity();

		if (stillJump == 0) {
			if (this.hitWall(this.sprite.getRefPixelX(), this.sprite.getY()
					+ this.sprite.getHeight())) {
				// dy is how far the bottom edge reaches into the cell below: with the bottom at 50
				// and a cell height of 16 it is 50 - 48 = 2, so the enemy lands; a value of 0 or
				// more than 16 keeps it falling.
				int dy = (this.sprite.getY() + this.sprite.getHeight())
						- (((this.sprite.getY() + this.sprite.getHeight()) / cellHeight)
								* cellHeight);
				if (dy > 0 && dy <= 16) {
					this.stopFalling();
					return;
				}
			}
			this.onGround = false;
			this.isFalling = true;
		}
	}

	// check sprite collides with enemy
	private void collidesMS(MainSprite mainSprite) {
		if (Math.abs(this.sprite.getRefPixelX()
				- mainSprite.sprite.getRefPixelX()) > 10) {
			return;
		}
		if (Math.abs(this.sprite.getRefPixelY()
				- mainSprite.sprite.getRefPixelY()) > 10) {
			return;
		}

		// A shielded player takes no hit; instead the enemy starts its own damage timer, which
		// action then treats as being hurt.
		if (mainSprite.isShield > 0) {
			if (this.timeTakeDamage == 0) {
				this.timeTakeDamage++;
			}
			return;
		}

		// First contact only starts the attack animation; attackMS runs here only when contact
		// happens while that animation is already running.
		if (mainSprite.timeTakeDamage == 0) {// check timeHit
			if (!this.attackStatus) {
				if (kindOfEnemy != 4) {
					this.sprite.setFrameSequence(this.state2);// enemy
																// aim
																// damage
					this.attackStatus = true;
				}
				return;
			}

			this.attackMS(mainSprite);
		}
	}

	private void collides(MainSprite mainSprite) {
		// After an attack, timeWait counts up to 10 and then clears, which pauses movement for
		// about ten calls.
		if (this.timeWait > 0) {
			this.timeWait++;
			if (this.timeWait == 10) {
				this.timeWait = 0;
			}
		}

		// The attack lands only on the last frame of its sequence and only if the sprites overlap
		// pixel by pixel; the enemy then walks again and starts the pause.
		if (this.attackStatus && this.timeWait == 0) {
			this.sprite.nextFrame();
			if (this.sprite.getFrame() == this.sprite
					.getFrameSequenceLength() - 1) {
				if (this.sprite.collidesWith(mainSprite.sprite, true)) {
					this.attackMS(mainSprite);
				}

				this.sprite.setFrameSequence(this.state1);
				this.attackStatus = false;

				// pause moving for a while after the attack
				this.timeWait++;
			}
		}

		this.collidesSlash(mainSprite);
		this.collidesSkill(mainSprite);
		this.collidesMS(mainSprite);

		if (this.timeTakeDamage > 0) {
			this.timeWait = 0;
		}
	}

	// LIZARD skill
	private void lizardSkill(MainSprite mainSprite) {
		// check distance between enemy with MainSprite to LIZARD start skill
		if (!skillSprite.isVisible() && Math.abs(this.sprite.getRefPixelX()
				- mainSprite.sprite.getRefPixelX()) <= 50) {
			// LIZARD start skill---->
			skillSprite.setVisible(true);
			// direct - 1 maps direction 1 to Sprite.TRANS_NONE (0) and direction 3 to
			// Sprite.TRANS_MIRROR (2), so the skill faces the same way as the enemy.
			skillSprite.setTransform(this.direct - 1);
			skillSprite.setFrameSequence(this.gameDesign.SkillLIZARDseq001);
		}
		if (skillSprite.isVisible()) {
			if (this.direct == 1) {
				skillSprite.setPosition(sprite.getX() + 31, sprite.getY() + 4);
			} else {
				skillSprite.setPosition(sprite.getX() - 13, sprite.getY() + 4);
			}
			// LIZARD skill ---> MainSprite
			if (skillSprite.collidesWith(mainSprite.sprite, true)) {
				this.attackMS(mainSprite);
			}
			// check skillSkill's End Frame
			if (skillSprite.getFrame() == skillSprite.getFrameSequenceLength() - 1) {
				skillSprite.setVisible(false);
			}
			skillSprite.nextFrame();
		}
	}

	private int timeDelaySkill;
	private int skillDirect;
	private int dxSkill;
	private int takeHit;

	private void rockSkill(MainSprite mainSprite) {
		// action raises takeHit once per damage period, on that period's first frame.
		if (this.takeHit == 4) {// the rock is hit 4 times--> turn
								// and attack
			this.takeHit = 0;
			this.timeDelaySkill = 0;
			if (this.sprite.getRefPixelX() > mainSprite.sprite.getRefPixelX()) {
				// Rock ---> turn left
				this.direct = 3;
				this.foward = false;
			} else {
				// Rock ---> turn right
				this.direct = 1;
				this.foward = true;
			}
			this.sprite.setTransform(this.direct - 1);
			this.sprite.setFrameSequence(this.state2);
		}
		if (this.timeDelaySkill > 0) {// delay between two skills
			this.timeDelaySkill++;
			// After a shot the rock waits about 25 calls before it can fire again; the turn above
			// resets this counter so a counter-attack can fire at once.
			if (this.timeDelaySkill == 25) {
				this.timeDelaySkill = 0;
			}
			return;
		}

		if (!skillSprite.isVisible()) {
			// Fires only when MainSprite is within 90 pixels horizontally and the two direct
			// values differ.
			if (Math.abs(this.sprite.getRefPixelX()
					- mainSprite.sprite.getRefPixelX()) <= 90
					&& this.direct != mainSprite.direct) {

				skillSprite.setRefPixelPosition(this.sprite.getRefPixelX(),
						this.sprite.getRefPixelY());
				this.dxSkill = skillSprite.getRefPixelX();
				this.skillDirect = this.direct;

				// ROCK start skill
				skillSprite.setVisible(true);
				skillSprite.setTransform(this.direct - 1);
				skillSprite.setFrameSequence(this.gameDesign.SkillROCKseq001);
				this.attackStatus = true;
				this.sprite.setFrameSequence(this.state2);
			}
		} else {
			// ROCK skill ---> MainSprite
			if (skillSprite.collidesWith(mainSprite.sprite, true)) {
				this.attackMS(mainSprite);
			}

			// the skill has travelled its full range
			if (Math.abs(skillSprite.getRefPixelX() - this.dxSkill) >= 90) {
				skillSprite.setVisible(false);
				this.attackStatus = false;
				this.sprite.setFrameSequence(this.state1);
				this.timeDelaySkill++;
				return;
			}

			skillSprite.nextFrame();
			// (2 - skillDirect) * 5 gives +5 per call for direction 1 and -5 for direction 3, so
			// covering the 90-pixel range takes 18 calls.
			skillSprite.move((2 - this.skillDirect) * 5, 0);
		}
	}

	public void action(MainSprite mainSprite) {
		if (this.timeReborn > 0) {
			// Experience is given once, when the countdown is at 1; for the rest of the countdown
			// the enemy does nothing else.
			if (this.timeReborn == 1) {
				this.giveExp(mainSprite);
			}
			if (skillSprite != null) {
				skillSprite.setVisible(false);
			}
			this.reborn();
			return;
		}

		if (this.timeTakeDamage > 0) {
			if (this.timeTakeDamage == 1) {
				this.takeHit += 1;
			}
			this.takeDamage(mainSprite, 3, 50);
			return;
		}

		this.moving();
		this.collides(mainSprite);

		// enemy has skills!
		if (skillSprite != null) {
			// enemy = LIZARD
			if (subKindEnemy == 2) {
				this.lizardSkill(mainSprite);
			}
			// enemy = ROCK
			else if (subKindEnemy == 4) {
				this.rockSkill(mainSprite);
			}
		}

		if (isDestroy) {
			// The skill sprite was inserted into the LayerManager on its own, so it has to be
			// removed separately.
			if (skillSprite != null) {
				skillSprite.setVisible(false);
				mainSprite.layerManager.remove(skillSprite);
			}
			return;
		}
	}
}
