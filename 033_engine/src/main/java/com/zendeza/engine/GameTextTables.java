/*
 * Holds the game's fixed Russian-language text as public static final string arrays, with no
 * methods and no shared logic, so other classes read an entry by array name and index. The arrays
 * fall into menu labels, help and about text, chapter briefings, and step-by-step objective hints.
 * Only the array references are final, so code elsewhere could still overwrite individual entries.
 */
package com.zendeza.engine;

public final class GameTextTables {
    /**
     * Chapter titles in play order, six entries, which match storyIntro one-to-one by index (index
     * 0 is the passage sealed by a force field, index 5 is the finale with keycards).
     */
    public static final String[] sectionNames = {
            "проход",
            "мост",
            "коллектор",
            "прорыв ч.1",
            "прорыв ч.2",
            "финал"
    };

    /**
     * Chapter briefings, one per sectionNames entry. Any chapter added or removed has to change
     * both arrays together to keep them aligned. Entries 3 and 4 are the two zone-clearing
     * chapters, and entry 3 has the same wording as cleanupHint.
     */
    public static final String[] storyIntro = {
            "это силовое поле закрывает проход в цитадель, чтобы пройти - тебе необходимо найти предохранитель",
            "к порталу можно пройти только по выдвижному мосту, но выключателя нет на месте, тебе необходимо найти его и установить около моста, и повернув его - мост соедениться, и ты пройдешь дальше",
            "тебе нужно подняться на лифте на верхний этаж. но на данный момент лифт обесточен. найди 3 батареи и установи их в слот на стене напротив лифта.",
            "очисти зону и вернись к стартовой точке.",
            "очисти другую зону и вернись к стартовой точке.",
            "тебе необходимы 3 карты доступа, чтобы открыть дверь. отыщи карты доступа и вставь их в слот напротив выхода."
    };

    /**
     * Mixes Russian labels with a few English ones ("get more games", "how to play"), so a loop
     * that renders these gets both languages.
     */
    public static final String[] mainMenuItems = {
            "главное меню",
            "опции",
            "помощь",
            "get more games",
            "об игре",
            "обзор",
            "how to play",
            "управление",
            "загрузка",
            "выбери главу",
            "описание"
    };

    public static final String[] startMenuItems = {
            "начало",
            "опции",
            "помощь",
            "об игре",
            "выход"
    };

    /**
     * The third entry is an empty string, so the array has three slots even though only two hold a
     * visible label.
     */
    public static final String[] soundOptions = {
            "звук",
            "вибрация",
            ""
    };

    /**
     * Two pairs share one array: indices 0 and 1 are on and off, and indices 2 and 3 are easy and
     * hard.
     */
    public static final String[] toggleOptions = {
            "вкл.",
            "выкл.",
            "легкий",
            "трудый"
    };

    /**
     * Some entries contain an embedded CRLF, so a single index can render as two lines. The empty
     * entries sit between blocks as spacing.
     */
    public static final String[] aboutInfo = {
            "half-life 2 - citadel storm",
            "v1.0.0",
            "",
            "2010 example studio\r\n2012 example porters",
            "все права защищены.",
            "",
            "помощь и поддержка",
            "support@studio.example",
            "www.studio.example\r\nwww.porters.example"
    };

    public static final String[] confirmButtons = {
            "ок",
            "выход",
            "назад",
            "начать"
    };

    /**
     * Holds null rather than an empty array, so reading its length or indexing it without a null
     * check throws a NullPointerException.
     */
    public static final String[] emptyOptions = null;

    public static final String[] pauseMenuItems = {
            "пауза",
            "глава",
            "управление",
            "меню",
            "опции"
    };

    public static final String[] gameOverMenuItems = {
            "продолжить",
            "глава",
            "опции",
            "управление",
            "выход"
    };

    public static final String[] nextExitOptions = {
            "следующий",
            "выход"
    };

    public static final String[] restartOptions = {
            "начать с начала",
            "выход"
    };

    public static final String[] helpTopics = {
            "обзор",
            "управление"
    };

