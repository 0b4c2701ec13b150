/*
 * Stand-in for MIDP 2.0's GameCanvas, replacing MicroEmulator 2.0.4's, whose off-screen Graphics
 * writes drawRGB pixels at the raw (x, y), past the clip and the translation and without alpha, and
 * throws for a rectangle that leaves the image. Written from the MIDP 2.0 rules, with only the
 * members the game and the emulator call. It comes before the emulator's jar on the classpath.
 */
package javax.microedition.lcdui.game;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.GameCanvasKeyAccess;
import org.microemu.MIDletBridge;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;

public abstract class GameCanvas extends Canvas {
	private Image buffer;

	protected GameCanvas(final boolean suppressKeyEvents) {
		buffer = Image.createImage(getWidth(), getHeight());
		MIDletBridge.registerGameCanvasKeyAccess(this, new GameCanvasKeyAccess() {
			public boolean suppressedKeyEvents(GameCanvas canvas) {
				return suppressKeyEvents;
			}

			// The game reads no key states, so the emulator's key records are dropped.
			public void recordKeyPressed(GameCanvas canvas, int gameAction) {
			}

			public void recordKeyReleased(GameCanvas canvas, int gameAction) {
			}

			public void setActualKeyState(GameCanvas canvas, int keyStates) {
			}

			public void initBuffer() {
				buffer = Image.createImage(getWidth(), getHeight());
			}
		});
	}

	/** A new Graphics on the buffer: clip on the whole buffer, colour 0, no translation. */
	protected Graphics getGraphics() {
		J2SEMutableImage image = (J2SEMutableImage) buffer;
		final Graphics2D awt = (Graphics2D) image.getImage().getGraphics();
		awt.setClip(0, 0, image.getWidth(), image.getHeight());
		return new J2SEDisplayGraphics(awt, image) {
			/** Pixels at (x, y) in the translated system, inside the clip, alpha blended if asked. */
			public void drawRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height,
					boolean processAlpha) {
				if (rgbData == null) {
					throw new NullPointerException();
				}
				if (width <= 0 || height <= 0) {
					return;
				}
				BufferedImage pixels = new BufferedImage(width, height,
						processAlpha ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
				pixels.setRGB(0, 0, width, height, rgbData, offset, scanlength);
				awt.drawImage(pixels, x, y, null); // awt holds this Graphics' clip and translation
			}
		};
	}

	public void paint(Graphics g) {
		g.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
	}

	public void flushGraphics() {
		repaint();
		serviceRepaints();
	}
}
