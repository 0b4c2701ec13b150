/*
 * Runs the player character of a tile-based platform game, one frame per call to mainAction. Each
 * frame it checks for a level-up, steps every live Skill and Effect, scrolls the camera and
 * handles death and timers. It then reads the key flags for walking, jumping and attacks, or
 * advances an attack animation that is already running. Collision uses hitWall on mapMatrix, while
 * the TiledLayer supplies the drawn map and its size. The constructor keeps references to the
 * canvas's layer manager, vectors and status arrays, so writes to spriteStatus, spriteSkill, quest
 * and nextStage change those same arrays.
 */
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

public class MainSprite {

	TiledLayer tiledLayer;
	LayerManager layerManager;
	GameDesign gameDesign;
	Sprite sprite;
	Sprite skillEffect;
	/**
	 * Tile indexes by [row][column]. hitWall and illusionState read from it. In stages 18 and 19
	 * it still holds the real map while the drawn layer is blank.
	 */
	byte[][] mapMatrix;
	/**
	 * Airborne state is split three ways: onGround, rising while stillJump is above 0, and falling
	 * while isFalling is set.
	 */
	boolean onGround;
	boolean upPress;
	boolean downPress;
	boolean rightPress;
	boolean leftPress;
	boolean fightPress;
        boolean softRightPress;
	/**
	 * True while an attack animation owns the sprite; mainAction then skips movement and key
	 * input.
	 */
	boolean isArtMove;
	boolean finishMove;
	boolean isFalling;
	/**
	 * Facing: 1 is right and 3 is left. (2 - direct) gives +1 or -1 for motion, and direct - 1
	 * gives transform 0 (TRANS_NONE) or 2 (TRANS_MIRROR).
	 */
	byte direct;
	int timeJump = 8;
	int timeWait;
	/**
	 * Slash stage 0, 1 or 2. Stage 2 is the air slash, which ends in a forced fall.
	 */
	int combo;
	/**
	 * When true, the next foward or backward call reloads the run image even if the sprite already
	 * faces that way.
	 */
	boolean isStand;
	int screenWidth, screenHeight;
	int cellHeight, cellWidth;
	/**
	 * Frames spent falling, 0 on the ground. falling moves the sprite 2 * stillFall px per frame,
	 * capped at 16.
	 */
	int stillFall;
	/**
	 * Rise frames left in a jump: 8 or 9 at the start, counted down by jumping. Gravity acts only
	 * at 0.
	 */
	int stillJump;
        /**
         * Cooldown after an air slash. finishSlash sets it to 1, mainAction steps it and clears it
         * at 5, and slashAction refuses a new air slash while it is nonzero.
         */
        int airAttack;
	/**
	 * Which attack animation runs while isArtMove is set: 0 for the slash combo, 4, 5 or 6 for the
	 * skills started in skillAction, and -1 for none.
	 */
	byte indexSkill = -1;
	int viewPortX, viewPortY;
	private int speedMove = 6;
	/**
	 * Knockback timer. Once nonzero, mainAction counts it up and clears it at 25.
	 */
	int timeTakeDamage;
	int timeStand;
	/**
	 * mainAction steps each entry once per frame and removes destroyed ones in place.
	 */
	Vector skillVector = new Vector();
	Vector effectVector = new Vector();
	Vector enemyVector;
	Vector foregroundVector, backgroundVector;
	Vector itemVector;
	Vector hitDrawVector;
	Vector questVector;
	boolean nextGame;
        boolean returnGame;
	boolean illusionState;
	boolean key7Press, key9Press;
	/**
	 * Scratch pair saved before each setImage: dxRef is the centre x and dyRef the old height. The
	 * move after the image swap uses them to keep the sprite centred and its bottom edge fixed,
	 * e.g. a height change from 38 to 37 moves it down 1 px.
	 */
	int dxRef, dyRef;
	/**
	 * Regeneration timer, started at 1 by crouching. Every 29 frames it restores some HP and mana.
	 */
	int timeRestore;
	boolean key0Press;
	boolean talking;
	boolean readQuest;
	/**
	 * Index 0 counts level-ups and 1 is experience toward maxExp. Indexes 3 and 4 cap hitPoint and
	 * manaPoint, and 5 and 6 grow on each level-up.
	 */
	int[] spriteStatus;
	/**
	 * Index 0 picks the active skill, and indexes 1 to 6 gate each one. Skills 3 to 5 spend one
	 * charge from slots 4 to 6.
	 */
	byte[] spriteSkill;
	byte[] spriteItem;
	byte[] quest;
	int stage;
	int shurikenLv, curStage;
	int[] nextStage;
	boolean wait;
	boolean isSkill;
	int countRunEffect;
	int maxHitPoint, maxManaPoint, hitPoint, manaPoint, maxExp;
	boolean levUp;
	/**
	 * 0 means no shield and 1 means a shield Skill is active. fireShield sets 2 when the shield is
	 * dismissed by key 0, and skillAction then resets it to 0.
	 */
	int isShield;
	int differDis;
	boolean isHelp, isTalk;
	String[] helpStr;
	int curHelp;
        /**
         * attTime and defTime count up once nonzero. At 200, the matching potion value returns to
         * 0 and a message is drawn.
         */
        int attPotion, attTime;
        int defPotion, defTime;
	boolean noteInStage;

	/**
	 * One launched attack with its own sprite; kindOfSkill sets its image and its per-frame
	 * behaviour. Kind 1 flies level for about 100 px, 2 follows the player draining mana, and 3
	 * heals at the end of its animation. Kind 4 arcs and explodes on ground, 5 to 7 fly 240 px at
	 * three angles, and any other kind flies 128 px.
	 */
	class Skill {

		Sprite skillSprite;
		boolean isDestroy;
		int skillDirect;
		/**
		 * Launch point. The range checks measure travel from skillDx.
		 */
		int skillDx, skillDy;
		int kindOfSkill;
		int timeAction;
		/**
		 * 0 while the bomb flies, 1 on the frame the explosion starts, and 2 while it plays.
		 */
		int bombDestroy;

		/**
		 * skillDirect must be set before initSkill, which mirrors the sprite from it. skillSprite
		 * exists only after initSkill, so the height-based centring must follow it.
		 */
		public Skill(int dx, int dy, int kindOfSkill) throws IOException {
			this.kindOfSkill = kindOfSkill;
			this.skillDirect = direct;
			initSkill();
			this.skillDx = dx;
			this.skillDy = dy - skillSprite.getHeight() / 2;
			layerManager.insert(skillSprite, 1);
			skillSprite.defineReferencePixel(skillSprite.getWidth() / 2,
					skillSprite.getHeight() / 2);
			skillSprite.setRefPixelPosition(skillDx, skillDy);
			if (this.kindOfSkill == 1) {
				// For kind 1 this replaces the centred placement. The top-left corner goes 10 px
				// right (facing right) or left (facing left) of skillDx at y skillDy, so the slash
				// starts half its width to one side and half its height lower than centred.
				skillSprite.setPosition(skillDx + (2 - skillDirect) * 10,
						skillDy);
			}
		}

