/*
 * Holds the game's fixed Uzbek-language interface text as public string arrays that other engine
 * code reads by index: menus, dialogs, help, level names, pickup and weapon names, and
 * step-by-step mission hints. The class has no methods or instance state; every field is a static
 * final array built once when the class loads. The final modifier fixes only each array reference,
 * so any caller that writes into an element changes that text for every later reader.
 */
package com.zendeza.engine;

public final class GameStrings {
    public static final String[] aboutTexts = {"quake plus 3d", "v1.0.0", "", "\u00a9 portal.example", "barcha huquqlar himoyalangan.", "", "O'yin haqidagi fikringizni kutamiz.", "feedback.example", "portal.example"};
    /**
     * Hints run in order as objectives advance: a find hint and a "#" pickup hint repeat once per
     * battery, followed by charging the lift, reaching the top floor, the key step and the finish.
     */
    public static final String[] batteryMissionHints = {"3 ta batareykani toping.", "batareykani olish uchun # ni bosing.", "3 ta batareykani toping va devordagi stol ustiga qo'ying.", "batareykani olish uchun # ni bosing.", "3 ta batareykani toping va devordagi stol ustiga qo'ying.", "batareykani olish uchun # ni bosing.", "3 ta batareykani toping va devordagi stol ustiga qo'ying.", "liftni zaryatlash.", "oxirgi etajga chiqib topshiriqni yakunlang.", "eshikni ochish uchun kalitni topib # bilan devorga o'rnating.", "topshiriqni tugating."};
    /**
     * Same find-then-pick-up rhythm as the battery hints, ending with placing the cards and
     * walking through the door.
     */
    public static final String[] cardMissionHints = {"eshikni ochish uchun 3 kartochkani topishingiz kerak.", "kartani olish uchun # bosing.", "kartochkalarni topib chiqish qarshisidagi stolga o'rnating ", "kartani olish uchun # bosing.", "kartochkalarni topib chiqish qarshisidagi stolga o'rnating ", "kartani olish uchun # bosing.", "kartochkalarni topib chiqish qarshisidagi stolga o'rnating ", "kartani o'rnatish uchun # bosing.", "eshikdan o'tib yo'lakni oxirigacha yuring"};
    /**
     * Label and key alternate: each even index is an action label and the next odd index is the
     * key for it, giving twelve pairs. Mission hints use "#" for the key listed here for picking
     * up and placing.
     */
    public static final String[] controlsHelp = {"oldinga:", "2 / tepaga", "orqaga:", "8 / pastga", "chapga:", "4 / chapga", "o'ngga:", "6 / o'ngga", "Chapdan hujum:", "1", "O'ngdan hujum:", "3", "o't ochish:", "5", "qurolni almashtirish:", "*", "olish:", "#", "o'rnatish:", "#", "maslaxat:", "0", "pauza:", "l/r softkey"};
    /**
     * The first label is written as a Unicode escape rather than plain letters.
     */
    public static final String[] dialogButtonLabels = {"\u043ek", "chiqish", "orqaga", "boshlash"};
    public static final String[] endingMessages = {"", "", "tabriklaymiz!!!", "", "siz barcha topshiriqlarni bajarding tabriklaymiz.", "", "endi dam olishingiz mumkin!", "", "", "tamom.", ""};
    public static final String[] enemyRetreatHint = {"dushmani yo'qotib oldingi joyga qayting."};
    /**
     * A separate array with the same single hint as enemyRetreatHint, so each can be read or
     * replaced on its own.
     */
    public static final String[] enemyRetreatHintAlt = {"dushmani yo'qotib oldingi joyga qayting."};
    public static final String[] goalText = {"quake plus o'yinida barcha topshirlarni bajaring va g'olib bo'ling"};
    public static final String[] helpOptions = {"ma'lumot", "boshqaruv"};
    public static final String[] keyMissionHints = {"kalitni topishingiz kerak.", "olish uchun # ni bosing.", "baza borib kalitni devorga o'nating va o'nga yuring.", "ko'prik tushish uchun # orqali aktivlang.", "ko'prikdan o'tib topshiriqni yakunlang."};
    public static final String[] leverShieldHints = {"richagni toping.", "stol ustidagi himoyalovchini # bosib o'chiring.", "boshqa zonaga o'tish joyida himoya vositasi bor shuni o'chirib topshiriqni bajaring."};
    public static final String[] levelNames = {"boshqaruv seti", "ko'prik", "zaryadlash sistemasi", "o'lim fabrikasi", "qasrga", "oxirgi baza"};
    public static final String[] mainMenuItems = {"bosh menyu", "sozlash", "yordam", "get more games", "o'yin haqida", "ma'lumot", "how to play", "boshqaruv", "yuklanish", "xaritani tanlang", "ma'lumot"};
    /**
     * Six entries, the same count as levelNames.
     */
    public static final String[] missionHints = {"bu himoya tizimi buni o'chirish uchun kalitni topib devordagi chuqurchaga qo'ying!", "kalitni topib chiqish oldidagi devor ga o'rnating ko'prik chiqadi va siz ko'prikdan o'tib topshiriqni tugatasiz", "liftda oxirgi etajga chiqishingiz kerak buning uchun 3 ta batareykani devordagi stolga qo'ying.", "dushmani yo'qotib oldingi joyga qayting.", "dushmani yoqotib oldingi joyga qayting.", "3 ta kartochkani topib chiqish qarshisidagi stolga o'rnatishingiz shart."};
    public static final String[] nextLevelOptions = {"navbatdagi", "chiqish"};
    /**
     * Two pairs share one array: on/off at indices 0 and 1, easy/hard at 2 and 3.
     */
    public static final String[] onOffDifficultyOptions = {"yoq.", "o'chir.", "oson", "qiyin"};
    public static final String[] playerStatNames = {"hayot", "Bronya"};
    public static final String[] pauseMenuItems = {"pauza", "topshiriq", "boshqaruv", "menyu", "sozlash"};
    public static final String[] pickupNames = {"Batareyka", "himoyalovchi", "kartochkalar", "kalit"};
    /**
     * Holds null rather than an array, so code reading it must check for null before indexing or
     * taking its length.
     */
    public static final String[] placeholderTexts = null;
    public static final String[] restartOptions = {"boshidan boshlash", "chiqish"};
    public static final String[] resumeMenuOptions = {"davom etish", "topshiriq", "sozlash", "boshqaruv", "chiqish"};
    public static final String[] soundVibrationOptions = {"tovush", "tebranish", ""};
    public static final String[] weaponNames = {"snaryadlar", "raketa", "lazer"};
    public static final String[] mainMenuOptions = {"o'ynash", "sozlash", "yordam", "o'yin haqida", "chiqish"};
}
