/*
 * Builds a stage's 10-column by 53-row tile layer from a 32x32-pixel tile image, creating the
 * image and the layer only on the first request and returning the cached objects afterward. getMap
 * asks getS2Map for the image, then copies a hard-coded grid into the layer cell by cell. stageMap
 * is an inherited field, and once it is non-null the grid is not applied again.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

class Stage1_16 extends MapCreate {
	private Image map;
	//타일 이미지는 처음 요청될 때 한 번만 읽음
	public Image getS2Map() throws IOException {
		if (map == null) {
			map = Image.createImage("/MapTile/s2Map.png");
		}
		return map;
	}
	public TiledLayer getMap() throws IOException {
		if (stageMap == null) {
			//가로 칸 수, 세로 칸 수, 타일 이미지, 타일 크기
			stageMap = new TiledLayer(10, 53, getS2Map(), 32, 32);
			
			// Each inner array is one map row of exactly 10 tile indexes, and there are 53 rows to
			// match the loop bounds; a shorter row would throw ArrayIndexOutOfBoundsException.
			// Index 0 leaves a cell empty, and other values pick tiles from the image counted from
			// 1.
			int[][] cells = { 
					{ 0, 0,0,0, 2,1,1 ,1,1,1}, //0
					{ 0, 0,0,0, 8,0,0 ,0,0,8}, //1 
					{ 0, 0,0,0, 8,0,0 ,0,0,8}, //2 
					{ 3, 0,0,2, 3,0,0 ,0,0,8}, //3
					{ 9, 0,0,8, 9,0,0 ,0,0,8}, //4 
					{ 9, 0,0,8, 9,0,0 ,0,0,8}, //5 
					{ 2, 3,0,8, 9,0,0 ,0,0,8}, //6 
					{ 8, 9,0,2, 3,0,0 ,0,0,8}, //7
					{ 8, 9,0,8, 9,0,0 ,0,0,8}, //8 
					{ 1, 1,1,1, 1,3,0 ,0,0,8}, //9
					
					{ 7, 0,0,0, 7,9,0 ,0,0,8}, //10
					{ 7, 0,0,0, 7,9,0 ,0,0,8}, //11
					{ 7, 0,0,2, 1,1,1,1,1,1}, //12
					{ 7, 0,0,8, 7,0,0 ,0,0,8}, //13
					{ 7, 0,0,8, 7,0,0 ,0,0,8}, //14
					{ 7, 0,2,1, 1,3,0 ,0,0,8}, //15
					{ 7, 0,0,7, 7,0,0 ,0,0,8}, //16
					{ 7, 0,0,2, 3,0,0 ,0,0,8}, //17
					{ 7, 0,0,8, 9,0,0 ,0,0,8}, //18
					{ 7, 0,0,8, 9,0,0 ,0,0,8}, //19
					
					{ 1, 1,1,1, 1,1,1 ,3,0,8}, //20
					{ 7, 7,0,0, 0,0,0 ,9,0,8}, //21
					{ 7, 7,0,0, 0,0,0 ,9,0,8}, //22
					{ 1, 1,1,3, 0,0,0 ,9,0,8}, //23
					{ 9, 0,0,9, 0,0,0 ,9,0,8}, //24
					{ 9, 0,0,9, 0,0,0 ,9,0,8}, //25
					{ 1, 1,1,1, 3,0,0 ,9,0,8}, //26
					{ 9, 0,0,7, 9,0,0 ,9,0,8}, //27
					{ 9, 0,0,7, 9,0,0 ,9,0,8}, //28
					{ 9, 0,2,1, 1,1,1 ,1,1,1}, //29
					
					{ 9, 0,8,7, 7,7,7 ,7,7,7}, //30
					{ 9, 0,8,7, 7,7,7 ,0,0,8}, //31
					{ 1, 1,1,1, 1,1,3 ,0,0,8}, //32
					{ 9, 0,0,0, 0,0,9 ,0,0,8}, //33
					{ 9, 0,0,0, 0,0,9 ,0,0,8}, //34
					{ 9, 0,0,0, 0,2,1  ,1,1,1}, //35
					{ 9, 0,0,0, 0,8,0 ,0,0,8}, //36
					{ 9, 0,0,0, 0,8,0 ,0,0,8}, //37
					{ 9, 0,0,0, 0,8,0 ,2,1,1}, //38
					{ 9, 0,0,0, 0,8,0 ,8,7,7}, //39
					
					{ 9, 0,0,2, 1,1,1 ,1,1,1}, //40
					{ 9, 0,0,8, 7,7,7 ,7,7,7}, //41
					{ 1, 3,0,8, 7,7,7 ,7,7,7}, //42
					{ 9, 0,0,8, 7,7,7 ,7,7,7}, //43
					{ 9, 0,0,2, 1,1,1 ,1,1,1}, //44
					{ 3, 0,0,0, 0,0,2 ,1,1,1}, //45
					{ 9, 0,0,0, 0,0,0 ,0,0,8}, //46
					{ 1, 1,3,0, 0,0,0 ,0,0,8}, //47
					{ 7, 7,9,0, 0,0,0 ,0,0,8}, //48
					{ 7, 7,9,0, 0,0,0 ,0,0,8}, //49
					
					{ 1, 1,1,3, 0,0,0 ,0,0,8}, //50
					{ 7, 7,7,9, 0,0,0 ,0,0,8}, //51
					{ 7, 7,7,9, 0,0,0 ,0,0,8}, //52
					
				};
			
			for (int y = 0; y < 53; y++) {
				for (int x = 0; x < 10; x++) {
					// setCell takes column then row, the reverse of the array's [row][column]
					// order.
					stageMap.setCell(x, y, cells[y][x]);
				}
			}
		}
		return stageMap;
	}
}