		/**
		 * For kind 1, combo 0 picks the 32x56 sheet and later stages the 42x25 sheet. Kinds 1, 4
		 * and 5 to 7 are mirrored when facing left through skillDirect - 1.
		 */
		private void initSkill() throws IOException {
			if (this.kindOfSkill == 1) {
				if (combo == 0) {
					skillSprite = new Sprite(gameDesign.getWindySlash2(), 32, 56);
				} else {
					skillSprite = new Sprite(gameDesign.getWindySlash1(), 42, 25);
				}
				skillSprite.setTransform(skillDirect - 1);
			} else if (this.kindOfSkill == 2) {
				skillSprite = new Sprite(gameDesign.getFireShell(), 50, 50);
			} else if (this.kindOfSkill == 3) {
				skillSprite = new Sprite(gameDesign.getAquaCure(), 39, 46);
				skillSprite.setFrameSequence(gameDesign.AquaCUREseq001);
			} else if (this.kindOfSkill == 4) {
				skillSprite = new Sprite(gameDesign.getBomb(), 11, 12);
				skillSprite.setTransform(skillDirect - 1);
			} else if (this.kindOfSkill >= 5 && this.kindOfSkill <= 7) {
				skillSprite = new Sprite(gameDesign.getAirBlade(), 16, 8);
				if (this.kindOfSkill == 5) {
					skillSprite.setFrameSequence(gameDesign.AirBLADEseq001);
				} else if (this.kindOfSkill == 6) {
					skillSprite.setFrameSequence(gameDesign.AirBLADEseq002);
				} else if (this.kindOfSkill == 7) {
					skillSprite.setFrameSequence(gameDesign.AirBLADEseq003);
				}
				skillSprite.setTransform(skillDirect - 1);
			} else {
				skillSprite = new Sprite(gameDesign.getShuriken(), 9, 9);
				skillSprite.setFrameSequence(gameDesign.SHURIKENseq001);
			}
		}

		/**
		 * Kind 1 starts 10 px from skillDx and moves 15 px per frame, so it passes the 100 px
		 * limit on the seventh frame (10 + 15 * 7 = 115).
		 */
		private void windySlash() {
			skillSprite.nextFrame();
			skillSprite.move((2 - skillDirect) * 15, 0);
			if (Math.abs(skillSprite.getX() - skillDx) > 100) {
				isDestroy = true;
			}
		}

		/**
		 * Keeps the shield on the player, 2 px to the facing side, and drains mana while it lasts.
		 * Pressing key 0 with skill 1 selected ends it with isShield 2, and falling to 1 mana ends
		 * it with isShield 0.
		 */
		private void fireShield() {

			// Skills run in mainAction before key0Press is cleared. On the same frame skillAction
			// therefore sees isShield 2 and resets it to 0 instead of raising a new shield.
			if (key0Press && spriteSkill[0] == 1) {
				isDestroy = true;
				isShield = 2;
			}
			skillSprite.nextFrame();
			timeAction++;
			skillSprite.setRefPixelPosition(sprite.getRefPixelX()
					+ (2 - skillDirect) * 2, sprite.getRefPixelY());
			// timeAction reaches 3 on every third frame and restarts at 0, which costs one mana
			// per three frames.
			if (manaPoint > 1 && timeAction > 2) {
				timeAction = 0;
				manaPoint--;
			} else if (manaPoint <= 1) {
				isDestroy = true;
				isShield = 0;
			}

		}

		private void aquaCure() {
			// Heals only once, on the last animation frame. Integer maths truncates, e.g. a
			// maximum of 255 heals 25.
			if (skillSprite.getFrame() == skillSprite.getFrameSequenceLength() - 1) {
				// Heals 10% of the maximum HP, spriteStatus[3], and caps the result there.
				int life = spriteStatus[3] * 10 / 100;
				hitPoint += life;
				if (hitPoint > spriteStatus[3]) {
					hitPoint = spriteStatus[3];
				}
				hitDrawVector.addElement(new HitDraw(sprite.getRefPixelX(),
						sprite.getY(), String.valueOf(life), 0xff00ff00));
				isDestroy = true;
			} else {
				skillSprite.nextFrame();
				skillSprite.setRefPixelPosition(sprite.getRefPixelX(),
						sprite.getY() + 5);
			}
		}

		/**
		 * Handles the flight until landing, then plays the explosion sheet until its last frame.
		 */
		private void bomb() {
			if (bombDestroy > 0) {
				// The explosion sheet loads only on the frame bombDestroy first becomes 1. Setting
				// it to 2 below stops a reload. A failed load is printed and the old image stays.
				if (bombDestroy == 1) {
					try {
						skillSprite.setImage(gameDesign.getBombEffect(), 20,
								30);
					} catch (IOException ex) {
						ex.printStackTrace();
					}
					skillSprite.setFrameSequence(gameDesign.BombEFFECTseq001);
				}
				// The check runs before nextFrame, so the last explosion frame is shown once. The
				// next action call then hides and removes the sprite.
				if (skillSprite.getFrame() == skillSprite.getFrameSequenceLength() - 1) {
					isDestroy = true;
				}
				skillSprite.nextFrame();
				bombDestroy = 2;
				return;
			}
			timeAction++;
			// timeAction rises first, so the vertical steps run -8, -6, -4, -2, 0 and then fall 2
			// px faster each frame, while x moves 10 px toward the facing.
			skillSprite.move((2 - skillDirect) * 10, (timeAction - 5) * 2);
			// A bomb that falls past the bottom of the map lands on nothing, so it is destroyed.
			if (skillSprite.getY() >= tiledLayer.getY() + tiledLayer.getHeight()) {
				isDestroy = true;
				return;
			}

			// explode once the falling bomb lands on a solid tile
			if (hitWall(skillSprite.getRefPixelX(), skillSprite.getY()
					+ skillSprite.getHeight())) {
				// dy is how far the bottom has sunk into its 32 px row. It must be positive and no
				// more than the last downward step, e.g. at timeAction 9 the step is 8, so a
				// bottom at 70 (depth 6) explodes. While rising, the step is 0 or less, so the
				// bomb cannot explode on the way up.
				int dy = skillSprite.getY() + skillSprite.getHeight()
						- (skillSprite.getY() + skillSprite.getHeight())
						/ 32 * 32;
				if (dy <= 0 || dy > 2 * (timeAction - 5)) {
					return;
				} else {
					bombDestroy++;
				}
			}
		}

		/**
		 * The vertical step is -5 * (kind - 6): kind 5 drops 5 px per frame, 6 stays level and 7
		 * climbs 5 px, so the three blades fan out.
		 */
		private void airBlade() {
			skillSprite.nextFrame();
			skillSprite.move((2 - skillDirect) * 15, -5 * (kindOfSkill - 6));
			if (Math.abs(skillSprite.getX() - skillDx) > 240) {
				// Hides and removes itself at once, so mainAction drops it from skillVector on
				// this same frame.
				layerManager.remove(skillSprite);
				skillSprite.setVisible(false);
				isDestroy = true;
			}
		}

		private void shuriken() {
			skillSprite.nextFrame();
			skillSprite.move((2 - skillDirect) * 15, 0);
			if (Math.abs(skillSprite.getX() - skillDx) > 128) {
				layerManager.remove(skillSprite);
				skillSprite.setVisible(false);
				isDestroy = true;
			}
		}

		/**
		 * Called once per frame from mainAction. Kinds that only set isDestroy stay in skillVector
		 * one more frame, so this branch can hide and remove them.
		 */
		public void action() {
			if (isDestroy) {
				skillSprite.setVisible(false);
				layerManager.remove(skillSprite);
				return;
			}

			if (this.kindOfSkill == 1) {
				windySlash();
			} else if (this.kindOfSkill == 2) {
				fireShield();
			} else if (this.kindOfSkill == 3) {
				aquaCure();
			} else if (this.kindOfSkill == 4) {
				bomb();
			} else if (this.kindOfSkill >= 5 && this.kindOfSkill <= 7) {
				airBlade();
			} else {
				shuriken();
			}
		}
	}

