import java.io.IOException;

// 스테이지 9번 배경 만들기

class StageScene1_9 extends StageScene {

	// 생성자
	// 인수값 : 메인 케릭터 스프라이트
	// "gameDesign" 이미지 위치 클래스

	// 배경 만들기
	public StageScene1_9(MainSprite mainSprite) throws IOException {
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
		int y = 4 * height + 5;
		// This is the same water loop as stage 8, but y is row 4 plus 5, the row the fish below
		// use.
		for (int x = 0; x < mainSprite.screenWidth; x += 32)
			// 화면 너비만큼 32 간격으로 물결 배치
			foregroundVector.addElement(new SceneCreate(mainSprite,
					null, gameDesign.getWaterFLOW(), x, y, 1, 1, 3));
		
		// 적 생성. 일반적 이동 2마리
		enemyVector.addElement(new NormalEnemy(mainSprite, 26 * width,
				1 * height, 2));
		enemyVector.addElement(new NormalEnemy(mainSprite, 48 * width,
				1 * height, 2));
		
		// 새 이동 3마리
		enemyVector.addElement(new FlyEnemy(mainSprite, 12 * width,
				2 * height, 5));
		enemyVector.addElement(new FlyEnemy(mainSprite, 23 * width,
				1 * height, 5));
		enemyVector.addElement(new FlyEnemy(mainSprite, 44 * width,
				0, 5));
		
		// 물고기 5마리
		enemyVector.addElement(new Fish(mainSprite, 6 * width, 4
				* height));
		// Every fish here is on row 4, the same row as the water line.
		enemyVector.addElement(new Fish(mainSprite, 17 * width, 4
				* height));
		enemyVector.addElement(new Fish(mainSprite, 28 * width, 4
				* height));
		enemyVector.addElement(new Fish(mainSprite, 37 * width, 4
				* height));
		enemyVector.addElement(new Fish(mainSprite, 45 * width, 4
				* height));
		
		// 달려드는 거 2마리
		enemyVector.addElement(new RunEnemy(mainSprite, 24 * width,
				0, 1));
		enemyVector.addElement(new RunEnemy(mainSprite, 59 * width,
				1 * height, 1));

		// 필드의 왼쪽, 오른쪽 게이트 생성
		itemVector.addElement(new Gate(mainSprite, 0 * width, 3
				* height, 2));
		// The right gate is on row 2 and the left gate on row 3. The IceShip added next is at
		// column 2, row 3, beside the left gate.
		itemVector.addElement(new Gate(mainSprite, 69 * width, 2
				* height, 1));

		// 얼음배 생성
		itemVector.addElement(new IceShip(mainSprite, 2 * width, 3
				* height));

	}

}
