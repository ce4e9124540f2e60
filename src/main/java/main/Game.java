/*
 * Starts a full-screen Swing game. main reads the default screen size, allocates the text tables
 * and constructs a Game, whose constructor loads sprite sheets, name and job lists, images and a
 * music clip from classpath resources. It then fills the string tables, builds a Play and an
 * undecorated frame, and calls play.init last. All shared state sits in public static fields that
 * any class in the program can reach, so the order of steps in main matters: names must be loaded
 * before setText, because several lines embed randName(), and the frame's content pane c must
 * exist before play.init runs.
 */
package main;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

import main.framework.SpriteSheetLoader;

/**
 * Holds the game's shared resources and dialogue as static fields. The one instance made in main
 * is kept nowhere; it exists so its constructor can fill those static fields.
 */
public class Game {

    //Program Parameters
    public static int screenWidth;
    /**
     * Both screen sizes come from the default screen device's display mode at the start of main
     * and are 0 before that. They size the content pane and the frame bounds.
     */
    public static int screenHeight;
    public static int frameTime = 120;
    public static int fps = 17;
    public static int tileLength = 64;
    /**
     * Content pane of jf, assigned in main just before the frame is shown and before play.init
     * runs; it is null until then.
     */
    public static Container c;
    /**
     * Borderless frame created in main and set to cover the whole screen at the origin.
     */
    private static JFrame jf;
    /**
     * All images are read in loadSprites. ico also becomes the frame icon. If an IOException stops
     * loading partway, every image after the failing one stays null.
     */
    public static BufferedImage bg, ico;
    public static BufferedImage up;
    public static BufferedImage down;
    public static BufferedImage chat;
    public static BufferedImage bars;
    public static BufferedImage shape;
    public static BufferedImage car;

    //Important Sprites
    public static ArrayList<SpriteSheetLoader> anim = new ArrayList<>();

    //Names
    public static ArrayList<String> names = new ArrayList<>();
    /**
     * names and jobs each get one entry per line of their resource file, in file order. Blank
     * lines become empty strings, and duplicates are kept.
     */
    public static ArrayList<String> jobs = new ArrayList<>();
    public static ArrayList<Integer> usedJobs = new ArrayList<>();
    public static ArrayList<Integer> usedNames = new ArrayList<>();

    //Play Instance
    public static Play play;

    //Text Sections
    public static String[] text;

    //Info Sections
    public static String[] shittyInfo;

    //Music
    public static AudioClip bgMusic;

    /**
     * The instance itself holds nothing; the constructor only fills static fields. The work
     * happens here rather than in main because loadSprites and getResource are instance methods.
     */
    public Game() {

        // An IOException from any step in loadSprites is printed and swallowed, so startup
        // continues with whatever loaded before the failure.
        try {
            loadSprites();
        } catch (IOException e) {
            System.out.println("Loading Sprites Failed !!!");
            e.printStackTrace();
        }

        // Runs even when sprite loading failed, because it sits outside the try.
        bgMusic = Applet.newAudioClip(getClass().getResource("/data/bg2.wav"));
    }

