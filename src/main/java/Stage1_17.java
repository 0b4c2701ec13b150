/*
 * Builds the 12 by 8 layer of 32-pixel tiles once, copying the row-first cells table cell by cell.
 */
import java.io.IOException;

import javax.microedition.lcdui.game.TiledLayer;

/**
 * Stage1_17: 12 by 8 tiles, grass, the BossGiant arena.
 */
class Stage1_17 extends MapCreate {
	public TiledLayer getMap() throws IOException {
		if (stageMap == null) {
			stageMap = new TiledLayer(12, 8, getS1Map(), 32, 32);
			// The whole of row 7, the bottom row, is tile 1, and nothing lies above it.
			int[][] cells = {
				{0,0,0,0,0,0,0,0,0,0,0,0}, // 0
				{0,0,0,0,0,0,0,0,0,0,0,0}, // 1
				{0,0,0,0,0,0,0,0,0,0,0,0}, // 2
				{0,0,0,0,0,0,0,0,0,0,0,0}, // 3
				{0,0,0,0,0,0,0,0,0,0,0,0}, // 4
				{0,0,0,0,0,0,0,0,0,0,0,0}, // 5
				{0,0,0,0,0,0,0,0,0,0,0,0}, // 6
				{1,1,1,1,1,1,1,1,1,1,1,1}, // 7
			};
			for (int y = 0; y < 8; y++) {
				for (int x = 0; x < 12; x++) {
					stageMap.setCell(x, y, cells[y][x]);
				}
			}
		}
		return stageMap;
	}
}
