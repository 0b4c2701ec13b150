import java.io.IOException;

import javax.microedition.lcdui.game.Sprite;

/**
 * Enemy that runs back and forth around its spawn point. Kind 0 is the boss, which gives a reward
 * once and never revives. Quest 2 counts kind 1.
 */
class RunEnemy extends Enemy {

    private final Sprite effectSprite;

    public RunEnemy(MainSprite par, int x, int y, int kind) throws IOException {
        kindOfEnemy = 3;
        subKindEnemy = kind;
        this.gameDesign = par.gameDesign;
        this.tiledLayer = par.tiledLayer;
        this.mapMatrix = par.mapMatrix;
        this.cellWidth = par.cellWidth;
        this.cellHeight = par.cellHeight;
        this.skillVector = par.skillVector;
        if (subKindEnemy == 0) {//boss lon
            state1 = gameDesign.BossPIGseq001;
            state2 = gameDesign.BossPIGseq002;
            state3 = gameDesign.BossPIGseq003;
            sprite = new Sprite(gameDesign.getBossPig(), 60, 45);
            speedMove = 6;
            maxHitPoint = 2500;
            strength = 35;
            defense = 25;
            maxTimeReborn = 150;
        } else if (subKindEnemy == 1) {//lon con
            state1 = gameDesign.RunPIGseq001;
            state2 = gameDesign.RunPIGseq002;
            state3 = gameDesign.RunPIGseq003;
            sprite = new Sprite(gameDesign.getRunPig(), 41, 30);
            speedMove = 5;
            maxHitPoint = 900;
            strength = 30;
            defense = 30;
            maxTimeReborn = 100;
        } else if (subKindEnemy == 2) {//ca ghe
            state1 = gameDesign.RunBALLseq001;
            state2 = gameDesign.RunBALLseq002;
            state3 = gameDesign.RunBALLseq003;
            sprite = new Sprite(gameDesign.getRunBall(), 25, 25);
            speedMove = 8;
            maxHitPoint = 2500;
            strength = 100;
            defense = 130;
            maxTimeReborn = 80;
        }
        hitPoint = maxHitPoint;
        // y is the bottom edge, the same as for quest scrolls.
        sprite.setPosition(x, y - sprite.getHeight());
        sprite.setFrameSequence(state1);
        // The sprite starts mirrored with foward false, so its first move is backward.
        sprite.setTransform(Sprite.TRANS_MIRROR);//ng ban lon xuat hien
        par.layerManager.insert(sprite, 1);
        direct = 3;
        foward = false;
        sprite.defineReferencePixel(sprite.getWidth() / 2, sprite.getHeight() / 2);
        dy = sprite.getY();
        dx = sprite.getX();
        // Dust effect drawn at the feet. It stays hidden until a move step shows it.
        effectSprite = new Sprite(gameDesign.getRunEffect(), 10, 6);
        effectSprite.setFrameSequence(gameDesign.RunEFFECTseq001);
        par.layerManager.insert(effectSprite, 1);
        effectSprite.setVisible(false);//chay den dau dia ngo tung day
    }

    private void foward() {
        // The enemy turns around at a wall in front or a missing floor under its front corner.
        // Starting timeWait at 1 begins the pause that action runs. The "== 0" test keeps a pause
        // already running from being restarted.
        if (hitWall(sprite.getX() + sprite.getWidth(), sprite.getY())) {
            if (timeWait == 0) {
                timeWait++;
            }
            foward = false;
            return;
        }
        if (!hitWall(sprite.getX() + sprite.getWidth(), sprite.getY() + sprite.getHeight())) {
            if (timeWait == 0) {
                timeWait++;
            }
            foward = false;
            return;
        }
        // dx is the spawn left edge and the reference pixel is the centre, so the range is
        // lopsided. For example, with a width of 41 the centre starts at dx+20, so it can go 100
        // pixels forward but 140 backward.
        if ((sprite.getRefPixelX() - dx) > 120) {
            if (timeWait == 0) {
                timeWait++;
            }
            foward = false;
            return;
        }
        foward(state1);
        if (!effectSprite.isVisible()) {
            effectSprite.setVisible(true);
            effectSprite.setTransform(direct - 1);
            effectSprite.setPosition(sprite.getRefPixelX() - 4, sprite.getY() + sprite.getHeight() - 2);
            effectSprite.setFrame(0);
        }
    }

