/*
 * Loads game graphics from resources on first request, caches each one, and holds animation frame
 * sequences as int arrays. Each Image getter creates its image from a fixed resource path the
 * first time it succeeds and returns that same object afterwards. Each TiledLayer getter gets its
 * image through the matching Image getter, builds the layer once, fills every cell from a literal
 * map, and caches the result as well. Nothing loads when the object is constructed, so an
 * IOException can only come from a getter call, and the getters can be called in any order.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

/**
 * An instance owns all of its cached images and layers, so two instances load separate copies.
 * Sharing one instance means each getter's image is loaded once. No constructor is declared, so
 * the default one only sets the public int array fields.
 */
public class GameDesign {

    /**
     * get down
     * @return Image
     * @throws java.io.IOException
     */
    public Image getDown() throws IOException {
        // A null field means the image is not loaded yet. If createImage throws, the field stays
        // null and the IOException reaches the caller, so the next call tries again instead of
        // returning a partly set value.
        if (down == null) {
            // The leading slash makes the name absolute from the root of the application's
            // resources. createImage throws IOException when nothing exists at that name or the
            // data cannot be decoded as an image.
            down = Image.createImage("/MainSprite/down.png");
        }
        return down;
    }
    /**
     * Cache for getDown. It is written only after createImage returns.
     */
    private Image down;

    /**
     * get jump
     * @return Image
     * @throws java.io.IOException
     */
    public Image getJump() throws IOException {
        // Works like getDown: the first successful call stores the image, and each later call
        // returns the stored object without touching the resource again.
        if (jump == null) {
            jump = Image.createImage("/MainSprite/jump.png");
        }
        return jump;
    }
    private Image jump;

    /**
     * get run
     * @return Image
     * @throws java.io.IOException
     */
    public Image getRun() throws IOException {
        // An image created from a resource name is immutable. Handing the same cached object to
        // every caller therefore never lets one caller change what another draws.
        if (run == null) {
            run = Image.createImage("/MainSprite/run.png");
        }
        return run;
    }
    private Image run;

    //frame definition array for run
    public int[] RUNseq001 = {0, 0, 1, 1, 2, 2, 3, 3};

    /**
     * get slash1
     * @return Image
     * @throws java.io.IOException
     */
    public Image getSlash1() throws IOException {
        // Callers must catch or declare IOException on every call, even after a successful load,
        // because the signature always declares it.
        if (slash1 == null) {
            slash1 = Image.createImage("/MainSprite/slash1.png");
        }
        return slash1;
    }
    private Image slash1;

    //frame definition array for slash1
    public int[] SLASH1seq001 = {0, 1, 1};
    /**
     * SLASH1seq002 holds frame 0 for three steps and then shows frames 1 and 2 once each.
     * Sprite.setFrameSequence rejects any index at or above the image's frame count, so used that
     * way, these two arrays need slash1.png to split into at least three frames.
     */
    public int[] SLASH1seq002 = {0, 0, 0, 1, 2};

    /**
     * get slash1E
     * @return Image
     * @throws java.io.IOException
     */
    public Image getSlash1E() throws IOException {
        // The resource name has an uppercase E. It is a different resource from slash1.png and has
        // its own cache field.
        if (slash1E == null) {
            slash1E = Image.createImage("/MainSprite/slash1E.png");
        }
        return slash1E;
    }
    private Image slash1E;

    //frame definition array for slash1E
    public int[] SLASH1Eseq001 = {1, 2};

    /**
     * get slash2
     * @return Image
     * @throws java.io.IOException
     */
    public Image getSlash2() throws IOException {
        // Same load-once rule. slash2 stays null until a createImage call here succeeds.
        if (slash2 == null) {
            slash2 = Image.createImage("/MainSprite/slash2.png");
        }
        return slash2;
    }
    private Image slash2;

    //frame definition array for slash2
    public int[] SLASH2seq001 = {0, 1, 2, 3, 3};

    /**
     * get slash2E
     * @return Image
     * @throws java.io.IOException
     */
    public Image getSlash2E() throws IOException {
        // Cached separately from slash2, so each of the two can be loaded without the other.
        if (slash2E == null) {
            slash2E = Image.createImage("/MainSprite/slash2E.png");
        }
        return slash2E;
    }
    private Image slash2E;

    //frame definition array for slash2E
    public int[] SLASH2Eseq001 = {0, 1, 2, 3};

    /**
     * get stand
     * @return Image
     * @throws java.io.IOException
     */
    public Image getStand() throws IOException {
        // Loaded from /MainSprite like the other images read from that folder. Only the file name
        // differs between those getters.
        if (stand == null) {
            stand = Image.createImage("/MainSprite/stand.png");
        }
        return stand;
    }
    private Image stand;

    //frame definition array for stand
    public int[] STANDseq001 = {0, 0, 0, 1, 1, 1};

    /**
     * get slash3
     * @return Image
     * @throws java.io.IOException
     */
    public Image getSlash3() throws IOException {
        // A failed load leaves slash3 null, so a caller that retries later triggers a fresh load
        // attempt.
        if (slash3 == null) {
            slash3 = Image.createImage("/MainSprite/slash3.png");
        }
        return slash3;
    }
    private Image slash3;

    //frame definition array for slash3
    public int[] SLASH3seq001 = {0, 1, 1, 2, 2};

    /**
     * get status
     * @return Image
     * @throws java.io.IOException
     */
    public Image getStatus() throws IOException {
        if (status == null) {
            // Read from the /Menu folder rather than /MainSprite. Only the path string decides
            // which folder a getter reads from.
            status = Image.createImage("/Menu/status.png");
        }
        return status;
    }
    private Image status;

    /**
     * get moutain1
     * @return Image
     * @throws java.io.IOException
     */
    public Image getMoutain1() throws IOException {
        if (moutain1 == null) {
            // The method name and the resource name use the same spelling, so a renamed image file
            // must keep that exact name.
            moutain1 = Image.createImage("/MapTile/moutain1.png");
        }
        return moutain1;
    }
    private Image moutain1;

    /**
     * get moutain2
     * @return Image
     * @throws java.io.IOException
     */
    public Image getMoutain2() throws IOException {
        if (moutain2 == null) {
            // Kept separate from moutain1 even though both come from /MapTile. Each getter caches
            // only its own image.
            moutain2 = Image.createImage("/MapTile/moutain2.png");
        }
        return moutain2;
    }
    private Image moutain2;

    /**
     * get river
     * @return Image
     * @throws java.io.IOException
     */
    public Image getRiver() throws IOException {
        if (river == null) {
            // getRIVER also calls this getter, so the river image is loaded once whether a caller
            // asks for the image or the layer first.
            river = Image.createImage("/MapTile/river.png");
        }
        return river;
    }
    private Image river;

