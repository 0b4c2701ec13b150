import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

// Ice ship
class IceShip extends Item {
	/**
	 * Unused by this class's shown code; the ship is never destroyed here.
	 */
	int timeDestroy;
	boolean intouch;
	byte[][] mapMatrix;
	int cellWidth;
	int cellHeight;
	int row, column;
	int preColumn;
	int maxColumn;
	boolean goUp;
	int moveX = 1;
	int moveY = 1;

	public IceShip(MainSprite main, int dx, int dy) throws IOException {
		gameDesign = main.gameDesign;
		mapMatrix = main.mapMatrix;
		cellWidth = main.tiledLayer.getCellWidth();
		cellHeight = main.tiledLayer.getCellHeight();

		this.dx = dx;
		this.dy = dy;
		// Frames are 32x32; nextFrame shows the second frame, not the first.
		sprite = new Sprite(gameDesign.getTrapFall(), 32, 32);
		sprite.nextFrame();
		main.layerManager.insert(sprite, 1);

		sprite.setPosition(this.dx, this.dy);
		row = sprite.getY() / cellHeight;
		column = sprite.getX() / cellWidth;
		// Marks the spawn cell as occupied so the tile map counts the ship as solid.
		mapMatrix[row][column] = 1;
		maxColumn = main.tiledLayer.getColumns();
		preColumn = column;

		// Puts the reference pixel at the centre, so getRefPixelX gives the ship's centre for the
		// carry test.
		sprite.defineReferencePixel(sprite.getWidth() / 2,
				sprite.getHeight() / 2);
	}

	/**
	 * The main sprite stands on the ship when both centres are within 32 px and its feet are
	 * within 16 px of the ship's top.
	 */
	private boolean standsOn(MainSprite main) {
		return (Math.abs(main.sprite.getRefPixelX() - sprite.getRefPixelX()) <= 32)
				&& (Math.abs(main.sprite.getY() + main.sprite.getHeight()
						- sprite.getY()) <= 16);
	}

	public void action(Graphics g, MainSprite main) {
		// bob up and down, carrying the main sprite with it
		timeAction++;
		// Bobs one step every 5 frames. It turns at dy+1 going down and dy-1 going up, so Y stays
		// within about dy-2..dy+2.
		if (timeAction >= 5) {
			timeAction = 0;

			if (!goUp) {
				if (moveY < 0) {
					moveY = -moveY;
				}
				sprite.move(0, moveY);
				if (sprite.getY() > dy + 1) {
					goUp = true;
				}
			} else {
				if (moveY > 0) {
					moveY = -moveY;
				}
				sprite.move(0, moveY);
				if (sprite.getY() < dy - 1) {
					goUp = false;
				}
			}

			// Moves the main sprite by the same step as the ship when it stands on the ship, so
			// both bob together.
			if (standsOn(main)) {
				main.sprite.move(0, moveY);
			}
		}

		sprite.move(moveX, 0);

		// Carries the main sprite sideways only when it stands on the ship and no wall is one
		// pixel past its right edge.
		if (standsOn(main)
				&& !main.hitWall(main.sprite.getX()
						+ main.sprite.getWidth() + 1, main.sprite.getY())) {
			main.sprite.move(moveX, 0);
		}

		// test tiled map
		int x = sprite.getX() + sprite.getWidth() - sprite.getX() / cellWidth
				* cellWidth;

		// Example: with getX 40 and cellWidth 32, x = 40+32-32 = 40, and column = 72/32 = 2. The
		// maxColumn check stops the ship from marking past the layer's last column.
		if (x >= 24 && preColumn < maxColumn - 1) {
			column = (sprite.getX() + sprite.getWidth()) / cellWidth;

			preColumn = column;
			mapMatrix[row][preColumn] = 1;
		}

		x = sprite.getX() - sprite.getX() / cellWidth * cellWidth;
		// Example: with getX 56 and cellWidth 32, x = 24, so the cell the ship has left is
		// cleared.
		if (x >= 24) {
			mapMatrix[row][preColumn - 1] = 0;
		}
	}
}