	/**
	 * Places the sprite with its bottom edge at dy, facing right and counted as on the ground,
	 * with its reference pixel at its centre.
	 */
	public MainSprite(NinjaCanvas ninjaCanvas, int dx, int dy)
			throws IOException {

		this.layerManager = ninjaCanvas.layerManager;
		this.gameDesign = ninjaCanvas.gameDesign;
		this.tiledLayer = ninjaCanvas.tiledLayer;
		this.mapMatrix = ninjaCanvas.matrixMapTileSet;
		this.enemyVector = ninjaCanvas.enemyVector;
		this.foregroundVector = ninjaCanvas.foregroundVector;
		this.backgroundVector = ninjaCanvas.backgroundVector;
		this.itemVector = ninjaCanvas.itemVector;
		this.hitDrawVector = ninjaCanvas.hitDrawVector;
		this.spriteStatus = ninjaCanvas.spriteStatus;
		this.spriteSkill = ninjaCanvas.spriteSkill;
		this.spriteItem = ninjaCanvas.spriteItem;
		this.quest = ninjaCanvas.quest;
		this.stage = ninjaCanvas.stage;
		this.shurikenLv = ninjaCanvas.shurikenLv;
		this.curStage = ninjaCanvas.curStage;
		this.questVector = ninjaCanvas.questVector;
		this.nextStage = ninjaCanvas.nextStage;
		this.differDis = ninjaCanvas.differDis;

		skillEffect = new Sprite(gameDesign.getSlash1E(), 41, 33);
		skillEffect.setVisible(false);
		sprite = new Sprite(gameDesign.getStand(), 20, 38);
		sprite.setVisible(true);
		sprite.defineReferencePixel(sprite.getWidth() / 2,
				sprite.getHeight() / 2);
		skillEffect.defineReferencePixel(skillEffect.getWidth() / 2,
				skillEffect.getHeight() / 2);
		// The player sprite is appended before the tiled layer, and a LayerManager draws lower
		// indexes on top, so the player is drawn over the map.
		layerManager.append(sprite);
		layerManager.append(tiledLayer);

		sprite.setPosition(dx, dy - sprite.getHeight());
		direct = 1;
		screenWidth = ninjaCanvas.getWidth();
		screenHeight = ninjaCanvas.getHeight();
		cellHeight = tiledLayer.getCellHeight();
		cellWidth = tiledLayer.getCellWidth();
		onGround = true;

		// With no jump or fall running, this puts the view top at the sprite top, clamped at the
		// map bottom plus differDis.
		adjustViewportY(sprite.getY());

		// Stages 18 and 19 start with every drawn tile blank; illusionState reveals the real tiles
		// near the player each frame.
		if (curStage == 18 || curStage == 19) {
			illusionState = true;
			illusionStage();
		}

		inithelpStr();

	}

	// splits the text at each '/' into the lines of helpStr
	public void subString(String str) {
		int lineCount = 0;
		for (int i = 0; i < str.length(); i++) {
			if (str.charAt(i) == '/') {
				lineCount++;
			}
		}
		String subString[] = new String[lineCount];
		int lineStart = 0;
		int k = 0;
		for (int i = lineStart; i < str.length(); i++) {
			if (str.charAt(i) == '/') {
				subString[k] = str.substring(lineStart, i);
				k++;
				lineStart = i + 1;
			}
		}

		helpStr = new String[lineCount];
		for (int i = 0; i < helpStr.length; i++) {
			helpStr[i] = subString[i];
		}
		curHelp = 0;
	}

	/**
	 * Loads text only when curStage equals stage, and sets isHelp only when it loads some. Stages
	 * 1, 3 and 8 also need quest[1] to be 0 and quest[0] below 1, 2 and 3 respectively.
	 */
	private void inithelpStr() {
		String str = "";
		if (curStage == stage) {
			if (curStage == 0) {
				isHelp = true;
				str = " Làng Shirakawa, thế kỉ 17. / Ngôi làng xinh đẹp một ngày kia bỗng trở nên hỗn loạn... / 7 con quái vật đột nhiên xuất hiện!/ Chúng chiếm cứ đất đai, phá hoại nguồn nước và giết chóc dân làng./Đám thú dữ quanh đấy cũng trở nên kích động nguy hiểm và hung hăng./Từ đó không lúc nào làng Shirakawa được yên ổn./Rồi một cậu bé quyết tâm tiêu diệt 7 con quỷ dữ/Cậu kế thừa tài năng từ ông tổ của mình-một ninja xuất chúng./ Nhưng cậu vẫn sẽ phải trải qua một quá trình rèn luyện gian khổ/Tên của cậu là Sasuke!/ Và câu chuyện của chúng ta bắt đầu!/Sasuke: Mình phải quyết tâm khổ luyện để trả thù cho dân làng !!!/";
				subString(str);
			} else if (curStage == 1 && quest[0] < 1 && quest[1] == 0) {
				isHelp = true;
				str = "Sasuke: Khí chưa ổn định, cảm giác cơ thể rất nặng nề. /Cứ thế này mình không thể vượt qua nổi gò đất cao./Phải nhờ cuốn bí kíp chỉ dẫn mới được./";
				subString(str);
			} else if (curStage == 2) {
				isHelp = true;
				str = "Sasuke: Không hiểu tại sao đám ong lại trở nên hung ác như vậy /";
				subString(str);
			} else if (curStage == 3) {
				if (quest[0] < 2 && quest[1] == 0) {
					isHelp = true;
					str = "Sau khi diệt trừ ong quỷ.../Sasuke vẫn không ngừng nghỉ luyện tập/Cậu bé đã tới khu vực của bầy quái vật kế tiếp.Khác hẳn với không khí u ám ghê rợn mà dân làng đang phải hứng chịu/Tại nơi đây, bầu trời trong xanh và rực rỡ, cậu bé chợt nhớ tới thôn làng ngày trước./Sasuke: Mình phải nhanh lên, để thôn làng sớm trở lại yên bình./Đám lợn rừng trước mặt rất hung hăng. /Nhưng mình tin sách bí kíp sẽ có cách/";
					subString(str);
				}
			} else if (curStage == 5) {
				isHelp = true;
				str = "Sasuke: Khu rừng tối thật là đáng sợ./Phải đề phòng đám rắn rơi từ trên cây xuống./";
				subString(str);
			} else if (curStage == 6) {
				isHelp = true;
				str = "Sasuke: Ma cây nằm ở cuối khu rừng này sao?/Ta không sợ mi đâu./";
				subString(str);
			} else if (curStage == 8 && quest[0] < 3 && quest[1] == 0) {
				isHelp = true;
				str = "Sasuke: Không hề tìm thấy lối đi ra./Làm sao bây giờ?/";
				subString(str);
			} else if (curStage == 11) {
				isHelp = true;
				str = "Sasuke: Không biết có chuyện gì đang đợi ở cuối thung lũng này?/";
				subString(str);
			} else if (curStage == 12) {
				isHelp = true;
				str = "Sasuke: Đất đai đã bị biến thành dung nham.Chắc chắn con Trâu lửa đang hoành hành ở đây/";
				subString(str);
			} else if (curStage == 15) {
				isHelp = true;
				str = "Sasuke: Thạch nhân chiếm cứ ngọn núi này? Phải ra tay quét sạch bọn chúng!/";
				subString(str);
			} else if (curStage == 19) {
				isHelp = true;
				str = "Sasuke: Con quỷ rất giỏi sử dụng ảo giác. Phải cẩn thận từng bước đi!/";
				subString(str);
			}
		}
	}

