/*
 * Holds the game's Russian interface text as public static string arrays: objective messages, menu
 * and section labels, credits, ending texts, key binding labels and small marker patterns. There
 * are no methods or instance state, and each array's meaning rests on the order of its entries.
 * The array references are final but their elements are not, so a write into any element changes
 * it for every reader.
 */
package com.zendeza.engine;

/**
 * Declared final with only static fields, so it cannot be subclassed and carries no per-instance
 * data.
 */
public final class UiStrings {

    /**
     * Six eight-character patterns in which the '@' moves one place right per entry, from
     * character 1 at index 0 to character 6 at index 5; for example index 2, "*__@___/", has '@'
     * at character 3, counting from 0, between the fixed '*' and '/'.
     */
    public static final String[] markerPatterns = {
        "*@_____/",
        "*_@____/",
        "*__@___/",
        "*___@__/",
        "*____@_/",
        "*_____@/"
    };

    /**
     * Six objective texts; entries 3 and 4 are identical, and entries 1 and 2 match the first
     * entries of hintTexts2 and hintTexts3 word for word.
     */
    public static final String[] longMessages = {
        "Основное задание: я очнулся в странном месте... Ааа... Как болит голова. Где я ? Надо найти выход.",
        "Основное задание: найди переключатель и используй его в блоке управления мостами на втором этаже.",
        "Основное задание: найти три блока питания и активировать ими лифт, ведущий на уровень выше.",
        "Основное задание: уничтожить всех противников до того, как истечёт время",
        "Основное задание: уничтожить всех противников до того, как истечёт время",
        "последнее: найди три карточки доступа, и попробуй их использовать."
    };
    
    
    //Section labels
    public static final String[] sectionLabels = {
        "                                                                                                                                                                                                              ",
        "[_настройки_]",
        "[_информация_]",
        " ",
        "[_разработчики_]",
        "[_описание_]",
        "                                                                                                                                                                                                              ",
        "[_управление_]",
        "                                                                                                                                                                                                              ",
        "                                                                                                                                                                                                               ",
        "                                                                                                                                                                                                              "
    };

    /**
     * Five bracketed labels whose words use underscores in place of spaces, a form shared by the
     * other label arrays here.
     */
    public static final String[] menuLabelsA = {
        "[_кампания_]",
        "[_настройки_]",
        "[_информация_]",
        "[_разработчики_]",
        "[_выход_]"
    };

    /**
     * Three option labels, for music, vibration and difficulty.
     */
    public static final String[] menuLabelsB = {
        "[_музыка_]",
        "[_вибро_]",
        "[_сложность_]"
    };

    /**
     * Seven-character variants of the marker pattern, with the '@' at character 4, 2, 2 and 4 for
     * indices 0 to 3.
     */
    public static final String[] markerPatternsB = {
        "*___@_/",
        "*_@___/",
        "*_@___/",
        "*___@_/"
    };

    /**
     * Nine credit lines; the empty strings and the long run of spaces are entries in their own
     * right, so removing one shifts every later index.
     */
    public static final String[] creditsTexts = {
        "Сталкер путь к мечте ч1. ",
        "Оригинальная игра Quake Plus 3D/elite2  разработана компанией Northwind Games/mods team\r\nМодификация создана modder42;",
        "",
        "2011",
        "все права защищены",
        "",
        "                                                                                                                                                                                                              ",
        "Quake Plus 3D принадлежит компании Northwind Games.",
        "www.northwind.example"
    };

    /**
     * Four labels, two of which hold "#" or "?" between the bracket marks instead of a word.
     */
    public static final String[] menuLabelsC = {"[__#__]", "[_выход_]", "[__?__]", "[_кампания_]"};
    /**
     * Holds null, not an empty array, so reading its length or an element throws
     * NullPointerException.
     */
    public static final String[] unusedTexts = null;

    /**
     * Five entries, two of them only spaces; they still occupy indices 0 and 3, which keeps the
     * three labels at indices 1, 2 and 4.
     */
    public static final String[] sectionLabelsB = {
        "                                                                                                                                                                                                              ",
        "[_задания_]",
        "[_управление_]",
        "                                                                                                                                                                                                              ",
        "[_настройки_]"
    };

    /**
     * Five labels whose middle three repeat words from sectionLabelsB, while the first and last
     * match the two entries of continueLabels.
     */
    public static final String[] endMenuLabels = {"[_продолжить_]", "[_задания_]", "[_настройки_]", "[_управление_]", "[_выход_]"};
    public static final String[] continueLabels = {"[_продолжить_]", "[_выход_]"};
    /**
     * Two-entry choice lists like continueLabels, differing only in the first label.
     */
    public static final String[] restartLabels = {"[_заново_]", "[_выход_]"};
    public static final String[] descriptionLabels = {"[_описание_]", "[_управление_]"};

