/*
 * Holds the game's fixed text as public static final string arrays: menu labels, cursor animation
 * frames, objective messages, control help, intro and ending text, and item names. Nothing here is
 * computed. Final fixes only each array reference, so any code holding an array can still
 * overwrite its elements.
 */
package com.zendeza.engine;

public final class GameStrings {
    /**
     * Six animation frames in which the @ moves one step right each frame between the * and the /,
     * so cycling indices 0 to 5 slides it across the five-slot track.
     */
    public static final String[] cursorFrames = {"*@_____/", "*_@____/", "*__@___/", "*___@__/", "*____@_/", "*_____@/"};

    /**
     * Six objective texts. For the first five, entry i matches the first message of
     * objective(i+1)Messages, while objective6Messages opens with a shorter text.
     */
    public static final String[] objectives = {"Primary Objective: unplug power shield controlling switcher.",
		"Primary Objective: Find a switcher, and use it, to activate bridge engines.",
		"Primary Objective: find three power cells, and use it in the control block.",
		"Primary Objective: kill all enemies as fast as you can and return.",
		"Primary Objective: kill all enemies as fast as you can and return.",
		"Primary Objective: find three keycards, and then, plant explosives in The Core."
		};
	
    public static final String[] extraMenu = {"%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%", "[options]", "[help]", " ", "[Developers]", "[about]",  "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%","[controls]",
     "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%", "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%", "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%"};
	
    public static final String[] mainMenu = {"[start]", "[options]", "[help]", "[Developers]", "[quit]"};
	
    public static final String[] optionItems = {"[music]", "[vibra]", "[realism]"};	
	
    /**
     * Four frames where the @ sits in slot four, then two, two and four, so cycling them moves it
     * back and forth with a pause in the middle.
     */
    public static final String[] menuCursors = {"*___@_/", "*_@___/", "*_@___/", "*___@_/"};
	
    public static final String[] credits = {"ELITE  final credits", "Mod by Zorvan ;", "", "2011", "all rights reserved.", "", "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%", "zorvan@mail.example", "www.modsite.example"};
	
    public static final String[] dialogButtons = {"[__#__]", "[quit]", "[__?__]", "[start]"};

    /**
     * Holds null, so readers must check for null before taking its length or indexing it.
     */
    public static final String[] emptyList = null;
	
    public static final String[] pauseMenu = {"%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%", "[objective]", "[controls]", "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%", "[options]"};
	
    public static final String[] inGameMenu = {"[resume]", "[objective]", "[options]", "[controls]", "[quit]"};

    public static final String[] continueMenu = {"[continue]", "[quit]"};

    public static final String[] retryMenu = {"[retry]", "[quit]"};

    public static final String[] infoMenu = {"[about]", "[controls]"};

    public static final String[] introText = {
		"Welcome to niwera's military research facility. " +
		"You are soilder of elite, and now you have two objectives: " +
		"survive and destroy this facility at all costs. Break the barrier, go through, find The Core and elliminate it! This is the only chance."};
	
    /**
     * Labels and keys alternate, so entry 2k is an action and entry 2k+1 is its key. There are
     * twelve pairs, and pick up and Inventory share the # key.
     */
    public static final String[] controlsHelp = {
		"Move forward", "2",
		"Move back", "8",
		"left", "4",
		"right", "6",
		"strafe left", "1",
		"strafe right", "3",
		"fire", "5",
		"Rifle/crossbow/flashlight:", "*",
		"pick up", "#",
		"Inventory", "#",
		"Objective", "0",
		"Menu", "softkey"
	};

    public static final String[] endingText = {
		"", "",
		"Good work! Explosives are set, and now, one button can destroy this place.", "",
		"We hoped, that this operation will be successfull. And it is. ", "",
		"Mod developed by Zorvan.", "",
		"", "Elite: Reloaded.", ""
	};
	
    public static final String[] itemNames = {"[POWER_CELL]", "[SHIELD_DISABLED]", "[Keycard]", "[switch]"};
    public static final String[] armorNames = {"[medkit]", "[Plasma_jacket]"};
    public static final String[] weaponNames = {"[Saapr_ammunition]", "[Cooled_plasma_bolt]", "[energy]"};
	
    public static final String[] objective1Messages = {"Primary Objective: unplug power shield controlling switcher.", "#", "Primary Objective completed"};
	
    /**
     * Five entries: three texts separated by two # entries.
     */
    public static final String[] objective2Messages = {"Primary Objective: Find a switcher, and use it, to activate bridge engines.", "#", "Primary Objective updated: insert switcher to the bridge controlling block.", "#", "Primary Objective completed."};
	
    public static final String[] objective3Messages = {
		"Primary Objective: find three power cells, and use it in the control block.", "#",
		"Primary Objective: search for the power cells.", "#",
		"Primary Objective: search for the power cells.", "#",
		"Primary Objective: search for the power cells.", "#",
		"Primary Objective completed ", "#",
		"Primary Objective completed."
     };

    public static final String[] objective4Messages = {"Primary Objective: kill all enemies as fast as you can and return."};
	
    public static final String[] objective5Messages = {"Primary Objective: kill all enemies as fast as you can and return."};
	
    /**
     * Nine entries: the opening text, seven # entries, then the completion text.
     */
    public static final String[] objective6Messages = {"Primary Objective: find three keycards", "#", "#", "#", "#", "#", "#", "#", "Primary Objective completed."};
}
