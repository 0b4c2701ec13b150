/*
 * Builds a vertical stage: columns stay between 0 and 9 while rows run from 3 to 62, with a Gate
 * at row 62 and the top object at y 0. The sky, two clouds and eleven enemies go into inherited
 * vectors, and mainSprite.stage decides what stands at the top.
 */
import java.io.IOException;

class StageScene1_15 extends StageScene {
	public StageScene1_15(MainSprite mainSprite) throws IOException {
		setVector(mainSprite);
		/******************设定背景图片******************/
		// 背景
		backgroundVector.addElement(new SceneCreate(mainSprite, null,
				gameDesign.getMorningSKY(), 0, mainSprite.screenHeight
						- mainSprite.differDis, 0, 0, 0));
		// 云彩
		backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign
				.getCloud1(), null, 10, 40, 0, -1, 0));
		backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign
				.getCloud1(), null, 10 + 130, 120, 0, -1, 0));

		// 地刺怪
		enemyVector.addElement(new RunEnemy(mainSprite, 2 * width, 54 * height,
				2));
		enemyVector.addElement(new RunEnemy(mainSprite, 7 * width, 49 * height,
				2));
		enemyVector.addElement(new RunEnemy(mainSprite, 8 * width, 46 * height,
				2));

		// 刀砍狸
		enemyVector.addElement(new NormalEnemy(mainSprite, 3 * width,
				26 * height, 4));
		enemyVector.addElement(new NormalEnemy(mainSprite, 7 * width,
				21 * height, 4));
		enemyVector.addElement(new NormalEnemy(mainSprite, 2 * width,
				3 * height, 4));

		// 放炮狸
		enemyVector.addElement(new WeaponEnemy(mainSprite, 8 * width,
				60 * height, 1));
		enemyVector.addElement(new WeaponEnemy(mainSprite, 3 * width,
				57 * height, 1));
		enemyVector.addElement(new WeaponEnemy(mainSprite, 9 * width,
				49 * height, 1));
		enemyVector.addElement(new WeaponEnemy(mainSprite, 2 * width,
				18 * height, 1));
		enemyVector.addElement(new WeaponEnemy(mainSprite, 2 * width,
				14 * height, 1));

		// 装甲狸
		enemyVector.addElement(new NormalEnemy(mainSprite, 7 * width,
				34 * height, 3));
		enemyVector.addElement(new NormalEnemy(mainSprite, 6 * width,
				11 * height, 3));
		enemyVector.addElement(new NormalEnemy(mainSprite, 3 * width,
				8 * height, 3));
		
		/******************设定门******************/
		itemVector.addElement(new Gate(mainSprite, 0, 62* height, 2));

		// Stage below 16 adds an NPC at column 6, y 5, a pixel value rather than a row; stage 16
		// or higher adds a Gate at column 8, y 0.
		if (mainSprite.stage < 16) {
			itemVector.addElement(new NPC(mainSprite, 6 * width, 5, 7));
		} else {
			itemVector.addElement(new Gate(mainSprite, 8 * width, 0, 1));
		}
	}// 结束StageScene
}// 结束StageScene
