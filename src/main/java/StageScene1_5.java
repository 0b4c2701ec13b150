import java.io.IOException;

// 스테이지 5번 배경 만들기

class StageScene1_5 extends StageScene {

	// 생성자
	// 인수값 : 메인 케릭터 스프라이트
	// "gameDesign" 이미지 위치 클래스

	// 배경 만들기
	public StageScene1_5(MainSprite mainSprite) throws IOException {
		// 백터값 만들기
		setVector(mainSprite);

		// SceneCreate에 배경 그림과 이동 방향값을 넣어서 이동할 배경 만들기.
		// 차례대로.
		// 나무 색
		backgroundVector.addElement(new SceneCreate(mainSprite, null,
				gameDesign.getLEAF1(), 0, 40, 0, 0, 0));

		// 그리고 나무 그림과 잎사귀 추가
		// 앞에 있는 나무
		backgroundVector.addElement(new SceneCreate(mainSprite, null,
				gameDesign.getTRUNK1(), 1 * width, 8 * height, 0, 0, 0));

		// 중간 나무
		backgroundVector.addElement(new SceneCreate(mainSprite, null,
				gameDesign.getTRUNK2(), 3 * width, 8 * height, 0, 0, 0));

		// The trunks stand at columns 1, 3, 5 and 7. TRUNK1 sits at the two ends and TRUNK2 in
		// between.
		backgroundVector.addElement(new SceneCreate(mainSprite, null,
				gameDesign.getTRUNK2(), 5 * width, 8 * height, 0, 0, 0));

		backgroundVector.addElement(new SceneCreate(mainSprite, null,
				gameDesign.getTRUNK1(), 7 * width, 8 * height, 0, 0, 0));

		// 잎사귀

		// 뒤에 있는 잎
		backgroundVector.addElement(new SceneCreate(mainSprite,
				gameDesign.getLeaf(), null, 1 * width, 2 * width, 0, 0, 0));
		// 앞에 있는 잎
		backgroundVector.addElement(new SceneCreate(mainSprite,
				gameDesign.getLeaf(), null, 2 * width - 15, 3 * width, 0, 0, 0));
		// The leaf y values are multiples of width, not height. The -15 and +15 offsets put two
		// leaves around column 2, 30 apart in x.
		backgroundVector.addElement(new SceneCreate(mainSprite,
				gameDesign.getLeaf(), null, 2 * width + 15, 2 * width, 0, 0, 0));
		// 뒤에 있는 잎
		backgroundVector.addElement(new SceneCreate(mainSprite,
				gameDesign.getLeaf(), null, 3 * width, 1 * width, 0, 0, 0));
		// 앞에 있는 잎
		backgroundVector.addElement(new SceneCreate(mainSprite,
				gameDesign.getLeaf(), null, 4 * width, 2 * width, 0, 0, 0));
		
		// This leaf sits 15 left of column 5, like the left leaf of the column 2 pair.
		backgroundVector.addElement(new SceneCreate(mainSprite,
				gameDesign.getLeaf(), null, 5 * width - 15, 2 * width, 0, 0, 0));

		backgroundVector.addElement(new SceneCreate(mainSprite,
				gameDesign.getLeaf(), null, 7 * width, 1 * width, 0, 0, 0));
		// 적 생성. 일반적 이동 2마리
		enemyVector.addElement(new NormalEnemy(mainSprite, 17 * width,
				4 * height, 2));
		enemyVector.addElement(new NormalEnemy(mainSprite, 45 * width,
				3 * height, 2));

		// 새 이동 3마리
		enemyVector.addElement(new FlyEnemy(mainSprite, 8 * width,
				2 * height, 1));
		enemyVector.addElement(new FlyEnemy(mainSprite, 33 * width,
				1 * height, 3));
		enemyVector.addElement(new FlyEnemy(mainSprite, 54 * width,
				2 * height, 3));

		// 달려드는 이동
		enemyVector.addElement(new RunEnemy(mainSprite, 22 * width,
				6 * height, 1));
		enemyVector.addElement(new RunEnemy(mainSprite, 65 * width,
				7 * height, 1));

		// 필드의 왼쪽, 오른쪽 게이트 생성
		itemVector.addElement(new Gate(mainSprite, 1 * width, 7
				* height, 2));
		// Unlike stage 4, both gates are always built here, with no stage or skill check.
		itemVector.addElement(new Gate(mainSprite, 68
				* width, 7 * height, 1));

	}

}
