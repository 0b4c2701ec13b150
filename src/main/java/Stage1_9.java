/*
 * Builds the 71 by 4 layer of 32-pixel tiles once, copying the row-first cells table cell by cell.
 */
import java.io.IOException;

import javax.microedition.lcdui.game.TiledLayer;

/**
 * Stage1_9: 71 by 4 tiles, grass. Row 3 stays empty from column 2 on: the IceShip
 * writes its own cells there.
 */
class Stage1_9 extends MapCreate {
	public TiledLayer getMap() throws IOException {
		if (stageMap == null) {
			stageMap = new TiledLayer(71, 4, getS1Map(), 32, 32);
			// Row 2 holds the platforms: columns 22 to 27, columns 46 to 49, and a run from column
			// 56 to the right edge at 70. Row 3 has tiles only at columns 0 and 1.
			int[][] cells = {
				{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0}, // 0
				{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0}, // 1
				{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,2,1,1,1,1,3,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,2,1,1,3,0,0,0,0,0,0,2,1,1,1,1,1,1,1,1,1,1,1,1,1,1}, // 2
				{1,3,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0}, // 3
			};
			for (int y = 0; y < 4; y++) {
				for (int x = 0; x < 71; x++) {
					stageMap.setCell(x, y, cells[y][x]);
				}
			}
		}
		return stageMap;
	}
}
