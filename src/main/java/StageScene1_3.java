/*
 * Builds a stage whose background holds two images, three clouds and two mountains, followed by
 * eleven enemies and gates. Cloud and mountain x values come from screenWidth; for example, with
 * 240 the first mountain starts at 240 / 3 - 30 = 50. quest[0] on mainSprite decides whether the
 * right-end Gate exists and whether a Quest is queued.
 */
import java.io.IOException;

class StageScene1_3 extends StageScene {
	public StageScene1_3(MainSprite mainSprite) throws IOException {
		setVector(mainSprite);
		/******************设定背景图片******************/
		// 天空
		backgroundVector.addElement(new SceneCreate(mainSprite, null,
				gameDesign.getMorningSKY(), 0, mainSprite.screenHeight
						- mainSprite.differDis, 0, 0, 0));
		// 河流
		backgroundVector.addElement(new SceneCreate(mainSprite, null,
				gameDesign.getRIVER(), 0, mainSprite.screenHeight
						- mainSprite.differDis, 0, 0, 0));
		// 云
		backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign
				.getCloud1(), null, 20, 20, 0, -1, 0));
		// Cloud x follows the screen width: with screenWidth 240 this one starts at 140 and the next
		// at 90.
		backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign
				.getCloud1(), null, mainSprite.screenWidth / 2 + 20, 50, 0, -1, 0));
		// screenWidth / 2 is integer division, so an odd width such as 241 still gives 120 and
		// this cloud starts at x 90, the same as for 240.
		backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign
				.getCloud1(), null, mainSprite.screenWidth / 2 - 30, 80, 0, -1, 0));
		// 山
		backgroundVector
				.addElement(new SceneCreate(mainSprite, gameDesign
						.getMoutain1(), null, mainSprite.screenWidth / 3 - 30,
						mainSprite.screenHeight - 120, 0, 0, 0));
		// The second mountain sits 30 pixels right of the first and 10 pixels lower (screenHeight -
		// 110 versus screenHeight - 120).
		backgroundVector.addElement(new SceneCreate(mainSprite, gameDesign
				.getMoutain2(), null, mainSprite.screenWidth / 3,
				mainSprite.screenHeight - 120 + 10, 0, 0, 0));
		/******************设定敌军******************/
		// 重炮刺客
		enemyVector.addElement(new NormalEnemy(mainSprite, 9 * width,
				6 * height, 1));
		enemyVector.addElement(new NormalEnemy(mainSprite, 29 * width,
				1 * height, 1));
		enemyVector.addElement(new NormalEnemy(mainSprite, 42 * width,
				6 * height, 1));

		// 飞蟹
		enemyVector
				.addElement(new FlyEnemy(mainSprite, 21 * width, 3 * height, 1));
		enemyVector
				.addElement(new FlyEnemy(mainSprite, 50 * width, 4 * height, 1));
		enemyVector
				.addElement(new FlyEnemy(mainSprite, 75 * width, 1 * height, 1));

		// 地刺怪
		enemyVector
				.addElement(new RunEnemy(mainSprite, 16 * width, 3 * height, 1));
		enemyVector
				.addElement(new RunEnemy(mainSprite, 31 * width, 3 * height, 1));
		enemyVector
				.addElement(new RunEnemy(mainSprite, 36 * width, 4 * height, 1));
		enemyVector
				.addElement(new RunEnemy(mainSprite, 59 * width, 6 * height, 1));
		enemyVector
				.addElement(new RunEnemy(mainSprite, 67 * width, 2 * height, 1));
		/******************设定地面******************/
		// 门
		itemVector.addElement(new Gate(mainSprite, 1 * width, 6 * height, 2));
		// quest[0] of 2 or more adds a Gate at column 78, row 6; below 2 there is no Gate there.
		if (mainSprite.quest[0] >= 2) {
			itemVector.addElement(new Gate(mainSprite, 78 * width,
					6 * height, 1));
		}
		// This test is the complement of the one above on quest[0]. At quest[0] 1, no Gate goes to
		// column 78 and, if questVector is empty, a Quest is queued at column 28. At quest[0] 2,
		// the Gate appears and no Quest is added.
		if (mainSprite.questVector.size() == 0 && mainSprite.quest[0] < 2) {
			mainSprite.questVector.addElement(new Quest(mainSprite, 28 * width,
					3 * height, 2));
		}
	}// 结束StageScene
}// 结束StageScene
