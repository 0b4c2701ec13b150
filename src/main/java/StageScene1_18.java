/*
 * Builds a horizontal stage whose background holds only five candle images and no sky. Three
 * FlyEnemy and five WeaponEnemy objects follow, then a Gate at column 0 and a stage-dependent
 * object at the right end.
 */
import java.io.IOException;

class StageScene1_18 extends StageScene {
	public StageScene1_18(MainSprite mainSprite) throws IOException {
		setVector(mainSprite);
		// 蜡烛
		backgroundVector.addElement(new SceneCreate(mainSprite, null,
				gameDesign.getCANDLE(), 4 * width, 7 * height, 1, 2, 3));
		// Candles are listed out of column order (36 comes after 32 further down);
		// backgroundVector keeps insertion order, not position order.
		backgroundVector.addElement(new SceneCreate(mainSprite, null,
				gameDesign.getCANDLE(), 14 * width, 11 * height, 1, 2, 3));
		backgroundVector.addElement(new SceneCreate(mainSprite, null,
				gameDesign.getCANDLE(), 23 * width, 10 * height, 1, 2, 3));
		backgroundVector.addElement(new SceneCreate(mainSprite, null,
				gameDesign.getCANDLE(), 36 * width, 11 * height, 1, 2, 3));
		backgroundVector.addElement(new SceneCreate(mainSprite, null,
				gameDesign.getCANDLE(), 32 * width, 11 * height, 1, 2, 3));

		// 恶魔蝙蝠
		enemyVector
				.addElement(new FlyEnemy(mainSprite, 6 * width, 6 * height, 6));
		enemyVector.addElement(new FlyEnemy(mainSprite, 22 * width, 9 * height,
				6));
		enemyVector.addElement(new FlyEnemy(mainSprite, 42 * width, 8 * height,
				6));

		// 骷髅
		enemyVector.addElement(new WeaponEnemy(mainSprite, 13 * width,
				15 * height, 2));
		enemyVector.addElement(new WeaponEnemy(mainSprite, 21 * width,
				16 * height, 2));
		enemyVector.addElement(new WeaponEnemy(mainSprite, 35 * width,
				15 * height, 2));
		enemyVector.addElement(new WeaponEnemy(mainSprite, 40 * width,
				15 * height, 2));
		enemyVector.addElement(new WeaponEnemy(mainSprite, 48 * width,
				16 * height, 2));

		/******************设定门******************/
		itemVector.addElement(new Gate(mainSprite, 0, 11 * height, 2));
		// Stage below 19 adds an NPC at column 50, five pixels below row 12 (12 * height + 5);
		// stage 19 or higher adds a Gate at column 51, row 12.
		if (mainSprite.stage < 19) {
			itemVector.addElement(new NPC(mainSprite, 50 * width, 5 + 12
					* height, 7));
		} else {
			itemVector.addElement(new Gate(mainSprite, 51 * width, 12 * height,
					1));
		}
	}// 结束StageScene
}// 结束StageScene
