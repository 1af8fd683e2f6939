/*
 * Holds the game's fixed Russian-language text (plus a few English labels) as public static string
 * arrays, grouped by screen: day titles and briefings, menus, settings, credits, buttons, pause
 * and end-of-level messages, stats, help, story and control hints. Each array is read by index, so
 * the order of entries is the meaning; reordering or inserting shifts what every caller shows.
 */
package com.zendeza.engine.data;

public final class Strings {
   /**
    * A public mutable flag, false at start; no code here reads or writes it.
    */
   public static boolean enabled = false;
   /**
    * Seven entries, "day 1" to "day 7", in the same order as the seven briefings below, so one
    * index picks a day's title and its briefing text.
    */
   public static final String[] dayNames = new String[]{"день 1", "день 2", "день 3", "день 4", "день 5", "день 6", "день 7"};
   public static final String[] briefings = new String[]{"ты попал в ужасное место. остерегайся зомби, которые готовы снести твою голову при любой возможности.", "убей их, прежде чем почувствуешь леденящий укус.", "скорее расправься со всеми зомби, чтобы остаться в живых.", "мясники могут быть сильнее, но с помощью быстрых повторяющихся ударов ты будешь в преимуществе.", "большие зомби с топором - четкий удар поможет справиться с ними.", "мертвецы с лопатой - сосредоточься и убирай их со своего пути.", "ты дошел до финального боя с боссом."};
   public static final String[] menuLabels = new String[]{"главное меню", "опции", "помощь", "get more games", "об игре", "информация", "how to play", "управление", "загрузка", "select a map", "description"};
   public static final String[] menuActions = new String[]{"загрузить игру", "новая игра", "опции", "помощь", "об игре", "выход"};
   public static final String[] settingLabels = new String[]{"звук:", "вибрация:", "сложность:"};
   /**
    * The first two entries are the on/off words and the last two are the easy/hard difficulty
    * words, so a setting picks its pair by offset 0 or 2.
    */
   public static final String[] settingValues = new String[]{"вкл.", "выкл.", "легкий", "трудный"};
   /**
    * The empty strings serve as blank spacer lines between credit blocks.
    */
   public static final String[] credits = new String[]{"zombie hell", "v1.0.0", "", "supplied by someuser", "для portal.example", "", "© 2011 studio", "support@studio.example", "www.studio.example"};
   public static final String[] buttonLabels = new String[]{"ок", "выход", "назад", "начать", "отмена", "продолжить"};
   /**
    * Holds no array, so indexing it or reading its length throws NullPointerException; callers
    * must check for null first.
    */
   public static final String[] placeholder = null;
   public static final String[] stateMessages = new String[]{"пауза", "уровень завершен", "игра окончена"};
   public static final String[] confirmMessages = new String[]{"вернуться к меню?"};
   public static final String[] restartOptions = new String[]{"начать с начала", "обратно в меню"};
   public static final String[] statLabels = new String[]{"очки:", "число убитых:", "меткость:", "бонусы жизни:"};
   public static final String[] helpTabs = new String[]{"информация", "управление"};
   public static final String[] storyIntro = new String[]{"полицейские совершили облаву на частную лабораторию биотехнологий. немотря на предупреждения лаборантов, они выпустили 89 человек из лаборатории, которые были инфицированы вирусом x-3. спустя 3 дня весь город превратился в армию ифицированных зомби. вооруженная группа реагирования должна спасти оставшихся мирных жителей города. выход один - сражаться или стать одним из них!"};
   /**
    * Entries alternate between an action label and its key, so entry 2k is the label and entry
    * 2k+1 is the key for that action.
    */
   public static final String[] controlHints = new String[]{"налево:", "4 / налево", "направо:", "6 / направо", "стрелять:", "5 / стрелять", "зарядить:", "0", "пауза:", "softkey"};
   /**
    * Every even slot is empty and every odd slot holds a message, so text sits at indices 1, 3, 5
    * and 7.
    */
   public static final String[] hintMessages = new String[]{"", "отлично!", "", "ты являешься действительно метким стрельцом!", "", "теперь ты свободен.", "", "ты можешь покинуть это ужасное место..."};
   public static final String[] softkeyHints = new String[]{"нажать 0"};
   public static final String[] itemNames = new String[]{"battery", "fuse", "access card", "switch"};
   public static final String[] vitalNames = new String[]{"health", "armour"};
}
