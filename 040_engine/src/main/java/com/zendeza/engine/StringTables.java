/*
 * Supplies the game's fixed on-screen text as public static string arrays, grouped by menu screen,
 * option, control help, item, status and ammo label, and by level for titles, intros and hint
 * lines. There are no methods, so callers read entries by array index and the order inside each
 * array is the only contract these tables offer.
 */
package com.zendeza.engine;

/**
 * Every field is final, which fixes only the array reference; individual elements can still be
 * overwritten by any code, so changing one entry changes it for every reader.
 */
public final class StringTables {
   /**
    * Six entries, matching the six in levelIntros, so one level index from 0 to 5 reaches both a
    * title and its opening line as long as the two arrays keep the same length.
    */
   public static final String[] levelNames = new String[]{"Путишествие удалось", "Старый храм", "Заброшеные Лаборатории", "Арена Проклятых", "руины старой арены", "Последний Путь"};
   public static final String[] levelIntros = new String[]{"Джек Карвер: с таким умением находить трупы, я и в Раю приключения на свою задницу найду.", "Рация: а ты крепкий, посмотрим на сколько тебя хватит", "Рация: Это снова я. Джек, тебе нужно поднятся на лифте на второй этаж, но лифт обесточен. Так что сначала тебе прийдется найти 3 батареи.", "Рация: Джек, это арена проклятых. Твое задание: уничтожить все что движется и вернутся на стартовую позицию", "Малкович(по рации): Добро можаловать в руины первой проклятой арены... ", "Рация: Джек, тебе необходими 3 карты доступа, что бы отрыть дверь"};
   public static final String[] screenTitles = new String[]{"главное меню", "опции", "помощь", "get more games", "об игре", "обзор", "how to play", "управление", "загрузка", "выбрать карту", "описание"};
   public static final String[] mainMenuItems = new String[]{"начало", "опции", "помощь", "об игре", "выход"};
   public static final String[] optionNames = new String[]{"звук", "вибрация", ""};
   /**
    * Four values that fall into two pairs: indices 0 and 1 are on/off wording, and indices 2 and 3
    * are two difficulty words.
    */
   public static final String[] optionValues = new String[]{"вкл.", "выкл.", "легкий", "трудный"};
   public static final String[] aboutLines = new String[]{"Far Cry mobile", "v1.0.0", "", "2013 Petr", "движок разработан компанией examplesoft", "", "помощь и поддержка", "support@studio.example", "fansite.example"};
   public static final String[] softkeyLabels = new String[]{"ок", "выход", "назад", "начать"};
   /**
    * Holds null rather than an array, so reading its length or any element throws
    * NullPointerException unless the reader checks for null first.
    */
   public static final String[] extraTexts = null;
   public static final String[] pauseTitles = new String[]{"пауза", "миссия", "управление", "меню", "опции"};
   public static final String[] pauseMenuItems = new String[]{"продолжить", "миссия", "опции", "управление", "выход"};
   public static final String[] levelCompleteItems = new String[]{"следующий", "выход"};
   public static final String[] gameOverItems = new String[]{"начать с начала", "выход"};
   public static final String[] helpItems = new String[]{"обзор", "управление"};
   public static final String[] overviewText = new String[]{"Вы Джек Карвер - бывший агент спецназа. В результате \"удачного\" кругосветного плаванья вы оказались в неизвестных пещерах. У вас одна цель - выжить."};
   /**
    * Alternates label and key: index 2k is the action and 2k+1 its key, so 24 entries give 12
    * rows; for example, index 12 "стрелять:" pairs with index 13 "5".
    */
   public static final String[] controlsText = new String[]{"вперед:", "2 / вверх", "назад:", "8 / вниз", "влево:", "4 / влево", "вправо:", "6 / вправо", "атака слева:", "1", "атака справа:", "3", "стрелять:", "5", "сменить оружие:", "*", "забрать:", "#", "оснащение:", "#", "совет:", "0", "пауза:", "l/r softkey"};
   public static final String[] endingText = new String[]{"", "", "Джек Карвер: это конец.", "", "Когда я убил этих тварей, я услышал звуки вертолета. Это был Малкович. Он меня забрал домой", "", "Самым досадным стало то, что я забыл отключить утюг перед отправлением в путишествие.", "", "", "конец.", ""};
   public static final String[] itemNames = new String[]{"батарея", "предохранитель", "карта доступа", "переключатель"};
   public static final String[] statusLabels = new String[]{"жизни", "броня"};
   public static final String[] ammoLabels = new String[]{"снаряды", "ракеты", "бензин"};
   public static final String[] level1Hints = new String[]{"Рация: Солдат, прием, на связи Капитан 1-го ранга Малкович. Найди предохранитель что бы выключить силовое поле", "что то мне подсказывает, что мне следует взять это с собой (нажав клавишу #).", "и для чего оно мне?"};
   public static final String[] level2Hints = new String[]{"Джек: чувствую, что это только начало", "это я возьму с собой.", "надо установить переключатель на стену около выхода.", "чтобы добраться на другую сторону надо вставить это сюда.", "теперь можно пройти по мосту к выходу."};
   /**
    * Eleven lines in which the battery text and the radio reminder appear three times, at indices
    * 1–2, 3–4 and 5–6, one pair per battery, before the lift-charged line at index 7.
    */
   public static final String[] level3Hints = new String[]{"Джек: как всегда - сами отдыхают, а ты Джек работай", "батарея. надо ее взять с собой.", "Рация: когда соберешь 3 батареи, найди слот на стене и вставь их, что бы зарядить лифт", "батарея. надо ее взять с собой.", "Рация: когда соберешь 3 батареи, найди слот на стене и вставь их, что бы зарядить лифт", "батарея. надо ее взять с собой.", "Рация: когда соберешь 3 батареи, найди слот на стене и вставь их, что бы зарядить лифт", "теперь лифт заряжен.", "ну что ж. вперед!", "надо включить переключатель, чтобы открыть дверь.", "к выходу."};
   /**
    * Holds a single line identical to levelIntros[3]; level5Hints repeats the same text, so
    * editing one copy leaves the others unchanged.
    */
   public static final String[] level4Hints = new String[]{"Рация: Джек, это арена проклятых. Твое задание: уничтожить все что движется и вернутся на стартовую позицию"};
   public static final String[] level5Hints = new String[]{"Рация: Джек, это арена проклятых. Твое задание: уничтожить все что движется и вернутся на стартовую позицию"};
   /**
    * Nine lines where the found-card and slot instructions repeat three times, at indices 1–2, 3–4
    * and 5–6, followed by the slot line and a closing line.
    */
   public static final String[] level6Hints = new String[]{"Джек: прийдется постаратся", "вот она.", "нужно провести картой доступа по слоту напротив выхода.", "вот она.", "нужно провести картой доступа по слоту напротив выхода.", "вот она.", "нужно провести картой доступа по слоту напротив выхода.", "вот этот слот.", "Это конец, пути назад нет"};
}
