/*
 * Runs one stage of a side-scrolling game on a MIDP GameCanvas. The constructor takes the player's
 * progress arrays from the midlet, builds the tile map, hero, scenery, enemies or gates for
 * curStage, and prepares looping MIDI music. start launches a thread whose run loop takes at least
 * 75 ms per frame: it advances the hero, draws the world or an active overlay (menu, map, shuriken
 * practice), and watches nextStage to leave the stage. Key callbacks come in on another thread and
 * only set flags on mainSprite or on this canvas, which the loop reads on its next frame. Leaving
 * a stage empties this canvas's state; then a timer task waits 5 seconds, saves progress and shows
 * a fresh canvas for the next stage or the same one. spriteStatus, spriteSkill, spriteItem, quest
 * and nextStage are the midlet's own arrays, shared by reference, so every write here lasts across
 * canvases.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * Implements Runnable so start can hand this canvas to a new Thread. The run loop and the key
 * callbacks read and write the fields below without any locking.
 */
public class NinjaCanvas extends GameCanvas implements Runnable{
    GameDesign gameDesign;
    LayerManager layerManager;
    /**
     * Stage map returned by the MapCreate chosen in initMap; viewCamera clamps the viewport to its
     * right edge.
     */
    TiledLayer tiledLayer;
    /**
     * Snapshot of tiledLayer's cells indexed [row][column], filled once by initTileLayer.
     */
    byte[][] matrixMapTileSet;
    
    /**
     * run keeps looping only while the thread running it is the one stored here, so setting this
     * to null ends the loop at its next check.
     */
    Thread gameThread;
    boolean isPlay;
    /**
     * Minimum frame length in milliseconds; run waits out whatever part of each frame the work did
     * not use.
     */
    private long delay = 75L;
    
    MainSprite mainSprite;
    /**
     * Per-stage object lists that drawScreen walks each frame. clean empties them, and the exit
     * task or Quit then sets them to null.
     */
    Vector enemyVector = new Vector<>();
    Vector foregroundVector = new Vector<>();
    Vector backgroundVector = new Vector<>();    
    Vector itemVector = new Vector<>();
    Vector hitDrawVector = new Vector<>();
    /**
     * The same Vector as ninjaMidlet.questVector, so quests carry over from one stage canvas to
     * the next.
     */
    Vector questVector;
    
    NinjaMidlet ninjaMidlet;
    /**
     * While isMenu is true, keys go to keyMenu, run skips mainAction and drawScreen draws the
     * menu; indexMenu is the highlighted entry, 0 to 6.
     */
    boolean isMenu;
    int indexMenu;
    /**
     * Stage shown by this canvas; the constructor turns 21 into 0.
     */
    int curStage;
    /**
     * Flipped by two key codes on press and flipped again on release, so each press and release
     * pair leaves it as it was.
     */
    boolean jump;
    /**
     * Frames since the last forced garbage collection; run resets it when it reaches maxTimeGc.
     */
    int timeGC;
    TimerTask timerTask;
    Timer timer;
    /**
     * Hit and mana points saved from mainSprite just before clean, so the canvas built for the
     * next stage can start with them.
     */
    int hitPoint,manaPoint;
    /**
     * Set by clean. Once true, key events are ignored, run stops updating the game, and drawScreen
     * only draws the loading or injury screen.
     */
    boolean cleaning;
    /**
     * Loading counter; drawScreen shows it divided by 50 as a percentage.
     */
    int timeLoading;
    
    private int maxTimeGc;
    
    MessageForm menuForm;
    int spriteStatus[];
    byte spriteSkill[],spriteItem[];
    byte[] quest;
    int stage,shurikenLv;
    /**
     * nextStage[0] is the step added to curStage when leaving; a positive nextStage[1] starts the
     * injury countdown that reloads curStage; nextStage[2] == 1 makes boss stages place gates
     * instead of a boss.
     */
    int[] nextStage;
    /**
     * skillICon shows the selected skill; statusBox is the bottom panel used only on screens at
     * least 240 wide.
     */
    Sprite skillICon,statusBox;
    Player music;
    /**
     * Frame counter for the traps dropped in stages 5 and 6.
     */
    int timeTrap;
    ShurikenBoard shurikenBoard;
    /**
     * isShurikenPractice and isMap switch both the run loop and key handling to those boards.
     */
    boolean isShurikenPractice;
    Map map;
    boolean isMap;
	boolean isItem;
	/**
	 * Height of the band kept below the play area: 64 on screens at least 240 wide, 0 otherwise.
	 * Menus and boxes are centred in the height above it.
	 */
	int differDis = 0;
    /**
     * isHelp is the menu's own help page, separate from mainSprite.isHelp. warning shows a modal
     * box at stage start when spriteStatus[2] is below 300.
     */
    private boolean isHelp,warning;
    /**
     * Frames counted since nextStage[1] turned positive; it drives the injury box and then the
     * reload.
     */
    int deadTime;
    
    /**
     * Throws IOException from loading the map and images. hitPoint and manaPoint replace the
     * values MainSprite starts with, so points carry across stages.
     */
    public NinjaCanvas(NinjaMidlet ninjaMidlet,int curStage,int hitPoint,int manaPoint) throws IOException {
        super(false);
        setFullScreenMode(true);
        this.ninjaMidlet = ninjaMidlet;
        // These take the midlet's arrays and Vector themselves, not copies, so every change made
        // here is seen by the midlet and by later canvases.
        spriteStatus = ninjaMidlet.spriteStatus;
        spriteSkill = ninjaMidlet.spriteSkill;
        spriteItem = ninjaMidlet.spriteItem;
        quest = ninjaMidlet.quest;
        stage = ninjaMidlet.stage;
        shurikenLv = ninjaMidlet.shurikenLv;
        questVector = ninjaMidlet.questVector;
        nextStage = ninjaMidlet.nextStage;
        
        this.curStage = curStage;
        // stage keeps the highest stage reached; entering a later one raises it both here and on
        // the midlet.
        if(curStage > stage) {
            stage = curStage;
            ninjaMidlet.stage = curStage;
        }
        
        // Stage 21 maps back to the village (0) and clears nextStage[2]. This runs after the
        // update above, so stage can still be set to 21.
        if(this.curStage == 21) {
        	this.curStage = 0;
        	nextStage[2] = 0;
        }
        
        gameDesign = new GameDesign();
        layerManager = new LayerManager();
        
        // Icon frames are 30 by 30; the frame index is the selected skill held in spriteSkill[0].
        skillICon = new Sprite(gameDesign.getSkill(), 30, 30);
        skillICon.setFrameSequence(gameDesign.SKILLseq001);
        skillICon.setFrame(spriteSkill[0]);
        // Wide screens get the 240 by 40 panel centred 64 pixels up from the bottom, with the icon
        // inside it. For example, width 240 puts the panel at x 0, y height−64 and the icon at
        // (160, height−56). Narrower screens draw plain bars in statusBox and put the icon at
        // (80,7).
        if(getWidth() >= 240) {
        	differDis = 64;
        	statusBox = new Sprite(gameDesign.getStatus(),240,40);
            statusBox.setPosition(getWidth()/2 - statusBox.getWidth()/2,getHeight() - differDis);
            skillICon.setPosition(statusBox.getX() + 160,statusBox.getY() + 8);
        } else {
        	skillICon.setPosition(80,7);
        }
        // initMap creates mainSprite, so it must run before anything below that uses it.
        initMap();
        // With no quest held and quest[1] equal to 1, a Quest is rebuilt from quest[0] + 1 and
        // added through mainSprite.questVector.
        if(questVector.size() == 0 && quest[1] == 1) {
            mainSprite.questVector.addElement(new Quest(mainSprite,0,0,quest[0] + 1));
        }
        // After an injury the caller passes spriteStatus[3] and [4]; after a normal move it passes
        // the points saved from the previous hero.
        mainSprite.hitPoint = hitPoint;
        mainSprite.manaPoint = manaPoint;
        timer = new Timer();
        Runtime.getRuntime().gc();
        // Screens taller than 240 force a gc every 200 frames, others every 100; at the minimum 75
        // ms per frame that is 15 s or 7.5 s.
        if(getHeight() > 240) {
            maxTimeGc = 200;
        } else {
            maxTimeGc = 100;
        }
        // Clears both exit requests so the new run loop does not leave again straight away;
        // nextStage[2] is left unchanged.
        nextStage[0] = 0;
        nextStage[1] = 0;
        // A MediaException is only printed. music then stays null if no player was made, and run
        // skips its per-frame sound toggle when music is null.
        try {
            initMusic();
        } catch (MediaException e) {
            e.printStackTrace();
        }
        // These boards take mainSprite, so they have to be built after initMap.
        menuForm = new MessageForm(mainSprite);
        shurikenBoard = new ShurikenBoard(mainSprite);
        map = new Map(mainSprite);
        // spriteStatus[2] is the amount the menu's item page shows as gold; below 300, keyPressed
        // and drawScreen treat the warning as modal until code 225 is pressed.
        if(spriteStatus[2] < 300) {
        	warning = true;
        }
    }