    /**
     * get RIVER
     * @return TiledLayer
     * @throws java.io.IOException
     */
    public TiledLayer getRIVER() throws IOException {
        // The layer is built only when RIVER is null. Later calls return the same TiledLayer, so
        // any position or cell change a caller makes to it persists for every other caller.
        if (RIVER == null) {
            // Five columns by one row of 49x120-pixel tiles gives a 245x120-pixel layer.
            // TiledLayer needs river.png's width and height to be whole multiples of 49 and 120;
            // otherwise the constructor throws IllegalArgumentException and RIVER stays null.
            RIVER = new TiledLayer(5, 1, getRiver(), 49, 120);

            // Each value is a static tile index counted from 1, in reading order across the
            // image's grid of tiles. 0 would leave the cell empty. All five cells here use tile 1.
            int[][] map = new int[][]{
                {1, 1, 1, 1, 1},};

            // The loop bounds are written out, so they must match both the constructor's column
            // and row counts and the shape of map. A larger bound would throw an index exception
            // from map or from setCell.
            for (int row = 0; row < 1; row++) {
                for (int col = 0; col < 5; col++) {
                    // setCell takes the column before the row, while map is indexed row first,
                    // which is why the indices appear in opposite orders.
                    RIVER.setCell(col, row, map[row][col]);
                }
            }
        }
        // If the constructor or a setCell call throws, RIVER may already be non-null, and a later
        // call would return that layer without finishing the fill.
        return RIVER;
    }
    private TiledLayer RIVER;

    /**
     * get morningSky
     * @return Image
     * @throws java.io.IOException
     */
    public Image getMorningSky() throws IOException {
        if (morningSky == null) {
            // morningSky.png is split into 80x80 tiles by getMorningSKY. Callers that want the
            // whole image use this getter directly.
            morningSky = Image.createImage("/MapTile/morningSky.png");
        }
        return morningSky;
    }
    private Image morningSky;

    /**
     * get MorningSKY
     * @return TiledLayer
     * @throws java.io.IOException
     */
    public TiledLayer getMorningSKY() throws IOException {
        // Builds a 3-column, 4-row backdrop the first time it is called and hands back the same
        // layer afterwards.
        if (MorningSKY == null) {
            // 3 columns by 4 rows of 80x80 tiles gives a 240x320-pixel layer.
            MorningSKY = new TiledLayer(3, 4, getMorningSky(), 80, 80);

            // From top to bottom: tile 1 fills the first row, tile 2 the second, and tile 3 the
            // last two. morningSky.png must therefore hold at least three 80x80 tiles, or setCell
            // throws IndexOutOfBoundsException.
            int[][] map = new int[][]{
                {1, 1, 1},
                {2, 2, 2},
                {3, 3, 3},
                {3, 3, 3}
            };

            // The outer loop walks rows 0 to 3 and the inner loop columns 0 to 2, visiting all
            // twelve cells once.
            for (int row = 0; row < 4; row++) {
                for (int col = 0; col < 3; col++) {
                    MorningSKY.setCell(col, row, map[row][col]);
                }
            }
        }
        return MorningSKY;
    }
    private TiledLayer MorningSKY;

    /**
     * get cloud1
     * @return Image
     * @throws java.io.IOException
     */
    public Image getCloud1() throws IOException {
        if (cloud1 == null) {
            // Cached in cloud1 alone. cloud2 and cloud3 each have their own field and getter.
            cloud1 = Image.createImage("/MapTile/cloud1.png");
        }
        return cloud1;
    }
    private Image cloud1;

    /**
     * Declared before its getter. Where a field sits among the members has no effect, because
     * every instance field starts as null before any method runs.
     */
    private Image cloud2;

    /**
     * get cloud2
     * @return Image
     * @throws java.io.IOException
     */
    public Image getCloud2() throws IOException {
        if (cloud2 == null) {
            // First successful call stores cloud2. An IOException leaves it null for a retry.
            cloud2 = Image.createImage("/MapTile/cloud2.png");
        }
        return cloud2;
    }

    /**
     * get house1
     * @return Image
     * @throws java.io.IOException
     */
    public Image getHouse1() throws IOException {
        if (house1 == null) {
            // /MapTile holds the scenery images. house1, house2 and house3 are three independent
            // loads.
            house1 = Image.createImage("/MapTile/house1.png");
        }
        return house1;
    }
    private Image house1;

    /**
     * Backs getHouse2. Its position in the class does not change when it is initialised.
     */
    private Image house2;

    /**
     * get house2
     * @return Image
     * @throws java.io.IOException
     */
    public Image getHouse2() throws IOException {
        if (house2 == null) {
            house2 = Image.createImage("/MapTile/house2.png");
        }
        return house2;
    }

    /**
     * Backs getHouse3, and follows the same null-means-unloaded rule as the other image fields.
     */
    private Image house3;

    /**
     * get house3
     * @return Image
     * @throws java.io.IOException
     */
    public Image getHouse3() throws IOException {
        if (house3 == null) {
            house3 = Image.createImage("/MapTile/house3.png");
        }
        return house3;
    }

    /**
     * get village
     * @return Image
     * @throws java.io.IOException
     */
    public Image getVillage() throws IOException {
        if (village == null) {
            // Returns the one shared village image. There is no layer wrapper for it here.
            village = Image.createImage("/MapTile/village.png");
        }
        return village;
    }
    private Image village;

    /**
     * get form
     * @return Image
     * @throws java.io.IOException
     */
    public Image getForm() throws IOException {
        if (form == null) {
            // Read from /Menu. A missing resource surfaces as IOException on each call until one
            // succeeds.
            form = Image.createImage("/Menu/form.png");
        }
        return form;
    }
    private Image form;

    /**
     * get elderNpc
     * @return Image
     * @throws java.io.IOException
     */
    public Image getElderNpc() throws IOException {
        if (elderNpc == null) {
            // getElderNpc, getSmithNpc and getNurseNpc each cache a separate /Menu image under
            // their own field.
            elderNpc = Image.createImage("/Menu/elderNpc.png");
        }
        return elderNpc;
    }
    private Image elderNpc;

    /**
     * get smithNpc
     * @return Image
     * @throws java.io.IOException
     */
    public Image getSmithNpc() throws IOException {
        if (smithNpc == null) {
            // Same lazy load as getElderNpc, with its own cache field.
            smithNpc = Image.createImage("/Menu/smithNpc.png");
        }
        return smithNpc;
    }
    private Image smithNpc;

    /**
     * get nurseNpc
     * @return Image
     * @throws java.io.IOException
     */
    public Image getNurseNpc() throws IOException {
        if (nurseNpc == null) {
            // The image is fetched only when this getter is first called, not when the class is
            // constructed.
            nurseNpc = Image.createImage("/Menu/nurseNpc.png");
        }
        return nurseNpc;
    }
    private Image nurseNpc;

    /**
     * get sit
     * @return Image
     * @throws java.io.IOException
     */
    public Image getSit() throws IOException {
        if (sit == null) {
            // Loaded from /MainSprite. No frame sequence array is declared for it here.
            sit = Image.createImage("/MainSprite/sit.png");
        }
        return sit;
    }
    private Image sit;

    /**
     * get item
     * @return Image
     * @throws java.io.IOException
     */
    public Image getItem() throws IOException {
        if (item == null) {
            // item.png backs three layers, ItemSKILL, ItemPotion and ItemUSE, which all get it
            // through this getter. It is read from the resources once for all three.
            item = Image.createImage("/Menu/item.png");
        }
        return item;
    }
    private Image item;

