/*
 * Builds a vertical stage: a Gate sits at row 53, and the stage-dependent object sits at row 1
 * near the left edge. Candles, five FlyEnemy and eight WeaponEnemy objects are spread over rows 0
 * to 53 and columns 0 to 18. Every placement goes into an inherited vector.
 */
import java.io.IOException;

class StageScene1_19 extends StageScene {
	public StageScene1_19(MainSprite mainSprite) throws IOException {
		setVector(mainSprite);
		// 蜡烛
		backgroundVector.addElement(new SceneCreate(mainSprite, null,
				gameDesign.getCANDLE(), 5 * width, 49 * height, 1, 2, 3));
		backgroundVector.addElement(new SceneCreate(mainSprite, null,
				gameDesign.getCANDLE(), 7 * width, 40 * height, 1, 2, 3));
		backgroundVector.addElement(new SceneCreate(mainSprite, null,
				gameDesign.getCANDLE(), 14 * width, 44 * height, 1, 2, 3));
		backgroundVector.addElement(new SceneCreate(mainSprite, null,
				gameDesign.getCANDLE(), 15 * width, 27 * height, 1, 2, 3));
		backgroundVector.addElement(new SceneCreate(mainSprite, null,
				gameDesign.getCANDLE(), 7 * width, 21 * height, 1, 2, 3));
		backgroundVector.addElement(new SceneCreate(mainSprite, null,
				gameDesign.getCANDLE(), 15 * width, 11 * height, 1, 2, 3));
		backgroundVector.addElement(new SceneCreate(mainSprite, null,
				gameDesign.getCANDLE(), 9 * width, 8 * height, 1, 2, 3));

		// 恶魔蝙蝠
		enemyVector.addElement(new FlyEnemy(mainSprite, 5 * width, 46
				* height, 6));
		enemyVector.addElement(new FlyEnemy(mainSprite, 15 * width, 43
				* height, 6));
		enemyVector.addElement(new FlyEnemy(mainSprite, 8 * width, 28
				* height, 6));
		enemyVector.addElement(new FlyEnemy(mainSprite, 11 * width, 13
				* height, 6));
		enemyVector
				.addElement(new FlyEnemy(mainSprite, 7 * width, 4 * height, 6));

		// 骷髅
		enemyVector.addElement(new WeaponEnemy(mainSprite, 13 * width,
				40 * height, 2));
		enemyVector.addElement(new WeaponEnemy(mainSprite, 11 * width,
				53 * height, 2));
		enemyVector.addElement(new WeaponEnemy(mainSprite, 17 * width,
				36 * height, 2));
		enemyVector.addElement(new WeaponEnemy(mainSprite, 13 * width,
				32 * height, 2));
		enemyVector.addElement(new WeaponEnemy(mainSprite, 14 * width,
				25 * height, 2));
		enemyVector.addElement(new WeaponEnemy(mainSprite, 17 * width,
				20 * height, 2));
		enemyVector.addElement(new WeaponEnemy(mainSprite, 18 * width,
				8 * height, 2));
		// 0 * height evaluates to y 0, the smallest y of any placement in this scene.
		enemyVector.addElement(new WeaponEnemy(mainSprite, 7 * width, 0
				* height, 2));

		/******************设定门******************/
		itemVector.addElement(new Gate(mainSprite, 0, 53 * height, 2));
		// Stage below 20 adds an NPC at column 0 with y height + 5, for example 21 when height is
		// 16; stage 20 or higher adds a Gate at column 2, row 1.
		if (mainSprite.stage < 20) {
			itemVector.addElement(new NPC(mainSprite, 0 * width, 5 + 1 * height,
					7));
		} else {
			itemVector.addElement(new Gate(mainSprite, 2 * width, 1 * height,
					1));
		}
	}// 结束StageScene
}// 结束StageScene
