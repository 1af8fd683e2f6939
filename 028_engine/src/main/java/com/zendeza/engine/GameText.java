/*
 * Holds every piece of player-facing game text as public constant string arrays, grouped by where
 * the text appears: mission names and briefings, front-end menus, option labels and values,
 * in-game menus, help, story, control bindings, ending credits, item names and per-mission tips.
 * Mission-indexed tables share one order: index 0 of MissionNames and MissionBriefings is mission
 * 1, and so on up to index 5 for mission 6. The class holds no state beyond these fields and has
 * no methods, so no call order applies.
 */
package com.zendeza.engine;

/**
 * All text used in the game.
 */
public final class GameText {

    /** Short names for the 6 missions. */
    public static final String[] MissionNames = {
        "grid control", "bridge inward", "power system",
        "kill factory", "inner palace", "final base"
    };

    /** Briefings for each mission. Index 0-5 correspond to missions 1-6. */
    public static final String[] MissionBriefings = {
        // Mission 1 - grid control
        "There is a defense grid protecting the exit on the top ground. To disable the defense grid, you have to remove a fuse from the slot on the wall. Now go to search for it!",
        // Mission 2 - bridge inward
        "Find a switch and then install it on the base on the wall near the exit. It will enable the bridge to connect the exit.",
        // Mission 3 - power system
        "You have to take the lift up to the top ground. But now the lift has no power. go to search for 3 power batteries and then insert them in the slot on the wall opposite the lift.",
        // Mission 4 - kill factory
        "clear the area and then get back to starting point.",
        // Mission 5 - inner palace
        "clear another area and then get back to starting point.",
        // Mission 6 - final base
        "you need 3 access cards to unlock the exit door. go to find the 3 access cards around and then insert them in the slots on the wall opposite the exit."
    };

    // ====== Menu labels ======
    public static final String[] MenuLabels = {
        "main menu", "options", "help", "get more games", "about",
        "overview", "how to play", "controls", "loading",
        "select a map", "description"
    };

    /**
     * Five front-end menu entries in display order. A caller that acts on a selected index depends
     * on this order, so inserting or reordering entries shifts the meaning of every later index.
     */
    public static final String[] MainMenuItems = {"start", "options", "help", "about", "exit"};
    /**
     * Three setting labels, each ending in a colon so that a value from OptionValues can follow it
     * on the same line.
     */
    public static final String[] OptionLabels = {"sound:", "vibration:", "difficulty:"};
    /**
     * Four values in two pairs: indices 0 and 1 hold "on" and "off", and indices 2 and 3 hold
     * "easy" and "hard". Which pair goes with which label in OptionLabels is left to the caller.
     */
    public static final String[] OptionValues = {"on", "off", "easy", "hard"};
    public static final String[] AboutText = {
        "quake plus 3d", "v1.0.0", "",
        "\u00a9 2010 gamestudio", "all rights reserved.", "",
        "help and support", "support@gamestudio.example", "www.gamestudio.example"
    };
    /**
     * Four button captions. An index chosen for one button stays valid only as long as this order
     * is kept.
     */
    public static final String[] DialogButtons = {"okay", "exit", "back", "start"};
    /**
     * Holds null rather than an array, so any code that reads its length or indexes into it has to
     * test for null first, or it throws NullPointerException.
     */
    public static final String[] EmptyList = null;

    // ====== In-game menus ======
    public static final String[] PauseMenuItems = {"paused", "mission", "controls", "menu", "options"};
    /**
     * Five in-game menu entries. Four of them match words in PauseMenuItems, but in a different
     * order, so indices from one array cannot be reused with the other.
     */
    public static final String[] InGameMenuItems = {"resume", "mission", "options", "controls", "quit"};
    /**
     * Two choices offered between missions. Index 0 continues to the next mission and index 1
     * quits.
     */
    public static final String[] MissionEndItems = {"next mission", "quit"};
    /**
     * Two choices after a defeat, using the same two-entry layout as MissionEndItems, with
     * "replay" in place of "next mission".
     */
    public static final String[] GameOverItems = {"replay", "quit"};

