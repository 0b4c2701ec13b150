/*
 * Checks travel by the world map from game menu row 1. The pointer is steered onto a stage's point
 * and RIGHT_SOFT chooses it. The map either charges 50 gold per stage of distance and moves the
 * player, or sets warnNote and changes nothing.
 */
import static org.junit.Assert.*;

import java.nio.ByteBuffer;

import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

public class WorldMapTest extends GameHarness {
	/** Holds the arrows until the map pointer stands on the stage's point. */
	static void point(NinjaCanvas game, int stage) {
		Sprite p = game.map.mapPointer;
		int[] t = game.map.stagePosi[stage];
		// Each axis gets its own arrow, chosen once from the side of the target the pointer starts
		// on.
		int kx = p.getRefPixelX() < t[0] ? RIGHT : LEFT, ky = p.getRefPixelY() < t[1] ? DOWN : UP;
		press(game, kx);
		press(game, ky);
		waitUntil(() -> {
			// An axis's arrow is released within 4 px of the target. The wait ends when the game
			// sees no arrow held, so both axes have settled.
			if (Math.abs(p.getRefPixelX() - t[0]) <= 4) {
				release(game, kx);
			}
			if (Math.abs(p.getRefPixelY() - t[1]) <= 4) {
				release(game, ky);
			}
			MainSprite m = game.mainSprite;
			return !(m.leftPress || m.rightPress || m.upPress || m.downPress);
		}, 10000);
	}

	static void choose(NinjaCanvas game) {
		hold(game, RIGHT_SOFT, () -> !game.mainSprite.softRightPress);
	}

	@Test
	public void travelToAReachedStageCosts50AStageAndSaves() throws Exception {
		newGame();
		NinjaCanvas game = travel(2, 1);
		game.spriteStatus[2] = 100;
		menuRow(game, 1);
		assertTrue(game.isMap);
		point(game, 0);
		choose(game);
		// Stage 2 to stage 0 is two stages at 50 each: 100 - 100 = 0.
		assertEquals(0, game.spriteStatus[2]);
		waitUntil(() -> current() != game, 8000);
		NinjaCanvas village = playing();
		assertEquals(0, village.curStage);
		// preStage -2 marks arrival by map. The village then places the player at spawn B, x 832,
		// as walking back does.
		assertEquals(-2, midlet.preStage);
		assertEquals(832, village.mainSprite.sprite.getX());
		assertEquals(2, village.stage);
		ByteBuffer r = record();
		assertEquals(0, r.getInt(8));
		// The int at 40 keeps 2, the stage reached, not the stage travelled to.
		assertEquals(2, r.getInt(40));
	}

	@Test
	public void unreachedStagesAndTooLittleGoldAreRefused() throws Exception {
		newGame();
		NinjaCanvas game = travel(1, 1);
		game.spriteStatus[2] = 49;
		menuRow(game, 1);
		point(game, 0);
		choose(game);
		// warnNote 1 is for too little gold (49 < 50), and 2 is for a stage not yet reached. A
		// second choose clears the note.
		assertEquals(1, game.map.warnNote);
		assertEquals(49, game.spriteStatus[2]);
		assertEquals(0, game.nextStage[0]);
		choose(game);
		assertEquals(0, game.map.warnNote);
		game.spriteStatus[2] = 500;
		point(game, 2);
		choose(game);
		assertEquals(2, game.map.warnNote);
		assertEquals(500, game.spriteStatus[2]);
		tap(game, LEFT_SOFT);
		frames(2);
		assertFalse(game.isMap);
		// nextStage[0] at 0 after closing the map shows that no stage change began.
		assertEquals(0, game.nextStage[0]);
		assertSame(game, current());
	}
}
