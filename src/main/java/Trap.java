/*
 * Runs a hazard item whose kind picks its behaviour, with action called each frame to dispatch.
 * Kind 1 falls with growing speed and is marked destroyed once below the tiled layer. Kind 2 rises
 * and falls back to its start, then pauses before jumping again. On a pixel-level hit, when the
 * player has no damage cooldown and no shield, either kind swaps the player to the hurt frames
 * with its centre x unchanged, makes it fall, takes 100 or 600 hit points, and queues a HitDraw
 * showing the amount.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

class Trap extends Item {

    /**
     * Counts down from maxJump to -maxJump: positive values move the sprite up, negative ones move
     * it down, and 0 flips it upside down.
     */
    private int stillJump;//tham so dung do nhay len, roi xuong
    int maxJump;

    /**
     * dy is the trap's bottom edge. Only kinds 1 and 2 create a sprite, so any other kind fails at
     * sprite.getHeight().
     */
    public Trap(MainSprite mainSprite, int dx, int dy, int kind) throws IOException {
        gameDesign = mainSprite.gameDesign;
        this.kind = kind;
        if (kind == 1) {
            sprite = new Sprite(gameDesign.getTrapSnake(), 14, 24);
        } else if (kind == 2) {
            sprite = new Sprite(gameDesign.getFireStone(), 20, 45);
            sprite.setFrameSequence(gameDesign.FireSTONEseq001);
            maxJump = new Random().nextInt(4) + 12;//12->15
            stillJump = maxJump;
        }

        this.dx = dx;
        // dy is taken as the bottom edge: with dy 200 and the 45-pixel fire-stone frame, the
        // stored top is 155.
        this.dy = dy - sprite.getHeight();

        // Inserting at index 0 draws the trap in front of every layer already in the manager.
        mainSprite.layerManager.insert(sprite, 0);
        sprite.setPosition(this.dx, this.dy);
        // A centred reference pixel makes the 180-degree transform turn the sprite in place.
        sprite.defineReferencePixel(sprite.getWidth() / 2, sprite.getHeight() / 2);
    }

    private void snakeAction(MainSprite mainSprite) {
        if (sprite.getY() > mainSprite.tiledLayer.getY() + mainSprite.tiledLayer.getHeight()) {
            isDestroy = true;
        }
        sprite.nextFrame();
        // Speed grows 2, 4 … 16 px per frame, then stays at 16 once timeAction reaches 8.
        if (timeAction < 8) {
            timeAction++;
        }
        sprite.move(0, (2 * timeAction));
        if (sprite.collidesWith(mainSprite.sprite, true)) {
            if (mainSprite.timeTakeDamage == 0 && mainSprite.isShield == 0) {
                int dxRef = mainSprite.sprite.getRefPixelX();
                try {
                    mainSprite.sprite.setImage(gameDesign.getHurt(), 30, 41);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                // Shifts by the change in reference x so the player's centre stays put when the
                // frame size changes.
                mainSprite.sprite.move(dxRef - mainSprite.sprite.getRefPixelX(), 0);
                mainSprite.isFalling = true;
                mainSprite.stillJump = 0;
                mainSprite.isStand = true;
                mainSprite.timeTakeDamage++;
                mainSprite.hitPoint -= 100;
                mainSprite.hitDrawVector.addElement(new HitDraw(sprite.getX(),
                        sprite.getY(), String.valueOf(100), -1));
            }
        }
    }

    /**
     * Example with maxJump 12: it rises 22, 20 … 2, 0 (132 px), then falls 2 … 24 (156 px), so the
     * reset to (dx, dy) takes up the 24 px difference. After that, timeAction counts up from 1 to
     * 20, giving 19 frames with no movement and no hit check.
     */
    private void fireStoneAction(MainSprite mainSprite) {
        if (timeAction > 0) {
            timeAction++;
            if (timeAction >= 20) {
                timeAction = 0;
            }
            return;
        }
        stillJump--;
        sprite.nextFrame();
        if (stillJump == 0) {
            sprite.setTransform(Sprite.TRANS_ROT180);
        }
        sprite.move(0, (-2 * stillJump));

        if (stillJump == -maxJump) {
            stillJump = maxJump;
            sprite.setTransform(Sprite.TRANS_NONE);
            sprite.setPosition(dx, dy);
            timeAction++;
        }

        if (sprite.collidesWith(mainSprite.sprite, true)) {
            if (mainSprite.timeTakeDamage == 0 && mainSprite.isShield == 0) {
                int dxRef = mainSprite.sprite.getRefPixelX();
                try {
                    mainSprite.sprite.setImage(gameDesign.getHurt(), 30, 41);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                mainSprite.sprite.move(dxRef - mainSprite.sprite.getRefPixelX(), 0);
                mainSprite.isFalling = true;
                mainSprite.stillJump = 0;
                mainSprite.isStand = true;
                mainSprite.timeTakeDamage++;
                mainSprite.hitPoint -= 600;
                mainSprite.hitDrawVector.addElement(new HitDraw(sprite.getX(),
                        sprite.getY(), String.valueOf(600), -1));
            }
        }
    }

    public void action(Graphics g, MainSprite mainSprite) {
        // Any kind other than 1 takes the kind 2 path.
        if (kind == 1) {
            snakeAction(mainSprite);
        } else {
            fireStoneAction(mainSprite);
        }
    }
}