    //Bo tile cho item skill trong game
    /**
     * get ItemSKILL
     * @return TiledLayer
     * @throws java.io.IOException
     */
    public TiledLayer getItemSKILL() throws IOException {
        // Built on the first call only. The returned layer is the one shared instance held in
        // ItemSKILL.
        if (ItemSKILL == null) {
            // Six 15x15 cells in one row, a 90x15-pixel layer cut from item.png.
            ItemSKILL = new TiledLayer(6, 1, getItem(), 15, 15);

            // The tiles are placed out of order: 1, 3, 2, 8, 5, 4. The highest index, 8, needs
            // item.png to contain at least eight 15x15 tiles.
            int[][] map = new int[][]{
                {1, 3, 2, 8, 5, 4},};

            for (int row = 0; row < 1; row++) {
                for (int col = 0; col < 6; col++) {
                    // Fills the single row, column by column.
                    ItemSKILL.setCell(col, row, map[row][col]);
                }
            }
        }
        return ItemSKILL;
    }
    private TiledLayer ItemSKILL;

    /**
     * get shuriken
     * @return Image
     * @throws java.io.IOException
     */
    public Image getShuriken() throws IOException {
        if (shuriken == null) {
            // Loaded from /Skill. getShuriken1 to getShuriken3 load separate resources with their
            // own fields.
            shuriken = Image.createImage("/Skill/shuriken.png");
        }
        return shuriken;
    }
    private Image shuriken;

    //frame definition array for shuriken
    public int[] SHURIKENseq001 = {0, 1};

    /**
     * get skill
     * @return Image
     * @throws java.io.IOException
     */
    public Image getSkill() throws IOException {
        if (skill == null) {
            // skill.png is loaded here. SKILLseq001 is a rearrangement of frames 0 to 5, so used
            // as a frame sequence it expects six frames in this image.
            skill = Image.createImage("/Menu/skill.png");
        }
        return skill;
    }
    /**
     * Stays null until getSkill first succeeds.
     */
    private Image skill;
    //frame definition array for skill
    public int[] SKILLseq001 = {1, 2, 0, 5, 4, 3};

    /**
     * get normalRabit
     * @return Image
     * @throws java.io.IOException
     */
    public Image getNormalRabit() throws IOException {
        if (normalRabit == null) {
            // Read from the /Enemy folder, as are the other images whose getters use that path.
            normalRabit = Image.createImage("/Enemy/normalRabit.png");
        }
        return normalRabit;
    }
    private Image normalRabit;
    /**
     * NormalRABITseq001 alternates frames 0 and 1, each held for two steps. seq002 and seq003 each
     * contain a single frame, so they hold a sprite on frame 1 or frame 2.
     */
    public int[] NormalRABITseq001 = {0, 0, 1, 1};
    /**
     * A one-element sequence is valid for Sprite.setFrameSequence, which requires at least one
     * entry.
     */
    public int[] NormalRABITseq002 = {1};
    public int[] NormalRABITseq003 = {2};

    /**
     * get hurt
     * @return Image
     * @throws java.io.IOException
     */
    public Image getHurt() throws IOException {
        if (hurt == null) {
            // Read from /MainSprite. There is no sequence array for it here.
            hurt = Image.createImage("/MainSprite/hurt.png");
        }
        return hurt;
    }
    private Image hurt;

    /**
     * get windySlash1
     * @return Image
     * @throws java.io.IOException
     */
    public Image getWindySlash1() throws IOException {
        // windySlash1 and windySlash2 are loaded independently, and neither getter calls the
        // other.
        if (windySlash1 == null) {
            windySlash1 = Image.createImage("/Skill/windySlash1.png");
        }
        return windySlash1;
    }
    private Image windySlash1;

    /**
     * get windySlash2
     * @return Image
     * @throws java.io.IOException
     */
    public Image getWindySlash2() throws IOException {
        // Same load-once rule, with its own field.
        if (windySlash2 == null) {
            windySlash2 = Image.createImage("/Skill/windySlash2.png");
        }
        return windySlash2;
    }
    private Image windySlash2;

    /**
     * get questScroll
     * @return Image
     * @throws java.io.IOException
     */
    public Image getQuestScroll() throws IOException {
        if (questScroll == null) {
            // Cached in questScroll. QuestSCROLLseq001 goes 0, 1, 0, 2, returning to frame 0
            // between each of the other two frames.
            questScroll = Image.createImage("/Menu/questScroll.png");
        }
        return questScroll;
    }
    private Image questScroll;

    //frame definition array for questScroll
    public int[] QuestSCROLLseq001 = {0, 1, 0, 2};

    /**
     * get runEffect
     * @return Image
     * @throws java.io.IOException
     */
    public Image getRunEffect() throws IOException {
        if (runEffect == null) {
            // RunEFFECTseq001 holds frames 0, 1 and 2 for two steps each, a six-step cycle over
            // three frames.
            runEffect = Image.createImage("/Skill/runEffect.png");
        }
        return runEffect;
    }
    private Image runEffect;

    //frame definition array for runEffect
    public int[] RunEFFECTseq001 = {0, 0, 1, 1, 2, 2};

    /**
     * get fireRun
     * @return Image
     * @throws java.io.IOException
     */
    public Image getFireRun() throws IOException {
        if (fireRun == null) {
            // Loaded from /Skill. No frame sequence is declared for it.
            fireRun = Image.createImage("/Skill/fireRun.png");
        }
        return fireRun;
    }
    private Image fireRun;

    /**
     * get flyBee1
     * @return Image
     * @throws java.io.IOException
     */
    public Image getFlyBee1() throws IOException {
        if (flyBee1 == null) {
            // FlyBEEseq001 plays 1, 1, 2, 2 and never shows frame 0. Only FlyBEEseq003 uses frame
            // 0.
            flyBee1 = Image.createImage("/Enemy/flyBee1.png");
        }
        return flyBee1;
    }
    private Image flyBee1;

    //frame definition array for flyBee1
    public int[] FlyBEEseq001 = {1, 1, 2, 2};
    /**
     * A single-frame sequence that pins the sprite on frame 2.
     */
    public int[] FlyBEEseq002 = {2};
    /**
     * A single-frame sequence on frame 0, the only frame that seq001 skips.
     */
    public int[] FlyBEEseq003 = {0};

    /**
     * get flyBee2
     * @return Image
     * @throws java.io.IOException
     */
    public Image getFlyBee2() throws IOException {
        if (flyBee2 == null) {
            // A separate image from flyBee1, with its own three sequences.
            flyBee2 = Image.createImage("/Enemy/flyBee2.png");
        }
        return flyBee2;
    }
    private Image flyBee2;

    //frame definition array for flyBee2
    public int[] FlyBEE2seq001 = {1, 2, 1, 2};
    /**
     * FlyBEE2seq001 steps 1, 2, 1, 2 without doubling, so each frame lasts one step where
     * FlyBEEseq001 holds it for two.
     */
    public int[] FlyBEE2seq002 = {2};
    /**
     * A single frame, 0, like FlyBEEseq003.
     */
    public int[] FlyBEE2seq003 = {0};

    /**
     * get ItemPotion
     * @return TiledLayer
     * @throws java.io.IOException
     */
    public TiledLayer getItemPotion() throws IOException {
        // A second layer over item.png. It is a different TiledLayer from ItemSKILL, so moving or
        // editing one leaves the other unchanged.
        if (ItemPotion == null) {
            // Six 15x15 cells in a single row, 90x15 pixels.
            ItemPotion = new TiledLayer(6, 1, getItem(), 15, 15);

            // The tile indices are 6, 7, 9, 10, 11 and 12. The 12 means item.png must hold at
            // least twelve 15x15 tiles; for example, a 60x45 image holds exactly twelve.
            int[][] map = new int[][]{
                {6, 7, 9, 10, 11, 12},};

            for (int row = 0; row < 1; row++) {
                for (int col = 0; col < 6; col++) {
                    ItemPotion.setCell(col, row, map[row][col]);
                }
            }
        }
        return ItemPotion;
    }
    private TiledLayer ItemPotion;

