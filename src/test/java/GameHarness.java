/*
 * start() closes any running NinjaMidlet, boots MicroEmulator's headless host with a 240 by 320
 * screen, and waits for a new instance and its start menu. Key helpers call the canvas handlers on
 * the display's event thread and wait for them to finish. waitUntil, polling every 20 ms, paces
 * each test against the 75 ms frame loop. travel() swaps the shown NinjaCanvas for a new stage
 * without the in-game gate logic. midlet is static, so tests share the running instance until the
 * next start().
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the real NinjaMidlet inside MicroEmulator's headless host and drives its canvases with the
 * key codes the emulator sends. Each start() is a fresh MIDlet with a fresh record store.
 */
public class GameHarness {
	/**
	 * Raw device codes as sent to keyPressed: the negatives become 221..225 and the soft keys
	 * -201/-202 in KeyCodeAdapter, and 42 and 35 are Canvas.KEY_STAR and KEY_POUND.
	 */
	public static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, FIRE = -5, UP = -1, DOWN = -2, LEFT = -3,
			RIGHT = -4, STAR = 42, POUND = 35;

	public static NinjaMidlet midlet;

	/** Starts the MIDlet and waits for the start menu. rms is "memory" or "file". */
	public static SunnetCanvas start(String rms) {
		NinjaMidlet old = midlet;
		if (old != null) {
			// destroyApp nulls display: a MIDlet that left by its own Exit row is not destroyed twice
			if (old.display != null) {
				old.destroyApp(true);
			}
			// the emulator hands over to its launcher once a MIDlet is destroyed
			waitUntil(() -> MIDletBridge.getCurrentMIDlet() != old, 10000);
		}
		Headless.main(new String[] { "--rms", rms, "--appclassloader", "system", "--resizableDevice", "240", "320",
				"NinjaMidlet" });
		// Checking both the type and that it differs from old keeps the wait from ending on the
		// MIDlet that was just shut down.
		waitUntil(() -> MIDletBridge.getCurrentMIDlet() instanceof NinjaMidlet && MIDletBridge.getCurrentMIDlet() != old,
				10000);
		midlet = (NinjaMidlet) MIDletBridge.getCurrentMIDlet();
		return waitFor(SunnetCanvas.class);
	}

	public static SunnetCanvas start() {
		return start("memory");
	}

	public static Displayable current() {
		return Display.getDisplay(midlet).getCurrent();
	}

	public static <T> T waitFor(Class<T> type) {
		waitUntil(() -> type.isInstance(current()), 10000);
		return type.cast(current());
	}

