/*
 * Drives the start menu SunnetCanvas: the SunnetFlash splash before it, row movement with wrap and
 * a five-row window, hiding the list, the language and sound rows and how long they last, and the
 * exit row. The rows used are 0 Continue, 1 New Game, 5 language, 6 sound and 7 exit.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class StartMenuTest extends GameHarness {
	@Test
	public void splashThenStartMenu() throws Exception {
		NinjaMidlet old = midlet;
		// start runs on its own thread, so the test can catch the splash while start is still
		// waiting for the menu.
		Thread starting = new Thread(() -> start());
		starting.start();
		// Waits for a NinjaMidlet other than the one from before, whose display already shows a
		// screen.
		waitUntil(() -> MIDletBridge.getCurrentMIDlet() instanceof NinjaMidlet && MIDletBridge.getCurrentMIDlet() != old
				&& Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent() != null, 10000);
		MIDlet fresh = MIDletBridge.getCurrentMIDlet();
		assertTrue(Display.getDisplay(fresh).getCurrent() instanceof SunnetFlash);
		starting.join(15000);
		assertSame(fresh, midlet);
		assertTrue(current() instanceof SunnetCanvas);
	}

	@Test
	public void upAndDownWrapAndScrollFiveRows() {
		SunnetCanvas menu = start();
		waitUntil(() -> menu.menu != null, 2000);
		tap(menu, UP);
		// UP from row 0 wraps to row 7, and the five-row window moves to rows 3..7.
		assertEquals(7, menu.curMenu);
		assertEquals(3, menu.minMenu);
		tap(menu, DOWN);
		assertEquals(0, menu.curMenu);
		assertEquals(0, menu.minMenu);
		for (int i = 0; i < 5; i++) {
			tap(menu, DOWN);
		}
		assertEquals(5, menu.curMenu);
		// Five DOWNs reach row 5, which is past the window 0..4, so minMenu moves to 1 (rows
		// 1..5).
		assertEquals(1, menu.minMenu);
		for (int i = 0; i < 5; i++) {
			tap(menu, UP);
		}
		assertEquals(0, menu.curMenu);
		assertEquals(0, menu.minMenu);
	}

	@Test
	public void leftSoftKeyHidesAndShowsTheList() {
		SunnetCanvas menu = start();
		tap(menu, LEFT_SOFT);
		assertFalse(menu.isMenu);
		tap(menu, FIRE); // a hidden list does not act: Continue stays closed
		assertSame(menu, current());
		tap(menu, LEFT_SOFT);
		assertTrue(menu.isMenu);
	}

	@Test
	public void languageRowSwitchesAndOutlivesAQuit() {
		SunnetCanvas menu = start();
		waitUntil(() -> menu.menu != null, 2000);
		// The labels start in Vietnamese. Row 5 flips menuLanguage and relabels every row in
		// place; row 5 itself then names the other language.
		assertEquals("Ti\u1ebfp T\u1ee5c", menu.menu[0]);
		chooseRow(menu, 5);
		assertTrue(midlet.menuLanguage);
		assertEquals("Continue", menu.menu[0]);
		assertEquals("Ti\u1ebfng Vi\u1ec7t", menu.menu[5]);
		tap(menu, FIRE);
		assertFalse(midlet.menuLanguage);
		assertEquals("English", menu.menu[5]);
		// A second flip returns to English before New Game. That is the setting checked after
		// Quit.
		tap(menu, FIRE);
		chooseRow(menu, 1);
		SunnetCanvas after = SaveTest.quit(playing());
		assertNotSame(menu, after);
		assertTrue(midlet.menuLanguage);
		assertEquals("Continue", after.menu[0]);
	}

	@Test
	public void soundRowsToggleSoundAndTheMusic() {
		SunnetCanvas menu = start();
		waitUntil(() -> menu.menu != null, 2000);
		chooseRow(menu, 6);
		assertFalse(midlet.sound);
		// One choice of row 6 turns sound off, so it was on before. The label names the new state.
		assertEquals("\u00c2m Thanh T\u1eaft", menu.menu[6]);
		tap(menu, FIRE);
		assertTrue(midlet.sound);
		assertEquals("\u00c2m Thanh B\u1eadt", menu.menu[6]);
		tap(menu, FIRE);
		chooseRow(menu, 5); // the other language's label shows the same state and toggles from it
		assertEquals("Sound Off", menu.menu[6]);
		chooseRow(menu, 6);
		assertTrue(midlet.sound);
		tap(menu, FIRE);
		assertFalse(midlet.sound);
		chooseRow(menu, 1);
		NinjaCanvas game = playing();
		frames(3);
		// 400 is MMAPI's Player.STARTED, so the music plays only while sound is on. Row 5 of the
		// game menu toggles sound.
		assertNotEquals(400, game.music.getState());
		menuRow(game, 5);
		assertTrue(midlet.sound);
		waitUntil(() -> game.music.getState() == 400, 2000);
		tap(game, FIRE);
		assertFalse(midlet.sound);
		waitUntil(() -> game.music.getState() != 400, 2000);
	}

	@Test
	public void exitRowDestroysTheMidlet() {
		chooseRow(start(), 7);
		// Exit destroys the MIDlet, which drops its score, display and spriteStatus references.
		assertNull(midlet.score);
		assertNull(midlet.display);
		assertNull(midlet.spriteStatus);
	}
}
