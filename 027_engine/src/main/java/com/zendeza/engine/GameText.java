/*
 * Holds the game's fixed English text as public static string arrays, covering level names and
 * objectives, menus, options, credits, help, dialogue, item names and objective progress messages.
 * The class only declares the arrays. Other code reads the entries by index, and final fixes only
 * each array reference, so any caller can still overwrite individual elements.
 */
package com.zendeza.engine;

public final class GameText {
    /**
     * Has six entries, as does levelObjectives, so an index valid in one array is valid in the
     * other.
     */
    public static final String[] levelNames = new String[] {"Elite ", "Operation hurricane", "ladder to the surface", "Niwera surface", "The Day X", "The core"};
    public static final String[] levelObjectives = new String[] {"Objective: disable the power shield.", "Objective: search for a switch.", "Objective: find three power cells and use them.", "Objective: kill all enemies as fast as you can and return.", "Objective: kill all enemies as fast as you can and return.", "Objective: destroy the core of niwera military research facility"};
    /**
     * The identical runs of percent signs are literal entries and count toward the indexes of the
     * menu labels that follow them.
     */
    public static final String[] titleMenuItems = new String[] {"%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%", "[__options__]", "[__help__]", " ", "[__Developers__]", "[__about_game__]", "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%", "[__controls__]", "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%", "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%", "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%"};
    public static final String[] mainMenuItems = new String[] {"[__start__]", "[__options__]", "[__help__]", "[__Developers__]", "[__quit__]"};
    public static final String[] optionItems = new String[] {"[music]", "[vibra]", "[DIFFICULTY]"};
    /**
     * Has four values against three names in optionItems, so a value cannot be found by reusing an
     * item's index.
     */
    public static final String[] optionValues = new String[] {"[_V_]", "[_X_]", "[normal]", "[hard]"};
    public static final String[] creditLines = new String[] {"ELITE v.1.0.0 final creditz", "Modded by Modmaker ;", "", "2011", "all rights reserved.", "", "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%", "Modmaker@mail.example", "for www.community.example"};
    public static final String[] splashMenuItems = new String[] {"[__#__]", "[__quit__]", "[__?__]", "[__start__]"};
    /**
     * Holds null, so reading its length or any element throws NullPointerException.
     */
    public static final String[] placeholderItems = null;
    public static final String[] pauseMenuItems = new String[] {"%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%", "[__objective__]", "[__controls__]", "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%", "[__options__]"};
    public static final String[] inGameMenuItems = new String[] {"[__resume__]", "[__objective__]", "[__options__]", "[__controls__]", "[__quit_to_menu__]"};
    public static final String[] finishMenuItems = new String[] {"[__continue__]", "[__quit_to_menu__]"};
    public static final String[] deathMenuItems = new String[] {"[__retry__]", "[__quit_to_menu__]"};
    public static final String[] aboutMenuItems = new String[] {"[__about_game__]", "[__controls__]"};
    public static final String[] introText = new String[] {"Welcome to niwera's military research facility. You are soilder of elite, and now you have two objectives: survive and destroy this facility at all costs. Break the barrier, go through, find The Core and elliminate it! This is the only chance."};
    /**
     * Alternates a label at each even index with its key at the next odd index, giving twelve
     * pairs; for example, index 12 "shoot:" pairs with index 13 "5".
     */
    public static final String[] controlsHelpText = new String[] {"forward:", "2", "backward:", "8", "turn left:", "4", "turn right:", "6", "strafe left:", "1", "strafe right:", "3", "shoot:", "5", "Rifle/crossbow/flashlight:", "*", "pick up:", "#", "item toggle", "#", "Objective:", "0", "pause Menu:", "l/r softkey"};
    /**
     * Empty strings sit between lines, so only some of the eleven indexes carry visible text.
     */
    public static final String[] dialogueLines = new String[] {"", "", "Congrantulation, sergeant! I know. It is hard to stay alive here. ", "", "Many soilders died, to make this day real. Never forget this!", "", "This is Elite.", "", "", "The day x come", ""};
    public static final String[] pickupNames = new String[] {"[POWER_CELL]", "[SHIELD_DISABLED]", "[Keycard]", "[switch]"};
    public static final String[] powerupNames = new String[] {"[Health_kit]", "[Plasma_shield]"};
    public static final String[] ammoNames = new String[] {"[Saapr_ammunition]", "[Cooled_plasma_bolt]", "[Flashlight_battery]"};
    /**
     * Objective texts sit at even indexes with a marker between them; this marker is uppercase, so
     * an exact comparison against the lowercase "# action #" used in the later arrays would not
     * match it.
     */
    public static final String[] disableShieldMessages = new String[] {"Objective: disable power shield ", "# ACTION #", "Objective changed: move to the next area"};
    public static final String[] findSwitchMessages = new String[] {"Objective: find a switch", "# action #", "Objective changed: use switch", "# action #", "Objective updated: move to the next area "};
    /**
     * Eleven entries alternate text and marker; indexes 2, 4 and 6 repeat the same power cell
     * text, and the objective changes at index 8.
     */
    public static final String[] powerCellMessages = new String[] {"Objective: find three power cells and use them.", "# action #", "Objective: find three power cells ", "# action #", "Objective: find three power cells ", "# action #", "Objective: find three power cells ", "# action #", "Objective updated: use lift and move to another area", "# action #", "Objective updated: move to the next area "};
    public static final String[] killAllEnemiesMessages = new String[] {"Objective: kill all enemies as fast as you can and return."};
    public static final String[] killAllEnemiesReturnMessages = new String[] {"Objective: kill all enemies as fast as you can and return."};
    /**
     * Seven consecutive markers at indexes 1 to 7 separate the opening objective from the final
     * one.
     */
    public static final String[] keycardMessages = new String[] {"Objective: find three keycards", "# action #", "# action #", "# action #", "# action #", "# action #", "# action #", "# action #", "Objective: make your way out"};
}