	/**
	 * Scrolls 10 px per frame toward a target. Facing right, the target keeps the sprite's left
	 * edge a third of the screen in; facing left, its right edge stays two thirds in. Example:
	 * width 240, x 200 and viewPortX 100 give a target of 120, reached as 110 and then 120.
	 */
	private void viewCameraX() {
		int sx = sprite.getX();
		if (direct == 1 && viewPortX <= sx - screenWidth / 3) {
			viewPortX += 10;
			if (viewPortX >= sx - (screenWidth / 3)) {
				viewPortX = sx - (screenWidth / 3);
			}
			// Keeps the window inside the map's right edge. The left branch clamps at 0 instead.
			if (viewPortX > tiledLayer.getWidth() + tiledLayer.getX()
					- screenWidth) {
				viewPortX = tiledLayer.getWidth() + tiledLayer.getX()
						- screenWidth;
			}
		}
		if (direct == 3 && viewPortX >= sx + sprite.getWidth() -
                        (screenWidth * 2 / 3)) {
			viewPortX -= 10;
			if (viewPortX <= sx + sprite.getWidth() - (screenWidth * 2 / 3)) {
				viewPortX = sx - (screenWidth * 2 / 3) + sprite.getWidth();
			}
			if (viewPortX < 0) {
				viewPortX = 0;
			}
		}
		layerManager.setViewWindow(viewPortX, viewPortY, screenWidth, screenHeight);
	}

	/**
	 * Moves the window top to y, clamped so it stops at the map bottom plus differDis. While
	 * rising it holds until the sprite top climbs above a fifth of the screen, in whole 32 px
	 * rows, and while falling until it drops below half. E.g. height 320 gives 64 and 160 px below
	 * viewPortY.
	 */
	void adjustViewportY(int y) {
		int sy = sprite.getY();
		int ymin = viewPortY + screenHeight / 32 * 32 / 5;
		int ymax = viewPortY + screenHeight / 32 * 32 / 2;

		if (stillJump > 0 && sy >= ymin) {
			return;
		}
		if (stillFall > 0 && sy <= ymax) {
			return;
		}


		if (y > tiledLayer.getY() + tiledLayer.getHeight() - screenHeight
				+ differDis) {
			viewPortY = tiledLayer.getY() + tiledLayer.getHeight() - screenHeight
					+ differDis;
		} else {
			viewPortY = y;
		}
		layerManager.setViewWindow(viewPortX, viewPortY, screenWidth, screenHeight);
	}

	// true when the point lies on a solid tile or beyond the left/right map edge
	protected boolean hitWall(int x, int y) {
		if (x < 0) {
			return true;
		}
		if (x >= tiledLayer.getWidth() + tiledLayer.getX()) {
			return true;
		}
		// Points above or below the map are open, so the player can jump above the top and fall
		// out of the bottom. mainAction handles that fall as a death.
		if (y < 0) {
			return false;
		}
		if (y >= tiledLayer.getY() + tiledLayer.getHeight()) {
			return false;
		}

		int row = y / cellHeight;
		int column = x / cellWidth;
		int cell = mapMatrix[row][column];

		// Solid indexes are 1 to 6, 18 to 21, 29 to 32, 38, 74 and 75; 0 and every other index is
		// passable.
		if (cell < 7 && cell > 0) {
			return true;
		}
		if (cell >= 18 && cell <= 21) {
			return true;
		}
		if (cell >= 29 && cell <= 32) {
			return true;
		}

		if (cell == 75 || cell == 74 || cell == 38) {
			return true;
		}
		

		return false;
	}

	/**
	 * Only the drawn cells are cleared to 0; mapMatrix keeps the real indexes, so collision is
	 * unchanged.
	 */
	private void illusionStage() {
		for (int i = 0; i < tiledLayer.getRows(); i++) {
			for (int j = 0; j < tiledLayer.getColumns(); j++) {
				tiledLayer.setCell(j, i, 0);
			}
		}
	}

	// reveals the real tiles around the player
	private void illusionState() {
		// The window reaches 3 cells each way from the cell under the sprite's top-left corner,
		// clamped to the map bounds.
		int minRow = Math.max(0, sprite.getY() / cellHeight - 3);
		int maxRow = Math.min(tiledLayer.getRows() - 1, ((sprite.getY() / cellHeight + 3)));
		int minColumn = Math.max(0, sprite.getX() / cellWidth - 3);
		int maxColumn = Math.min(tiledLayer.getColumns() - 1, ((sprite.getX() / cellWidth) + 3));
		for (int i = minRow; i <= maxRow; i++) {
			for (int j = minColumn; j <= maxColumn; j++) {
				if (mapMatrix[i][j] != tiledLayer.getCell(j, i)) {
					tiledLayer.setCell(j, i, mapMatrix[i][j]);
				}
			}
		}
	}

	/**
	 * The first call after facing left or standing only swaps to the run image facing right. Later
	 * calls animate and move speedMove px right, stopping at the map's right edge. Switching
	 * resets combo to 0.
	 */
	private void foward() throws IOException {
		// Set by stopFalling after a fall longer than 10 frames, so one movement frame is skipped
		// on landing.
		if (wait) {
			wait = false;
			return;
		}
		if (!(direct == 1) || (direct == 1 && isStand)) {
			if (isStand) {
				isStand = false;
			}
			combo = 0;

			dxRef = sprite.getRefPixelX();
			dyRef = sprite.getHeight();
			sprite.setImage(gameDesign.getRun(), 23, 37);
			sprite.setFrameSequence(gameDesign.RUNseq001);
			sprite.setTransform(Sprite.TRANS_NONE);
			sprite.move(dxRef - sprite.getRefPixelX(), dyRef - sprite.getHeight());
			direct = 1;
		} else {
			sprite.nextFrame();
			if (sprite.getX() < tiledLayer.getX() + tiledLayer.getWidth()
					- sprite.getWidth()) {
				sprite.move(speedMove, 0);
			}
			// Adds an Effect at the feet only while countRunEffect is 0, then raises it so later
			// frames skip this.
			if (countRunEffect == 0) {

				countRunEffect++;
				effectVector.addElement(new Effect(this, sprite.getRefPixelX() - 4, sprite.getY() + sprite.getHeight(), 1));
			}
		}
	}

	/**
	 * Same steps as foward with facing 3 and TRANS_MIRROR. The x >= 0 test lets one step carry x
	 * slightly below 0, e.g. from 4 to -2.
	 */
	private void backward() throws IOException {
		if (wait) {
			wait = false;
			return;
		}
		if (!(direct == 3) || (direct == 3 && isStand)) {
			if (isStand) {
				isStand = false;
			}
			combo = 0;
			dxRef = sprite.getRefPixelX();
			dyRef = sprite.getHeight();
			sprite.setImage(gameDesign.getRun(), 23, 37);
			sprite.setFrameSequence(gameDesign.RUNseq001);
			sprite.setTransform(Sprite.TRANS_MIRROR);
			sprite.move(dxRef - sprite.getRefPixelX(), dyRef - sprite.getHeight());
			direct = 3;
		} else {
			sprite.nextFrame();
			if (sprite.getX() >= 0) {
				sprite.move(-speedMove, 0);
			}
			if (countRunEffect == 0) {
				countRunEffect++;
				effectVector.addElement(new Effect(this, sprite.getRefPixelX() - 4, sprite.getY() + sprite.getHeight(), 1));
			}
		}
	}

