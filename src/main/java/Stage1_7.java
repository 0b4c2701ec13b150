/*
 * Builds the 11 by 8 layer of 32-pixel tiles once, copying the row-first cells table cell by cell.
 */
import java.io.IOException;

import javax.microedition.lcdui.game.TiledLayer;

/**
 * Stage1_7: 11 by 8 tiles, grass, the BossTree arena.
 */
class Stage1_7 extends MapCreate {
	public TiledLayer getMap() throws IOException {
		if (stageMap == null) {
			stageMap = new TiledLayer(11, 8, getS1Map(), 32, 32);
			// Row 3 has ledges at both sides, row 5 has single tiles at columns 3 and 7, and the
			// ground is on row 6.
			int[][] cells = {
				{0,0,0,0,0,0,0,0,0,0,0}, // 0
				{0,0,0,0,0,0,0,0,0,0,0}, // 1
				{0,0,0,0,0,0,0,0,0,0,0}, // 2
				{1,1,3,0,0,0,0,0,2,1,1}, // 3
				{0,0,0,0,0,0,0,0,0,0,0}, // 4
				{0,0,0,1,0,0,0,1,0,0,0}, // 5
				{1,1,1,1,1,1,1,1,1,1,1}, // 6
				{7,7,7,7,7,7,7,7,7,7,7}, // 7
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
