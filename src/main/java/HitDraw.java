/*
 * HitDraw shows floating text: each action call increments timeDraw and draws the value 7 px
 * higher relative to the viewport. After 10 calls it sets isDestroy.
 */
import javax.microedition.lcdui.Graphics;

class HitDraw {
	int timeDraw;
	String valueDraw;
	int color;
	int dx, dy;
	boolean isDestroy;

	public HitDraw(int dx, int dy, String valueDraw, int color) {
		this.valueDraw = valueDraw;
		this.color = color;
		this.dx = dx;
		this.dy = dy;
	}

	public void action(Graphics g, MainSprite mainSprite) {
		timeDraw++;
		CustomFont.drawString(g, "" + valueDraw, 0, 400, color, CustomFont.STYLE_BOLD, dx - mainSprite.viewPortX, dy - 10 - timeDraw * 7
				- mainSprite.viewPortY);

		if (timeDraw >= 10) {
			isDestroy = true;
		}
	}
}
