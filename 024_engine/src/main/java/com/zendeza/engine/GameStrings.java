/*
 * Holds the game's display text as public static final String arrays, grouped by screen or level,
 * with each entry's index noted beside it so callers fetch text by position. There are no methods
 * and no other state; final fixes only each array reference, so the slots stay writable and a
 * change made through any reference is seen by every reader. Several entries end in a carriage
 * return and line feed, and those two characters count in the string's length and content wherever
 * it is measured or drawn.
 */
package com.zendeza.engine;

/**
 * Text shown by the game, in English.
 */
public final class GameStrings {

    // Level names
    public static final String[] levelNames = {
        "control network\r\n",          // 0
        "the bridge",                   // 1
        "gymnastics system",            // 2
        "death factory",                // 3
        "castle",                       // 4
        "final base"                    // 5
    };

    // Level hints/descriptions
    public static final String[] levelHints = {
        "it is the defensive lattice protecting an exit on the earth. to pass it, you need to disconnect a safety lock from a nest on a wall. find it!",        // 0
        "find the switch and establish it on base, on a wall near an exit. the bridge will incorporate, and you can pass to an exit.\r\n",                    // 1
        "you need to rise on the lift on the top floor. but at present the lift is disconnected. find 3 batteries and establish them in слот on a wall opposite to the lift.\r\n", // 2
        "clear a zone and return to a starting point.",                    // 3
        "clear other zone and return to a starting point.",                    // 4
        "3 cards of access are necessary for you to open a door. find cards of access and insert them in слот opposite to an exit.\r\n"                       // 5
    };

    // Menu titles and options
    public static final String[] menuItems = {
        "menu",                  // 0
        "options",               // 1
        "help",                  // 2
        "get more games",              // 3
        "about game",            // 4
        "review",                // 5
        "how to play",           // 6
        "control",               // 7
        "loading...",            // 8
        "choose mission\r\n",      // 9
        "reviev"                 // 10
    };

    /**
     * Five main-menu labels at indexes 0 to 4; "options" and "help" repeat the wording at
     * menuItems 1 and 2 but are separate entries, so editing one leaves the other as it was.
     */
    public static final String[] mainMenuItems = {
        "start",                 // 0
        "options",               // 1
        "help",                  // 2
        "about game",            // 3
        "quit"                   // 4
    };

    /**
     * Index 2 is an empty string, so a label taken from it shows nothing while the array still
     * reports length 3.
     */
    public static final String[] soundOptions = {
        "sounds",                  // 0
        "vibration",                  // 1
        ""                  // 2
    };

    /**
     * On and off sit at 0 and 1, easy and hard at 2 and 3; the last entry has no index comment but
     * is index 3.
     */
    public static final String[] toggleOptions = {
        "on",                  // 0
        "off",                  // 1
        "easy",                  // 2
        "hard"    
    };

    /**
     * Entries 2 and 5 are empty, which keeps nine slots so the later lines stay at indexes 6 to 8.
     */
    public static final String[] aboutTexts = {
        "quake 1 (3d)",               // 0
        "v1.0.0",      // 1
        "",         // 2
        "© 2010 samplestudio",         // 3
        "...",            // 4
        "",                  // 5
        "help and help-help(for the stupid)", // 6
        "support@samplestudio.example",                  // 7
        "http://homepage.example/"                  // 8
    };

    /**
     * Four shared button labels, indexed 0 to 3.
     */
    public static final String[] commonButtons = {
        "ok",                    // 0
        "quit",                  // 1
        "back",                  // 2
        "start"                  // 3
    };
    
    /**
     * No array is assigned, so reading its length or indexing it throws NullPointerException; a
     * caller must test for null first.
     */
    public static final String[] emptyList = null;
    
    /**
     * Words here also appear in gameMenuItems at other positions, for example "control" is 2 here
     * and 3 there, so an index only has meaning within its own array.
     */
    public static final String[] pauseMenuItems = {
        "pause",                 // 0
        "mission",                  // 1
        "control",                  // 2
        "menu",                 // 3
        "options"                 // 4
    };

    public static final String[] gameMenuItems = {
        "continue",              // 0
        "mission",               // 1
        "options",               // 2
        "control",               // 3
        "quit"                   // 4
    };

    /**
     * Two choices, with "quit" at index 1.
     */
    public static final String[] nextQuitItems = {
        "next",                  // 0
        "quit"                   // 1
    };

    /**
     * Same layout as nextQuitItems: index 0 is the action, index 1 is "quit".
     */
    public static final String[] resetQuitItems = {
        "reset",                 // 0
        "quit"                   // 1
    };

    /**
     * "review" at 0 and "control" at 1.
     */
    public static final String[] reviewControlItems = {
        "review",                // 0
        "control"                // 1
    };
    
    /**
     * A single entry at index 0, ending in a line break.
     */
    public static final String[] introText = {
        "forces quake plus have shrouded the universe. know, the forthcoming way can tire out you in a tomb. the chaos reigns everywhere! monsters quake plus wait for you in the den. you have only one purpose - to find and destroy a harm source. whether you can survive in this nightmare?\r\n" // 0
    };

