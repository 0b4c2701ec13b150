/*
 * Runs the game as a MIDlet and handles a paid top-up by SMS. startApp opens a message connection
 * on port 15297, starts a thread that blocks for one message, copies saved progress from Score
 * into its own arrays and shows SunnetFlash. buyGold sends an SMS, shows an Alert and starts
 * another receiving thread. When a message arrives, run adds 1000 to ninjaCanvas.spriteStatus[2],
 * saves the canvas state and updates that Alert. The Alert's Back command or its dismissal returns
 * the display to ninjaCanvas.
 */
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.PushRegistry;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;

public class NinjaMidlet extends MIDlet implements Runnable, MessageListener,
		CommandListener {
	public Display display;

	public Display getDisplay() {
		return display;
	}

	public final static String scoreRMSName = "Ninja";

	boolean menuLanguage = false;
	boolean sound = true;
	MessageConnection smsconn = null;

	public NinjaMidlet() {
		try {
			// The "*" filter lets a message from any sender on this port launch this class; a
			// failure is only printed, so construction still succeeds.
			PushRegistry.registerConnection("sms://:15297", this.getClass().getName(), "*");

		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Sends the SMS before showing the Alert, and the thread started here waits in run for the
	 * reply that credits the money.
	 */
	public void buyGold() {
		sendSMS("900", "MM NINJA");
		content = new Alert("Buying 1000$");
		content.setTimeout(Alert.FOREVER);
		content.addCommand(closedCmd);
		content.setCommandListener(this);
		content.setString("Mua đồ đồ ko mất tiền mà được thêm tiền nên bạn ko cần nt nạp tiền!");
		getDisplay().setCurrent(content);

		thread = new Thread(this);
		thread.start();
	}

	private SendMessage sendMessage = new SendMessage();

	Message msg;

	public void sendSMS(String shortCode, String fullContent) {
		sendMessage.sendSms(shortCode, fullContent);
	}

	public void startApp() {
		try {
			String smsConnection = "sms://:" + 15297;
			smsconn = (MessageConnection) Connector.open(smsConnection);
			smsconn.setMessageListener(this);

			this.done = false;
			this.thread = new Thread(this);
			thread.start();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		display = Display.getDisplay(this);
		score = new Score(scoreRMSName);
		try {
			CustomFont.initFont();
		} catch (IOException ex3) {
			ex3.printStackTrace();
		}
		try {
			score.loadScores();
		} catch (Exception ex) {
		}

		// These are new arrays filled element by element, so later changes to the midlet's
		// progress leave the arrays held by Score untouched.
		spriteStatus = new int[score.spriteStatus.length];

		spriteSkill = new byte[score.spriteSkill.length];
		spriteItem = new byte[score.spriteItem.length];
		quest = new byte[score.quest.length];
		stage = score.stage;

		for (int i = 0; i < spriteStatus.length; i++) {
			spriteStatus[i] = score.spriteStatus[i];
		}
		for (int i = 0; i < spriteSkill.length; i++) {
			spriteSkill[i] = score.spriteSkill[i];
		}
		for (int i = 0; i < spriteItem.length; i++) {
			spriteItem[i] = score.spriteItem[i];
		}
		for (int i = 0; i < quest.length; i++) {
			quest[i] = score.quest[i];
		}
		shurikenLv = score.shurikenLv;
		nextStage = new int[3];
		questVector = new Vector();

		sunnetFlash = new SunnetFlash(this);
		display.setCurrent(sunnetFlash);

	}

	/**
	 * Assumes startApp has already created the arrays, since it only overwrites their elements and
	 * clears questVector.
	 */
	public void initValues() {
		try {
			score.reset();
		} catch (Exception ex2) {
			ex2.printStackTrace();
		}
		spriteStatus[0] = 1;
		spriteStatus[1] = 0;
		spriteStatus[2] = 500;
		spriteStatus[3] = 1000;
		spriteStatus[4] = 100;
		spriteStatus[5] = 20;
		spriteStatus[6] = 15;
		spriteSkill[0] = 5;
		spriteSkill[1] = -1;
		spriteSkill[2] = -1;
		spriteSkill[3] = -1;
		spriteSkill[4] = -1;
		spriteSkill[5] = -1;
		spriteSkill[6] = 20;

		spriteItem[0] = 5;
		spriteItem[1] = 5;

		quest[0] = 0;
		quest[1] = 0;
		quest[2] = 0;

		stage = 0;
		shurikenLv = 0;
		questVector.removeAllElements();
	}

	public void pauseApp() {
		Runtime.getRuntime().gc();

	}

	public void destroyApp(boolean unconditional) {
		if (display != null) {
			display = null;
		}

		if (score != null) {
			score = null;
		}
		if (sunnetFlash != null) {
			sunnetFlash = null;
		}

		if (questVector != null) {
			questVector.removeAllElements();
			questVector = null;
		}

		spriteStatus = null;
		spriteSkill = null;
		spriteItem = null;
		quest = null;
		nextStage = null;

		Runtime.getRuntime().gc();
		notifyDestroyed();
	}

	SunnetFlash sunnetFlash;

	Score score;

	int[] spriteStatus;
	byte[] spriteSkill;
	byte[] spriteItem;
	byte[] quest;
	int stage;
	int shurikenLv;

	boolean done;
	public int gold;
	int[] nextStage;
	int preStage;
	boolean bossKilled;

	Vector questVector;

	public NinjaCanvas ninjaCanvas;
	Alert content;
	Command closedCmd = new Command("Back", Command.BACK, 1);
	Thread thread;

	/**
	 * Any message received, whatever its content, credits 1000 to ninjaCanvas.spriteStatus[2] and
	 * saves the canvas progress; an exception ends the thread silently.
	 */
	public void run() {
		try {
			msg = smsconn.receive();
			if (msg != null) {
				ninjaCanvas.spriteStatus[2] += 1000;
				score.saveStage(ninjaCanvas.spriteStatus,
						ninjaCanvas.spriteSkill, ninjaCanvas.spriteItem,
						ninjaCanvas.quest, ninjaCanvas.stage,
						ninjaCanvas.shurikenLv);
				content.setString("1000$ added!");
			}
			// Reached even if receive returns null, in which case the Alert keeps its earlier text
			// and then closes itself after 5000 ms.
			content.setTimeout(5000);
			display.setCurrent(content);
		} catch (Exception e) {
		}

	}

	public void notifyIncomingMessage(MessageConnection conn) {
		// A reader starts only if no thread has been stored yet; once startApp or buyGold has set
		// one, this call does nothing.
		if (thread == null) {
			this.done = false;
			this.thread = new Thread(this);
			thread.start();
		}
	}

	public void commandAction(Command c, Displayable d) {
		if (c == closedCmd || c == Alert.DISMISS_COMMAND) {
			getDisplay().setCurrent(ninjaCanvas);
		}
	}
}
