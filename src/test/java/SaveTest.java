/*
 * Checks the save record written by Score: its byte layout, how New Game, Quit and Continue write
 * and read it, and that it survives a restart. record() is read with ByteBuffer's default
 * big-endian order. Seven ints sit at 0..27, twelve bytes at 28..39, and two more ints at 40 and
 * 44. The tests share one empty store made once for the class.
 */
import static org.junit.Assert.*;

import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;


import org.junit.BeforeClass;
import org.junit.Test;

public class SaveTest extends GameHarness {
	@BeforeClass
	public static void freshHome() throws Exception {
		// MicroEmulator fixes its file store folder (user.home/.microemulator) on first use.
		Files.createDirectories(Paths.get("target"));
		// user.home points at a new temp folder under target, so saves from earlier runs are not
		// read.
		System.setProperty("user.home", Files.createTempDirectory(Paths.get("target"), "home").toAbsolutePath().toString());
	}

	static void assertDefaults(ByteBuffer r) {
		// The int at 8 is the gold, also seen as spriteStatus[2]. Bytes 35 and 36 hold
		// spriteItem[0] and [1]. The int at 40 holds the stage reached.
		assertEquals(1, r.getInt(0));
		assertEquals(500, r.getInt(8));
		assertEquals(5, r.get(35));
		assertEquals(5, r.get(36));
		assertEquals(0, r.getInt(40));
	}

	/** Opens the in-game menu, picks Quit (row 6, one step up from row 0) and returns the new start menu. */
	static SunnetCanvas quit(NinjaCanvas game) {
		tap(game, LEFT_SOFT);
		assertTrue(game.isMenu);
		tap(game, UP);
		assertEquals(6, game.indexMenu);
		tap(game, FIRE);
		SunnetCanvas menu = waitFor(SunnetCanvas.class);
		// The new start menu fills its labels after it appears, so its menu array is awaited
		// before any row is chosen.
		waitUntil(() -> menu.menu != null, 2000);
		return menu;
	}

	@Test
	public void newGameResetsAnEarlierSave() throws Exception {
		SunnetCanvas menu = start();
		// 9999 gold is saved first, so New Game has to overwrite an existing record rather than
		// start from an empty store.
		midlet.score.saveStage(new int[] { 9, 9, 9999 }, new byte[0], new byte[] { 1, 1 }, new byte[0], 7, 2);
		assertEquals(9999, record().getInt(8));
		chooseRow(menu, 1);
		NinjaCanvas game = playing();
		// New Game resets the record and loads the same defaults into the Score and into the new
		// game's fields.
		assertDefaults(record());
		assertEquals(500, midlet.score.spriteStatus[2]);
		assertEquals(0, game.curStage);
		assertEquals(500, game.spriteStatus[2]);
		assertEquals(5, game.spriteItem[1]);
		assertEquals(0, game.stage);
	}

	@Test
	public void continueOpensTheVillageWithTheSavedGame() throws Exception {
		NinjaCanvas game = newGame();
		// Changes made in play reach the record only through Quit. The record is checked before
		// Continue reads it back into a new NinjaCanvas.
		game.spriteStatus[2] = 1234;
		game.spriteItem[0] = 2;
		SunnetCanvas menu = quit(game);
		assertEquals(1234, record().getInt(8));
		chooseRow(menu, 0);
		NinjaCanvas again = playing();
		assertNotSame(game, again);
		assertEquals(0, again.curStage);
		assertEquals(1234, again.spriteStatus[2]);
		assertEquals(2, again.spriteItem[0]);
	}

	@Test
	public void progressSurvivesARestart() throws Exception {
		// Both starts take the argument "file". The second start has already read the gold written
		// by the first Quit into midlet.spriteStatus before Continue is chosen.
		chooseRow(start("file"), 1);
		NinjaCanvas game = playing();
		game.spriteStatus[2] = 4321;
		game.spriteItem[1] = 3;
		quit(game);
		SunnetCanvas menu = start("file");
		assertEquals(4321, midlet.spriteStatus[2]);
		chooseRow(menu, 0);
		NinjaCanvas again = playing();
		assertEquals(4321, again.spriteStatus[2]);
		assertEquals(3, again.spriteItem[1]);
	}

	@Test
	public void scoreRecordLayoutAndArrayLengths() throws Exception {
		start();
		assertDefaults(record());
		Score score = midlet.score;
		// Every slot gets a distinct number: ints 1..7 at 0..24, and bytes 8..19 at 28..39, where
		// the arrays of 7, 2 and 3 bytes are packed with no gaps. Then 20 and 21 are written as
		// ints at 40 and 44.
		score.saveStage(new int[] { 1, 2, 3, 4, 5, 6, 7 }, new byte[] { 8, 9, 10, 11, 12, 13, 14 },
				new byte[] { 15, 16 }, new byte[] { 17, 18, 19 }, 20, 21);
		ByteBuffer r = record();
		for (int i = 0; i < 7; i++) {
			assertEquals(i + 1, r.getInt(4 * i));
		}
		for (int i = 28; i < 40; i++) {
			assertEquals(i - 20, r.get(i));
		}
		assertEquals(20, r.getInt(40));
		assertEquals(21, r.getInt(44));
		// shorter arrays leave the remaining slots as saved
		score.saveStage(new int[] { 99 }, new byte[0], new byte[] { 42 }, new byte[0], 22, 23);
		r = record();
		assertEquals(99, r.getInt(0));
		assertEquals(2, r.getInt(4));
		// Byte 28 keeps the 8 written before although an empty array was passed. Byte 36 keeps 16
		// after a one-entry array.
		assertEquals(8, r.get(28));
		assertEquals(42, r.get(35));
		assertEquals(16, r.get(36));
		assertEquals(22, r.getInt(40));
		// a longer array fails, names the store and writes nothing
		try {
			// Eight ints is one more than the seven int slots.
			score.saveStage(new int[8], new byte[0], new byte[0], new byte[0], 0, 0);
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("Ninja"));
		}
		// 99 and 22 from the save before are still there, so the failed save changed nothing.
		assertEquals(99, record().getInt(0));
		assertEquals(22, record().getInt(40));
	}
}
