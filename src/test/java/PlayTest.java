/*
 * Runs a new game on the village canvas and checks movement, jumping, resting, skill selection and
 * casting, and the two potion keys. Values are set straight on MainSprite and the held arrays,
 * then read back after key taps.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

/** Moving, resting, skills and potions on the village canvas of a new game. */
public class PlayTest extends GameHarness {
	static int feet(Sprite s) {
		// The bottom edge of the sprite, used to compare ground height before and after a jump.
		return s.getY() + s.getHeight();
	}

	@Test
	public void walkJumpSitAndRest() {
		NinjaCanvas game = newGame();
		MainSprite ms = game.mainSprite;
		Sprite s = ms.sprite;
		int x = s.getX();
		hold(game, RIGHT, () -> s.getX() > x + 30);
		int right = s.getX();
		hold(game, LEFT, () -> s.getX() < right - 30);
		waitUntil(() -> ms.onGround && !ms.isFalling, 2000);
		int ground = feet(s);
		// UP jumps, and the hold ends once the feet are more than 40 px above the ground.
		hold(game, UP, () -> feet(s) < ground - 40);
		waitUntil(() -> ms.onGround && feet(s) == ground, 3000);

		// sitting starts the rest: every 29 frames HP +5 and MP +2
		ms.hitPoint = 900;
		ms.manaPoint = 50;
		// DOWN sits, and the rest starts once timeRestore counts up.
		hold(game, DOWN, () -> ms.timeRestore > 0);
		waitUntil(() -> ms.hitPoint > 900 && ms.manaPoint > 50, 4000);
		// The first restore tick gives 900 + 5 and 50 + 2.
		assertEquals(905, ms.hitPoint);
		assertEquals(52, ms.manaPoint);
		// any move ends the rest
		hold(game, RIGHT, () -> s.getX() > right);
		assertEquals(0, ms.timeRestore);
	}

	@Test
	public void skillKeysSkipUnlearnedAndZeroUsesTheSkill() {
		NinjaCanvas game = newGame();
		MainSprite ms = game.mainSprite;
		// a new game knows only the shuriken (slot 5); learn the healing water (slot 2) as its NPC does
		assertEquals(5, game.spriteSkill[0]);
		// Index 3 marks slot 2 as learned, and slot 5's shuriken charges are kept in index 6, so
		// each slot's index is its number plus one.
		game.spriteSkill[3] = 1;
		// POUND and STAR step through learned slots only, skipping unlearned ones, and the skill
		// icon's frame follows the chosen slot.
		tap(game, POUND);
		assertEquals(2, game.spriteSkill[0]);
		assertEquals(2, game.skillICon.getFrame());
		tap(game, POUND);
		assertEquals(5, game.spriteSkill[0]);
		tap(game, STAR);
		assertEquals(2, game.spriteSkill[0]);

		ms.hitPoint = 5; // the water heals a tenth of the maximum
		tap(game, '0');
		Object[] cast = waitForElements(ms.skillVector, () -> true, 2000);
		// Casting the water costs 35 MP, from 100 to 65, and heals 100 of the 1000 max HP, taking
		// 5 to 105 once the skill has left skillVector.
		assertEquals(65, ms.manaPoint);
		assertEquals(3, ((MainSprite.Skill) cast[0]).kindOfSkill);
		waitUntil(() -> ms.skillVector.isEmpty(), 2000);
		assertEquals(105, ms.hitPoint);

		// the shuriken spends a charge and throws one
		tap(game, STAR);
		assertEquals(5, game.spriteSkill[0]);
		tap(game, '0');
		cast = waitForElements(ms.skillVector, () -> true, 2000);
		// A new game holds 20 shuriken, and one throw leaves 19.
		assertEquals(19, game.spriteSkill[6]);
		assertEquals(8, ((MainSprite.Skill) cast[0]).kindOfSkill);
	}

	@Test
	public void potionsSevenAndNine() {
		NinjaCanvas game = newGame();
		MainSprite ms = game.mainSprite;
		ms.hitPoint = 500;
		// Key 7 drinks an HP potion for +200 and key 9 an MP potion for +10, each using one of the
		// 5 held.
		tap(game, '7');
		assertEquals(700, ms.hitPoint);
		assertEquals(4, game.spriteItem[0]);
		ms.manaPoint = 50;
		tap(game, '9');
		assertEquals(60, ms.manaPoint);
		assertEquals(4, game.spriteItem[1]);
	}

	@Test
	public void potionCapsAndRefusals() {
		NinjaCanvas game = newGame();
		MainSprite ms = game.mainSprite;
		byte[] held = game.spriteItem;
		// capped at the maximum (1000 HP, 100 MP)
		ms.hitPoint = 900;
		ms.manaPoint = 95;
		// 900 + 200 and 95 + 10 are cut to 1000 and 100, and each potion is still used.
		tap(game, '7');
		tap(game, '9');
		assertEquals(1000, ms.hitPoint);
		assertEquals(100, ms.manaPoint);
		assertArrayEquals(new byte[] { 4, 4 }, held);
		// already full: nothing used
		tap(game, '7');
		tap(game, '9');
		assertArrayEquals(new byte[] { 4, 4 }, held);
		// none held: nothing restored
		held[0] = 0;
		held[1] = 0;
		ms.hitPoint = 500;
		ms.manaPoint = 50;
		// With none held, the keys restore nothing and the counts stay at 0.
		tap(game, '7');
		tap(game, '9');
		assertEquals(500, ms.hitPoint);
		assertEquals(50, ms.manaPoint);
		assertArrayEquals(new byte[] { 0, 0 }, held);
	}
}