    /**
     * get bossPig
     * @return Image
     * @throws java.io.IOException
     */
    public Image getBossPig() throws IOException {
        if (bossPig == null) {
            // Cached in bossPig. BossPIGseq001 to seq003 index into this image if they are used as
            // its frame sequences.
            bossPig = Image.createImage("/Enemy/bossPig.png");
        }
        return bossPig;
    }
    private Image bossPig;

    /**
     * get itemBattle
     * @return Image
     * @throws java.io.IOException
     */
    public Image getItemBattle() throws IOException {
        if (itemBattle == null) {
            // ItemBATTLEseq001 to seq005, declared further down, reach frame 10, so used with this
            // image it must split into at least eleven frames.
            itemBattle = Image.createImage("/Menu/itemBattle.png");
        }
        return itemBattle;
    }
    private Image itemBattle;

    /**
     * get gate
     * @return Image
     * @throws java.io.IOException
     */
    public Image getGate() throws IOException {
        if (gate == null) {
            // Read from /Menu. It is cached like every other image here.
            gate = Image.createImage("/Menu/gate.png");
        }
        return gate;
    }
    private Image gate;

    /**
     * get bombEffect
     * @return Image
     * @throws java.io.IOException
     */
    public Image getBombEffect() throws IOException {
        if (bombEffect == null) {
            // BombEFFECTseq001 plays frames 0 to 4 of this image once each.
            bombEffect = Image.createImage("/Skill/bombEffect.png");
        }
        return bombEffect;
    }
    private Image bombEffect;

    /**
     * get bomb
     * @return Image
     * @throws java.io.IOException
     */
    public Image getBomb() throws IOException {
        if (bomb == null) {
            // Loaded from /Skill. It has no frame sequence of its own.
            bomb = Image.createImage("/Skill/bomb.png");
        }
        return bomb;
    }
    private Image bomb;

    //frame definition array for itemBattle
    public int[] ItemBATTLEseq001 = {0, 1, 2};
    /**
     * ItemBATTLEseq002 to seq005 each flip between two frames, holding each for two steps.
     * Together with seq001, the five sequences cover frames 0 to 10 without overlap.
     */
    public int[] ItemBATTLEseq002 = {3, 3, 4, 4};
    public int[] ItemBATTLEseq003 = {5, 5, 6, 6};
    public int[] ItemBATTLEseq004 = {7, 7, 8, 8};
    public int[] ItemBATTLEseq005 = {9, 9, 10, 10};

    //frame definition array for bossPig
    public int[] BossPIGseq001 = {2, 2, 3, 3, 4, 4, 5, 5};
    /**
     * The BossPIG sequences split the frames: 2 to 5 in seq001, 0 and 1 in seq002, and 6 alone in
     * seq003. That is seven frames in all.
     */
    public int[] BossPIGseq002 = {0, 0, 1, 1};
    /**
     * A single frame, 6, which appears in no other BossPIG sequence.
     */
    public int[] BossPIGseq003 = {6};
    /**
     * The three AirBLADE sequences take consecutive pairs, {0,1}, {2,3} and {4,5}, from one
     * six-frame strip.
     */
    public int[] AirBLADEseq001 = {0, 1};
    public int[] AirBLADEseq002 = {2, 3};
    public int[] AirBLADEseq003 = {4, 5};
    /**
     * Plays each of the five frames once with no repeats.
     */
    public int[] BombEFFECTseq001 = {0, 1, 2, 3, 4};
    /**
     * BloodEFFECTseq001 holds frames 0 to 2 for two steps each, six steps in total.
     */
    public int[] BloodEFFECTseq001 = {0, 0, 1, 1, 2, 2};
    /**
     * Declared ahead of getAirBlade, which fills it. Placement has no effect on Java instance
     * fields.
     */
    private Image airBlade;
    private Image bloodEffect;

    /**
     * get bloodEffect
     * @return Image
     * @throws java.io.IOException
     */
    public Image getBloodEffect() throws IOException {
        // Loaded from /Skill. Uses the same null check as the other getters.
        if (bloodEffect == null) {
            bloodEffect = Image.createImage("/Skill/bloodEffect.png");
        }
        return bloodEffect;
    }

    /**
     * get airBlade
     * @return Image
     * @throws java.io.IOException
     */
    public Image getAirBlade() throws IOException {
        // The first successful call stores airBlade. Later calls return it.
        if (airBlade == null) {
            airBlade = Image.createImage("/Skill/airBlade.png");
        }
        return airBlade;
    }

    /**
     * Backs both getTrunk1 and, through it, the TRUNK1 layer.
     */
    private Image trunk1;

    /**
     * get trunk1
     * @return Image
     * @throws java.io.IOException
     */
    public Image getTrunk1() throws IOException {
        // getTRUNK1 calls this, so the trunk image is shared between direct use and the layer.
        if (trunk1 == null) {
            trunk1 = Image.createImage("/MapTile/trunk1.png");
        }
        return trunk1;
    }
    private Image branch;

    /**
     * getBranch, getLeafShadow and getLeaf all read /MapTile/leaf.png, each into its own field.
     * Each one creates a separate Image object from the same resource on its first call.
     */
    public Image getBranch() throws IOException {
        if (branch == null) {
            branch = Image.createImage("/MapTile/leaf.png");
        }
        return branch;
    }
    private Image waterFall;

    /**
     * getWaterFALL builds its layer from this image.
     */
    public Image getWaterFall() throws IOException {
        if (waterFall == null) {
            waterFall = Image.createImage("/MapTile/waterFall.png");
        }
        return waterFall;
    }
    /**
     * Built once by getWaterFALL, then returned as-is.
     */
    private TiledLayer WaterFALL;

    /**
     * get WaterFALL
     * @return TiledLayer
     * @throws java.io.IOException
     */
    public TiledLayer getWaterFALL() throws IOException {
        if (WaterFALL == null) {
            // A 1x1 layer with one 32x32 tile. waterFall.png's width and height must be multiples
            // of 32.
            WaterFALL = new TiledLayer(1, 1, getWaterFall(), 32, 32);

            // The single cell shows tile 1, the top-left 32x32 tile of the image.
            int[][] map = new int[][]{
                {1}};

            for (int row = 0; row < 1; row++) {
                for (int col = 0; col < 1; col++) {
                    WaterFALL.setCell(col, row, map[row][col]);
                }
            }
        }
        return WaterFALL;
    }
    private Image leafShadow;

    /**
     * Same resource as getBranch and getLeaf, but cached in leafShadow. Calling it does not fill
     * or reuse those other fields.
     */
    public Image getLeafShadow() throws IOException {
        if (leafShadow == null) {
            leafShadow = Image.createImage("/MapTile/leaf.png");
        }
        return leafShadow;
    }
    private Image runPig;