    public static final String[] storyBackground = {
            "ты - гордон фримен, раньше ты был ученым с третьим уровнем допуска, но теперь ты почти лидер сопротивления. ослабив силы альянса в сити-18,  ты направляешся к цитадели... теперь твоя задача - уничтожить портал из которого в наш мир прибывают захватчики альянса."
    };

    /**
     * Alternates a label with its key, so label i is at index 2i and its binding at 2i+1. For
     * example, index 12 "стрелять:" (shoot) pairs with index 13 "5". Inserting a single entry
     * breaks every pairing after it.
     */
    public static final String[] controlsHelp = {
            "вперед:",
            "2 / вверх",
            "назад:",
            "8 / вниз",
            "влево:",
            "4 / влево",
            "вправо:",
            "6 / вправо",
            "атака слева:",
            "1",
            "атака справа:",
            "3",
            "стрелять:",
            "5",
            "сменить оружие:",
            "*",
            "забрать:",
            "#",
            "оснащение:",
            "#",
            "совет:",
            "0",
            "пауза:",
            "l/r softkey"
    };

    /**
     * The empty strings act as blank lines around the congratulation text, so deleting them
     * changes the vertical layout rather than the wording.
     */
    public static final String[] endingMessages = {
            "",
            "",
            "поздравляем!!!",
            "",
            "ты спас вселенную и показал настоящую силу человеческой расы.",
            "",
            "теперь ты можешь отдохнуть, герой!",
            "",
            "",
            "конец.",
            ""
    };

    public static final String[] inventoryItems = {
            "аккумулятор",
            "предохранитель",
            "карта доступа",
            "переключатель"
    };

    public static final String[] playerStats = {
            "жизни",
            "энергия для костюма"
    };

    public static final String[] weaponTypes = {
            "патроны",
            "дробь",
            "энергия для грави-пушки"
    };

    /**
     * Despite the name, all three entries are about pulling the fuse out of its slot to drop the
     * force field.
     */
    public static final String[] batteryHints = {
            "найди предохранитель.",
            "извлеки предохранитель из слота, нажав клавишу #.",
            "вход в глубь цитадели преграждает силовое поле, отключить его можно выдернув предохранитель из ячейки, он очень хорошо охраняется, но это - единственный способ пробраться в цитадель"
    };

    /**
     * Five sequential steps for the bridge chapter: find the switch, take it, mount it by the
     * exit, turn it, then cross.
     */
    public static final String[] portalHints = {
            "тебе нужно найти переключатель.",
            "возьми его, нажав #.",
            "далее иди на базу и установи там переключатель на стену около выхода.",
            "поверни переключатель и мост соедениться",
            "пройди по мосту и направляйся к выходу."
    };

    /**
     * The pickup hint and the insert hint repeat three times, once per battery, so a step index
     * advanced on each pickup or insert can walk straight through to the lift hints at index 7.
     */
    public static final String[] batteryStepHints = {
            "найди 3 аккумулятора",
            "возьми аккумулятор",
            "когда соберешь 3 батареи, найди слот на стене и вставь батареи.",
            "возьми аккумулятор",
            "когда соберешь 3 батареи, найди слот на стене и вставь батареи.",
            "возьми аккумулятор",
            "когда соберешь 3 батареи, найди слот на стене и вставь батареи.",
            "теперь лифт должен заработать",
            "поднимись на последний этаж и пройди к выходу.",
            "поверни переключатель на стене",
            "пройди к выходу."
    };

    /**
     * Same single sentence as cleanupHintAlt and storyIntro[3], so editing one copy leaves the
     * others unchanged.
     */
    public static final String[] cleanupHint = {
            "очисти зону и вернись к стартовой точке."
    };

    public static final String[] cleanupHintAlt = {
            "очисти зону и вернись к стартовой точке."
    };

    /**
     * Follows the same pattern as batteryStepHints: take and swipe hints repeat three times, one
     * per card, before the open-door and exit steps.
     */
    public static final String[] keycardHints = {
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
