/*
 * Subclasses fill stageMap from the shared s1 tile sheet, which the first getS1Map() call by any
 * map loads.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

/**
 * Base of every stage map. Each map builds stageMap on its first getMap() call and hands back the
 * same layer afterwards.
 */
abstract class MapCreate {
	TiledLayer stageMap;
	// The s1 tile sheet is read once and shared by all maps.
	private static Image s1Map;

	public Image getS1Map() throws IOException {
		// The check-then-load is not synchronized, so the sheet is shared only when maps are built
		// on one thread.
		if (s1Map == null) {
			s1Map = Image.createImage("/MapTile/s1Map.png");
		}
		return s1Map;
	}

	public abstract TiledLayer getMap() throws IOException;
}
