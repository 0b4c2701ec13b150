import java.io.IOException;

// 스테이지 4번 배경 만들기

class StageScene1_4 extends StageScene {

	// 생성자
	// 인수값 : 메인 케릭터 스프라이트
	// "gameDesign" 이미지 위치 클래스

	// 배경 만들기
	public StageScene1_4(MainSprite mainSprite) throws IOException {
		// 백터값 만들기
		setVector(mainSprite);

		// SceneCreate에 배경 그림과 이동 방향값을 넣어서 이동할 배경 만들기.
		// 차례대로.
		backgroundVector.addElement(new SceneCreate(mainSprite, null,
				gameDesign.getMorningSKY(), 0,
				mainSprite.screenHeight - mainSprite.differDis, 0, 0, 0));
		// The river goes in after the sky and sits lower: the sky is placed at
		// mainSprite.screenHeight minus differDis, and the river at mainSprite.screenHeight itself.
		backgroundVector.addElement(new SceneCreate(mainSprite, null,
				gameDesign.getRIVER(), 0, mainSprite.screenHeight, 0, 0, 0));

		// The four clouds pass their image in the other image slot and use -1 as the sixth value.
		// The sky, river and waterfalls use 0 or 1 there.
		backgroundVector.addElement(new SceneCreate(mainSprite,
				gameDesign.getCloud1(), null, 10, 40, 0, -1, 0));
		backgroundVector.addElement(new SceneCreate(mainSprite,
				gameDesign.getCloud1(), null, 20, 90, 0, -1, 0));
		backgroundVector.addElement(new SceneCreate(mainSprite,
				gameDesign.getCloud1(), null, 80, 40, 0, -1, 0));
		backgroundVector.addElement(new SceneCreate(mainSprite,
				gameDesign.getCloud1(), null, 140, 120, 0, -1, 0));

		// 배경에 폭포수 만들기
		backgroundVector.addElement(new SceneCreate(mainSprite, null,
				gameDesign.getWaterFALL(), 6 * width, 8 * height, 1, 2, 3));
		// The background waterfalls fill columns 6 through 11 on row 8, one width apart and with
		// no gaps.
		backgroundVector.addElement(new SceneCreate(mainSprite, null,
				gameDesign.getWaterFALL(), 7 * width, 8 * height, 1, 2, 3));
		backgroundVector.addElement(new SceneCreate(mainSprite, null,
				gameDesign.getWaterFALL(), 8 * width, 8 * height, 1, 2, 3));
		backgroundVector.addElement(new SceneCreate(mainSprite, null,
				gameDesign.getWaterFALL(), 9 * width, 8 * height, 1, 2, 3));
		backgroundVector.addElement(new SceneCreate(mainSprite, null,
				gameDesign.getWaterFALL(), 10 * width, 8 * height, 1, 2, 3));
		backgroundVector.addElement(new SceneCreate(mainSprite, null,
				gameDesign.getWaterFALL(), 11 * width, 8 * height, 1, 2, 3));

		// 전경에 폭포수 만들기
		foregroundVector.addElement(new SceneCreate(mainSprite, null,
				gameDesign.getWaterFALL(), 15 * width, 6 * height, 1, 2, 3));
		// The first foreground waterfall column stands at 15 * width and stacks rows 6, 7 and 8.
		foregroundVector.addElement(new SceneCreate(mainSprite, null,
				gameDesign.getWaterFALL(), 15 * width, 7 * height, 1, 2, 3));
		foregroundVector.addElement(new SceneCreate(mainSprite, null,
				gameDesign.getWaterFALL(), 15 * width, 8 * height, 1, 2, 3));

		// The second foreground waterfall column repeats the same three rows at 19 * width.
		foregroundVector.addElement(new SceneCreate(mainSprite, null,
				gameDesign.getWaterFALL(), 19 * width, 6 * height, 1, 2, 3));
		foregroundVector.addElement(new SceneCreate(mainSprite, null,
				gameDesign.getWaterFALL(), 19 * width, 7 * height, 1, 2, 3));
		foregroundVector.addElement(new SceneCreate(mainSprite, null,
				gameDesign.getWaterFALL(), 19 * width, 8 * height, 1, 2, 3));

		// 적 생성. 일반적 이동 3마리
		enemyVector.addElement(new NormalEnemy(mainSprite, 40 * width,
				6 * height, 1));
		enemyVector.addElement(new NormalEnemy(mainSprite, 48 * width,
				6 * height, 1));
		// Vector order does not follow x. This enemy at 17 * width comes after the ones at 40 and
		// 48.
		enemyVector.addElement(new NormalEnemy(mainSprite, 17 * width,
				6 * height, 1));

		// 새 이동 4마리
		enemyVector
				.addElement(new FlyEnemy(mainSprite, 15 * width, 0, 2));
		enemyVector
				.addElement(new FlyEnemy(mainSprite, 22 * width, 3 * height, 1));
		enemyVector
				.addElement(new FlyEnemy(mainSprite, 55 * width, 1 * height, 1));
		enemyVector.addElement(new FlyEnemy(mainSprite, 65 * width, 1 * height, 2));

		// 달려드는 이동 3마리 생성
		enemyVector
				.addElement(new RunEnemy(mainSprite, 10 * width, 4 * height, 1));
		enemyVector
				.addElement(new RunEnemy(mainSprite, 32 * width, 4 * height, 1));
		enemyVector
				.addElement(new RunEnemy(mainSprite, 23 * width, 7 * height, 1));

		// 5번 스킬 습득여부로 생성 여부 결정
		if (mainSprite.spriteSkill[5] < 0) {
			// This extra RunEnemy exists only while spriteSkill[5] is below zero, and it passes 0
			// as its last value where the other RunEnemies pass 1.
			enemyVector.addElement(new RunEnemy(mainSprite,
					44 * width, 6 * height, 0));
		}

		// 필드의 왼쪽, 오른쪽 게이트 생성
		itemVector.addElement(new Gate(mainSprite, 1 * width, 7
				* height, 2));

		// 5스테이지 이상이거나, 4스테이지에서 5번 스킬이 있을 때만 오른쪽 게이트 생성
		if (mainSprite.stage >= 5
				|| (mainSprite.stage == 4 && mainSprite.spriteSkill[5] >= 0)) {
			// At stage 4 this test is the exact opposite of the one above. Either the extra
			// RunEnemy or the right gate is built, never both. Below stage 4, no right gate is
			// built at all.
			itemVector.addElement(new Gate(mainSprite, 68
					* width, 7 * height, 1));
		}

	}

}
