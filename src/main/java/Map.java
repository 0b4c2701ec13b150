/*
 * Runs the stage-selection screen: a map image and a movable pointer share their own layer
 * manager, with 21 stage hotspots stored in absolute coordinates. Each action call moves the
 * pointer from the main sprite's key flags, clears and paints the screen, finds the first hotspot
 * within 10 px of the pointer's reference pixel, and draws that stage's name box. A right soft-key
 * press over a stage either writes the relative stage offset into main.nextStage[0] and deducts
 * the travel cost, or raises a warning that a second press dismisses.
 */
import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

class Map {
	MessageForm messageForm;

	Sprite map;
	/**
	 * One row per stage, [0] being x and [1] being y, derived from the map's position at
	 * construction.
	 */
	int stagePosi[][];
	Sprite mapPointer;
	int screenWidth, screenHeight;
	int direct = 1;
	LayerManager layerManager;
	int viewPortX, viewPortY;
	/**
	 * Half the size difference between screen and map; the pointer may come this close to the view
	 * edge before the view scrolls.
	 */
	int bufferX, buffetY;

	/**
	 * 0 means no warning, 1 means spriteStatus[2] is below the cost, and 2 means the stage is past
	 * main.stage; while it is nonzero the pointer cannot move.
	 */
	byte warnNote;
	private int cost;

	/**
	 * Turns map-relative offsets into absolute positions, so it must run after the map sprite has
	 * been positioned.
	 */
	private void setPosition(int stage, int dx, int dy) {
		stagePosi[stage][0] = map.getX() + dx;
		stagePosi[stage][1] = map.getY() + dy;
	}

	public Map(MainSprite main) throws IOException {
		messageForm = new MessageForm(main);
		screenWidth = main.screenWidth;
		screenHeight = main.screenHeight;

		layerManager = new LayerManager();
		Image i = Image.createImage("/Menu/map.png");
		map = new Sprite(i);
		i = Image.createImage("/Menu/mapPoint.png");
		mapPointer = new Sprite(i);

		// Centres the map when it is smaller than the screen, otherwise pins it at 0; for example,
		// a 240 px screen with a 200 px map gives 20.
		int dx = Math.max(0, (screenWidth - map.getWidth()) / 2);
		int dy = Math.max(0, (screenHeight - map.getHeight()) / 2);
		map.setPosition(dx, dy);
		mapPointer.setPosition(screenWidth / 2, screenHeight / 2);

		// Appended first so the pointer sits at index 0 and is drawn above the map.
		layerManager.append(mapPointer);
		layerManager.append(map);

		// The absolute value keeps the margin positive either way; for example, a 176 px screen
		// with a 256 px map gives 40.
		bufferX = Math.abs((screenWidth - map.getWidth()) / 2);
		buffetY = Math.abs((screenHeight - map.getHeight()) / 2);

		stagePosi = new int[21][2];

		setPosition(0, 65, 82);

		setPosition(1, 50, 46);

		// Ong du
		setPosition(2, 87, 29);

		setPosition(3, 138, 39);

		setPosition(4, 172, 88);

		// Rung youkai 1
		setPosition(5, 168, 114);

		// Rung youkai 2
		setPosition(6, 203, 139);

		// Ma cay
		setPosition(7, 216, 171);

		// Song Kanbo 1
		setPosition(8, 215, 193);
		// Song Kanbo 2
		setPosition(9, 221, 218);

		// Bach Tuoc
		setPosition(10, 191, 221);

		// Thung lung
		setPosition(11, 144, 203);

		// Nui 1
		setPosition(12, 98, 170);

		// Nui 2
		setPosition(13, 76, 147);

		// Trau lua
		setPosition(14, 37, 135);

		// Nui gougi 1
		setPosition(15, 21, 156);

		// Nui gougi 2
		setPosition(16, 28, 189);

		// Thach nhan
		setPosition(17, 70, 198);

		// Dong Kaimei 1
		setPosition(18, 109, 216);

		// Dong Kaimei 2
		setPosition(19, 89, 227);

		// Ao giac
		setPosition(20, 54, 227);

		// The top-right corner becomes the point compared with the hotspots in selectStage.
		mapPointer.defineReferencePixel(mapPointer.getWidth(), 0);
	}

