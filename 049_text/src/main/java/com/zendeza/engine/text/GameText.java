/*
 * Holds the game's player-facing English text as public static string arrays, grouped by purpose:
 * mission names and briefings, screen titles, menu and option labels, button captions, help pages,
 * result and ending messages, and in-game hints. There are no methods, so callers read entries by
 * array position, and the element order inside each array acts as its interface: inserting or
 * reordering an entry shifts every later index. missionNames and missionDetails both hold eight
 * entries and line up by index, so mission i has title missionNames[i] and briefing lines
 * missionDetails[i]. The loaded flag is the only non-final field.
 */
package com.zendeza.engine.text;

/**
 * Final, so it cannot be subclassed, and every member is static, so the class is used through its
 * fields. Each missionDetails row is a list of display lines rather than fixed fields. Rows run
 * from six to eight lines because the win block lists one or two goals, and the last row has no
 * lose block at all. Only the briefing paragraph has a fixed place, always last. Both
 * controls-help arrays alternate an action label ending in a colon at even indices with its
 * two-space-indented binding at the next odd index, so they are read in pairs.
 */
public final class GameText {

    /**
     * The only mutable field. It starts false, and nothing in this class assigns it, so any true
     * value comes from code elsewhere writing to it. Being a plain static, it is shared by every
     * reader in the process.
     */
    public static boolean loaded = false;

    // =====================================================================
    // MISSION NAMES (index 0-7)
    // =====================================================================
    public static final String[] missionNames = new String[]{
        "strike camp",
        "cut off",
        "robbed gold",
        "comm center",
        "life guard",
        "weapon depository",
        "pay back",
        "Takedown"
    };

    // =====================================================================
    // MISSION DETAILS (win/lose conditions and briefing for each mission)
    // =====================================================================
    public static final String[][] missionDetails = new String[][]{
        new String[]{
            "win conditions:",
            "eliminate all hostiles.",
            "lose conditions:",
            "over 50% citizens are killed.",
            "",
            "mission:",
            "terrorists are holding a camp to prepare for an offensive agrainst special police. Assault the camp and eliminate all hostiles."
        },
        new String[]{
            "win conditions:",
            "detonate all oil drums.",
            "eliminate all hostiles.",
            "lose conditions:",
            "over 50% citizens are killed.",
            "",
            "mission:",
            "Terrorists have stolen some drums of oil to supplying their vehicles. you must detonate all drums before they are transport to another place."
        },
        new String[]{
            "win conditions:",
            "retrieve all the gold.",
            "eliminate all hostiles.",
            "lose conditions:",
            "over 50% citizens are killed.",
            "",
            "mission:",
            "Terrorists have robbed two boxes of gold from local treasury. locate and retrieve the gold by shooting the boxes from the hostiles."
        },
        new String[]{
            "win conditions:",
            "eliminate all hostiles.",
            "lose conditions:",
            "over 50% citizens are killed.",
            "",
            "mission:",
            "terrorists have seized a communications certer at a nearby mountain camp. Recapture the site by eliminating all hostiles."
        },
        new String[]{
            "win conditions:",
            "liberate the hostages.",
            "eliminate all hostiles.",
            "lose conditions:",
            "over 50% hostages are killed.",
            "",
            "mission:",
            "A group of harmless women are surrounded by the terrorists and requires immediate assistance. liberate the women before they are executed."
        },
        new String[]{
            "win conditions:",
            "destroy weapon supplies.",
            "eliminate all hostiles.",
            "lose conditions:",
            "over 50% citizens are killed.",
            "",
            "mission:",
            "terrorists are storing a cache of weapons at a stronghold on a small island. Find the weapons and destroy them by any means necessary."
        },
        new String[]{
            "win conditions:",
            "eliminate all hostiles.",
            "lose conditions:",
            "over 50% citizens are killed.",
            "",
            "mission:",
            "terrorists plan to destroy a UN built power plant. you have to Prevent all incoming hostiles from destroying the power plant system."
        },
        new String[]{
            "win conditions:",
            "shoot down the helicopter.",
            "eliminate all hostiles.",
            "",
            "mission:",
            "terrorists have acquired an attack helicopter. Neutralize the threats by shooting down the helicopter."
        }
    };

    // =====================================================================
    // SCREEN TITLES (index 0-11)
    // =====================================================================
    public static final String[] screenTitles = new String[]{
        "main menu",      // 0
        "options",        // 1
        "help",           // 2
        "get more games", // 3
        "about",          // 4
        "overview",       // 5
        "how to play",    // 6
        "controls",       // 7
        "loading...",     // 8
        "select a map",   // 9
        "mission",        // 10
        "paused",         // 11
    };

    // =====================================================================
    // MAIN MENU ITEMS (index 0-4)
    // =====================================================================
    public static final String[] mainMenuItems = new String[]{
        "new game",
        "options",
        "help",
        "about",
        "exit"
    };

