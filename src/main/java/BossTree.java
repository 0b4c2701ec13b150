/*
 * Drives a tree boss that stands still, teleports among three fixed spots and leaves a flying
 * enemy behind at each spot it leaves. action is called once per game tick. Each tick it either
 * runs the death sequence, teleports at once after taking damage, or counts toward a timed
 * teleport and then checks collisions with the player. The move index position is shared by the
 * constructor, moving and the spot arrays.
 */
import java.io.IOException;

import javax.microedition.lcdui.game.Sprite;

class BossTree extends Enemy {

    /**
     * Parallel coordinate arrays of the three teleport spots, indexed by position.
     */
    int[] spotX;
    int[] spotY;
    int position;

    public BossTree(MainSprite mainSprite, int dx, int dy) throws IOException {
        this.kindOfEnemy = -1;
        this.gameDesign = mainSprite.gameDesign;
        this.tiledLayer = mainSprite.tiledLayer;
        this.mapMatrix = mainSprite.mapMatrix;
        this.cellWidth = mainSprite.cellWidth;
        this.cellHeight = mainSprite.cellHeight;
        this.skillVector = mainSprite.skillVector;
        this.state1 = new int[]{0};
        this.state2 = new int[]{0};
        this.state3 = new int[]{1};

        this.sprite = new Sprite(gameDesign.getBossTree(), 26, 23);
        this.maxHitPoint = 5000;
        this.strength = 45;
        this.defense = 35;
        this.hitPoint = this.maxHitPoint;

        // Subtracting the height makes dy the sprite's bottom edge rather than its top.
        sprite.setPosition(dx, dy - this.sprite.getHeight());
        sprite.setFrameSequence(this.state1);
        mainSprite.layerManager.insert(this.sprite, 1);
        // The centred reference pixel is the x used when placing death effects.
        sprite.defineReferencePixel(sprite.getWidth() / 2, sprite.getHeight() / 2);
        this.dy = sprite.getY();
        this.dx = sprite.getX();

        position = 0;
        this.spotX = new int[3];
        this.spotX[0] = 56;
        this.spotX[1] = 184;
        this.spotX[2] = 312;
        this.spotY = new int[3];
        this.spotY[0] = 64;
        this.spotY[1] = 160;
        this.spotY[2] = 64;
    }


    /**
     * Spawns a FlyEnemy at the spot being left, then steps 1 or 2 spots ahead, wrapping past 2.
     * The new spot is therefore always different: from 2, a step of 2 gives 4, then 4 - 3 = 1.
     */
    private void moving(MainSprite mainSprite) {
        try {
            mainSprite.enemyVector.addElement(new FlyEnemy(mainSprite, spotX[position], spotY[position], 4));
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        sprite.setFrameSequence(this.state1);
        // Restarts the 60-tick countdown checked in action.
        timeWait = 0;
        position += random.nextInt(2) + 1;
        if (position > 2) {
            position -= 3;
        }
        sprite.setPosition(spotX[position], spotY[position]);
    }

    private void collides(MainSprite mainSprite) {
        this.collidesSlash(mainSprite);
        this.collidesSkill(mainSprite);
        if (this.sprite.collidesWith(mainSprite.sprite, true)) {
            this.attackMS(mainSprite);
        }
    }

    @Override
    public void action(MainSprite mainSprite) {
        // Only a strictly negative hitPoint starts the death sequence.
        if (this.hitPoint < 0) {
            // Experience is granted on the first death tick only.
            if (this.timeReborn == 1) {
                this.giveExp(mainSprite);
            }
            this.timeReborn++;
            this.sprite.setFrameSequence(this.state1);
            // Toggling visibility each tick makes the dying boss blink.
            if (this.sprite.isVisible()) {
                this.sprite.setVisible(false);

            } else {
                this.sprite.setVisible(true);
            }
            if (this.timeReborn % 5 == 0) {
                try {
                    mainSprite.effectVector.addElement(new Effect(mainSprite, this.sprite.getRefPixelX(), this.sprite.getY(), 2));
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            // isDestroy makes the reward, stage flag and Gate happen only once, from the 20th
            // death tick on.
            if (this.timeReborn >= 20 && !isDestroy) {
                try {
                    String message = "Ma cây đã bị tiêu diệt.Nhận được 5 quả bom./";
                    mainSprite.spriteSkill[4] = 5;
                    mainSprite.subString(message);
                    mainSprite.isHelp = true;
                    mainSprite.nextStage[2] = 1;
                    mainSprite.itemVector.addElement(new Gate(mainSprite, 288, 192, 1));
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                isDestroy = true;
            }
            return;
        }
        // A hit makes the boss teleport at once and skips collision checks for that tick.
        if (this.timeTakeDamage > 0) {
            this.timeTakeDamage = 0;
            this.moving(mainSprite);
            return;
        }
        this.timeWait++;
        // Because moving resets timeWait, this fires every 60 ticks.
        if (this.timeWait == 60) {
            this.moving(mainSprite);
        }
        this.collides(mainSprite);
    }
}
