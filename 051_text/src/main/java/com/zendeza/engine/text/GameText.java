/*
 * Holds the game's display text as public static string arrays, grouped by screen: chapter titles,
 * menus, settings, controls help, score labels, ending, story and about lines. The file has no
 * methods, so callers read the arrays by index, and each array's element order and length are part
 * of its contract. The only other state is a mutable debug flag.
 */
package com.zendeza.engine.text;

public final class GameText {
    /**
     * Mutable public static flag that starts false by Java default; nothing in this class sets it.
     */
    public static boolean debugMode;
    static {
        String[] menuKeys = {"resume", "mission", "options", "controls", "quit"};
    }
    /**
     * Seven titles at indices 0 to 6, the same count as loreTexts, so one chapter index is in
     * range for both arrays.
     */
    public static final String[] chapterNames = {
        "Глава 1", "Глава 2", "Глава 3", "Глава 4", "Глава 5", "Глава 6", "Глава 7",
    };
    public static final String[] confirmMenuPrompt = new String[]{
        "вернуться в меню?",
    };
    /**
     * Label and key alternate, so entry 2k is an action and 2k+1 its binding; for example, index 4
     * "стрелять:" pairs with index 5 "5 / стрелять". Inserting a single entry would misalign every
     * later pair.
     */
    public static final String[] controlsHelp = new String[]{
        "налево:", "4 / налево",
        "направо:", "6 / направо",
        "стрелять:", "5 / стрелять",
        "Снарядить:", "0",
        "пауза:", "softkey",
    };
    /**
     * Even indices hold empty strings and odd indices 1, 3, 5 and 7 hold the messages, so removing
     * a blank shifts every later message to a different index.
     */
    public static final String[] endMessages = new String[]{
        "",
        "отлично!",
        "",
        "Ты чё Робин гуд?!",
        "",
        "Поздравляю! Ты прошёл Dead space!",
        "",
        "ты можешь покинуть это Эгиду-7...",
    };
    public static final String[] retryMenuLabels = new String[]{
        "Ещё раз",
        "в меню",
    };
    /**
     * Four score labels; their order decides which label a caller shows beside each value it
     * indexes.
     */
    public static final String[] statLabels = new String[]{
        "очки:", "число убитых:", "меткость:", "бонус здоровья:",
    };
    public static final String[] statusMessages = new String[]{
        "пауза", "Глава завершена", "Айзек погиб",
    };
    public static final String[] helpTopics = new String[]{
        "Сюжет", "управление",
    };
    public static final String[] storyIntro = new String[]{
        "В будущем на Земле истощились запасы полезных ископаемых, и человечество перенесло их добычу на другие планеты. Для этой цели были созданы специальные космические корабли, планетарные потрошители, способные перерабатывать планеты в ресурсы. Действие происходит в 2507 году когда от одного из таких кораблей, Ишимура добывающего полезные ископаемые на планете Эгида-7, поступает сигнал бедствия, туда высылают шаттл Келлион для выяснения обстоятельств. Шаттл терпит крушение, и вся команда оказывается на Ишимуре.",
    };
    public static final String[] loreTexts = new String[]{
        "Ты айзек кларк. Тебя послала компания сес для выяснения обстоятельств катастрофы на ишимуре.",
        "убей их, прежде чем почувствуешь леденящий укус.",
        "В этой главе ты встретишся с прыгунами. Этот тип некроморфов быстр и очень опасен! Они имеют хвост с жалом которым они пробивают костюм и отнимают много здоровья. Ты ещё встретишься с ними, но в следующий раз они будут чрезвычайно жестоки...",
        "Далее тебя поджидают свирепые твари! Они таранят айзека своим массивным черепом и они очень живучие... Справится с ними будет трудно...",
        "Мочи их! Мочи!",
        "Их будет очень много!",
        "ты дошел до финального боя с боссом.",
    };
    public static final String[] hintText = new String[]{
        "нажать 0",
    };
    public static final String[] menuItems = new String[]{
        "Dead space", "опции", "помощь", "get more games", "об игре", "Сюжет", "how to play", "управление", "загрузка", "select a map", "description",
    };
    public static final String[] itemNames = new String[]{
        "battery", "fuse", "access card", "switch",
    };
    public static final String[] pickupKinds = new String[]{
        "health", "armour",
    };
    static {
        String[] weaponNames = {"shells", "rockets", "lasers"};
    }
    public static final String[] mainMenu = new String[]{
        "загрузить игру", "новая игра", "опции", "помощь", "об игре", "выход",
    };
    public static final String[] settingLabels = new String[]{
        "звук:", "вибрация:", "сложность:",
    };
    /**
     * Indices 0 and 1 are on and off words, while 2 and 3 are the two difficulty names.
     */
    public static final String[] settingValues = new String[]{
        "вкл.", "выкл.", "Нормальный", "Тяжёлый",
    };
    /**
     * The empty strings act as blank lines between the groups of about-screen lines.
     */
    public static final String[] aboutTexts = new String[]{
        "dead space", "v1.0.0", "", "Права на оригинальную игру и товарный знак Dead Space принадлежал компании EA.", "Mod by modder Сайт автора модификации modsite.example", "", "© 2011 gamestudio", "support@gamestudio.example", "www.gamestudio.example",
    };
    public static final String[] buttonLabels = new String[]{
        "ок", "выход", "назад", "начать", "отмена", "далее",
    };
    /**
     * The field is null rather than an empty array, so indexing it or reading its length throws
     * NullPointerException.
     */
    public static final String[] unusedStrings = null;
}