	/**
	 * Steers during a jump or fall. Turning keeps the centre x but moves 0 in y, and while falling
	 * it loads the wider down image nudged 2 px. Holding the same direction moves speedMove px per
	 * frame up to the right map edge.
	 */
	private void jumpFoward() throws IOException {
		if (direct != 1) {
			if (!isFalling) {
				dxRef = sprite.getRefPixelX();
				dyRef = sprite.getHeight();
				sprite.setImage(gameDesign.getJump(), 20, 38);
				sprite.move(dxRef - sprite.getRefPixelX(), 0);
			} else {
				dxRef = sprite.getRefPixelX();
				dyRef = sprite.getHeight();
				sprite.setImage(gameDesign.getDown(), 30, 40);
				sprite.move(dxRef - sprite.getRefPixelX() - 2, 0);
			}
			sprite.setTransform(Sprite.TRANS_NONE);
			direct = 1;
		} else {
			if (sprite.getX() < tiledLayer.getX() + tiledLayer.getWidth()
					- sprite.getWidth()) {
				sprite.move(speedMove, 0);
			}
		}
	}

	private void jumpBackward() throws IOException {
		if (direct != 3) {
			if (!isFalling) {
				dxRef = sprite.getRefPixelX();
				dyRef = sprite.getHeight();
				sprite.setImage(gameDesign.getJump(), 20, 38);
				sprite.move(dxRef - sprite.getRefPixelX(), 0);
			} else {
				dxRef = sprite.getRefPixelX();
				dyRef = sprite.getHeight();
				sprite.setImage(gameDesign.getDown(), 30, 40);
				sprite.move(dxRef - sprite.getRefPixelX() + 2, 0);
			}
			sprite.setTransform(Sprite.TRANS_MIRROR);
			direct = 3;
		} else {
			if (sprite.getX() >= 0) {
				sprite.move(-speedMove, 0);
			}
		}
	}

	/**
	 * Lands the sprite. If it was airborne it switches to the crouch image; after a fall of more
	 * than 10 frames with a direction held it sets wait, while a shorter fall turns straight into
	 * a run step. It then clears every jump and fall counter, so moving treats the sprite as
	 * grounded.
	 */
	protected void stopFalling() throws IOException {
		// Depth of the feet inside the current tile row. Adding the layer height changes nothing
		// modulo cellHeight, because that height is rows * cellHeight. With cellHeight 32 and feet at
		// 70, dyDown is 6 and the move lifts the feet by 1 to 69, leaving them 5 px inside the
		// tile so the next ground check still finds it.
		int dyDown = sprite.getY() + sprite.getHeight() + tiledLayer.getHeight()
				- (sprite.getY() + sprite.getHeight()
				+ tiledLayer.getHeight()) / cellHeight * cellHeight;
		sprite.move(0, -dyDown + 5);

		if (!onGround) {
			dxRef = sprite.getRefPixelX();
			dyRef = sprite.getHeight();
			sprite.setImage(gameDesign.getSit(), 21, 30);
			sprite.move(dxRef - sprite.getRefPixelX(), dyRef - sprite.getHeight());
			if (rightPress || leftPress) {
				if (stillFall > 10) {
					wait = true;
				} else {
					if (rightPress) {
						foward();
					} else if (leftPress) {
						backward();
					}
				}
			}
			timeWait = 0;
		}
		stillFall = 0;
		onGround = true;
		isFalling = false;
		stillJump = 0;
	}

	private void onAir() throws IOException {
		jumping();
	}

	/**
	 * The rise lasts 9 frames if quest[0] is at least 1 and one mana is spent, else 8. jumping
	 * then lifts 16, 16, 14, ... 2 px, 88 in total, or 16, 14, ... 2, 72 in total. Setting isStand
	 * makes the first run step after landing reload the run image.
	 */
	private void startJumping() throws IOException {
		if (onGround) {
			isStand = true;
			onGround = false;
			dxRef = sprite.getRefPixelX();
			sprite.setImage(gameDesign.getJump(), 20, 38);
			sprite.setTransform(direct - 1);
			sprite.move(dxRef - sprite.getRefPixelX(), 0);
		}
		if (quest[0] >= 1 && manaPoint >= 1) {
			manaPoint--;
			stillJump = 9;
		} else {
			stillJump = 8;
		}
	}

	/**
	 * Passes viewPortY minus the same rise to adjustViewportY, so the camera can follow. Steering
	 * is skipped on the last rise frame, and at 0 the sprite switches to falling.
	 */
	protected void jumping() throws IOException {
		if (stillJump > 8) {
			sprite.move(0, -16);
		} else {
			sprite.move(0, -2 * stillJump);
		}
		adjustViewportY(viewPortY - 2 * stillJump);

		stillJump--;
		if (rightPress && stillJump > 0) {
			jumpFoward();
		} else if (leftPress && stillJump > 0) {
			jumpBackward();
		}

		if (stillJump <= 0) {
			isFalling = true;
			stillJump = 0;
		}
	}

	/**
	 * Speed grows 2 px per frame, as 2, 4, ... 16, then holds at 16. That cap matches the deepest
	 * tile overlap that gravity and moving accept as ground.
	 */
	private void falling() throws IOException {
		stillFall++;
		if (rightPress && !onGround) {
			jumpFoward();
		} else if (leftPress && !onGround) {
			jumpBackward();
		}
		if (stillFall <= 8) {
			sprite.move(0, stillFall * 2);
			adjustViewportY(viewPortY + 2 * stillFall);
		} else {
			sprite.move(0, 16);
			adjustViewportY(viewPortY + 16);
		}
	}

	/**
	 * Down and up are cleared when used, so each press acts once, while left and right act every
	 * frame they are held. Crouching starts timeRestore, and a jump needs stillFall to be 0.
	 */
	private void onGround() throws IOException {
		if (rightPress) {
			foward();
		} else if (leftPress) {
			backward();
		} else if (downPress) {
			downPress = false;

			dxRef = sprite.getRefPixelX();
			dyRef = sprite.getHeight();
			sprite.setImage(gameDesign.getSit(), 21, 30);
			sprite.move(dxRef - sprite.getRefPixelX(), dyRef - sprite.getHeight());
			timeRestore = 1;
		}
		if (upPress && stillFall == 0) {
			upPress = false;
			startJumping();
		}

	}

	/**
	 * Skips the fall only when the feet point is in a solid tile 1 to 16 px deep. At depth 0 the
	 * sprite still falls one step, which sinks it into the tile, and moving then lands it.
	 */
	private void gravity() throws IOException {
		if (stillJump == 0) {
			if (hitWall(sprite.getRefPixelX(), sprite.getY() + sprite.getHeight())) {
				int dy = sprite.getY() + sprite.getHeight()
						- (sprite.getY() + sprite.getHeight()) / cellHeight * cellHeight;
				if (dy > 0 && dy <= 16) {
					return;
				}

			}
			falling();
		}
	}

