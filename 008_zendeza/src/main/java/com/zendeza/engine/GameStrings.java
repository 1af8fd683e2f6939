/*
 * Holds fixed text tables for menus, options, the about and help screens, HUD labels, mission
 * messages and the ending. When drawn with BitmapFont.drawWrappedText, text is lowercased first,
 * so the mixed case here does not change the output there, and characters without a glyph fall
 * back to the blank one.
 */
package com.zendeza.engine;

public final class GameStrings {

	public static final String[] MENU_ITEMS = { "campaign", "options", "help",
			"about", "exit" };
	public static final String[] OPTION_LABELS = { "sound:", "vibration:",
			"difficulty:" };
	public static final String[] OPTION_VALUES = { "on", "off", "easy", "hard" };
	/**
	 * Empty entries draw as a blank line of height with drawWrappedText. The '^' maps to
	 * BitmapFont symbol sub-index 10, and drawWrappedText matches the support address entry
	 * exactly, so editing that entry changes its x placement.
	 */
	public static final String[] ABOUT_LINES = { "armor elite",
			"wwii tank commander", "v1.0.0", "", "^ 2010 examplegames",
			"all rights reserved.", "", "help and support",
			"support@examplegames.example", "www.examplegames.example" };
	public static final String[] STORY_TEXTS = { "quake plus 3D",
			"The planet is encountering threats from alien forces.",
			"A story about an Allied sniper in World War II.",
			"get more 3d games please visit examplegames website." };
	public static final String[] PAUSE_MENU_ITEMS = { "resume", "sound",
			"vibration", "controls", "quit" };
	public static final String[] WIN_MENU_ITEMS = { "next campaign",
			"return to main menu" };
	public static final String[] LOSE_MENU_ITEMS = { "replay",
			"return to main menu" };
	public static final String[] HELP_MENU_ITEMS = { "overview", "how to play",
			"controls" };
	/**
	 * The whole text is a single element built by concatenation, so any line breaking happens at
	 * draw time.
	 */
	public static final String[] GAME_DESCRIPTION = { "Armor Elite features a tank commander of an Allied Armored Division in World War II. Take command of your powerful tank to "+

			"defeat the opposition and help free Europe through a series of intense battlefields, destroying all enemy tanks and occupying the towns and villages. The game will allow the player to "+

			"feel the power of steel armor and experience a realistic war with a variety of action-packed campaigns from France to Germany. Enter the tank and start your battle!" };

	public static final String[] OBJECTIVE_HINT = {"There are several objectives in every campaign. For direction look at the arrow on the 'SCREEN COMPASS'. Follow the arrow's direction until you see the 'OBJECTIVE INDICATOR' pointing down at an objective where you'll need to destroy your enemy around." };

	/**
	 * Entries come in pairs: even indices name an action and the following odd index its keys. The
	 * brackets, slash and '#' all have BitmapFont symbol glyphs.
	 */
	public static final String[] CONTROLS_HELP = { "forward", "[num 2 / up]",
			"backward", "[num 8 / down]", "turn left", "[num 4 / left]",
			"turn right", "[num 6 / right]", "shoot", "[num 5 / fire]",
			"Pick up", "[#]", "pause Menu", "[l/r softkey]" };
	public static final String[] HUD_LABELS = { "", "health", "fuel", "shells",
			"", "", "objective" };
	public static final String[] MISSION_MESSAGES = { "Good job!",
			"Now proceed to your next objective.", "low fuel" };
	/**
	 * Blank entries draw as empty lines with drawWrappedText, and the apostrophes and hyphen map
	 * to BitmapFont symbol glyphs.
	 */
	public static final String[] ENDING_TEXTS = { "", "",
			"Congratulations, Captain!",
			"",
			"You are now a certified tank ace. You are the best and deserve a good rest. You've got orders for a furlough in England, and the whole unit has turned out to give you a hero's send-off.",
			"", "", "the end.", "" };
	public static final String[] EMPTY_LINES_1 = { "", "", "" };
	public static final String[] EMPTY_LINES_2 = { "", "", "" };
}
