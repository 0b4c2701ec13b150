/*
 * Builds the 18 by 9 layer of 32-pixel tiles once by copying the cells table into it. The table is
 * indexed row first, as cells[y][x].
 */
import java.io.IOException;

import javax.microedition.lcdui.game.TiledLayer;

/**
 * Stage1_14: 18 by 9 tiles, rock, the BossTauren arena. Columns 0 and 17 stay empty so the
 * boss turns before the map edge.
 */
class Stage1_14 extends MapCreate {
	public TiledLayer getMap() throws IOException {
		if (stageMap == null) {
			stageMap = new TiledLayer(18, 9, getS1Map(), 32, 32);
			// Only row 7 holds tiles: 29 at column 1, 30 from column 2 to 15, and 31 at column 16.
			int[][] cells = {
				{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0}, // 0
				{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0}, // 1
				{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0}, // 2
				{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0}, // 3
				{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0}, // 4
				{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0}, // 5
				{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0}, // 6
				{0,29,30,30,30,30,30,30,30,30,30,30,30,30,30,30,31,0}, // 7
				{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0}, // 8
			};
			for (int y = 0; y < 9; y++) {
				for (int x = 0; x < 18; x++) {
					stageMap.setCell(x, y, cells[y][x]);
				}
			}
		}
		return stageMap;
	}
}
