/*
 * Shows a full-screen scrolling menu of purchase options in English or Vietnamese and sends the
 * chosen option by SMS. A Timer task runs every 100 ms, advances the animation counters xL and yL,
 * and repaints. paint draws a gradient frame with moving highlights, skipped when shortCode starts
 * with "MM", and a five-row window of the menu. Key presses move the selection, send the SMS, or
 * cancel the timer and hand the display back to gameCanvas.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class OtherGame extends Canvas{

	private Timer timer1;
	private TimerTask timerTask;
	public boolean isMenu = true;

	int curMenu = 0;
	int langId = 1;// 0 for english
	int minMenu = 0;
	int xL = 0;
	int yL = 0;

	public String[] menu;
	public String[] menuViet;
	public String[] menuEnglish;
	Font fontMenu = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	Font fontTextMenu = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);

	String shortCode;
	String shortNumber;
	SunnetCanvas gameCanvas;
	NinjaMidlet midlet;
	public OtherGame(String shortCode, String shortNumber, 
			String[] menuViet, String[] menuEnglish, 
			SunnetCanvas gameCanvas, NinjaMidlet midlet) {
		this.shortCode = shortCode;
		this.shortNumber = shortNumber;

		this.menuViet = menuViet;
		this.menuEnglish = menuEnglish;

		this.gameCanvas=gameCanvas;
		this.midlet = midlet;
		setFullScreenMode(true);

		timer1 = new Timer();
		timerTask = new TimerTask() {
			public void run() {
				// The top and bottom bars are 12 sixteenths of the width long, so xL runs 0 to 11.
				xL=(xL+yL/8)%12;
				// yL cycles from 0 to 15 and yL/8 is 1 only in the upper half of that range, so xL
				// advances on eight of every sixteen ticks.
				yL = ++yL % 16;
				repaint();
			}
		};
		timer1.schedule(timerTask, 0, 100);
	}

	protected void paint(Graphics g) {
		g.setColor(0,0,0);
		g.fillRect(0,0,getWidth(),getHeight());

		if (isMenu) {
			// The y argument centres five rows of fontMenu height vertically on the screen.
			drawMenu(g,getWidth()/2,(getHeight()-fontMenu.getHeight()*5)/2);
		} else {
			g.setColor(255,255,255);
			g.drawString("Game here", getWidth() / 29, getHeight() / 2, 0);
		}
	}

	public static int VERTICAL = 1;
	public static int HORIZONTAL = 0;

	public void drawMenu(Graphics g, int x, int y) {
		// The statics are swapped halfway through this method, so they are reset on each call.
		// Before the swap, orientation 0 makes gradientBox blend across the width for the top and
		// bottom bars; after it, the blend runs down the height for the side bars.
		VERTICAL = 1;
		HORIZONTAL = 0;

		int color1 = makeColorAsInt(0,255,0,0);
		int color2 = makeColorAsInt(0,255,255,255);

		int colorL = makeColorAsInt(0,255,255,0);

		System.out.println(shortCode);
		if (!shortCode.startsWith("MM")) {
			gradientBox(g, color1, color2, getWidth()/8, (getHeight() - 7 * fontMenu.getHeight())/2, getWidth()*3/8+1, 2, 0);
			gradientBox(g, color2, color1, getWidth()*4/8, (getHeight() - 7 * fontMenu.getHeight())/2, getWidth()*3/8+1, 2, 0);
			gradientBox(g, color1, color2, getWidth()/8, (getHeight() + 7 *fontMenu.getHeight())/2, getWidth()*3/8+1, 2, 0); 			
			gradientBox(g, color2, color1, getWidth()*4/8, (getHeight() + 7 * fontMenu.getHeight())/2, getWidth()*3/8+2, 2, 0);

			gradientBox(g, colorL, color2, getWidth()/8+xL*getWidth()/16, (getHeight() - 7 * fontMenu.getHeight())/2, 8, 2, 0);
			gradientBox(g, colorL, color2, getWidth()*7/8 - xL*getWidth()/16-8, (getHeight()+ 7 * fontMenu.getHeight())/2, 8, 2, 0);

			VERTICAL = 0;
			HORIZONTAL = 1;

			gradientBox(g, color1, color2, getWidth()/8, (getHeight()- 7 * fontMenu.getHeight())/2, 2, 7*fontMenu.getHeight()/2+1, 0);			
			gradientBox(g, color2, color1, getWidth()/8, getHeight()/2, 2, 7*fontMenu.getHeight()/2+1, 0);			
			gradientBox(g, color1, color2, getWidth()*7/8, (getHeight()- 7 * fontMenu.getHeight())/2, 2, 7*fontMenu.getHeight()/2+1, 0);			
			gradientBox(g, color2, color1, getWidth()*7/8, getHeight()/2, 2, 7*fontMenu.getHeight()/2+1, 0);
			gradientBox(g, color2, color1, getWidth()*7/8, getHeight()/2, 2, 7*fontMenu.getHeight()/2+1, 0);

			gradientBox(g, colorL, color2, getWidth()/8, (getHeight()- 12 +(7-yL) * fontMenu.getHeight())/2, 2, 6, 0);
			gradientBox(g, colorL, color2, getWidth()*7/8, (getHeight()+ (yL-7) * fontMenu.getHeight())/2, 2, 6, 0);
		}

		if (langId == 0) {
			menu = menuEnglish;
		} else {
			menu = menuViet;
		}

		g.setFont(fontTextMenu);

		// Only rows minMenu to minMenu + 4 are drawn, so menu needs at least five entries.
		for (int i = minMenu; i < minMenu + 5; i++) {
			if (curMenu == i) {
				g.setColor(255,0,0);
			} else {
				g.setColor(255,255,255);
			}

			g.drawString(menu[i], x - fontTextMenu.stringWidth(menu[i])/2, y + (i-minMenu)* (fontMenu.getHeight() * 57/56), 0);
		}
	}

	public static void gradientBox(Graphics g, int color1, int color2, int left, int top, int width, int height, int orientation) {
		int max = (orientation == VERTICAL) ? height : width;

		for (int i = 0; i < max; i++) {
			// prop falls from max at the first line to 0 at the last, so the box runs from color1
			// to color2; for max = 3 the middle line gets prop 1.
			int color = midColor(color1, color2, max * (max - 1 - i) / (max - 1), max);
			g.setColor(color);
			if (orientation == VERTICAL) {
				g.drawLine(left, top + i, left + width - 1, top + i);
			} else {
				g.drawLine(left + i, top, left + i, top + height - 1);
			}
		}
	}

	static int midColor(int color1, int color2, int prop, int max) {
		// Blends each 8-bit channel in the ratio prop to max - prop, and the alpha byte is
		// dropped.
		int red	  = (((color1 >> 16) & 0xff) * prop + ((color2 >> 16) & 0xff) * (max - prop)) / max;
		int green = (((color1 >> 8)	 & 0xff) * prop + ((color2 >> 8)  & 0xff) * (max - prop)) / max;
		int blue  = (((color1 >> 0)	 & 0xff) * prop + ((color2 >> 0)  & 0xff) * (max - prop)) / max;
		return (red << 16) | (green << 8) | blue;
	}

	private int makeColorAsInt(int alpha, int red, int green, int blue) {
		return (alpha<<24) | (red<<16) | (green<<8) | blue;
	}	

	// key codes as mapped by KeyCodeAdapter
	protected void keyPressed(int keyCode) {
		
		
		System.out.println(keyCode);
		final int adaptedKeyCode = KeyCodeAdapter.getInstance().adoptKeyCode(keyCode);
		System.out.println(adaptedKeyCode);
		System.out.println(-201);
		
		
		switch (adaptedKeyCode) {
		case -203:
			fireKey();
			break;
		case -202: {
			menuRightKey();
			break;
		}
		case -201: {
			menuLeftKey();
			break;
		}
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
			break;
		case 222:
			downKey();
			break;
		case 225:
			fireKey();
			break;
		default:
			break;
		}


	}

	public void upKey() {
		// Moving above the window scrolls it up. From the first item the selection wraps to the
		// last and the window shows the final five, so with 8 items curMenu becomes 7 and minMenu
		// 3.
		if (curMenu > 0) {
			if (minMenu == curMenu) {
				minMenu--;
			}
			curMenu--;
		} else {
			curMenu = menu.length-1;
			minMenu = menu.length-5;
		}
	}

	public void downKey() {
		// With minMenu 0 and curMenu 4, the next press scrolls to minMenu 1 and curMenu 5; past
		// the last item both wrap to 0.
		if (curMenu < menu.length-1) {
			if (curMenu == minMenu + 4) {
				minMenu++;
			}
			curMenu++;
		} else {
			curMenu = 0;
			minMenu = 0;
		}
	}

	public void fireKey() {
		if (isMenu) {
			// The SMS always carries the English label, whatever langId is.
			sendSMS(shortNumber, shortCode +" "+menuEnglish[curMenu]);
		}
	}

	public void menuLeftKey() {
		backKey();
	}

	public void menuRightKey() {
		backKey();
	}

	public void backKey() {
		// A cancelled Timer accepts no new tasks, so this screen stays unanimated if it is shown
		// again.
		timer1.cancel();
		Display.getDisplay(midlet).setCurrent(gameCanvas);
	}

	private SendMessage sendMessage = new SendMessage();

	public void sendSMS(String shortCode, String fullContent) {
		sendMessage.sendSms(shortCode, fullContent);
	}	
}
