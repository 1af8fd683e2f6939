/*
 * Holds the game's user-facing strings, mostly Uzbek with some English, as public static arrays
 * that other classes read by index. Nothing is computed here: every array is built once when the
 * class loads, and the enabled flag is the only non-final field.
 */
package com.zendeza.engine.text;

/**
 * Declared final with only static members, so its strings are reached through the class itself.
 * Final fixes only each array reference, so any caller can still overwrite an element, and that
 * change is then seen by every reader.
 */
public final class LocalizedText {

    /**
     * Starts false; being public, static and non-final, any class can switch it at run time.
     */
    public static boolean enabled = false;

    public static final String[] menuLabels =
            {"bosh menyu", "sozlash", "yordam", "get more games", "o'yin haqida", "ma'lumot", "how to play", "boshqaruv",
                    "yuklanyapti", "select a map", "description"};

    public static final String[] mainMenuItems =
            {"davom etish", "yangi o'yin", "sozlash", "yordam", "o'yin haqida", "chiqish"};

    public static final String[] buttonLabels =
            {"ok", "chiqish", "orqaga", "boshlash", "bek.qil", "davom etish"};

    /**
     * Holds no array, so indexing it or reading its length throws NullPointerException; callers
     * must test it for null first.
     */
    public static final String[] nullList = null;

    public static final String[] pressZeroHint = {"0 ni bosing"};

    public static final String[] settingLabels =
            {"ovoz:", "tebranish:", "qiyinchilik:"};

    public static final String[] settingValues =
            {"yoq.", "o'chir.", "yengil", "qiyin"};

    public static final String[] quitPrompts =
            {"menyuga qaytasizmi?"};

    public static final String[] restartOptions =
            {"boshidan boshlash", "menyuga qaytish"};

    public static final String[] statusMessages =
            {"pauza", "bosqich tugadi", "o'yin tugadi"};

    public static final String[] scoreLabels =
            {"ballar:", "o'ldirilganlar soni:", "aniqlik:", "bonus:"};

    public static final String[] helpTabs =
            {"ma'lumot", "boshqaruv"};

    /**
     * Has nine entries, with empty strings at indices 2 and 5 between the text entries.
     */
    public static final String[] aboutLines =
            {"zombie hell", "v1.0.0", "", "supplied by northwind", "portal.example uchun", "",
                    "© 2011 portal.example", "support@studio.example", "www.studio.example"};

    public static final String[] briefingText =
            {
                    "militsiya hodimlari labarantlar qarshiligiga qaramay x-3 virusi bilan zararlangan 89 kishini labaratoriyadan chiqarib yuborishadi, 3 kundan so'ng butun shahar zonbilar armiyasiga aylanib qoladi, sizning vazifangiz ularni to'xtatish va virusni yuqtirmaslik. "};

    /**
     * Entries come in pairs: index 2k is an action label and 2k+1 is its key text, so "otish:" at
     * index 4 pairs with "5 / otish" at index 5.
     */
    public static final String[] controlLabels =
            {"chapga:", "4 / chapga", "o'ngga:", "6 / o'ngga", "otish:", "5 / otish", "o'qlang:", "0", "pauza:",
                    "softkey"};

    public static final String[] storyLines =
            {
                    "siz daxshatli joyga keldingiz ehtiyot bo'ling har qadamda sizni yo'qotuvchi zombi bo'lishi mumkin.",
                    "sizni tishlab olishidan oldin ularni o'ldiring.",
                    "tirik qolish uchun zobilarni yo'qotish kerak",
                    "bu zombilar kuchli bo'lishi mumkin lekin tezkor otib ularni yo'q qiling.",
                    "ko'p zonbilarning boltasi bor faqat aniqlik bilan ularni yengish mumkin",
                    "belkurakli o'liklar diqqatni jamlab barchasini yo'q qiling.",
                    "siz oxirigacha bordingiz",};

    /**
     * Has seven entries, the same count as storyLines, so any index from 0 to 6 is valid in both
     * arrays.
     */
    public static final String[] dayLabels =
            {"1- kun", "2- kun", "3- kun", "4- kun", "5- kun", "6- kun", "7- kun"};

    /**
     * Text sits at the odd indices 1, 3, 5 and 7, with empty strings at every even index,
     * including the first.
     */
    public static final String[] endingMessages =
            {"",
                    "ajoyib!", "",
                    "siz haqiqatdan ham kichik o'qotar ekansiz!", "",
                    "endi siz ozod bo'ldiz.", "",
                    "siz bu yerdan ketishingiz mumkin..."};

    public static final String[] keyItems = {"battery", "fuse", "access card", "switch"};

    public static final String[] playerStats = {"health", "armour"};

    static {
        // Unused lists, kept as in the original build
        String[] pauseMenuItems = {"resume", "mission", "options", "controls", "quit"};
        String[] weaponAmmo = {"shells", "rockets", "lasers"};
    }
}
