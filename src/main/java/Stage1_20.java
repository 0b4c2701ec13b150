/*
 * Builds the 11 by 8 layer of 32-pixel tiles once, copying the row-first cells table cell by cell.
 */
import java.io.IOException;

import javax.microedition.lcdui.game.TiledLayer;

/**
 * Stage1_20: 11 by 8 tiles, the same cells as BossUltimate.tiles0, which the boss restores
 * when it dies. 38 is the floor, solid for the player only.
 */
class Stage1_20 extends MapCreate {
	public TiledLayer getMap() throws IOException {
		if (stageMap == null) {
			stageMap = new TiledLayer(11, 8, getS1Map(), 32, 32);
			// Rows 0 and 1 hold 37 in a zigzag, rows 2 to 5 are open, and the 38 floor sits on row
			// 6 above a full row of 37.
			int[][] cells = {
				{37,0,37,0,37,0,37,0,37,0,37}, // 0
				{37,37,0,37,0,37,0,37,0,37,37}, // 1
				{0,0,0,0,0,0,0,0,0,0,0}, // 2
				{0,0,0,0,0,0,0,0,0,0,0}, // 3
				{0,0,0,0,0,0,0,0,0,0,0}, // 4
				{0,0,0,0,0,0,0,0,0,0,0}, // 5
				{38,38,38,38,38,38,38,38,38,38,38}, // 6
				{37,37,37,37,37,37,37,37,37,37,37}, // 7
			};
			for (int y = 0; y < 8; y++) {
				for (int x = 0; x < 11; x++) {
					stageMap.setCell(x, y, cells[y][x]);
				}
			}
		}
		return stageMap;
	}
}
