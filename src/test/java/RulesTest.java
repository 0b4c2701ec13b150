import static org.junit.Assert.*;

import org.junit.Test;

public class RulesTest {
	@Test
	public void keyCodesAreAdoptedAsInTheKeyTable() {
		KeyCodeAdapter adapter = KeyCodeAdapter.getInstance();
		int[][] table = { { -6, -201 }, { -7, -202 }, { -5, 225 }, { -1, 221 }, { -2, 222 }, { -3, 223 },
				{ -4, 224 }, { 42, 212 }, { 35, 211 }, { -8, -8 }, { 47, 47 }, { 58, 58 }, { 225, 225 } };
		for (int[] row : table) {
			assertEquals("raw " + row[0], row[1], adapter.adoptKeyCode(row[0]));
		}
		for (int digit = 0; digit <= 9; digit++) {
			assertEquals(200 + digit, adapter.adoptKeyCode('0' + digit));
		}
	}
}
