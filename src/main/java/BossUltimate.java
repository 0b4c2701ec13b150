/*
 * Runs a final boss that fights over a rotating set of seven tile layouts and rebuilds the shared
 * level each time its timer runs out. The constructor takes the MainSprite's layer manager, tile
 * layer, map matrix and scene, item and enemy vectors by reference, so cleanMap and nextMap edit
 * the live level. Each frame, action first advances and prunes the boss's own projectiles (the
 * inner Skill class). It then does one of four things: plays the defeat sequence, counts down a
 * damage stun, finishes an attack animation, or moves the boss and advances the map timer. Idle
 * movement can randomly start a homing attack, and every sixth finished stun triggers a pair of
 * horizontal blasts.
 */
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

/**
 * The seven byte tables below are tile layouts of 8 rows by 11 columns, indexed [row][col].
 * nextMap picks one by index and copies it cell by cell into the tile layer and mapMatrix.
 */
class BossUltimate extends Enemy {
	/**Khai báo các mảng chứa các frame của map*/
	byte[][] tiles0 = {
		{37, 0, 37, 0, 37, 0, 37, 0, 37, 0, 37},
		{37, 37, 0, 37, 0, 37, 0, 37, 0, 37, 37},
		{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
		{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
		{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
		{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
		{38, 38, 38, 38, 38, 38, 38, 38, 38, 38, 38},
		{37, 37, 37, 37, 37, 37, 37, 37, 37, 37, 37}};
	byte[][] tiles1 = {
		{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
		{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
		{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
		{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
		{0, 13, 0, 0, 0, 0, 15, 0, 0, 2, 3},
		{2, 1, 3, 0, 0, 0, 16, 14, 0, 8, 9},
		{8, 7, 9, 0, 0, 2, 1, 1, 3, 8, 9},
		{8, 7, 9, 0, 0, 8, 7, 7, 9, 8, 9}};
	byte[][] tiles2 = {
		{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
		{0, 0, 0, 0, 2, 1, 1, 1, 1, 1, 3},
		{15, 0, 0, 13, 8, 0, 0, 0, 0, 8, 9},
		{16, 2, 1, 1, 1, 3, 15, 0, 0, 8, 9},
		{16, 8, 0, 0, 8, 9, 16, 0, 0, 8, 9},
		{2, 3, 0, 0, 2, 1, 3, 0, 0, 2, 3},
		{8, 9, 0, 0, 8, 7, 9, 0, 0, 8, 9},
		{8, 9, 0, 0, 8, 7, 9, 0, 0, 8, 9}};
	byte[][] tiles3 = {
		{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
		{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
		{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
		{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
		{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
		{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
		{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
		{19, 20, 0, 0, 20, 20, 0, 0, 19, 20, 20}};
	byte[][] tiles4 = {
		{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
		{0, 0, 0, 14, 0, 0, 0, 14, 0, 0, 0},
		{0, 0, 29, 30, 30, 30, 30, 30, 31, 0, 0},
		{0, 0, 36, 0, 0, 0, 0, 0, 36, 0, 0},
		{0, 0, 36, 0, 0, 0, 0, 0, 36, 0, 0},
		{0, 14, 36, 0, 29, 30, 31, 0, 36, 14, 0},
		{30, 31, 36, 0, 33, 34, 35, 0, 36, 29, 30},
		{34, 35, 36, 0, 33, 34, 35, 0, 36, 33, 34}};
	byte[][] tiles5 = {
		{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
		{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
		{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
		{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
		{0, 2, 1, 1, 1, 3, 0, 0, 0, 0, 0},
		{0, 8, 7, 7, 7, 9, 0, 0, 0, 0, 0},
		{2, 1, 7, 7, 7, 9, 0, 0, 2, 1, 3},
		{8, 7, 7, 7, 7, 9, 0, 0, 8, 7, 9}};
	byte[][] tiles6 = {
		{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
		{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
		{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
		{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
		{5, 6, 0, 0, 0, 0, 0, 13, 0, 0, 0},
		{11, 12, 22, 0, 0, 0, 5, 4, 6, 0, 0},
		{11, 4, 4, 6, 0, 0, 11, 4, 12, 0, 0},
		{11, 10, 10, 12, 0, 0, 11, 4, 12, 0, 0}};

	/**
	 * Holds only this boss's live Skill objects; action removes each one on the frame its sprite
	 * becomes invisible.
	 */
	private Vector skillEnemyVector = new Vector();
	int hitTake;	//số lần bị đánh, đủ 6 lần thì BOSS phản đòn

	int countMap;	//số thứ tự của các frame map để xác định map tiếp theo

	LayerManager layerManager;
	/**
	 * The constructor assigns the same Vector objects the MainSprite holds, so what cleanMap and
	 * nextMap change is what the rest of the game sees.
	 */
	private Vector backgroundVector,  foregroundVector,  enemyVector;
	private Vector itemVector;
	private int kindAttack; //lưu lại phân loại đòn tấn công
	private int timeDelaySkill; //thời gian chờ sau khi dùng kỹ năng
	private int timeAttack;	//thời gian chờ giữa các lần xét tấn công
	private int countSkill;	//số kỹ năng loại 1 đang tồn tại
	/**
	 * Both start false, so the first moving call heads left. Because the start point lies below
	 * the vertical band, that call also flips goUp without moving.
	 */
	boolean goRight;
	boolean goUp;

	/*Kỹ năng của BOSS*/
	class Skill {

		Sprite skillSprite;
		/**
		 * Frame counter: kind 1 waits until it reaches 10, and kind 2 uses it as its current
		 * speed, capped at 8.
		 */
		int skillAction;
		int kindSkill;
		int skillDx,  skillDy;
		/**
		 * Either +1 or -1, and set only for kind 2.
		 */
		int skillDirect;
		int speedSkill;

		/**
		 * Kind 1 gets a random speed of 3, 4 or 5 px per frame, since nextInt(3) gives 0 to 2.
		 * Kind 2 compares the spawn x with the boss's reference x, so a spawn at or left of the
		 * boss moves right. Only kinds 1 and 2 create a sprite.
		 */
		public Skill(int kindSkill, int dx, int dy) throws IOException {

			this.kindSkill = kindSkill;
			this.skillDx = dx;
			this.skillDy = dy;

			if (kindSkill == 1) {
				skillSprite = new Sprite(gameDesign.getSkillDark1(), 34, 28);
				speedSkill = random.nextInt(3) + 3;
			} else if (kindSkill == 2) {
				skillSprite = new Sprite(gameDesign.getSkillDark2(), 56, 100);

				if (skillDx > sprite.getRefPixelX()) {
					skillDirect = -1;
				} else {
					skillDirect = 1;
				}
			}

			// The default reference pixel is the top-left corner, so dx,dy place that corner, and
			// the centre defined next lies half a frame to the right and below.
			skillSprite.setRefPixelPosition(dx, dy);
			skillSprite.setFrameSequence(gameDesign.SkillDARK2seq001);
			// In LayerManager index 0 is drawn on top, so index 1 puts the projectile just under
			// the topmost layer.
			layerManager.insert(skillSprite, 1);

			skillSprite.defineReferencePixel(skillSprite.getWidth() / 2, skillSprite.getHeight() / 2);
			// The 64 px limit of kind 2 is measured from the centre it starts at.
			this.skillDx = skillSprite.getRefPixelX();

		}

		/**
		 * Kind 1 animates in place for 10 frames, then steps speedSkill px per axis toward the
		 * player's top-left, with a dead zone of 20 px across and 10 px down. Example: with the
		 * player's x at 100, a centre x of 96 moves right, 125 moves left and 110 stays.
		 */
		private void skillDark1Action(MainSprite mainSprite) {
			skillSprite.nextFrame();
			if (skillAction < 10) {
				skillAction++;
			} else {
				//Lưu ý dựa theo dx của MS nên cần phải có số dương
				if (skillSprite.getRefPixelX() < mainSprite.sprite.getX()) {
					skillSprite.move(speedSkill, 0);
				} else if (skillSprite.getRefPixelX() > mainSprite.sprite.getX() + 20) {
					skillSprite.move(-speedSkill, 0);
				}

				if (skillSprite.getRefPixelY() < mainSprite.sprite.getY()) {
					skillSprite.move(0, speedSkill);
				} else if (skillSprite.getRefPixelY() > mainSprite.sprite.getY() + 10) {
					skillSprite.move(0, -speedSkill);
				}

				//xử lý mỗi lần đòn đánh trúng MS
				if (skillSprite.collidesWith(mainSprite.sprite, true)) {
					attackMS(mainSprite);
					skillSprite.setVisible(false);
					//cập nhật lại số lượng kỹ năng
					countSkill--;
				//kỹ năng biến mất khi BOSS bị đánh trúng
				} else if (timeTakeDamage > 0) {
					skillSprite.setVisible(false);
					countSkill--;
				}
			}

		}

		//kỹ năng hai tăng tốc dần tới 8 pixel mỗi frame theo phương ngang
		private void skillDark2Action(MainSprite mainSprite) {

			skillSprite.nextFrame();
			if (skillAction < 8) {
				skillAction++;
			}
			// Speed rises before the move, so the steps are 1, 2, up to 8 px and then 8 px per
			// frame. The centre has moved 36 px after 8 frames and passes 64 px on the twelfth
			// (44, 52, 60, 68).
			skillSprite.move(skillDirect * skillAction, 0);

			// A hit does not hide this blast, so attackMS runs on every frame it overlaps the
			// player.
			if (skillSprite.collidesWith(mainSprite.sprite, true)) {
				attackMS(mainSprite);
			}
			//di chuyển quá 64pixel so với điểm sinh là bị mất đi
			if (Math.abs(skillSprite.getRefPixelX() - skillDx) > 64) {
				skillSprite.setVisible(false);
			}
		}

		/**
		 * Any kind other than 1 is run as kind 2.
		 */
		public void action(MainSprite mainSprite) throws IOException {
			if (kindSkill == 1) {
				skillDark1Action(mainSprite);
			} else {
				skillDark2Action(mainSprite);
			}
		}

	}

	/**
	 * Places the boss so its bottom edge sits at the given dy and starts it at full hit points.
	 */
	public BossUltimate(MainSprite mainSprite, int dx, int dy) throws IOException {
		kindOfEnemy = -5;
		gameDesign = mainSprite.gameDesign;
		layerManager = mainSprite.layerManager;
		tiledLayer = mainSprite.tiledLayer;
		mapMatrix = mainSprite.mapMatrix;
		cellWidth = mainSprite.cellWidth;
		cellHeight = mainSprite.cellHeight;
		skillVector = mainSprite.skillVector;
		backgroundVector = mainSprite.backgroundVector;
		foregroundVector = mainSprite.foregroundVector;
		enemyVector = mainSprite.enemyVector;
		itemVector = mainSprite.itemVector;

		// state1 shows each of frames 0 to 2 for two ticks as the moving loop, and state2 repeats
		// frame 4 four times as the wind-up both attacks play through.
		state1 = new int[]{0, 0, 1, 1, 2, 2};
		state2 = new int[]{4, 4, 4, 4};
		state3 = new int[]{3};
		sprite = new Sprite(gameDesign.getBossUltimate(), 100, 120);
		maxHitPoint = 35000;
		strength = 160;
		defense = 190;
		this.hitPoint = this.maxHitPoint;

		sprite.setPosition(dx, dy - sprite.getHeight());
		sprite.setFrameSequence(state1);
		layerManager.insert(sprite, 1);

		// The reference pixel is the frame centre raised 5 px, so it sits 55 px below the top. dx
		// and dy keep the top-left corner, which moving uses as the middle of its vertical band.
		sprite.defineReferencePixel(sprite.getWidth() / 2, sprite.getHeight() / 2 - 5);
		this.dy = sprite.getY();
		this.dx = sprite.getX();
	}

	/**
	 * Runs the inherited slash and skill collision checks, then calls attackMS when the boss
	 * sprite touches the player.
	 */
	private void collides(MainSprite mainSprite) {
		collidesSlash(mainSprite);
		collidesSkill(mainSprite);

		if (sprite.collidesWith(mainSprite.sprite, true)) {
			attackMS(mainSprite);
		}
	}

	/**
	 * Steps the state2 animation one frame per call. On its last frame (index 3 of four) it spawns
	 * the queued attack, clears kindAttack and sets timeDelaySkill to 1, which starts the pause in
	 * action.
	 */
	private void attack() {
		if (sprite.getFrame() == sprite.getFrameSequenceLength() - 1) {
			if (kindAttack == 1) {
				try {
					// The x offset is (2 - direct) * 20, for example 20 px when direct is 1 and 0
					// px when it is 2.
					skillEnemyVector.addElement(new Skill(1, sprite.getRefPixelX() + (2 - direct) * 20, sprite.getRefPixelY()));
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			} else {
				try {
					//hai đòn đánh sinh hai bên BOSS và bay theo hai hướng ngược nhau
					skillEnemyVector.addElement(new Skill(2, sprite.getRefPixelX() - 30, sprite.getRefPixelY()));
					// The Skill constructor gives the left blast direction +1 and this right one
					// -1, so the pair cross over the boss.
					skillEnemyVector.addElement(new Skill(2, sprite.getRefPixelX() + 10, sprite.getRefPixelY()));
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}

			kindAttack = 0;
			timeDelaySkill++;
			sprite.setFrameSequence(state1);
		} else {
			sprite.nextFrame();
		}
	}

	/*Tạo sự chuyển động */
	private void moving(MainSprite mainSprite) {
		sprite.nextFrame();

		// At or left of the player's x, the test x < playerX + 10 holds, so one of the two
		// transforms is always set.
		if (sprite.getRefPixelX() > mainSprite.sprite.getRefPixelX()) {
			sprite.setTransform(Sprite.TRANS_MIRROR);
		} else if (sprite.getRefPixelX() < mainSprite.sprite.getRefPixelX() + 10) {
			sprite.setTransform(Sprite.TRANS_NONE);
		}

		// Vertical bob of 4 px per frame between dy - 32 and dy + 32 on the reference y. Starting
		// at dy + 55, the boss first climbs 22 steps to dy - 33.
		if (goUp) {
			if (sprite.getRefPixelY() > dy - 32) {
				sprite.move(0, -4);
			} else {
				goUp = false;
			}
		} else {
			if (sprite.getRefPixelY() < dy + 32) {
				sprite.move(0, +4);
			} else {
				goUp = true;
			}
		}

		// Horizontal patrol at 8 px per frame between reference x 64 and 288. The bound is checked
		// only before a move, so the boss can pass it by up to 7 px.
		if (goRight) {
			if (sprite.getRefPixelX() < 288) {
				sprite.move(8, 0);
			} else {
				goRight = false;
			}
		} else {
			if (sprite.getRefPixelX() > 64) {
				sprite.move(-8, 0);
			} else {
				goRight = true;
			}
		}

		// Every 16th call rolls for an attack, and only while no homing blast is alive;
		// nextInt(100) < 30 is a 30% chance. countSkill rises at once, before the blast exists, so
		// no second roll can succeed during the wind-up.
		if (timeAttack < 15) {
			timeAttack++;
		} else {
			timeAttack = 0;
			if (countSkill == 0) {
				if (random.nextInt(100) < 30) {
					sprite.setFrameSequence(state2);
					kindAttack = 1;
					countSkill++;
				}
			}
		}
	}

	/**
	 * Called once per frame; projectiles keep updating even after the boss is defeated.
	 */
	public void action(MainSprite mainSprite) {
		for (int i = 0; i < skillEnemyVector.size(); i++) {
			Skill skill = (Skill) skillEnemyVector.elementAt(i);
			try {
				skill.action(mainSprite);
			} catch (IOException ex) {
				ex.printStackTrace();
			}

			if (skill.skillSprite.isVisible() == false) {
				skillEnemyVector.removeElementAt(i);
				// Stepping back keeps the element that shifted into slot i from being skipped.
				i--;
			}
		}

		if (hitPoint < 0) {	//Khi BOSS bị tiêu diệt
			// A hitPoint of exactly 0 does not count as defeat. On the first defeat frame the
			// player is moved to y 0 and map 0 is reloaded, unless map 0 is already showing.
			if (timeReborn == 0 && countMap != 0) {
				mainSprite.sprite.setRefPixelPosition(mainSprite.sprite.getRefPixelX(), 0);
				//trở về map đầu tiên

				cleanMap();
				try {
					nextMap(0, mainSprite);
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
			timeReborn++;
			sprite.setFrameSequence(state1);
			// A defeat during the map blink leaves the tile layer shown.
			tiledLayer.setVisible(true);

			// Toggling visibility every frame makes the defeated boss blink.
			if (sprite.isVisible()) {
				sprite.setVisible(false);
			} else {
				sprite.setVisible(true);
			}

			// After 30 defeat frames one Gate is added at (320, 192), and isDestroy keeps it from
			// being added again.
			if (timeReborn >= 30 && isDestroy == false) {
				try {
					mainSprite.itemVector.addElement(new Gate(mainSprite, 320, 192, 1));
				} catch (IOException ex) {
					ex.printStackTrace();
				}
				isDestroy = true;
			}

		} else {
			// Each stun ends when the counter reaches 3 and adds one to hitTake. The sixth one
			// queues the kind 2 counterattack instead of returning to state1.
			if (timeTakeDamage > 0) {
				timeTakeDamage++;
				if (timeTakeDamage >= 3) {
					hitTake++;
					timeTakeDamage = 0;	//trở về ban đầu, đếm lại từ đầu

					if (hitTake == 6) {
						hitTake = 0;
						sprite.setFrameSequence(state2);
						kindAttack = 2;
					} else {
						sprite.setFrameSequence(state1);
					}
				}
			} else {

				if (kindAttack != 0) {
					attack();
				} else {
					//xét va chạm khi BOSS di chuyển
					collides(mainSprite);

					// After each attack timeDelaySkill runs from 1 to 20, while the boss animates
					// in place and still checks contact.
					if (timeDelaySkill > 0) {
						timeDelaySkill++;

						sprite.nextFrame();
						if (timeDelaySkill >= 20) {
							timeDelaySkill = 0;
							sprite.setFrameSequence(state1);
						}
					} else {
						moving(mainSprite);

						// timeWait rises to 160. From 154 to 160 the tile layer shows on even
						// values and hides on odd ones, so it ends visible.
						if (timeWait < 160) {
							timeWait++;
							if (timeWait > 153) {
								if (timeWait % 2 == 0) {
									tiledLayer.setVisible(true);
								} else {
									tiledLayer.setVisible(false);
								}
							}
						} else {
							// The call after 160 swaps the map. countMap steps from 1 to 6 and
							// then wraps to 0, so all seven layouts cycle.
							mainSprite.sprite.setRefPixelPosition(mainSprite.sprite.getRefPixelX(), 0);
							cleanMap();
							timeWait = 0;
							countMap++;
							if (countMap == 7) {
								countMap = 0;
							}
							try {
								nextMap(countMap, mainSprite);
							} catch (IOException ex) {
								ex.printStackTrace();
							}
						}
						// Checked again after moving, so contact at the new position also counts
						// this frame.
						collides(mainSprite);	//phần này dùng cho việc tấn công khi BOSS đang di chuyển
					}

				}
			}
		}
	}

	/*Hàm lọc và xóa các vector map, background, foreground, item, enemy*/
	private void cleanMap() {
		// The update clause i--, i++ leaves i at 0, so each pass removes the first element until
		// the vector is empty. Its tile layer, when it has one, comes out of the layer manager
		// first.
		for (int i = 0; i < backgroundVector.size(); i--, i++) {
			SceneCreate sceneCreate = (SceneCreate) backgroundVector.elementAt(i);
			if (sceneCreate.tiledLayer != null) {
				layerManager.remove(sceneCreate.tiledLayer);
			}
			backgroundVector.removeElementAt(i);
		}


		for (int i = 0; i < foregroundVector.size(); i--, i++) {
			SceneCreate sceneCreate = (SceneCreate) foregroundVector.elementAt(i);
			if (sceneCreate.tiledLayer != null) {
				layerManager.remove(sceneCreate.tiledLayer);
			}
			foregroundVector.removeElementAt(i);
		}

		// Items and enemies are only flagged with isDestroy here, not removed from their vectors.
		for (int i = 0; i < itemVector.size(); i++) {
			Item item = (Item) itemVector.elementAt(i);
			item.isDestroy = true;
		}

		// Starting at 1 leaves the enemy at index 0 unflagged.
		for (int i = 1; i < enemyVector.size(); i++) {	//trừ BOSS
			Enemy enemy = (Enemy) enemyVector.elementAt(i);
			enemy.isDestroy = true;
		}
	}

	/**Hàm nạp map theo số thứ tự, tạo background, foreground, item và enemy của map đó*/
	private void nextMap(int mapIndex, MainSprite mainSprite) throws IOException {
		// An index outside 0 to 6 leaves nextMap null, and the copy loop below then throws a
		// NullPointerException.
		byte[][] nextMap = null;
		switch (mapIndex) {
			// Map 0 only swaps tiles and adds no scenes, enemies or items.
			case 0:
				nextMap = tiles0;
				break;
			case 1:
				nextMap = tiles1;

				backgroundVector.addElement(new SceneCreate(mainSprite, null, gameDesign.getMorningSKY(), 0, mainSprite.screenHeight - mainSprite.differDis, 0, 0, 0));
				// The random arguments in every case give 1 to 4 for NormalEnemy, 1 to 6 for
				// FlyEnemy and 1 to 2 for RunEnemy.
				enemyVector.addElement(new NormalEnemy(mainSprite, 224, 192, random.nextInt(4) + 1));
				enemyVector.addElement(new FlyEnemy(mainSprite, 288, 64, random.nextInt(6) + 1));
				enemyVector.addElement(new FlyEnemy(mainSprite, 128, 64, random.nextInt(6) + 1));

				backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign.getCloud1(), null, 80, 40, 0, -1, 0));
				break;
			case 2:
				nextMap = tiles2;
				backgroundVector.addElement(new SceneCreate(mainSprite, null, gameDesign.getMorningSKY(), 0, mainSprite.screenHeight - mainSprite.differDis, 0, 0, 0));
				enemyVector.addElement(new RunEnemy(mainSprite, 96, 96, random.nextInt(2) + 1));
				enemyVector.addElement(new NormalEnemy(mainSprite, 224, 32, random.nextInt(4) + 1));
				enemyVector.addElement(new FlyEnemy(mainSprite, 128, 64, random.nextInt(6) + 1));

				backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign.getCloud1(), null, 80, 40, 0, -1, 0));
				backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign.getCloud1(), null, 20, 120, 0, -1, 0));
				break;
			case 3:
				nextMap = tiles3;


				// These locals are in scope for the whole switch, so case 4 reuses them after
				// assigning them.
				int dx,  dy;
				dx = 0;
				dy = 261;
				// Lays 32 px pieces along y 261 from x 0 while x is under the screen width; a 240
				// px screen gets eight, at 0 through 224.
				while (dx < mainSprite.screenWidth) {
					foregroundVector.addElement(new SceneCreate(mainSprite, null, gameDesign.getWaterFLOW(), dx, dy, 1, 1, 3));
					dx += 32;
				}

				backgroundVector.addElement(new SceneCreate(mainSprite, null, gameDesign.getMorningSKY(), 0, mainSprite.screenHeight - mainSprite.differDis, 0, 0, 0));
				enemyVector.addElement(new Fish(mainSprite, 96, 256));
				enemyVector.addElement(new Fish(mainSprite, 224, 256));
				enemyVector.addElement(new Fish(mainSprite, 160, 256));

				backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign.getCloud1(), null, 20, 20, 0, -1, 0));
				backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign.getCloud1(), null, mainSprite.screenWidth / 2 + 20, 50, 0, -1, 0));
				backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign.getCloud1(), null, mainSprite.screenWidth / 2 - 30, 80, 0, -1, 0));
				break;
			case 4:
				nextMap = tiles4;
				dx = 0;
				dy = 261;
				while (dx < mainSprite.screenWidth) {
					foregroundVector.addElement(new SceneCreate(mainSprite, null, gameDesign.getFireFLOW(), dx, dy, 1, 1, 3));
					dx += 32;
				}

				itemVector.addElement(new Trap(mainSprite, 96, 288, 2));
				itemVector.addElement(new Trap(mainSprite, 224, 288, 2));
				enemyVector.addElement(new RunEnemy(mainSprite, 160, 64, random.nextInt(2) + 1));
				break;
			case 5:
				nextMap = tiles5;

				backgroundVector.addElement(new SceneCreate(mainSprite, null, gameDesign.getDarkSKY(), 0, mainSprite.screenHeight - mainSprite.differDis, 0, 0, 0));
				enemyVector.addElement(new NormalEnemy(mainSprite, 288, 64, random.nextInt(4) + 1));
				enemyVector.addElement(new FlyEnemy(mainSprite, 224, 64, random.nextInt(6) + 1));
				enemyVector.addElement(new FlyEnemy(mainSprite, 160, 64, random.nextInt(6) + 1));

				backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign.getCloud2(), null, 80, 40, 0, -1, 0));
				break;
			case 6:
				nextMap = tiles6;

				backgroundVector.addElement(new SceneCreate(mainSprite, null, gameDesign.getDarkSKY(), 0, mainSprite.screenHeight - mainSprite.differDis, 0, 0, 0));
				enemyVector.addElement(new NormalEnemy(mainSprite, 64, 160, random.nextInt(4) + 1));

				backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign.getCloud2(), null, 140, 120, 0, -1, 0));
				break;
		}

		int row, col;
		// The bounds come from the tile layer, so each table needs at least its rows and columns.
		// mapMatrix receives the same cells as the layer.
		for (row = 0; row < tiledLayer.getRows(); row++) {
			for (col = 0; col < tiledLayer.getColumns(); col++) {
				tiledLayer.setCell(col, row, nextMap[row][col]);
				mapMatrix[row][col] = nextMap[row][col];
			}
		}
	}
}
