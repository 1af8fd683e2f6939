/*
 * Holds the game's player-facing English text as public static string arrays plus one standalone
 * string, with no logic of its own. Entries have no keys, so any reader finds a string by its
 * array position, and reordering or inserting elements shifts every later index. The long briefing
 * and help texts are pre-wrapped into short lines of about twenty characters or fewer, use empty
 * strings as blank spacer lines, and open each numbered stage with a "--- n ---" heading.
 */
package com.zendeza.engine;

/**
 * Declared final so it cannot be subclassed; every member is static, so callers use it without an
 * instance.
 */
public final class GameTextStrings
{
	/**
	 * The final modifier fixes only the array reference; the element strings can still be replaced
	 * at runtime, as with every array here.
	 */
	public static final String[] supplyNames =
	{
		"telescope", "medikit", "bandage", "grenade", "tnt", "sniper clip", "rifle clip", "pistol clip"
	};

	public static final String[] radioReplies =
	{
		"Follow me.", "Thanks you."
	};

	public static final String[] contactDialogue =
	{
		"In order to obtain a situation report, you need to capture a senior officer.", "ok. I will do it tomorrow.", "Remember, do not kill him!", "Yes, sir. show me where he is..."
	};

	public static final String[] mainMenuItems =
	{
		"start", "options", "help", "about", "exit"
	};

	public static final String[] menuLabels =
	{
		"main menu", "options", "help", "about", "loading...", "select an operation", "objectives"
	};

	public static final String[] settingNames =
	{
		"sound", "vibration"
	};

	/**
	 * The leading space in " on" makes both labels three characters long, matching "off", so
	 * either one fills the same width.
	 */
	public static final String[] onOffLabels =
	{
		" on", "off"
	};

	public static final String[] helpTopics =
	{
		"overview", "missions", "weapons", "supplies", "controls"
	};

	/**
	 * Empty strings act as blank lines between credit groups; the entries run in the exact order
	 * they are meant to appear.
	 */
	public static final String[] creditsLines =
	{
		"ops sniper 3d", "version 1.0.4", "", "copyright^2009", "sample studio team", "all rights reserved", "", "- developed by -", "sample studio team", "", "- help and support -",
		"support@studio.example", "www.studio.example", "", "- producer -", "John Doe", "", "- art director -", "jane roe"
	};

	public static final String[] buttonLabels =
	{
		"okay", "exit", "back", "cancel", "play", "skip", "objs", "menu"
	};

	/**
	 * Unlike most arrays here, this field is not final, so the whole array reference can be
	 * replaced as well as its elements; index 0 holds the reload notice and index 1 the completion
	 * notice.
	 */
	public static String[] statusMessages =
	{
		"reloading...", "mission complete."
	};

	/**
	 * Also non-final, so this single label can be reassigned at runtime.
	 */
	public static String objectiveLabel = "objective";

	public static final String[] reviewMenuItems =
	{
		"main menu", "objectives", "options", "help"
	};

	public static final String[] pauseMenuItems =
	{
		"resume", "objectives", "options", "help", "quit"
	};

	public static final String[] missionEndItems =
	{
		"next level", "replay", "quit"
	};

	/**
	 * Holds the same two entries as retryMenuItems but is a separate array, so changing one leaves
	 * the other untouched.
	 */
	public static final String[] restartMenuItems =
	{
		"replay", "quit"
	};

	public static final String[] retryMenuItems =
	{
		"replay", "quit"
	};

	/**
	 * Index 0 is the success text and index 1 the failure text.
	 */
	public static final String[] missionResultMessages =
	{
		"well done!", "you failed."
	};

