/*
 * Triggers injury twice, once by a rabbit on stage 3 and once by falling out of the village, and
 * checks the quarter loss of experience and gold, the stage reload, and the highest stage and gold
 * that are saved.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** Injury: the penalty, the reload of the same stage and what is saved. */
public class InjuryTest extends GameHarness {
	@Test
	public void aRabbitsInjuryOnALowerStageReloadsItAtFullStrengthAndSavesTheHighest() throws Exception {
		newGame();
		midlet.stage = 5;
		NinjaCanvas game = travel(3);
		dismissNotices(game);
		MainSprite ms = game.mainSprite;
		// Round numbers make the quarter loss easy to check: 400 becomes 300 and 1000 becomes 750.
		game.spriteStatus[1] = 400;
		game.spriteStatus[2] = 1000;
		ms.manaPoint = 10;
		// stand in the path of the first rabbit, which turns back at x 170, and let it come
		hold(game, RIGHT, () -> ms.sprite.getRefPixelX() >= 160);
		// With 100 HP a few rabbit blows are enough to bring the player to zero.
		ms.hitPoint = 100;
		waitUntil(() -> game.nextStage[1] == 1, 20000);
		assertTrue(ms.hitPoint <= 0);
		// a quarter of experience and gold is lost, once
		assertEquals(300, game.spriteStatus[1]);
		assertEquals(750, game.spriteStatus[2]);
		// about 30 frames, then 5 s of loading
		waitUntil(() -> current() != game, 12000);
		NinjaCanvas again = playing();
		assertEquals(3, again.curStage);
		// The reloaded stage restores HP and MP to the full 1000 and 100, whatever they were at
		// the injury.
		assertEquals(1000, again.mainSprite.hitPoint);
		assertEquals(100, again.mainSprite.manaPoint);
		assertEquals(0, again.nextStage[1]);
		assertArrayEquals(new int[] { 300, 750 }, new int[] { again.spriteStatus[1], again.spriteStatus[2] });
		Score saved = new Score(NinjaMidlet.scoreRMSName);
		saved.loadScores();
		// The saved stage stays 5, the highest reached, not the stage 3 being replayed.
		assertEquals(5, saved.stage);
		assertEquals(750, saved.spriteStatus[2]);
	}

	@Test
	public void fallingOutOfTheMapCostsAQuarterRoundedDownOnce() {
		NinjaCanvas game = newGame();
		MainSprite ms = game.mainSprite;
		game.spriteStatus[1] = 10;
		game.spriteStatus[2] = 301;
		// the village is 6 rows high: feet below y 192 are out of the map
		ms.sprite.setPosition(ms.sprite.getX(), 192);
		waitUntil(() -> game.nextStage[1] == 1, 2000);
		// Waiting five more frames checks that the penalty is not taken again while the injury
		// plays out.
		frames(5);
		// 10 loses 10 / 4 = 2, giving 8. 301 loses 301 / 4 = 75, giving 226. HP is back to 1000.
		assertEquals(8, game.spriteStatus[1]);
		assertEquals(226, game.spriteStatus[2]);
		assertEquals(1000, ms.hitPoint);
	}
}
