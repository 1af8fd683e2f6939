/*
 * Holds the game's fixed Russian user-facing text as public static string arrays, grouped by
 * screen: task descriptions, main and pause menus, about screen, backstory, control help, level
 * dialogue, item names and per-level hint sequences. Each entry is identified only by its array
 * index, so position carries the meaning and reordering or inserting an entry shifts every later
 * index. The final modifier fixes only each array reference; the elements themselves can still be
 * reassigned from any class. The hint arrays list a level's steps in the order they are reached.
 */
package com.zendeza.engine;

/**
 * Declared final with only static members, so it is never subclassed and carries no per-instance
 * state.
 */
public final class GameStrings {

    /**
     * Six entries where index i holds the digit i + 1, e.g. index 0 is "1" and index 5 is "6".
     */
    public static final String[] keyLabels = {
            "1", "2", "3", "4", "5", "6"
    };

    // =====================
    // TASK DESCRIPTIONS
    // =====================
    public static final String[] taskDescriptions = {
            "Текущее задание: найти и обесточить питание Коллапса" + "",
            "найди переключатель и установи его на базе, на стене возле выхода."  + " " +
                    "мост соединится, и ты сможешь пройти к выходу.",
            "тебе нужно подняться на лифте на верхний этаж."  + " " +
                    "но на данный момент лифт обесточен. найди 3 батареи и установи их в слот на стене напротив лифта.",
            "очисти зону и вернись к стартовой точке.",
            "очисти другую зону и вернись к стартовой точке.",
            "тебе необходимы 3 карты доступа, чтобы открыть дверь."  + " " +
                    "отыщи карты доступа и вставь их в слот напротив выхода."
    };

    // =====================
    // MAIN MENU STRINGS
    // =====================
    public static final String[] menuItems = {
            "главное меню", "параметры", "помощь", "get more games",
            "авторы", "предыстория", "how to play", "управление",
            "загрузка", "выбрать карту", "описание"
    };
    /**
     * Five entries; index 0 is the start entry and index 4 is exit.
     */
    public static final String[] mainMenuItems = {
            "начало", "параметры", "помощь", "авторы", "выход"
    };
    /**
     * Index 0 is sound and index 1 is vibration, giving three entries in all.
     */
    public static final String[] settingOptions = {
            "звук", "вибрация", ""
    };
    /**
     * Indexes 0 and 1 are on and off; indexes 2 and 3 are difficulty words for easy and hard, so a
     * setting row pairs with one of these two ranges.
     */
    public static final String[] toggleOptions = {
            "вкл.", "выкл.", "легкий", "трудый"
    };
    /**
     * Nine lines for the about screen, with empty strings at indexes 2 and 5 acting as blank
     * spacer lines between the title, rights and support groups.
     */
    public static final String[] aboutInfo = {
            "Quake III:Collapse", "v1.0.0", "",
            "© 2011 Example Games", "все права защищены.", "",
            "помощь и поддержка", "support@examplegames.example",
            "www.examplegames.example"
    };
    /**
     * Four labels: ok, exit, back, and a word meaning campaign or company.
     */
    public static final String[] buttonLabels = {
            "ок", "выход", "назад", "компания"
    };

    // =====================
    // PAUSE MENU STRINGS
    // =====================
    public static final String[] pauseMenuItems = {
            "пауза", "миссия", "управление", "меню", "параметры"
    };
    /**
     * Same length as pauseMenuItems but a different order, so one index names different items:
     * index 2 is settings here but controls in pauseMenuItems, and index 0 is continue here but
     * the pause heading there.
     */
    public static final String[] resumeMenuItems = {
            "продолжить", "миссия", "параметры", "управление", "выход"
    };

    /**
     * Index 0 is next and index 1 is exit, the same layout as restartExitOptions, so index 1 means
     * exit in both.
     */
    public static final String[] nextExitOptions = {
            "следующий", "выход"
    };
    /**
     * Index 0 restarts from the beginning; index 1 exits.
     */
    public static final String[] restartExitOptions = {
            "начать с начала", "выход"
    };

    // =====================
    // STORY MENU STRINGS
    // =====================
    public static final String[] storyControlOptions = {
            "предыстория", "управление"
    };
    /**
     * Holds null rather than a zero-length array, so reading its length or an element throws
     * NullPointerException unless the caller checks for null first.
     */
    public static final String[] emptyList = null;

    // =====================
    // STORYLINE TEXT
    // =====================
    public static final String[] storyText = {
            "Двадцать третий век.Ресурсы на планете Земля были исчерпаны и люди " +
                    "на короблях потрошителях рванулись в пучины космоса в поисках ресурсов." +
                    "вскоре это стало обычным делом.Самым известным из кораблей потрошителей стал " +
                    "наш корабль \"КОЛЛАПС\".\r\n\r\n" +
                    "Однажды мы достигли планету,которая была под запретом,но " +
                    "наша жадность,взяла вверх....и это стало нашей ошибкой....на " +
                    "этой планете мы нашли не только ресурсы,но и то что погубило " +
                    "всю нашу команду....это был какойто странный артефакт,который породил " +
                    "хаос и смерть этой планете....но мы не знали об этом....через час как " +
                    "мы взяли артефакт и отправились обратно домой,он погубил всю мою команду," +
                    "из их плоти он породил то что наводило страх....эти твари хотели убить меня...но я выжил....я не собираюсь подыхать здесь....у меня есть оружие и костюм который истрепан и весь в крови..."
    };

