import java.io.IOException;

// 스테이지 8번 배경 만들기

class StageScene1_8 extends StageScene {

	// 생성자
	// 인수값 : 메인 케릭터 스프라이트
	// "gameDesign" 이미지 위치 클래스

	// 배경 만들기
	public StageScene1_8(MainSprite mainSprite) throws IOException {
		// 백터값 만들기
		setVector(mainSprite);

		// SceneCreate에 배경 그림과 이동 방향값을 넣어서 이동할 배경 만들기.
		// 차례대로.
		// 일단 하늘
		backgroundVector.addElement(new SceneCreate(mainSprite, null,
				gameDesign.getMorningSKY(), 0,
				mainSprite.screenHeight - mainSprite.differDis, 0, 0, 0));

		// 구름
		backgroundVector.addElement(new SceneCreate(mainSprite,
				gameDesign.getCloud1(), null, 10, 40, 0, -1, 0));
		backgroundVector.addElement(new SceneCreate(mainSprite,
				gameDesign.getCloud1(), null, 140, 120, 0, -1, 0));

		// 전경에 가로 물결 만들기
		int y = 7 * height + 5;
		// The water pieces start at x 0 and step by 32 while x stays below screenWidth. A screenWidth of
		// 176 gives six pieces, from 0 to 160. A screenWidth of 0 or less adds none.
		for (int x = 0; x < mainSprite.screenWidth; x += 32)
			// 화면 너비만큼 32 간격으로 물결 배치
			foregroundVector.addElement(new SceneCreate(mainSprite,
					null, gameDesign.getWaterFLOW(), x, y, 1, 1, 3));

		// 적 생성. 일반적 이동 3마리
		enemyVector.addElement(new NormalEnemy(mainSprite, 9 * width,
				3 * height, 1));
		enemyVector.addElement(new NormalEnemy(mainSprite, 37 * width,
				2 * height, 1));
		enemyVector.addElement(new NormalEnemy(mainSprite, 42 * width,
				6 * height, 1));

		// 새 이동 3마리
		enemyVector.addElement(new FlyEnemy(mainSprite, 12 * width,
				2 * height, 5));
		enemyVector.addElement(new FlyEnemy(mainSprite, 23 * width,
				1 * height, 5));
		enemyVector.addElement(new FlyEnemy(mainSprite, 44 * width,
				0, 5));

		// 물고기 6마리
		enemyVector.addElement(new Fish(mainSprite, 5 * width, 7
				* height));
		enemyVector.addElement(new Fish(mainSprite, 13 * width, 7
				* height));
		enemyVector.addElement(new Fish(mainSprite, 24 * width, 7
				* height));
		enemyVector.addElement(new Fish(mainSprite, 44 * width, 7
				* height));
		enemyVector.addElement(new Fish(mainSprite, 55 * width, 7
				* height));
		enemyVector.addElement(new Fish(mainSprite, 63 * width, 7
				* height));

		// 필드의 왼쪽, 오른쪽 게이트 생성
		itemVector.addElement(new Gate(mainSprite, 1 * width, 6
				* height, 2));

		// 퀘스트 진행도가 3 이상이면 이동 가능
		if (mainSprite.quest[0] >= 3) {
			// The right gate is built only after quest[0] reaches 3.
			itemVector.addElement(new Gate(mainSprite, 67
					* width, 6 * height, 1));
		}

		// 진행 중인 퀘스트가 없고 진행도가 3 미만일 때만 퀘스트 생성
		if (mainSprite.questVector.size() == 0 && mainSprite.quest[0] < 3) {
			// The quest is added only when questVector is empty and quest[0] is below 3. Entering
			// the stage again does not add a second quest. Once quest[0] reaches 3, the gate is
			// built instead.
			mainSprite.questVector.addElement(new Quest(mainSprite, 9
					* width, 4 * height, 3));
		}

	}

}