	/**
	 * Any fall frame marks the sprite airborne, then ground input or the jump rise runs, gravity
	 * applies, and the landing check runs last. Feet 0 to 16 px into a solid tile land; otherwise
	 * the sprite is marked falling.
	 */
	private void moving() throws IOException {
		if (stillFall > 0) {
			onGround = false;
		}
		if (onGround && !isFalling) {
			onGround();
		}
		if (!onGround && !isFalling) {
			onAir();
		}

		gravity();

		if (stillJump == 0) {
			if (hitWall(sprite.getRefPixelX(), sprite.getY() + sprite.getHeight())) {
				int dy = sprite.getY() + sprite.getHeight()
						- (sprite.getY() + sprite.getHeight()) / cellHeight
						* cellHeight;
				if (dy >= 0 && dy <= 16) {
					// stopFalling leaves the feet 5 px deep, inside the 1 to 16 band, so the next
					// gravity call keeps the sprite still.
					stopFalling();
					return;
				}
			}
				isStand = true;
						onGround = false;
						isFalling = true;
						// Every fifth airborne frame, timeWait wraps to 0 and the down image is
						// loaded again.
						timeWait++;
						if (timeWait >= 5) {
							isStand = true;
							timeWait = 0;
							dyRef = sprite.getHeight();
							dxRef = sprite.getRefPixelX();
							sprite.setImage(gameDesign.getDown(), 30, 40);
							sprite.move(dxRef - sprite.getRefPixelX(), dyRef - sprite.getHeight());
						}
		}
	}

	/**
	 * Down and the attack keys do not count, so holding down does not stop the idle pose.
	 */
	private boolean isAction() {

		if (upPress) {
			return true;
		}
		if (leftPress) {
			return true;
		}
		if (rightPress) {
			return true;
		}
		return false;
	}

	/**
	 * Idle only on the ground with no up, left or right held and no attack running; any other
	 * state resets timeStand. The stand image loads on the third idle frame, and its animation
	 * advances from the tenth onward.
	 */
	private void stand() throws IOException {
		if (!onGround) {
			timeStand = 0;
			return;
		}
		if (isAction()) {
			timeStand = 0;
			return;
		}
		if (isArtMove) {
			timeStand = 0;
			return;
		}
		finishMove = true;
		isStand = true;
		if (timeStand == 2) {
			dyRef = sprite.getHeight();
			dxRef = sprite.getRefPixelX();
			sprite.setImage(gameDesign.getStand(), 20, 38);
			sprite.setFrameSequence(gameDesign.STANDseq001);
			sprite.setTransform(direct - 1);
			sprite.move(dxRef - sprite.getRefPixelX(), dyRef - sprite.getHeight());
		}
		timeStand++;
		if (timeStand >= 10) {
			sprite.nextFrame();
		}
	}

        /**
         * In the air it is refused while airAttack runs; otherwise combo is forced to 2. On the
         * ground combo keeps its value, which foward, backward and finishSlash reset to 0.
         */
        private void slashAction() throws IOException {
            if(!onGround) {
                if(airAttack != 0) {
                    return;
                }
                combo = 2;
            }
            isArtMove = true;
            finishMove = false;
            indexSkill = 0;
            combo();
        }

	/**
	 * Loads the player and effect images for the current stage, keeping the centre x and the feet.
	 * quest[0] of 2 or more picks the alternate effect sheets, and stage 2 reuses the stage 1
	 * effect sheet.
	 */
	private void combo() throws IOException {

		dyRef = sprite.getHeight();
		dxRef = sprite.getRefPixelX();
		if (combo == 0) {
			sprite.setImage(gameDesign.getSlash1(), 23, 38);
			if (quest[0] >= 2) {
				skillEffect.setImage(gameDesign.getSlash1E1(), 41, 33);
			} else {
				skillEffect.setImage(gameDesign.getSlash1E(), 41, 33);
			}
			sprite.setFrameSequence(gameDesign.SLASH1seq001);
			skillEffect.setFrameSequence(gameDesign.SLASH1Eseq001);
			sprite.move(dxRef - sprite.getRefPixelX(), dyRef - sprite.getHeight());

		} else if (combo == 1) {
			sprite.setImage(gameDesign.getSlash2(), 21, 37);
			if (quest[0] >= 2) {
				skillEffect.setImage(gameDesign.getSlash2E1(), 49, 24);
			} else {
				skillEffect.setImage(gameDesign.getSlash2E(), 49, 24);
			}
			sprite.setFrameSequence(gameDesign.SLASH2seq001);
			skillEffect.setFrameSequence(gameDesign.SLASH2Eseq001);
			sprite.move(dxRef - sprite.getRefPixelX(), dyRef - sprite.getHeight());
		} else if (combo == 2) {
			sprite.setImage(gameDesign.getSlash3(), 20, 42);
			if (quest[0] >= 2) {
				skillEffect.setImage(gameDesign.getSlash2E1(), 49, 24);
			} else {
				skillEffect.setImage(gameDesign.getSlash2E(), 49, 24);
			}
			sprite.setFrameSequence(gameDesign.SLASH3seq001);
			skillEffect.setFrameSequence(gameDesign.SLASH2Eseq001);
			sprite.move(dxRef - sprite.getRefPixelX(), dyRef - sprite.getHeight());
		}
		skillEffect.setTransform(direct - 1);
	}

	/**
	 * Ends any attack animation and returns to idle. After an air slash it starts the airAttack
	 * cooldown and forces a fall with the down image, moving only in x.
	 */
	private void finishSlash() throws IOException {
		if (combo == 2) {
                        airAttack = 1;
			isFalling = true;
			stillJump = 0;
			dyRef = sprite.getHeight();
			dxRef = sprite.getRefPixelX();
			sprite.setImage(gameDesign.getDown(), 30, 40);
			sprite.move(dxRef - sprite.getRefPixelX(), 0);
		}
		indexSkill = -1;
		combo = 0;
		isArtMove = false;
		finishMove = true;
		isStand = true;
	}

	/**
	 * Inserts the effect at layer index 1 and shows it only when the player is on frame
	 * indexVisible.
	 */
	private void slashEffectVisible(int indexVisible) {
		if (sprite.getFrame() == indexVisible) {
			if (combo == 0) {
				layerManager.insert(skillEffect, 1);
			} else {
				layerManager.insert(skillEffect, 1);
			}
			skillEffect.setVisible(true);
		}
	}

	/**
	 * While hidden, the effect waits for player frame 0 and then takes a first offset. Once shown,
	 * each effect frame sets its own offset per stage and direction. nextFrame runs after the
	 * last-frame check, so the effect wraps to frame 0 for its next showing.
	 */
	private void slashEffect() {
		if (!skillEffect.isVisible()) {
			if (combo == 0) {
				slashEffectVisible(0);
				if (direct == 1) {
					skillEffect.setPosition(sprite.getX() - 8, sprite.getY());
				} else {
					skillEffect.setPosition(sprite.getX() - 10, sprite.getY());
				}
			} else if (combo == 1 || combo == 2) {
				slashEffectVisible(0);
				if (direct == 1) {
					skillEffect.setPosition(sprite.getX() + 11, sprite.getY() + 25);
				} else {
					skillEffect.setPosition(sprite.getX() - 38, sprite.getY() + 25);
				}
			}
		} else if (skillEffect.isVisible()) {
			if (combo == 0) {
				if (direct == 1) {
					if (skillEffect.getFrame() == 0) {
						skillEffect.setPosition(sprite.getX() + 5, sprite.getY() - 2);
					}
				} else {
					if (skillEffect.getFrame() == 0) {
						skillEffect.setPosition(sprite.getX() - 26, sprite.getY() - 2);
					}
				}
			} else if (combo == 1 || combo == 2) {
				if (direct == 1) {
					if (skillEffect.getFrame() == 0) {
						skillEffect.setPosition(sprite.getX() + 14, sprite.getY() + 11);
					} else if (skillEffect.getFrame() == 1) {
						skillEffect.setPosition(sprite.getX() - 7, sprite.getY() + 8);
					} else if (skillEffect.getFrame() == 2) {
						skillEffect.setPosition(sprite.getX() - 7, sprite.getY() + 15);
					}
				} else {
					if (skillEffect.getFrame() == 0) {
						skillEffect.setPosition(sprite.getX() - 43, sprite.getY() + 9);
					} else if (skillEffect.getFrame() == 1) {
						skillEffect.setPosition(sprite.getX() - 19, sprite.getY() + 9);
					} else if (skillEffect.getFrame() == 2) {
						skillEffect.setPosition(sprite.getX() - 22, sprite.getY() + 15);
					}
				}
			}
			if (skillEffect.getFrame() == skillEffect.getFrameSequenceLength() - 1) {
				layerManager.remove(skillEffect);
				skillEffect.setVisible(false);

			}
			skillEffect.nextFrame();
		}
	}