    public Image getRunPig() throws IOException {
        // Loaded from /Enemy. RunPIGseq001 to seq003 follow below.
        if (runPig == null) {
            runPig = Image.createImage("/Enemy/runPig.png");
        }
        return runPig;
    }
    /**
     * RunPIG sequences: seq001 holds frames 2, 3 and 4 for two steps each, seq002 holds 0 and 1
     * likewise, and seq003 is frame 5 alone. That is six frames.
     */
    public int[] RunPIGseq001 = {2, 2, 3, 3, 4, 4};
    public int[] RunPIGseq002 = {0, 0, 1, 1};
    public int[] RunPIGseq003 = {5};

    /**
     * get TRUNK1
     * @return TiledLayer
     * @throws java.io.IOException
     */
    public TiledLayer getTRUNK1() throws IOException {
        if (TRUNK1 == null) {
            // One column of ten 20x30 tiles, a vertical strip 20x300 pixels.
            TRUNK1 = new TiledLayer(1, 10, getTrunk1(), 20, 30);
            // All ten rows use tile 1, so the trunk image's first tile repeats down the strip.
            int[][] map = new int[][]{
                {1}, {1}, {1}, {1}, {1}, {1}, {1}, {1}, {1}, {1}
            };

            // The row bound of 10 must match the ten entries in map and the ten rows given to the
            // constructor.
            for (int row = 0; row < 10; row++) {
                for (int col = 0; col < 1; col++) {
                    TRUNK1.setCell(col, row, map[row][col]);
                }
            }
        }
        return TRUNK1;
    }
    private TiledLayer TRUNK1;
    private Image trunk2;

    public Image getTrunk2() throws IOException {
        // Loaded independently of trunk1, and backs TRUNK2.
        if (trunk2 == null) {
            trunk2 = Image.createImage("/MapTile/trunk2.png");
        }
        return trunk2;
    }

    /**
     * get TRUNK2
     * @return TiledLayer
     * @throws java.io.IOException
     */
    public TiledLayer getTRUNK2() throws IOException {
        if (TRUNK2 == null) {
            // The same 1x10 shape as TRUNK1 but with 32x32 tiles, 32x320 pixels. trunk2.png's
            // sides must be multiples of 32.
            TRUNK2 = new TiledLayer(1, 10, getTrunk2(), 32, 32);

            int[][] map = new int[][]{
                {1}, {1}, {1}, {1}, {1}, {1}, {1}, {1}, {1}, {1}
            };

            // Visits each of the ten rows in the single column.
            for (int row = 0; row < 10; row++) {
                for (int col = 0; col < 1; col++) {
                    TRUNK2.setCell(col, row, map[row][col]);
                }
            }
        }
        return TRUNK2;
    }
    private TiledLayer TRUNK2;
    private Image leaf;

    public Image getLeaf() throws IOException {
        // This copy of leaf.png is the one getLEAF1 slices into tiles.
        if (leaf == null) {
            leaf = Image.createImage("/MapTile/leaf.png");
        }
        return leaf;
    }

    /**
     * get LEAF1
     * @return TiledLayer
     * @throws java.io.IOException
     */
    public TiledLayer getLEAF1() throws IOException {
        if (LEAF1 == null) {
            // Ten 33x41 tiles in one row, a 330x41-pixel layer.
            LEAF1 = new TiledLayer(10, 1, getLeaf(), 33, 41);

            // All ten cells show tile 1.
            int[][] map = new int[][]{
                {1, 1, 1, 1, 1, 1, 1, 1, 1, 1}
            };

            for (int row = 0; row < 1; row++) {
                for (int col = 0; col < 10; col++) {
                    LEAF1.setCell(col, row, map[row][col]);
                }
            }
        }
        return LEAF1;
    }
    private TiledLayer LEAF1;

    /**
     * get skillLizard
     * @return Image
     * @throws java.io.IOException
     */
    public Image getSkillLizard() throws IOException {
        if (skillLizard == null) {
            // Loaded from /Skill. SkillLIZARDseq001 is {0, 0}, holding frame 0 for two steps.
            skillLizard = Image.createImage("/Skill/skillLizard.png");
        }
        return skillLizard;
    }
    private Image skillLizard;

    //frame definition array for skillLizard
    public int[] SkillLIZARDseq001 = {0, 0};

    /**
     * get bat
     * @return Image
     * @throws java.io.IOException
     */
    public Image getBat() throws IOException {
        if (bat == null) {
            // The resource is flyBat.png, while the field and getter are named bat.
            bat = Image.createImage("/Enemy/flyBat.png");
        }
        return bat;
    }
    private Image bat;
    /**
     * FlyBAT sequences follow the NormalRABIT pattern: 0 and 1 doubled, then single frames 1 and
     * 2.
     */
    public int[] FlyBATseq001 = {0, 0, 1, 1};
    public int[] FlyBATseq002 = {1};
    public int[] FlyBATseq003 = {2};

    /**
     * get forest
     * @return Image
     * @throws java.io.IOException
     */
    public Image getForest() throws IOException {
        if (forest == null) {
            // getFOREST tiles this image.
            forest = Image.createImage("/MapTile/forest.png");
        }
        return forest;
    }
    private Image forest;

    /**
     * get FOREST
     * @return TiledLayer
     * @throws java.io.IOException
     */
    public TiledLayer getFOREST() throws IOException {
        if (FOREST == null) {
            // Four 64x70 tiles in a row, 256x70 pixels.
            FOREST = new TiledLayer(4, 1, getForest(), 64, 70);

            // Every cell uses tile 1.
            int[][] map = new int[][]{
                {1, 1, 1, 1}
            };

            for (int row = 0; row < 1; row++) {
                for (int col = 0; col < 4; col++) {
                    FOREST.setCell(col, row, map[row][col]);
                }
            }
        }
        return FOREST;
    }
    private TiledLayer FOREST;

    /**
     * get normalLizard
     * @return Image
     * @throws java.io.IOException
     */
    public Image getNormalLizard() throws IOException {
        if (normalLizard == null) {
            // Loaded from /Enemy. The NormalLIZARD sequences follow.
            normalLizard = Image.createImage("/Enemy/normalLizard.png");
        }
        return normalLizard;
    }
    private Image normalLizard;
    /**
     * Frames 0 and 1 alternate for two steps each. seq002 and seq003 pin frames 1 and 2.
     */
    public int[] NormalLIZARDseq001 = {0, 0, 1, 1};
    public int[] NormalLIZARDseq002 = {1};
    public int[] NormalLIZARDseq003 = {2};

    /**
     * get fireShell
     * @return Image
     * @throws java.io.IOException
     */
    public Image getFireShell() throws IOException {
        if (fireShell == null) {
            // FireSHELLseq001 steps through frames 0 to 2, holding each for two steps.
            fireShell = Image.createImage("/Skill/fireShell.png");
        }
        return fireShell;
    }
    private Image fireShell;

    //frame definition array for fireShell
    public int[] FireSHELLseq001 = {0, 0, 1, 1, 2, 2};
    /**
     * Backs getTreeGhost, which reads from /MapTile rather than /Enemy.
     */
    private Image treeGhost;

    public Image getTreeGhost() throws IOException {
        // Loaded on first call only.
        if (treeGhost == null) {
            treeGhost = Image.createImage("/MapTile/treeGhost.png");
        }
        return treeGhost;
    }
    private Image aquaCure;

    /**
     * get aquaCure
     * @return Image
     * @throws java.io.IOException
     */
    public Image getAquaCure() throws IOException {
        // AquaCUREseq001 holds each of frames 0, 1 and 2 for three steps, a nine-step cycle.
        if (aquaCure == null) {
            aquaCure = Image.createImage("/Skill/aquaCure.png");
        }
        return aquaCure;
    }

