package com.zendeza.engine.text;

/**
 * the text that appears in the game / menus
 */
public final class GameText {
    /**
     * The only mutable field here; any class can flip it while the game runs, and it starts false
     * until something sets it. Unlike the text arrays it carries no strings, so changing it never
     * alters the text the menus show.
     */
    public static boolean enabled = false;
    
    /**
     * day names
     */
    public static final String[] dayNames =
    {
        "день 1",
        "день 2",
        "день 3",
        "день 4",
        "день 5",
        "день 6",
        "день 7",
    };

    /**
     * gameplay hints
     */
    public static final String[] hints = 
    {
        "остерегайся заблудших душ. они будут охотится за твоей головой до тех пор, пока ты не уберёшь голову с их плеч.",
        "используй патроны с умом. будет обидно, если они закончатся в самый неподходящий момент.",
        "несмотря на тяжелую броню, меткий выстрел в живот свалит с ног и эту напасть.",
        "убей мясников прежде чем почувствуешь на себе холодную сталь их клинка.",
        "главное - терпение. иногда, чтобы сделать меткий выстрел приходится жертвовать временем.",
        "некоторые из них могут быть сильнее других, но правило  меткий повторяющийся выстрел - хороший выстрел сохраняет свою силу.",
        "ты зашел так далеко, остался всего один шаг...",
    };
    
    /**
     * menu titles
     */
    public static final String[] mainMenuItems = 
    {
        "главное меню",     // "main menu",
        "опции",    // "options",
        "помощь",    // "help",
        "get more games",
        "об игре",     // "about",
        "информация",    // "info",
        "how to play",
        "управление",   // "controls",
        "загрузка",      // "loading",
        "select a map",
        "description",
    };
    
    /**
     * menu items
     */
    public static final String[] settingLabels = 
    {
        "загрузить игру",   // "load game",
        "новая игра",    // "new game",
        "опции",    // "options"
        "помощь",    // "help",
        "об игре",     // "about",
        "выход",     // "quit",
    };
    
    /**
     * option labels
     */
    public static final String[] settingValues = 
    {
        "звук:",    // "sound:",
        "вибрация:",    // "vibrate:"
        "сложность:",    // "difficulty:"
    };
    
    /**
     * option values
     */
    public static final String[] settingOptions =
    {
        "вкл.",    // "on",
        "выкл.",    // "off",
        "легкий",    // "easy",
        "трудный",    // "hard",
    };
    
    /**
     * credits
     */
    public static final String[] creditsLines = 
    {
        "Неделя в аду",
        "v1.0.0",
        "",
        "сделал Sam Sample",
        "специально для portal.example",
        "",
        "© 2020 Sample Studio",
        "support@studio.example",
        "www.portal.example",
    };
    
    /**
     * dialog buttons
     */
    public static final String[] dialogButtons = 
    {
        "ок",       // "ok",
        "выход",       // "quit",
        "назад",      // "back",
        "начать",      // "start",
        "отмена",      // "cancel",
        "продолжить",       // "continue",
    };
    
    /**
     * Holds no array at all. Reading its length or any element throws a NullPointerException, so
     * any loop that walks every table of this class must check for null first. It is final, so it
     * stays null for the life of the class.
     */
    public static final String[] reserved = null;
    
    /**
     * game state messages
     */
    public static final String[] gameStateMessages =
    {
        "пауза", // "pause",
        "уровень завершен", // "level completed",
        "игра окончена", // "game over",
    };
    
    /**
     * confirmation messages
     */
    public static final String[] confirmMessages =
    {
        "вернуться к меню?",    // "back to menu?",
    };
    
    /**
     * game over menu options
     */
    public static final String[] restartOptions =
    {
        "начать с начала", // "restart",
        "обратно в меню",
    };
    
    /**
     * level stats
     */
    public static final String[] statLabels =
    {
        "очки:", // "score:",
        "число убитых:", // "kill count:",
        "меткость:", // "accuracy:",
        "бонусы жизни:",
    };
    
    /**
     * help topics
     */
    public static final String[] helpTopics =
    {
        "информация", // "info",
        "управление", // "controls",
    };
    

    /**
     * intro text
     */
    public static final String[] introText =
    {
        "ты - избранный, чья задача - очистить это место. но готов ли ты к этой миссии?",
    };
    
    /**
     * controls help
     */
    public static final String[] controlsHelp =
    {
        "налево:", // "left:",
        "4 / налево", // "4 / left",
        "направо:", // "right:",
        "6 / направо", // "6 / right",
        "стрелять:", // "shoot:",
        "5 / стрелять", // "5 / shoot",
        "зарядить:", // "reload:",
        "0",
        "пауза:", // "pause:",
        "softkey",
    };
    
    /**
     * tutorial messages
     */
    public static final String[] tutorialMessages =
    {
        "",
        "отлично!", // "excellent!",
        "",
        "тебе удалось доказать свою ценность.", // "you've proven your worth",
        "",
        "ты являешься действительно метким стрелком.", // "you are a truly accurate shooter",
        "",
        "теперь ты свободен... \r\nдо следующего вызова...", // "now you are free... until the next call...",
    };

    
    /**
     * key labels
     */
    public static final String[] softkeyHints =
    {
        "нажать 0", // "press 0",
    };
    
    /**
     * item names
     */
    public static final String[] itemNames =
    {
        "battery",
        "fuse",
        "access card",
        "switch",
    };
    
    /**
     * vital stat names
     */
    public static final String[] vitalNames =
    {
        "health",
        "armour",
    };

    static {
        // built but never used
        String[] pauseMenuItems = {"resume", "mission", "options", "controls", "quit"};
        String[] ammoNames = {"shells", "rockets", "lasers"};
    }
}