    /**
     * Entries come in pairs, an action label at each even index and its key at the next odd one,
     * for example 8 "attack at the left:" with 9 "1"; 24 entries give 12 pairs, and indexes 17 and
     * 19 both hold "#", so two actions show the same key.
     */
    public static final String[] controlsHelp = {
        "up",// 0
        "2 / up", // 1
        "bask:",// 2
        "8 / down",  // 3
        "left",// 4
        "4 / to the left",                  // 5
        "right",// 6
        "6 / to the right",                  // 7
        "attack at the left:",// 8
        "1",// 9
        "attack at the right :", // 10
        "3", //11
        "stryliat blaaa",                     // 12
        "5",                   // 13
        "replace the weapon:", // 14
        "*", // 15
        "take away",                    // 16
        "#",  //17
        "equipment",                     // 18
        "#", //19
        "council:", //20
        "0", //21
        "pause", // 22
        "l/r softkey"  // 23
    };

    /**
     * Eleven entries with text only at 2, 4, 6 and 9; the rest are empty, and entries 2, 4 and 6
     * are written in Russian.
     */
    public static final String[] endingText = {
        "",                    // 0
        "",           // 1
        "васяяяяяяааааннн!!!он это сделал!!",         // 2
        "",   // 3
        "а ты че думал всю игру будеш на англицком языке всякую чушь читать??!а вот фиг тебе,но поздровляю,ты прошел эту игру,неважно,что в это время ты мог пёхать какуюнить тёлку или стать мастером спорта-ты победил,а поэтому вся наша команда ТеремСофт(Пётр(я),Васян(моё второе я) и кошка-Мурка) жмёт твою мужественную руку)))", // 4
        "",              // 5
        "теперь ты можеш сходить в туалет и высказаться унитазу о том как я фигово знаю английский язык  и если тебе не понравилась эта чудо-модифкация кинь свой телефон в белого друга ", // 6  
        "",                   // 7 
        "", //8
        "heppy end!", // 9
        "" //10
    };

    /**
     * Four item names indexed 0 to 3; this order differs from the order in which the levels in
     * levelHints use the items.
     */
    public static final String[] itemNames = {
        "battery",                 // 0
        "safety lock",                 // 1
        "key",                // 2
        "switch"                 // 3
    };

    /**
     * "heals" at 0 and "armour" at 1.
     */
    public static final String[] pickupNames = {
        "heals",                 // 0
        "armour"                 // 1
    };

    /**
     * Index 1 is written in Russian while 0 and 2 are English.
     */
    public static final String[] weaponNames = {
        "Shells",             // 0
        "ракеты",                 // 1
        "force of axe"                 // 2
    };

    /**
     * Three goal lines for level 0 in the order shown, ending with the message at index 2.
     */
    public static final String[] firstLevelGoals = {
        "get slipgates",    // 0
        "take a safety lock from the lock",    // 1
        "the defensive lattice protecting an exit on the earth, is disconnected! go to an exit for transition to the following level."     // 2
    };

    /**
     * Five goal lines; indexes 0, 2 and 3 end with a line break, 1 and 4 do not.
     */
    public static final String[] secondLevelGoals = {
        "ned to find the switch.\r\n",                         // 0
        "get his",    // 1
        "further go on base and establish there the switch on a wall about an exit.\r\n",         // 2
        "include the switch, having pressed #, and the bridge will incorporate.\r\n",         // 3
        "pass on the bridge and go to an exit."              // 4
    };

    /**
     * After the opening line, the pair "get the battery" and the insert instruction repeats at 1
     * and 2, 3 and 4, 5 and 6, one pair per battery, and indexes 7 to 10 follow once all three are
     * held.
     */
    public static final String[] thirdLevelGoals = {
        "get 3 battery",              // 0
        "get the battery", // 1
        "when you will collect 3 batteries, find слот on a wall and insert batteries.\r\n",     // 2
        "get the battery",    // 3
        "when you will collect 3 batteries, find слот on a wall and insert batteries.\r\n",         // 4
        "get the battery",    // 5
        "when you will collect 3 batteries, find слот on a wall and insert batteries.\r\n",         // 6
        "now the lift is charged.",  // 7
        "rise on last floor and pass to an exit.",   // 8
        "include the switch on a wall, having pressed the button # to open a door.",   // 9
        "pass to an exit."      //10
    };
    
    /**
     * One entry whose text matches levelHints index 3.
     */
    public static final String[] zoneClearGoals = {
        "clear a zone and return to a starting point."      
    };
    
    /**
     * One entry holding the same text as zoneClearGoals, kept as its own array.
     */
    public static final String[] zoneClearGoalsAlt = {
        "clear a zone and return to a starting point."
    };

    /**
     * Laid out like thirdLevelGoals: index 0 opens, the get and spend lines repeat at 1 and 2, 3
     * and 4, 5 and 6, one pair per card, then 7 and 8 close.
     */
    public static final String[] keyCardHints = {
        "is necessary for you to find 3 cards of access to open a door.",             // 0
        "get the key ",  // 1
        "spend an access card on the lock opposite to an exit.",      // 2
        "get the key ",  // 3
        "spend an access card on the lock opposite to an exit.",      // 4
        "get the key ",  // 5
        "spend an access card on the lock opposite to an exit.",      // 6
        "spend an access card having pressed the button #.\r\n",    // 7
        "pass through a door and follow road up to the end...\r\n"  // 8    
    };
}