    //frame definition array for aquaCure
    public int[] AquaCUREseq001 = {0, 0, 0, 1, 1, 1, 2, 2, 2};
    /**
     * Backs getTrapFall, loaded from /Skill.
     */
    private Image trapFall;

    public Image getTrapFall() throws IOException {
        // No frame sequence is declared for this image.
        if (trapFall == null) {
            trapFall = Image.createImage("/Skill/trapFall.png");
        }
        return trapFall;
    }
    private Image trapSnake;

    public Image getTrapSnake() throws IOException {
        // TrapSNAKEseq001 plays frames 0, 1 and 2 once each.
        if (trapSnake == null) {
            trapSnake = Image.createImage("/Skill/trapSnake.png");
        }
        return trapSnake;
    }

    //frame definition array for TrapSNAKE
    public int[] TrapSNAKEseq001 = {0, 1, 2};
    private Image waterFlow;

    public Image getWaterFlow() throws IOException {
        // getWaterFLOW turns this image into a one-cell layer.
        if (waterFlow == null) {
            waterFlow = Image.createImage("/MapTile/waterFlow.png");
        }
        return waterFlow;
    }
    /**
     * Built once and shared after that.
     */
    private TiledLayer WaterFLOW;

    /**
     * get WaterFLOW
     * @return TiledLayer
     * @throws java.io.IOException
     */
    public TiledLayer getWaterFLOW() throws IOException {
        if (WaterFLOW == null) {
            // A 1x1 layer with a single 32x32 tile, like WaterFALL but from waterFlow.png.
            WaterFLOW = new TiledLayer(1, 1, getWaterFlow(), 32, 32);

            int[][] map = new int[][]{
                {1}};

            for (int row = 0; row < 1; row++) {
                for (int col = 0; col < 1; col++) {
                    WaterFLOW.setCell(col, row, map[row][col]);
                }
            }
        }
        return WaterFLOW;
    }
    private Image flyBomb;

    public Image getFlyBomb() throws IOException {
        // The FlyBOMB sequences index this image.
        if (flyBomb == null) {
            flyBomb = Image.createImage("/Enemy/flyBomb.png");
        }
        return flyBomb;
    }

    //frame definition array for flyBomb
    public int[] FlyBOMBseq001 = {1, 1, 2, 2, 3, 3};
    /**
     * seq002 walks the same frames, 1 to 3, as seq001 but one step each, so its cycle is 3 steps
     * against seq001's 6.
     */
    public int[] FlyBOMBseq002 = {1, 2, 3};
    /**
     * Frame 0 is used only by this single-frame sequence.
     */
    public int[] FlyBOMBseq003 = {0};
    private Image fish;

    public Image getFish() throws IOException {
        // Loaded from /Enemy. FISHseq001 alternates frames 0 and 1, doubled.
        if (fish == null) {
            fish = Image.createImage("/Enemy/fish.png");
        }
        return fish;
    }

    //frame definition array for fish
    public int[] FISHseq001 = {0, 0, 1, 1};
    /**
     * A single frame, 2.
     */
    public int[] FISHseq002 = {2};
    /**
     * A single frame, 3. Together the FISH sequences use four frames.
     */
    public int[] FISHseq003 = {3};
    private Image flyBee3;

    public Image getFlyBee3() throws IOException {
        // No sequence arrays are declared for flyBee3.
        if (flyBee3 == null) {
            flyBee3 = Image.createImage("/Enemy/flyBee3.png");
        }
        return flyBee3;
    }
    private Image bossTree;

    public Image getBossTree() throws IOException {
        // Loaded from /Enemy, with no sequences declared here.
        if (bossTree == null) {
            bossTree = Image.createImage("/Enemy/bossTree.png");
        }
        return bossTree;
    }
    private Image weaponBone;

    /**
     * get weaponBone
     * @return Image
     * @throws java.io.IOException
     */
    public Image getWeaponBone() throws IOException {
        // WeaponBONEseq002 alternates frames 1 and 2 for two steps each. seq001 and seq003 hold
        // frames 0 and 3.
        if (weaponBone == null) {
            weaponBone = Image.createImage("/Enemy/weaponBone.png");
        }
        return weaponBone;
    }

    //frame definition array for WeaponBONE
    public int[] WeaponBONEseq001 = {0};
    /**
     * Frames 1 and 2 only. Frames 0 and 3 belong to the single-frame sequences around it.
     */
    public int[] WeaponBONEseq002 = {1, 1, 2, 2};
    public int[] WeaponBONEseq003 = {3};

    /**
     * get arrow
     * @return Image
     * @throws java.io.IOException
     */
    public Image getArrow() throws IOException {
        if (arrow == null) {
            // Cached in the arrow field, which is declared further down.
            arrow = Image.createImage("/Skill/arrow.png");
        }
        return arrow;
    }

    /**
     * get ItemUSE
     * @return TiledLayer
     * @throws java.io.IOException
     */
    public TiledLayer getItemUSE() throws IOException {
        // The only multi-row item layer, built once over item.png.
        if (ItemUSE == null) {
            // Five by two cells of 15x15, 75x30 pixels.
            ItemUSE = new TiledLayer(5, 2, getItem(), 15, 15);

            // Zeros leave cells empty, so only five cells draw: tiles 8, 5 and 4 in columns 0, 2
            // and 4 of the top row, and tiles 6 and 7 in columns 0 and 2 of the bottom row.
            int[][] map = new int[][]{
                {8, 0, 5, 0, 4}, {6, 0, 7, 0, 0}};

            // Two rows by five columns, matching both the constructor and map.
            for (int row = 0; row < 2; row++) {
                for (int col = 0; col < 5; col++) {
                    ItemUSE.setCell(col, row, map[row][col]);
                }
            }
        }
        return ItemUSE;
    }
    private Image arrow;
    private TiledLayer ItemUSE;

    /**
     * get Target
     * @return Image
     * @throws java.io.IOException
     */
    public Image getTargetBig() throws IOException {
        // Cached in target, not in a field named after targetBig. getTargetSmall has its own
        // field, so the two images load independently.
        if (target == null) {
            target = Image.createImage("/Menu/targetBig.png");
        }
        return target;
    }
    private Image target;
    private Image targetSmall;

    public Image getTargetSmall() throws IOException {
        // Reads /Menu/targetSmall.png into targetSmall.
        if (targetSmall == null) {
            targetSmall = Image.createImage("/Menu/targetSmall.png");
        }
        return targetSmall;
    }

    /**
     * get shuriken1
     * @return Image
     * @throws java.io.IOException
     */
    public Image getShuriken1() throws IOException {
        if (shuriken1 == null) {
            // shuriken1, shuriken2 and shuriken3 are separate /Skill resources, none of them
            // shared with getShuriken.
            shuriken1 = Image.createImage("/Skill/shuriken1.png");
        }
        return shuriken1;
    }
    private Image shuriken1;

    /**
     * get shuriken2
     * @return Image
     * @throws java.io.IOException
     */
    public Image getShuriken2() throws IOException {
        if (shuriken2 == null) {
            // Same lazy load, with its own field.
            shuriken2 = Image.createImage("/Skill/shuriken2.png");
        }
        return shuriken2;
    }
    private Image shuriken2;

