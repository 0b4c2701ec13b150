/*
 * Checks two rules without a running game. One is KeyCodeAdapter's mapping from raw key codes to
 * the game's codes. The other is CustomFont's line wrapping, seen through a Graphics subclass that
 * records glyphs instead of drawing them.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class RulesTest {
	@Test
	public void keyCodesAreAdoptedAsInTheKeyTable() {
		KeyCodeAdapter adapter = KeyCodeAdapter.getInstance();
		// Soft keys map to -201 and -202, arrows and fire to 221..225, star (42) and hash (35) to
		// 212 and 211. Other codes pass through unchanged: -8, the codes 47 and 58 on either side
		// of the digits, and an already adopted 225.
		int[][] table = { { -6, -201 }, { -7, -202 }, { -5, 225 }, { -1, 221 }, { -2, 222 }, { -3, 223 },
				{ -4, 224 }, { 42, 212 }, { 35, 211 }, { -8, -8 }, { 47, 47 }, { 58, 58 }, { 225, 225 } };
		for (int[] row : table) {
			assertEquals("raw " + row[0], row[1], adapter.adoptKeyCode(row[0]));
		}
		for (int digit = 0; digit <= 9; digit++) {
			assertEquals(200 + digit, adapter.adoptKeyCode('0' + digit));
		}
	}

	/** Draws nothing: keeps the glyphs that CustomFont draws, one text per 14 px line. */
	static class Lines extends javax.microedition.lcdui.Graphics {
		String[] text = { "", "", "", "" };

		public void drawRegion(javax.microedition.lcdui.Image img, int sx, int sy, int w, int h, int t, int x, int y,
				int a) {
			// The drawn glyph is found from its cell in the font sheet: cells are 8 px wide and 14
			// px high, 32 per row, starting at '!' (33). For example, sx 0 and sy 14 give 33 + 32
			// = 65, 'A'. y / 14 picks the text line.
			text[y / 14] += (char) (33 + sx / 8 + sy / 14 * 32);
		}
	}

	static String[] wrap(String str, int width, int height, int count) {
		Lines g = new Lines();
		// In every case below, the returned count equals the string's length, so all of the text
		// was taken.
		assertEquals(count, CustomFont.drawString(g, str, 0, 100, 0, CustomFont.STYLE_PLAIN, CustomFont.MARGIN_LEFT,
				0, 0, width, height));
		return g.text;
	}

	@Test
	public void wrappedTextDrawsBlankLinesLongWordsAndAnExactLastLine() {
		// a line of one space is left blank
		assertArrayEquals(new String[] { "a", "", "b", "" }, wrap("a\n \nb", 100, 56, 5));
		// a word wider than the box takes a line of its own
		assertArrayEquals(new String[] { "abcdefgh", "ij", "", "" }, wrap("abcdefgh ij", 20, 56, 11));
		// a box exactly two lines high holds two lines
		assertArrayEquals(new String[] { "ab", "cd", "", "" }, wrap("ab cd", 16, 28, 5));
	}
}
