/*
 * Paints the word NINJA centred in white on black, while a one-shot Timer counts 2000 ms and then
 * shows a new SunnetCanvas for the same midlet.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Splash screen: shows for a short time, then hands the display on to the start menu.
 */
public class SunnetFlash extends Canvas {
	NinjaMidlet midlet;
	private Timer timer = new Timer();

	public SunnetFlash(NinjaMidlet midlet) {
		this.midlet = midlet;
		setFullScreenMode(true);
		timer.schedule(new TimerTask() {
			public void run() {
				// The task runs once, so cancelling here ends the timer's thread. The screen
				// switch is made from that timer thread.
				timer.cancel();
				SunnetFlash.this.midlet.display.setCurrent(new SunnetCanvas(SunnetFlash.this.midlet));
			}
		}, 2000);
	}

	protected void paint(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(255, 255, 255);
		g.drawString("NINJA", getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.BASELINE);
	}
}
