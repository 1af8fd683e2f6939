/*
 * Holds the game's on-screen text as public static String arrays grouped by screen: day titles and
 * story lines, menu titles and options, option values, dialog buttons, pause, retry and score
 * labels, control help, ending lines, pickup names and player stats. Every string is picked by
 * array index, so inserting or reordering entries changes what each index shows on screen. The
 * class holds no logic, and loaded is a mutable flag that nothing here reads or sets.
 */
package com.zendeza.engine.text;

public final class TextStrings {

	/**
	 * Starts false, and only code outside this class can change it.
	 */
	public static boolean loaded = false;

	/**
	 * Seven entries, the same count as storyTexts.
	 */
	public static final String[] dayLabels = {
		"day 1", "day 2", "day 3",
		"day 4", "day 5", "day 6", "day 7"
	};

	public static final String[] storyTexts = {
		"You get to the horrible place. Beware the zombies who will cut your head if you don\'t blow them off.",
		"blow them off before you feel the vampires\' cold teeth.",
		"to avoid the axe, better to take zombies out sooner then later.",
		"The butchers may be stronger, but with quick repeated shots you will have the edge.",
		"Stronger zombie with bigger axe. clearer shot can sometimes do the work.",
		"in the face of the dead with shovel, stay focused and take them out calmly.",
		"You made it so far, you are ready for this final boss."
	};

	// menu labels
	public static final String[] menuLabels = {
		"main menu",   // 0
		"options",     // 1
		"help",        // 2
		"get more games", // 3
		"about",       // 4
		"overview",    // 5
		"how to play", // 6
		"controls",    // 7
		"loading",     // 8
		"select a map", // 9
		"description"  // 10
	};

	/**
	 * A single entry, so index 0 is the only valid one.
	 */
	public static final String[] menuPrompts = {
		"return to menu?" // 0
	};

	// start menu options
	public static final String[] startMenuLabels = {
		"load game", "new game", "options", "help", "about", "exit"
	};

	// option labels
	public static final String[] optionLabels = {
		"sound:", "vibration:", "difficulty:"
	};

	/**
	 * Four values in two pairs: on and off at 0 and 1, easy and hard at 2 and 3.
	 */
	public static final String[] optionValues = {
		"on", "off", "easy", "hard"
	};

	// about text
	public static final String[] aboutLabels = {
		"zombie hell", "v1.0.0", "",
		"\u00a9 2011 gamestudio", "all rights reserved.", "",
		"help and support", "support@gamestudio.example", "www.gamestudio.example"
	};

	// dialog buttons
	public static final String[] dialogButtons = {
		"okay", "exit", "back",
		"start", "cancel", "continue"
	};

	/**
	 * Declared null rather than empty, so reading its length or any element throws a
	 * NullPointerException.
	 */
	public static final String[] placeholderLabels = null;

	// pause messages
	public static final String[] pauseLabels = {
		"paused", "level completed", "game over"
	};

	// dialog prompts
	public static final String[] retryLabels = {
		"try again", "back to menu"
	};

	// score screen labels
	public static final String[] scoreLabels = {
		"score:", "kills:", "accuracy:", "life bonus:"
	};

	// overview tabs
	public static final String[] overviewLabels = {
		"overview", "controls"
	};

	/**
	 * A single element that holds the whole intro paragraph.
	 */
	public static final String[] storyIntro = {
		"A private biological facility is raided by the police. Despite warnings from the lab technicians, they proceed to release the 89 caged people who have been infected with the X-3 virus. 3 days later, the whole city is under siege from an army of X-3 infected zombies. An armed biohazard response team is sent to evacuate the living citizens. There's no escape, fight back or become one of them!"
	};

	// control description labels
	public static final String[] controlLabels = {
		"turn left:", "num 4 / left",
		"turn right:", "num 6 / right",
		"shoot:", "num 5 / fire",
		"reload:", "num 0",
		"pause:", "left softkey"
	};

	// ending screen lines
	public static final String[] endingTexts = {
		"", "Well done!", "",
		"You have proven your worth as a great shooter.", "",
		"You are now free to leave.", "",
		"Now let's get out of this horrible place..."
	};

	/**
	 * A single prompt, so index 0 is the only valid one.
	 */
	public static final String[] pressKeyLabels = {"press 0"};

	// item display names
	public static final String[] pickupNames = {
		"battery", "fuse", "access card", "switch"
	};

	// player stats display
	public static final String[] statLabels = {
		"health", "armour"
	};
}