	/**
	 * Splits into four stages headed "--- 1 ---" to "--- 4 ---", each separated by an empty
	 * string; the last stage has no trailing blank.
	 */
	public static final String[] scientistMissionBriefing =
	{
		"--- 1 ---", "Pick up the supplies", "near by using the", "number 0 key.", "Go towards the", "objective and kill 3", "guys around there.", "",
		"--- 2 ---", "Move past some", "buildings towards the", "objective and find ", "another 3 guys there.", "Pelt them down!", "",
		"--- 3 ---", "Move past the gateway", "and look left. Go into", "the building and find", "the scientist. Move", "close to him...", "",
		"--- 4 ---", "Take the scientist to", "the objective. The ops", "would fail once the", "scientist is killed.", "So cover him against", "firing."
	};

	/**
	 * Stage 2 runs over two source lines of the initializer but forms one block; only an empty
	 * string or a new heading starts a new section.
	 */
	public static final String[] truckMissionBriefing =
	{
		"--- 1 ---", "Grab the pickups next", "to you. Move past the", "bridge and continue", "to your left. Notice 2", "soldiers patrolling","the corner. Kill them.", "",
		"--- 2 ---", "Move through the", "grass towards the", "truck.Watch out for", "several soldiers", "around. Plant a TNT", "close to the truck.", "In the distance",
		"crouch and shoot", "at it to", "get it exploded.", "",
		"--- 3 ---", "Walk past a bridge", "and return to the", "start point."
	};

	public static final String[] soldierMissionBriefing =
	{
		"--- 1 ---", "Pick up the supplies","on the ground.", "Move towards the", "objective and kill", "all guys there.", "",
		"--- 2 ---", "Continue to move", "towards the next", "objective where you", "have to kill","another 3 guys.", "",
		"--- 3 ---", "Take out 2 soldiers", "around this","objective.", "",
		"--- 4 ---", "Kill another 3", "soldiers around the","last objective."
	};

	public static final String[] informantMissionBriefing =
	{
		"--- 1 ---", "Get the pickups near", "by.Head towards the", "factory in the", "distance. Go into the", "building near the", "gateway to your right",
		"and you will find the", "informant. Move", "close to him...", "",
		"--- 2 ---", "There are 3 soldiers", "patrolling another", "gateway.", "Clear that area!", "",
		"--- 3 ---", "Go towards the", "objective. Watch for", "2 more soldiers", "firing at you..."
	};

	public static final String[] officerMissionBriefing =
	{
		"--- 1 ---", "Go through the great", "building. Continue","along the center", "street towards a", "building to your",
		"left. Head into it", "and kill 2 soldiers.", "",
		"--- 2 ---", "Come out and head", "across into another", "building and you will","find a officer.", "Do not fire at him!",
		"come close to him..."
	};

	public static final String[] guardMissionBriefing =
	{
		"--- 1 ---", "Pick up the supplies", "near by. Head towards", "your objective.",
		"Inside the fence", "there are 4 guards", "to deal with. Take", "out all of them...", "",
		"--- 2 ---", "Go out of the fence.", "There is a soldier", "patrolling the street", "next to that",
		"building. Fire him!", "",
		"--- 3 ---", "Head towards the", "traffic island", "in the distance.", "Take another 4 guys",
		"around there...", "",
		"--- 4 ---", "Just get to","the objective."
	};

	public static final String[] ammoDumpMissionBriefing =
	{
		"--- 1 ---", "Pick up the TNT as", "well as other useful","supplies near by.",
		"There are 3 guys", "around the objective", ". Clear this area!", "",
		"--- 2 ---", "Head towards the", "ammo dump. Plant the", "TNT close to it. In","the distance crouch",
		"and shoot to destroy", "the ammo dump.", "",
		"--- 3 ---", "Go towards the", "objective. Some", "soliders are", "are firing at","you on your road..."
	};

	public static final String[] airfieldMissionBriefing =
	{
		"--- 1 ---", "Pick up the supplies", "if needed. Head", "towards a house on","the left side of the",
		"airfield. Kill all", "soldiers inside", "that house.", "",
		"--- 2 ---", "Continue to clear", "the buildings near", "by. There are about","3 more solders to",
		"deal with.", "",
		"--- 3 ---", "Watch for 2 guards.", "Go close to the", "airplane you will","take to escape..."
	};