	private void drawInfoStage(Graphics g, int stage, MainSprite main) {
		// -1 means no hotspot is under the pointer, so no box is drawn and soft-key presses are
		// left unconsumed.
		if (stage < 0) {
			return;
		}

		String info = "";
		if (stage == 0) {
			info = "L\u00e0ng Shirakawa";
		} else if (stage == 1) {
			info = "\u0110\u1ed3i Th\u1ecf Hoang";
		} else if (stage == 2) {
			info = "Ong d\u1eef";
		} else if (stage == 3) {
			info = "L\u1ee3n tinh 1";
		} else if (stage == 4) {
			info = "L\u1ee3n tinh 2";
		} else if (stage == 5) {
			info = "R\u1eebng Youkai 1";
		} else if (stage == 6) {
			info = "R\u1eebng Youkai 2";
		} else if (stage == 7) {
			info = "Ma c\u00e2y Lv.20";
		} else if (stage == 8) {
			info = "S\u00f4ng Kanbo 1";
		} else if (stage == 9) {
			info = "S\u00f4ng Kanbo 2";
		} else if (stage == 10) {
			info = "B\u1ea1ch Tu\u1ed9c \u0110i\u1ec7n Lv.35";
		} else if (stage == 11) {
			info = "Thung l\u0169ng Fukasha";
		} else if (stage == 12) {
			info = "N\u00fai Atshu 1";
		} else if (stage == 13) {
			info = "N\u00fai Atshu 2";
		} else if (stage == 14) {
			info = "Tr\u00e2u L\u1eeda Lv.45";
		} else if (stage == 15) {
			info = "N\u00fai Gougi 1";
		} else if (stage == 16) {
			info = "N\u00fai Gougi 2";
		} else if (stage == 17) {
			info = "Th\u1ea1ch Nh\u00e2n Lv.55";
		} else if (stage == 18) {
			info = "\u0110\u1ed9ng s\u00e2u Kaimei 1";
		} else if (stage == 19) {
			info = "\u0110\u1ed9ng s\u00e2u Kaimei 2";
		} else if (stage == 20) {
			info = "Q\u1ee7y \u1ea3o gi\u00e1c";
		}

		// pressed
		if (main.softRightPress) {
			// Cleared here so that one press acts only once.
			main.softRightPress = false;
			// While a warning shows, a press only dismisses it.
			if (warnNote > 0) {
				warnNote = 0;
			} else if (stage <= main.stage) {
				// Costs 50 per stage of distance, so moving from curStage 3 to stage 7 costs 200.
				cost = Math.abs(stage - main.curStage) * 50;
				if (main.spriteStatus[2] >= cost) {
					// The offset is relative and negative when moving back.
					main.nextStage[0] = stage - main.curStage;

					main.spriteStatus[2] -= cost;
				} else {
					warnNote = 1;
				}
			} else {
				warnNote = 2;
			}
		}

		int height = CustomFont.getStringWidth(info, 0, 400, CustomFont.STYLE_BOLD);

		// Box height grows with the text width; a 300 px wide name gives 300/6+25 = 75.
		height = height / 6 + 25;

		messageForm.action(g, (screenWidth - 80) / 2, screenHeight - 60, 80, height);

		// Text is inset 5 px inside the 80 px box and limited to 65 px of width.
		CustomFont.drawString(g, info, 0, 0x3E8, 0xFFFFFFFF, CustomFont.STYLE_BOLD,
				CustomFont.MARGIN_CENTER, (screenWidth - 80) / 2 + 5, screenHeight - 60 + 5, 65,
				height - 6);

		if (warnNote > 0) {
			if (warnNote == 2) {
				CustomFont.drawString(g, "CH\u01afA TH\u1ec2 CH\u1eccN", 0,
						100, 0xffff0000, CustomFont.STYLE_BOLD, CustomFont.MARGIN_CENTER, 0, screenHeight / 2,
						screenWidth, screenHeight);
			} else {
				CustomFont
						.drawString(g,
								"Kh\u00f4ng \u0111\u1ee7 v\u00e0ng! Di chuy\u1ec3n c\u1ea7n "
										+ cost, 0, 100, 0xffff0000, CustomFont.STYLE_BOLD,
										CustomFont.MARGIN_CENTER, 0, screenHeight / 2, screenWidth,
										screenHeight);
			}

			// The right-corner label differs while a warning is shown.
			CustomFont.drawString(g, "Quay L\u1ea1i", 0, 100, 0xffffffff,
					CustomFont.STYLE_BOLD, main.screenWidth - 50, main.screenHeight - 15);
		} else {
			CustomFont.drawString(g, "Ch\u1ecdn", 0, 100, 0xffffffff,
					CustomFont.STYLE_BOLD, main.screenWidth - 50, main.screenHeight - 15);
		}
	}

