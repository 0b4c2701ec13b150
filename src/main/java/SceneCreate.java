/*
 * Draws one decorative piece, either an image or a tiled layer, at a spot whose y is its bottom
 * edge, shifted by the viewport as subLayer selects. kindLayer 0 draws a still piece, and subLayer
 * -1 lets it drift slowly. kindLayer 1 animates cell (0,0) of the tiled layer back and forth
 * between tile 1 and maxFrame. action is the per-frame entry point and picks the draw path.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

class SceneCreate {

    Image image;//anh
    TiledLayer tiledLayer;
    GameDesign gameDesign;
    int kindLayer;
    int subLayer;
    int dx, dy;
    int timeAction = 0;
    int maxFrame;
    boolean changeTile;

    /**
     * y is the bottom edge. When both an image and a tiled layer are given, the tiled layer's
     * height decides dy because it is applied last. kindLayer 1 needs a tiled layer.
     */
    public SceneCreate(MainSprite par, Image image, TiledLayer tiledLayer, int x, int y, int kindLayer, int subLayer, int maxFrame) {
        this.kindLayer = kindLayer;
        this.subLayer = subLayer;
        this.maxFrame = maxFrame;
        gameDesign = par.gameDesign;
        if (kindLayer == 0) {
            dx = x;
            if (image != null) {
                dy = y - image.getHeight();
            }
            if (tiledLayer != null) {
                dy = y - tiledLayer.getHeight();
            }
        } else if (kindLayer == 1) {//hieu ung bi sao xeo xeo
            dx = x;
            dy = y - tiledLayer.getHeight();
        }
        if (image != null) {
            this.image = image;
        }
        if (tiledLayer != null) {
            this.tiledLayer = tiledLayer;
            tiledLayer.setPosition(dx, dy);
        }
    }

    public void drawScene(Graphics g, int x, int y) {
        if (image != null) {
            g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
        }
        if (tiledLayer != null) {
            // The layer is moved to the screen position on every call, so the position set in the
            // constructor only holds until the first draw.
            tiledLayer.setPosition(x, y);
            tiledLayer.paint(g);
        }
    }

    /**
     * The tile steps once every two calls, after painting, so each change shows on the next frame.
     * With maxflame 3 and a start at tile 1 while falling, the direction flips to rising, then
     * goes 2, 3, flips again, then 2, 1, and repeats.
     */
    public void drawAnime(Graphics g, int x, int y, int maxflame) {
        tiledLayer.setPosition(x, y);
        tiledLayer.paint(g);
        int cur = tiledLayer.getCell(0, 0);
        timeAction++;
        if (timeAction == 2) {
            timeAction = 0;
            if (changeTile) {
                if (cur < maxflame) {
                    tiledLayer.setCell(0, 0, cur + 1);
                } else {
                    changeTile = false;
                }
            } else {
                if (cur > 1) {
                    tiledLayer.setCell(0, 0, cur - 1);
                } else {
                    changeTile = true;
                }
            }
        }
    }

    /**
     * For kindLayer 0, subLayer 1 follows the view only vertically, 2 follows it both ways and 3
     * only horizontally; any other value except -1 draws nothing.
     */
    public void action(Graphics g, MainSprite par) {
        switch (kindLayer) {
            case 0://cac thu khong dong
                if (subLayer == 0) {//co dinh
                    drawScene(g, dx, dy);
                } else if (subLayer == 1) {//chi theo y
                    drawScene(g, dx, dy - par.viewPortY);
                } else if (subLayer == 2) {//chay theo ms
                    drawScene(g, dx - par.viewPortX, dy - par.viewPortY);
                } else if (subLayer == 3) {//chi theo x
                    drawScene(g, dx - par.viewPortX, dy);
                }
                // Every 30 calls dx moves by one pixel, rising while it is at most the map layer's
                // width and falling once it passes it, regardless of the viewport.
                if (subLayer == -1) {//di chuyen cham
                    timeAction++;
                    if (timeAction == 30) {
                        if (dx <= par.tiledLayer.getWidth()) {
                            dx++;
                        } else {
                            dx--;
                        }
                        timeAction = 0;
                    }
                    drawScene(g, dx, dy);
                }
                break;
            case 1://cac thu hoat canh
                if (subLayer == 0) {//co dinh
                    drawAnime(g, dx, dy, maxFrame);
                } else if (subLayer == 1) {//chi theo y
                    drawAnime(g, dx, dy - par.viewPortY, maxFrame);
                } else if (subLayer == 2) {//chay theo ms
                    drawAnime(g, dx - par.viewPortX, dy - par.viewPortY, maxFrame);
                }
                break;
        }
    }
}
