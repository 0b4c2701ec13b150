/*
 * Splits dialog text at newlines and shows one line of it in a white rounded box, revealing one
 * more character on each call. The first action call only splits the text, and later calls draw;
 * reset clears the lines, the reveal count and the line index.
 */
import javax.microedition.lcdui.Graphics;

class DialogForm {
	int strIndex;
	boolean fullText;
	String[] str;
	int currentSubStr;
	boolean divideString;

	/**
	 * Only text followed by '\n' becomes an entry; text after the last newline is not kept.
	 */
	public void subString(String str) {
		int lineCount = 0;
		for (int i = 0; i < str.length(); i++) {
			if ((str.charAt(i) == '\n')) {
				lineCount++;
			}
		}
		String[] subString = new String[lineCount];
		int lineStart = 0;

		for (int i = lineStart, k = 0; i < str.length(); i++) {
			if ((str.charAt(i) == '\n')) {
				subString[k] = str.substring(lineStart, i);
				k++;
				lineStart = i + 1;
			}
		}

		this.str = new String[lineCount];
		for (int i = 0; i < this.str.length; i++) {
			this.str[i] = subString[i];
		}

	}

	public void drawSubString(Graphics g, int index, int dx, int dy) {
		int strWidth = CustomFont.getStringWidth(str[index], 0, str[index]
				.length(), CustomFont.STYLE_PLAIN);
		// The box grows 16 pixels per 120 pixels of one-line width, with a minimum of 20: a width
		// of 250 gives 250/120*16+16 = 48, and a width of 50 gives 20.
		int heighStr = Math.max(strWidth / 120 * 16 + 16, 20);
		g.setColor(255, 255, 255);
		g.fillRoundRect(dx, dy - heighStr, 125, heighStr, 20, 20);

		// Once every character is shown, fullText stays true and the whole line is drawn on each
		// call; strIndex returns to 0 only through reset.
		if (strIndex < str[index].length()) {
			strIndex++;
			CustomFont.drawString(g, str[index], 0, strIndex, 0xff000000,
					CustomFont.STYLE_PLAIN, CustomFont.MARGIN_LEFT, dx + 5, 2
							+ dy - heighStr, 123, heighStr);
		} else {
			fullText = true;
		}
		if (fullText) {
			strIndex = str[index].length();
			CustomFont.drawString(g, str[index], 0, strIndex, 0xff000000,
					CustomFont.STYLE_PLAIN, CustomFont.MARGIN_LEFT, dx + 5, 2
							+ dy - heighStr, 123, heighStr);
		}
	}

	public void reset() {
		strIndex = 0;
		fullText = false;
		str = null;
		currentSubStr = 0;
		divideString = false;
	}

	public void action(Graphics g, String str, int dx, int dy) {
		if (!divideString) {
			divideString = true;
			this.subString(str);
		} else
			this.drawSubString(g, currentSubStr, dx, dy);
	}
}
