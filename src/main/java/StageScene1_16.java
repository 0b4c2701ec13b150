/*
 * Builds a vertical stage in which every object lies in columns 1 to 9 while rows run from 3 to
 * 53, with a Gate at column 5, row 53, and the top object at y 0. Enemies are all NormalEnemy,
 * split only by their last argument, 3 or 4.
 */
import java.io.IOException;

class StageScene1_16 extends StageScene {
	public StageScene1_16(MainSprite mainSprite) throws IOException {
		setVector(mainSprite);
		/******************设定背景图片******************/
		// 背景
		backgroundVector.addElement(new SceneCreate(mainSprite, null,
				gameDesign.getDarkSKY(), 0, mainSprite.screenHeight
						- mainSprite.differDis, 0, 0, 0));
		// 云彩
		backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign.getCloud2(), null, 10, 40, 0, -1, 0));
		backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign.getCloud2(), null, 120, 60, 0, -1, 0));
		
		//刀砍狸
		enemyVector.addElement(new NormalEnemy(mainSprite, 1* width, 47 * height, 3));
		enemyVector.addElement(new NormalEnemy(mainSprite, 7* width, 35 * height, 3));
		enemyVector.addElement(new NormalEnemy(mainSprite, 3* width, 32 * height, 3));
		enemyVector.addElement(new NormalEnemy(mainSprite, 1* width, 23 * height, 3));
		enemyVector.addElement(new NormalEnemy(mainSprite, 9* width, 3 * height, 3));
		
		//刺客狸
		enemyVector.addElement(new NormalEnemy(mainSprite, 6* width, 44 * height, 4));
		enemyVector.addElement(new NormalEnemy(mainSprite, 5* width, 40 * height, 4));
		enemyVector.addElement(new NormalEnemy(mainSprite, 6* width, 29 * height, 4));
		enemyVector.addElement(new NormalEnemy(mainSprite, 1* width, 26 * height, 4));
		enemyVector.addElement(new NormalEnemy(mainSprite, 3* width, 20 * height, 4));
		enemyVector.addElement(new NormalEnemy(mainSprite, 6* width, 12 * height, 4));
		
		
		/******************设定门******************/
		itemVector.addElement(new Gate(mainSprite, 5* width, 53* height, 2));

		// Stage below 17 adds an NPC at column 6, y 5; at 17 or more a Gate at column 8, y 0 takes
		// its place, so one of the two is always present.
		if (mainSprite.stage < 17) {
			itemVector.addElement(new NPC(mainSprite, 6 * width, 5, 7));
		} else {
			itemVector.addElement(new Gate(mainSprite, 8 * width, 0, 1));
		}
	}// 结束StageScene
}// 结束StageScene
