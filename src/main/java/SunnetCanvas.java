/*
 * Runs a full-screen menu: a Timer repaints it every 100 ms, and paint draws a background image
 * region and, while isMenu is set, a five-row scrolling window over an eight-entry label array
 * chosen by langId. Key presses are mapped through KeyCodeAdapter and routed to upKey, downKey and
 * fireKey, which move curMenu and minMenu or act on the selected entry: start a NinjaCanvas, open
 * an OtherGame list, switch language or sound, or exit. Language and sound state are shared with
 * the NinjaMidlet through its menuLanguage and sound fields. clean stops the timer and drops the
 * label arrays, so it runs before the menu is left. Incoming messages are received and their
 * payload kept as text in msgReceived.
 */
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

public class SunnetCanvas extends Canvas implements MessageListener{

    /**
     * Drives the periodic repaint together with timerTask; clean cancels both and sets them to
     * null.
     */
    private Timer timer1;
    private TimerTask timerTask;
    /**
     * paint calls drawMenu only while this is true; menuLeftKey toggles it and clean clears it.
     */
    public boolean isMenu = true;

    /**
     * Index of the highlighted entry in menu. upKey and downKey keep it within minMenu..minMenu+4,
     * so the highlighted row is always one of the five drawn.
     */
    int curMenu = 0;
    /**
     * 0 shows menuEnglish and 1 shows menuViet; it starts as 0 when ninjaMidlet.menuLanguage is
     * true, and fireKey case 5 flips it.
     */
    int langId = 1;
    /**
     * Index of the first of the five visible rows; it must stay at most menu.length - 5 so
     * drawMenu never reads past the array.
     */
    int minMenu = 0;

