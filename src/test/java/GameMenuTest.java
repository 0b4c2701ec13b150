/*
 * Runs a new game and walks the left-soft-key menu: items and help pages open and close, quit
 * saves, and the low-gold warning appears below 300 gold and blocks input.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** The in-game menu (left soft key) and the low-gold warning. */
public class GameMenuTest extends GameHarness {
	@Test
	public void itemsPageOpensAndLeftSoftKeyLeavesIt() {
		NinjaCanvas game = newGame();
		// Row 0 is the items page and row 4 the help page; isHelp is private and read by
		// reflection.
		menuRow(game, 0);
		assertTrue(game.isItem);
		tap(game, FIRE); // other keys do nothing on the page
		assertTrue(game.isItem);
		tap(game, LEFT_SOFT);
		assertFalse(game.isItem);
		assertTrue(game.isMenu);
	}

	@Test
	public void helpPageOpensAndLeftSoftKeyLeavesIt() {
		NinjaCanvas game = newGame();
		menuRow(game, 4);
		assertTrue((Boolean) field(game, "isHelp"));
		tap(game, LEFT_SOFT);
		assertFalse((Boolean) field(game, "isHelp"));
		assertTrue(game.isMenu);
	}

	@Test
	public void quitSavesTheHighestStageAndShowsTheStartMenu() throws Exception {
		newGame();
		midlet.stage = 5;
		NinjaCanvas game = travel(3);
		dismissNotices(game);
		game.spriteStatus[2] = 777;
		// Row 6 quits. A fresh Score read from the store must then hold the gold set just before
		// and the highest stage, 5, rather than the current stage, 3.
		menuRow(game, 6);
		waitFor(SunnetCanvas.class);
		assertFalse(game.isPlay);
		Score saved = new Score(NinjaMidlet.scoreRMSName);
		saved.loadScores();
		assertEquals(777, saved.spriteStatus[2]);
		assertEquals(5, saved.stage);
	}

	@Test
	public void lowGoldWarningShowsBelow300AndOnlyFireDismissesIt() throws Exception {
		newGame();
		midlet.stage = 5;
		// 300 gold exactly shows no warning, and 299 does, so the threshold is below 300.
		midlet.spriteStatus[2] = 300;
		NinjaCanvas game = travel(3);
		assertFalse((Boolean) field(game, "warning"));
		midlet.spriteStatus[2] = 299;
		game = travel(3);
		assertTrue((Boolean) field(game, "warning"));
		MainSprite ms = game.mainSprite;
		int x = ms.sprite.getX();
		press(game, RIGHT);
		// While the warning is shown, movement sets no press flag and the x stays put over three
		// frames.
		assertFalse(ms.rightPress);
		frames(3);
		release(game, RIGHT);
		assertEquals(x, ms.sprite.getX());
		// The left soft key also fails to open the menu while the warning is up.
		tap(game, LEFT_SOFT);
		assertFalse(game.isMenu);
		tap(game, '5'); // fire on the keypad is not 225
		assertTrue((Boolean) field(game, "warning"));
		tap(game, FIRE);
		assertFalse((Boolean) field(game, "warning"));
	}
}
