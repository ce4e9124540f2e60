/*
 * Drives the running game from outside: the one Play built by Game.main is shared by every test,
 * so each test after start calls hold to stop the loop and reset the hero, suspicion, score and
 * townspeople first. Input goes through Play's own key handlers via key, walk, pick and select,
 * while fixed swaps Play.rand or NPC.rand so each random branch comes out a chosen way. Results
 * are read from Play's fields, from two private option lists by reflection, and from offscreen
 * frames made by shot, which shows compares against text drawn in a mask. Only start carries
 * @Order, so the order-annotation orderer runs it before the rest, while the loop is still on.
 */
package main;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import main.framework.SpriteSheetLoader;

/**
 * Starts the game once through Game.main, as a player's start does, and drives Game.play through
 * its key handlers. The start test runs first, while the loop runs; the others stop it (hold).
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class GameTest {
	/**
	 * Set once in startGame and mutated by nearly every test, so each test depends on hold putting
	 * it back into a known state.
	 */
	static Play play;
	/**
	 * NAME is the colour of the current shape's name in the status area at 28, 26.
	 */
	static final Color BLACK = Color.BLACK, WHITE = Color.WHITE, NAME = new Color(140, 140, 0);

	@BeforeAll
	static void startGame() {
		// Runs once for the whole class because @BeforeAll is static; the Play it builds is then
		// read back from Game.play.
		Game.main(new String[0]);
		play = Game.play;
	}

	// Job 1
	@Test
	@Order(1)
	void start() throws Exception {
		JFrame frame = (JFrame) SwingUtilities.getWindowAncestor(play);
		assertTrue(frame.isUndecorated() && frame.isVisible());
		assertEquals("Social Engineering Level: Shapeshift", frame.getTitle());
		assertNotNull(frame.getIconImage());
		assertSame(Game.ico, frame.getIconImage());
		assertEquals(Toolkit.getDefaultToolkit().getScreenSize(), frame.getSize());
		assertEquals(105, Game.jobs.size());
		// The range is 140 inclusive to 255 exclusive, so 115 slots are scanned and index 255 is
		// outside.
		assertEquals(108, Arrays.stream(Game.text, 140, 255).filter(Objects::nonNull).count()); // 140..142, 150..254
		SwingUtilities.invokeAndWait(() -> { // the loop's painting moves the houses in and out of the list
			assertEquals(8, play.homes.size());
			assertEquals(16, play.people.size());
			// Each house names a woman and a man by index into people, and the man's myHouse must
			// point back to the house's own index k.
			for (int k = 0; k < 8; k++) {
				House h = play.homes.get(k);
				assertEquals("Mrs. " + h.owner, play.people.get(h.woman).name);
				assertEquals("Mr. " + h.owner, play.people.get(h.man).name);
				assertEquals(k, play.people.get(h.man).myHouse);
			}
		});
		// Looks for Play.run on any live thread's stack, which holds only while the loop has not
		// yet been stopped by hold.
		assertTrue(Thread.getAllStackTraces().values().stream().anyMatch(stack -> Arrays.stream(stack)
				.anyMatch(e -> e.getClassName().equals("main.Play") && e.getMethodName().equals("run"))));
		assertNotNull(Game.bgMusic);
		// The expected 40 % and 0 $ match the values hold later restores, so this frame shows the
		// untouched starting state.
		BufferedImage img = shot();
		assertTrue(shows(img, "Self", 28, 26, 16, NAME));
		assertTrue(shows(img, "40 %", 200, 44, 12, WHITE));
		assertTrue(shows(img, "0 $", 196, 64, 12, new Color(0, 140, 0)));
	}

	// Job 2
	@Test
	void walk() throws Exception {
		hold();
		walk(KeyEvent.VK_RIGHT);
		assertTrue(play.heroPosX > 5000);
		assertEquals(3, play.direction);
		walk(KeyEvent.VK_W);
		assertTrue(play.heroPosY < 1500);
		assertEquals(0, play.direction);
		// Places the map so the hero sits exactly three quarters of a screen width from its left
		// edge; one more step right must scroll the map and keep that gap.
		int map = play.mapPosX = play.heroPosX - Game.screenWidth * 3 / 4;
		walk(KeyEvent.VK_D);
		assertTrue(play.mapPosX > map);
		assertEquals(Game.screenWidth * 3 / 4, play.heroPosX - play.mapPosX);
	}

	@Test
	void townspeopleAndTheCarBlockTheWayAndTheMapEnds() throws Exception {
		hold();
		NPC n = play.people.get(0);
		// Puts townsperson 0 forty pixels right of the hero at 5000, 1500, so the step right is
		// refused and heroPosX stays 5000.
		n.posX = 5040; n.posY = 1500;
		walk(KeyEvent.VK_RIGHT);
		assertEquals(5000, play.heroPosX);
		play.heroPosX = 5100; play.heroPosY = 2440;
		walk(KeyEvent.VK_DOWN);
		assertEquals(2440, play.heroPosY);
		// From x 40 a step left stops at 32, and below from y 230 a step up stops at 228; these
		// are the edges the walk keeps.
		play.heroPosX = 40;
		walk(KeyEvent.VK_A);
		assertEquals(32, play.heroPosX);
		play.heroPosY = 230;
		walk(KeyEvent.VK_UP);
		assertEquals(228, play.heroPosY);
	}

	// Job 3
	@Test
	void townLife() throws Exception {
		hold();
		NPC n = play.people.get(3);
		n.rand = fixed(0); // the 1 in 4096 draw: a walk home
		n.Update();
		House home = play.homes.get(n.myHouse);
		assertTrue(n.isGoingHome);
		assertEquals(home.posX, n.destX);
		// Jumping straight to the destination lets the next Update take the townsperson indoors
		// without walking there frame by frame.
		n.posX = n.destX; n.posY = n.destY;
		n.Update();
		assertTrue(n.isInHome > 0);
		assertFalse(drawn(n));
		while (n.isInHome > 0) n.Update();
		assertTrue(drawn(n));
		// With suspicion at 100 the townsperson is no longer painted after one Update.
		n.susp = 100;
		n.Update();
		assertFalse(drawn(n));
	}

	@Test
	void townspeopleStayInsideTheMapAndStepAroundTheHero() throws Exception {
		hold();
		NPC n = play.people.get(3);
		n.posX = 40; n.posY = 230;
		n.rand = fixed(5, 0); // wander, the farthest up and left
		n.Update();
		// From 40, 230 the wander target is held at 32, 224 instead of going further up and left.
		assertEquals(32, n.destX);
		assertEquals(224, n.destY);
		// The townsperson starts 20 pixels above the hero and heads 200 below; one Update leaves
		// it at 32 above, so it stops rather than passing through the hero.
		n.posX = n.destX = play.heroPosX; n.posY = play.heroPosY - 20; n.destY = play.heroPosY + 200; n.isActive = true;
		n.rand = new Random();
		n.Update();
		assertEquals(play.heroPosY - 32, n.posY);
	}

	// Job 4
	@Test
	void talkToATownsperson() throws Exception {
		hold();
		assertEquals(-8, greet(byInfo(5), 2, 50, 95));
		assertTrue(play.interact);
		assertEquals(8, play.interact_text);
		key(KeyEvent.VK_S);
		assertEquals(1, play.interact_curr);
		key(KeyEvent.VK_W);
		assertEquals(0, play.interact_curr);
		pick(123);
		// The answer's text is checked at the dialog's text spot, 172 pixels into the 600 pixel
		// wide panel at the screen's right edge.
		assertTrue(shows(shot(), Game.text[133], Game.screenWidth - 600 + 172, 152, 12, BLACK));
		key(KeyEvent.VK_E);
		assertFalse(play.interact);
	}

	@Test
	void greetingFollowsTraitAndSuspicion() throws Exception {
		hold();
		int plain = byInfo(5);
		assertEquals(-8, greet(plain, 2, 50));
		assertEquals(8, play.interact_text);
		// Setting both values to 60 makes the same draws that lowered suspicion by 8 at 40 raise
		// it by 8 instead, with text 4 in place of 8.
		play.currSusp = play.defSusp = 60;
		assertEquals(8, greet(plain, 2, 50));
		assertEquals(4, play.interact_text);
		assertEquals(0, greet(plain, 2, 110));
		assertEquals(6, play.interact_text);
		assertEquals(0, greet(plain, 0));
		assertEquals(Set.of(87, 88), Set.copyOf(options()));
		assertEquals(8, greet(byInfo(0), 0));
		assertEquals(4, play.interact_text);
		greet(byInfo(14), 0);
		assertEquals(91, play.interact_text);
		assertEquals(Set.of(97, 98), Set.copyOf(options()));
	}

	@Test
	void answersMoveSuspicion() throws Exception {
		hold();
		int plain = byInfo(5), joker = byInfo(2);
		assertEquals(8, answer(plain, 87, 0));
		assertEquals(90, play.interact_text);
		assertEquals(-4, answer(plain, 88, 0));
		assertEquals(-4, answer(byInfo(14), 97, 0));
		assertEquals(99, play.interact_text);
		assertEquals(8, answer(joker, 78, 0, 5));
		assertEquals(-10, answer(joker, 79, 0, 5));
		assertEquals(0, answer(joker, 83, 0, 6));
		assertEquals(80, play.interact_text);
		// The hero now wears the very shape of the person greeted, which turns the greeting into
		// +40 with text 2.
		play.currChar = plain;
		assertEquals(40, greet(plain, 0));
		assertEquals(2, play.interact_text);
		play.rand = fixed(0);
		int before = play.currSusp;
		pick(120);
		// With the draw at 0, option 120 lowers suspicion by 16 and ends the talk.
		assertEquals(-16, play.currSusp - before);
		assertFalse(play.interact);
		greet(plain, 0);
		before = play.currSusp;
		key(KeyEvent.VK_ESCAPE);
		assertEquals(4, play.currSusp - before);
		assertFalse(play.interact);
	}

	@Test
	void askingAboutOthers() throws Exception {
		hold();
		int a = byInfo(5), j = play.people.get(a).friends[1];
		NPC other = play.people.get(j), speaker = play.people.get(a);
		other.shape = 1;
		greet(a, 2, 50, 50);
		pick(121);
		assertEquals(140, play.interact_text);
		pick(256 + j);
		assertEquals(129, play.interact_text);
		assertTrue(shows(shot(), "That guy works as a " + Game.jobs.get(other.job), Game.screenWidth - 600 + 172, 152, 12, BLACK));
		play.rand = fixed(50);
		pick(122);
		pick(256 + j);
		assertEquals(j, play.interact_about);
		assertEquals(other.shittyInfo, play.interact_text);
		play.rand = fixed(70);
		pick(124);
		int n = 1;
		// Counts the houses further left than the speaker's and adds one; with two houses further
		// left the answer names the 3. house.
		for (House h : play.homes) if (h.posX < play.homes.get(speaker.myHouse).posX) n++;
		assertEquals(n, play.interact_about);
		assertTrue(shows(shot(), n + ". house from the left is my home.", Game.screenWidth - 600 + 172, 152, 12, BLACK));
		play.rand = fixed(65);
		int before = play.currSusp;
		pick(123);
		assertEquals(131, play.interact_text);
		// The draw of 65 takes option 123 to text 131 and adds 12 to suspicion.
		assertEquals(12, play.currSusp - before);
		pick(125);
		assertFalse(play.interact);
	}

	@Test
	void theNextGreetingAfterAnAnswerClosedWithE() throws Exception {
		hold();
		int a = byInfo(5), j = play.people.get(a).friends[1];
		play.people.get(j).shape = 1;
		greet(a, 2, 50, 50);
		pick(121);
		pick(256 + j);
		key(KeyEvent.VK_E);
		greet(byInfo(3), 2, 50);
		assertEquals(-1, play.interact_about);
		// Painting here must not throw after the previous answer's subject was cleared to -1.
		shot();
	}

	@Test
	void theGoldMineOwnerNamesTheRealHouse() throws Exception {
		hold();
		NPC owner = play.people.get(byInfo(14));
		int home = owner.myHouse;
		owner.myHouse = 7; // the leftmost house
		greet(byInfo(14), 0);
		pick(98);
		// Restored before the asserts, so a failing assert cannot leave the owner in house 7 for
		// later tests.
		owner.myHouse = home;
		assertEquals(142, play.interact_text);
		assertEquals(1, play.interact_about);
	}

	// Job 5
	@Test
	void knockAtAHouse() throws Exception {
		hold();
		House h = play.homes.get(2);
		NPC woman = play.people.get(h.woman), man = play.people.get(h.man);
		knock(h);
		assertEquals(0, play.interact_text);
		knockAsPartner(h);
		assertEquals(13, play.interact_text);
		play.rand = fixed(0);
		pick(14);
		assertEquals(15, play.interact_text);
		pick(100 + man.shittyInfo);
		assertEquals(20, play.interact_text);
		pick(22);
		assertEquals(29, play.interact_text);
		// Integer division drops the last digit of each job: with jobs 23 and 41, base is 2*2 +
		// 4*4 + 1 = 21, so money must lie within 210000 and 240000, inclusive.
		int base = woman.job / 10 * (woman.job / 10) + man.job / 10 * (man.job / 10) + 1;
		assertTrue(Game.btw(base * 10000, h.money, (base + 3) * 10000));
		play.rand = fixed(7);
		pick(32);
		// The score gains the draw of 7 plus the whole part of the money's square root.
		assertEquals(7 + (int) Math.sqrt(h.money), play.score);
		assertEquals(40, play.currSusp);
		assertFalse(play.interact);
	}

	@Test
	void whoOpensTheDoor() throws Exception {
		hold();
		House h = play.homes.get(5);
		NPC woman = play.people.get(h.woman);
		woman.isInHome = 300;
		knock(h);
		assertEquals(11, play.interact_text);
		// Knocking as Self with the woman inside shows text 11 and adds 4; leaving with Escape
		// adds 8 more.
		assertEquals(44, play.currSusp);
		key(KeyEvent.VK_ESCAPE);
		assertEquals(52, play.currSusp);
		assertFalse(play.interact);
		play.currChar = woman.friends[1];
		knock(h);
		assertEquals(12, play.interact_text);
		// As the woman herself, from zero suspicion, the knock shows text 2 and sets suspicion to
		// 60.
		play.currChar = h.woman; play.currSusp = 0;
		knock(h);
		assertEquals(2, play.interact_text);
		assertEquals(60, play.currSusp);
	}

	@Test
	void insideAHouse() throws Exception {
		hold();
		House h = play.homes.get(4);
		NPC man = play.people.get(h.man);
		knockAsPartner(h);
		play.rand = fixed(1);
		pick(14);
		assertEquals(16, play.interact_text);
		// Picks any used job other than the man's, which shows text 36 and lifts suspicion from 0
		// to 32.
		pick(150 + Game.usedJobs.stream().filter(job -> job != man.job).findFirst().get());
		assertEquals(36, play.interact_text);
		assertEquals(32, play.currSusp);
		pick(150 + man.job);
		assertEquals(20, play.interact_text);
		play.rand = fixed(110, 0);
		pick(23);
		assertEquals(26, play.interact_text);
		play.rand = fixed(99);
		pick(21);
		assertEquals(30, play.interact_text);
		play.rand = fixed(0);
		pick(21);
		assertEquals(31, play.interact_text);
		knock(h);
		play.rand = fixed(0);
		pick(14);
		// (shittyInfo + 1) % 16 stays within 0..15 and always differs from shittyInfo, so this is
		// a wrong pick; it shows text 18 and suspicion reaches 64.
		pick(100 + (man.shittyInfo + 1) % 16);
		assertEquals(18, play.interact_text);
		assertEquals(64, play.currSusp);
		pick(100 + man.shittyInfo);
		play.rand = fixed(10, 0);
		pick(23);
		assertEquals(24, play.interact_text);
		assertEquals(104, play.currSusp);
	}

	// Job 6
	@Test
	void shapeshift() throws Exception {
		hold();
		int j = byInfo(5);
		// Greeting j first, then closing with E, is what lets j appear as a choice in the
		// shapeshift menu.
		greet(j, 2, 50);
		key(KeyEvent.VK_E);
		int self = play.defSusp;
		key(KeyEvent.VK_Q);
		assertTrue(play.shapeshift);
		select(j);
		key(KeyEvent.VK_ENTER);
		assertFalse(play.shapeshift);
		assertEquals(j, play.currChar);
		// Taking the shape raises defSusp by 10 over Self's value, while the shown suspicion reads
		// 0 %.
		assertEquals(self + 10, play.defSusp);
		BufferedImage img = shot();
		assertTrue(shows(img, play.people.get(j).name, 28, 26, 16, NAME));
		assertTrue(shows(img, "0 %", 200, 44, 12, WHITE));
	}

	@Test
	void shapeshiftCostsAndMarks() throws Exception {
		hold();
		int j = byInfo(5), k = byInfo(10);
		NPC first = play.people.get(j), second = play.people.get(k);
		greet(j, 2, 50);
		greet(k, 2, 50);
		play.interact = false;
		key(KeyEvent.VK_Q);
		select(j);
		key(KeyEvent.VK_ENTER);
		second.susp = 30;
		key(KeyEvent.VK_Q);
		select(k);
		key(KeyEvent.VK_ENTER);
		assertEquals(k, play.currChar);
		// Leaving shape j leaves it with susp 10, and the new shape brings its own 30 as the
		// current suspicion.
		assertEquals(10, first.susp);
		assertEquals(30, play.currSusp);
		first.shape = 2;
		key(KeyEvent.VK_Q);
		select(j);
		assertTrue(shows(shot(), first.name + " (Busted)", Game.screenWidth - 600 + 185, Game.screenHeight - 85, 24, BLACK));
		// A shape marked 2 is labelled Busted and Enter on it keeps the current shape.
		key(KeyEvent.VK_ENTER);
		assertEquals(k, play.currChar);
		key(KeyEvent.VK_Q);
		select(k);
		assertTrue(shows(shot(), second.name + " (Current)", Game.screenWidth - 600 + 185, Game.screenHeight - 85, 24, BLACK));
		play.defSusp = 100;
		select(-1);
		assertTrue(shows(shot(), "Self(Will Be Busted)", Game.screenWidth - 600 + 185, Game.screenHeight - 85, 24, BLACK));
		key(KeyEvent.VK_ENTER);
		assertEquals(-1, play.currChar);
		// Going back to Self at defSusp 100 leaves the last shape at susp 40 and sets suspicion to
		// 100.
		assertEquals(40, second.susp);
		assertEquals(100, play.currSusp);
		key(KeyEvent.VK_Q);
		key(KeyEvent.VK_ESCAPE);
		assertFalse(play.shapeshift);
		// A second Q closes the menu the first one opened.
		key(KeyEvent.VK_Q);
		key(KeyEvent.VK_Q);
		assertFalse(play.shapeshift);
	}

	// Job 7
	@Test
	void suspicionScoreAndTheEnd() throws Exception {
		hold();
		// Suspicion is held within 0 and 100: -100 from 40 stops at 0 and +110 stops at 100, which
		// also sets end.
		play.changeSusp(-100);
		assertTrue(shows(shot(), "0 %", 200, 44, 12, WHITE));
		assertEquals(0, play.currSusp);
		play.changeSusp(110);
		play.score = 1234;
		BufferedImage img = shot();
		assertTrue(shows(img, "100 %", 200, 44, 12, WHITE));
		assertTrue(shows(img, "1234 $", 196, 64, 12, new Color(0, 140, 0)));
		assertTrue(play.end);
		// With no loop running, isOn is set only so the end screen is painted; that paint clears
		// it again.
		play.isOn = true;
		img = shot();
		int x = Game.screenWidth / 2 - 180, y = Game.screenHeight / 2;
		assertTrue(shows(img, "You are BUSTED !!!", x, y - 32, 48, new Color(140, 0, 0)));
		assertTrue(shows(img, "Goods Stolen: 1234 $", x, y + 32, 48, new Color(0, 140, 0)));
		assertFalse(play.isOn);
	}

	@Test
	void btwIsInclusiveEitherWay() {
		assertTrue(Game.btw(1, 3, 5) && Game.btw(5, 3, 1) && Game.btw(4, 4, 4));
		assertFalse(Game.btw(1, 6, 5));
	}

	@Test
	void framesAreCutRowByRow() throws Exception {
		SpriteSheetLoader s = new SpriteSheetLoader(2, 3, "order.png");
		BufferedImage sheet = ImageIO.read(getClass().getResource("/data/order.png"));
		for (int i = 0; i < 6; i++)
			assertEquals(sheet.getRGB(i % 3 * 2, i / 3 * 2), s.sprites[i].getRGB(0, 0));
	}

	/** Stops the loop, so that the state holds still, and puts the hero and everyone back. */
	static void hold() throws InterruptedException {
		// The 300 ms pause gives the loop thread time to see isOn false before the test writes to
		// shared state.
		if (play.isOn) { play.isOn = false; Thread.sleep(300); }
		play.end = play.interact = play.shapeshift = false;
		play.currChar = -1; play.currSusp = play.defSusp = 40; play.score = 0;
		play.heroPosX = 5000; play.heroPosY = 1500; play.direction = 0;
		for (NPC n : play.people) {
			n.isInHome = 0; n.susp = 0; n.isActive = false; n.rand = new Random();
			// Clears Busted marks so every shape can be chosen again.
			if (n.shape == 2) n.shape = 1;
		}
		park();
	}

	/**
	 * Lines all 16 townspeople up at y 2000, x 200 to 1100 sixty apart, far from the hero's 5000,
	 * 1500, with destinations equal to positions so they stand still.
	 */
	static void park() {
		for (int i = 0; i < 16; i++) {
			NPC n = play.people.get(i);
			n.posX = n.destX = 200 + 60 * i; n.posY = n.destY = 2000;
		}
	}

	/** A Play.rand or NPC.rand that gives the draws in turn, each modulo its bound. */
	static Random fixed(int... draws) {
		return new Random() {
			private static final long serialVersionUID = 1L;
			int next;
			@Override
			public int nextInt(int bound) { return draws[next++ % draws.length] % bound; }
			@Override
			public boolean nextBoolean() { return nextInt(2) == 0; }
		};
	}

	static KeyEvent event(int code) {
		// The pressed id is used for releases too; the handlers are called directly, not through
		// the AWT event queue.
		return new KeyEvent(play, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
	}

	static void key(int code) {
		// No frame runs between press and release, so only the handlers' immediate effects count.
		play.keyPressed(event(code));
		play.keyReleased(event(code));
	}

	/** Holds the key for one frame of the loop. */
	static void walk(int code) {
		play.keyPressed(event(code));
		// upChar advances one frame on the test thread while the key is down.
		play.upChar();
		play.keyReleased(event(code));
	}

	static int byInfo(int info) {
		// Returns the first of the 16 with that value and fails the test when none has it.
		for (int i = 0; i < 16; i++) if (play.people.get(i).shittyInfo == info) return i;
		throw new AssertionError(info);
	}

	/** Puts townsperson i just above the hero, who faces up, and presses E; gives the suspicion's change. */
	static int greet(int i, int... draws) {
		// Parking first keeps every other townsperson out of reach, so E can only meet townsperson
		// i.
		park();
		NPC n = play.people.get(i);
		n.posX = play.heroPosX; n.posY = play.heroPosY - 20;
		play.direction = 0; play.interact = false; play.rand = fixed(draws);
		// Taken after the setup, so the result is only the change caused by the greeting itself.
		int before = play.currSusp;
		key(KeyEvent.VK_E);
		return play.currSusp - before;
	}

	static int answer(int i, int option, int... draws) {
		greet(i, draws);
		int before = play.currSusp;
		pick(option);
		return play.currSusp - before;
	}

	static void knock(House h) {
		play.interact = false;
		// Stands at the house's x at y 240, facing up, before pressing E.
		play.heroPosX = h.posX; play.heroPosY = 240; play.direction = 0;
		key(KeyEvent.VK_E);
	}

	/** Knocks at h in the man's shape, with no suspicion yet, while the woman is inside. */
	static void knockAsPartner(House h) {
		play.people.get(h.woman).isInHome = 300;
		play.currChar = h.man; play.currSusp = 0;
		knock(h);
	}

	@SuppressWarnings("unchecked")
	static List<Integer> list(String field) {
		try {
			// The option lists are private in Play, so they are read through reflection with an
			// unchecked cast.
			Field f = Play.class.getDeclaredField(field);
			f.setAccessible(true);
			return (List<Integer>) f.get(play);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static List<Integer> options() {
		return list("interact_options");
	}

	/** Moves down to the option, as a player does, and picks it with Enter. */
	static void pick(int option) {
		List<Integer> o = options();
		// Checked first, since the loop below moves down with S until the cursor reaches the
		// option.
		assertTrue(o.contains(option), option + " not in " + o);
		while (o.get(play.interact_curr) != option) key(KeyEvent.VK_S);
		key(KeyEvent.VK_ENTER);
	}

	/** Moves to the shape in the open menu; -1 is Self. */
	static void select(int who) {
		while (play.shapeshift_curr > -1) key(KeyEvent.VK_W);
		// Starts from Self at -1, then steps down until the list entry under the cursor is who.
		List<Integer> o = list("shapeshift_options");
		while (who != -1 && (play.shapeshift_curr == -1 || o.get(play.shapeshift_curr) != who)) key(KeyEvent.VK_S);
	}

	static BufferedImage shot() throws Exception {
		BufferedImage img = new BufferedImage(Game.screenWidth, Game.screenHeight, BufferedImage.TYPE_INT_RGB);
		// Paints on the event thread and waits, so the image is complete on return.
		SwingUtilities.invokeAndWait(() -> play.paintComponent(img.getGraphics()));
		return img;
	}

	/** True when the pixels of s, drawn at x, y in the game's font, have the colour c in img, but for a
	 * tenth at most that a later image (the menu's arrows) may cover. */
	static boolean shows(BufferedImage img, String s, int x, int y, int size, Color c) {
		BufferedImage mask = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics g = mask.getGraphics();
		g.setFont(new Font("Sans", Font.BOLD, size));
		g.setColor(c);
		g.drawString(s, x, y);
		int n = 0, missed = 0;
		for (int i = 0; i < img.getWidth(); i++)
			for (int k = 0; k < img.getHeight(); k++)
				if (mask.getRGB(i, k) != 0) {
					n++;
					if (img.getRGB(i, k) != c.getRGB()) missed++;
				}
		// n > 0 rejects text that drew nothing; missed * 20 <= n lets one mask pixel in twenty
		// differ, so with 400 text pixels up to 20 may.
		return n > 0 && missed * 20 <= n;
	}

	static boolean drawn(NPC n) {
		// Sets the map offset so n's position lands at the centre of the 64 by 64 image; a
		// transparent centre means Paint drew nothing there.
		play.mapPosX = n.posX - 32; play.mapPosY = n.posY - 32;
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
		n.Paint(img.getGraphics());
		return img.getRGB(32, 32) != 0;
	}
}
