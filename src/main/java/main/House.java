/*
 * Builds a household at column x: it takes a random surname out of Game.names so no later house
 * reuses it, names the NPCs at indices w and m "Mrs."/"Mr." with house index ind, and sets savings
 * from their jobs.
 */
package main;

import java.awt.Graphics;
import java.util.Random;

public class House {
	private Random rand;
	String owner;
	
	int woman = -1, man = -1;
	int animNo = -1;
	int money = 0;
	
	int posX;
	int posY;
	
	public House(int x, int w, int m, int ind) {
		rand = new Random();
		animNo  = rand.nextInt(18);
		posX = x;
		posY = 128;
		owner = Game.names.get(rand.nextInt(Game.names.size()));
		Game.names.remove(owner);
		
		NPC wom = Game.play.people.get(w);
		NPC man = Game.play.people.get(m);
		this.woman = w;
		this.man = m;
		wom.setName("Mrs. " + owner, ind);
		man.setName("Mr. " + owner, ind);
		
		// Each job's tens digit squared, plus one, then 0 to 3 more, times 10000: jobs 57 and 23
		// give 25+4+1=30, so 300000 to 330000.
		money = wom.job/10*(wom.job/10) + man.job/10*(man.job/10) + 1;
		money = money + rand.nextInt(4);
		money *= 10000;
		
		Game.play.people.set(w, wom);
		Game.play.people.set(m, man);
				
	}

	public void Paint(Graphics g) {
		g.drawImage(Game.anim.get(0).sprites[animNo], posX-128 - Game.play.mapPosX, posY-128 - Game.play.mapPosY, null);
	}
	
}
