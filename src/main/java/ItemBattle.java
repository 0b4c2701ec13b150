/*
 * A pickup whose kind, 1 to 5, chooses both its animation and its effect on the main sprite. The
 * constructor builds a 15×15 sprite, inserts it into the main layer manager at index 1 and places
 * it at dx, dy. action runs each frame: it skips pickups far from the main sprite, advances the
 * animation, and on contact applies the kind's effect and sets isDestroy.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

class ItemBattle extends Item {
	int coin;

	public ItemBattle(MainSprite main, int dx, int dy, int kind, int coin)
			throws IOException {
		gameDesign = main.gameDesign;
		this.kind = kind;

		sprite = new Sprite(gameDesign.getItemBattle(), 15, 15);
		this.dx = dx;
		this.dy = dy;
		this.coin = coin;

		main.layerManager.insert(sprite, 1);

		// Kinds outside 1 to 5 keep the sprite's default frame sequence.
		if (kind == 1) {
			sprite.setFrameSequence(gameDesign.ItemBATTLEseq001);
		} else if (kind == 2) {
			sprite.setFrameSequence(gameDesign.ItemBATTLEseq002);
		} else if (kind == 3) {
			sprite.setFrameSequence(gameDesign.ItemBATTLEseq003);
		} else if (kind == 4) {
			sprite.setFrameSequence(gameDesign.ItemBATTLEseq004);
		} else if (kind == 5) {
			sprite.setFrameSequence(gameDesign.ItemBATTLEseq005);
		}

		sprite.setPosition(this.dx, this.dy);
	}

	public void action(Graphics g, MainSprite main) {
		// skip items far from the main sprite
		if (dy > main.sprite.getY() + main.sprite.getHeight()
				+ main.screenHeight) {
			return;
		}

		if (dy + sprite.getHeight() < main.sprite.getY() - main.screenHeight) {
			return;
		}

		if (dx > main.sprite.getX() + main.sprite.getWidth() + main.screenWidth) {
			return;
		}

		if (dx + sprite.getWidth() < main.sprite.getX() - main.screenWidth) {
			return;
		}

		sprite.nextFrame();

		// Pixel-level test, so transparent pixels of either sprite don't count as contact.
		if (sprite.collidesWith(main.sprite, true)) {

			if (kind == 1) {
				main.spriteStatus[2] += coin;
				// Capped so spriteStatus[2] never exceeds 9999 however large coin is.
				if (main.spriteStatus[2] > 9999) {
					main.spriteStatus[2] = 9999;
				}

				main.hitDrawVector.addElement(new HitDraw(main.sprite.getX(),
						main.sprite.getY(), String.valueOf(coin), 0xFFFF8A1C));

			} else if (kind == 2) {
				main.hitPoint += 200;

				if (main.hitPoint > main.spriteStatus[3]) {
					main.hitPoint = main.spriteStatus[3];
				}
			} else if (kind == 3) {
				main.manaPoint += 100;

				if (main.manaPoint > main.spriteStatus[4]) {
					main.manaPoint = main.spriteStatus[4];
				}
			} else if (kind == 4) {
				// The boost applies only while its timer is zero; otherwise the pickup is still
				// consumed with no effect.
				if (main.attTime == 0) {
					main.attTime++;
					main.attPotion = 15;

					main.hitDrawVector.addElement(new HitDraw(
							main.sprite.getRefPixelX() - 20, main.sprite
									.getY(), "S\u1ee8C \u0110\u00c1NH T\u0102NG",
							0xffffffff));
				}
			} else if (kind == 5) {
				if (main.defTime == 0) {
					main.defTime++;
					main.defPotion = 20;

					main.hitDrawVector.addElement(new HitDraw(
							main.sprite.getRefPixelX() - 20, main.sprite
									.getY(), "S\u1ee8C TH\u1eec T\u0102NG",
							0xffffffff));
				}
			}

			// Set on every contact, including an unknown kind or a refused boost.
			isDestroy = true;
		}
	}
}