    /**
     * A single-entry array holding one long story paragraph.
     */
    public static final String[] epilogueTexts = {
        "Кто я? Как я тут оказался?! Ааа.... Как же болит голова. Что это за странное место? Всё что я помню это то, что на до мной проводили какие то опыты люди в оранжевых костюмах. Надо выбраться от сюда. Хм странно я помню лишь всё что связанно с оружием, и то что я шел к своей цели и эта цель монолит."
    };

    // ─── Keybinding labels: action followed by its key ──────────────────
    public static final String[] keyBindings = {
        "вперёд", "2",
        "назад", "8",
        "влево", "4",
        "вправо", "6",
        "влево вбок", "1",
        "вправо вбок", "3",
        "огонь", "5",
        "смена оружия", "*",
        "использовать", "использовать",
        "инвентарь", "использовать",
        "Задание", "0",
        "меню", "софтклавиши"
    };

    /**
     * Eleven entries, of which only indices 2, 4, 6 and 9 hold text; the rest are empty strings
     * that keep those four at fixed positions.
     */
    public static final String[] endingTexts = {
        "",
        "",
        "Найверра уничтожена. Вы справились с этой сложной миссией. Сейчас, когда вы находитесь на земле, введу вас в курс дела. Мы обнаружили ещё семь таких установок на разных планеиах. Но без Ядра они не могут навестись на цель. А значит, у нашей планеты ещё есть время...",
        "",
        "Я всё таки выбрался из этой лаборатории. Теперь я должен узнать кто я и что я тут делал. Теперь я держу путь к Монолиту. Продолжение следует. мод by modder42",
        "",
        "Модификация создана by modder42",
        "",
        "",
        "Сталкер путь к мечте by modder42",
        ""
    };

    // ─── Inventory item labels ──────────────────────────────────────────
    public static final String[] powerLabels = {"[_блок_питания_]", "[_поле_снято_]", "[_карта_доступа_]", "[переключатель"};
    /**
     * Two pickup labels, for a medical kit and body armour.
     */
    public static final String[] pickupLabels = {"[_аптечка_]", "[_броне_желет_]"};
    public static final String[] itemLabels = {"[_магазин_]", "[_батарея_]", "[_аккамулятор_]"};

    // ─── Mission objective messages ─────────────────────────────────────
    public static final String[] hintTexts1 = {
        "Основное задание: найти и обесточить первый блок питания.",
        "использовать",
        "Основное задание выполнено. ",
        };

    /**
     * Five entries in which objective texts at indices 0, 2 and 4 alternate with the prompt
     * "использовать" at 1 and 3.
     */
    public static final String[] hintTexts2 = {
        "Основное задание: найди переключатель и используй его в блоке управления мостами на втором этаже.",
        "использовать",
        "Основное задание обновлено: вставить переключатель в блок управления.",
        "использовать",
        "Основное задание выполнено. "
    };

    /**
     * Eleven entries following the same alternation, with objective text at even indices and
     * "использовать" at odd ones; indices 2, 4 and 6 repeat one objective, and 8 and 10 both hold
     * the completion text.
     */
    public static final String[] hintTexts3 = {
        "Основное задание: найти три блока питания и активировать ими лифт, ведущий на уровень выше.",
        "использовать",
        "Основное задание: найти три блока питания.",
        "использовать",
        "Основное задание: найти три блока питания.",
        "использовать",
        "Основное задание: найти три блока питания.",
        "использовать",
        "Основное задание выполнено. ",
        "использовать",
        "Основное задание выполнено. "
    };

    /**
     * One-entry array with the same timed objective as longMessages entries 3 and 4.
     */
    public static final String[] singleHintA = {
        "Основное задание: уничтожить всех противников до того, как истечёт время"
    };

    /**
     * Identical in content to singleHintA.
     */
    public static final String[] singleHintB = {
        "Основное задание: уничтожить всех противников до того, как истечёт время"
    };

    /**
     * Nine entries: the objective at index 0, seven "использовать" prompts at indices 1 to 7, and
     * the completion text at index 8.
     */
    public static final String[] hintTexts4 = {
        "Основное задание: найди три карточки доступа и попробуй и попробуй их использовать.",
        "использовать",
        "использовать",
        "использовать",
        "использовать",
        "использовать",
        "использовать",
        "использовать",
        "Основное задание выполнено. "
    };
}