    /**
     * Two help tab titles. Both strings also appear in MenuLabels, at indices 5 and 7.
     */
    public static final String[] HelpTabs = {"overview", "controls"};

    /**
     * A one-element array, so the whole intro is a single string at index 0. Any line breaking has
     * to be done by whatever draws it.
     */
    public static final String[] StoryIntro = {
        "The Quake Plus forces shroud the universe. You know the road ahead may lead to your grave. Chaos ensues as you blast your way through the Quake Plus monsters and toward the infested gateway. Your only choice is to find the source of evil and shut it down. Can you live through this nightmare?"
    };

    // ====== Control bindings display ======
    public static final String[] ControlBindings = {
        "forward:", "num 2 / up",
        "backward:", "num 8 / down",
        "turn left:", "num 4 / left",
        "turn right:", "num 6 / right",
        "strafe left:", "num 1",
        "strafe right:", "num 3",
        "shoot:", "num 5 / fire",
        "change weapon:", "*",
        "pick up:", "#",
        "setup items:", "#",
        "show tip:", "num 0",
        "pause Menu:", "l/r softkey"
    };

    /**
     * Eleven credit lines. The empty strings at indices 0, 1, 3, 5, 7, 8 and 10 space out the
     * message, and "the end." sits at index 9.
     */
    public static final String[] EndingCredits = {
        "",
        "",
        "Congratulations!!!",
        "",
        "Finally, you have saved the universe. And prooved the justice of human civilization.",
        "",
        "Now go and rest our hero!",
        "",
        "",
        "the end.",
        ""
    };

    // ====== Item/weapon name tables ======

    /** Base item display names. */
    public static final String[] PickupNames = {"battery", "fuse", "access card", "switch"};

    /** Player stat display names. */
    public static final String[] PlayerStatNames = {"health", "armour"};

    /** Weapon display names. */
    public static final String[] WeaponNames = {"shells", "rockets", "lasers"};

    // ====== Per-mission tips ======
    // Mission 1 - grid control
    public static final String[] Mission1Tips = {
        "go to search for the fuse.",
        "remove the fuse from the slot by pressing # key.",
        "the defense grid protecting the exit on the top disabled! Go through to your next mission."
    };

    // Mission 2 - bridge inward
    public static final String[] Mission2Tips = {
        "You need a switch to connect the bridge to the exit.",
        "grab the switch by pressing # key.",
        "go to install the switch on the base on the wall near the exit.",
        "install the switch by pressing # key, and it will connect the bridge.",
        "bridge connected. cross it to the exit."
    };

    // Mission 3 - power system
    public static final String[] Mission3Tips = {
        "Go to search for 3 power batteries.",
        "Grab the battery here by pressing # key.",
        "once get all 3 batteries, find the slot on the wall and insert them.",
        "Grab the battery here by pressing # key.",
        "once get all 3 batteries, find the slot on the wall and insert them.",
        "Grab the battery here by pressing # key.",
        "once get all 3 batteries, find the slot on the wall and insert them.",
        "insert all batteries in the slot.",
        "now the lift has power. take the lift up and then find the exit.",
        "turn the switch on the wall by pressing # key to unlock the door.",
        "come up into the exit."
    };

    // Mission 4 - kill factory
    public static final String[] Mission4Tips = {
        "clear the area and then get back to starting point."
    };

    // Mission 5 - inner palace
    public static final String[] Mission5Tips = {
        "clear the area and then get back to starting point."
    };

    // Mission 6 - final base
    public static final String[] Mission6Tips = {
        "you need 3 access cards to unlock the exit door.",
        "Grab the access card here by pressing # key.",
        "insert the access card in the slot opposite the exit.",
        "Grab the access card here by pressing # key.",
        "insert the access card in the slot opposite the exit.",
        "Grab the access card here by pressing # key.",
        "insert the access card in the slot opposite the exit.",
        "insert the access cards in the slots by pressing # key.",
        "Go through the opposite door and follow the walkway to the end..."
    };

}