    // =====================
    // KEY HELP LABELS (label / key pairs)
    // =====================
    public static final String[] keyHelpLabels = {
            "вперед:", "2 / вверх", "назад:", "8 / вниз",
            "влево:", "4 / влево", "вправо:", "6 / вправо",
            "атака слева:", "1", "атака справа:", "3",
            "стрелять:", "5",
            "сменить оружие:", "*",
            "забрать:", "#",
            "оснащение:", "#",
            "совет:", "0",
            "пауза:", "l/r softkey"
    };

    // =====================
    // LEVEL DIALOGUE TEXT
    // =====================
    public static final String[] dialogueLines = {
            "",
            "",
            "          ",
            "",
            "Отлично! Пора мне убраться из Коллапса на капсуле как можно скорее...",
            "",
            "Алекс:Я выжил в этом аду....я выбрался оттуда...вся моя команда вместе с нашим кораблем коллапсом была уничтожена....а артефакт....я не знаю где артефакт...я все вам рассказал...да что вы от меня хотите хреновы ублюдки!\r\n\r\n" +
                    "Агент Хадсон:Алекс,мы хотим знать,где артефакт!И что означают эти иероглифы на артефакте!Черт!Ты не понимаешь,что от этого зависит судьба всего человечества!Алекс,ты должен нам помочь,иначе....иначе мы все умрем.....",
            "",
            "",
            "конец.",
            ""
    };

    // =====================
    // INVENTORY ITEM NAMES
    // =====================
    public static final String[] inventoryItems = {
            "батарея", "предохранитель", "карта доступа", "переключатель"
    };
    /**
     * Two pickup names: medkit at index 0 and armor at index 1.
     */
    public static final String[] pickupNames = {
            "аптечка", "броня"
    };
    /**
     * Ammunition-type labels: bullets, plasma and kerosene at indexes 0 to 2.
     */
    public static final String[] statusLabels = {
            "патроны", "плазма", "керосин"
    };

    // =====================
    // PROGRESSION HINT STRINGS
    // =====================
    public static final String[] retrieveHints = {
            "найди предохранитель.",
            "извлеки предохранитель из слота, нажав клавишу #.",
            "оборонительная решетка, защищавшая выход на землю, отключена! иди к выходу для перехода на следующий уровень."
    };
    /**
     * Five ordered steps for the switch and bridge task described in taskDescriptions[1]: find,
     * take, mount near the exit, turn on, cross.
     */
    public static final String[] powerHints = {
            "тебе нужно найти переключатель.",
            "возьми его, нажав #.",
            "далее иди на базу и установи там переключатель на стену около выхода.",
            "включи переключатель, нажав #, и мост соединится.",
            "пройди по мосту и направляйся к выходу."
    };
    /**
     * Eleven steps; the take-battery and insert-batteries pair repeats at 1–2, 3–4 and 5–6, once
     * per battery, so after the third pair index 7 reports the lift as charged and 8 to 10 lead to
     * the exit.
     */
    public static final String[] liftHints = {
            "найди 3 батареи.",
            "возьми батарею, нажав кнопку #.",
            "когда соберешь 3 батареи, найди слот на стене и вставь батареи.",
            "возьми батарею, нажав кнопку #.",
            "когда соберешь 3 батареи, найди слот на стене и вставь батареи.",
            "возьми батарею, нажав кнопку #.",
            "когда соберешь 3 батареи, найди слот на стене и вставь батареи.",
            "теперь лифт заряжен.",
            "поднимись на последний этаж и пройди к выходу.",
            "включи переключатель на стене, нажав кнопку #, чтобы открыть дверь.",
            "пройди к выходу."
    };
    /**
     * A single entry whose text matches taskDescriptions[3].
     */
    public static final String[] clearZoneHint = {
            "очисти зону и вернись к стартовой точке."
    };
    /**
     * Holds the same text as clearZoneHint, not the "other zone" wording of taskDescriptions[4].
     */
    public static final String[] clearZoneHintAlt = {
            "очисти зону и вернись к стартовой точке."
    };
    /**
     * Nine steps; the take-card and swipe-card pair repeats at 1–2, 3–4 and 5–6, one per card,
     * then index 7 swipes with # and index 8 leads through the door.
     */
    public static final String[] accessCardHints = {
            "тебе необходимо найти 3 карточки доступа, чтобы открыть дверь.",
            "возьми карту доступа, нажав кнопку #.",
            "проведи картой доступа по слоту напротив выхода.",
            "возьми карту доступа, нажав кнопку #.",
            "проведи картой доступа по слоту напротив выхода.",
            "возьми карту доступа, нажав кнопку #.",
            "проведи картой доступа по слоту напротив выхода.",
            "проведи картой доступа нажав кнопку #.",
            "пройди через дверь и следуй дороге  до конца..."
    };
}
