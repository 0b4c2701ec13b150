/*
 * Plays a one-shot animation of kind 1 or 2 in the main sprite's layer manager and removes it
 * after its last frame.
 */
import java.io.IOException;

import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

class Effect {
	int dx, dy;
	int kind;
	int direct;
	Sprite sprite;
	LayerManager layerManager;
	GameDesign gameDesign;
	int timeAction;
	boolean isDestroy;

	public Effect(MainSprite mainSprite, int dx, int dy, int kind)
			throws IOException {
		gameDesign = mainSprite.gameDesign;
		layerManager = mainSprite.layerManager;
		this.kind = kind;
		direct = mainSprite.direct;
		if (kind == 1) {
			sprite = new Sprite(gameDesign.getRunEffect(), 10, 6);
			sprite.setFrameSequence(gameDesign.RunEFFECTseq001);
		} else if (kind == 2) {
			sprite = new Sprite(gameDesign.getBloodEffect(), 29, 29);
			sprite.setFrameSequence(gameDesign.BloodEFFECTseq001);
		}
		this.dx = dx;
		// Moving up by the sprite height puts the effect's bottom edge at the given dy.
		this.dy = dy - sprite.getHeight();
		sprite.setPosition(this.dx, this.dy);
		layerManager.insert(sprite, 0);
		// direct - 1 is used as the Sprite transform, so direct 1 gives TRANS_NONE.
		sprite.setTransform(direct - 1);
	}

	public void action(MainSprite mainSprite) {
		// The last frame is checked before advancing, so it is shown for one call before removal;
		// kind 1 also decrements the main sprite's countRunEffect.
		if (sprite.getFrame() == sprite.getFrameSequenceLength() - 1) {
			sprite.setVisible(false);
			layerManager.remove(sprite);
			isDestroy = true;
			if (kind == 1)
				mainSprite.countRunEffect--;
		}
		sprite.nextFrame();
	}
}
