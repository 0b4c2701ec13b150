/*
 * Steps ShurikenBoard's gameState from 1 through 4 and back to 0 by key presses. Along the way it
 * checks the 200 gold fee, the level up at a score of at least targetPoint, and that Quit saves
 * both the new level and the spent gold.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class ShurikenTest extends GameHarness {
	@Test
	public void paidRoundLevelsUpAndQuitSavesTheLevel() throws Exception {
		NinjaCanvas game = newGame();
		menuRow(game, 2);
		assertTrue(game.isShurikenPractice);
		ShurikenBoard b = game.shurikenBoard;
		hold(game, RIGHT_SOFT, () -> b.gameState == 1);
		game.spriteStatus[2] = 199; // a round costs 200: refused
		// This is a single short press rather than a hold. With too little gold, gameState must
		// stay at 1, a state a hold-until could never wait for.
		press(game, FIRE);
		frames(3);
		release(game, FIRE);
		assertEquals(1, b.gameState);
		assertEquals(199, game.spriteStatus[2]);
		game.spriteStatus[2] = 500;
		hold(game, FIRE, () -> b.gameState == 2);
		// After the paid start, 500 - 200 = 300.
		assertEquals(300, game.spriteStatus[2]);
		hold(game, FIRE, () -> b.gameState == 3);
		assertEquals(200, b.targetPoint);
		for (int i = 0; i < 5; i++) {
			hold(game, FIRE, () -> b.isNext);
			if (b.score < b.targetPoint) { // aim: stop when both markers are near the middle
				waitUntil(() -> Math.abs(b.markerX - 58) <= 16 && Math.abs(b.markerY - 65) <= 16, 20000);
			}
			hold(game, FIRE, () -> !b.isNext);
			// Each throw has to finish before the next shot begins.
			waitUntil(() -> !b.throwShuriken, 5000);
		}
		hold(game, FIRE, () -> b.gameState == 4);
		assertTrue(b.score >= 200);
		assertEquals(1, game.mainSprite.shurikenLv);
		hold(game, FIRE, () -> b.gameState == 0);
		// the next round also has five shuriken: its first press aims
		hold(game, RIGHT_SOFT, () -> b.gameState == 1);
		hold(game, FIRE, () -> b.gameState == 2);
		hold(game, FIRE, () -> b.gameState == 3);
		// curShuriken falls to 4 after one shot, so the new round started again from five.
		hold(game, FIRE, () -> b.curShuriken == 4);
		assertTrue(b.isNext);
		tap(game, LEFT_SOFT);
		assertFalse(game.isShurikenPractice);
		assertEquals(1, game.shurikenLv);
		assertEquals(1, midlet.shurikenLv);
		for (int i = 0; i < 4; i++) {
			tap(game, DOWN); // menu row 6: Quit
		}
		tap(game, FIRE);
		waitFor(SunnetCanvas.class);
		// The int at 44 is the shuriken level. The int at 8 is the gold: 500 - 200 - 200 = 100
		// after two paid rounds.
		assertEquals(1, record().getInt(44));
		assertEquals(100, record().getInt(8));
	}
}
