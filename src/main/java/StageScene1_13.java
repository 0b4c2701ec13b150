/*
 * Builds one stage from a fixed list of placements: a background image, a fire strip, three kinds
 * of enemies, seven spikes and a Gate at column 0, all stored in inherited vectors. Positions are
 * counts times width or height. The last branch reads mainSprite.stage to choose what stands at
 * the right end.
 */
import java.io.IOException;

class StageScene1_13 extends StageScene {
	public StageScene1_13(MainSprite mainSprite) throws IOException {
		int dx = 0;
		int dy = 0;
		setVector(mainSprite);
		/******************设定背景图片******************/
		backgroundVector.addElement(new SceneCreate(mainSprite, null,
				gameDesign.getFOREST(), 0, mainSprite.screenHeight
						- mainSprite.differDis, 0, 1, 0));
		/******************设定前景******************/
		dy = 9 * height;
		// The fire strip runs along row 9, one tile every 32 pixels across screenWidth; the traps
		// below sit one row lower, on row 10.
		for (dx = 0; dx < mainSprite.screenWidth; dx += 32) {
			foregroundVector.addElement(new SceneCreate(mainSprite, null,
					gameDesign.getFireFLOW(), dx, dy, 1, 1, 3));
		} // 结束for
		/******************设定敌军******************/
		// 飞天怪
		enemyVector.addElement(new FlyEnemy(mainSprite, 15 * width, 5 * height,
				4));
		enemyVector
				.addElement(new FlyEnemy(mainSprite, 35 * width, 5 * height, 4));
		enemyVector
				.addElement(new FlyEnemy(mainSprite, 64 * width, 6 * height, 4));

		// 飞行重炮
		enemyVector.addElement(new WeaponEnemy(mainSprite, 8 * width,
				3 * height, 1));
		enemyVector.addElement(new WeaponEnemy(mainSprite, 23 * width,
				5 * height, 1));
		enemyVector.addElement(new WeaponEnemy(mainSprite, 57 * width,
				5 * height, 1));

		// 地刺怪
		enemyVector
				.addElement(new RunEnemy(mainSprite, 10 * width, 1 * height, 2));
		enemyVector
				.addElement(new RunEnemy(mainSprite, 29 * width, 7 * height, 2));
		enemyVector
				.addElement(new RunEnemy(mainSprite, 42 * width, 7 * height, 2));
		enemyVector
				.addElement(new RunEnemy(mainSprite, 48 * width, 5 * height, 2));
		enemyVector
				.addElement(new RunEnemy(mainSprite, 61 * width, 4 * height, 2));

		/******************设定道具******************/
		// 尖刺
		itemVector
				.addElement(new Trap(mainSprite, 22 * width, 10 * height, 2));
		itemVector
				.addElement(new Trap(mainSprite, 24 * width, 10 * height, 2));
		itemVector
				.addElement(new Trap(mainSprite, 19 * width, 10 * height, 2));
		itemVector
				.addElement(new Trap(mainSprite, 27 * width, 10 * height, 2));
		itemVector
				.addElement(new Trap(mainSprite, 34 * width, 10 * height, 2));
		itemVector
				.addElement(new Trap(mainSprite, 35 * width, 10 * height, 2));
		itemVector
				.addElement(new Trap(mainSprite, 64 * width, 10 * height, 2));
		/******************设定门******************/
		itemVector.addElement(new Gate(mainSprite, 0, 7 * height, 2));
		// Stage below 14 adds an NPC at column 67, five pixels below row 7 (7 * height + 5); stage
		// 14 or higher adds a Gate at column 69, row 7, so exactly one of the two is placed.
		if (mainSprite.stage < 14) {
			itemVector.addElement(new NPC(mainSprite, 67 * width, 5 + 7
					* height, 7));
		} else {
			itemVector
					.addElement(new Gate(mainSprite, 69 * width, 7 * height, 1));
		}
	}// 结束StageScene
}// 结束StageScene
