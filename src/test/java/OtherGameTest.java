/*
 * Opens each of start menu rows 2 to 4 in turn and checks the offer list: it has 49, 25 and 15
 * rows, its cursor wraps at both ends, firing a row sends one SMS, and a soft key returns to the
 * same start menu object.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.cldc.sms.Connection;

public class OtherGameTest extends GameHarness {
	@Test
	public void offerRowsListMoveSendAndGoBack() {
		SunnetCanvas menu = start();
		waitUntil(() -> menu.menu != null, 2000);
		String[][] rows = { { "JA2", "Pikachu", "49" }, { "TH2", "Love", "25" }, { "HT2", "nhacdoc1", "15" } };
		for (int row = 2; row <= 4; row++) {
			String[] expected = rows[row - 2];
			chooseRow(menu, row);
			OtherGame offers = waitFor(OtherGame.class);
			waitUntil(() -> offers.menu != null, 2000);
			int length = Integer.parseInt(expected[2]);
			// UP from row 0 wraps to the last row, and the window start becomes length - 5, so
			// five rows show. Example: 49 rows give curMenu 48 and minMenu 44.
			tap(offers, UP);
			assertEquals(length - 1, offers.curMenu);
			assertEquals(length - 5, offers.minMenu);
			tap(offers, DOWN);
			assertEquals(0, offers.curMenu);
			// DOWN wraps back to row 0, and one more DOWN picks row 1, whose text is then looked
			// for in Connection.SENT.
			tap(offers, DOWN);
			tap(offers, FIRE);
			String sms = "8733 " + expected[0] + " " + expected[1];
			waitUntil(() -> Connection.SENT.contains(sms), 2000);
			// Row 3's list is left with the right soft key and the other two with the left.
			tap(offers, row == 3 ? RIGHT_SOFT : LEFT_SOFT);
			assertSame(menu, waitFor(SunnetCanvas.class));
		}
	}
}