	public static void waitUntil(java.util.function.BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				// The message names the shown Displayable, which tells whether the game left the
				// expected screen.
				throw new AssertionError("timed out waiting; current screen " + current());
			}
			sleep(20);
		}
	}

	/**
	 * Waits until the condition holds and the vector, which the game loop empties within a few
	 * frames, holds something; returns what it held in that same look.
	 */
	public static Object[] waitForElements(java.util.Vector<?> vector, java.util.function.BooleanSupplier condition,
			long millis) {
		Object[][] shown = new Object[1][];
		// The snapshot is taken in the same evaluation that checks the condition, so elements the
		// loop removes a frame later are still returned.
		waitUntil(() -> condition.getAsBoolean() && (shown[0] = vector.toArray()).length > 0, millis);
		return shown[0];
	}

	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** Lets the 75 ms game loop run about n frames. */
	public static void frames(int n) {
		// 80 ms per frame is a bit longer than the 75 ms loop, so n calls give at least about n
		// frames. Example: frames(3) sleeps 240 ms.
		sleep(n * 80L);
	}

	/** Presses and releases a key, as the emulator does for a tap. */
	public static void tap(Canvas canvas, int keyCode) {
		press(canvas, keyCode);
		release(canvas, keyCode);
	}

	public static void press(Canvas canvas, int keyCode) {
		onEventThread(() -> {
			// Any canvas other than these two is cast to OtherGame, so passing another Displayable
			// throws ClassCastException on the event thread.
			if (canvas instanceof NinjaCanvas) {
				((NinjaCanvas) canvas).keyPressed(keyCode);
			} else if (canvas instanceof SunnetCanvas) {
				((SunnetCanvas) canvas).keyPressed(keyCode);
			} else {
				((OtherGame) canvas).keyPressed(keyCode);
			}
		});
	}

	public static void release(Canvas canvas, int keyCode) {
		// Only NinjaCanvas tracks held keys; for the menus a release does nothing.
		if (canvas instanceof NinjaCanvas) {
			onEventThread(() -> ((NinjaCanvas) canvas).keyReleased(keyCode));
		}
	}

	/** Runs a key handler on the emulator's event thread, as key events run between paints. */
	static void onEventThread(Runnable handler) {
		// A one-element array gives the lambda a flag it can set. finally sets it even when the
		// handler throws, so the wait still ends.
		boolean[] done = new boolean[1];
		Display.getDisplay(midlet).callSerially(() -> {
			try {
				handler.run();
			} finally {
				done[0] = true;
			}
		});
		waitUntil(() -> done[0], 10000);
	}

	/** Moves the start menu cursor down to a row and fires it. */
	public static void chooseRow(SunnetCanvas menu, int row) {
		// Each DOWN tap moves the cursor one row, so row 4 from row 0 takes four taps.
		while (menu.curMenu != row) {
			tap(menu, DOWN);
		}
		tap(menu, FIRE);
	}

	/** Starts a new game from the start menu and returns the village canvas once it plays. */
	public static NinjaCanvas newGame() {
		chooseRow(start(), 1);
		return playing();
	}

	/** Waits for a game canvas that runs its frame loop, and clears the opening notices. */
	public static NinjaCanvas playing() {
		NinjaCanvas game = waitFor(NinjaCanvas.class);
		waitUntil(() -> game.isPlay && game.mainSprite != null, 10000);
		dismissNotices(game);
		return game;
	}

	/** Opens the in-game menu (left soft key), moves down to a row and fires it. */
	public static void menuRow(NinjaCanvas game, int row) {
		tap(game, LEFT_SOFT);
		org.junit.Assert.assertTrue(game.isMenu);
		for (int i = 0; i < row; i++) {
			tap(game, DOWN);
		}
		org.junit.Assert.assertEquals(row, game.indexMenu);
		tap(game, FIRE);
	}

	/** Dismisses the low-gold warning, the level-up notice and help or talk dialogs. */
	public static void dismissNotices(NinjaCanvas game) {
		// The loop stops after 100 taps, or when the canvas has no mainSprite, so a notice that
		// keeps coming back cannot hang the test.
		for (int i = 0; i < 100 && game.mainSprite != null && ((Boolean) field(game, "warning") || game.mainSprite.levUp
				|| game.mainSprite.isHelp || game.mainSprite.isTalk); i++) {
			tap(game, FIRE);
			frames(1);
		}
	}

	/** Record 1 of the "Ninja" store, read straight from the running MIDlet's record store. */
	public static java.nio.ByteBuffer record() throws Exception {
		javax.microedition.rms.RecordStore rs = javax.microedition.rms.RecordStore.openRecordStore("Ninja", false);
		try {
			byte[] r = rs.getRecord(1);
			// The saved record is 48 bytes long, and any other length fails the test.
			org.junit.Assert.assertEquals(48, r.length);
			return java.nio.ByteBuffer.wrap(r);
		} finally {
			rs.closeRecordStore();
		}
	}

	/** Reads a private field of the game's own classes, such as NinjaCanvas.warning. */
	public static Object field(Object owner, String name) {
		try {
			// getDeclaredField looks only at the object's own runtime class, so a field declared
			// in a superclass is not found and a RuntimeException is thrown.
			java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Holds a key down until the frame loop has acted on it (cond), then releases it. */
	public static void hold(NinjaCanvas game, int keyCode, java.util.function.BooleanSupplier cond) {
		press(game, keyCode);
		waitUntil(cond, 10000);
		release(game, keyCode);
	}

	/**
	 * Leaves the shown game canvas for stage n at its start spawn, as NinjaCanvas.run does on travel
	 * (old loop and music stopped, new canvas built, started and shown). Opening notices stay up.
	 */
	public static NinjaCanvas travel(int n) throws java.io.IOException {
		// preStage 1 makes the new canvas place the player at the stage's start spawn.
		midlet.preStage = 1;
		return show(n);
	}

	private static NinjaCanvas show(int n) throws java.io.IOException {
		NinjaCanvas old = (NinjaCanvas) current();
		// Clearing gameThread and isPlay stops the old frame loop, and closing its music frees the
		// player before the next canvas starts its own.
		old.gameThread = null;
		old.isPlay = false;
		old.music.close();
		// The new canvas takes the current HP and MP maxima from spriteStatus[3] and [4].
		NinjaCanvas next = new NinjaCanvas(midlet, n, midlet.spriteStatus[3], midlet.spriteStatus[4]);
		next.start();
		midlet.display.setCurrent(next);
		waitUntil(() -> current() == next, 5000);
		return next;
	}

	/** As travel(n), then plays on with the given preStage: below 0 is the far-end spawn B. */
	public static NinjaCanvas travel(int n, int preStage) throws java.io.IOException {
		midlet.preStage = preStage;
		// Unlike travel(n), this waits for play and clears the opening notices.
		show(n);
		return playing();
	}
}
