/*
 * Fills the shared MainSprite lists for one scene with background layers, enemies, two gates and,
 * when none is held, a first quest, placing objects at multiples of the cell width and height.
 */
import java.io.IOException;

class StageScene1_1 extends StageScene {
	public StageScene1_1(MainSprite m) throws IOException {
		//벡터들 넘겨받기
		setVector(m);
		// The lists used here stay null until setVector, called just above, copies them from m.
		backgroundVector.addElement(new SceneCreate(m, null, gameDesign
				.getNightSKY(), 0, (m.screenHeight - m.differDis), 0, 0, 0));
		// 마을배경
		backgroundVector.addElement(new SceneCreate(m, gameDesign.getVillage(),
				null, 0, (m.screenHeight - m.differDis), 0, 0, 0));
		backgroundVector.addElement(new SceneCreate(m, gameDesign.getCloud3(),
				null, 10, 40, 0, -1, 0));
		backgroundVector.addElement(new SceneCreate(m, gameDesign.getCloud3(),
				null, 120, 60, 0, -1, 0));
		

		enemyVector.addElement(new NormalEnemy(m, width * 9, height * 3, 1));
		enemyVector.addElement(new NormalEnemy(m, width * 12, height * 1, 1));
		enemyVector.addElement(new NormalEnemy(m, width * 27, height * 1, 1));
		enemyVector.addElement(new NormalEnemy(m, width * 25, height * 3, 1));
		enemyVector.addElement(new NormalEnemy(m, width * 52, height * 1, 1));		
		enemyVector.addElement(new FlyEnemy(m, width * 16, height * 3, 2));
		enemyVector.addElement(new FlyEnemy(m, width * 36, height * 2, 2));
		enemyVector.addElement(new FlyEnemy(m, width * 63, height * 1, 2));
		enemyVector.addElement(new FlyEnemy(m, width * 48, height * 1, 2));
		
		

		//게이트(x좌표, y좌표, 기능번호)
		itemVector.addElement(new Gate(m,width*69, height*5, 1));
		itemVector.addElement(new Gate(m,width*1, height*5, 2));

		// Both checks must pass, an empty quest list and quest[0] below 1, so a second Quest is
		// never added while one is already listed.
		if (m.questVector.size() == 0 && m.quest[0] < 1) {// 첫 퀘스트를 아직 받지 않았으면 지급
			m.questVector.addElement(new Quest(m, width * 6, height * 5, 1));
		}
		

	}
}
