/*
 * Checks quest scrolls end to end: a scroll from the stage's questVector is accepted by walking
 * into it, enemy deaths are driven through kill, and the byte array game.quest is read as
 * progress. The asserts read quest[1] as the accepted flag, quest[2] as the kill count and
 * quest[0] as the completion flag. The bee test plays the whole path to the reward. The fish test
 * seeds the count so that only two kills are needed.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class QuestTest extends GameHarness {
	/** A deadly hit: the enemy's own code plays its death and marks it dead (or a quest ends). */
	static void kill(NinjaCanvas game, java.util.List<Enemy> es) {
		for (Enemy e : es) {
			e.hitPoint = 0;
			e.timeTakeDamage = 1;
		}
		// Each poll first dismisses notices. The wait ends when readQuest is set or when every
		// listed enemy's timeReborn is above 1, with a 10000 ms limit.
		waitUntil(() -> {
			dismissNotices(game);
			return game.mainSprite.readQuest || es.stream().allMatch(e -> e.timeReborn > 1);
		}, 10000);
	}

	@Test
	public void scrollQuestCountsBeeKillsThenGivesTheHighJump() throws Exception {
		newGame();
		travel(1);
		NinjaCanvas game = playing();
		MainSprite m = game.mainSprite;
		byte[] quest = game.quest;
		Quest scroll = (Quest) game.questVector.elementAt(0);
		assertEquals(1, scroll.kind);
		hold(game, RIGHT, () -> m.readQuest); // touching the scroll accepts it
		assertEquals(1, quest[1]);
		// Walking back with RIGHT_SOFT closes the scroll. The kill count starts from 0.
		hold(game, RIGHT_SOFT, () -> !m.readQuest);
		assertEquals(0, quest[2]);

		java.util.List<Enemy> es = new java.util.ArrayList<>();
		for (Object o : game.enemyVector.toArray()) {
			Enemy e = (Enemy) o;
			if (e.kindOfEnemy == 2 || e.dx < 400) { // the four bees and two rabbits
				es.add(e);
			}
		}
		kill(game, es);
		assertEquals(4, quest[2]); // the rabbits do not count
		assertEquals(0, quest[0]);
		FlyEnemy bee = new FlyEnemy(m, 512, 96, 2); // a fifth bee: the stage has four
		game.enemyVector.addElement(bee);
		kill(game, java.util.Arrays.asList(bee));
		// The fifth counted bee completes the quest, so 4 + 1 = 5 is the target. quest[0] becomes
		// 1, and both the accept flag quest[1] and the count quest[2] go back to 0.
		assertEquals(1, quest[0]);
		assertEquals(0, quest[1]);
		assertEquals(0, quest[2]);
		assertTrue(scroll.completeQuest);
		hold(game, FIRE, () -> m.isTalk); // closes "quest complete", Sasuke speaks
		dismissNotices(game);
		// Once the talk is over, the finished scroll has left questVector.
		assertFalse(game.questVector.contains(scroll));

		int mp = m.manaPoint;
		// The reward is tried by holding UP until the game clears its own up-key state.
		hold(game, UP, () -> !m.upPress);
		assertEquals(mp - 1, m.manaPoint); // the high jump costs 1 MP
	}

	@Test
	public void fishQuestScrollOpensOnlyByTouchAndEndsAtThirtyFish() throws Exception {
		newGame();
		NinjaCanvas game = travel(8, 1);
		MainSprite m = game.mainSprite;
		Quest scroll = (Quest) game.questVector.elementAt(0);
		assertEquals(3, scroll.kind);
		press(game, RIGHT_SOFT); // away from the scroll: it stays unread
		frames(5);
		release(game, RIGHT_SOFT);
		// isHelp stays false, so the scroll opened only when it was touched.
		assertFalse(m.isHelp);
		hold(game, RIGHT, () -> m.readQuest);
		hold(game, RIGHT_SOFT, () -> !m.readQuest);
		dismissNotices(game);

		java.util.List<Enemy> fish = new java.util.ArrayList<>();
		for (Object o : game.enemyVector.toArray()) {
			if (((Enemy) o).kindOfEnemy == 4) {
				fish.add((Enemy) o);
			}
		}
		// Seeding 2 shows that one fish adds exactly 1 (2 to 3) without ending the quest. Seeding
		// 29 then makes the next fish the thirtieth, which completes it.
		game.quest[2] = 2;
		kill(game, fish.subList(0, 1));
		assertEquals(3, game.quest[2]);
		assertFalse(scroll.completeQuest);
		game.quest[2] = 29;
		kill(game, fish.subList(1, 2));
		assertTrue(scroll.completeQuest);
		assertEquals(1, game.quest[0]);
	}
}