	/**
	 * On the player's last frame a paid slash (isSkill) adds a kind 1 Skill, then the combo
	 * advances or ends. Only stage 0 advances, so a ground attack plays stages 0 and 1 and adds
	 * two projectiles for one payment, while an air attack starting at 2 ends after one pass.
	 */
	private void slash() throws IOException {
		if (isArtMove) {
			slashEffect();
			if (sprite.getFrame() == sprite.getFrameSequenceLength() - 1) {
				if (isSkill) {
					skillVector.addElement(new Skill(sprite.getRefPixelX() - 18,
							sprite.getRefPixelY(), 1));
				}
				if (combo < 1) {
					combo++;
					combo();
				} else {
					isSkill = false;
					finishSlash();
				}
			} else {
				sprite.nextFrame();
			}
		}
	}

	/**
	 * The bomb Skill is added when the player reaches frame 2; the attack ends on the last frame.
	 */
	private void bomb() throws IOException {
		if (sprite.getFrame() == 2) {
			skillVector.addElement(new Skill(sprite.getRefPixelX() - 2,
					sprite.getY() + 15, 4));
		}
		if (sprite.getFrame() == sprite.getFrameSequenceLength() - 1) {
			finishSlash();
		} else {
			sprite.nextFrame();
		}
	}

	/**
	 * All three blades, kinds 5, 6 and 7, leave together on the last frame.
	 */
	private void airBlade() throws IOException {
	if (sprite.getFrame() == sprite.getFrameSequenceLength() - 1) {
	for (int i = 0; i < 3; i++) {
	skillVector.addElement(new Skill(sprite.getRefPixelX() - 2,
	sprite.getRefPixelY() + 3, 5 + i));
	}
		finishSlash();
	} else {
		sprite.nextFrame();
	}
	}

	/**
	 * Kind 8 takes the default shuriken branch of Skill.
	 */
	private void shuriken() throws IOException {
		if (sprite.getFrame() == sprite.getFrameSequenceLength() - 1) {
			skillVector.addElement(new Skill(sprite.getRefPixelX() - 2,
					sprite.getRefPixelY() + 6, 8));
			finishSlash();
		} else {
			sprite.nextFrame();
		}
	}

	/**
	 * Each skill needs a nonzero slot. Skill 1 raises a shield for at least 1 mana, or finishes a
	 * dismissal; skill 2 heals for 35 mana. Skills 3 to 5 spend one charge and start the animation
	 * for indexSkill 4, 5 or 6. In the air they take the slash 3 pose and end the jump.
	 */
	private void skillAction() throws IOException {
		if (spriteSkill[0] == 1 && spriteSkill[2] > 0) {
			if (isShield == 0) {
				if (manaPoint >= 1) {
					isShield = 1;
					skillVector.addElement(new Skill(sprite.getRefPixelX(),
							sprite.getRefPixelY(), 2));
				}
			} else if (isShield == 2) {
				isShield = 0;
			}
		} else if (spriteSkill[0] == 2 && spriteSkill[3] > 0) {
			if (manaPoint >= 35) {
				manaPoint -= 35;
				skillVector.addElement(new Skill(sprite.getRefPixelX(),
						sprite.getRefPixelY() + 5, 3));
			}
		} else if (spriteSkill[0] == 3 && spriteSkill[4] > 0) {
			isArtMove = true;
			finishMove = false;
			indexSkill = 4;
			// A slot at 1 allows one last use; at 0 this branch is skipped.
			spriteSkill[4]--;
			dxRef = sprite.getRefPixelX();
			dyRef = sprite.getHeight();
			if (onGround) {
				sprite.setImage(gameDesign.getSlash1(), 23, 38);
				sprite.setFrameSequence(gameDesign.SLASH1seq002);
			} else {
				sprite.setImage(gameDesign.getSlash3(), 20, 42);
				sprite.setFrameSequence(gameDesign.SLASH3seq001);
				stillJump = 0;
				isFalling = true;
			}
			sprite.move(dxRef - sprite.getRefPixelX(), dyRef - sprite.getHeight());
		} else if (spriteSkill[0] == 4 && spriteSkill[5] > 0) {
			isArtMove = true;
			finishMove = false;
			indexSkill = 5;
			spriteSkill[5]--;
			dxRef = sprite.getRefPixelX();
			dyRef = sprite.getHeight();
			if (onGround) {
				sprite.setImage(gameDesign.getSlash2(), 21, 37);
				sprite.setFrameSequence(gameDesign.SLASH2seq001);
			} else {
				sprite.setImage(gameDesign.getSlash3(), 20, 42);
				sprite.setFrameSequence(gameDesign.SLASH3seq001);
				stillJump = 0;
				isFalling = true;
			}
			sprite.move(dxRef - sprite.getRefPixelX(), dyRef - sprite.getHeight());
		} else if (spriteSkill[0] == 5 && spriteSkill[6] > 0) {
			isArtMove = true;
			finishMove = false;
			indexSkill = 6;
			spriteSkill[6]--;
			dxRef = sprite.getRefPixelX();
			dyRef = sprite.getHeight();
			if (onGround) {
				sprite.setImage(gameDesign.getSlash2(), 21, 37);
				sprite.setFrameSequence(gameDesign.SLASH2seq001);
			} else {
				sprite.setImage(gameDesign.getSlash3(), 20, 42);
				sprite.setFrameSequence(gameDesign.SLASH3seq001);
				stillJump = 0;
				isFalling = true;
			}
			sprite.move(dxRef - sprite.getRefPixelX(), dyRef - sprite.getHeight());
		}
	}

	/**
	 * Experience is zeroed, so any surplus over maxExp is lost. HP and mana refill to the new
	 * maxima, and left and right are released so movement stops.
	 */
	private void levelUpCondition(int hitPlus, int manaPlus,
			int attPlus, int defPlus) {
		levUp = true;
		spriteStatus[0]++;
		spriteStatus[1] = 0;
		spriteStatus[3] = spriteStatus[3] + hitPlus;
		spriteStatus[4] = spriteStatus[4] + manaPlus;
		spriteStatus[5] = spriteStatus[5] + attPlus;
		spriteStatus[6] = spriteStatus[6] + defPlus;
		hitPoint = spriteStatus[3];
		manaPoint = spriteStatus[4];
		leftPress = false;
		rightPress = false;
	}

