/*
 * Holds the game's Russian user-interface text as static string arrays: menu labels, control help,
 * mission hints, item, weapon and stat names, and story and ending text. The class is final, has
 * no methods and only static fields, so callers can only reach an entry by array index.
 * Reordering, inserting or removing elements therefore shifts every later index, even when the
 * text itself is unchanged. Only the array references are final, so any code can still overwrite
 * an element, and that change is seen everywhere.
 */
package com.zendeza.engine;

public final class LocaleStrings {
    public static final String[] aboutInfo = { "quake plus 3d", "v1.0.0", "", "© 2010 gamestudio", "все права защищены.", "", "помощь и поддержка", "support@gamestudio.example", "www.gamestudio.example" };

    public static final String[] accessCardHints = { "найди карту доступа", "ах вот где он, теперь можно взять его.", "пора уходить отсюда пока я жив." };

    /**
     * Eleven entries: a goal line, then three identical pairs, one for each battery, then four
     * lines for the charged lift and the exit. Index 1 and index 3 hold the same text, so code
     * that picks a hint by counting collected batteries keeps working when one pair is edited only
     * if all three pairs are edited the same way.
     */
    public static final String[] batteryHints = { "найди 3 батареи.", "возьми батарею.", "когда соберешь 3 батареи, найди слот на стене и вставь батареи.", "возьми батарею.", "когда соберешь 3 батареи, найди слот на стене и вставь батареи.", "возьми батарею.", "когда соберешь 3 батареи, найди слот на стене и вставь батареи.", "теперь лифт заряжен.", "поднимись на последний этаж и пройди к выходу.", "включи переключатель на стене, чтобы открыть дверь.", "пройди к выходу." };

    public static final String[] buttonLabels = { "ок", "выход", "назад", "начать" };

    /**
     * Same shape as the battery hints: an opening goal, three repeated find-and-swipe pairs, one
     * for each card, then two closing lines, nine entries in all.
     */
    public static final String[] cardHints = { "тебе необходимо найти 3 карточки доступа, чтобы открыть дверь.", "вот где карта доступа", "проведи картой доступа по слоту напротив выхода.", "вот где карта доступа", "проведи картой доступа по слоту напротив выхода.", "вот где карта доступа", "проведи картой доступа по слоту напротив выхода.", "проведи картой доступа.", "пройди через дверь и следуй дороге  до конца..." };

    public static final String[] cleanZoneHint = { "очисти зону и вернись к стартовой точке." };

    /**
     * Holds exactly the same single sentence as cleanZoneHint, but as a separate array, so editing
     * one does not change the other.
     */
    public static final String[] cleanZoneMessage = { "очисти зону и вернись к стартовой точке." };

    /**
     * Six chapter names; hintTexts below also has six entries.
     */
    public static final String[] chapterNames = { "авария", "на мосту", "система зарядки", "чёрная меза", "в чёрной мезе", "конец" };

    /**
     * Alternates an action label and its key text, so even indexes are labels and odd indexes are
     * keys. The 24 entries form 12 pairs; for example, index 12 is the fire label and index 13 is
     * its key "5".
     */
    public static final String[] controlsHelp = { "вперед:", "2 / вверх", "назад:", "8 / вниз", "влево:", "4 / влево", "вправо:", "6 / вправо", "атака слева:", "1", "атака справа:", "3", "стрелять:", "5", "сменить оружие:", "*", "забрать:", "#", "оснащение:", "#", "совет:", "0", "пауза:", "l/r softkey" };

    public static final String endMenuItems[] = { "следующий", "выход" };

    public static final String[] endingTexts = { "", "", "поздравляем!!!", "", "ты выбрался из чёрной мезы.", "", "всё!", "", "", "конец.", "" };

    public static final String[] hintTexts = { "надо выбираться от сюда! но мне нужна карта доступа, надо его поискать.", "найди переключатель и установи его на базе, на стене возле выхода. мост соединится, и ты сможешь пройти к выходу.", "тебе нужно подняться на лифте на верхний этаж. но на данный момент лифт обесточен. найди 3 батареи и установи их в слот на стене напротив лифта.", "очисти зону и вернись к стартовой точке.", "очисти другую зону и вернись к стартовой точке.", "тебе необходимы 3 карты доступа, чтобы открыть дверь. отыщи карты доступа и вставь их в слот напротив выхода." };

    public static final String itemNames[] = { "батарея", "предохранитель", "карта доступа", "переключатель" };

    public static final String[] mainMenuItems = { "начало", "опции", "помощь", "об игре", "выход" };

    public static final String[] menuItems = { "главное меню", "опции", "помощь", "get more games", "об игре", "обзор", "how to play", "управление", "загрузка", "выбор миссии", "описание" };

    public static final String[] overviewMenuItems = { "обзор", "управление" };

    public static final String[] pauseMenuItems = { "пауза", "миссия", "управление", "меню", "опции" };

    /**
     * Holds no array at all, so reading its length or any element throws a NullPointerException.
     */
    public static final String[] reservedStrings = null;

    public static final String[] resumeMenuItems = { "продолжить", "миссия", "опции", "управление", "выход" };

    public static final String[] restartMenuItems = { "начать с начала", "выход" };

    public static final String[] settingNames = { "звук", "вибрация", "" };

    /**
     * Two pairs of choices: indexes 0–1 are on and off, and indexes 2–3 are two difficulty levels.
     */
    public static final String[] settingValues = { "вкл.", "выкл.", "легкий", "трудный" };

    public static final String[] statNames = { "жизни", "броня" };

    public static final String[] storyText = { "ты гордон фримен учёный среднего доступа работающий в секретной лаборотории чёрная меза. однажды из-за сбоя компьютера открылся портал в другой мир откуда начали приходить враждебные существа. тебе надо выбраться из лаборатории, но правительство отправило подразделение huce, чтоб избавится от всех свидетелей." };

    public static final String[] transformerHints = { "тебе нужно найти переключатель.", "возьми его.", "далее иди на базу и установи там энэргоблок на стену около выхода.", "включи энэргоблок, и мост соединится.", "пройди по мосту и направляйся к выходу." };

    /**
     * Three weapon names, read by the same kind of index as the other arrays.
     */
    public static final String[] weaponNames = { "снаряды", "ракеты", "лазер" };
}
