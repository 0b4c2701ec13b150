/*
 * Stand-in for MIDP 2.0's Sprite, replacing MicroEmulator 2.0.4's, whose pixel-level collidesWith
 * places frames in the image by rows instead of columns and so throws for the game's one-row
 * strips. Written from the MIDP 2.0 rules, with only the members the game calls. It comes before
 * the emulator's jar on the classpath and extends the emulator's Layer in the same package.
 */
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite extends Layer {
	public static final int TRANS_NONE = 0, TRANS_MIRROR_ROT180 = 1, TRANS_MIRROR = 2, TRANS_ROT180 = 3,
			TRANS_MIRROR_ROT270 = 4, TRANS_ROT90 = 5, TRANS_ROT270 = 6, TRANS_MIRROR_ROT90 = 7;

	private Image image;
	private int frameWidth, frameHeight, columns, rawFrames;
	/** Frame sequence; null is the default one, 0..rawFrames-1. */
	private int[] sequence;
	private int index, refX, refY, transform;
	private int collisionX, collisionY, collisionWidth, collisionHeight;

	public Sprite(Image image) {
		this(image, image.getWidth(), image.getHeight());
	}

	public Sprite(Image image, int frameWidth, int frameHeight) {
		super(0, 0, frameWidth, frameHeight, true);
		setImage(image, frameWidth, frameHeight);
	}

	public void setImage(Image image, int frameWidth, int frameHeight) {
		if (frameWidth < 1 || frameHeight < 1 || image.getWidth() % frameWidth != 0
				|| image.getHeight() % frameHeight != 0) {
			throw new IllegalArgumentException();
		}
		int x = getRefPixelX(), y = getRefPixelY(), oldFrames = rawFrames;
		boolean newSize = frameWidth != this.frameWidth || frameHeight != this.frameHeight;
		this.image = image;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		columns = image.getWidth() / frameWidth;
		rawFrames = columns * (image.getHeight() / frameHeight);
		if (rawFrames < oldFrames) {
			sequence = null;
			index = 0;
		}
		if (newSize) {
			defineCollisionRectangle(0, 0, frameWidth, frameHeight);
		}
		fit(x, y);
	}

	public void setFrameSequence(int[] sequence) {
		if (sequence != null) {
			if (sequence.length == 0) {
				throw new IllegalArgumentException();
			}
			for (int i = 0; i < sequence.length; i++) {
				if (sequence[i] < 0 || sequence[i] >= rawFrames) {
					throw new ArrayIndexOutOfBoundsException();
				}
			}
			sequence = (int[]) sequence.clone();
		}
		this.sequence = sequence;
		index = 0;
	}

	public final int getFrame() {
		return index;
	}

	public int getFrameSequenceLength() {
		return sequence == null ? rawFrames : sequence.length;
	}

	public void setFrame(int index) {
		if (index < 0 || index >= getFrameSequenceLength()) {
			throw new IndexOutOfBoundsException();
		}
		this.index = index;
	}

	public void nextFrame() {
		index = (index + 1) % getFrameSequenceLength();
	}

	public void defineReferencePixel(int x, int y) {
		refX = x;
		refY = y;
	}

	public int getRefPixelX() {
		return getX() + transformed(refX, refY, 1, 1)[0];
	}

	public int getRefPixelY() {
		return getY() + transformed(refX, refY, 1, 1)[1];
	}

	public void setRefPixelPosition(int x, int y) {
		int[] ref = transformed(refX, refY, 1, 1);
		setPosition(x - ref[0], y - ref[1]);
	}

	/** Applies a transform about the reference pixel, which keeps its place on the screen. */
	public void setTransform(int transform) {
		if (transform < TRANS_NONE || transform > TRANS_MIRROR_ROT90) {
			throw new IllegalArgumentException();
		}
		int x = getRefPixelX(), y = getRefPixelY();
		this.transform = transform;
		fit(x, y);
	}

	/** Sizes the layer to the transformed frame and puts the reference pixel back at (x, y). */
	private void fit(int x, int y) {
		int[] frame = transformed(0, 0, frameWidth, frameHeight);
		setSize(frame[2], frame[3]);
		setRefPixelPosition(x, y);
	}

	public void defineCollisionRectangle(int x, int y, int width, int height) {
		if (width < 0 || height < 0) {
			throw new IllegalArgumentException();
		}
		collisionX = x;
		collisionY = y;
		collisionWidth = width;
		collisionHeight = height;
	}

	public final boolean collidesWith(Sprite s, boolean pixelLevel) {
		if (!isVisible() || !s.isVisible()) {
			return false;
		}
		int[] a = collisionArea(), b = s.collisionArea();
		int left = Math.max(a[0], b[0]), top = Math.max(a[1], b[1]);
		int width = Math.min(a[0] + a[2], b[0] + b[2]) - left, height = Math.min(a[1] + a[3], b[1] + b[3]) - top;
		if (width <= 0 || height <= 0) {
			return false;
		}
		if (!pixelLevel) {
			return true;
		}
		int[] mine = pixels(left, top, width, height), theirs = s.pixels(left, top, width, height);
		for (int i = 0; i < mine.length; i++) {
			if ((mine[i] >>> 24) != 0 && (theirs[i] >>> 24) != 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A null Graphics throws NullPointerException here only when the sprite is visible, unlike
	 * MIDP's Sprite.paint, which always throws for null.
	 */
	public final void paint(Graphics g) {
		if (isVisible()) {
			g.drawRegion(image, frameX(), frameY(), frameWidth, frameHeight, transform, getX(), getY(),
					Graphics.TOP | Graphics.LEFT);
		}
	}

	private int rawFrame() {
		return sequence == null ? index : sequence[index];
	}

	private int frameX() {
		return rawFrame() % columns * frameWidth;
	}

	private int frameY() {
		return rawFrame() / columns * frameHeight;
	}

	/** The collision rectangle on the screen: x, y, width, height. */
	private int[] collisionArea() {
		int[] r = transformed(collisionX, collisionY, collisionWidth, collisionHeight);
		r[0] += getX();
		r[1] += getY();
		return r;
	}

	/** ARGB of the current frame as shown on the screen, in a screen rectangle inside the layer. */
	private int[] pixels(int left, int top, int width, int height) {
		int[] argb = new int[width * height];
		Image.createImage(image, frameX(), frameY(), frameWidth, frameHeight, transform).getRGB(argb, 0, width,
				left - getX(), top - getY(), width, height);
		return argb;
	}

	/**
	 * Where a rectangle of the untransformed frame lies in the transformed frame: x, y, width,
	 * height. Transforms 4 to 7 swap the axes; then each axis may be flipped.
	 */
	private int[] transformed(int x, int y, int width, int height) {
		boolean swap = transform >= TRANS_MIRROR_ROT270;
		boolean flipX = ((swap ? transform : transform >> 1) & 1) != 0;
		boolean flipY = ((swap ? transform >> 1 : transform) & 1) != 0;
		int[] r = swap ? new int[] { y, x, height, width } : new int[] { x, y, width, height };
		if (flipX) {
			r[0] = (swap ? frameHeight : frameWidth) - r[0] - r[2];
		}
		if (flipY) {
			r[1] = (swap ? frameWidth : frameHeight) - r[1] - r[3];
		}
		return r;
	}
}