    /**
     * Assigns each line by index, not in numeric order, so the position of an assignment in this
     * method has no effect; only the index does. Three lines call randName, so names must already
     * hold at least one entry, or Random.nextInt(0) throws IllegalArgumentException. Each such
     * name is picked once, when this method runs, and stays the same for the whole run.
     */
    private static void setText() {
        text[0] = "Knock knock... *House is Empty!*";
        text[1] = "[Leave House]";

        //Random People
        text[2] = "OMG! Who the hell are you?! You look just like me!";
        text[3] = "Woah newbie! We don't like strangers here!";
        text[4] = "Be careful, you little scum.";
        text[5] = "Yo. We don't get many visitors at this time of the year.";
        text[6] = "Sup.";
        text[7] = "Hey.";
        text[8] = "I love triangles. I see them everywhere. \n *Looks at you* Even we are triangles...";
        text[9] = "I love meeting new people! Nice to meet you. \n Is there anything you want to ask?";
        text[10] = "Are you new here? What kind of job brings you to here?";
        // Indices 87 to 90 are set here, among the 10 to 11 lines, out of numeric order. Moving
        // these assignments elsewhere changes nothing, but changing their indices would.
        text[87] = "It is not your business.";
        text[88] = "I really like to travel and meet new \n people.";
        text[89] = "Yea right, I love it too.";
        text[90] = "This is a small town and we don't like \n strangers like you.";

        // Index 11 is assigned after 87 to 90; the gap in numbering is only in the source order.
        text[11] = "Sorry, bud. I don't know you. \n Now, get out of my house!";

        //Partner 
        text[12] = "Welcome, buddy. Come sit.";
        text[13] = "Hey, honey! Welcome, home.";

        text[14] = "[Enter House]";
        text[15] = "So, how was your day?";
        text[16] = "So, how was your job?";
        text[17] = "I'm sorry, I got to go. [Leave House]";
        text[18] = "That's weird, what else did you do??";
        // Index 36 is set next to 18 rather than with 35 and 37; 37 onward is a separate group.
        text[36] = "That's weird, what else went on your job?";
        text[19] = "Haha, classic you. I'll be back in 15 minutes. *leaves the room.*";
        text[20] = "That's good honey. By the way, I'ma go to bed. \n Wanna join me? :)";
        text[21] = "[Wait for a While]";
        text[22] = "Sorry bae, I am a little busy. I'll come later, \n okay? I love you. :)";
        text[23] = "Yea baby, let's do some nasty things. \n [Go to bed with your partner and...you know]";
        text[24] = "OMG! You are not my partner! I'll call the cops \n if you don't get out now!";
        text[25] = "There's something different with you, but anyways. \n *OOH* *AARGH* *YEAh* I'll go to sleep now.";
        text[26] = "Sorry bae, I suddenly got very sleep. Oauah. *falls asleep after..you know*";
        text[27] = "You are somehow better today. *YEAH* Oh, I love you. *WOAH* Oauh.";
        text[28] = "OMG! Woah, I have never seen you like that. \n Yeah, baby, come on!.";
        text[29] = "Ok babe :( *leaves the room and goes to sleep*";
        text[30] = "zZzZ *sleeps*";
        text[31] = "*Suddenly Wakes Up* OMG! You are not my partner! \n I'll call the cops if you don't get out now!";
        text[32] = "[Steal All You Can Find and Leave The House]";
        text[33] = "Oh, I just remembered, I got to go fast! \n See you later, alright?";
        text[34] = "OK babe. I'll sleep, now. Bye! *sleeps*";
        text[35] = "Booyah. [Keep doing it one more time]";

        //Dude At Streets
        text[37] = "This, by far, is the best thing I've ever found. \n *smokes* Daaarn. What you wanna ask?";
        text[38] = "*hits a blunt* Bruh, why do they call apartments \n if they are built together?";
        text[39] = "*hits blunt* I've been thinking, can midgest \n have big dreams?";
        text[40] = "*hits blunt* Can you stop the time, if you ran \n in a reverse direction to the world?";
        text[41] = "*smokes* Woah, do you think sand is called sand \n because it's between the sea and land?";
        text[42] = "*hits a blunt* Hey bud, you know there's watermelon. \n But why, isn't any firemelon or earthmelon, huh?";
        text[43] = "*smokes* If oranges are called oranges, \n why aren't lemons called yellows?";
        text[44] = "*hits blunt and throws it on ground* Why do noses \n run...but feet smell? ";
        text[45] = "*smokes* If you admit being a liar, then aren't \n you actually being honest?";
        text[46] = "*smokes* Bruh..how did the niggas who made the \n first clock know what time it was?";
        text[47] = "*hits a triple sized blunt* Hey yo bruh, if we \n can't see air, do fish see water?";
        text[48] = "*smokes and thinks for a while* Bruh, when I erase \n a word with a pencil, where does it go?";
        text[49] = "*hits a blunt* Hey, bud! Who closes the bus door \n after the bus driver gets off?";
        text[50] = "*hits blunt* *waits* *hits blunt again* If u drop soap \n on the floor is the the floor clean or the soap dirty?";
        text[51] = "*smokes* If time travel is possible, where are the \n tourists from the future?";
        text[52] = "*hits blunt* Man, aren't we all just time travellers \n travelling time?";
        text[53] = "*hits two blunt at the same time* Bruh, if I crash \n a car on purpose, is that still an accident?";
        text[54] = "*smokes a triangle blunt* If a person is blind and \n has a dream, can they see the dream?";
        text[55] = "*smokes hard* Hold up bruh, if my milk expires in \n April's Fool's Day; is it really not expired?";
        text[56] = "*blows a smoke ring* OOh yeah baby. This is it. \n Hey, wanna hit some..?";
        text[57] = "*smokes* Why are we all triangles and not squares? \n Anyways, what's up?";
        text[58] = "*hits a blunt* When people say what they say, \n do they really know why do they say what they say? Hey.";
        text[59] = "*smokes* How can we, the triangles can form a rhomboid? \n In the bed, baby. Haha. How you doin?";

        //Having a drink
        text[60] = "They are trying to force us... Be careful to agents... \n And their evil master, ";

        //Teacher
        text[61] = "Nostalgia … ain’t what it used to be.";
        text[62] = "My brain just went into an infinite loop.";
        text[63] = "Limits. If the limit never approaches anything... \n The limit does not exist.";

        //Did
        text[64] = "Hey, I didn't saw you tomorrow.";
        text[65] = "You wouldn't believe what I saw next week. \n There was a panda in town.";
        text[66] = "Ah... I see what you're going to have did there.";
        text[67] = "I have been to a world where twin towers were not bombed.";

        //Let me tell you 
        text[68] = "People think of time as a straight line. It just \n isn't, though. It's spherical.";
        text[69] = "Do you know that Germany actually won WWI-2? \n Then, the future changed the past.";
        text[70] = "A pizza with depth a and radius z has a volume \n of pi z z a. *laughs* Get it? *laughs*";
        text[71] = "Helium floats into a bar. The bartender says \"Sorry, we \n don't serve noble gases here.\" The helium doesn't react.";
        text[72] = "Hey, I got the funniest joke ever: Schrödinger's \n cat walks into a bar and doesn't. *laughs*";
        text[73] = "Gold walks into a bar. The bartender says \"A u, \n get outta here.\" *laughs* Anyways, how are you?";
        text[74] = "Why did the bear dissolve in water? *waits* \n *starts laughing* It was a polar bear!";
        text[75] = "A neutrino walks through a bar. *laughs* \n Not into but through, do u get it? Haha.";
        text[76] = "Why did the programmer die in the shower? The \n shampoo bottle said: \"Wash, rinse, repeat.\"";

        //Bartender
        text[77] = "Ok. I want to ask you something.";
        text[78] = "Check, this. What do a neutrino and I have in \n common? We're both constantly penetrating your mom.";
        text[79] = "And, The neutrino says \"I'm just passing through.\" [laugh]";

        //Expert
        text[80] = "What do you want to ask?";
        text[81] = "I hate you!";
        text[82] = "Haha, booyah! I like you! *high fives*";
        text[83] = "Haha, sup.";
        text[84] = "Your mum's so fat, the run time of size(Your_Mum) is NP-Hard.";
        text[85] = "Wouldn't he just abort the shower once his \n shampoo bottle ran out of resources?";
        text[86] = "I think this highly depends on whether he was \n showering iteratively or recursively. *high fives*";

        //Random Phrases
        text[91] = "I have a gold mine near here. Are you \n interested in buying?";
        text[92] = "I found some beautiful flowers. Here, take some. \n *gives you some flowers*";
        text[93] = "*head bangs* ILRH WHEANTTH BHRLOUGGHT!!! \n *looks at you* SGHUUPH!";
        text[94] = "You know what season this is? \n It is the salmon season!";
        text[95] = "OOh, check out this new app? You can take \n two photos of yourself at the same time!";
        text[96] = "Hey, I just catched a new pokemon. Wanna battle? \n Nevermind, I was kidding. This isn't a pokemon game.";

        //Response that asks to questions
        text[97] = "Ooh, where is it?";
        text[98] = "Yes, I'm interested in buying some gold.";
        text[99] = "Like, I'm gonna tell you .S.S";
        text[100] = "Some little kid fella interacted with me. \n RRGh, I hate those fricking newbies.";
        text[101] = "Guess what, I found the purest dope ever. \n It makes you feel like home in an alternte universe";
        text[102] = "Found a new friend, outside. The cool part \n is, he loves my jokes!!";
        text[103] = "Bought the new Calls of the Dusty. Can't wait to \n play it.";
        text[104] = "Picked up some lovely flowers, both red and \n white, and blue, and green...";

        text[105] = "Oh, you know I can't tell you that. I always \n do top secret things. B-) ";
        text[106] = "Found this new album, Crash teh Demons. \n It is so awesome! You must try.";
        text[107] = "Haha, it was hilarious today. I ran around \n everywhere but I forgot I was naked. [Laugh]";

        text[108] = "I met an alien human today. His name is Alexander. \n He said only I could see him.";
        text[109] = "Built a newer time machine, that can go \n 200 years both further or backwards in time.";
        text[110] = "Of course; I went to fishing. And, I catched some salmons.";
        text[111] = "I found the coolest app ever. It's called the Fappy Bird. \n It's a little annoying but you get used to it;";
        text[112] = "Haha, I fooled this new fella. You wouldn't \n believe the stories he believed in. [Laugh]";
        text[113] = "I feel weird. Sorry, it's like they are in my \n head. But, also it's not. Why am I like this..";
        text[114] = "Found a new guy to work at the mine. Soon, \n I am gonna be very rich!";
        text[115] = "Gave some advice to newbies. Woah, they \n asked so many questions about everybody.";
        text[116] = "I was fishing near the local pool. As usual, \n I catched some Anchovies.";

        text[118] = "I am a shapeshifter, and I came to stole \n everything you got! Haha. [Walk Away]";
        text[119] = "Weird, right? [Walk Away]";
        text[120] = "Maybe we are long relatives. [Walk Away]";

        //Rumors   
        text[121] = "I would like to ask the job of someone.";
        text[122] = "Do you know anything interesting about this guy?";
        text[123] = "What's the latest rumors around?";
        text[124] = "Which house is yours?";
        text[125] = "Sorry, I got to go. Maybe, talk to you later. \n [Walk Away]";

        text[126] = "Why the hell would you ask that, weird scum.";
        text[127] = "I don't know that guy. Why would you ask that to me \n anyways.";
        text[128] = "We have a town elder, who knows everyone here. \n Maybe you should ask this to the elder.";
        // Ends with a trailing space and stops mid-sentence, so it reads only when another string
        // is appended to it.
        text[129] = "That guy works as a ";
        text[130] = "I didn't hear any rumors lately.";
        text[131] = "There are rumors that there is a shapeshifter \n in town. Scary, huh?";
        text[132] = "The rumor has it, there is a liar in town.";
        text[133] = "Well, beware of the town crazy.";

        text[140] = "Whose job are you wondering?";
        text[141] = "Hmm, let's see. Who is this guy?";
        // Starts with a period and no subject, so it reads only as the tail of a sentence that
        // some other text begins.
        text[142] = ". house from the left is my home.";

        //Jobs
        text[150] = "The baby vomited on my skirt today.";
        text[151] = "I accidentaly broke my pickaxe.";

        text[152] = "A naked guy come to the shop today and asked for new trainers.";
        // randName is evaluated here, while the array is being filled, so this line keeps the same
        // name for the whole run.
        text[153] = "I couldn't clean that vomit mark on carpet. I hope \n Mrs. " + Game.randName() + " won't fire me because of this.";

        text[154] = "I got the telephone number of that hot chick who asked for a martini.";
        text[155] = "I drove through 666 kilometers from factory to the city.";
        text[156] = "I nearly burn my hand while I was reaparing that toaster.";
        text[157] = "Nothing interesting happened today. I sold 4 rooms to 4 couples.";
        text[158] = "Today a guy came in and shouted to me. He said \n \"What did you do to my hair!?\" ";
        text[159] = "I catched a huge ass tuna fish today. I am so \n happy right now.";
        text[160] = "I fixed the Wi-Fi Network of a school. Turns out, \n they forgot to plug in the cable of the modem.";
        // Same as 153: the name is fixed when setText runs.
        text[161] = "I did a reportage with Mr. " + Game.randName() + " and \n that was great.";
        text[162] = "I was free today. Just walked through the park \n and corrected people's grammatical mistakes.";
        text[163] = "I walked on catwalk to show the most fashionable clothings.";
        text[164] = "A guy called me and try to flirt with me. What a dumbass!";
        text[165] = "Proffessor told me to pay his bills today or \n he won't let me pass the doctorate.";
        text[166] = "Today is my lucky day I guess. I sold 200 \n tickets so far.";
        text[167] = "I made a beautiful trinket, yet, I couldn't sold it";
        text[168] = "I shaped the whole bushes like d*cks.";
        text[169] = "I succeed to sew a slash while I was parachuting.";
        text[170] = "I vaccinated 21 people today.";
        text[171] = "A rottweiler cathed me while I was bringing the mails.";
        text[172] = "I listened to five guys, and gave them some life-changing \n advices. Hope, they'll do better in their lives, now.";
        text[173] = "I arrested a guy who entered a shop as naked.";
        text[174] = "I made a special meal. I can't tell you the recipe \n if you came to ask for it.";
        text[175] = "As ususal, answered calls and sent documents to the boss.";
        text[176] = "We made a new about the naked guy who entered \n the shop and asked for trainers today.";
        text[177] = "A woman gave a birth at the flight. She had a son.";
        text[178] = "I made an exclusive sofa for a rich Arabic family.";
        text[179] = "5 new young lads attended to my boxing gym today.";
        text[180] = "I tried to fix a car. However, it was a total waste.";
        text[181] = "I started to teach calculus today. I hope they'll \n understand it.";
        text[182] = "We carried the death today. Oh my Lord, he was \n as heavy as an elephant.";
        text[183] = "Today I finished composing my first blues song. \n You should listen it sometime.";
        text[184] = "I had a new patient today. He entered a mall totally \n naked and asked for trainers.";
        text[185] = "I deleted the registry of two members because they \n didn't bring their books back.";
        text[186] = "I painted fences to white and it took 7 hours.";
        text[187] = "While fixing the sink, I found out that thing \n that blocking sink is a dead rat.";
        text[188] = "I removed a lamp which was exploded for some reason.";
        text[189] = "Today a woman came me and asked for a diet to \n gain weight.";
        text[190] = "We had a WW2 symposium today. We discussed the \n major mistakes made by the USA.";
        text[191] = "An officer came to station with a guy who is naked.";
        text[192] = "We finished a building today which we've started \n about 5 months ago.";
        text[193] = "I made a survey about the popularity of a game called \n \"Social Engineering - Level: Shapeshift\"";
        text[194] = "Me and my friends discovered a new insect genus.";
        text[195] = "Our team has started to dig a new site today.";
        text[196] = "We may discovered a new race. They called \n themselves as the \"Luluko\"s";
        text[197] = "I published the 4th issue of the book called \n \"Are you for real?\"";
        text[198] = "At the theater we made a Dracula make-up to \n a girl for her performance.";
        text[199] = "My book's 4th issue is published today.";
        text[200] = "I developed a pr0n-site today. It's gonna be \n get top hits, with the pop-ups it creates.";
        text[201] = "I calculated the profit-loss ratio of our \n company.";
        text[202] = "Today, I teached students the literary movements \n through 19th century.";
        text[203] = "We are really close to find out the secret of humanity.";
        text[204] = "I went to a school for inspection. All was okay, except for a \n group of students cooking an egg in the chemistry lab.";
        text[205] = "I entered the exam to become a professor today. \n Sadly, it went bad.";
        text[206] = "I made a test to my patient and it was 600 questions. \n She made it in 2 hours.";
        text[207] = "Our team tried to make a new virus called, K1H2.";
        text[208] = "I will start a world tour and I continued my \n preparations today.";
        text[209] = "Money, money, money, must be funny in the \n rich man's world.";
        text[210] = "That kid.. didn't bring the money back. \n And, I teached him a lesson.";
        text[211] = "We sold 1584 packages of medicines to 303 pharmacies.";
        text[212] = "I tried to beat my record at 100 m run.";
        text[213] = "Do you see that mountain-like building? \n I designed that.";
        text[214] = "I landed a spaceship today. True story, bro.";
        text[215] = "I wrote a code in five minutes. However, getting \n it to work properly, took my whole day.";
        text[216] = "I recommended a new sale advertisement to rise our company's income.";
        text[217] = "The new film team I am working with, don't \n know to respect. It's painful to direct them.";
        text[218] = "We almost finished making the new film. Scripts are ready, \n and so are directors and the actors.";
        text[219] = "A game idea came to my mind today: Zombies vs. triangles. \n That would be super cool.";
        text[220] = "I've nearly done with my mind-controlling project. 9/10 of \n the subjects died due to experiment.";
        text[221] = "I hate lawyers. They are the reason of why there is \n still criminals in the world.";
        text[222] = "Well, first of all I'm not making organic soap. Second, \n I don't even know how to. Yet, everybody asks for it!";
         text[223] = "I had a concert two days ago. Now I'm broke again.";
        text[224] = "I decided to attend new workers to my new shop. \n We are growing, you know.";
        text[225] = "A dog peed on me today.";
        text[226] = "I will complete a full AI robot tomorrow. I hope \n it won't attack us.";
        text[227] = "We're about to prove that unicorns are real and \n that they made the rainbows.";
        text[228] = "I suspended two students from school, because \n they tried to stab themselves.";
        text[229] = "Actor's don't have to be popular, okay? :( [Cry] \n";
        text[230] = "We made our new program called \"Buko.\" It will be \n downloaded by millions.";
        text[231] = "Haha, some weirdo thought silver worth more than gold. \n I made the most profitable trades ever with him.";
        text[232] = "A maniac professor tried to get my help for \n brain controlling stuff today.";
        text[233] = "Sticks and stones may break my bones, but I will \n break them earlier.";
        text[234] = "Huh... I finished another work day without getting cancer.";
        text[235] = "We decided that Jewish people control the world economy. \n All those theories are real.";
        text[236] = "Do you see that star? I named it \"Big Bad Boutt\" \n Cool ha?.. ";
        text[237] = "I checked the security cameras if they have \n enough room to save the videos or not.";
        // No space follows the \n here, so the chosen name starts the new line directly.
        text[238] = "It was a usual day. We still couldn't solve the \n" + Game.randName() + "'s equation.";
         text[239] = "We're selling free range soaps. Yes, they can roam freely.";
        text[240] = "A company ordered 1000 show cards for their last \n and the newest product.";
        text[241] = "A guy was both hypermetrope and myope, and \n he said he never used glasses.";
        text[242] = "I went to the atomic shrink unit to work on a project. \n It'll be finished in approximately 2 weeks.";
        text[243] = "Someone landed a spaceship on the airport. True story, bro.";
        text[244] = "I accidentally sold laxative to a guy instead of aspirin. \n Ha, I pity for him. ";
        text[245] = "I started to dig a new site near the archeologists' and \n found a very big treasure chest. Haha.";
        text[246] = "I won a case of two murderers and have them released. \n Today was a good day because they gave me good money. ";
        text[247] = "I had 10 patients today. One of them ate garlic before \n the operation. Ew.";
        text[248] = "I controlled the test of a patient. She is sick as hell. \n I could almost say that she is \"crazy\"";
        text[249] = "A kid peed on me in the hospital.";
        text[250] = "Thank god, we were able to cure that guy's meningitis. \n It has almost started to cause some brain damage.";
        text[251] = "A guy with intestinal bleeding was brought to the hospital. \n I was able to treat him well until he had a surgery.";
        text[252] = "I saw a guy whose whole body was on rash. Even I \n couldn't cure it.";
        text[253] = "A woman came in who peed green today. It's a very uncommon \n infection but I was able to cure her with some medicine.";
        text[254] = "I made my first heart transplant today. I am relieved \n that the operation was succesful.";

    }

