/*
 * Moves the player between stages and checks where each stage puts them. Leaving stage 1 by its
 * left gate gives preStage -1 and the village's spawn B. Leaving the village to the right gives
 * preStage 1 and spawn A. It also enters every stage from both sides to check that the player
 * lands on ground, and checks that the ice ship moves only a player standing on it.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

public class StageTravelTest extends GameHarness {
	/** Walks until a gate starts the stage change, then waits for the next stage to play. */
	static NinjaCanvas throughGate(NinjaCanvas game, int arrow) {
		// The gate is reached when cleaning is set. The old canvas is replaced within 8000 ms, and
		// playing returns the new one.
		hold(game, arrow, () -> game.cleaning);
		waitUntil(() -> current() != game, 8000);
		return playing();
	}

	@Test
	public void gateKindTwoLeadsBackAndKindOneOnWithTheirSpawns() throws Exception {
		newGame();
		travel(1);
		NinjaCanvas stage1 = playing();
		Sprite walker = stage1.mainSprite.sprite;
		NinjaCanvas village = throughGate(stage1, LEFT);
		// taken at the first 6 px step that touches the gate back (x 32..72), while walking
		assertTrue(walker.getX() >= 66);
		assertEquals(-1, midlet.preStage);
		assertEquals(0, village.curStage);
		assertEquals(832, village.mainSprite.sprite.getX()); // spawn B, by the exit
		NinjaCanvas again = throughGate(village, RIGHT);
		assertEquals(1, midlet.preStage);
		assertEquals(1, again.curStage);
		assertEquals(96, again.mainSprite.sprite.getX()); // spawn A, at the start
	}

	@Test
	public void everyStageOpensWithThePlayerOnTheGround() throws Exception {
		newGame();
		midlet.stage = 21; // all passed: no boss, gatekeeper or story notice
		for (int n = 0; n <= 41; n++) {
			// both spawns: A (from the previous stage), then B (from the next)
			NinjaCanvas game = n <= 20 ? travel(n) : travel(n - 21, -1);
			MainSprite m = game.mainSprite;
			// Standing for at least 3 with the pixel under the feet in a wall counts as ground.
			// nextStage[1] at 0 shows that no stage change began.
			waitUntil(() -> m.timeStand >= 3
					&& m.hitWall(m.sprite.getRefPixelX(), m.sprite.getY() + m.sprite.getHeight()), 5000);
			assertEquals("stage " + n, 0, game.nextStage[1]);
		}
	}

	@Test
	public void theIceShipBobsOnlyAPlayerStandingOnIt() throws Exception {
		newGame();
		NinjaCanvas game = travel(9, -1); // spawn B, far from the ship by the left gate
		MainSprite m = game.mainSprite;
		waitUntil(() -> m.timeStand >= 3, 5000);
		int y = m.sprite.getY();
		// For 3 s, sampled every 20 ms, a player away from the ship must not move up or down.
		for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; sleep(20)) {
			assertEquals(y, m.sprite.getY());
		}
		Sprite ship = ((IceShip) game.itemVector.lastElement()).sprite;
		// The player's feet are put on the ship's top edge. Once they stand there, their y must
		// change within 3 s.
		m.sprite.setPosition(ship.getX(), ship.getY() - m.sprite.getHeight());
		frames(3);
		waitUntil(() -> m.onGround && m.timeStand >= 3, 5000);
		int onShip = m.sprite.getY();
		waitUntil(() -> m.sprite.getY() != onShip, 3000);
	}
}
