/*
 * Walks to NPCs, opens their talk with the right soft key, and fires through the pages into the
 * shop rows. It then checks prices, refusals, learned skills and the gate a gatekeeper adds. The
 * helpers hold keys until the frame loop has reacted, so each step waits for the game rather than
 * for a fixed delay.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class NpcTest extends GameHarness {
	/** The stage's NPC of this kind. */
	static NPC npc(NinjaCanvas game, int kind) {
		// The first NPC of that kind in itemVector is used, and a missing one fails the test.
		for (Object o : game.itemVector) {
			if (o instanceof NPC && ((NPC) o).kind == kind) {
				return (NPC) o;
			}
		}
		throw new AssertionError("no NPC " + kind);
	}

	/**
	 * Walks with the arrow key onto the NPC (and off its neighbours), then opens the talk. A busy
	 * machine may look a step late, so a step past the NPC also counts as reached.
	 */
	static void talkTo(NinjaCanvas game, NPC npc, int arrow) {
		MainSprite m = game.mainSprite;
		int way = arrow == RIGHT ? 1 : -1;
		// way turns the check into a signed distance ahead. Example: walking RIGHT with the NPC at
		// 300 and the player at 297, 1 * 3 <= 4 stops the walk, and overshooting past the NPC also
		// passes.
		hold(game, arrow, () -> way * (npc.sprite.getX() - m.sprite.getX()) <= 4);
		hold(game, RIGHT_SOFT, () -> npc.talking);
		assertTrue(m.talking);
	}

	static void fire(NinjaCanvas game) {
		// Fire is held until the frame loop clears fightPress, so one call is one consumed fire
		// press.
		hold(game, FIRE, () -> !game.mainSprite.fightPress);
	}

	@Test
	public void rightSoftKeyTalksToTheElderWhoGetsAReply() {
		NinjaCanvas game = newGame();
		NPC elder = npc(game, 1);
		talkTo(game, elder, RIGHT);
		// timeTalking stays 0 until the talk pages are done, so fire is repeated until the reply
		// state starts.
		while (elder.timeTalking == 0) {
			fire(game); // types out and turns the three pages
		}
		waitUntil(() -> game.mainSprite.isTalk, 2000);
		assertEquals("Con r\u00f5 r\u1ed3i th\u01b0a tr\u01b0\u1edfng l\u00e0ng.", game.mainSprite.helpStr[0]);
		assertFalse(elder.talking);
		assertFalse(game.mainSprite.talking);
		tap(game, FIRE);
		assertFalse(game.mainSprite.isTalk);
	}

	/** Shop rows take their listed prices and refuse a buyer short of one. */
	@Test
	public void nurseAndSmithShopsSellAndChangeGold() throws Exception {
		newGame();
		// preStage -1 places the player at the far-end spawn of stage 0, x 832, next to the nurse
		// and the smith.
		NinjaCanvas game = travel(0, -1);
		MainSprite m = game.mainSprite;
		int[] st = game.spriteStatus;
		assertEquals(832, m.sprite.getX());
		NPC nurse = npc(game, 3);
		talkTo(game, nurse, LEFT);
		while (nurse.timeTalking == 0) {
			fire(game);
		}
		fire(game); // row 0: HP potion, 100G
		// A new game holds 500 gold and 5 HP potions, so one 100G potion leaves 400 gold and 6
		// potions.
		assertEquals(400, st[2]);
		assertEquals(6, game.spriteItem[0]);
		game.spriteItem[0] = 99; // a full stack is refused
		fire(game);
		assertEquals(400, st[2]);
		assertEquals(99, game.spriteItem[0]);
		hold(game, RIGHT, () -> nurse.currentItem == 1);
		hold(game, RIGHT, () -> nurse.currentItem == 2);
		// 999 gold is one short of the book's 1000G, so the first fire is refused. The second
		// leaves 0 gold and raises max HP by 100.
		st[2] = 999; // HP book, 1000G
		fire(game);
		assertEquals(1000, st[3]);
		st[2] = 1000;
		fire(game);
		assertEquals(0, st[2]);
		assertEquals(1100, st[3]);
		hold(game, RIGHT_SOFT, () -> !nurse.talking);

		NPC smith = npc(game, 2);
		talkTo(game, smith, LEFT);
		while (smith.timeTalking == 0) {
			fire(game);
		}
		st[2] = 1000;
		// The row takes effect only once quest[0] is at least 2; before that the gold stays and
		// the skill stays -1.
		fire(game); // row 1: a skill needs quest[0] >= 2
		assertEquals(-1, game.spriteSkill[1]);
		game.quest[0] = 2;
		fire(game);
		assertEquals(0, st[2]);
		assertEquals(1, game.spriteSkill[1]);
		for (int i = 2; i <= 5; i++) {
			int row = i;
			hold(game, RIGHT, () -> smith.currentItem == row);
		}
		st[2] = 50;
		fire(game); // row 5: knives are locked (-1)
		assertEquals(50, st[2]);
		assertEquals(-1, game.spriteSkill[5]);
		hold(game, RIGHT, () -> smith.currentItem == 6);
		// A new game holds 20 shuriken, so one 10G purchase gives 21 and leaves 40 gold.
		fire(game); // row 6: shuriken, 10G
		assertEquals(40, st[2]);
		assertEquals(21, game.spriteSkill[6]);
		// Row 6 is the last, so RIGHT is consumed without moving the cursor.
		hold(game, RIGHT, () -> !m.rightPress); // last row stays
		assertEquals(6, smith.currentItem);
	}

	@Test
	public void gatekeeperAddsTheExitGateFor300Gold() throws Exception {
		newGame();
		NinjaCanvas game = travel(13, -1);
		NPC keeper = npc(game, 7);
		talkTo(game, keeper, RIGHT);
		// DOWN moves the gatekeeper's cursor to row 1, the gate offer.
		hold(game, DOWN, () -> keeper.currentItem == 1);
		int items = game.itemVector.size();
		game.spriteStatus[2] = 299;
		fire(game);
		assertEquals(299, game.spriteStatus[2]);
		assertEquals(items, game.itemVector.size());
		assertTrue(keeper.talking);
		game.spriteStatus[2] = 300;
		fire(game);
		assertEquals(0, game.spriteStatus[2]);
		waitUntil(() -> !keeper.talking, 2000);
		Gate gate = (Gate) game.itemVector.lastElement();
		assertEquals(1, gate.kind);
		// The new gate is the last item, of kind 1, at x 2144 + 55.
		assertEquals(2144 + 55, gate.dx);
		assertEquals(items + 1, game.itemVector.size());
	}
}