    /**
     * Fills indices 0 to 15 of the 20-slot array allocated in main. main must allocate the array
     * first, or the first assignment throws NullPointerException.
     */
    private static void setInfo() {
        shittyInfo[0] = " hates people who interacts with him. ";
        shittyInfo[1] = " smokes weed all day. ";
        shittyInfo[2] = " likes nerds - and is a nerd of course. ";
        shittyInfo[3] = " loves to play computer games. ";
        shittyInfo[4] = " loves flowers. ";
        shittyInfo[5] = " likes being the mysterious guy. ";
        shittyInfo[6] = " loves death metal. ";
        shittyInfo[7] = " loves being naked. ";
        shittyInfo[8] = " is schizophreniac. ";
        shittyInfo[9] = " loves travelling through time. ";
        shittyInfo[10] = " loves fishing. ";
        shittyInfo[11] = " uses mobile phone every fricking minute. ";
        shittyInfo[12] = " lies all the time. ";
        shittyInfo[13] = " is crazy. ";
        shittyInfo[14] = " has a gold mine. ";
        shittyInfo[15] = " knows everyone in this town. ";
    }

    /**
     * Picks a uniformly random index in [0, names.size()) from a fresh Random on each call. With
     * 40 names it returns names.get(k) for some k from 0 to 39. Repeats are possible because picks
     * are not recorded. If names is empty, nextInt(0) throws IllegalArgumentException.
     */
    public static String randName() {
        Random rand = new Random();
        return names.get(rand.nextInt(names.size()));
    }

