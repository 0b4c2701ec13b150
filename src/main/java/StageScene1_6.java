import java.io.IOException;

// 스테이지 6번 배경 만들기

class StageScene1_6 extends StageScene {

	// 생성자
	// 인수값 : 메인 케릭터 스프라이트
	// "gameDesign" 이미지 위치 클래스

	// 배경 만들기
	public StageScene1_6(MainSprite mainSprite) throws IOException {
		// 백터값 만들기
		setVector(mainSprite);

		// SceneCreate에 배경 그림과 이동 방향값을 넣어서 이동할 배경 만들기.
		// 차례대로.
		// 먼저 뒤의 숲 배경
		backgroundVector.addElement(new SceneCreate(mainSprite, null,
						gameDesign.getFOREST(), 0,
						mainSprite.screenHeight - mainSprite.differDis, 0, 1, 0));
		
		// 그 다음 나무 색
		backgroundVector.addElement(new SceneCreate(mainSprite, null,
				gameDesign.getLEAF1(), 0, 40, 0, 0, 0));

		// 그리고 나무 그림과 잎사귀 추가
		// 앞에 있는 나무
		backgroundVector.addElement(new SceneCreate(mainSprite, null,
				gameDesign.getTRUNK2(), 1 * width, 8 * height, 0, 0, 0));

		// 뒤에 있는 나무
		backgroundVector.addElement(new SceneCreate(mainSprite, null,
				gameDesign.getTRUNK2(), 5 * width, 8 * height, 0, 0, 0));

		// 잎사귀

		// 앞에 있는 잎
		backgroundVector.addElement(new SceneCreate(mainSprite,
				gameDesign.getLeaf(), null, 1 * width, 2 * width, 0, 0, 0));
		// This is the same leaf pair around column 2 as stage 5: x at 2 * width - 15 and 2 * width
		// + 15, 30 apart.
		backgroundVector.addElement(new SceneCreate(mainSprite,
				gameDesign.getLeaf(), null, 2 * width - 15, 3 * width, 0, 0, 0));
		backgroundVector.addElement(new SceneCreate(mainSprite,
				gameDesign.getLeaf(), null, 2 * width + 15, 2 * width, 0, 0, 0));

		// 뒤에 있는 잎.
		backgroundVector.addElement(new SceneCreate(mainSprite,
				gameDesign.getLeaf(), null, 4 * width, 1 * width, 0, 0, 0));
		// This leaf at column 5 sits above the second TRUNK2, which is also at 5 * width.
		backgroundVector.addElement(new SceneCreate(mainSprite,
				gameDesign.getLeaf(), null, 5 * width, 2 * width, 0, 0, 0));

		// 적 생성. 일반적 이동 4마리
		enemyVector.addElement(new NormalEnemy(mainSprite, 4 * width,
				5 * height, 2));
		enemyVector.addElement(new NormalEnemy(mainSprite, 39 * width,
				2 * height, 2));
		enemyVector.addElement(new NormalEnemy(mainSprite, 62 * width,
				3 * height, 2));
		enemyVector.addElement(new NormalEnemy(mainSprite, 67 * width,
				3 * height, 2));

		// 새 이동 3마리
		enemyVector.addElement(new FlyEnemy(mainSprite, 24 * width,
				2 * height, 1));
		enemyVector.addElement(new FlyEnemy(mainSprite, 35 * width,
				2 * height, 3));
		enemyVector.addElement(new FlyEnemy(mainSprite, 49 * width,
				0, 3));

		// 달려드는 이동 2마리
		enemyVector.addElement(new RunEnemy(mainSprite, 12 * width,
				5 * height, 1));
		// This RunEnemy starts at y 0, while the other one starts at row 5.
		enemyVector.addElement(new RunEnemy(mainSprite, 62 * width,
				0, 1));

		// 필드의 왼쪽, 오른쪽 게이트 생성
		itemVector.addElement(new Gate(mainSprite, 0 * width, 0
				* height, 2));
		// The two gates are at different rows. The left gate sits at 0, 0 and the right one at
		// column 68, row 3.
		itemVector.addElement(new Gate(mainSprite, 68
				* width, 3 * height, 1));

	}

}