    int xL = 0;
    int yL = 0;
    /**
     * Points at the array drawn last; drawMenu reassigns it on every paint, so it is null until
     * the first paint and again after clean.
     */
    public String[] menu;
    /**
     * Both language arrays keep the same order so curMenu selects the same fireKey case in either
     * language: entry 5 switches language, entry 6 is the sound label rewritten at runtime, and
     * entry 7 exits.
     */
    public String[] menuViet ={"Ti\u1ebfp T\u1ee5c","Tr\u00f2 Ch\u01a1i M\u1edbi","T\u1ea3i Game kh\u00e1c","T\u1ea3i Theme","Nh\u1ea1c chu\u00f4ng","English",
                               "\u00c2m Thanh B\u1eadt","Tho\u00e1t"};
    public String[] menuEnglish = {"Continue","New Game","Other Game","Theme","Ringtone","Ti\u1ebfng Vi\u1ec7t","Sound On","Exit"};
    /**
     * Each Viet/English pair here and below (games, themes, ring tones) is passed together to
     * OtherGame by fireKey cases 2, 3 and 4.
     */
    public String[] listGameViet= {"1. Audition","2. Pikachu","3. Kim C\u01b0\u01a1ng","4. Contra","5. Fifa","6. Mario","7. Pacman","8. D\u00f2 m\u00ecn","9. C\u1edd vua",
                                   "10. C\u1edd t\u01b0\u1edbng","12. Harry","13. X\u1ebfp h\u00ecnh","14. X\u1ebfp b\u00e0i","15. Sudoku","16. \u0110\u00e0o v\u00e0ng","17. Line 98",
                                   "18. Kh\u00f4ng chi\u1ebfn","19. G\u1ea5u tr\u00fac","20. N\u00f4ng tr\u1ea1i","21. Tr\u1ed3ng hoa",
                                   "22. Nu\u00f4i th\u00fa","23. Gi\u1ea3i c\u1ee9u","24. Ninja","25. T\u1ea9u tho\u00e1t","26. Doremon","27. Gunbound","28. Hugo",
                                   "29. Boom","30. RobinHood","31. Khi con","32. Alibaba","33. C\u01b0\u1edbp bi\u1ec3n","34. X\u00e2y th\u00e0nh","35. Tank","36. B\u1eafn tr\u00e1i c\u00e2y",
                                   "37. Titanic","38. C\u1edd v\u00e2y","39. C\u00e1 ng\u1ef1a","40. Ph\u00f2ng th\u1ee7","41. C\u01b0a bom","42. X\u1ebfp thu\u1ed1c","43. Boxing","44. Bi s\u1eaft",
                                   "45. UFO","46. H\u1ee9ng tr\u1ee9ng","47. Seven Seas","48. Tom And Jerry","49. S\u1eafc m\u00e0u","50. Pacman"
    };
    public String[] listGameEnglish ={"Audition","Pikachu","KimCuong","Contra","Fifa","Mario","Pacman","Domin","Covua","Cotuong","Harry","Xephinh",
                                   "Xepbai","Sudoku","Daovang","Line9","Khongchien","Gautruc","Nongtrai","Tronghoa",
                                   "Nuoithu","Giaicuu","Ninja","Tauthoat","Doremon","Gunbound","Hugo","Boom","Robinhood",
                                   "Khicon","Alibaba","Cuopbien","Xaythanh","Tank","bantraicay","Titanic","Covay","Cangua","phongthu","cuabom",
                                   "Xepthuoc","Boxing","Bisat","UFO","SaveEgg","7Seas","TomJerry","Sacmau","Pacman"};
    public String[] listThemeViet={"1. Cute","2. Love","e. Sexy","4. Sport","5. Film","6. Thi\u00ean Nhi\u00ean","7. T\u1ebft Ng\u00e0y l\u1ec5","8. Ng\u01b0\u1eddi \u0111\u1eb9p",
                                   "9. Phim ho\u1ea1t h\u00ecnh","10. V\u0169 kh\u00ed","11. Bigbang","12. YouAreHandSome","13. BOF",
                                   "14. Logo","15. Kinh d\u1ecb","16. Game","17. C\u1ecf 4 l\u00e1","18. MU","19. Chelsea","20. Barca","21. Baby","22. Bikini","23. Super Junior",
                                   "24. Doremon","25. Pink",
    };
    public String[] listThemeEnglish={"Cute","Love","Sexy","Sport","Film","Nature","TET","Woman","Cartoon","Weapon","Bigbang","YouAreHandSome","BOF",
                                   "Logo","Kinhdi","Game","Co4la","MU","Chelsea","Barca","Baby","Bikini","suju","Doremon","Pink",
    };
    public String[] listRingViet={"1. Nh\u1ea1c ch\u1ebf 5","2. Nh\u1ea1c ch\u1ebf 1","3. Nh\u1ea1c ch\u1ebf 2 ","4. Nh\u1ea1c ch\u1ebf 3","5. Nh\u1ea1c ch\u1ebf 4",
                                   "6. Top 1","7. Top 2","8. Top 3","9. Top 4","10. Top 5","11. Qu\u1ea3ng c\u00e1o 1","12. Qu\u1ea3ng c\u00e1o 2","13. Qu\u1ea3ng c\u00e1o 3",
                                   "14. Qu\u1ea3ng c\u00e1o 4","15. Qu\u1ea3ng c\u00e1o 5",
    };
    public String[] listRingEnglish={"nhacdoc5","nhacdoc1","nhacdoc2","nhacdoc3","Nhacdoc4","top1","top2","top3","top4","top5","quangcao1","quangcao2","quangcao3",
                                   "quangcao4","quangcao5",
    };
    /**
     * The large font marks the selected row and also sets the row pitch in drawMenu; the medium
     * font is used for every other row.
     */
    Font fontMenu = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,Font.SIZE_LARGE);
    Font fontTextMenu = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,Font.SIZE_MEDIUM);
    /**
     * Holds the payload of the last received message, or the exception text if receiving failed.
     */
    String msgReceived = "no Message";
    MessageConnection serverConn;
    public static int DELAY_DEFAULT 	= 100;
    NinjaMidlet ninjaMidlet;

    /**
     * Loaded from "/menu.png" on the first paint and kept; if loading throws, it stays null and
     * loading is retried on the next paint.
     */
    private Image bkImage;

    /**
     * Only the sound label of the active language is set here; fireKey case 5 sets the other
     * array's label when the language is switched.
     */
    public SunnetCanvas(NinjaMidlet ninjaMidlet) {
        setFullScreenMode(true);

        this.ninjaMidlet = ninjaMidlet;
        langId = ninjaMidlet.menuLanguage ? 0 : 1;
        timer1 = new Timer();
        if (ninjaMidlet.menuLanguage ){
            if (ninjaMidlet.sound){
                menuEnglish[6] = "Sound On";
            }else{
                menuEnglish[6] = "Sound Off";
            }
        }else {
            if (ninjaMidlet.sound){
                menuViet[6] = "\u00c2m Thanh B\u1eadt";
            }else{
                menuViet[6] = "\u00c2m Thanh T\u1eaft";
            }
        }

        // periodically redraws the menu
        timerTask = new TimerTask() {
            public void run() {
                repaint();
            }
        };
        // The first repaint runs at once, then one runs every 100 ms until clean cancels the
        // timer.
        timer1.schedule(timerTask, 0, 100);
    }

    /**
     * The visible area is clipped to at most 240x320 and taken from the middle of the background.
     * Screen 176x208: source origin (32,56), drawn at (0,0). Screen 360x640: whole image drawn at
     * (60,160).
     */
    protected void paint(Graphics g) {
        g.setColor(0, 0, 0);g.fillRect(0, 0,getWidth(),getHeight());
        
        if (bkImage == null) {
            try {
                bkImage = Image.createImage("/menu.png");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        int width = getWidth();
        int height = getHeight();
        if (width > 240){
            width = 240;
        }
        if (height > 320){
            height = 320;
        }
        // draws the centre of the 240x320 background, centred on the screen
        g.drawRegion(bkImage, 
                (240 - width)/2, 
                (320 - height)/2, 
                width, 
                height, 
                Sprite.TRANS_NONE, 
                (Math.abs(getWidth() - Math.min(getWidth(), 240) ))/2, 
                (Math.abs(getHeight() - Math.min(getHeight(), 320) ))/2, 
                0);
        

        if (isMenu){
            // The top row is placed so that five rows of large-font height are centred vertically.
            drawMenu(g, getWidth()/2, (getHeight() - fontMenu.getHeight() * 5 )/2 );
        }
        Runtime.getRuntime().gc();
    }

    public static int VERTICAL = 1;
    public static int HORIZONTAL = 0;

    /**
     * Takes the array from langId on every call, so a language switch shows at the next repaint.
     * Row pitch is fontMenu height times 57/56 in integer maths: height 28 gives 1596/56 = 28,
     * height 56 gives 57.
     */
    public void drawMenu(Graphics g, int x, int y){
        // Resets the shared orientation constants that gradientBox compares against before
        // anything else draws.
        VERTICAL = 1;
        HORIZONTAL = 0;
        if (langId == 0){
            menu = menuEnglish;
        }else{
            menu = menuViet;
        }
        Font font = null;
        // shows five entries starting at minMenu, the selected one highlighted
        for (int i = minMenu; i < minMenu + 5; i++){
            if (curMenu == i){
                font = fontMenu;
                g.setColor(0xff0000);
            }else{
                font = fontTextMenu;
                g.setColor(0xb06a6c);
            }
            g.setFont(font);
            g.drawString(menu[i], x - font.stringWidth(menu[i])/2, y + (i - minMenu) * (fontMenu.getHeight()* 57/56 ), 0);
        }

        Runtime.getRuntime().gc();
    }

    /**
     * Draws one line per pixel along the chosen axis, weighting color1 by prop/max. With max 3,
     * prop is 3, 1 and 0, so the first line is color1, the middle is one third color1, and the
     * last is color2.
     */
    public static void gradientBox(Graphics g,int color1,int color2,int left, int top,int width,int height,int orientation)
    {
        int max = orientation == VERTICAL ? height : width;
        for(int i=0;i<max;i++){
            int color = midColor(color1,color2,(max*(max-1-i)/(max-1)),max);
            g.setColor(color);
            if(orientation == VERTICAL)
                g.drawLine(left,top+i,left + width - 1,top+i);
            else
                g.drawLine(left+i,top,left+i,top + height - 1);
        }
    }
    /**
     * Averages each 8-bit channel separately and drops any alpha bits. Example: color1 0xff0000,
     * color2 0x0000ff, prop 1, max 2 gives red 127 and blue 127, so 0x7f007f.
     */
    static int midColor(int color1,int color2,int prop,int max){
        int red = (((color1>>16) &0xff) *prop + ((color2>>16)&0xff) *(max - prop))/max;
        int green = (((color1>>8) &0xff) *prop + ((color2>>8)&0xff) *(max - prop))/max;
        int blue = (((color1>>0) &0xff) *prop + ((color2>>0)&0xff) *(max - prop))/max;
        return red << 16 | green << 8 | blue;
    }
    /**
     * Packs ARGB without masking, so each component must already lie in 0..255 or it spills into
     * the next field.
     */
    private int makeColorAsInt(int alpha,int red,int green,int blue){
        return alpha << 24 | red << 16 | green << 8 | blue;
    }

    /**
     * Acts on the adapted code, not the raw one. Codes -203, -202, -201 and 221 to 225 repaint at
     * once, while 202, 205 and 208 wait for the next timer repaint.
     */
    protected void keyPressed(int keyCode) {
        System.out.println(keyCode);
        int adaptedKeyCode = KeyCodeAdapter.getInstance().adoptKeyCode(keyCode);
    	System.out.println(adaptedKeyCode);
        System.out.println(-201);
    	switch (adaptedKeyCode) {
		case -203:
			fireKey();
			repaint();
			break;
		case -202:
			menuRightKey();
			repaint();
			break;
		case -201:
			menuLeftKey();
			repaint();
			break;
		case 202:
			upKey();
			break;
		case 205:
			fireKey();
			break;
		case 208:
			downKey();
			break;
		case 221:
			upKey();
			repaint();
			break;
		case 222:
			downKey();
			repaint();
			break;
		case 223:
			repaint();
			break;
		case 224:
			repaint();
			break;
		case 225:
			fireKey();
			repaint();
			break;
		default:
			break;
		}
    }

    /**
     * At the top entry it wraps to the last one and shows the last five rows; with eight entries
     * this gives curMenu 7 and minMenu 3. Needs menu set, which drawMenu does on the first paint.
     */
    public void upKey(){
        if (curMenu > 0){
            // Scrolls the window up one row when the cursor is on its top row, so the cursor stays
            // visible.
            if (minMenu == curMenu){
                minMenu --;
            }
            curMenu --;
        }else{
            curMenu = menu.length -1;
            minMenu = menu.length - 5;
        }
        
    }

    /**
     * Mirrors upKey: it scrolls when the cursor sits on the window's bottom row (minMenu + 4), and
     * from the last entry it wraps to entry 0 with the window at the top.
     */
    public void downKey(){
        if (curMenu < menu.length -1){
            if (curMenu == minMenu + 4){
                minMenu ++;
            }
            curMenu++;
        }else{
            curMenu = 0;
            minMenu = 0;
        }
        
    }

    /**
     * Does nothing once isMenu is false. Cases 0 and 1 build the same game canvas from
     * spriteStatus[3] and [4]; case 1 first calls initValues.
     */
    public void fireKey(){
        if (isMenu){
            switch (curMenu) {
            case 0:// continue
                clean();
                try {
                    NinjaCanvas ninjaCanvas = new NinjaCanvas(ninjaMidlet, 0,
                            ninjaMidlet.spriteStatus[3],
                            ninjaMidlet.spriteStatus[4]);
                    ninjaCanvas.start();
                    ninjaMidlet.display.setCurrent(ninjaCanvas);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                break;
                
            case 1:// new game
                ninjaMidlet.initValues();
                clean();
                try {
                    NinjaCanvas ninjaCanvas = new NinjaCanvas(ninjaMidlet, 0,
							ninjaMidlet.spriteStatus[3],
							ninjaMidlet.spriteStatus[4]);
                    ninjaCanvas.start();
                    ninjaMidlet.display.setCurrent(ninjaCanvas);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                break;
            case 2:
                // Passes this canvas to OtherGame along with both label arrays for the list.
                OtherGame game = new OtherGame("JA2", "8733", listGameViet,listGameEnglish,this, ninjaMidlet);
                Display.getDisplay(ninjaMidlet).setCurrent(game);
                break;
            case 3:
                game = new OtherGame("TH2", "8733", listThemeViet,listThemeEnglish,this, ninjaMidlet);
                Display.getDisplay(ninjaMidlet).setCurrent(game);
                break;
            case 4:
                game = new OtherGame("HT2", "8733", listRingViet,listRingEnglish,this, ninjaMidlet);
                Display.getDisplay(ninjaMidlet).setCurrent(game);
                break;
            case 5:
                // langId and ninjaMidlet.menuLanguage are flipped together. drawMenu chooses its
                // array by langId, and case 6 chooses its label by menuLanguage. Case 6 swaps
                // only the label on screen, so the newly shown label is set from ninjaMidlet.sound.
                if (langId == 1) {
                    langId = 0;
                    menu = menuEnglish;
                    ninjaMidlet.menuLanguage = true;
                    menuEnglish[6] = ninjaMidlet.sound ? "Sound On" : "Sound Off";
                } else {
                    langId = 1;
                    menu = menuViet;
                    ninjaMidlet.menuLanguage = false;
                    menuViet[6] = ninjaMidlet.sound ? "\u00c2m Thanh B\u1eadt" : "\u00c2m Thanh T\u1eaft";
                }
                break;
            // Decides the new state by comparing the current label with the "on" text, then sets
            // ninjaMidlet.sound and the label to match.
            case 6:
                if (ninjaMidlet.menuLanguage) {
                    if (menuEnglish[6].equals("Sound On")) {
                        ninjaMidlet.sound = false;
                        menuEnglish[6] = "Sound Off";
                    } else {
                        ninjaMidlet.sound = true;
                        menuEnglish[6] = "Sound On";
                    }
                } else {
                    if (menuViet[6].equals("\u00c2m Thanh B\u1eadt")) {
                        ninjaMidlet.sound = false;
                        menuViet[6] = "\u00c2m Thanh T\u1eaft";
                    } else {
                        ninjaMidlet.sound = true;
                        menuViet[6] = "\u00c2m Thanh B\u1eadt";
                    }
                }

                Runtime.getRuntime().gc();
                break;
            // clean runs before destroyApp so the repaint timer is stopped first.
            case 7:
                clean();
                ninjaMidlet.destroyApp(true);
            }
        }
    }
    
    /**
     * Hides or shows the menu rows; the background is still drawn either way.
     */
    public void menuLeftKey(){
        isMenu = !isMenu;
    }
    
    public void menuRightKey(){
        
    }

    /**
     * Callback function to notify a new message has been recieved.
     * The received message is identified by the "conn" parameter.
     *
     * @param conn a MessageConnection instance associated with the JSR 120 connection.
     */
        public void notifyIncomingMessage(MessageConnection conn) {

        // receive the message
        Message msg = null;
        // When receive throws, msg stays null and neither branch below runs, so the exception text
        // stays in msgReceived.
        try {
            msg = conn.receive();
        } catch (Exception e) {
            msgReceived = e.toString();
            System.out.println("processMessage.receive " + e);
        }
        // keep the message payload
        if (msg instanceof TextMessage) {
            TextMessage tmsg = (TextMessage) msg;
            msgReceived = tmsg.getPayloadText();
        } else if (msg instanceof BinaryMessage) {
            BinaryMessage bmsg = (BinaryMessage) msg;
            byte[] data = bmsg.getPayloadData();
            msgReceived = data.toString();
        }
    }

    /**
     * Stops future repaints and clears isMenu so paint no longer calls drawMenu, which would read
     * the null arrays; the fonts are nulled as well.
     */
    public void clean(){
        timer1.cancel();
        isMenu = false;
        timerTask.cancel();
        timer1 = null;
        timerTask = null;

        menu = null;
        menuViet = null;
        menuEnglish = null;
        fontMenu = null;
        fontTextMenu = null;
        Runtime.getRuntime().gc();
    }
}