	/**
	 * maxExp depends on the band of spriteStatus[0], e.g. 3 gives 3 * 160 + 500 = 980 and 6 gives
	 * 6 * 150 + 3250 = 4150. Zeroing experience limits this to one level per frame.
	 */
	private void levelUp() {
		if (spriteStatus[0] <= 5) {
			maxExp = (spriteStatus[0] * 160 + 500);
			if (spriteStatus[1] >= maxExp) {
				levelUpCondition(50, 5, 2, 2);
			}
		} else if (spriteStatus[0] <= 10) {
			maxExp = (spriteStatus[0] * 150 + 3250);
			if (spriteStatus[1] >= maxExp) {
				levelUpCondition(60, 6, 3, 2);
			}
		} else if (spriteStatus[0] <= 20) {
			maxExp = (spriteStatus[0] * 140 + 9000);
			if (spriteStatus[1] >= maxExp) {
				levelUpCondition(100, 10, 3, 2);
			}
		} else if (spriteStatus[0] <= 30) {
			maxExp = (spriteStatus[0] * 130 + 19000);
			if (spriteStatus[1] >= maxExp) {
				levelUpCondition(140, 14, 3, 2);
			}
		} else if (spriteStatus[0] <= 40) {
			maxExp = (spriteStatus[0] * 120 + 49000);
			if (spriteStatus[1] >= maxExp) {
				levelUpCondition(180, 18, 4, 3);
			}
		} else if (spriteStatus[0] <= 50) {
			maxExp = (spriteStatus[0] * 110 + 69000);
			if (spriteStatus[1] >= maxExp) {
				levelUpCondition(220, 22, 4, 3);
			}
		} else if (spriteStatus[0] <= 60) {
			maxExp = (spriteStatus[0] * 100 + 79000);
			if (spriteStatus[1] >= maxExp) {
				levelUpCondition(260, 26, 4, 3);
			}
		} else if (spriteStatus[0] <= 70) {
			maxExp = (spriteStatus[0] * 90 + 89000);
			if (spriteStatus[1] >= maxExp) {
				levelUpCondition(300, 30, 5, 4);
			}
		} else {
			maxExp = (spriteStatus[0] * 80 + 99000);
			if (spriteStatus[1] >= maxExp) {
				levelUpCondition(340, 34, 5, 4);
			}
		}
	}

	/**
	 * Called once per frame. Death returns early; knockback frames 2 to 4 return; talking or
	 * readQuest stop input after stand. Otherwise it ends with movement and attack input, or with
	 * the running attack animation.
	 */
	public void mainAction() throws IOException {

		levelUp();
		// Removing at i and stepping i back keeps the following element from being skipped.
		for (int i = 0; i < skillVector.size(); i++) {
			Skill skill = (Skill) skillVector.elementAt(i);
			skill.action();
			if (skill.isDestroy && !skill.skillSprite.isVisible()) {
				skillVector.removeElementAt(i);
				i -= 1;
			}
		}
		for (int i = 0; i < effectVector.size(); i++) {
			Effect effect = (Effect) effectVector.elementAt(i);
			effect.action(this);
			if (effect.isDestroy) {
				effectVector.removeElementAt(i);
				i -= 1;
			}
		}
		viewCameraX();
		if (illusionState) {
			illusionState();
		}

		// On the first death frame nextStage[1] becomes 1 and a quarter of spriteStatus[1] and [2]
		// is taken, e.g. 1000 becomes 750. The nextStage[1] check blocks a repeat while the body
		// keeps falling.
		if (hitPoint <= 0) {
			if (nextStage[1] != 1) {
				nextStage[1] = 1;
				spriteStatus[1] -= spriteStatus[1] / 4;
				spriteStatus[2] -= spriteStatus[2] / 4;
				skillEffect.setVisible(false);
			}
			falling();
			return;
		}
		// Falling out of the map bottom costs the same as dying, but the sprite is no longer
		// moved.
		if (sprite.getY() >= tiledLayer.getY() + tiledLayer.getHeight()) {
			if (nextStage[1] != 1) {
				nextStage[1] = 1;
				spriteStatus[1] -= spriteStatus[1] / 4;
				spriteStatus[2] -= spriteStatus[2] / 4;
				skillEffect.setVisible(false);
			}
			return;
		}

		// timeRestore climbs from 1 to 30 and restarts at 1, so every 29 frames HP gains 5 and
		// mana 2. The guards stop either from passing its maximum.
		if (timeRestore > 0) {
			timeRestore++;
			if (timeRestore == 30) {
				timeRestore = 1;
				if (hitPoint < spriteStatus[3] - 4) {
					hitPoint += 5;
				}
				if (manaPoint < spriteStatus[4] - 2) {
					manaPoint += 2;
				}
			}
		}
                if(attTime > 0) {
                    attTime++;
                    if(attTime == 200) {
                        attTime = 0;
                        attPotion = 0;
                        hitDrawVector.addElement(new HitDraw(sprite.getRefPixelX() - 20,
                                    sprite.getY(), "SỨC ĐÁNH GIẢM", 0xffffffff));
                    }
                }
                if(defTime > 0) {
                    defTime++;
                    if(defTime == 200) {
                        defTime = 0;
                        defPotion = 0;
                        hitDrawVector.addElement(new HitDraw(sprite.getRefPixelX() - 20,
                                    sprite.getY(), "SỨC THỦ GIẢM", 0xffffffff));
                    }
                }

		// A one-time line in stage 4 past x 1120, shown while spriteSkill[5] is negative;
		// noteInStage stops a repeat.
		if (curStage == 4 && sprite.getRefPixelX() >= 1120 && stage == 4 && !noteInStage && spriteSkill[5] < 0) {
			noteInStage = true;
			String str = "Sasuke: Con lợn tinh này dám chắn lối đi của ta.Xem ta trừng trị mi thế nào!/ ";
			subString(str);
			isTalk = true;
		}
		// The first frame cancels any attack. Frames 2 to 4 push the sprite back and up, e.g.
		// facing right at 2 it moves x -3 and y -14. At 5 it starts falling, from 6 to 24 input
		// works as usual, and at 25 the timer ends.
		if (timeTakeDamage > 0) {
			if (timeTakeDamage == 1) {
				skillEffect.setVisible(false);
				indexSkill = -1;
				combo = 0;
				isArtMove = false;
				finishMove = true;
				isStand = true;
			}
			timeTakeDamage++;
			if (timeTakeDamage < 5) {
				int xmov = (direct - 2) * (timeTakeDamage + 1);
				int ymov = -2 * (timeTakeDamage + 5);
				sprite.move(xmov, ymov);
				return;
			} else if (timeTakeDamage == 5) {
				isFalling = true;
				isStand = true;
				stillJump = 0;
			} else if (timeTakeDamage == 25) {
				timeTakeDamage = 0;
			}
		}
			// Counts 2 to 5 over four frames after finishSlash sets it to 1, then clears.
			if (airAttack > 0) {
				airAttack++;
				if (airAttack == 5) {
					airAttack = 0;
				}
			}
			stand();

			// stand runs first, so the idle pose holds during dialogue.
			if (talking || readQuest) {
				return;
			}


			if (!isArtMove) {
				moving();
				if (fightPress) {
					fightPress = false;

					// With skill slot 0 and spriteSkill[1] set, 20 mana makes this slash throw
					// projectiles; without the mana the slash still plays. fightPress wins over
					// key0Press, which waits for a later frame.
					if (spriteSkill[0] == 0 && spriteSkill[1] > 0
							&& manaPoint >= 20) {
						manaPoint -= 20;
						isSkill = true;
					}
					slashAction();
				} else if (key0Press) {
					key0Press = false;
					skillAction();
				}
			} else {
				if (indexSkill == 0) {
					slash();
				} else if (indexSkill == 4) {
					bomb();
				} else if (indexSkill == 5) {
					airBlade();
				} else if (indexSkill == 6) {
					shuriken();
				}
			}
	}
}
