/*
 * Builds the 30 by 6 layer of 32-pixel tiles once, copying the row-first cells table cell by cell.
 */
import java.io.IOException;

import javax.microedition.lcdui.game.TiledLayer;

/**
 * Village: 30 by 6 tiles, grass ground on row 4.
 */
class Village extends MapCreate {
	public TiledLayer getMap() throws IOException {
		if (stageMap == null) {
			stageMap = new TiledLayer(30, 6, getS1Map(), 32, 32);
			// Rows 0 to 3 are open, row 4 is the walkable tile 1 across the full width, and row 5
			// below it is tile 7.
			int[][] cells = {
				{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0}, // 0
				{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0}, // 1
				{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0}, // 2
				{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0}, // 3
				{1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1}, // 4
				{7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7}, // 5
			};
			for (int y = 0; y < 6; y++) {
				for (int x = 0; x < 30; x++) {
					stageMap.setCell(x, y, cells[y][x]);
				}
			}
		}
		return stageMap;
	}
}