    /**
     * Copies every cell into matrixMapTileSet. The byte cast keeps only the low 8 bits, so a tile
     * index above 127 is stored as a negative number.
     */
    private void initTileLayer(MapCreate mapCreate) throws IOException {
        tiledLayer = mapCreate.getMap();
        int tiledLayerWidth = tiledLayer.getColumns();
        int tiledLayerHeight = tiledLayer.getRows();
        matrixMapTileSet = new byte[tiledLayerHeight][tiledLayerWidth];
        for (int i = 0; i < tiledLayerHeight; i++) {
            for (int j = 0; j < tiledLayerWidth; j++) {
                // getCell takes the column first, while the matrix is indexed by row first.
                matrixMapTileSet[i][j] = (byte) tiledLayer.getCell(j, i);
            }
        }
    }
    
    /**
     * Each case loads one stage's map, places the hero and adds scenery, a boss or gates. preStage
     * is copied from nextStage[0] when the previous stage ended. When it is zero or more the hero
     * starts at the first coordinate pair; when it is negative, after stepping back, he starts at
     * the second pair and viewCamera scrolls to him. Stages with no case leave tiledLayer and
     * mainSprite unset.
     */
    private void initMap() throws IOException {
        MapCreate mapCreate;
        StageScene stageScene;
        switch (curStage) {
            case 0:
                mapCreate = new Village();
                initTileLayer(mapCreate);
                // Village entry points: (288,128) when arriving forward, (832,128) when coming
                // back.
                if(ninjaMidlet.preStage >= 0) {
                    mainSprite = new MainSprite(this,288,128);
                    viewCamera();
                } else {
                    mainSprite = new MainSprite(this,832,128);
                    viewCamera();
                }
                stageScene = new VillageScene(mainSprite);
                break;
            case 1:
                mapCreate = new Stage1_1();
                initTileLayer(mapCreate);
                if(ninjaMidlet.preStage >= 0) {
                    mainSprite = new MainSprite(this,96,160);
                }  else {
                    mainSprite = new MainSprite(this,2144,160);
                    viewCamera();
                }
                stageScene = new StageScene1_1(mainSprite);
                break;
            case 2:
                mapCreate = new Stage1_2();
                initTileLayer(mapCreate);
                if(ninjaMidlet.preStage >= 0) {
                    mainSprite = new MainSprite(this,96,160);
                } else {
                    mainSprite = new MainSprite(this,2112,160);
                    viewCamera();
                }
                stageScene = new StageScene1_2(mainSprite);
                break;
            case 3:
                mapCreate = new Stage1_3();
                initTileLayer(mapCreate);
                if(ninjaMidlet.preStage >= 0) {
                    mainSprite = new MainSprite(this,96,192);
                } else {
                    mainSprite = new MainSprite(this,2432,192);
                    viewCamera();
                }
                stageScene = new StageScene1_3(mainSprite);
                break;
            case 4:
                mapCreate = new Stage1_4();
                initTileLayer(mapCreate);
                if(ninjaMidlet.preStage >= 0) {
                    mainSprite = new MainSprite(this,96,224);
                } else {
                    mainSprite = new MainSprite(this,2112,224);
                    viewCamera();
                }
                stageScene = new StageScene1_4(mainSprite);
                break;
            case 5:
                mapCreate = new Stage1_5();
                initTileLayer(mapCreate);
                if(ninjaMidlet.preStage >= 0) {
                    mainSprite = new MainSprite(this,192,160);
                } else {
                    mainSprite = new MainSprite(this,2112,224);
                    viewCamera();
                }
                stageScene = new StageScene1_5(mainSprite);
                break;
            case 6:
                mapCreate = new Stage1_6();
                initTileLayer(mapCreate);
                if(ninjaMidlet.preStage >= 0) {
                    mainSprite = new MainSprite(this,96,0);
                } else {
                    mainSprite = new MainSprite(this,2112,96);
                    viewCamera();
                }
                stageScene = new StageScene1_6(mainSprite);
                break;
            case 7:
                mapCreate = new Stage1_7();
                initTileLayer(mapCreate);
                if(ninjaMidlet.preStage >= 0) {
                    mainSprite = new MainSprite(this,160,192);
                } else {
                    mainSprite = new MainSprite(this,160,192);
                    viewCamera();
                }
                // Scenery and the boss below are placed in units of the hero's cell size.
                int width = mainSprite.cellWidth;
                int height = mainSprite.cellHeight;
                backgroundVector.addElement(new SceneCreate(mainSprite,gameDesign.getTreeGhost(),null,width,3*height,0,2,0));
                backgroundVector.addElement(new SceneCreate(mainSprite,gameDesign.getTreeGhost(),null,9*width,3*height,0,2,0));
                backgroundVector.addElement(new SceneCreate(mainSprite,gameDesign.getTreeGhost(),null,5*width,6*height,0,2,0));
                // The boss appears when mainSprite.stage is below 7, or is 7 and nextStage[2] is
                // not 1. Otherwise the two gates are placed instead. For example, stage 9 gives
                // gates, and stage 7 with nextStage[2] set to 1 also gives gates.
                if(mainSprite.stage <= 7 && (mainSprite.stage == 7 && nextStage[2] == 1)==false) {
                    enemyVector.addElement(new BossTree(mainSprite,1*width*2- 8,2*height + 20));
                } else {
                    itemVector.addElement(new Gate(mainSprite,1*width,6*height,2));
                    itemVector.addElement(new Gate(mainSprite,9*width,6*height,1));
                }
                break;
            case 8:
                mapCreate = new Stage1_8();
                initTileLayer(mapCreate);
                if(ninjaMidlet.preStage >= 0) {
                    mainSprite = new MainSprite(this,96,192);
                } else {
                    mainSprite = new MainSprite(this,2016,192);
                    viewCamera();
                }
                // Reaching stage 8 as the furthest stage with nextStage[2] set to 1 clears that
                // flag; stages 11, 15 and 18 do the same below.
                if(stage==8 && nextStage[2]==1) {
                	nextStage[2] = 0;
                }
                stageScene = new StageScene1_8(mainSprite);
                break;
            case 9:
                mapCreate = new Stage1_9();
                initTileLayer(mapCreate);
                if(ninjaMidlet.preStage >= 0) {
                    mainSprite = new MainSprite(this,64,96);
                } else {
                    mainSprite = new MainSprite(this,2144,64);
                    viewCamera();
                }
                stageScene = new StageScene1_9(mainSprite);
                break;
            case 10:
                 mapCreate = new Stage1_10();
                initTileLayer(mapCreate);
                if(ninjaMidlet.preStage >= 0) {
                    mainSprite = new MainSprite(this,64,0);
                } else {
                    mainSprite = new MainSprite(this,192,64);
                    viewCamera();
                }
                // The sky image is anchored at the top of the bottom band, getHeight() −
                // differDis.
                backgroundVector.addElement(new SceneCreate(mainSprite,null,gameDesign.getMorningSKY(),0,getHeight()-differDis,0,0,0));
                backgroundVector.addElement(new SceneCreate(mainSprite,gameDesign.getCloud1(),null,10,40,0,-1,0));
                backgroundVector.addElement(new SceneCreate(mainSprite,gameDesign.getCloud1(),null,140,120,0,-1,0));
                // The mountain's position subtracts the current viewport, so it starts lined up
                // with wherever the camera already is.
                foregroundVector.addElement(new SceneCreate(mainSprite,gameDesign.getMoutain1(),null,64 - mainSprite.viewPortX,getHeight()-differDis-mainSprite.viewPortY,0,2,0));
                // Water tiles are 32 px wide, laid from x 0 across mainSprite.screenWidth. A width of
                // 240 gives 8 tiles, at 0 through 224.
                for(int dx = 0,dy = 96;dx < mainSprite.screenWidth;dx += 32) {
                    foregroundVector.addElement(new SceneCreate(mainSprite,null,gameDesign.getWaterFLOW(),dx,dy,1,1,3));
                }
                // Same boss-or-gates rule as stage 7, tested against 10.
                if(mainSprite.stage <= 10 && (mainSprite.stage == 10 && nextStage[2] == 1)==false) {
                    enemyVector.addElement(new BossOctopus(mainSprite,256,88));
                } else {
                    itemVector.addElement(new Gate(mainSprite,0,0,2));
                    itemVector.addElement(new Gate(mainSprite,256,96,1));
                }
                break;
            case 11:
                mapCreate = new Stage1_11();
                initTileLayer(mapCreate);
                if(ninjaMidlet.preStage >= 0) {
                    mainSprite = new MainSprite(this,128,32);
                } else {
                    mainSprite = new MainSprite(this,256,2176);
                    viewCamera();
                }
                if(stage==11 && nextStage[2]==1) {
                	nextStage[2] = 0;
                }
                stageScene = new StageScene1_11(mainSprite);
                break;
            case 12:
                mapCreate = new Stage1_12();
                initTileLayer(mapCreate);
                if(ninjaMidlet.preStage >= 0) {
                    mainSprite = new MainSprite(this,96,0);
                } else {
                    mainSprite = new MainSprite(this,2112,384);
                    viewCamera();
                }
                stageScene = new StageScene1_12(mainSprite);
                break;
            case 13:
                mapCreate = new Stage1_13();
                initTileLayer(mapCreate);
                if(ninjaMidlet.preStage >= 0) {
                    mainSprite = new MainSprite(this,64,224);
                } else {
                    mainSprite = new MainSprite(this,2144,224);
                    viewCamera();
                }
                stageScene = new StageScene1_13(mainSprite);
                break;
            case 14:
                mapCreate = new Stage1_14();
                initTileLayer(mapCreate);
                if(ninjaMidlet.preStage >= 0) {
                    mainSprite = new MainSprite(this,224,224);
                } else {
                    mainSprite = new MainSprite(this,224,224);
                    viewCamera();
                }
                // Fire tiles are laid like the water in stage 10: 32 pixels apart across the
                // screen width, here at y 288.
                for(int dx = 0,dy = 288;dx < mainSprite.screenWidth;dx += 32) {
                    foregroundVector.addElement(new SceneCreate(mainSprite,null,gameDesign.getFireFLOW(),dx,dy,1,1,3));
                }
                // Same boss-or-gates rule, tested against 14.
                if(mainSprite.stage <= 14 && (mainSprite.stage == 14 && nextStage[2] == 1)==false) {
                    enemyVector.addElement(new BossTauren(mainSprite,448,229));
                } else {
                    itemVector.addElement(new Gate(mainSprite,160,224,2));
                    itemVector.addElement(new Gate(mainSprite,384,224,1));
                }
                break;
            case 15:
                mapCreate = new Stage1_15();
                initTileLayer(mapCreate);
                if(ninjaMidlet.preStage >= 0) {
                    mainSprite = new MainSprite(this,96,1984);
                } else {
                    mainSprite = new MainSprite(this,224,0);
                    viewCamera();
                }
                if(stage==15 && nextStage[2]==1) {
                	nextStage[2] = 0;
                }
                stageScene = new StageScene1_15(mainSprite);
                break;
            case 16:
                mapCreate = new Stage1_16();
                initTileLayer(mapCreate);
                if(ninjaMidlet.preStage >= 0) {
                    mainSprite = new MainSprite(this,96,1600);
                } else {
                    mainSprite = new MainSprite(this,224,0);
                    viewCamera();
                }
                stageScene = new StageScene1_16(mainSprite);
                break;
            case 17:
                mapCreate = new Stage1_17();
                initTileLayer(mapCreate);
                if(ninjaMidlet.preStage >= 0) {
                    mainSprite = new MainSprite(this,64,224);
                } else {
                    mainSprite = new MainSprite(this,64,224);
                    viewCamera();
                }
                backgroundVector.addElement(new SceneCreate(mainSprite,null,gameDesign.getMorningSKY(),0,getHeight() - differDis,0,0,0));
                backgroundVector.addElement(new SceneCreate(mainSprite,gameDesign.getCloud1(),null,10,40,0,-1,0));
                backgroundVector.addElement(new SceneCreate(mainSprite,gameDesign.getCloud1(),null,20,90,0,-1,0));
                backgroundVector.addElement(new SceneCreate(mainSprite,gameDesign.getCloud1(),null,80,40,0,-1,0));
                backgroundVector.addElement(new SceneCreate(mainSprite,gameDesign.getCloud1(),null,140,120,0,-1,0));
                // Five waterfall pieces placed at fixed map positions, three in a row at y 288,
                // one at 256 on that row, and one below at y 320.
                foregroundVector.addElement(new SceneCreate(mainSprite,null,gameDesign.getWaterFALL(),64,288,1,2,3));
                foregroundVector.addElement(new SceneCreate(mainSprite,null,gameDesign.getWaterFALL(),96,288,1,2,3));
                foregroundVector.addElement(new SceneCreate(mainSprite,null,gameDesign.getWaterFALL(),160,288,1,2,3));
                foregroundVector.addElement(new SceneCreate(mainSprite,null,gameDesign.getWaterFALL(),256,288,1,2,3));
                foregroundVector.addElement(new SceneCreate(mainSprite,null,gameDesign.getWaterFALL(),160,320,1,2,3));
                // Same boss-or-gates rule, tested against 17.
                if(mainSprite.stage <= 17 && (mainSprite.stage == 17 && nextStage[2] == 1)==false) {
                    enemyVector.addElement(new BossGiant(mainSprite,288,229));
                } else {
                    itemVector.addElement(new Gate(mainSprite,0,224,2));
                    itemVector.addElement(new Gate(mainSprite,320,224,1));
                }
                break;

            case 18:
                mapCreate = new Stage1_18();
                initTileLayer(mapCreate);
                if(ninjaMidlet.preStage >= 0) {
                    mainSprite = new MainSprite(this,64,128);
                } else {
                    mainSprite = new MainSprite(this,1568,224);
                    viewCamera();
                }
                if(stage==18 && nextStage[2]==1) {
                	nextStage[2] = 0;
                }
                stageScene = new StageScene1_18(mainSprite);
                break;
                                 
            case 19:
                mapCreate = new Stage1_19();
                initTileLayer(mapCreate);
                if(ninjaMidlet.preStage >= 0) {
                    mainSprite = new MainSprite(this,160,848);
                } else {
                    mainSprite = new MainSprite(this,160,16);
                    viewCamera();
                }
                stageScene = new StageScene1_19(mainSprite);
                break;
            case 20:
                mapCreate = new Stage1_20();
                initTileLayer(mapCreate);
                // Stage 20 has one spawn point whatever preStage is, and viewCamera is not called.
                mainSprite = new MainSprite(this,96,192);
                // The first test reads this canvas's stage, the highest stage reached, instead of
                // mainSprite.stage: the boss is added unless stage is above 20 or mainSprite.stage
                // is 20 with nextStage[2] set to 1.
                if(stage <= 20 && (mainSprite.stage == 20 && nextStage[2] == 1)==false) {
                    enemyVector.addElement(new BossUltimate(mainSprite,160,128));
                } else {
                    itemVector.addElement(new Gate(mainSprite,320,192,1));
                    itemVector.addElement(new Gate(mainSprite,0,192,2));
                }
                break;
        }
    }
    