    /**
     * get shuriken3
     * @return Image
     * @throws java.io.IOException
     */
    public Image getShuriken3() throws IOException {
        if (shuriken3 == null) {
            // Same lazy load, with its own field.
            shuriken3 = Image.createImage("/Skill/shuriken3.png");
        }
        return shuriken3;
    }
    private Image shuriken3;
    private Image runBall;

    public Image getRunBall() throws IOException {
        // Loaded from /Enemy. The RunBALL sequences follow.
        if (runBall == null) {
            runBall = Image.createImage("/Enemy/runBall.png");
        }
        return runBall;
    }

    /**
     * RunBALLseq001 and seq002 hold the same values, 0, 2, 1, but are separate arrays, so changing
     * an element of one leaves the other as it is.
     */
    public int[] RunBALLseq001 = {0, 2, 1};
    public int[] RunBALLseq002 = {0, 2, 1};
    /**
     * A single frame, 3.
     */
    public int[] RunBALLseq003 = {3};
    private Image fireFlow;

    public Image getFireFlow() throws IOException {
        // getFireFLOW builds its layer from this image.
        if (fireFlow == null) {
            fireFlow = Image.createImage("/MapTile/fireFlow.png");
        }
        return fireFlow;
    }
    private TiledLayer FireFLOW;

    /**
     * get FireFLOW
     * @return TiledLayer
     * @throws java.io.IOException
     */
    public TiledLayer getFireFLOW() throws IOException {
        if (FireFLOW == null) {
            // One 64x30 tile. fireFlow.png's width must be a multiple of 64 and its height a
            // multiple of 30.
            FireFLOW = new TiledLayer(1, 1, getFireFlow(), 64, 30);

            int[][] map = new int[][]{
                {1}};

            for (int row = 0; row < 1; row++) {
                for (int col = 0; col < 1; col++) {
                    FireFLOW.setCell(col, row, map[row][col]);
                }
            }
        }
        return FireFLOW;
    }
    private Image candle;

    public Image getCandle() throws IOException {
        // getCANDLE builds a single-cell layer from this image.
        if (candle == null) {
            candle = Image.createImage("/MapTile/candle.png");
        }
        return candle;
    }
    private TiledLayer CANDLE;

    /**
     * get CANDLE
     * @return TiledLayer
     * @throws java.io.IOException
     */
    public TiledLayer getCANDLE() throws IOException {
        if (CANDLE == null) {
            // One 11x18 tile, so candle.png's sides must be multiples of 11 and 18.
            CANDLE = new TiledLayer(1, 1, getCandle(), 11, 18);

            int[][] map = new int[][]{
                {1}};

            for (int row = 0; row < 1; row++) {
                for (int col = 0; col < 1; col++) {
                    CANDLE.setCell(col, row, map[row][col]);
                }
            }
        }
        return CANDLE;
    }
    private Image weaponMush;

    public Image getWeaponMush() throws IOException {
        // The WeaponMUSH sequences index this image.
        if (weaponMush == null) {
            weaponMush = Image.createImage("/Enemy/weaponMush.png");
        }
        return weaponMush;
    }

    //frame definition array for WeaponMUSH
    public int[] WeaponMUSHseq001 = {2, 2, 3, 3};
    /**
     * Repeats frame 1 four times, holding it still for four steps.
     */
    public int[] WeaponMUSHseq002 = {1, 1, 1, 1};
    /**
     * A single frame, 0.
     */
    public int[] WeaponMUSHseq003 = {0};
    private Image mushroom;

    public Image getMushroom() throws IOException {
        // Read from /Skill, not /Enemy, even though it sits beside weaponMush.
        if (mushroom == null) {
            mushroom = Image.createImage("/Skill/mushroom.png");
        }
        return mushroom;
    }
    private Image bossGiant;

    public Image getBossGiant() throws IOException {
        // Loaded from /Enemy, with no sequences declared.
        if (bossGiant == null) {
            bossGiant = Image.createImage("/Enemy/bossGiant.png");
        }
        return bossGiant;
    }
    private Image slash1E1;

    public Image getSlash1E1() throws IOException {
        // A separate resource from slash1E.png, with its own field.
        if (slash1E1 == null) {
            slash1E1 = Image.createImage("/MainSprite/slash1E1.png");
        }
        return slash1E1;
    }
    private Image slash2E1;

    public Image getSlash2E1() throws IOException {
        // Kept apart from slash2E, so each loads on its own.
        if (slash2E1 == null) {
            slash2E1 = Image.createImage("/MainSprite/slash2E1.png");
        }
        return slash2E1;
    }
    private Image fireStone;

    public Image getFireStone() throws IOException {
        // FireSTONEseq001 goes 0, 1, 2, 1, bouncing back instead of jumping from 2 to 0.
        if (fireStone == null) {
            fireStone = Image.createImage("/Skill/fireStone.png");
        }
        return fireStone;
    }

    //frame definition array for fireStone
    public int[] FireSTONEseq001 = {0, 1, 2, 1};
    private Image bossBee;

    public Image getBossBee() throws IOException {
        // Loaded from /Enemy on first call.
        if (bossBee == null) {
            bossBee = Image.createImage("/Enemy/bossBee.png");
        }
        return bossBee;
    }
    private Image nightSky;

    public Image getNightSky() throws IOException {
        // getNightSKY tiles this image.
        if (nightSky == null) {
            nightSky = Image.createImage("/MapTile/nightSky.png");
        }
        return nightSky;
    }
    private TiledLayer NightSKY;

    /**
     * get NightSKY
     * @return TiledLayer
     * @throws java.io.IOException
     */
    public TiledLayer getNightSKY() throws IOException {
        if (NightSKY == null) {
            // The same 3x4 grid of 80x80 tiles as MorningSKY, 240x320 pixels, but from
            // nightSky.png.
            NightSKY = new TiledLayer(3, 4, getNightSky(), 80, 80);

            // Tile 1 on the top row, tile 2 on the second, and tile 3 on the bottom two rows.
            int[][] map = new int[][]{
                {1, 1, 1},
                {2, 2, 2},
                {3, 3, 3},
                {3, 3, 3}
            };

            for (int row = 0; row < 4; row++) {
                for (int col = 0; col < 3; col++) {
                    NightSKY.setCell(col, row, map[row][col]);
                }
            }
        }
        return NightSKY;
    }
    private Image flyGhost;

    /**
     * get flyGhost
     * @return Image
     * @throws java.io.IOException
     */
    public Image getFlyGhost() throws IOException {
        if (flyGhost == null) {
            // The FlyGHOST sequences follow the FlyBAT layout.
            flyGhost = Image.createImage("/Enemy/flyGhost.png");
        }
        return flyGhost;
    }

    //frame definition array for flyGhost
    public int[] FlyGHOSTseq001 = {0, 0, 1, 1};
    /**
     * A single frame, 1.
     */
    public int[] FlyGHOSTseq002 = {1};
    /**
     * A single frame, 2.
     */
    public int[] FlyGHOSTseq003 = {2};
    private Image npcDog;

    /**
     * get npcDog
     * @return Image
     * @throws java.io.IOException
     */
    public Image getNpcDog() throws IOException {
        if (npcDog == null) {
            // /Menu images for characters are each loaded by their own getter.
            npcDog = Image.createImage("/Menu/npcDog.png");
        }
        return npcDog;
    }
    private Image npcOldlady;

