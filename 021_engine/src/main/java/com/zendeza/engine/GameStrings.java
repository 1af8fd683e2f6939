/*
 * Holds the game's menu, help, story and dialogue text as public static final String arrays in a
 * final class with no methods, mostly Russian with a few English entries. Each array is
 * positional, so reordering entries changes what every index names; trailing comments mark some
 * indexes. Several arrays reuse the same lines at different positions, so a wording change may
 * need repeating in each copy.
 */
package com.zendeza.engine;

public final class GameStrings {
    // ---- location names ----
    public static final String[] locationNames = {
        "Заброшенная шахта",           // 0
        "Выход с шахты",               // 1
        "Руины Замка",                 // 2
        "засада",                      // 3
        "комната обсуждений",          // 4
        "время уходить",               // 5
    };

    // ---- captain dialogue ----
    public static final String[] captainDialogue = {
        "Капитан: Малкович, ко мне.  Я: сейчас.  " +
        "Капитан: Малкович, сдесь такое дело...  - звуки выстрелов-  " +
        "Я: что за... [капитан меня оглушил]",        //0
        "Я в рацию: парни.. ответь кто нибудь...[тишина]",
        "черт... я думал запрягти кого то из парней искать эти клятые батареи, но теперь придется самому..",
        "нужно убить все, что движется и вернутся на стартову позицию",
        "Малкович(по рации): Добро можаловать в руины первой проклятой арены... ",
        "Я глубоко надеялся, что Кравченко еще сдесь, и что я смогу отомстить за своих \"братьев\"", //5
    };

    /**
     * Eleven entries, indices 0 to 10. Index 0 is the heading and the rest are items, and the
     * English entries sit at 3 and 6 among Russian ones.
     */
    public static final String[] mainMenuItems = {"главное меню",//0
                                        "Настройки" ,
                                        "Лишняя Информация"  ,
                                        "get more games"  ,
                                        "об игре"  ,
                                        "обзор"   , //5
                                        "how to play",
                                        "управление"   ,
                                        "подождите",
                                        "Выбрать Страницу", //9
                                        "описание"


         };//11
    /**
     * Shares three labels with mainMenuItems but at indexes 1, 2 and 3 here against 1, 2 and 4
     * there, so the same index does not name the same item across the two arrays.
     */
    public static final String[] diaryMenuItems = {"Чтение дневника", "Настройки", "Лишняя Информация","об игре", "выход" };
    public static final String[] soundModes = {"звук","вибрация",""};
    /**
     * Indices 0 and 1 hold on and off labels, while 2 and 3 hold two difficulty levels, so one
     * array carries two kinds of label.
     */
    public static final String[] difficultyLabels = {"вкл.", "выкл.","начинающий","Смертельный"};

    /**
     * Nine entries, with empty strings at 2 and 5 separating the title and version lines, the
     * credit lines and the contact lines.
     */
    public static final String[] aboutInfo = {
        "Diary Malkovich - Betrayal",
        "v1.0.0", "",
	"2013 Demo Crew",
        "движок разработан компанией Sample Studio",
        "", "Связь с Автором",
        "author@mail.example",
        "authorpage.example" };
     public static final String[] menuActionLabels = {
        "Выбор",
        "выход",
        "назад",
        "начать"
    };

     /**
      * Declared null rather than as an empty array, so reading its length or any element throws
      * NullPointerException.
      */
     public static final String[] placeholderStrings = null;

     /**
      * As in mainMenuItems, index 0 is the title and the four items follow at 1 to 4.
      */
     public static final String[] pauseMenuItems = {"пауза","миссия","управление","меню","Настройки"};

     public static final String[] continueMenuItems = {"продолжить", "миссия", "Настройки","управление","выход"};

     /**
      * Both this array and the next hold two entries and share "выход" at index 1, differing only
      * at index 0.
      */
     public static final String[] resumeMenuItems = {"продолжить", "выход" };
     public static final String[] restartMenuItems = {"начать с начала", "выход" };
     public static final String[] helpMenuItems = {"обзор", "управление" };

     public static final String[] storyIntro = {
        "Вы играете за лейтенанта Малковича - одного из лучших спецназовцев. " +
        "Во время выполнения секретного задания, ваш капитан \"продал\" отряд врагу, " +
        "а вас скинул в шахту... " +
        "Вы должны закончить начатое, и покинуть этот остров.",   // 0
     };