    /**
     * Loads in a fixed order: sprite sheets, names, jobs, then images. An IOException at any step
     * leaves every later field unloaded. This adds to the static lists rather than replacing them,
     * so a second construction of Game would add each entry twice.
     */
    private void loadSprites() throws IOException {

        // The three sheets are appended in this order, which fixes their indices in anim as 0, 1
        // and 2.
        anim.add(new SpriteSheetLoader(1, 18, "houses.png"));
        anim.add(new SpriteSheetLoader(76, 3, "sprites.png"));
        anim.add(new SpriteSheetLoader(1, 18, "trees.png"));

        String tmp;
        // try-with-resources closes the reader, and the stream under it, even if reading throws.
        // InputStreamReader without a charset decodes with the platform default charset, so
        // non-ASCII names depend on the system running the game.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(this.getClass().getResourceAsStream("/data/names.txt")))) {
            tmp = reader.readLine();
            // readLine returns null only at end of stream. An empty line yields "" and is added,
            // so an empty file leaves names with no entries, and randName then throws.
            while (tmp != null) {
                names.add(tmp);
                tmp = reader.readLine();
            }
        }

        // Same reading loop as for names, with the same handling of blank lines and the default
        // charset.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(this.getClass().getResourceAsStream("/data/jobs.txt")))) {
            tmp = reader.readLine();
            while (tmp != null) {
                jobs.add(tmp);
                tmp = reader.readLine();
            }
        }

        // Each ImageIO.read blocks until the whole image is decoded. If one read throws
        // IOException, the images after it in this list are never read.
        bg = ImageIO.read(getClass().getResource("/data/bg3.jpg"));
        up = ImageIO.read(getClass().getResource("/data/up.png"));
        down = ImageIO.read(getClass().getResource("/data/down.png"));
        chat = ImageIO.read(getClass().getResource("/data/chat2.jpg"));
        bars = ImageIO.read(getClass().getResource("/data/bars.jpg"));
        shape = ImageIO.read(getClass().getResource("/data/shape.jpg"));
        car = ImageIO.read(getClass().getResource("/data/car.png"));
        ico = ImageIO.read(getClass().getResource("/data/ico.png"));
    }

    /**
     * Startup order matters here. The arrays must exist before setInfo and setText, names must be
     * loaded before setText, and the frame and c must exist before play.init.
     */
    public static void main(String[] args) {
        // Uses the default screen device, so on a multi-monitor system the size is that of the
        // primary display.
        GraphicsDevice gd = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
        screenWidth = gd.getDisplayMode().getWidth();
        screenHeight = gd.getDisplayMode().getHeight();

        // Sizes are fixed here: 20 info slots and 256 text slots. An index at or past these limits
        // in setInfo or setText would throw ArrayIndexOutOfBoundsException.
        shittyInfo = new String[20];
        text = new String[256];

        // The new Game is discarded at once; only its constructor's side effects on the static
        // fields are kept. It has to come before setText, which calls randName on the loaded
        // names.
        new Game();
        setInfo();
        setText();

        // Constructed after the text tables are filled and before the frame exists; its init is
        // deferred to the end of main.
        play = new Play();

        jf = new JFrame();
        // setUndecorated must be called before the frame is first made displayable. Together with
        // setBounds below, it gives a borderless window covering the whole screen.
        jf.setUndecorated(true);
        c = jf.getContentPane();
        // The content pane's preferred size matches the display, the same size as the frame bounds
        // below.
        c.setPreferredSize(new Dimension(screenWidth, screenHeight));
        jf.setTitle("Social Engineering Level: Shapeshift");
        // ico is null here if image loading failed before it was read.
        jf.setIconImage(Game.ico);
        jf.setBounds(0, 0, screenWidth, screenHeight);
        jf.setResizable(false);

        // The close operation is set after the frame is shown; from then on, closing the window
        // exits the JVM.
        jf.setVisible(true);
        jf.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        // Called last, so the frame is already visible and c, text, shittyInfo and the resources
        // are all in place when it runs.
        play.init();
    }

    /**
     * Returns true when b lies between a and c inclusive, whichever of a and c is larger. btw(5,
     * 3, 1) is true via the second test, btw(1, 5, 3) is false, and btw(2, 2, 2) is true because
     * the bounds are inclusive.
     */
    public static boolean btw(int a, int b, int c) {
        // The two halves cover ascending and descending bounds, so callers need not order a and c
        // first.
        if ((a <= b && b <= c) || (a >= b && b >= c)) {
            return true;
        } else {
            return false;
        }
    }

}