    /**
     * isPlay is set before the thread starts, so both the first frame and the first key event see
     * the game as running.
     */
    public void start() {
        isPlay = true;
        this.gameThread = new Thread(this);
        this.gameThread.start();
    }
    
    public void run() {
        // One Graphics on the GameCanvas off-screen buffer is used for every frame; each
        // flushGraphics call copies it to the display.
        Graphics g = getGraphics();
        long startTime,timeTake;
        Thread currentThread = Thread.currentThread();
        // Works as an if: the break ends it after one pass, so the music is started at most once
        // here when sound is on.
        while (ninjaMidlet.sound) {
            try {
                music.start();
            } catch (MediaException ex) {
                ex.printStackTrace();
            }
            break;
        }
        // Ends once gameThread no longer refers to this thread, which the exit task and Quit bring
        // about by setting it to null.
        while (currentThread == this.gameThread) {
            startTime = System.currentTimeMillis();
            // While hidden or paused the frame does no work, including no gc count, but the pacing
            // below still runs.
            if (this.isShown() && this.isPlay) {
                if (!cleaning) {
                	if(music != null) {
	                	if(ninjaMidlet.sound) {
	                		// The player is restarted only when it is not
	                		// already running and stopped only when it is, so the menu sound
	                		// toggle takes effect on the next frame.
	                		if(this.music.getState()!=Player.STARTED) {
	                            try {
	                                this.music.start();
	                            } catch (MediaException ex) {
	                                ex.printStackTrace();
	                            }
	                        }
	                	} else {
	                		if(this.music.getState()==Player.STARTED) {
	                            try {
	                				this.music.stop();
	                			} catch (MediaException e1) {
	                				e1.printStackTrace();
	                			}
	                        }
	                	}
                	}
//                    Menu
                    if(isShurikenPractice) {
                    	shurikenBoard.action(g, mainSprite);
                        flushGraphics();
                    } else
                    if(isMap) {
                    	map.action(g, mainSprite);
                    	// When map.action sets nextStage[0], the map closes and the exit branch
                    	// below loads the chosen stage on this same frame.
                    	if(nextStage[0] != 0) {
                            isMap = false;
                        }
                        flushGraphics();
                    } else
                    if(!isMenu) {
//                    	 Main
                        try {
                            mainSprite.mainAction();
                            // In stages 5 and 6 a Trap is added every 50 frames, at least 3.75 s
                            // apart, at the hero's reference x and one screen height above the top
                            // of his sprite.
                            if(curStage==5||curStage==6) {
//                            	 Add trap
                                timeTrap++;
                                if(timeTrap == 50) {
                                	timeTrap = 0;
                                    itemVector.addElement(new Trap(mainSprite,mainSprite.sprite.getRefPixelX(),
                                    		mainSprite.sprite.getY() - getHeight(),1));
                                }
                            }
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                
//                Draw
                if(!isShurikenPractice && !isMap) {
                    try {
                        drawScreen(g);
                    } catch (Exception e){}
                }
                
//                 Next Stage
                    try {
                        // An injury exit is checked before a stage move. This branch still runs
                        // after clean, because it is outside the !cleaning test.
                        if(nextStage[1] > 0) {
                        	deadTime++;
                        	// drawScreen shows the injury box from frame 11 on; at frame 30, at
                        	// least 2.25 s in, the stage is cleaned and the reload is scheduled.
                        	if(deadTime >= 30) {
	                            clean();
	                            // Runs on the Timer's thread. It closes the music, drops the
	                            // lists, ends the loop, cancels this canvas's timer, saves
	                            // progress, then rebuilds curStage with full points taken from
	                            // spriteStatus[3] and [4].
	                            timerTask = new TimerTask(){
	                                public void run() {
	                                	try {
	                                        music.close();
	                                		enemyVector = null;
	                                        foregroundVector = null;
	                                        backgroundVector = null;
	                                        itemVector = null;
	                                        hitDrawVector = null;  
	                                        menuForm = null;
	                                        gameThread = null;
	                                        isPlay = false;
	                                        // Cancelling the timer is final for this canvas; the
	                                        // new canvas creates its own Timer in its constructor.
	                                        timer.cancel();
	                                        cancel();
	                                        Runtime.getRuntime().gc();
	                                        try {
	                                            ninjaMidlet.score.saveStage(spriteStatus,spriteSkill,spriteItem,quest,stage,shurikenLv);
	                                        } catch (Exception ex) {
	                                            ex.printStackTrace();
	                                        }
	                                        NinjaCanvas nextCanvas = new NinjaCanvas(ninjaMidlet,
	                                        		curStage, spriteStatus[3], spriteStatus[4]);
	                                        nextStage[1] = 0;
	                                        nextCanvas.start();
	                                        ninjaMidlet.display.setCurrent(nextCanvas);
	                                    } catch (IOException ex) {
	                                        ex.printStackTrace();
	                                    }
	                                }

	                            };
	                            // The 5000 ms delay leaves the loading or injury screen up before
	                            // the canvases are swapped.
	                            timer.schedule(timerTask,5000);
                        	}
                        } else
                        if(nextStage[0] != 0) {
                            // The step is recorded so the next canvas's initMap can tell a
                            // backward move (negative) from a forward one.
                            ninjaMidlet.preStage = nextStage[0];
                            // Points are read here because clean, called next, sets mainSprite to
                            // null.
                            if(mainSprite!=null) {
                            	hitPoint = mainSprite.hitPoint;
                            	manaPoint = mainSprite.manaPoint;
                            }
                            clean();
                            timerTask = new TimerTask(){
                                public void run() {
                                    try {
                                        music.close();
                                		enemyVector = null;
                                        foregroundVector = null;
                                        backgroundVector = null;
                                        itemVector = null;
                                        hitDrawVector = null;  
                                        menuForm = null;
                                        gameThread = null;
                                        isPlay = false;
                                        timer.cancel();
                                        cancel();
                                        Runtime.getRuntime().gc();
                                        try {
                                            ninjaMidlet.score.saveStage(spriteStatus,spriteSkill,spriteItem,quest,stage,shurikenLv);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                        NinjaCanvas nextCanvas = null;
                                        // Example: curStage 3 with nextStage[0] equal to −1 loads
                                        // stage 2 with preStage −1, so the hero starts at
                                        // (2112,160).
                                        nextCanvas = new NinjaCanvas(ninjaMidlet,curStage + nextStage[0], hitPoint, manaPoint);
                                        nextCanvas.start();
                                        ninjaMidlet.display.setCurrent(nextCanvas);
                                    } catch (IOException ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            };
                            timer.schedule(timerTask,5000);
                        }
                    } catch (Exception e) {}
                
                // The counter only advances on frames where the game is shown and playing.
                timeGC++;
                if(timeGC >= maxTimeGc) {
                    timeGC = 0;
                    Runtime.getRuntime().gc();
                }
            }
            
            // Example: a frame that took 30 ms waits the remaining 45 ms; a frame of 75 ms or more
            // only yields.
            timeTake = System.currentTimeMillis() - startTime;
            if(timeTake < delay) {
                // wait needs this object's monitor, so it is taken just around the call.
                synchronized(this){
                    try {
                        wait(delay - timeTake);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                Thread.yield();
            }
        }
    }
    
    /**
     * Two code pairs move the highlight with wraparound: going up from 0 gives 6, going down from
     * 6 gives 0.
     */
    private void keyMenu(int gameAction) {
        switch(gameAction) {
	        case 202:
	        case 221:
	            if(indexMenu > 0) {
	                indexMenu--;
	            } else  {
	                indexMenu = 6;
	            }
	            break;
	        case 208:
	        case 222:
	            if(indexMenu < 6) {
	                indexMenu++;
	            } else {
	                indexMenu = 0;
	            }
	            break;
	        // Toggles the menu; keyGame uses the same code to open it.
	        case -201:
	            isMenu = !isMenu;
	            break;
	        // Codes 205 and 225 act on the highlighted entry. Most entries only set a flag that
	        // keyPressed, run or drawMenu reads later.
	        case 205:
	        case 225:
	            if(indexMenu==0) {
	            	isItem = true;
	            } else if(indexMenu==1) {
	            	isMap = true;
	            } else if(indexMenu==2) {
	            	isShurikenPractice = true;
	            } else if(indexMenu==3) {
//	                 Buy Gold
	            	ninjaMidlet.ninjaCanvas = this;
	            	ninjaMidlet.buyGold();
	            } else if(indexMenu==4) {
	            	isHelp = true;
	            } else if(indexMenu==5) {
	            	// run compares the player state with this flag on each frame, so the music
	            	// stops or starts on the next one.
	            	ninjaMidlet.sound = !ninjaMidlet.sound;
	            } else if(indexMenu==6) {
//	            	 Quit
	                clean();
	                music.close();
	                // Quit ends this canvas for good (Continue builds a new one), so its timer ends too.
	                timer.cancel();
	                
	                backgroundVector = null;
	                enemyVector = null;
	                foregroundVector = null;
	                itemVector = null;
	                
	                gameThread = null;
	                isPlay = false;
	                menuForm = null;
	                try {
	                    ninjaMidlet.score.saveStage(spriteStatus,spriteSkill,spriteItem,quest,stage,shurikenLv);
	                } catch (Exception ex) {
	                    ex.printStackTrace();
	                }
	                try {
	                    Thread.sleep(1000);
	                } catch (InterruptedException ex) {
	                    ex.printStackTrace();
	                }
	                // Quitting replaces this canvas with a new one built from the midlet.
	                SunnetCanvas sunnetCanvas = new SunnetCanvas(ninjaMidlet);
	                ninjaMidlet.display.setCurrent(sunnetCanvas);
	            }
	            break;
        }
    }
    
    /**
     * Presses only set flags on mainSprite, which mainAction reads on the next frame. Move, jump
     * and fight presses also reset mainSprite.timeRestore to 0; the down press does not.
     */
    private void keyGame(int gameAction) {
        switch(gameAction) {
	        case 204:
	        case 223:
	            mainSprite.timeRestore = 0;
	            mainSprite.leftPress = true;
	            break;
	        case 206:
	        case 224:
	            mainSprite.timeRestore = 0;
	            mainSprite.rightPress = true;
	            break;
	        case 202:
	        case 221:
	            mainSprite.timeRestore = 0;
	            mainSprite.upPress = true;
	            break;
	        // These two codes press up together with one direction each: 203 with right and 201
	        // with left.
	        case 203:
	            jump = !jump;
	            mainSprite.timeRestore = 0;
	            mainSprite.upPress = true;
	            mainSprite.rightPress = true;
	            break;
	        case 201:
	            jump = !jump;
	            mainSprite.timeRestore = 0;
	            mainSprite.upPress = true;
	            mainSprite.leftPress = true;
	            break;            
	        case 208:
	        case 222:
	            mainSprite.downPress = true;
	            break;
	        case 205:
	        case 225:
	            mainSprite.timeRestore = 0;
	            mainSprite.fightPress = true;
	            break;
	        // Uses one of spriteItem[1] only when mana is below its maximum, adding 10% of the
	        // maximum and capping it. Example: maximum 200 and mana 190 gives 190 + 20 = 210,
	        // capped to 200.
	        case 209:
	            if(spriteItem[1] > 0 && mainSprite.manaPoint < spriteStatus[4]) {
	                spriteItem[1]--;
	                mainSprite.manaPoint += (spriteStatus[4]*10)/100;
	                if(mainSprite.manaPoint > spriteStatus[4]) {
	                    mainSprite.manaPoint = spriteStatus[4];
	                }
	            }
	            break;
	        case 200:
	            mainSprite.key0Press = true;
	            break;              
	        // Uses one of spriteItem[0] only when hit points are below the maximum, adding 20% and
	        // capping. Example: maximum 150 and hit points 140 give 140 + 30 = 170, capped to 150.
	        case 207:
	            if(spriteItem[0] > 0 && mainSprite.hitPoint < spriteStatus[3]) {
	                spriteItem[0]--;
	                mainSprite.hitPoint += (spriteStatus[3]*20)/100;
	                if(mainSprite.hitPoint > spriteStatus[3]) {
	                    mainSprite.hitPoint = spriteStatus[3];
	                }
	            }
	            break;
	        case -201:
	        	isMenu = !isMenu;
	            break;
	        case -202:
	        	mainSprite.softRightPress = true;
	            break;
	        // Steps the selected skill through 0 to 5 with wraparound, skipping any skill whose
	        // entry spriteSkill[index + 1] is negative. Example: from 5 the index wraps to 0, and
	        // it moves on again if spriteSkill[1] is negative.
	        case 211:
	            do {
	                spriteSkill[0]++; 
	                if(spriteSkill[0] > 5) {
	                    spriteSkill[0] = 0;
	                }
	            } while(spriteSkill[spriteSkill[0] + 1] < 0);
	            // The icon frame follows the selection so that statusBox shows the new skill.
	            if(skillICon!=null) {
	                skillICon.setFrame(spriteSkill[0]);
	            }
	            break;
	        case 212:
	            do {
	                spriteSkill[0]--;
	                if(spriteSkill[0] < 0) {
	                    spriteSkill[0] = 5;
	                }
	            } while(spriteSkill[spriteSkill[0] + 1] < 0);
	            if(skillICon!=null) {
	                skillICon.setFrame(spriteSkill[0]);
	            }
	            break;
        }
    }
    
    /**
     * Practice mode passes on only soft-right, fight and exit; the shuriken board reads the flags
     * from mainSprite.
     */
    private void keyShuriken(int gameAction) {
        switch(gameAction) {
	        case -202:
	        	mainSprite.softRightPress = true;
                break;
	        case 225:
	        case 205:
	            mainSprite.fightPress = true;
	            break;
	        case -201:
	            // Leaving practice writes the level reached to this canvas, which saveStage
	            // stores, and to the midlet, which the next canvas reads.
	            isShurikenPractice = false;
	            shurikenLv = ninjaMidlet.shurikenLv = mainSprite.shurikenLv;
	            break;
        }
    }
    
    /**
     * Map mode sets only the direction and soft-right flags that map.action reads; -201 closes the
     * map without changing stage.
     */
    private void keyMap(int gameAction) {
        switch(gameAction) {
	        case -202:
	        	mainSprite.softRightPress = true;
	            break;
	        case 204:
	        case 223:
	            mainSprite.leftPress = true;
	            break;
	        case 206:
	        case 224:
	            mainSprite.rightPress = true;
	            break;
	        case 202:
	        case 221:
	            mainSprite.upPress = true;
	            break;
	        case 208:
	        case 222:
	            mainSprite.downPress = true;
	            break;
	        case -201:
	            isMap = false;
	            break;
        }
    }
    
    /**
     * Each check returns early, so its order sets priority: the start warning, then the level-up
     * box, then help or talk pages, and only after those the overlays and modes.
     */
    protected void keyPressed(int keyCode) {
        if(isPlay == false) {
            return;
        }
        if(cleaning) {
            return;
        }
        // KeyCodeAdapter turns device key codes into the game codes that every switch in this
        // class tests.
        int gameAction = KeyCodeAdapter.getInstance().adoptKeyCode(keyCode);
        if(warning) {
        	// Only 225 closes the warning; any other key is swallowed.
        	if(gameAction == 225) {
        		warning = false;
        	}
        	return;
        }
        if(mainSprite.levUp) {
        	if(gameAction == 225) {
        		mainSprite.levUp = false;
        	}
        	return;
        }
//        Help
        if(mainSprite.isHelp || mainSprite.isTalk) {
            if(gameAction== 225) {
            	if(mainSprite.curHelp < mainSprite.helpStr.length-1) {
            		mainSprite.curHelp++;
            	} else {
            		mainSprite.isHelp = false;
            		mainSprite.isTalk = false;
            	}
            }
            return;
        }
        // The menu's help and item pages accept only -201, which closes whichever is open, help
        // first.
        if(!isHelp && !isItem) {
//            Menu
            if(isShurikenPractice) {
                keyShuriken(gameAction);
            } else
            if(isMap) {
                keyMap(gameAction);
            } else
            if(isMenu) {
                keyMenu(gameAction);
            } else {
                keyGame(gameAction);
            }
        } else {
//        Menu->Back
            if(gameAction == -201) {
                if(isHelp) {
                    isHelp = false;
                } else
                if(isItem) {
                    isItem = false;
                }
            }
        }
    }
    
    /**
     * Releases clear flags whatever mode is active, so a key held while the mode changes does not
     * stay pressed. The warning and level-up boxes do not block releases.
     */
    protected void keyReleased(int keyCode) {
        if(isPlay==false) {
            return;
        }
        if(cleaning) {
            return;
        }
        int gameAction = KeyCodeAdapter.getInstance().adoptKeyCode(keyCode);
        switch(gameAction) {
        	case -202:
                mainSprite.softRightPress = false;
                break;
	        case 204:
	        case 223:
	            mainSprite.leftPress = false;
	            break;
	        case 206:
	        case 224:
	            mainSprite.rightPress = false;
	            break;
	        case 202:
	        case 221:
	            mainSprite.upPress = false;
	            break;
	        case 203:
	            jump = ! jump;
	            mainSprite.upPress = false;
	            mainSprite.rightPress = false;
	            break;
	        case 201:
	            jump = ! jump;
	            mainSprite.upPress = false;
	            mainSprite.leftPress = false;
	            break;
	        case 208:
	        case 222:
	            mainSprite.downPress = false;
	            break;
	        case 205:
	        case 225:
	            mainSprite.fightPress = false;
	            break;
        }
    }
    
    /**
     * Draws a 120 by 120 panel centred above the bottom band. Example: width 240, height 320 and
     * differDis 64 place it at (60, 68).
     */
    private void drawMenu(Graphics g) {
    	menuForm.action(g,(getWidth() - 120)/2,(getHeight() - differDis - 120)/2,120,120);
        if(isItem) {
        	// The item page shows spriteStatus[2] with the label "Vàng", then counts in 15-pixel
        	// cells over the item tiles, and after them HP, MP, Str and Def from spriteStatus[3]
        	// to [6].
        	CustomFont.drawString(g, "Vàng "+spriteStatus[2],0,100,0xfff28521,CustomFont.STYLE_BOLD,CustomFont.MARGIN_CENTER,
	        			(getWidth() - 120)/2 + 5,(getHeight() - differDis - 120)/2 + 10,110,20);
	        	TiledLayer itemTileLayer = null;
	            try {
	            	itemTileLayer = gameDesign.getItemUSE();
	            } catch (IOException ex) {
	                ex.printStackTrace();
	            }
	            itemTileLayer.setPosition((getWidth() - 120)/2 + 15,(getHeight() - differDis - 120)/2 + 30);
	        itemTileLayer.paint(g);
	        // The first two skill counts show 0 when negative; the third is shown as it is stored.
	        int count = mainSprite.spriteSkill[4];
	        if(count < 0) {
	            count = 0;
	        }
	        CustomFont.drawString(g,""+count,0,100,0xffffffff,CustomFont.STYLE_BOLD,CustomFont.MARGIN_CENTER,itemTileLayer.getX() + 15,itemTileLayer.getY(),15,15);
	        count = mainSprite.spriteSkill[5];
	        if(count < 0) {
	            count = 0;
	        }
	        CustomFont.drawString(g,""+count ,0,100,0xffffffff,CustomFont.STYLE_BOLD,CustomFont.MARGIN_CENTER,itemTileLayer.getX() + 45,itemTileLayer.getY(),15,15);
	        count = mainSprite.spriteSkill[6];
	        CustomFont.drawString(g,""+count ,0,100,0xffffffff,CustomFont.STYLE_BOLD,CustomFont.MARGIN_CENTER,itemTileLayer.getX() + 75,itemTileLayer.getY(),15,15);
	        CustomFont.drawString(g,""+spriteItem[0],0,100,0xffffffff,CustomFont.STYLE_BOLD,CustomFont.MARGIN_CENTER,itemTileLayer.getX() + 15,itemTileLayer.getY()+15,15,15);
	        CustomFont.drawString(g,""+spriteItem[1],0,100,0xffffffff,CustomFont.STYLE_BOLD,CustomFont.MARGIN_CENTER,itemTileLayer.getX() + 45,itemTileLayer.getY()+15,15,15);
            CustomFont.drawString(g,"HP "+spriteStatus[3],0,100,0xffffffff,CustomFont.STYLE_BOLD,CustomFont.MARGIN_LEFT,
            		itemTileLayer.getX() - 5,itemTileLayer.getY() + 40,110,20);
            CustomFont.drawString(g,"MP "+spriteStatus[4],0,100,0xffffffff,CustomFont.STYLE_BOLD,CustomFont.MARGIN_LEFT,
            		itemTileLayer.getX() + 55,itemTileLayer.getY() + 40,110,20);
            CustomFont.drawString(g,"Str "+spriteStatus[5],0,100,0xffffffff,CustomFont.STYLE_BOLD,CustomFont.MARGIN_LEFT,
            		itemTileLayer.getX() - 5,itemTileLayer.getY() + 55,110,20);
	        CustomFont.drawString(g,"Def "+spriteStatus[6],0,100,0xffffffff,CustomFont.STYLE_BOLD,CustomFont.MARGIN_LEFT,
            		itemTileLayer.getX() + 55,itemTileLayer.getY() + 55,110,20);
        } else
        if(isHelp) {
        	CustomFont.drawString(g,"Sau khi học tuyệt chiêu có thể bấm "
        			+"phím * và # để chuyển, phím 0 để sử dụng.\nPhím 7, 9 "
        			+"để uống thuốc sinh lực và năng lượng.",0,400,0xffffffff,
        			CustomFont.STYLE_BOLD,CustomFont.MARGIN_CENTER,(getWidth() - 120)/2 + 5,(getHeight() - differDis - 120)/2 + 2,120,120);
        } else {
        	// The highlighted entry is drawn red and the others white; entries sit 16 pixels
        	// apart, from 2 pixels below the top of the panel.
        	int[] color = new int[7];
            for(int i=0;i<color.length;i++) {
                if(i == indexMenu) {
                	color[i] = 0xffff0000;
                } else {
                	color[i] = 0xffffffff;
                }
            }
            try {
                CustomFont.drawString(g,"Xem Item", 0,100,color[0],CustomFont.STYLE_BOLD, CustomFont.MARGIN_CENTER,
                		(getWidth() - 120)/2 + 5,(getHeight() - differDis - 120)/2 + 2,120,120);
            } catch (Exception e) {}
            try {
                CustomFont.drawString(g,"Dùng Bản Đồ", 0,100,color[1],CustomFont.STYLE_BOLD, CustomFont.MARGIN_CENTER,
                		(getWidth() - 120)/2 + 5,(getHeight() - differDis - 120)/2 + 2+16,120,120);
            } catch (Exception e) {}
            try {
                CustomFont.drawString(g,"Tập Phi Tiêu", 0,100,color[2],CustomFont.STYLE_BOLD, CustomFont.MARGIN_CENTER,
                		(getWidth() - 120)/2 + 5,(getHeight() - differDis - 120)/2 + 2+32,120,120);
            } catch (Exception e) {}
            try {
                CustomFont.drawString(g,"Thêm 1000G", 0,100,color[3],CustomFont.STYLE_BOLD, CustomFont.MARGIN_CENTER,
                		(getWidth() - 120)/2 + 5,(getHeight() - differDis - 120)/2 + 2+48,120,120);
            } catch (Exception e) {}
            try {
                CustomFont.drawString(g,"Hướng Dẫn", 0,100,color[4],CustomFont.STYLE_BOLD, CustomFont.MARGIN_CENTER,
                		(getWidth() - 120)/2 + 5,(getHeight() - differDis - 120)/2 + 2+64,120,120);
            } catch (Exception e) {}
            try {
                CustomFont.drawString(g,"Bật/Tắt Nhạc", 0,100,color[5],CustomFont.STYLE_BOLD, CustomFont.MARGIN_CENTER,
                		(getWidth() - 120)/2 + 5,(getHeight() - differDis - 120)/2 + 2+80,120,120);
            } catch (Exception e) {}
            try {
                CustomFont.drawString(g,"Thoát Game", 0,100,color[6],CustomFont.STYLE_BOLD, CustomFont.MARGIN_CENTER,
                		(getWidth() - 120)/2,(getHeight() - differDis - 120)/2 + 2+96,120,120);
            } catch (Exception e) {}
        }
    }
    
    /**
     * Bar lengths are current value times full width over the maximum. Example: 50 of 200 hit
     * points fills 85 × 50 / 200 = 21 of the panel's 85 pixels; experience uses 89 pixels over
     * mainSprite.maxExp.
     */
    private void statusBox(Graphics g) {
    	if(statusBox!=null) {
    		statusBox.paint(g);
    		g.setColor(255, 0, 0);
    		g.fillRect(statusBox.getX()+71, statusBox.getY()+8, (85 * mainSprite.hitPoint)/spriteStatus[3], 7);
    		g.setColor(0, 0, 255);
    		g.fillRect(statusBox.getX()+71, statusBox.getY()+23, (85 * mainSprite.manaPoint)/spriteStatus[4], 7);
    		g.setColor(255, 255, 255);
    		g.fillRect(statusBox.getX()+68, statusBox.getY()+35, (89 * mainSprite.spriteStatus[1])/mainSprite.maxExp, 4);
    		CustomFont.drawString(g, " "+spriteItem[0],0,100,0xffffffff,CustomFont.STYLE_BOLD,CustomFont.MARGIN_CENTER,statusBox.getX()+195,statusBox.getY()+20,30,30);
    		CustomFont.drawString(g, " "+spriteItem[1],0,100,0xffffffff,CustomFont.STYLE_BOLD,CustomFont.MARGIN_CENTER,statusBox.getX()+220,statusBox.getY()+20,30,30);
    		CustomFont.drawString(g, " "+spriteStatus[2],0,100,0xffffffff,CustomFont.STYLE_BOLD,CustomFont.MARGIN_LEFT,statusBox.getX()+207,statusBox.getY()+5,300,30);
    		CustomFont.drawString(g, " " +spriteStatus[0] , 0, 100, 0xffff0000, CustomFont.STYLE_BOLD, CustomFont.MARGIN_LEFT, statusBox.getX()+35, statusBox.getY()+25, 30, 30);
    	} else {
	        g.setColor(0xff8a1c);
	        g.drawString("LV", 10, 10, Graphics.TOP | Graphics.HCENTER);
	        g.setColor(255,0,0);
	        g.drawString(""+mainSprite.spriteStatus[0], 10, 25, Graphics.TOP | Graphics.HCENTER);
	        g.setColor(255,0,0);
	        g.fillRect(20,17,(60 * mainSprite.hitPoint)/spriteStatus[3], 5);
	        g.setColor(0,0,255);
	        g.fillRect(20,23,(50 * mainSprite.manaPoint)/spriteStatus[4], 3);
    	}
    	skillICon.paint(g);
        // Only skill frames above 2 show a count, read from spriteSkill[frame + 1].
        if(skillICon.getFrame() > 2) {
            CustomFont.drawString(g, " "+spriteSkill[skillICon.getFrame()+ 1],0,100,0xffff0000,CustomFont.STYLE_BOLD,CustomFont.MARGIN_RIGHT,skillICon.getX()+5,skillICon.getY()+15,30,30);
        }
    }
    
    /**
     * Draws the help box or the talk bubble with an "OK" prompt and flushes, because drawScreen
     * returns straight after calling it.
     */
    private void drawHelp(Graphics g) {
        int heighStr;
        // Help in the village blanks the whole screen first.
        if(curStage==0 && mainSprite.isHelp) {
            g.setColor(0);
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        if(mainSprite.isHelp) {
            // Box height comes from the text's width: width / 6 + 20, at most 120. Example: width
            // 300 gives 50 + 20 = 70.
            heighStr = CustomFont.getStringWidth(mainSprite.helpStr[mainSprite.curHelp],0,400,CustomFont.STYLE_BOLD);
            heighStr = (heighStr / 6) + 20;
            heighStr = Math.min(heighStr, 120);
            menuForm.action(g,(getWidth() - 120)/2,(getHeight() - differDis - heighStr)/2,120,heighStr);
            CustomFont.drawString(g,mainSprite.helpStr[mainSprite.curHelp],0,1000,
            		0xffffffff,CustomFont.STYLE_BOLD, CustomFont.MARGIN_CENTER,
            		(getWidth() - 120)/2 + 3,(getHeight() - differDis - heighStr)/2 + 10,112,heighStr);
        } else
        if(mainSprite.isTalk) {
            // Bubble height adds 16 per full 120 pixels of text width, plus 20, at most 120.
            // Example: width 300 gives 2 × 16 + 20 = 52.
            heighStr = CustomFont.getStringWidth(mainSprite.helpStr[mainSprite.curHelp],0,400,CustomFont.STYLE_PLAIN);
            heighStr = (heighStr / 120) * 16 + 20;
            heighStr = Math.min(heighStr, 120);
            g.setColor(255, 255, 255);
            // The bubble sits above the hero in screen coordinates, held at 0 or more so that it
            // stays on screen at the top and left.
            int x = Math.max(mainSprite.sprite.getX() - 30 - mainSprite.viewPortX, 0);
            int y = Math.max(mainSprite.sprite.getY() - heighStr - mainSprite.viewPortY, 0);
            g.fillRoundRect(x, y, 120, heighStr,20,20);
            CustomFont.drawString(g,mainSprite.helpStr[mainSprite.curHelp],0,1000,
            		0xff000000,CustomFont.STYLE_PLAIN, CustomFont.MARGIN_CENTER,
            		x + 5,y + 2,112,heighStr - 4);
        }
        CustomFont.drawString(g, "OK",0,100,0xffffffff,CustomFont.STYLE_BOLD,mainSprite.screenWidth/2,mainSprite.screenHeight-20);
        flushGraphics();
    }
    
    /**
     * Draws a frame and, in the same pass, runs the per-frame updates of quests, hit effects,
     * items and enemies, so whichever branch returns early also pauses those objects.
     */
    private void drawScreen(Graphics g) {
        // Once cleaning starts, or the injury count passes 10, only the loading bar or the injury
        // box is drawn and the world is not.
        if(cleaning || deadTime > 10) {
            if(nextStage[0] != 0) {
                g.setColor(0);
                g.fillRect(0, 0, getWidth(), 15);
                // Adds 80 per frame until the counter reaches 4960, which shows 4960 / 50 = 99%.
                if(timeLoading < 4920) {
                    timeLoading += 80;
                }
                CustomFont.drawString(g, "Loading..."+(timeLoading/50) + "%",0,100,0xffffffff,
                		CustomFont.STYLE_BOLD,CustomFont.MARGIN_LEFT,getWidth()/2-20, 0, getWidth(), 20);
            }
            if(deadTime > 0) {
            	// menuForm is checked because the exit task sets it to null while this loop can
            	// still be drawing.
            	if(menuForm != null) {
            		menuForm.action(g, (getWidth() - 128)/2, (getHeight() - differDis - 80)/2, 128, 80);
            	}
                CustomFont.drawString(g, "NHÂN VẬT BỊ THƯƠNG \nBạn bị trừ vàng và điểm kinh nghiệm!",0,100,0xffffffff,CustomFont.STYLE_BOLD, CustomFont.MARGIN_CENTER,
                		(getWidth() - 128)/2 + 2,(getHeight() - differDis - 80)/2 + 15,128,80);
            }
            flushGraphics();
            return;
        }
        // Draw order: black fill, background scenes, the layer manager's layers, foreground
        // scenes, then the bottom band and status on top.
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setClip(0, 0, getWidth(), getHeight());
        if(backgroundVector!=null) {
        	for(int i=0;i<backgroundVector.size();i++) {
        		SceneCreate background = (SceneCreate) backgroundVector.elementAt(i);
            	background.action(g, mainSprite);
        	}
        	
        }
        layerManager.paint(g, 0, 0);
        if(foregroundVector!=null) {
        	for(int i=0;i<foregroundVector.size();i++) {
        		SceneCreate foreground = (SceneCreate) foregroundVector.elementAt(i);
            	foreground.action(g, mainSprite);
        	}
        }
        g.setColor(0, 0, 0);
        // With the panel, the band fills differDis pixels; without it, a black strip is filled
        // from 16 pixels above the bottom.
        if(differDis>0) {
	        g.fillRect(0, getHeight() - differDis,getWidth(), differDis);
	    } else {
	    	g.fillRect(0, getHeight() - 16,getWidth(), 30);
	    }
        g.setColor(255, 0, 0);
        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
        g.drawString("Menu", 10, getHeight()-20, Graphics.TOP | Graphics.LEFT);
        statusBox(g);
        // The warning and level-up boxes return before the object updates below, so quests, items
        // and enemies wait until they are closed.
        if(warning) {
        	CustomFont.drawString(g, "OK",0,100,0xffffffff,CustomFont.STYLE_BOLD,
        			mainSprite.screenWidth/2,mainSprite.screenHeight-20);
        	menuForm.action(g, (getWidth() - 120)/2, (getHeight() - differDis - 60)/2, 120, 80);
        	CustomFont.drawString(g, "Đoạn đường phía trước rất khó khăn, đừng để vàng xuống dưới 300G!",0,100,0xffffffff,CustomFont.STYLE_BOLD, CustomFont.MARGIN_CENTER,
                    (getWidth() - 120)/2 + 5,(getHeight() - differDis - 60)/2 + 5,	110,80);
        	flushGraphics();
            return;
        }
        if(mainSprite.levUp) {
        	CustomFont.drawString(g, "OK",0,100,0xffffffff,CustomFont.STYLE_BOLD,
        			mainSprite.screenWidth/2,mainSprite.screenHeight-20);
        	menuForm.action(g, (getWidth() - 120)/2, (getHeight() - differDis - 60)/2, 120, 60);
        	CustomFont.drawString(g, "Nhân vật lên LV."+spriteStatus[0]+"\n Máu và sức mạnh tăng lên!", 0,100,0xffffffff,CustomFont.STYLE_BOLD, CustomFont.MARGIN_CENTER,
                    (getWidth() - 120)/2,(getHeight() - differDis - 60)/2 + 5,	120,60);
        	flushGraphics();
            return;
        }
        if(mainSprite.isHelp || mainSprite.isTalk) {
            drawHelp(g);
            return;
        }
        // After a removal i steps back, so the element that moved into slot i is not skipped.
        for(int i = 0;i<questVector.size();i++) {
            Quest questV = (Quest) questVector.elementAt(i);
            questV.action(g, mainSprite);
            if(questV.isDestroy) {
                questV.sprite.setVisible(false);
                layerManager.remove(questV.sprite);
                questVector.removeElementAt(i);
                i--;
            }
        }
        for(int i = 0;i<hitDrawVector.size();i++) {
            HitDraw hitDraw = (HitDraw) hitDrawVector.elementAt(i);
            hitDraw.action(g, mainSprite);
            if(hitDraw.isDestroy) {
                hitDrawVector.removeElementAt(i);
                i--;
            }
        }
        // Items and enemies act only when no quest text is being read and the menu is closed.
        if(!mainSprite.readQuest && !isMenu) {
	        for(int i = 0;i<itemVector.size();i++) {
	            Item item = (Item) itemVector.elementAt(i);
	            item.action(g, mainSprite);
	            if(item.isDestroy) {
	                item.sprite.setVisible(false);
	                layerManager.remove(item.sprite);
	                itemVector.removeElementAt(i);
	                i--;
	            }
	        }
	        for(int i = 0;i<enemyVector.size();i++) {
	            // In this class, enemies act only here, inside the draw pass, then draw their life
	            // bars.
	            Enemy enemy = (Enemy) enemyVector.elementAt(i);
	            enemy.action(mainSprite);
	            enemy.drawLife(g, mainSprite);
	            if(enemy.isDestroy) {
	                enemy.sprite.setVisible(false);
	                layerManager.remove(enemy.sprite);
	                enemyVector.removeElementAt(i);
	                i--;
	            }
	        }
        }
        // The menu is drawn last so it sits over the world and the status panel.
        if(isMenu) {
            drawMenu(g);
        }
        flushGraphics();
    }

    /**
     * Picks a MIDI track by stage; stages 7, 10, 14, 17 and 20 share one track, and several other
     * stages share tracks in pairs or groups.
     */
    private void initMusic() throws IOException, MediaException {
        InputStream inputStream = null;
        switch(curStage) {
        	case 0:
        		inputStream = getClass().getResourceAsStream("/Music/music0.mid");
        		break;
            case 1:
            case 2:
                inputStream = getClass().getResourceAsStream("/Music/music1.mid");
                break;
            case 3:
            case 4:
                inputStream = getClass().getResourceAsStream("/Music/music2.mid");
                break;
            case 5:
            case 6:
                inputStream = getClass().getResourceAsStream("/Music/music3.mid");
                break;
            case 7:
            case 10:
            case 14:
            case 17:            
            case 20:
                inputStream = getClass().getResourceAsStream("/Music/boss.mid");
                break;
            case 8:
            case 9:
                inputStream = getClass().getResourceAsStream("/Music/music2.mid");
                break;
            case 11:
            case 12:
            case 13:
                inputStream = getClass().getResourceAsStream("/Music/music5.mid");
                break;
            case 15:
            case 16:
            case 18:
            case 19:
                inputStream = getClass().getResourceAsStream("/Music/music4.mid");
                break;
        }
        
        // A loop count of −1 repeats the track indefinitely. The player is left stopped, and run
        // starts it when sound is on.
        music = Manager.createPlayer(inputStream, "audio/midi");
        music.setLoopCount(-1);
        music.stop();
    }

    /**
     * Releases this stage's objects before the next canvas is built. The lists are emptied but
     * kept; the exit task or Quit sets them to null afterwards.
     */
    private void clean() {
        // Set before anything is dropped so that keyPressed, keyReleased and run's update branch,
        // which all test it, stop using mainSprite.
        cleaning = true;
        backgroundVector.removeAllElements();
        enemyVector.removeAllElements();
        foregroundVector.removeAllElements();
        itemVector.removeAllElements();
        hitDrawVector.removeAllElements();
        if(gameDesign!=null) {
	        gameDesign = null;
        }
        if(layerManager!=null) {
	        layerManager = null;
        }
        if(tiledLayer!=null) {
	        tiledLayer = null;
        }
        if(matrixMapTileSet!=null) {
	        matrixMapTileSet = null;
	    }
        if(mainSprite!=null) {
	        mainSprite = null;
	    }
        if(statusBox!=null) {
	        statusBox = null;
	        skillICon = null;
	    }
        if(map!=null) {
        	map = null;
        }
        if(shurikenBoard!=null) {
        	shurikenBoard = null;
        }
    }

    /**
     * Moves the viewport right in steps of 10 until the hero sits one third of the way across,
     * stopping at the map's right edge, but only while mainSprite.direct is 1. Example: width 240
     * and hero x 2144 give a target of 2064; a map 2400 wide at x 0 caps it at 2160, so it ends at
     * 2064.
     */
    private void viewCamera() {
        int sx = mainSprite.sprite.getX();
        while(mainSprite.direct == 1 && mainSprite.viewPortX < sx - getWidth()/3)	 {
            mainSprite.viewPortX += 10;
            if( mainSprite.viewPortX > tiledLayer.getWidth() + tiledLayer.getX() - getWidth()) {
                mainSprite.viewPortX = tiledLayer.getWidth() + tiledLayer.getX() - getWidth();
                break;
            }
            if(mainSprite.viewPortX >= sx - getWidth()/3) {
                mainSprite.viewPortX = sx - getWidth()/3;
            }
        }
        // viewPortY is not changed here; the layer manager's window follows the values already
        // held on mainSprite.
        layerManager.setViewWindow( mainSprite.viewPortX, mainSprite.viewPortY,getWidth(), getHeight());
    }
}
