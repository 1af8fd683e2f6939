/*
 * Holds the game's Russian-language display text as public constant string arrays: mode names,
 * intro lines, menu and button labels, help, story, hint and death messages. There are no methods.
 * Each array is read directly through the class, and an entry is found only by its position, so
 * inserting or removing an entry shifts every later index. The final modifier fixes each array
 * reference but not the elements inside it.
 */
package com.zendeza.engine;

public final class StringTable {

    /**
     * Six entries, the same count as introTexts below.
     */
    public static final String[] modeNames = {
        "только начало", "переход", "энергетический ад", "резня", "бойня", "из смерти,в жизнь"
    };

    public static final String[] introTexts = {
        "тебе не нужно спасать мир, это уже сделал гордон фримен, и ненужно искать сокровища - об этом позаботилась лара крофт!", "ты - ничто в этом мире...тебе некто не поможет...твоя задача остаться живым!", "ты будешь мертв...сдесь, сегодня, сейчас - это и есть твоя задача!", "сам решай что тебе делать....все равно один сдохнешь....", "убийство - твоя цель!", "все в твоей голове..."
    };

    public static final String[] menuItems = {
        "главное меню", "опции", "помощь", "get more games", "об игре", "обзор", "how to play", "управление", "загрузка", "выбрать карту", "описание"
    };

    public static final String[] mainMenuItems = {
        "садизм", "опции", "помощь", "об игре", "выход"
    };

    /**
     * Three entries; the last is an empty string and is returned like any other entry.
     */
    public static final String[] vibrationOptions = {
        "звук", "вибрация", ""
    };

    public static final String[] onOffLabels = {
        "вкл.", "выкл.", "мертвый", "садизм"
    };

    public static final String[] aboutInfo = {
        "half- quake", "v1.0.0", "", "2010 sample studio", "все права защищены.", "", "помощь и поддержка", "http://support.example", "http://support.example"
    };

    public static final String[] commonButtons = {
        "ок", "выход", "назад", "начать"
    };

    /**
     * Holds null rather than an array, so reading its length or any element throws
     * NullPointerException.
     */
    public static final String[] reserved = null;

    public static final String[] pauseMenuItems = {
        "пауза", "миссия", "управление", "меню", "опции"
    };

    public static final String[] gameMenuItems = {
        "продолжить", "миссия", "опции", "управление", "выход"
    };

    public static final String[] nextExitItems = {
        "следующий", "выход"
    };

    public static final String[] restartExitItems = {
        "начать с начала", "выход"
    };

    public static final String[] helpTabs = {
        "обзор", "управление"
    };

    public static final String[] storyText = {
        "на земле ты был грешником....ты был наказан за это, и был перемещен в другой мир, где правели невидимые монстры, а ты был зомби...ты пройдешь по всем кругам ада....садизм - half - quake....."
    };

    /**
     * Alternates a label at an even index with its key at the next odd index: 12 pairs and 24
     * entries, so pair n sits at 2n and 2n+1, for example the pause label at 22 and its key at 23.
     * The # key appears in two pairs.
     */
    public static final String[] controlsHelp = {
        "вперед:", "2 / вверх", "назад:", "8 / вниз", "влево:", "4 / влево", "вправо:", "6 / вправо", "атака слева:", "1", "атака справа:", "3", "стрелять:", "5", "сменить оружие:", "*", "забрать:", "#", "оснащение:", "#", "совет:", "0", "пауза:", "l/r softkey"
    };

    /**
     * Eleven entries: four text lines and seven empty strings placed between and around them.
     */
    public static final String[] congratulations = {
        "", "", "поздравляем!!!", "", "поздравляю! ты умер!", "", "теперь ты можешь отдохнуть, жертва!", "", "", "конец.", ""
    };

    public static final String[] inventoryItems = {
        "батарея", "предохранитель", "карта доступа", "переключатель"
    };

    public static final String[] statusLabels = {
        "жизни", "броня"
    };

    public static final String[] woundLabels = {
        "кровь", "брызги", "лапы"
    };

    public static final String[] deathTexts = {
        "ха - ха - ха...ты умрешь сдесь....", "zz- zz..z -zz..z", "ты сдохнешь!!!!!!!!!"
    };

    public static final String[] hintTexts = {
        "тебе нужно найти переключатель.", "бери, тварь!", "хахаха!!! ты сдохнешь здесь как бешеная собака!", "дам подсказку...используй #", "иди!! быстро! а не то..."
    };

    /**
     * Eleven entries; the pair at indexes 1 and 2 repeats at 3 and 4 and again at 5 and 6.
     */
    public static final String[] hintItemTexts = {
        "найди 3 батареи.", "возьми это!", "ты идиот! ты незнаешь что тебе делать!", "возьми это!", "ты идиот! ты незнаешь что тебе делать!", "возьми это!", "ты идиот! ты незнаешь что тебе делать!", "чертов лифт! ты его зарядил!", "ты не исправишь свою ошибку...", "ты должен сам все понять...это твоя жизнь", "пройди к выходу."
    };

    /**
     * Both dialogue arrays hold one line with the same text as introTexts at index 3, but they are
     * separate array objects.
     */
    public static final String[] dialogue1 = {
        "сам решай что тебе делать....все равно один сдохнешь...."
    };

    public static final String[] dialogue2 = {
        "сам решай что тебе делать....все равно один сдохнешь...."
    };

    /**
     * Nine entries; indexes 1 and 2 repeat at 3 and 4 and at 5 and 6, and index 7 names the # key
     * for the keycard swipe.
     */
    public static final String[] keycardTexts = {
        "найди это! и в конце тебя ждет сюрприз!!", "возьмешь - умрешь!!", "проведи картой доступа по слоту напротив выхода.", "возьмешь - умрешь!!", "проведи картой доступа по слоту напротив выхода.", "возьмешь - умрешь!!", "проведи картой доступа по слоту напротив выхода.", "проведи картой доступа нажав кнопку #.", "с*ка!! как?! ты жив!!"
    };
}
