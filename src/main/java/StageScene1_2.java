/*
 * Builds a stage whose background holds the getNightSKY and getVillage images plus two clouds,
 * followed by four NormalEnemy and four FlyEnemy objects and a Gate at column 0. Its right end
 * depends on mainSprite.stage: either a second Gate or one more FlyEnemy.
 */
import java.io.IOException;

class StageScene1_2 extends StageScene {
	public StageScene1_2(MainSprite mainSprite) throws IOException {
		setVector(mainSprite);
		/******************设定背景图片******************/
		// 天空
		backgroundVector.addElement(new SceneCreate(mainSprite, null,
				gameDesign.getNightSKY(), 0, mainSprite.screenHeight
						- mainSprite.differDis, 0, 0, 0));
		// 村庄
		backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign
				.getVillage(), null, 0, mainSprite.screenHeight
				- mainSprite.differDis, 0, 0, 0));
		// 云
		backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign
				.getCloud3(), null, 10, 30, 0, -1, 0));
		// This cloud is anchored to the right edge: with screenWidth 240 it starts at x 200.
		backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign
				.getCloud3(), null, mainSprite.screenWidth - 40, 60, 0, -1, 0));
		/******************设定敌军******************/
		// 重炮刺客
		enemyVector.addElement(new NormalEnemy(mainSprite, 4 * width,
				2 * height, 1));
		// These four share argument 1 and sit on rows 2 and 5 only.
		enemyVector.addElement(new NormalEnemy(mainSprite, 9 * width,
				2 * height, 1));
		enemyVector.addElement(new NormalEnemy(mainSprite, 31 * width,
				5 * height, 1));
		enemyVector.addElement(new NormalEnemy(mainSprite, 39 * width,
				5 * height, 1));
		// 飞蟹
		enemyVector
				.addElement(new FlyEnemy(mainSprite, 21 * width, 1 * height, 2));
		enemyVector
				.addElement(new FlyEnemy(mainSprite, 50 * width, 4 * height, 2));
		enemyVector
				.addElement(new FlyEnemy(mainSprite, 15 * width, 3 * height, 2));
		enemyVector
				.addElement(new FlyEnemy(mainSprite, 46 * width, 0 * height, 2));

		/******************设定地面******************/
		itemVector.addElement(new Gate(mainSprite, 0 * width, 5 * height, 2));
		// Stage 3 or higher adds a Gate at column 68, row 5. Below 3, for example stage 2, a
		// FlyEnemy with last argument 0 goes at column 65 instead; it is the only placement here
		// using 0.
		if (mainSprite.stage >= 3) {
			itemVector.addElement(new Gate(mainSprite, 68 * width,
					5 * height, 1));
		} else {
			enemyVector.addElement(new FlyEnemy(mainSprite, 65 * width, 2
					* height, 0));
		}
	}// 结束StageScene
}// 结束StageScene
