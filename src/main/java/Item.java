/*
 * Base type for map objects, holding a shared sprite, position, kind, tick counter and a per-frame
 * action hook that does nothing by default.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

class Item {
	Sprite sprite;

	GameDesign gameDesign;
	int dx, dy;

	boolean isDestroy;
	int kind;
	int timeAction;

	public void action(Graphics g, MainSprite main) {
	}
}
