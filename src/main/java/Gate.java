/*
 * Gate is a stage gate that, while the main sprite touches it, adds 1 to nextStage[0] for kind 1
 * and subtracts 1 for any other kind. action returns early when the main sprite is beyond a
 * screen-sized margin, reading a quest or talking.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

class Gate extends Item {

	public Gate(MainSprite mainSprite, int dx, int dy, int kind) throws IOException {
		gameDesign = mainSprite.gameDesign;
		this.kind = kind;

		sprite = new Sprite(gameDesign.getGate(), 40, 40);

		this.dx = dx;
		// The offset places the gate's bottom edge 10 px below the given y.
		this.dy = dy - sprite.getHeight() + 10;

		mainSprite.layerManager.insert(sprite, 1);

		sprite.setPosition(this.dx, this.dy);

	}

	/**
	 * ***********************************************************************
	 * Xu ly hanh dong
	 * ***********************************************************************
	 */
	public void action(Graphics g, MainSprite mainSprite) {
		// Cheap bounds checks skip pixel collision when the main sprite is beyond the
		// screenWidth/screenHeight margins.
		if (dy > mainSprite.sprite.getY() + mainSprite.sprite.getHeight() + mainSprite.screenHeight) {
			return;
		}
		if (dy + sprite.getHeight() < mainSprite.sprite.getY() - mainSprite.screenHeight) {
			return;
		}
		if (dx > mainSprite.sprite.getX() + mainSprite.sprite.getWidth() + mainSprite.screenWidth) {
			return;
		}
		if (dx + sprite.getWidth() < mainSprite.sprite.getX() - mainSprite.screenWidth) {
			return;
		}
		if (mainSprite.readQuest) {
			return;
		}
		if (mainSprite.isTalk) {
			return;
		}

		// No flag is set after contact, so nextStage[0] changes on every tick of overlap.
		if (sprite.collidesWith(mainSprite.sprite, true)) {
			if (kind == 1) {
				mainSprite.nextStage[0] ++;
			} else {
				mainSprite.nextStage[0] --;
			}
			return;
		}
	}
}
