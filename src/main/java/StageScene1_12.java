/*
 * Builds one stage entirely in the constructor by adding objects to the inherited foreground,
 * background, enemy and item vectors, with positions written as a count times width or height. Two
 * values on mainSprite shape the result: quest[0] and questVector decide whether a Quest is
 * queued, and stage decides what stands at column 67 or 69.
 */
import java.io.IOException;

class StageScene1_12 extends StageScene {
	public StageScene1_12(MainSprite mainSprite) throws IOException {
		int dx = 0;
		int dy = 0;
		// Called before any addElement below; every vector filled afterwards is inherited, not
		// declared here.
		setVector(mainSprite);
		/******************设定前景图片******************/
		dy = (15 * height);
		// Tiles the fire strip across row 15 every 32 pixels while dx stays under screenWidth. With
		// screenWidth 240 that gives 8 tiles, at dx 0 to 224; with screenWidth 0 or less it gives none.
		for (dx = 0; dx < mainSprite.screenWidth; dx += 32) {
			foregroundVector.addElement(new SceneCreate(mainSprite, null,
					gameDesign.getFireFLOW(), dx, dy, 1, 1, 3));
		} // 结束for
		/******************设定背景图片******************/
		backgroundVector.addElement(new SceneCreate(mainSprite, null,
				gameDesign.getDarkSKY(), 0,
				mainSprite.screenHeight - mainSprite.differDis, 0, 0, 0));
		/******************设定敌军******************/
		// 飞行螃蟹
		enemyVector.addElement(new FlyEnemy(mainSprite, 12 * width, 3 * height,
				4));
		enemyVector.addElement(new FlyEnemy(mainSprite, 18 * width, 8 * height,
				4));
		enemyVector.addElement(new FlyEnemy(mainSprite, 39 * width, 10 * height,
				4));
		enemyVector.addElement(new FlyEnemy(mainSprite, 45 * width, 11 * height,
				4));

		// 飞行重炮
		enemyVector.addElement(new WeaponEnemy(mainSprite, 24 * width,
				12 * height, 1));
		enemyVector.addElement(new WeaponEnemy(mainSprite, 34 * width,
				11 * height, 1));
		enemyVector.addElement(new WeaponEnemy(mainSprite, 57 * width,
				6 * height, 1));
		enemyVector.addElement(new WeaponEnemy(mainSprite, 65 * width,
				12 * height, 1));

		// 地刺怪
		enemyVector.addElement(new RunEnemy(mainSprite, 6 * width, 3 * height,
				2));
		enemyVector.addElement(new RunEnemy(mainSprite, 53 * width,
				11 * height, 2));
		enemyVector.addElement(new RunEnemy(mainSprite, 52 * width, 13 * height,
				2));
		/******************设定地面******************/
		// 尖刺
		itemVector.addElement(new Trap(mainSprite, 16 * width, 16 * height, 2));
		itemVector.addElement(new Trap(mainSprite, 21 * width, 16 * height, 2));
		itemVector.addElement(new Trap(mainSprite, 27 * width, 16 * height, 2));
		itemVector.addElement(new Trap(mainSprite, 42 * width, 16 * height, 2));
		itemVector.addElement(new Trap(mainSprite, 46 * width, 16 * height, 2));
		itemVector.addElement(new Trap(mainSprite, 60 * width, 16 * height, 2));
		itemVector.addElement(new Trap(mainSprite, 63 * width, 16 * height, 2));
		// 任务
		if (mainSprite.questVector.size() == 0 && mainSprite.quest[0] < 4) {
			mainSprite.questVector.addElement(new Quest(mainSprite, 12 * width,
					4 * height, 4));
		}
		/******************设定门******************/
		itemVector.addElement(new Gate(mainSprite, 0, 0 * height, 2));

		// Stage below 13 adds an NPC at column 67; stage 13 or higher adds a Gate at column 69
		// instead, so one of the two is always present. By precedence the NPC y is 12 * height +
		// 5; with height 16 that is 197.
		if (mainSprite.stage < 13) {
			itemVector.addElement(new NPC(mainSprite, 67 * width, 5 + 12
					* height, 7));
		} else {
			itemVector.addElement(new Gate(mainSprite, 69 * width, 12 * height,
					1));
		}
	}// 结束StageScene
}// 结束StageScene