     /**
      * Twelve action and key pairs in 24 entries: the action label is at 2i and its key at 2i+1,
      * so pair 3 is right at 6 and "6 / вправо" at 7. The "#" key appears twice, for pick up and
      * for equip.
      */
     public static final String[] controlsHelp = {
        "вперед:", "2 / вверх",
        "назад:", "8 / вниз",
        "влево:", "4 / влево",
        "вправо:", "6 / вправо",
        "атака слева:", "1",
        "атака справа:", "3",
        "стрелять:", "5",
        "сменить оружие:", "*",
        "забрать:", "#",
        "оснащение:", "#",
        "совет:", "0",
        "пауза:", "l/r softkey",
     };

     /**
      * Eleven entries where only indices 2, 4, 6 and 9 carry text and the rest are empty. Index 6
      * ends with a carriage return and line feed.
      */
     public static final String[] endingTexts = {
        "",
        "",
        "это конец",
        "",
        "Когда я убил этих ублюдков, я покинул остров.",
        "",
        "Я так и не смог доказать виновность Кравченко, который исчезнул [я его не убивал]. Я начал его поиски...\r\n",
        "",
        "",
        "конец.",
        ""
     };

     // ---- inventory items ----
     public static final String[] inventoryItems = {
        "батарея",     // 0
        "провод",       // 1
        "карта доступа",      // 2
        "переключатель"         // 3
     };

     /**
      * Two labels, health at 0 and armor at 1.
      */
     public static final String[] statusLabels = {"жизни","брони"};
     /**
      * Three ammo or power labels, one per weapon kind, ending with strike power at 2.
      */
     public static final String[] weaponTypes = { "патронов к калашу", "ракеты", "силы для ударов"};

     /**
      * Index 1 tells the player to press "#", the same key controlsHelp lists for picking up and
      * equipping.
      */
     public static final String[] storyNarrative = {
        "...как я сдесь оказался и долго я сдесь пролежал ?..черт эта сука нас продала...пути назад нет...нужно отключить сигнализацыи",//0
        "нашел, а теперь нежным движением руки надо вырвать этот провод (нажать #)",//1
        "Решотка открыта, пора уходить отсюда",//2
     };

     public static final String[] dialogueLines = {
        "мне надо проникнуть в замок через мост",//0
        "это я возьму с собой.",//1
        "этот переключатель надо установить на стену возле моста",//2
        "что бы выдвинуть мост сюда надо что то вставить ",//3
        "теперь можно войти в замок",
     };


     /**
      * Indices 1 and 2 repeat at 3 and 4 and again at 5 and 6, one pair per battery, so the three
      * battery steps each keep their own index.
      */
     public static final String[] hintDialogue = {
        "Не буду тратить время и начну искать эти батареи",
        "вот и она, надо взять её с собой",
        "когда соберу все батареи, нужно будет найти для них слот...",
        "вот и она, надо взять её с собой",
        "когда соберу все батареи, нужно будет найти для них слот...",
        "вот и она, надо взять её с собой",
        "когда соберу все батареи, нужно будет найти для них слот...",
        "вот этот слот",
        "ну что ж. вперед!",
        "теперь надо прокрутить переключатель, что бы открыть дверь",
        "к выходу.",
     };




     // objectives
    public static final String[] objectiveHintA = {
        "нужно убить все, что движется и вернутся на стартову позицию"     };
    /**
     * Same single line as objectiveHintA and as captainDialogue[3].
     */
    public static final String[] objectiveHintB = {
        "нужно убить все, что движется и вернутся на стартову позицию"     };

     /**
      * Nine entries. Indices 1 and 2 repeat at 3 and 4 and at 5 and 6, one found-and-swipe pair
      * for each of the three access cards named at index 0.
      */
     public static final String[] objectiveTexts = {
        "Нужно найти три карты доступа",   //0
        "вот она.",
        "нужно провести картой доступа по слоту напротив выхода.",
        "вот она.",
        "нужно провести картой доступа по слоту напротив выхода.",
        "вот она.",
        "нужно провести картой доступа по слоту напротив выхода.",
        "вот этот слот.",
        "Время мести"
     };
}