	private void selectStage(Graphics g, MainSprite main) {
		int pointedStage = -1;
		// When hotspots overlap, the lowest index within 10 px on both axes wins.
		for (int i = 0; i < 21; i++) {
			if ((Math.abs(mapPointer.getRefPixelX() - stagePosi[i][0]) <= 10)
					&& (Math.abs(mapPointer.getRefPixelY() - stagePosi[i][1]) <= 10)) {

				pointedStage = i;
				break;
			}
		}

		drawInfoStage(g, pointedStage, main);
	}

	/**
	 * Scrolls only once the pointer's top-left leaves the inner box inset by the buffers; the
	 * caller passes the origin already shifted 4 px, so the view then follows the pointer step by
	 * step.
	 */
	private void adjustViewport(int x, int y) {
		int sx = mapPointer.getX();
		int sy = mapPointer.getY();

		int xmin = viewPortX + bufferX;
		int xmax = viewPortX + screenWidth - mapPointer.getWidth() - bufferX;
		int ymin = viewPortY + buffetY;
		int ymax = viewPortY + screenHeight - mapPointer.getHeight() - buffetY;

		if (sx > xmin && sx < xmax && sy > ymin && sy < ymax) {
			return;
		}

		viewPortX = x;
		viewPortY = y;
		layerManager.setViewWindow(viewPortX, viewPortY, screenWidth, screenHeight);
	}

	private void movePointer(MainSprite main) {
		// Warnings freeze the pointer until the soft key dismisses them.
		if (warnNote > 0) {
			return;
		}

		if (main.upPress) {
			direct = 4;
			// move
			if (mapPointer.getY() > map.getY() - 20) {
				mapPointer.move(0, -4);

				adjustViewport(viewPortX, viewPortY - 4);
			}
		}

		if (main.downPress) {
			direct = 2;

			// move
			if (mapPointer.getY() + mapPointer.getHeight() < map.getY()
					+ map.getHeight() + 20) {
				mapPointer.move(0, 4);

				adjustViewport(viewPortX, viewPortY + 4);
			}
		}

		if (main.rightPress) {
			direct = 1;

			// move
			if (mapPointer.getX() + mapPointer.getWidth() < map.getX()
					+ map.getWidth() + 20) {
				mapPointer.move(4, 0);

				adjustViewport(viewPortX + 4, viewPortY);
			}
		}

		if (main.leftPress) {
			direct = 3;

			// move
			if (mapPointer.getX() > map.getX() - 20) {
				mapPointer.move(-4, 0);

				adjustViewport(viewPortX - 4, viewPortY);
			}
		}
	}

	public void action(Graphics g, MainSprite main) {

		movePointer(main);

		// Clears to black so that areas the map doesn't cover show no leftovers from the previous
		// frame.
		g.setColor(0);

		g.fillRect(0, 0, screenWidth, screenHeight);

		layerManager.paint(g, 0, 0);

		// select stage
		selectStage(g, main);

		// soft key
		g.setColor(0xff, 0, 0);
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
				Font.SIZE_MEDIUM));
		g.drawString("Menu", 10, screenHeight - 18, Graphics.TOP | Graphics.LEFT);
	}
}
