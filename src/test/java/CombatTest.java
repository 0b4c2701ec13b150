/*
 * Drives real key presses against stage 3 enemies whose random rolls are pinned to 0, so damage,
 * experience and drops come out as fixed numbers. It also checks the level-up thresholds and stat
 * gains at two level bands by writing experience straight into spriteStatus.
 */
import static org.junit.Assert.*;

import java.util.Random;

import org.junit.Test;

/** Fighting an enemy, experience, drops and levelling up. */
public class CombatTest extends GameHarness {
	@Test
	public void slashKillsARabbitForExperienceAndADrop() throws Exception {
		newGame();
		midlet.stage = 5; // stage 3 already passed: no story notice
		NinjaCanvas game = travel(3);
		MainSprite ms = game.mainSprite;
		// the first rabbit of stage 3 walks on the ground at x 288, right of the spawn at 96
		NormalEnemy rabbit = (NormalEnemy) game.enemyVector.elementAt(0);
		// its damage, drop and experience rolls come out as 0
		rabbit.random = new Random() {
			public int nextInt(int bound) {
				return 0;
			}
		};
		java.util.function.IntSupplier gap = () -> rabbit.sprite.getRefPixelX() - ms.sprite.getRefPixelX();
		// A cap of 30 s keeps the loop from running forever if the rabbit is never worn down.
		long end = System.currentTimeMillis() + 30000;
		while (rabbit.hitPoint > 0 && System.currentTimeMillis() < end) {
			// slash from 20..50 px: within 10 px the rabbit attacks and knocks the player back
			if (gap.getAsInt() < 20) {
				hold(game, LEFT, () -> gap.getAsInt() >= 45);
				hold(game, RIGHT, () -> ms.direct == 1);
			} else if (gap.getAsInt() > 50) {
				hold(game, RIGHT, () -> gap.getAsInt() <= 45);
			} else {
				hold(game, FIRE, () -> !ms.fightPress);
			}
		}
		// 4 slashes of 20 * 5 + 0 - 15 * 3 = 55 each
		assertEquals(-20, rabbit.hitPoint);
		// experience: its 200 max HP + 0; the drop roll 0 is gold worth max(200 / 30, 10)
		waitUntil(() -> game.spriteStatus[1] > 0, 3000);
		assertEquals(200, game.spriteStatus[1]);
		// A new game starts with 500 gold, so 510 means the 10-gold coin was collected.
		boolean dropped = game.spriteStatus[2] == 510; // picked up already
		// If the coin was not picked up, it must still lie in itemVector as a kind 1 ItemBattle
		// worth 10.
		for (Object o : game.itemVector) {
			dropped |= o instanceof ItemBattle && ((ItemBattle) o).kind == 1 && ((ItemBattle) o).coin == 10;
		}
		assertTrue(dropped);
	}

	@Test
	public void airBladeKillPastTheScreenEdgeLeavesTheEnemiesGoing() throws Exception {
		newGame();
		midlet.stage = 5;
		midlet.spriteSkill[0] = 4; // air blade chosen
		midlet.spriteSkill[5] = 1; // one charge
		NinjaCanvas game = travel(3);
		playing();
		MainSprite ms = game.mainSprite;
		// the first rabbit walks left from x 288; the blades fly 240 px and kill it past the right edge
		NormalEnemy rabbit = (NormalEnemy) game.enemyVector.elementAt(0);
		// Key '0' uses the chosen skill, here the air blade, and spends the one charge.
		hold(game, '0', () -> !ms.key0Press);
		// the kill's number is added just after the HP drops and lives 10 frames
		Object[] shown = waitForElements(game.hitDrawVector, () -> rabbit.hitPoint <= 0, 5000);
		HitDraw number = (HitDraw) shown[shown.length - 1];
		// An x beyond the viewport's left edge plus the screen width means the kill number was
		// drawn off screen to the right.
		assertTrue(number.dx - ms.viewPortX > game.getWidth());
		// the number is gone after its 10 frames, and the enemy loop plays the death out: the rabbit
		// is knocked back for 10 frames, then hidden until it is reborn
		waitUntil(() -> !game.hitDrawVector.contains(number) && !rabbit.sprite.isVisible(), 3000);
	}

	@Test
	public void levelUpAtThresholdRaisesStatsAndOnlyFireDismisses() {
		NinjaCanvas game = newGame();
		MainSprite ms = game.mainSprite;
		int[] st = game.spriteStatus;
		// levels 1..5 need 160 per level + 500
		st[1] = 659;
		frames(3);
		assertEquals(660, ms.maxExp);
		assertFalse(ms.levUp);
		st[1] = 660;
		waitUntil(() -> ms.levUp, 2000);
		// The entries are level, experience, gold, max HP, max MP, Str and Def: experience resets
		// to 0, and level 1 to 2 adds 50 HP, 5 MP, 2 Str and 1 Def.
		assertArrayEquals(new int[] { 2, 0, 500, 1050, 105, 22, 17 }, st);
		assertEquals(1050, ms.hitPoint);
		assertEquals(105, ms.manaPoint);
		// While the level-up notice is up, arrow keys are swallowed and set no press flag.
		press(game, RIGHT);
		assertFalse(ms.rightPress);
		release(game, RIGHT);
		tap(game, '5');
		assertTrue(ms.levUp);
		tap(game, FIRE);
		assertFalse(ms.levUp);
		// levels 6..10 need 150 per level + 3250 and give 60 HP, 6 MP, 3 Str, 2 Def
		st[0] = 6;
		// Setting the level to 6 makes the loop recompute maxExp as 150 * 6 + 3250 = 4150.
		waitUntil(() -> ms.maxExp == 4150, 2000);
		st[1] = 4149;
		frames(3);
		assertFalse(ms.levUp);
		st[1] = 4150;
		waitUntil(() -> ms.levUp, 2000);
		// 1050 + 60, 105 + 6, 22 + 3 and 17 + 2 give the new stats.
		assertArrayEquals(new int[] { 7, 0, 500, 1110, 111, 25, 19 }, st);
	}
}
