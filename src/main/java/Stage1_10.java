/*
 * Builds a 9 by 3 map of 32-pixel tiles once and caches it in stageMap.
 */
import java.io.IOException;

import javax.microedition.lcdui.game.TiledLayer;

class Stage1_10 extends MapCreate {
	public TiledLayer getMap() throws IOException {
		if (stageMap == null) {
			stageMap = new TiledLayer(9, 3, getS1Map(), 32, 32);
			int cells[][] = {
			{ 2, 1, 3, 0, 0, 0, 0, 0, 0 },
			{ 8, 7, 1, 3, 0, 0, 0, 0, 0 },
			{ 8, 7, 7, 9, 0, 20, 19, 0, 0 }
			};
			for (int row = 0; row < 3; row++)
				for (int col = 0; col < 9; col++) {
					// setCell takes the column first, while cells is indexed by row.
					stageMap.setCell(col, row, cells[row][col]);
				}
		}
		return stageMap;
	}

}
