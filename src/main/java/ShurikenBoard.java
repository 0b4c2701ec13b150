/*
 * Runs a shuriken-throwing minigame that action draws each frame by switching on gameState. State
 * 0 waits for the right soft key, 1 charges 200 from mainSprite.spriteStatus[2], 2 shows the goal
 * score, 3 plays the throws and 4 shows the result before going back to 0. In play, the fire key
 * alternates between arming a throw, which lets movingCenter sweep two markers along their bars,
 * and stopping, which turns the marker positions into an aim point on the target. The shuriken
 * then flies diagonally to that point, and pointGet scores it by distance from the target centre.
 */
import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

class ShurikenBoard {
	Random random = new Random();
	int stepX, stepY;
	int markerX = 10, markerY = 10, //vị trí con trỏ trên bàn
	screenWidth, screenHeight, boardLen; //độ dài bàn
	boolean moveRight = true, moveUp = false, //hướng di chuyển
	isNext, //trạng thái có thể bắn được hay chưa
	levelUp;
	int gameState, //trạng thái chương trình
	curShuriken; //số lượng phi tiêu hiện tại
	int score //điểm tổng
	, targetDx, targetDy, targetPoint, distance;
	/**
	 * True while a thrown shuriken is in flight; while it is set, action only animates the
	 * shuriken and reads no keys.
	 */
	boolean throwShuriken;
	MessageForm messageForm;
	Sprite shurikenIcon, target, shuriken;
	Vector scoreVector = new Vector();
	Image shuri1, shuri2, shuri3;
	int preScore, curScore;
	/**
	 * 30 when the last throw earned the streak bonus, else 0; state 3 shows a banner while it is
	 * non-zero.
	 */
	byte greatPoint;
	/**
	 * Shuriken pixels per frame on each axis, and also the ring width used in scoring: 8 on
	 * screens wider than 160, else 4.
	 */
	int maxSpeed;
	