    /**
     * get npcOldlady
     * @return Image
     * @throws java.io.IOException
     */
    public Image getNpcOldlady() throws IOException {
        // The resource name has a capital L in npcOldLady. JAR entry names are case-sensitive, so
        // it must match the stored file exactly.
        if (npcOldlady == null) {
            npcOldlady = Image.createImage("/Menu/npcOldLady.png");
        }
        return npcOldlady;
    }
    private Image npcInjured;

    /**
     * get npcInjured
     * @return Image
     * @throws java.io.IOException
     */
    public Image getNpcInjured() throws IOException {
        if (npcInjured == null) {
            // Loaded on first call and reused after that.
            npcInjured = Image.createImage("/Menu/npcInjured.png");
        }
        return npcInjured;
    }
    private Image npcBoy;

    /**
     * get npcBoy
     * @return Image
     * @throws java.io.IOException
     */
    public Image getNpcBoy() throws IOException {
        if (npcBoy == null) {
            // Loaded on first call and reused after that.
            npcBoy = Image.createImage("/Menu/npcBoy.png");
        }
        return npcBoy;
    }
    private Image normalBear;

    /**
     * get normalBear
     * @return Image
     * @throws java.io.IOException
     */
    public Image getNormalBear() throws IOException {
        if (normalBear == null) {
            // NormalBEARseq001 holds frames 0, 1 and 2 for two steps each. seq002 and seq003 hold
            // frames 3 and 4.
            normalBear = Image.createImage("/Enemy/normalBear.png");
        }
        return normalBear;
    }

    //frame definition array for normalBear
    public int[] NormalBEARseq001 = {0, 0, 1, 1, 2, 2};
    /**
     * A single frame, 3.
     */
    public int[] NormalBEARseq002 = {3};
    public int[] NormalBEARseq003 = {4};
    private Image cloud3;

    public Image getCloud3() throws IOException {
        // A third cloud image with its own cache field.
        if (cloud3 == null) {
            cloud3 = Image.createImage("/MapTile/cloud3.png");
        }
        return cloud3;
    }
    private Image normalRock;

    public Image getNormalRock() throws IOException {
        // NormalROCKseq001 holds frames 0 to 3 for two steps each, eight steps in total.
        if (normalRock == null) {
            normalRock = Image.createImage("/Enemy/normalRock.png");
        }
        return normalRock;
    }

    //frame definition array for normalRock
    public int[] NormalROCKseq001 = {0, 0, 1, 1, 2, 2, 3, 3};
    /**
     * A single frame, 4. Frames 0 to 5 are spread across the three NormalROCK sequences.
     */
    public int[] NormalROCKseq002 = {4};
    public int[] NormalROCKseq003 = {5};
    private Image skillRock;

    public Image getSkillRock() throws IOException {
        // SkillROCKseq001 holds frames 0 and 1 for two steps each.
        if (skillRock == null) {
            skillRock = Image.createImage("/Skill/skillRock.png");
        }
        return skillRock;
    }

    //frame definition array for skillRock
    public int[] SkillROCKseq001 = {0, 0, 1, 1};
    private Image bossTauren;

    /**
     * get bossTauren
     * @return Image
     * @throws java.io.IOException
     */
    public Image getBossTauren() throws IOException {
        // Loaded from /Enemy, with no sequences declared.
        if (bossTauren == null) {
            bossTauren = Image.createImage("/Enemy/bossTauren.png");
        }
        return bossTauren;
    }
    private Image skillRock1;

    public Image getSkillRock1() throws IOException {
        // SkillROCK1seq001 plays frames 0 to 2 once each.
        if (skillRock1 == null) {
            skillRock1 = Image.createImage("/Skill/skillRock1.png");
        }
        return skillRock1;
    }

    //frame definition array for skillRock1
    public int[] SkillROCK1seq001 = {0, 1, 2};
    private Image skillRock2;

    public Image getSkillRock2() throws IOException {
        // Has two sequences: frames 0 and 1 once each, then frames 2 and 3 doubled.
        if (skillRock2 == null) {
            skillRock2 = Image.createImage("/Skill/skillRock2.png");
        }
        return skillRock2;
    }

    //frame definition array for skillRock2
    public int[] SkillROCK2seq001 = {0, 1};
    /**
     * Starts at frame 2, so it never overlaps SkillROCK2seq001's frames 0 and 1.
     */
    public int[] SkillROCK2seq002 = {2, 2, 3, 3};
    private Image bossOctopus;

    public Image getBossOctopus() throws IOException {
        // Loaded from /Enemy on first call.
        if (bossOctopus == null) {
            bossOctopus = Image.createImage("/Enemy/bossOctopus.png");
        }
        return bossOctopus;
    }
    private Image skillElectric;

    public Image getSkillElectric() throws IOException {
        // Loaded from /Skill, with no sequence declared.
        if (skillElectric == null) {
            skillElectric = Image.createImage("/Skill/skillElectric.png");
        }
        return skillElectric;
    }
    private Image darkSky;

    public Image getDarkSky() throws IOException {
        // getDarkSKY tiles this image.
        if (darkSky == null) {
            darkSky = Image.createImage("/MapTile/darkSky.png");
        }
        return darkSky;
    }
    private TiledLayer DarkSKY;

    /**
     * get DarkSKY
     * @return TiledLayer
     * @throws java.io.IOException
     */
    public TiledLayer getDarkSKY() throws IOException {
        if (DarkSKY == null) {
            // The same 240x320 grid as the other two sky layers, cut from darkSky.png.
            DarkSKY = new TiledLayer(3, 4, getDarkSky(), 80, 80);

            // The row pattern is tiles 1, 2, 3, 3 from top to bottom, the same as MorningSKY and
            // NightSKY.
            int[][] map = new int[][]{
                {1, 1, 1},
                {2, 2, 2},
                {3, 3, 3},
                {3, 3, 3}
            };

            for (int row = 0; row < 4; row++) {
                for (int col = 0; col < 3; col++) {
                    DarkSKY.setCell(col, row, map[row][col]);
                }
            }
        }
        return DarkSKY;
    }
    private Image bossUltimate;

    /**
     * get bossUltimate
     * @return Image
     * @throws java.io.IOException
     */
    public Image getBossUltimate() throws IOException {
        if (bossUltimate == null) {
            // Loaded from /Enemy, with no sequences declared.
            bossUltimate = Image.createImage("/Enemy/bossUltimate.png");
        }
        return bossUltimate;
    }
    private Image skillDark1;

    public Image getSkillDark1() throws IOException {
        // SkillDARK1seq001 plays frames 0 to 2 once each.
        if (skillDark1 == null) {
            skillDark1 = Image.createImage("/Skill/skillDark1.png");
        }
        return skillDark1;
    }
    /**
     * Declared between the two skillDark getters. Both arrays are set at construction whatever
     * their position.
     */
    public int[] SkillDARK1seq001 = {0, 1, 2};
    /**
     * Holds the same values as SkillDARK1seq001 but is a separate array.
     */
    public int[] SkillDARK2seq001 = {0, 1, 2};
    private Image skillDark2;

    public Image getSkillDark2() throws IOException {
        // Loaded from /Skill independently of skillDark1.
        if (skillDark2 == null) {
            skillDark2 = Image.createImage("/Skill/skillDark2.png");
        }
        return skillDark2;
    }
}