	/**
	 * Unlike the briefings, this text has no stage headings or blank lines, so it reads as one
	 * unbroken block of wrapped lines.
	 */
	public static final String[] storyText =
	{
		"The story takes", "place at the close of", "World War II.", "As an Allied sniper,", "you'll have",
		"to assassinate", "officials, rescue", "hostages, and shoot", "hundreds of enemies", "in 8 stealth",
		"operations set in a", "variety of different", "locations of Europe.", "you are the allies',", "hope,will you be",
		"able to heal the fate", "of the war?"
	};

	/**
	 * Empty strings split this help page into paragraphs; it mentions the left soft key, which the
	 * other help pages do not.
	 */
	public static final String[] missionOverviewHelp =
	{
		"There are multiple", "missions such as", "assault,", "assassination,rescue",
		"for each operation.", "", "The current", "objective is", "indicated",
		"on the compass.", "Walk up to", "the objective and", "complete the mission",
		"around there.", "", "Find current", "mission/missions", "indicator on the", "top left corner",
		"of the ingame screen.", "", "See the missions", "description", "by pressing",
		"left soft key", "which guides you", "to process through", "all missions","of an operation."
	};

	/**
	 * Its key references (num 5, num 7, *, #) repeat bindings that keyBindingsHelp also lists, so
	 * a change to the controls means editing both arrays.
	 */
	public static final String[] weaponHelpText =
	{
		"Basicly you are", "equipped with", "sniper rifle,", "assault rifle",
		"and pistol", "through the game.", "", "Press num 5/fire","to shoot.", "Press num 7 to",
		"change weapon.", "", "Press * to", "open the scope", "while using","sniper rifle,",
		"and press * again", "to resize", "the scope.", "Press # to", "close the scope.", "",
		"as the default", "ammo is limited,", "don't miss picking", "up ammo supply", "if needed."
	};

	/**
	 * Shares the num 0, *, #, num 5 and num 9 bindings with keyBindingsHelp; empty strings
	 * separate the pickup, telescope, TNT and healing paragraphs.
	 */
	public static final String[] supplyHelpText =
	{
		"Supplies can be", "found in each level.", "Walk close to them", "and press num 0", "to pick.",
		"", "Also press num 0 to", "cycle all supply", "items which you own", "currently.",
		"And press * to", "choose a supply,", "otherwise press #","to cancel.", "",
		"you have a telescope", "by default. choose it", "in the supply items.", "Press * to resize", "the scope.",
		"Press # to cancel.", "", "Tnt is used to", "destroy objects", "like tank, truck.",
		"After choosing tnt,", "press num 5/fire", "to plant it", "on the ground.", "To detonate tnt,",
		"crouch first", "from a distance", "by pressing num 9", "and then shoot at it.","",
		"Use a medikit or", "bandage to heal", "yourself if needed."
	};

	/**
	 * Entries alternate as label then key: even indices are "- action -" headings and odd indices
	 * are the keys. The 32 entries form 16 pairs, so an entry added or removed without its partner
	 * shifts every later label onto a key slot.
	 */
	public static final String[] keyBindingsHelp =
	{
		"- forward -", "num 2 / up", "- backward -", "num 8 / down", "- turn left -", "num 4 / left",
		"- turn right -", "num 6 / right", "- strafe left -", "num 1", "- strafe right -","num 3",
		"- shoot -", "num 5 / fire", "- change weapon -","num 7", "- stand / crouch -", "num 9",
		"- scope -", "*", "- cancel scope -", "#","- supply menu -", "num 0",
		"- use a supply -","*", "- cancel supply menu -","#", "- pick up supply -", "num 0",
		"- plant tnt -", "num 5 / fire"
	};
}