	public ShurikenBoard(MainSprite mainSprite) throws IOException {
		screenWidth = mainSprite.screenWidth;
		screenHeight = mainSprite.screenHeight;
		markerX = 10;
		markerY = 10;
		boardLen = screenWidth / 2;
		messageForm = new MessageForm(mainSprite);
		shurikenIcon = new Sprite(mainSprite.gameDesign.getItem(), 15, 15);
		shurikenIcon.setFrame(3);
		shurikenIcon.setPosition(10, screenHeight - 30);
		shuri1 = mainSprite.gameDesign.getShuriken1();
		shuri2 = mainSprite.gameDesign.getShuriken2();
		shuri3 = mainSprite.gameDesign.getShuriken3();
		shuriken = new Sprite(shuri3);
		if (screenWidth > 160) {
			target = new Sprite(mainSprite.gameDesign.getTargetBig());
			maxSpeed = 8;
		} else {
			target = new Sprite(mainSprite.gameDesign.getTargetSmall());
			maxSpeed = 4;
		}
		// Centres the target horizontally and roughly vertically above the bottom 40 pixels, then
		// puts its reference pixel at its centre, which aiming and scoring measure from.
		target.setPosition((screenWidth - target.getWidth()) / 2, (screenHeight - 40 - target.getHeight() / 2) / 2);
		target.defineReferencePixel(target.getWidth() / 2, target.getHeight() / 2);
		shuriken.setPosition(target.getRefPixelX(), target.getRefPixelY());
	}
	/**
	 * Moves each marker one step per frame while a throw is armed. At an end it reverses and draws
	 * a new step of 5 to 9 without moving that frame, so the marker stays between 10 and boardLen.
	 * With boardLen 80 and stepX 7, markerX 74 turns back because 74 > 73.
	 */
	private void movingCenter() {
		if (!isNext) return;
		if (moveRight) {
			if (markerX > boardLen - stepX) {
				moveRight = false;
				stepX = random.nextInt(5) + 5;
			} else {
				markerX += stepX;
			}
		} else {
			if (markerX < 10 + stepX) {
				moveRight = true;
				stepX = random.nextInt(5) + 5;				
			} else {
				markerX -= stepX;
			}
		} 
		if (moveUp) {
			if (markerY < 10 + stepY) {
				moveUp = false;
				stepY = random.nextInt(5) + 5;
			} else {
				markerY -= stepY;
			}
		} else {
			if (markerY > boardLen - stepY) {
				moveUp = true;
				stepY = random.nextInt(5) + 5;								
			} else {
				markerY += stepY;
			}
		}
	}
	private void drawScreen(Graphics g) {
		//vẽ cột và hàng chuẩn
		g.setColor(0xFFFFFF);
		// White ticks mark the centres of the horizontal bar at the bottom and the vertical bar at
		// the right edge.
		g.fillRect(screenWidth / 2, screenHeight - 30, 4, 10);
		g.fillRect(screenWidth - 20, screenHeight / 2, 10, 4);
		//vẽ vị trí hiện tại
		g.setColor(0xFF0000);
		// The marker is 10 wide and drawn markerX - 10 from the bar's left edge, so its centre sits at
		// markerX - 5.
		g.fillRect(screenWidth / 2 - boardLen / 2 + markerX - 10, screenHeight - 30, 10, 10);
		g.fillRect(screenWidth - 20, screenHeight / 2 - boardLen / 2 + markerY - 10, 10, 10);
		//vẽ khung
		for (int i = 0; i < 2; i++) {
			// With i = 1 a second outline is drawn one pixel wider on each side, in another
			// colour.
			g.setColor(0xFFFFFF - 0xFF10 * i);
			g.drawRect(screenWidth / 2 - boardLen / 2 - i, screenHeight - 30 - i, boardLen + 2 * i, 10 + 2 * i);
			g.drawRect(screenWidth - 20 - i, screenHeight / 2 - boardLen / 2 - i, 10 + 2 * i, boardLen + 2 * i);
		}
		//vẽ điểm
		CustomFont.drawString(g, "Score " + score, 0, 100, 0xFFFF0000, CustomFont.STYLE_BOLD, CustomFont.MARGIN_CENTER, 0, 10, screenWidth, screenHeight);
		//vẽ menu;
		g.setColor(70, 163, 205);
		g.fillRect(0, screenHeight - 15, screenWidth, 30);
		g.setColor(0xFF0000);
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
		g.drawString("Menu", 10, screenHeight - 18, Graphics.TOP | Graphics.LEFT);
		target.paint(g);
	}
	private void shurikenLvUp(Graphics g, MainSprite mainSprite) {
		messageForm.action(g, (screenWidth - 120) / 2, (screenHeight - 120) / 2, 120, 40);
		// The goal grows by 50 per shuriken level, so level 0 needs 200 and level 9 needs 650;
		// states 3 and 4 compare the round total against it.
		targetPoint = 200 + mainSprite.shurikenLv * 50;
		CustomFont.drawString(g, "MỤC TIÊU " + targetPoint + " ĐIỂM", 0, 300, 0xFFFFFFFF, CustomFont.STYLE_BOLD, CustomFont.MARGIN_LEFT, (screenWidth - 120) / 2 + 5, (screenHeight - 120 + 5) / 2 + 5, 110, 30);
	}
	/**
	 * Scores the aim point, not the sprite, by squared distance from the target centre against
	 * rings of radius i*maxSpeed for i = 1..8. Ring i gives (11 - i) * 10, so 100 down to 30, and
	 * anything past ring 8 scores 0. With maxSpeed 4, dx 5 and dy 6 give 61, which first fits ring
	 * 2 (64), so the throw scores 90.
	 */
	private void pointGet(MainSprite mainSprite) {
		curScore = 0;
		int square = 0;
		int dy = Math.abs(targetDy - target.getRefPixelY());
		int dx = Math.abs(targetDx - target.getRefPixelX());
		int dist = (dx * dx + dy * dy);
		for (int i = 1; i < 9; i++) {
			square = i * i * maxSpeed * maxSpeed;
			if (square >= dist) {
				curScore = (11 - i) * 10;
				break;				
			}
		}
		score += curScore;
		// Streak bonus: 30 extra when this throw scores at least as much as the previous one and
		// that one scored 80 or more.
		if (curScore >= preScore && preScore >= 80) {
			score += 30;
			greatPoint = 30;
		} else greatPoint = 0;
		preScore = curScore;
		System.out.println("x " + shuriken.getX());
		System.out.println("y " + shuriken.getY());
		// Floating label at the shuriken position shifted by the viewport offset, showing the
		// throw score plus any bonus.
		scoreVector.addElement(new HitDraw(shuriken.getX() + mainSprite.viewPortX, shuriken.getY() + mainSprite.viewPortY, String.valueOf(curScore + greatPoint), 0xFFFFFFFF));
	}
	public void action(Graphics g, MainSprite mainSprite) {
		g.setColor(0x458AB2);
		g.fillRect(0, 0, screenWidth, screenHeight);
		drawScreen(g);
		// Decrementing i after a removal keeps the element that slides into slot i from being
		// skipped.
		for (int i = 0; i < scoreVector.size(); i++) {
			HitDraw hitDraw = (HitDraw) scoreVector.elementAt(i);
			hitDraw.action(g, mainSprite);
			if (hitDraw.isDestroy) {
				scoreVector.removeElementAt(i);
				i--;
				continue;
			}			
		}
		if (gameState == 0) {
			score = 0;
			preScore = 0;
			CustomFont.drawString(g, "Bắt đầu", 0, 100, 0xFFFFFFFF, CustomFont.STYLE_BOLD, screenWidth - 50, screenHeight - 15);
			if (mainSprite.softRightPress) {
				mainSprite.softRightPress = false;
				gameState = 1;
			}
		} else if (gameState == 1) {
			messageForm.action(g, (screenWidth - 120) / 2, (screenHeight - 120) / 2, 120, 120);
			CustomFont.drawString(g, "5 phi tiêu = 200G.\nKhi đạt được thành tích cao uy lực của phi tiêu sẽ tăng lên.Số vàng đang có " + mainSprite.spriteStatus[2], 0, 300, 0xFFFFFFFF, CustomFont.STYLE_BOLD, CustomFont.MARGIN_LEFT, (screenWidth - 120) / 2 + 5, (screenHeight - 120 + 5) / 2 + 5, 110, 110);
			CustomFont.drawString(g, "OK", 0, 100, 0xFFFFFFFF, CustomFont.STYLE_BOLD, screenWidth / 2, screenHeight - 15);
			CustomFont.drawString(g, "Thoát", 0, 100, 0xFFFFFFFF, CustomFont.STYLE_BOLD, screenWidth - 50, screenHeight - 15);
			// Without 200 available the fire press is ignored and left set; only the soft key
			// leaves this state.
			if (mainSprite.fightPress && mainSprite.spriteStatus[2] >= 200) {
				mainSprite.spriteStatus[2] -= 200;
				mainSprite.fightPress = false;
				gameState = 2;
			} else if (mainSprite.softRightPress) {
				mainSprite.softRightPress = false;
				gameState = 0;
			}
		} else if (gameState == 2) {
			shurikenLvUp(g, mainSprite);			
			CustomFont.drawString(g, "OK", 0, 100, 0xFFFFFFFF, CustomFont.STYLE_BOLD, screenWidth / 2, screenHeight - 15);
			if (mainSprite.fightPress) {
				mainSprite.fightPress = false;
				gameState = 3;
				// Each arming press takes one shuriken. The round ends on the arming press after
				// the fifth throw, when the count drops below zero.
				curShuriken = 5;
				isNext = false;
			}
		} else if (gameState == 3) {
			if (curShuriken < 0) {
				if (score >= targetPoint && mainSprite.shurikenLv < 9) mainSprite.shurikenLv++;
				gameState = 4;
				return;
			} 
			
			if (greatPoint > 0) {
				CustomFont.drawString(g, "GREAT", 0, 100, 0xFFFF0000, CustomFont.STYLE_BOLD, target.getRefPixelX(), target.getY() - 20);
			}
			shuriken.paint(g);
			shurikenIcon.paint(g);
			CustomFont.drawString(g, "" + curShuriken, 0, 100, 0xFFFFFFFF, CustomFont.STYLE_BOLD, shurikenIcon.getX() + 20, shurikenIcon.getY());
			if (!isNext) CustomFont.drawString(g, "Throw", 0, 100, 0xFFFFFFFF, CustomFont.STYLE_BOLD, screenWidth / 2, screenHeight - 15);
			else CustomFont.drawString(g, "Stop", 0, 100, 0xFFFFFFFF, CustomFont.STYLE_BOLD, screenWidth / 2, screenHeight - 15);
			if (throwShuriken) {
				// The sprite image shrinks as it nears targetDy: the largest image for the first
				// half of the gap, the middle one for the next quarter and the smallest for the
				// last quarter.
				if (shuriken.getY() - 8 < targetDy + distance / 4) shuriken.setImage(shuri3, 14, 14);
				else if (shuriken.getY() - 8 < targetDy + distance / 2) shuriken.setImage(shuri2, 18, 18);
				else shuriken.setImage(shuri1, 30, 30);
				// Flight moves up and left by maxSpeed on both axes each frame until the sprite
				// reaches targetDy.
				if (shuriken.getY() > targetDy) shuriken.move(-maxSpeed, -maxSpeed);
				else {
					throwShuriken = false;
					pointGet(mainSprite);
				}
				return;
			}
			if (mainSprite.fightPress) {
				mainSprite.fightPress = false;
				isNext = !isNext;
				if (isNext) {
					shuriken.setPosition(target.getX() + target.getWidth() / 8 * 8 + 80, target.getY() + target.getHeight() / 8 * 8 + 80);
					curShuriken--;
					stepX = random.nextInt(5) + 5;
					stepY = random.nextInt(5) + 5;
				} else {
					// Maps the marker's offset from the bar centre onto the target's width around
					// its centre, then snaps it to the maxSpeed grid, with 8 added for x. With
					// boardLen 120 and markerX 65: 65 + 5 - 60 - 10 = 0, so before snapping the
					// aim is the target centre.
					targetDx = (markerX + 5 - boardLen / 2 - 10) * target.getWidth() / boardLen + target.getRefPixelX();
					targetDx = ((targetDx + 4) / maxSpeed) * maxSpeed + 8;
					targetDy = (markerY + 5 - boardLen / 2 - 10) * target.getHeight() / boardLen + target.getRefPixelY();
					targetDy = ((targetDy + 4) / maxSpeed) * maxSpeed;
					throwShuriken = true;
					// Shifting the start so its x and y gaps to the aim are equal lets the
					// 45-degree flight run through the aim point.
					int widDis = shuriken.getX() - targetDx, heiDis = shuriken.getY() - targetDy;
					if (widDis > heiDis) shuriken.move(0, widDis - heiDis);
					else shuriken.move(heiDis - widDis, 0);
					distance = shuriken.getY() - targetDy;
				}
			}
			movingCenter();			
		} else if (gameState == 4) {
			if (score >= targetPoint) {
				if (mainSprite.shurikenLv < 9) {
					messageForm.action(g, (screenWidth - 120) / 2, (screenHeight - 120) / 2, 120, 80);
					CustomFont.drawString(g, "HOÀN THÀNH MỤC TIÊU. SỨC MẠNH CỦA PHI TIÊU TĂNG LÊN", 0, 300, 0xFFFFFFFF, CustomFont.STYLE_BOLD, CustomFont.MARGIN_CENTER, (screenWidth - 120) / 2 + 5, (screenHeight - 120 + 5) / 2 + 5, 110, 110);
				} else {
					messageForm.action(g, (screenWidth - 120) / 2, (screenHeight - 120) / 2, 120, 80);
					CustomFont.drawString(g, "SỨC MẠNH CỦA PHI TIÊU ĐÃ ĐẠT MỨC TỐI ĐA", 0, 300, 0xFFFFFFFF, CustomFont.STYLE_BOLD, CustomFont.MARGIN_CENTER, (screenWidth - 120) / 2 + 5, (screenHeight - 120 + 5) / 2 + 5, 110, 110);
				}
			} else {
				messageForm.action(g, (screenWidth - 120) / 2, (screenHeight - 120) / 2, 120, 40);
				CustomFont.drawString(g, "MỤC TIÊU THẤT BẠI", 0, 300, 0xFFFFFFFF, CustomFont.STYLE_BOLD, CustomFont.MARGIN_CENTER, (screenWidth - 120) / 2 + 5, (screenHeight - 120 + 5) / 2 + 5, 110, 110);
			}
			CustomFont.drawString(g, "OK", 0, 100, 0xFFFFFFFF, CustomFont.STYLE_BOLD, screenWidth / 2, screenHeight - 15);
			if (mainSprite.fightPress) {
				mainSprite.fightPress = false;
				gameState = 0; //back
			}
		}
	}
}
