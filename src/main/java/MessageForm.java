/*
 * Draws a two-tone filled box with a corner sprite at each corner, all four cut from the same 19×8
 * frame of the form image. The constructor builds the sprites once, and action repositions and
 * paints them at the given box on every call.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

class MessageForm {

	int kind;
	Sprite[] sprites;
	GameDesign gameDesign;

	boolean isDestroy;

	public MessageForm(MainSprite main) throws IOException {
		gameDesign = main.gameDesign;
		sprites = new Sprite[4];

		for (int i = 0; i < sprites.length; i++) {
			sprites[i] = new Sprite(gameDesign.getForm(), 19, 8);
			// Transforms 0 to 3 are none, vertical mirror, horizontal mirror and 180° rotation, so
			// one frame can serve all four corners.
			sprites[i].setTransform(i);
		}
	}

	public void action(Graphics g, int dx, int dy, int width, int height) {
		g.setColor(0, 0, 255);
		g.fillRect(dx, dy, width, height);

		g.setColor(52 + 8, 149 + 8, 255);
		g.fillRect(dx + 2, dy + 2, width - 4, height - 4);

		sprites[0].setPosition(dx, dy);
		sprites[1].setPosition(dx, dy + height - 8);
		sprites[2].setPosition(dx + width - 19, dy);
		sprites[3].setPosition(dx + width - 19, dy + height - 8);

		for (int i = 0; i < sprites.length; i++) {
			sprites[i].paint(g);
		}
	}
}
