/*
 * Runs a top-down stealth game on a Swing panel, where the hero walks a scrolling map, talks to
 * NPCs and residents, and can take the form of people already met, while a suspicion value rises
 * and falls with each choice. init must follow construction: it builds the background and houses,
 * adds the panel to Game.c, registers the key listener and starts a thread whose run loop repaints
 * every 40 ms. paintComponent picks one of four modes (end screen, dialogue, world, shapeshift
 * menu) and, in world mode only, advances the hero and NPCs, so game time moves only while no menu
 * is open. Dialogue is a state machine: interact_text selects the line shown, interact_options
 * holds the option codes offered, and interactChoose maps the chosen code to the next state. Key
 * events and the paint loop share these public fields directly.
 */
package main;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ListIterator;
import java.util.Random;

import javax.swing.JPanel;

public class Play extends JPanel implements Runnable, KeyListener
{
	private static final long serialVersionUID = 2142511378797230948L;
	//variables
	public int mapTotX, mapTotY, heroPosX, heroPosY, XorY, mapPosX, mapPosY, score, currSusp, defSusp, heroSusp, direction, currChar, animPart;
	/**
	 * interact_homePersonNo is -1 when nobody is home, 0 for the house's woman and 1 for its man.
	 * interact_about is -1 or a job, person or number that paintInteractText joins to the text.
	 */
	public int interact_curr, shapeshift_curr, interact_no, interact_homePersonNo, interact_text, interact_about; 
	/**
	 * Indices 0..3 are the arrow keys and 4..7 are W, S, A, D; upChar reads i%4 so both sets steer
	 * alike.
	 */
	private boolean buttons[];
	/**
	 * Option codes below 256 index Game.text, and 256+k stands for person k. shapeshift_options
	 * gains an NPC index once, when that NPC's shape goes from 0 to 1.
	 */
	private ArrayList<Integer> interact_options, shapeshift_options;
	/**
	 * isOn keeps run looping; end is raised by upChar once suspicion reaches 100.
	 */
	public boolean isOn, interact, interact_isHome, shapeshift, end;
	private Thread thread;
	public ArrayList<NPC> people;
	public ArrayList<House> homes;
	public Random rand;
	public Play()
	{
		// The map is 10240 by 2560 pixels.
		mapTotX = 1024*10; mapTotY = 1024*2+512;
		// The hero starts centred horizontally, 256 px above the bottom, with the camera centred
		// on him horizontally.
		heroPosX = mapTotX/2; heroPosY = mapTotY-4*64; XorY = 80; mapPosX = heroPosX - Game.screenWidth/2; mapPosY = 0;
		score = 0; currSusp = 40; defSusp = 40; heroSusp = 40; direction = 1; currChar = -1; animPart = 8;
		interact_curr = 0; shapeshift_curr = -1; interact_no = 0; interact_homePersonNo = -1; interact_text = -1; interact_about = -1; interact = false; shapeshift = false; isOn = true; end = false;
		// These static arrays on NPC are replaced each time a Play is built.
		NPC.colors = new boolean[18]; NPC.infos = new boolean[20]; 
		people = new ArrayList<NPC>(); homes = new ArrayList<House>(); interact_options = new ArrayList<Integer>(); shapeshift_options = new ArrayList<Integer>(); 
		rand = new Random(); buttons = new boolean[8];
		// Screens shorter than 640 px centre the hero vertically; taller ones pin the camera to
		// the map bottom, e.g. height 768 gives mapPosY = 2560 - 768 = 1792.
		if(5*64 > Game.screenHeight/2)
		{
			mapPosY = heroPosY - Game.screenHeight/2; 
		}
		else
		{
			mapPosY = mapTotY - Game.screenHeight;
		}
	}
	//Class functions
	public void init()
	{
		// x starts at twice the NPC count and drops by 4 per house, so it reaches 0 after exactly
		// 8 houses; n is the number of tile columns.
		int i, pp = -1, x = 32, n = 160;
		Graphics gp = Game.bg.getGraphics();
		// Creates 16 NPCs, a count that checkCollision, checkInteract and the option builders
		// hard-code.
		for(i=0; i<x/2; i++)
		{
			people.add(new NPC(i));
		}
		// lay out the background tiles, leaving gaps where houses are placed
		for(i=0; i<n; i++)
		{
			// A tile is drawn unless a 1-in-16 roll places a house, or too few columns remain for
			// the houses left; once x is 0 no more houses appear.
			if(i+x<n && (x==0 || rand.nextInt(16)!=0))
			{
				// pp is the tile variant 0..17: a fresh random pick after a house, otherwise a
				// half-chance step of -1, 0 or +1, clamped to 0..17.
				if(pp==-1) {pp = rand.nextInt(18);}
				else
				{
					if(rand.nextInt(128)<64) { pp += rand.nextInt(3)-1; pp = Math.min(17, Math.max(0, pp)); }
				}
				gp.drawImage(Game.anim.get(2).sprites[pp], Game.tileLength*i, 0, null);
			}
			else
			{
				// For x = 32 the House gets 14, 15 and 7; the last house gets 0, 1 and 0.
				// Resetting pp starts a new tile run after it.
				homes.add(new House(Game.tileLength*i+128, x/2-2, x/2-1, x/4-1)); pp = -1;
				// With the loop's own increment this skips four columns, left undrawn for the
				// house.
				x -= 4; i += 3;
			}
		}
		// After reversing, homes index 0 is the house built last, the one given 0, 1 and 0.
		Collections.reverse(homes);
		Game.c.add(this);
		setVisible(true);
		setFocusable(true);
		// Focus must be held for the key listener to receive events.
		requestFocus();
		addKeyListener(this);
		thread = new Thread(this);
		thread.start();
		Game.bgMusic.loop();
	}
	/**
	 * Blocks a point inside any outdoor NPC's box (x within 32, y from 48 above to 16 below) or
	 * inside the car's rectangle.
	 */
	public boolean checkCollision(int posX, int posY)
	{
		int i;
		NPC tmp;
		for(i=0; i<16; i++)
		{
			tmp = people.get(i);
			if(tmp.isInHome == 0 && Game.btw(tmp.posX-32, posX, tmp.posX+32) && Game.btw(tmp.posY-48, posY, tmp.posY+16)) { return true; }
		}
		// area occupied by the car
		if(Game.btw(4992, posX, 5248) && Game.btw(2448, posY, 2564)) { return true; }
		return false;
	}
	/**
	 * Facing up or down, the NPC must be within 32 px horizontally and between the hero's y and 32
	 * px above or 96 px below; facing sideways, within 32 px vertically and up to 64 px toward the
	 * facing side.
	 */
	public boolean checkInteractNPC(int i)
	{
		NPC tmp = people.get(i);
		if(tmp.isInHome>0) return false;
		if(direction<2)
		{
			if(!Game.btw(heroPosX-32, tmp.posX, heroPosX+32)) return false;
			if(!Game.btw(heroPosY, tmp.posY, heroPosY+(direction==0?-32:96))) return false;
		}
		else
		{
			if(!Game.btw(heroPosY-32, tmp.posY, heroPosY+32)) return false;
			if(!Game.btw(heroPosX, tmp.posX, heroPosX+(direction==2?-64:64))) return false;
		}
		return true;
	}
	/**
	 * Homes can only be entered while facing up, with the house within 32 px horizontally and
	 * within 128 px above the hero.
	 */
	public boolean checkInteractHome(int i)
	{
		House tmp = homes.get(i);
		if(direction>0) return false;
		if(!Game.btw(heroPosX-32, tmp.posX, heroPosX+32)) return false;
		if(!Game.btw(heroPosY, tmp.posY, heroPosY-4*32)) return false;
		return true;
	}
	public void interactChoose()
	{
		interact_about = -1;
		// The chosen code is read before interact_options is replaced; cases that return keep the
		// dialogue open with new options, while cases that break reach the end and close it.
		int t = interact_options.get(interact_curr), p, i, ct;
		interact_options = new ArrayList<Integer>(); interact_curr = 0;
		switch(t)
		{
			case 1: case 119: case 125: break;
			// Option 17 adds 4 suspicion and closes.
			case 17: { changeSusp(4); break; }
				
			case 23: case 35:
			{
				// p >= 100 (one chance in six) is a neutral reply; p below currSusp is suspicious.
				// Example: currSusp 40, p 30, ct 2 gives text 25 and +12; ct 0 gives text 24, +40
				// and only option 1.
				p = rand.nextInt(120); ct = rand.nextInt(4);
				if(p>=100) { interact_text = 26; interact_options.add(21); interact_options.add(33); return; }
				if(p< currSusp)
				{
					if(ct==0)
					{
						interact_text = 24; changeSusp(40); interact_options.add(1); return;
					}
					else
					{
						interact_text = 25; changeSusp((5-ct)*4); interact_options.add(21); interact_options.add(33); return;
					}
				}
				else
				{
					// A calm reply lowers suspicion by (4-ct)*5, from 20 at ct 0 down to 5 at ct
					// 3.
					interact_text = ct==0?28:27; interact_options.add(35); changeSusp(-(4-ct)*5); interact_options.add(33); return;
				}
			}
			case 33: { interact_text = 34; interact_options.add(32); interact_options.add(1); return; }
			case 22: { interact_text = 29; interact_options.add(32); interact_options.add(1); return; }
			case 32: 
			{ 
				// Adds a random amount below money plus its square root, narrowed back to int;
				// money 100 adds 10 to 109. nextInt needs money above 0. Then +40 suspicion and
				// the dialogue closes.
				interact = false; score += rand.nextInt(homes.get(interact_no).money) + Math.sqrt(homes.get(interact_no).money); changeSusp(40); 
				return; 
			}
			case 14:
			case 21:
			{
				// After a right answer (text 19) or on option 14, a coin toss asks either the info
				// question (options 100..116, text 15) or the job question (150 plus each used
				// job, text 16); 17 is appended after the shuffle so it stays last.
				if(interact_text==19 || t==14)
				{
					if(rand.nextBoolean())
					{ 
						interact_text = 15;
						for(i=100; i<=116; i++)
						{
							interact_options.add(i);
						}
					}
					else
					{
						interact_text = 16;
						for(i=0; i<Game.usedJobs.size(); i++)
						{
							interact_options.add(150+Game.usedJobs.get(i));
						}
					}
					Collections.shuffle(interact_options);
					interact_options.add(17);
					return;
				}
				// Rolls below currSusp end the talk with text 31; otherwise text 30 repeats with
				// the same options.
				if(Game.btw(25, interact_text, 26) || interact_text==30)
				{
					if(rand.nextInt(100) < currSusp) { interact_text = 31; interact_options.add(1); return; }
					interact_text = 30; interact_options.add(21); interact_options.add(33);
				}
				return;
			}
			default:
			{
				if(interact_text==36 || interact_text==16)
				{
					// The right job answer is 150 plus the disguise's job; a wrong one adds 32 and
					// reshuffles the same set.
					if(t-people.get(currChar).job != 150)
					{
						interact_text = 36; changeSusp(32);
						for(i=0; i<Game.usedJobs.size(); i++)
						{
							interact_options.add(150+Game.usedJobs.get(i));
						}
						Collections.shuffle(interact_options); interact_options.add(17);
					}
					else
					{
						// The resident is woman + interact_homePersonNo; if the disguise is their
						// friends[0] the next text is 20 with options 22 and 23, otherwise 19 with
						// 21 and 32.
						if(currChar == people.get(homes.get(interact_no).woman + interact_homePersonNo).friends[0]) {interact_text = 20; interact_options.add(22); interact_options.add(23);}
						else { interact_text = 19; interact_options.add(21); interact_options.add(32);}
					}
				}
				else if(interact_text==15 || interact_text==18)
				{
					// The right info answer is 100 plus the disguise's shittyInfo.
					if(t-people.get(currChar).shittyInfo != 100)
					{
						interact_text = 18; changeSusp(32);
						for(i=100; i<=116; i++)
						{
							interact_options.add(i);
						}
						Collections.shuffle(interact_options); interact_options.add(17);
					}
					else
					{
						if(currChar == people.get(homes.get(interact_no).woman + interact_homePersonNo).friends[0]) {interact_text = 20; interact_options.add(22); interact_options.add(23);}
						else { interact_text = 19; interact_options.add(21); interact_options.add(32);}
					}
				}
				// options from 256 on stand for people
				if(t>=256)
				{
					// The speaker knows person t-256 if that person is one of its three friends,
					// or always when its shittyInfo is 15, 8 or 12.
					boolean knows = false; for(i=0; i<3; i++) { if(people.get(interact_no).friends[i] == t-256) knows = true; }
					p = rand.nextInt(100); int x = people.get(interact_no).shittyInfo;
					if(x==15 || x == 8 || x == 12) knows = true;
					// With currSusp 40 the refusal threshold is 7 + 3 = 10, a 10% chance of text
					// 126 and +4.
					if(p < 7+currSusp/12) {interact_text = 126; changeSusp(4); }
					else if(!knows)
					{
						// Someone unknown gets text 128 below 48, else text 127 with +2.
						if(p<48) interact_text = 128;
						else {changeSusp(2); interact_text = 127;}
					}
					else
					{
						// Text 140 asks about a job. shittyInfo 8 or 12 answers with a random used
						// job, 1 or 13 with any job, others with the true one; 12 rerolls until
						// the answer differs from the truth.
						if(interact_text==140)
						{
							interact_text=129;
							if(x==8 || x==12)
							{
								interact_about = Game.usedJobs.get(rand.nextInt(Game.usedJobs.size()));
							}
							else if(x==1 || x==13)
							{
								interact_about = rand.nextInt(Game.jobs.size());
							}
							else interact_about = people.get(t-256).job;
							while(x == 12 && interact_about == people.get(t-256).job)
							{
								interact_about = Game.usedJobs.get(rand.nextInt(Game.usedJobs.size()));
							}
						}
						else if(interact_text==141)
						{
							// For text 141 interact_about becomes the person, and interact_text
							// becomes an info index 0..15 that paintInteractText reads from
							// Game.shittyInfo after the name.
							interact_about= t - 256;
							if(x==8 || x==12 || x==1 || x==13)
							{
								interact_text = rand.nextInt(16);
							}
							else interact_text = people.get(t-256).shittyInfo;
							while(x == 12 && interact_text == people.get(t-256).shittyInfo)
							{
								interact_text = rand.nextInt(16);
							}
						}
					}
					for(i=0; i<5; i++) { interact_options.add(121+i); }
				}
				return;
			}
			// These cases fall through: each sets its text only when t matches and applies every
			// suspicion change below it. t 97 gives text 99 and -12+18-10 = -4; t 87 gives text 90
			// and +8; t 79 gives text 82 and -10; t 83 gives text 80 and no change.
			case 97: { interact_text=99; }
			case 88:
			{
				changeSusp(-12); 
				if(t==88) {interact_text=89;} 
			}
			case 87: { if(t==87) interact_text=90; }
			case 84: case 78:
			{
				changeSusp(18);
				if(t==78 || t==84) {interact_text=81; }
			}
			case 79: { if(t==79) interact_text=82; }
			case 85: 
			{ 
				changeSusp(-10);
				if(t==85) {interact_text=86; }
			}
			case 83: case 77:
			{ 
				if(t==77 || t==83) {interact_text=80; }
				for(i=0; i<5; i++)
				{
					interact_options.add(121+i);
				}
				return;
			}
			// 120 falls into 118, netting -60+44 = -16 before closing; 118 alone adds 44.
			case 120: { changeSusp(-60);}
			case 118: { changeSusp(40); changeSusp(4); break; }
			case 98:
			{
				interact_text = 142;
				// The number shown before text 142 is homes.size() minus the speaker's myHouse.
				interact_about = homes.size() - people.get(interact_no).myHouse;
				interact_options.add(121);
				interact_options.add(122);
				interact_options.add(123);
				interact_options.add(125);
				return;
			}
			case 121: case 122:
			{
				// 121 leads to text 140 and 122 to 141; the options are people already met,
				// leaving out the speaker and the current disguise, with 125 kept last.
				interact_text = t + 19;
				for(i=0; i<16; i++)
				{
					if(people.get(i).shape==1 && i!=interact_no && i!=currChar) { interact_options.add(256+i); }
				}
				Collections.shuffle(interact_options);
				interact_options.add(125);
				return;
			}
			case 123:
			{
				// Replies split 60/20/10/10 percent, and only text 131 adds suspicion.
				int roll = rand.nextInt(100);
				if(roll<60)
				{
					interact_text = 130;
				}
				else if(roll < 80)
				{
					interact_text = 131; changeSusp(12);
				}
				else if(roll < 90)
				{
					interact_text = 132;
				}
				else interact_text = 133;
				interact_options.add(121);
				interact_options.add(122);
				interact_options.add(124);
				interact_options.add(125);
				return;
			}
			case 124:
			{
				int roll = rand.nextInt(100);
				// The refusal chance is currSusp/2 + 40 percent; at 40 suspicion that is 60%.
				if(roll < currSusp/2 + 40)
				{
					interact_text = 126;
					changeSusp(4);
				}
				else
				{
					interact_text = 142;
					interact_about = homes.size() - people.get(interact_no).myHouse;
				}
				interact_options.add(121);
				interact_options.add(122);
				interact_options.add(123);
				interact_options.add(125);
				return;
			}
		}
		// Only reached through break cases; leaving a stranger's home (text 11) costs 8 more.
		if(interact_text==11) changeSusp(8);
		interact = false;
	}
	/**
	 * From the hero's own form, picking someone adds 10 to defSusp directly and then loads the
	 * NPC's own susp. Returning to Self charges 10 to the disguise being left, then restores
	 * defSusp. Switching to another NPC needs shape 1, so entries shown as Busted cannot be
	 * picked.
	 */
	public void shapeshiftChoose()
	{
		shapeshift = false;
		if(currChar == -1)
		{
			if(shapeshift_curr != -1)
			{
				defSusp += 10;
				currChar = shapeshift_options.get(shapeshift_curr); currSusp = people.get(currChar).susp;
			}
		}
		else
		{
			if(shapeshift_curr == -1)
			{
				changeSusp(10);
				currChar = -1; currSusp = defSusp;
			}
			else if(shapeshift_options.get(shapeshift_curr) != currChar && people.get(shapeshift_options.get(shapeshift_curr)).shape == 1) 
			{
				changeSusp(10);
				currChar = shapeshift_options.get(shapeshift_curr); currSusp = people.get(currChar).susp;
			}
		}
	}
	/**
	 * Suspicion belongs to the current form: defSusp for the hero, susp on the NPC otherwise, and
	 * currSusp mirrors it. Only currSusp is clamped to 0..100, and only in paintComponent.
	 */
	public void changeSusp(int amount)
	{
		if(currChar==-1) { defSusp += amount; }
		else 
		{
			NPC tmp = people.get(currChar); tmp.susp += amount; people.set(currChar, tmp);
		}
		currSusp += amount;
	}
	public void interactHome(int i)
	{
		interact_about = -1; interact_curr = 0; interact_isHome = true;
		interact_no = i; interact_homePersonNo = -1;
		int t;
		// The woman is checked first; the man is chosen instead only when both are home and he is
		// the current disguise. Meeting a resident makes them a shapeshift option.
		if(people.get(homes.get(i).woman).isInHome>0)
		{
			if(people.get(homes.get(i).woman).shape == 0)
			{ 
				shapeshift_options.add(homes.get(i).woman); NPC tmp = people.get(homes.get(i).woman); tmp.shape = 1; people.set(homes.get(i).woman, tmp); 
			}
			interact_homePersonNo = 0;
			if(people.get(homes.get(i).man).isInHome>0)
			{
				if(homes.get(i).man == currChar)
					interact_homePersonNo = 1;
			}
		}
		else if(people.get(homes.get(i).man).isInHome>0)
		{
			if(people.get(homes.get(i).man).shape == 0) 
			{
				shapeshift_options.add(homes.get(i).man); NPC tmp = people.get(homes.get(i).man); tmp.shape = 1; people.set(homes.get(i).man, tmp);
			}
			interact_homePersonNo = 1;
		}
		interact_options = new ArrayList<Integer>(); interact_about = -1; interact_curr = 0;
		if(interact_homePersonNo == -1)
		{
			interact_text = 0; interact_options.add(1);
		}
		else
		{
			System.out.println(Integer.toString(interact_homePersonNo));
			t = homes.get(i).woman + interact_homePersonNo;
			// Visiting disguised as the resident adds 60; friends[0] gets text 13 and friends[1]
			// or [2] text 12, both offering 14; a stranger adds 4 and gets text 11.
			if(t == currChar) { changeSusp(60); interact_text = 2; interact_options.add(1); }
			else if(people.get(t).friends[0] == currChar) { interact_text = 13; interact_options.add(14); interact_options.add(1); }
			else if(people.get(t).friends[1] == currChar || people.get(t).friends[2] == currChar) { interact_text = 12; interact_options.add(14); interact_options.add(1); }
			else {changeSusp(4); interact_text = 11; interact_options.add(1); }
		} 
	}
	public void interactNPC(int i)
	{
		interact_about = -1; interact_curr = 0; interact_isHome = false; interact_no = i; int info = people.get(i).shittyInfo; 
		if(people.get(i).shape == 0) 
		{
			NPC tmp = people.get(i); tmp.shape = 1; shapeshift_options.add(i); people.set(i, tmp);
		}
		// ct is 0..5; ct 0 selects the info-specific line below.
		int ct = rand.nextInt(6); interact_options = new ArrayList<Integer>();
		if(i == currChar)
		{ 
			interact_text = 2; changeSusp(40);
		}
		else if(info == 1)
		{
			// shittyInfo 1 draws text 37..59, 2 draws 70..76, and 13 or 9 draw 60..69.
			interact_text = 36+1+rand.nextInt(23);
		}
		else if(info == 2)
		{
			interact_text = 69+1+rand.nextInt(7);
		}
		else if(info == 13 || info == 9)
		{
			interact_text = 59+1+rand.nextInt(10);
		}
		else
		{
			if(ct==0)
			{
				interact_text = 10; 
				if(info == 0) { interact_text=4; changeSusp(8); } 
				if(info == 3) { interact_text=96; }
				if(info == 4) { interact_text=92; changeSusp(-4); }
				if(info == 6) { interact_text=93; changeSusp(4); }
				if(info == 10) { interact_text=94; }
				if(info == 11) { interact_text=95; }
				if(info == 14) { interact_text=91; }
			}
			else
			{
				int p = rand.nextInt(120);
				if(p>=100) { interact_text = 6;}
				else if(p< currSusp) { interact_text = 3 + ct/2; changeSusp((1+ct/2)*4);}
				else { interact_text = 9 - ct/2; changeSusp(-(1+ct/2)*4);}
			}
		}
		// The options follow the text; 75 and 76 come only from the shittyInfo 2 range. Everything
		// is shuffled here, so 125 can land anywhere.
		if(interact_text == 10) { interact_options.add(87); interact_options.add(88);}
		else if(interact_text == 2) 
		{ 
			interact_options.add(118); interact_options.add(119); interact_options.add(120);
		}
		else if(interact_text == 75) { interact_options.add(77); interact_options.add(78); interact_options.add(79); }
		else if(interact_text == 76) { interact_options.add(83); interact_options.add(84); interact_options.add(85); }
		else if(interact_text == 91) { interact_options.add(97); interact_options.add(98); } 
		else { interact_options.add(121); interact_options.add(122); interact_options.add(123); interact_options.add(124); interact_options.add(125); }
		Collections.shuffle(interact_options);
	}
	public void checkInteract()
	{
		int i;
		if(!interact)
		{
			// NPCs take priority over houses, and opening a dialogue closes the shapeshift menu.
			for(i=0; i<16; i++)
			{
				if(checkInteractNPC(i))
				{
					interact = true;
					interactNPC(i); break;
				}
			}
		}
		if(!interact)
		{
			for(i=0; i<8; i++)
			{
				if(checkInteractHome(i))
				{
					interact = true;
					interactHome(i); break;
				}
			}
		}
		if(interact) shapeshift = false;
	}
	public void upChar()
	{
		// The bust check runs before movement, so reaching 100 ends the game on the next world
		// frame.
		if(currSusp >= 100) end = true;
		// speed is 12..17 px, drawn again each frame; d and r add up the held keys, so Up with W
		// gives d = -2, moving the same as one key.
		int i, d=0, r=0, speed = rand.nextInt(6)+12; boolean ud = false;
		for(i=0; i<8; i++)
		{
			if(buttons[i])
			{
				switch(i%4)
				{
					case 0: d--; break;
					case 1: d++; break;
					case 2: r--; break;
					case 3: r++; break;
				}
			}
		}
		if(d != 0 && r != 0)
		{
			// On a diagonal, vertical wins when 40 > nextInt(XorY): 80% after a vertical step
			// (XorY 50), 20% after a horizontal one (200) and 50% from rest (80), so the axis
			// tends to persist.
			if(40 > rand.nextInt(XorY)) { ud = true; }
		}
		else if(d != 0) { ud = true; }
		if(ud)
		{
			if(d<0) {speed*=-1; direction = 0; }
			else direction = 1;
			XorY = 50;
			// The step is tested at its destination and skipped entirely if blocked; y is clamped
			// to 228..mapTotY-32 and x below to 32..mapTotX-32.
			if(!checkCollision(heroPosX, heroPosY+speed))
				heroPosY = Math.max(Math.min(mapTotY-32, heroPosY+speed), 228);
		}
		else if(r != 0)
		{
			if(r<0) {speed*=-1; direction = 2; }
			else direction = 3;
			XorY = 200;
			if(!checkCollision(heroPosX+speed, heroPosY))
				heroPosX = Math.max(Math.min(mapTotX-32, heroPosX+speed), 32);
		}
		else
		{
			speed = 0; animPart = 8; XorY = 80;
		}
		// animPart cycles 0..23, and paintComponent maps animPart/6 of 0, 1, 2, 3 to frames 0, 1,
		// 2, 1; idle resets it to 8, frame 1.
		if(speed != 0) { animPart = (animPart+1)%24; }
		// The camera scrolls to keep the hero between a quarter and three quarters of the screen
		// in each axis, except near the map edges.
		if(heroPosX - mapPosX < Game.screenWidth/4 && heroPosX > Game.screenWidth/4)
			{ mapPosX = heroPosX - Game.screenWidth/4; }
		if(heroPosX - mapPosX > Game.screenWidth*3/4 && mapTotX - heroPosX > Game.screenWidth/4)
			mapPosX = heroPosX - Game.screenWidth*3/4;
		if(heroPosY - mapPosY < Game.screenHeight/4 && heroPosY > Game.screenHeight/4)
			mapPosY = heroPosY - Game.screenHeight/4;
		if(heroPosY - mapPosY > Game.screenHeight*3/4 && mapTotY - heroPosY > Game.screenHeight/4)
			mapPosY = heroPosY - Game.screenHeight*3/4;
	}
	//JPanel functions
	public void paintInteractText(Graphics g)
	{
		if(interact_about != -1)
		{
			// Text 129 appends a job name and text 142 follows a number; any other text with
			// interact_about set is a person's name followed by a Game.shittyInfo entry.
			if(interact_text == 129) drawString(g, Game.text[interact_text] + Game.jobs.get(interact_about), Game.screenWidth - 600 + 172, 240-88);
			else if(interact_text == 142) drawString(g, Integer.toString(interact_about) + Game.text[interact_text], Game.screenWidth - 600 + 172, 240-88);
			else drawString(g, people.get(interact_about).name + Game.shittyInfo[interact_text],  Game.screenWidth - 600 + 172, 240-88);
		}
		else drawString(g, Game.text[interact_text],  Game.screenWidth - 600 + 172, 240-88);
	}
	public void paintInteractOptions(Graphics g)
	{
		g.setColor(new Color(100, 00, 200)); g.setFont(new Font( "Sans", Font.BOLD, 28));
		if(!interact_isHome) drawString(g, people.get(interact_no).name, Game.screenWidth - 600 + 210, 88);
		else if(interact_homePersonNo>-1){ drawString(g, people.get(interact_homePersonNo==0?homes.get(interact_no).woman:homes.get(interact_no).man).name, Game.screenWidth - 600 + 210, 88); }
		drawString(g, (currChar==-1?"Self":people.get(currChar).name) + " (You)",  Game.screenWidth - 600 + 210, 240);
		g.setColor(Color.BLACK);
		g.setFont(new Font( "Sans", Font.BOLD, 12));
		paintInteractText(g);
		// Only the option under the cursor is drawn; the up and down arrows in paintComponent show
		// whether more exist.
		if(interact_options.get(interact_curr) >= 256)
		{
			drawString(g, people.get(interact_options.get(interact_curr) - 256).name, Game.screenWidth - 600 + 172, 240+65);
		}
		else drawString(g,  Game.text[interact_options.get(interact_curr)],  Game.screenWidth - 600 + 172, 240+65);
	}
	public void paintShapeshiftOptions(Graphics g)
	{
		g.setFont(new Font( "Sans", Font.BOLD, 32)); g.setColor(Color.BLUE);
		drawString(g, "SHAPESHIFT", Game.screenWidth - 600 + 200,  Game.screenHeight - 240 + 48+27);
		g.setFont(new Font( "Sans", Font.BOLD, 24)); g.setColor(Color.BLACK);
		// The Self entry shows "(Will Be Busted)" when defSusp is at least 100, because returning
		// loads defSusp into currSusp and upChar then ends the game.
		drawString(g, 
				(shapeshift_curr==-1?"Self":people.get(shapeshift_options.get(shapeshift_curr)).name) +
				(shapeshift_curr==-1?(currChar==-1?" (Current)":defSusp>=100?"(Will Be Busted)":""):
					(shapeshift_options.get(shapeshift_curr)==currChar?" (Current)":
						(shapeshift_curr==-1?"":(people.get(shapeshift_options.get(shapeshift_curr)).shape==2?" (Busted)":"")))), 
				Game.screenWidth - 600 + 185,  Game.screenHeight - 240 + 135+20);
	}
	@Override
	public void paintComponent(Graphics g)
	{
		NPC tmp; House t;
		ListIterator<House> hit = homes.listIterator(); int i, n;
		if(end)
		{
			super.paintComponent(g); g.setColor(Color.black); g.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
			g.setFont(new Font( "Sans", Font.BOLD, 48));
			g.setColor(new Color(140, 0, 0));
			drawString(g, "You are BUSTED !!!",  Game.screenWidth/2-180, Game.screenHeight/2-32);
			g.setColor(new Color(0, 140, 0));
			drawString(g, "Goods Stolen: " + Integer.toString(score) + " $",    Game.screenWidth/2-180, Game.screenHeight/2+32);
			// Clearing isOn stops run after this paint.
			isOn = false;
			return;
		}
		else
		{
			if(interact)
			{
				super.paintComponent(g);
				g.drawImage(Game.chat, Game.screenWidth-600, 0, null);
				// Sprites come in sets of 12 per character, direction*3 plus frame, so +3+1 is the
				// middle downward frame; the hero's own form uses set 0.
				if(!interact_isHome) g.drawImage(Game.anim.get(1).sprites[people.get(interact_no).animNo*12+3+1], Game.screenWidth-600+64, 124, null);
				else if(interact_homePersonNo>-1) 
					g.drawImage(Game.anim.get(1).sprites[(interact_homePersonNo==0?people.get(homes.get(interact_no).woman).animNo:people.get(homes.get(interact_no).man).animNo)*12+3+1], 
							Game.screenWidth-600+64, 120, null);
				g.drawImage(Game.anim.get(1).sprites[(currChar==-1?0:people.get(currChar).animNo)*12+3+1], Game.screenWidth-600+64, 120+156, null);
				if(interact_curr > 0) { g.drawImage(Game.up,   Game.screenWidth-600+16+318, 34+233, null); }
				if(interact_curr+1 < interact_options.size()) { g.drawImage(Game.down,   Game.screenWidth-600+16+318, 34+233+71, null); }
				paintInteractOptions(g);
			}
			else if(!shapeshift)
			{
				super.paintComponent(g);
				upChar();
				g.drawImage(Game.bg, 0, 0,  Game.screenWidth,  Game.screenHeight, mapPosX, mapPosY, mapPosX + Game.screenWidth, mapPosY + Game.screenHeight, null);
				// Each house is removed and reinserted at the cursor, leaving the list in the same
				// order.
				while(hit.hasNext())
				{
					t = hit.next();
					hit.remove();
					t.Paint(g);
					hit.add(t);
				}
				// NPCs are updated here, so they move only in world mode.
				for(i=0, n = people.size(); i<n; i++)
				{ 
					tmp = people.get(i);
					tmp.Update();
					tmp.Paint(g);
					people.set(i, tmp);
				}
				g.drawImage(Game.anim.get(1).sprites[(currChar==-1?0:people.get(currChar).animNo)*12 + direction*3 +(animPart/6==3?1:animPart/6)], heroPosX-32-mapPosX, heroPosY-32-mapPosY, null);
				// Drawn at the x where checkCollision's car rectangle starts.
				g.drawImage(Game.car, 4992-mapPosX, 2432-mapPosY, null);
			}
			else
			{
				// super.paintComponent is not called, so the menu overlays the last world frame.
				g.drawImage(Game.shape, Game.screenWidth-600, Game.screenHeight-240, null);
				g.drawImage(Game.anim.get(1).sprites[(shapeshift_curr==-1?0:people.get(shapeshift_options.get(shapeshift_curr)).animNo)*12+3+1], Game.screenWidth-600+64, Game.screenHeight-240+16+48+50, null);
				paintShapeshiftOptions(g);
				if(shapeshift_curr >= 0) { g.drawImage(Game.up,   Game.screenWidth-600+334, Game.screenHeight-240+106, null); }
				if(shapeshift_curr+1 < shapeshift_options.size()) { g.drawImage(Game.down,   Game.screenWidth-600+334, Game.screenHeight-240+178, null); }
			}
		}
		g.drawImage(Game.bars, 0, 0, null);
		g.setFont(new Font( "Sans", Font.BOLD, 16)); g.setColor(new Color(140, 140, 0)); 
		drawString(g, currChar==-1?"Self":people.get(currChar).name, 28, 26);
		g.setColor(Color.red);
		// The red bar's width in pixels is the suspicion value itself.
		g.fillRect(160,33,currSusp,15);
		g.setFont(new Font( "Sans", Font.BOLD, 12)); g.setColor(Color.white);
		currSusp = Math.min(100, Math.max(currSusp, 0));
		drawString(g, Integer.toString(currSusp)+" %", 160+40, 44);
		g.setColor(new Color(0, 140, 0));
		drawString(g, Integer.toString(score)+" $", 160+36, 64);
	}
	@Override
	public void keyPressed(KeyEvent e) 
	{
		switch (e.getKeyCode())
		{
			case KeyEvent.VK_UP: buttons[0] = true; break;
			case KeyEvent.VK_DOWN: buttons[1] = true; break;
			case KeyEvent.VK_LEFT: buttons[2] = true; break;
			case KeyEvent.VK_RIGHT: buttons[3] = true; break;
			case KeyEvent.VK_W: buttons[4] = true; break;
			case KeyEvent.VK_S: buttons[5] = true; break;
			case KeyEvent.VK_A: buttons[6] = true; break;
			case KeyEvent.VK_D: buttons[7] = true; break;
			default: break;
		}
	}
	/**
	 * Splits on newlines, advancing one font height per line; the pre-subtraction puts the first
	 * line at y.
	 */
	private void drawString(Graphics gr, String text, int x, int y)
	{
		y -= gr.getFontMetrics().getHeight();
	    for (String line : text.split("\n"))
	    {
	    	gr.drawString(line, x, y += gr.getFontMetrics().getHeight());
	    }
	}
	@Override
	public void keyReleased(KeyEvent e) 
	{
		switch (e.getKeyCode())
		{
			// Menu navigation acts on key release; the shapeshift cursor can go to -1, the Self
			// entry.
			case KeyEvent.VK_UP: if(interact) { interact_curr = Math.max(0, interact_curr-1); } else if(shapeshift){shapeshift_curr = Math.max(-1, shapeshift_curr-1);} buttons[0] = false; break;
			case KeyEvent.VK_DOWN: if(interact) { interact_curr = Math.min(interact_options.size()-1, interact_curr+1); } else if(shapeshift){shapeshift_curr = Math.min(shapeshift_options.size()-1, shapeshift_curr+1);} buttons[1] = false; break;
			case KeyEvent.VK_LEFT: buttons[2] = false; break;
			case KeyEvent.VK_RIGHT: buttons[3] = false; break;
 			case KeyEvent.VK_W: if(interact) { interact_curr = Math.max(0, interact_curr-1); } else if(shapeshift){ shapeshift_curr = Math.max(-1, shapeshift_curr-1);} buttons[4] = false; break;
			case KeyEvent.VK_S: if(interact) { interact_curr = Math.min(interact_options.size()-1, interact_curr+1); } else if(shapeshift){shapeshift_curr = Math.min(shapeshift_options.size()-1, shapeshift_curr+1);} buttons[5] = false; break;
			case KeyEvent.VK_A: buttons[6] = false; break;
			case KeyEvent.VK_D: buttons[7] = false; break;
			case KeyEvent.VK_Q: if(!interact) { shapeshift = !shapeshift; } break;
			case KeyEvent.VK_E: if(interact) { interact = false; } else { checkInteract(); } break;
			// Leaving with Escape costs 8 at text 11 and 4 at text 2, and clears the options.
			case KeyEvent.VK_ESCAPE: if(interact) {if(interact_text == 11) changeSusp(8); if(interact_text == 2) changeSusp(4); interact = false; interact_about = -1; interact_curr = 0; interact_options = new ArrayList<Integer>(); } else shapeshift = false; break;
			case KeyEvent.VK_ENTER: if(interact) { interactChoose(); } else if(shapeshift) shapeshiftChoose(); break;
			default: break;
			
		}
	}
	@Override
	public void keyTyped(KeyEvent e) 
	{
		
	}
	//runnable
	@Override
	public void run() 
	{
		// Each pass repaints, which also advances the world, so movement speed follows this
		// roughly 25-per-second rate.
		while(isOn)
		{
			revalidate();
			repaint();
			
			try {
				Thread.sleep(40);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