    // =====================================================================
    // OPTIONS LABELS (index 0-4)
    // =====================================================================
    public static final String[] optionLabels = new String[]{
        "music",
        "volume",
        "vibration",
        "reload",
        "difficulty"
    };

    // =====================================================================
    // OPTIONS VALUES (index 0-6)
    // =====================================================================
    public static final String[] optionValues = new String[]{
        "on",
        "off",
        "easy",
        "normal",
        "hard",
        "auto",
        "manual"
    };

    // =====================================================================
    // ABOUT PAGE LINES (index 0-9)
    // =====================================================================
    public static final String[] aboutLines = new String[]{
        "Special Police",
        "down of terrorism",
        "v1.0.0",
        "",
        "\u00a9 2011 gamestudio",
        "all rights reserved.",
        "",
        "help and support",
        "support@gamestudio.example",
        "www.gamestudio.example"
    };

    // =====================================================================
    // BUTTON LABELS (index 0-7)
    // =====================================================================
    public static final String[] buttonLabels = new String[]{
        "okay",
        "exit",
        "back",
        "start",
        "cancel",
        "continue",
        "yes",
        "no"
    };

    // =====================================================================
    // PAUSE MENU ITEMS (index 0-4)
    // =====================================================================
    public static final String[] pauseMenuItems = new String[]{
        "resume",
        "mission",
        "options",
        "help",
        "quit"
    };

    // =====================================================================
    // RESULT MESSAGES (index 0-2)
    // =====================================================================
    public static final String[] resultMessages = new String[]{
        "mission complete",
        "mission incomplete",
        "you killed too many citizens."
    };

    // =====================================================================
    // GAME OVER OPTIONS (index 0-1)
    // =====================================================================
    public static final String[] gameOverOptions = new String[]{
        "try again",
        "back to menu"
    };

    // =====================================================================
    // STAT LABELS (index 0-3)
    // 0=score, 1=kills, 2=accuracy, 3=rescued
    // =====================================================================
    public static final String[] statLabels = new String[]{
        "score:",
        "kills:",
        "accuracy:",
        "rescued:"
    };

    // =====================================================================
    // HELP TABS (index 0-1)
    // =====================================================================
    public static final String[] helpTabs = new String[]{
        "overview",
        "controls"
    };

    // =====================================================================
    // INTRO TEXT (index 0)
    // =====================================================================
    public static final String[] introText = new String[]{
        "To answer to the ever-growing dangers of terrorism, as a part of Special Police team, you'll engage the terrorists at 8 hot spots around the globe to carry out your missions. Equipped with 4 real weapons including revolver, submachine, rifle and shotgun, you will rescue hostages, destroy material, eliminate hostiles - do anything to protect the world from terrorist plots!"
    };

    // =====================================================================
    // KEY CONTROLS HELP (index 0-15)
    // =====================================================================
    public static final String[] keyControlsHelp = new String[]{
        "move up:",
        "  num 2 / up",
        "move down:",
        "  num 8 / down",
        "move left:",
        "  num 4 / left",
        "move right:",
        "  num 6 / right",
        "attack:",
        "  num 5 / fire",
        "reload:",
        "  #",
        "change weapon:",
        "  *",
        "pause:",
        "  right softkey"
    };

    // =====================================================================
    // TOUCH CONTROLS HELP (index 0-7)
    // =====================================================================
    public static final String[] touchControlsHelp = new String[]{
        "attack:",
        "  click",
        "reload:",
        "  click on the bottom-left corner",
        "change weapon:",
        "  click on the weapon icon",
        "pause:",
        "  click the pause button"
    };

    // =====================================================================
    // ENDING MESSAGES (index 0-10)
    // =====================================================================
    public static final String[] endingMessages = new String[]{
        "",
        "perfect!",
        "",
        "you fulfiled your missions.",
        "",
        "You did good for the world! good job!",
        "",
        "however there may be more and more terrorism and insurgency to deal with in the future. good luck.",
        "",
        "game over.",
        ""
    };

    // =====================================================================
    // HINT MESSAGES (index 0-8)
    // =====================================================================
    public static final String[] hintMessages = new String[]{
        "press # to reload.",
        "press * to change weapon.",
        "gold found.",
        "click blinking area to reload.",
        "click blinking area to change weapon.",
        "injured",
        "detonate all oil drums.",
        "find all robbed gold.",
        "destroy all weapon supplies."
    };

    // =====================================================================
    // BLANK LINE ARRAYS
    // =====================================================================
    public static final String[] blankLinesQuad = new String[]{"", "", "", ""};
    /**
     * Like blankLinesQuad, this holds only empty strings, and the two differ only in length: two
     * here, four there. Empty strings act as spacer lines elsewhere in the class too.
     * endingMessages places one at every even index from 0 to 10, so its five messages each sit
     * between blank lines. In missionDetails, one separates the condition blocks from the mission
     * heading.
     */
    public static final String[] blankLinesPair = new String[]{"", ""};

    static {
        // Local array that is never used
        String[] blankLinesTriple = new String[]{"", "", ""};
    }
}
