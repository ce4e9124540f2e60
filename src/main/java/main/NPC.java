/*
 * Simulates a wandering townsperson: the constructor claims a free info slot and sprite colour
 * from the shared static arrays, which must be allocated and keep a free slot beforehand. Each
 * tick, Update chooses to rest, wander, head home or turn, and calls Move for one axis-aligned
 * step.
 */
package main;

import java.awt.Graphics;
import java.util.Random;

public class NPC {
	int animNo;
	int animPart = 8;
	int posX;
	int posY;
	int speed;
	int direction = 1; // down
	int destX = -1;
	int destY = -1;
	int XorY = 80;
	
	int susp = 0;

	int isInHome;
	int myHouse;
	
	int job = -1;
	int shittyInfo = -1;
	int shape = 0;
	int[] friends;
	
	Random rand = new Random();
	String name;
	boolean isGoingHome;
	boolean isActive;
	
	static boolean[] colors;
	static boolean[] infos;
	
	public NPC(int spwn) {
		friends = new int[4];
		// The other member of spwn's pair: spwn 4 gives 5, and 5 gives 4.
		friends[0] = spwn/2 * 4 + 1 - spwn;
		// pick friends from distinct pairs
		for (int i = 1; i < 4; i++) {
			// Also excludes spwn's own pair through friends[0]; one member of the accepted pair is
			// then taken at random.
			boolean pt = true; int t = -1;
			while (pt) {
				pt = false;
				t = rand.nextInt(8);
				for (int j = 0; j < i; j++) {
					if (friends[j]/2 == t) pt = true;
				}
			}
			friends[i] = t*2  + rand.nextInt(2);
		}
		
		isActive  = false; 
		isGoingHome = false;

		job = rand.nextInt(105);
		Game.usedJobs.add(job);
		
		while (infos[shittyInfo = rand.nextInt(16)]) ;
		infos[shittyInfo] = true;

		while (colors[animNo = rand.nextInt(18)]) ;
		// animNo ends one past the claimed slot, so Paint's 12-frame blocks start at the second.
		colors[animNo++] = true;
		
		isInHome = 0;
		myHouse = -1;
		destX = posX = rand.nextInt(9216) + 512;
		destY = posY = rand.nextInt(2048) + 256;
	}


	public void setName(String s, int h) {
		myHouse = h;
		name = s;
	}
	
	public void Move() {
		// animPart cycles 0 to 23, which Paint turns into frames 0, 1, 2, 1.
		animPart = (animPart+1);
		if (animPart >= 24) animPart = 0;
		
		speed = rand.nextInt(4) + 6;
		
		// Once aligned on one axis, it walks along the other; on arrival from a trip home it hides
		// for 512 to 1535 ticks.
		if (destX == posX || destY == posY) {
			if (destX != posX) {
				// Directions are 0 up, 1 down, 2 left and 3 right; up and left negate speed.
				if (destX < posX) {
					direction = 2;
					speed = -speed;
				} else direction = 3;
				XorY = 50;
			} else if (destY != posY) {
				if (destY < posY) {
					direction = 0;
					speed = -speed;
				} else direction = 1;
				XorY = 240;
			} else {
				if (isGoingHome) {
					isInHome = rand.nextInt(1024)+512;
				}
				isGoingHome = false;
				isActive = false;
				speed = 0;
				direction = 1;
				animPart = 8;
				XorY = 80;
				return;
			}
		} else {
			// A roll under 40 picks x: 50% at first, 80% after an x step, 20% after a y step.
			int tp = rand.nextInt(XorY);
			if (tp < 40) {
				if (destX < posX) {
					direction = 2;
					speed = -speed;
				} else direction = 3;
				XorY = 50;
			} else {
				if (destY < posY) {
					direction = 0;
					speed = -speed;
				} else direction = 1;
				XorY = 200;
			}
		}
		
		if (speed != 0) {
			
			// If the next step enters the box around the hero, the position stops 32 pixels short
			// of it; the outer min/max stops overshooting the destination.
			boolean xok = Game.btw(Game.play.heroPosX - 32, posX, Game.play.heroPosX + 32);
			boolean yok = Game.btw(Game.play.heroPosY - 16, posY, Game.play.heroPosY + 48);
			boolean sxok = Game.btw(Game.play.heroPosX - 32, posX + speed, Game.play.heroPosX + 32);
			boolean syok = Game.btw(Game.play.heroPosY - 16, posY + speed, Game.play.heroPosY + 48);
			
			switch (direction) {
			case 0:
				posY = Math.max(destY, 
					Math.max(posY + speed, xok && syok ? Game.play.heroPosY + 32 : 0));
				break;
			case 1:
				posY = Math.min(destY, 
					Math.min(posY + speed, xok && syok ? Game.play.heroPosY - 32 : destY));
				break;
			case 2:
				posX = Math.max(destX, 
					Math.max(posX + speed, yok && sxok ? Game.play.heroPosX + 32 : 0));
				break;
			case 3:
				posX = Math.min(destX, 
					Math.min(posX + speed, yok && sxok ? Game.play.heroPosX - 32 : destX));
				break;
			}
		}
	}
	
	public void Update() {
		
		// At 100 suspicion, shape 2 sticks: no more updates, and Paint skips it.
		if (susp >= 100) shape = 2;
		if (shape == 2) {
			isInHome = 0;
			return;
		}
		
		if (isInHome > 0) { isInHome--; return; }
		if (!isActive) {
			// Each idle tick: 1/4096 goes home, 23/4096 wanders up to 512 pixels inside map
			// margins, 8/4096 turns.
			int t = rand.nextInt(4096);
			if (t < 1) {
				isActive = true;
				isGoingHome = true;
				destX = Game.play.homes.get(myHouse).posX;
				destY = Game.play.homes.get(myHouse).posY + 128 - 32;
			} else if (t < 24) {
				destX = Math.max(32, Math.min(posX - 512 + rand.nextInt(1024), Game.play.mapTotX-32));
				destY = Math.max(224, Math.min(posY - 512 + rand.nextInt(1024), Game.play.mapTotY-32));
				isActive = true;
			} else if (t < 32) {
				direction = rand.nextInt(4);
			}
		}
		if (isActive) {
			Move();
		}
	}

	public void Paint(Graphics g) {
		if (isInHome == 0 && shape < 2) 
			g.drawImage(Game.anim.get(1).sprites[
			4*3 * animNo + 3 * direction + 
			(animPart/6 == 3 ? 1 : animPart/6)], 
			posX - 32 - Game.play.mapPosX, posY - 32 - Game.play.mapPosY, null);
	}
	
}