    private void backward() {
        // The wall ahead is checked one full step away (x - speedMove).
        if (hitWall(sprite.getX() - speedMove, sprite.getY())) {
            if (timeWait == 0) {
                timeWait++;
            }
            foward = true;
            return;
        }
        if (!hitWall(sprite.getX(), sprite.getY() + sprite.getHeight())) {
            if (timeWait == 0) {
                timeWait++;
            }
            foward = true;
            return;
        }
        if ((dx - sprite.getRefPixelX()) > 120) {
            if (timeWait == 0) {
                timeWait++;
            }
            foward = true;
            return;
        }
        backward(state1);
        if (!effectSprite.isVisible()) {
            effectSprite.setVisible(true);
            effectSprite.setTransform(direct - 1);
            effectSprite.setPosition(sprite.getRefPixelX() - 4, sprite.getY() + sprite.getHeight() - 2);
            effectSprite.setFrame(0);
        }
    }

    private void moving() {
        if (attackStatus) {//dang tan cong
            return;
        }
        if (timeTakeDamage > 0) {//dang bi danh
            return;
        }
        if (timeWait > 0) {//dang choi vong
            return;
        }
        if (foward) {//tien
            foward();
        } else {//lui
            backward();
        }
        gravity();//trong luc
        //neu ngua chan
        if (stillJump == 0) {
            if (hitWall(sprite.getRefPixelX(), sprite.getY() + sprite.getHeight())) {
                // down is the bottom edge modulo cellHeight. For example, with cellHeight 32 and a
                // bottom of 70, down is 6, which is within 1..16, so the enemy lands. Otherwise it
                // keeps falling.
                int down = (sprite.getY() + sprite.getHeight()) - (((sprite.getY() + sprite.getHeight()) / cellHeight) * cellHeight);
                if (down > 0 && down <= 16) {
                    stopFalling();
                    return;
                }
            }
            onGround = false;
            isFalling = true;
        }
    }

    private void collides(MainSprite par) {
        collidesSlash(par);
        collidesSkill(par);//va cham vu khi
        if (sprite.collidesWith(par.sprite, true)) {
            attackMS(par);//va cham voi nhan vat chinh khi gap
        }
    }

    public void action(MainSprite par) {
        if (effectSprite.isVisible()) {//hoat canh hieu ung di chuyen
            // The effect plays its sequence once and then hides.
            if (effectSprite.getFrame() == effectSprite.getFrameSequenceLength() - 1) {
                effectSprite.setVisible(false);
            } else {
                effectSprite.nextFrame();
            }
        }
        if (timeReborn > 0) {//dang chet
            // Regular enemies give experience on the frame timeReborn is 1, then reborn handles
            // the revive. The return skips movement while they are dead.
            if (subKindEnemy != 0) {//ko phai boss
                if (timeReborn == 1) {
                    giveExp(par);//nhanf kinh nghiem neu danh bai quai
                }
                reborn();//ko phai boss thi cho sinh lai
                return;
            }
            //neu la tru` boss lon
            if (!isDestroy) {
                giveExp(par);
                try {
                    String st = "Lợn tinh đã bị tiêu diệt.Nhận được 5 chiếc phi đao./";
                    par.spriteSkill[5] = 5;//nhan duoc phi dao
                    par.subString(st);
                    par.isHelp = true;//bat sang trang thai hoc dc skill
                    if (par.stage < 5) {//chi tao cong qua map khi stage < 5
                        par.itemVector.addElement(new Gate(par, 2 * 1088, 224, 1));//qua man
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            par.layerManager.remove(effectSprite);
            isDestroy = true;//tri chet de khong phai sinh lai
            return;
        }
        if (timeTakeDamage > 0) {
            takeDamage(par, 3, 30);
            return;
        }
        if (timeWait > 0) {
            // The idle sequence is set on the first paused frame. The pause lasts while timeWait
            // goes from 1 to 15, then resets, which is 15 frames.
            if (timeWait == 1) {
                sprite.setFrameSequence(state2);//dung yn de cho
            }
            timeWait++;
            sprite.nextFrame();
            if (timeWait > 15) {
                timeWait = 0;
            }
        } else {
            moving();//chuyen dong .. 
        }
        // Collisions are checked during pauses too, not only while running.
        collides(par);//va chamj
        if (isDestroy) {//neu da bi huy thi bo hieu ung
            if (effectSprite != null) {
                par.layerManager.remove(effectSprite);
            }
        }
    }
}
