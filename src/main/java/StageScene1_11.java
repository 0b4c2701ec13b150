/*
 * Fills the shared MainSprite lists for another scene: a sky, clouds and runs of waterfall pieces
 * in the background, NormalEnemy, FlyEnemy and WeaponEnemy instances, a gate near the top and,
 * depending on the stage number, either an NPC or a second gate. Most positions are cell
 * multiples, so they follow cellWidth and cellHeight.
 */
import java.io.IOException;

class StageScene1_11 extends StageScene {

	public StageScene1_11(MainSprite m) throws IOException {
		//벡터들 넘겨받기
		setVector(m);
		
		
	
		backgroundVector.addElement(new SceneCreate(m, null, gameDesign
				.getMorningSKY(), 0, (m.screenHeight - m.differDis), 0, 0, 0));
		
		backgroundVector.addElement(new SceneCreate(m, gameDesign.getCloud1(),
				null, 80, 40 , 0, -1, 0));
		backgroundVector.addElement(new SceneCreate(m, gameDesign.getCloud1(),
				null, 140, 120, 0, -1, 0));
		
		
		// Waterfall pieces on neighbouring cells, such as columns 1 to 3 of row 4 here, line up
		// side by side; every piece passes the same trailing arguments 1, 2 and 3.
		backgroundVector.addElement(new SceneCreate(m, null, gameDesign.getWaterFALL(),
				width, height*4, 1, 2, 3));
		backgroundVector.addElement(new SceneCreate(m, null, gameDesign.getWaterFALL(),
				width*2, height*4, 1, 2, 3));
		backgroundVector.addElement(new SceneCreate(m, null, gameDesign.getWaterFALL(),
				width*3, height*4, 1, 2, 3));
		
		// Rows 7, 8 and 9 of column 9 stack three pieces vertically.
		backgroundVector.addElement(new SceneCreate(m, null, gameDesign.getWaterFALL(),
				width*9, height*7, 1, 2, 3));
		backgroundVector.addElement(new SceneCreate(m, null, gameDesign.getWaterFALL(),
				width*9, height*8, 1, 2, 3));
		backgroundVector.addElement(new SceneCreate(m, null, gameDesign.getWaterFALL(),
				width*9, height*9, 1, 2, 3));
		
		backgroundVector.addElement(new SceneCreate(m, null, gameDesign.getWaterFALL(),
				width*9, height*24, 1, 2, 3));
		
		backgroundVector.addElement(new SceneCreate(m, null, gameDesign.getWaterFALL(),
				width*1, height*29, 1, 2, 3));
		backgroundVector.addElement(new SceneCreate(m, null, gameDesign.getWaterFALL(),
				width*2, height*29, 1, 2, 3));
		backgroundVector.addElement(new SceneCreate(m, null, gameDesign.getWaterFALL(),
				width*3, height*29, 1, 2, 3));
		
		backgroundVector.addElement(new SceneCreate(m, null, gameDesign.getWaterFALL(),
				width*3, height*60, 1, 2, 3));
		/*--------------------------------------------*/
 		enemyVector.addElement(new NormalEnemy(m, width*9, height*2, 3));
 		// The last constructor argument is fixed per enemy kind in this scene, 3 for NormalEnemy,
 		// 5 for FlyEnemy and 1 for WeaponEnemy, whereas the first scene used 1 and 2.
 		enemyVector.addElement(new NormalEnemy(m, width*2, height*4, 3));
 		enemyVector.addElement(new NormalEnemy(m, width*3, height*33, 3));
 		enemyVector.addElement(new NormalEnemy(m, width*7, height*37, 3));
 		enemyVector.addElement(new NormalEnemy(m, width*2, height*48, 3));
 		
 		enemyVector.addElement(new FlyEnemy(m, width*3, height*7, 5));
 		enemyVector.addElement(new FlyEnemy(m, width*7, height*14, 5));
 		enemyVector.addElement(new FlyEnemy(m, width*7, height*27, 5));
 		enemyVector.addElement(new FlyEnemy(m, width*3, height*52, 5));
 		enemyVector.addElement(new FlyEnemy(m, width*5, height*65, 5));
 		
 		enemyVector.addElement(new WeaponEnemy(m, width*5, height*12, 1));
 		enemyVector.addElement(new WeaponEnemy(m, width*2, height*23, 1));
 		enemyVector.addElement(new WeaponEnemy(m, width*6, height*45, 1));
 		enemyVector.addElement(new WeaponEnemy(m, width*9, height*50, 1));
 		/*--------------------------------------------*/
		//게이트(x좌표, y좌표, 기능번호)
		itemVector.addElement(new Gate(m,width, height*1, 2));
		
		// Stages below 12 get an NPC in this slot; from stage 12 on, a gate with function number 1
		// at column 9, row 68 takes its place, so only one of the two is added.
		if(m.stage < 12){
			// This position is given in raw units rather than as multiples of width and height, so
			// it does not follow a change to cellWidth or cellHeight.
			itemVector.addElement(new NPC(m, 224, 2181, 7));
		}else{
			itemVector.addElement(new Gate(m,width*9, height*68,1));
		}
		/*--------------------------------------------*/
		
		

		

	}
}
