/*
 * Plays the stage 7 boss fight from a new game with one-blow strength and the windy slash, then
 * checks the kill message, the rewards and the gate the dying boss leaves. It then visits the
 * stage again, where there is no boss and two gates.
 */
import static org.junit.Assert.*;

import java.util.Random;

import org.junit.Test;

public class BossTest extends GameHarness {
	@Test
	public void beatenTreeBossLeavesItsGates() throws Exception {
		newGame();
		midlet.spriteStatus[5] = 2000; // strength enough for one blow
		midlet.spriteSkill[1] = 1; // windy slash learned
		midlet.spriteSkill[0] = 0; // and chosen
		travel(7);
		NinjaCanvas game = playing();
		MainSprite m = game.mainSprite;
		// slash from 70 px away and let the windy slash fly on to the boss
		hold(game, LEFT, () -> m.sprite.getX() <= 112);
		hold(game, RIGHT, () -> m.direct == 1);
		BossTree boss = (BossTree) game.enemyVector.elementAt(0);
		// Every random roll of the boss now returns 0, so its hops follow one fixed path.
		boss.random = new Random() {
			public int nextInt(int n) {
				return 0; // its next hop is the low spot (184, 160)
			}
		};
		waitUntil(() -> boss.position == 1, 8000);
		hold(game, FIRE, () -> !m.fightPress);
		// Notices are cleared on each poll, because the fight and the kill raise dialogs that
		// would stall the frame loop.
		waitUntil(() -> {
			dismissNotices(game);
			return boss.isDestroy;
		}, 10000);
		assertTrue(m.helpStr[0].startsWith("Ma c\u00e2y \u0111\u00e3 b\u1ecb ti\u00eau di\u1ec7t"));
		assertEquals(5, game.spriteSkill[4]);
		assertEquals(1, game.nextStage[2]);
		// The boss is removed from enemyVector a little after isDestroy is set, and only then is
		// its gate the last item.
		waitUntil(() -> !game.enemyVector.contains(boss), 2000);
		Gate reward = (Gate) game.itemVector.lastElement();
		assertEquals(1, reward.kind);
		assertEquals(288, reward.dx);

		travel(7); // the stage again: no boss, a gate back and a gate on
		NinjaCanvas again = playing();
		assertEquals(0, again.enemyVector.size());
		assertEquals(2, ((Gate) again.itemVector.elementAt(0)).kind);
		assertEquals(1, ((Gate) again.itemVector.elementAt(1)).kind);
	}
}
