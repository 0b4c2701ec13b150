/*
 * Buys gold over SMS from game menu row 3. The emulator's Connection plays the other side, through
 * its SENT list and deliver. The game sends "900 MM NINJA" and shows an Alert. Only the "OK" reply
 * adds 1000 gold and saves it.
 */
import static org.junit.Assert.*;

import java.util.Arrays;

import javax.microedition.lcdui.Alert;

import org.junit.Test;
import org.microemu.cldc.sms.Connection;

/** One MIDlet per JVM here: every started MIDlet keeps a thread waiting on the shared SMS inbox. */
public class SmsGoldTest extends GameHarness {
	@Test
	public void buyGoldWaitsForTheReplyThenAddsAndSaves1000() throws Exception {
		NinjaCanvas game = newGame();
		menuRow(game, 3);
		Alert alert = waitFor(Alert.class);
		waitUntil(() -> Connection.SENT.contains("900 MM NINJA"), 2000);
		assertEquals(500, game.spriteStatus[2]);
		assertFalse(alert.getString().contains("added"));
		Connection.deliver("OK");
		waitUntil(() -> "1000$ added!".equals(alert.getString()), 2000);
		// Nothing was added on sending; 500 + 1000 = 1500 only after the reply.
		assertEquals(1500, game.spriteStatus[2]);
		assertEquals(1500, record().getInt(8));
		// the reply thread shows the alert again last: wait until only the other inbox reader is left
		waitUntil(() -> Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack)
				.anyMatch(f -> f.getClassName().equals("NinjaMidlet") && f.getMethodName().equals("run"))).count() == 1, 2000);
		// Closing the alert with the MIDlet's own close command returns the display to the game.
		midlet.commandAction(midlet.closedCmd, alert);
		waitUntil(() -> current() == game, 2000);
	}
}
