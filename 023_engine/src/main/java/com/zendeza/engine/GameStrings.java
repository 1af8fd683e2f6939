/*
 * Holds the game's Russian-language display text as public static string arrays: inventory names,
 * menu and button captions, sound and vibration toggles, credits, mission briefings, the intro
 * story and the help pages. Nothing is computed here. The static initializer fills every field
 * once, when the class is first initialized, and other code reads the fields directly. Each array
 * is a fixed ordered list, so any code that picks an entry by index depends on that order, and
 * inserting or reordering entries shifts what those indices show. Two fields, reloadMessages and
 * pointLabel, are not final, so they can be replaced at run time.
 */
package com.zendeza.engine;

public final class GameStrings
{
    /**
     * Eight inventory item names in a fixed order. One entry is written in Latin letters while the
     * rest are Cyrillic.
     */
    public static final String[] itemNames;
    public static final String[] shortPrompts;
    public static final String[] dialogLines;
    public static final String[] mainMenuItems;
    public static final String[] pauseMenuItems;
    public static final String[] feedbackOptions;
    /**
     * Final fixes only the array reference, so elements of this and the other final arrays can
     * still be overwritten, as the language allows.
     */
    public static final String[] onOffLabels;
    public static final String[] statusTitles;
    public static final String[] creditsLines;
    public static final String[] buttonLabels;
    /**
     * Unlike its neighbours this field is not final, so any code can swap in a different array
     * after the initializer has run.
     */
    public static String[] reloadMessages;
    /**
     * Also non-final: a single string rather than an array, assignable from anywhere.
     */
    public static String pointLabel;
    public static final String[] gameMenuItems;
    public static final String[] resumeMenuItems;
    public static final String[] levelCompleteItems;
    /**
     * Holds the same two entries as retryOrExitOptions but as a separate array, so changing one
     * leaves the other untouched.
     */
    public static final String[] continueOrExitOptions;
    public static final String[] retryOrExitOptions;
    public static final String[] victoryMessages;
    public static final String[] missionOneBriefing;
    public static final String[] missionTwoBriefing;
    public static final String[] missionThreeBriefing;
    public static final String[] missionFourBriefing;
    public static final String[] missionFiveBriefing;
    public static final String[] missionSixBriefing;
    public static final String[] missionSevenBriefing;
    public static final String[] missionEightBriefing;
    public static final String[] introStory;
    public static final String[] missionObjectives;
    public static final String[] weaponHelp;
    public static final String[] weaponUseHelp;
    public static final String[] controlKeyHelp;
    
    static {
        // Every field is assigned in this one block. The final fields must be assigned exactly
        // once here or the class will not compile.
        itemNames = new String[] { "бинокль", "аптечка", "бинт", "grenade", "с4", "потроны 7.62", "потроны 5.56", "дробь" };
        shortPrompts = new String[] { "нужно выбиратся отсюда", "спасибо." };
        dialogLines = new String[] { "чтобы получить оперативную сводку, необходимо захватить офицера.", "ок. я займусь этим завтра.", "помни! его нельзя убивать!", "да, сэр. покажите мне где он..." };
        mainMenuItems = new String[] { "старт", "опции", "помощь", "об игре", "выход" };
        // Seven entries. This is a longer list than gameMenuItems (four) and resumeMenuItems
        // (five), so index positions do not carry over between these menus.
        pauseMenuItems = new String[] { "главное меню", "опции", "помощь", "об игре", "загрузка...", "выбрать операцию", "цели" };
        feedbackOptions = new String[] { "звук", "вибрация" };
        // Both labels are four characters long: the first has a leading space added, and the
        // second is four letters. They therefore take equal width when drawn in the same place.
        onOffLabels = new String[] { " вкл", "выкл" };
        statusTitles = new String[] { "общая информация", "миссия", "оружие", "снаряжение", "управление" };
        // Blank entries split the credits into groups. Group headings are framed with dashes, so
        // the layout comes entirely from the order of the entries.
        creditsLines = new String[] { "hot point mf 2", "версия 1.0.2", "", "copyright^2011", "team alpha", "все права защищены", "", "-модификация-", "team alpha", "", "- помощь и поддержка -", "support@studio.example", "www.studio.example", "", "- производитель -", "Alex Baker", "", "- графический директор -", "sam lee" };
        buttonLabels = new String[] { "окей", "выход", "назад", "отмена", "играть", "пропустить", "цели", "меню" };
        // These two non-final fields are assigned through the class name rather than by their bare
        // name. Inside the initializer both forms set the same static field.
        GameStrings.reloadMessages = new String[] { "перезарядка>>>", "миссия завершена." };
        GameStrings.pointLabel = "точка";
        gameMenuItems = new String[] { "главное меню", "цели", "опции", "помощь" };
        resumeMenuItems = new String[] { "возобновить", "цели", "опции", "помощь", "выход" };
        levelCompleteItems = new String[] { "следующий уровень", "еще раз", "выход" };
        continueOrExitOptions = new String[] { "еще раз", "выход" };
        retryOrExitOptions = new String[] { "еще раз", "выход" };
        victoryMessages = new String[] { "отлично!", "игра окончена." };
        // Each briefing uses the same layout. A "--- n ---" header opens each step, the step's
        // lines follow, and a blank entry separates it from the next header. Numbering restarts at
        // 1 in every mission: missions one, three and six have four steps, mission five has two,
        // and the rest have three.
        missionOneBriefing = new String[] { "--- 1 ---", "возми снаряжение,", "используя клав. 0.", "иди по направлению к", "точке и убей 3х врагов.", "", "--- 2 ---", "пройди мимо зданий и", "найди отальных террористов", "убей их!", "", "--- 3 ---", "пройди мимо ворот и", "слева будет здание", "там они держут заложника", "найди его", "и освободи его", "", "--- 4 ---", "выведи заложника", "к точе эвокуации", "не дай террористам", "убить заложника", "старайся прикрывать его", "от обстрела" };
        missionTwoBriefing = new String[] { "--- 1 ---", "подбери снаряжение,", "находящееся поблизости", "от тебя. пройди мимо моста", "и держись левее. учти,", "2 террориста патрулируют", "этот район. убери их.", "", "--- 2 ---", "двигайся через траву по", "направлению к машине", "там должны быть еще", "несколько террористов", "брось с4 как можно", "ближе к машине.", "на безопасном расстоянии", "пригнись и выстрели", "по взрывчатке,", "чтобы подорвать ее.", "", "--- 3 ---", "пересеки мост и вернись", "в предыдущий пункт." };
        missionThreeBriefing = new String[] { "--- 1 ---", "собери снаряжение", "вокруг тебя.", "двигайся по направлению к", "цели и уничтожь там врага.", "", "--- 2 ---", "продолжай движение к", "следующей цели.", "там тебе надо отыскать", "и убить еще троих врагов.", "", "--- 3 ---", "уничтожь 2х врагов", "в этом районе.", "", "--- 4 ---", "обстреляй оставшихся", "3х террористов в", "области последней цели." };
        missionFourBriefing = new String[] { "--- 1 ---", "собери снаряжение вокруг.", "иди по направлению к заводу", "и остановись на расстоянии.", "зайди в здание справа,", "находящееся недалеко от", "ворот и ты найдешь", "информатора.", "и освободи его", "", "--- 2 ---", "3 террориста", "патролируют другие ворота.", "зачисть территорию!", "", "--- 3 ---", "иди по направлению к объекту.", "осторожно, враги будут", "стрелять в тебя..." };
        missionFiveBriefing = new String[] { "--- 1 ---", "пройди сквозь большое зание.", "продолжай идти по", "центральной улице по", "направлению к зданию", "слева. войди в него", "и убей  там охрану", "", "--- 2 ---", "выйди из здания и перейди", "улицу, чтобы войти в", "противоположное здание.", "найди главоря", "не стреляй в него!", "подойди к нему ближе..." };
        missionSixBriefing = new String[] { "--- 1 ---", "собери снаряжение,", "находящееся на твоем пути.", "иди по направлению к цели.", "за ограждением ты увидишь", "4х террористов.", "разберись с ними...", "", "--- 2 ---", "выйди из ограждения.", "ты увидишь охранника,", "патрулирующего улицу,", "следующую за зданием.", "стреляй!", "", "--- 3 ---", "иди по направлению к островку", "безопасности на дороге.", "убери остальных на", "своем пути.", "", "--- 4 ---", "просто достигни цели." };
        missionSevenBriefing = new String[] { "--- 1 ---", "возьми с4 и", "остальное снаряжение", "там будут враги", "вокруг цели.", "зачисть эту территорию!", "", "--- 2 ---", "двигайся по направлению", "к складу с аммуницией.", "бросай с4 с", "безопасного расстояния,", "пригнись и стреляй по нему.", "это позволит", "тебе разрушить склад.", "", "--- 3 ---", "иди по направлению к цели.", "на пути к цели тебе придется", "защищать себя от обстрела..." };
        missionEightBriefing = new String[] { "--- 1 ---", "собери снаряжение.", "иди по направлению к дому,", "находящемуся с левой стороны", "от летного поля. уничтожь", "террористов в зданиии", "", "--- 2 ---", "продолжи зачистку остальных", "зданий,", "находящихся поблизости.", "тебе придется разобраться", "еще с 3мя ", "", "--- 3 ---", "наблюдай за 2мя охранниками.", "приблизься к самолету и с его", "помощью ты сможешь сбежать!" };
        // One continuous passage broken into short lines with no blank entries, so there are no
        // paragraph breaks to follow.
        introStory = new String[] { "ты опытный боец спецназа", "и тебе придется бросить", "вызов терроризму", "ты был привлечен", "властями сша к очень", "ответственному заданию с", "конкретной", "целью - освободить", "заложников и обезвредить", "сотни террористов в 8 секретных", "ночных операциях в различных", "точках захваченных террористами", "ты оснащен современным ", "вооружением и хорошо натренирован", "ты последняя надежда", "заложников на спасение", "вперед!" };
        // Blank entries separate four paragraphs: the overall goal, following the radar target,
        // where the current mission text appears, and the key that lists every mission.
        missionObjectives = new String[] { "твоя миссия - четко", "продуманные нападения на", "врага и его уничтожение с", "целью успешного выполнения", "каждой операции.", "", "иди к цели,", "обозначенной на радаре,", "и выполни задание,", "которое ожидает тебя там.", "", "информацию о текущей", "миссии ты найдешь в левом", "верхнем углу дисплея.", "", "по нажатию левой", "функциональной клавиши ты", "сможешь просмотреть", "информацию обо всех", "миссиях операции." };
        // Keys are named by their keypad labels 5, 7 and *. Pressing * a second time is described
        // as switching the scope off again.
        weaponHelp = new String[] { "в каждой миссии тебе дается", "винтовка с оптическим прицелом", "штурмовая винтовка м4а1", "и дробовик м3", "", "нажми клав. 5/огонь ,", "чтобы выстрелить", "нажми клав. 7 для", "смены оружия.", "", "нажми клав. *", "чтобы использовать", "оптический прицел снайперской", "винтовки. чтобы отключить", "его снова нажми клав. *.", "", "не забывай брать потрны", "в начале уровня,", "чтобы не остаться без оружия." };
        // Refers to keys 0, *, #, 5 and 9, matching the assignments listed in controlKeyHelp.
        weaponUseHelp = new String[] { "снаряжение дается в ", "начале каждого уровня", "подойди поближе к объектам", "со снаряжением и нажми клав.", "0, чтобы подобрать их.", "", "так же нажми клав. 0", "чтобы просмотреть свой", "инвентарь и клав.* для ", "использования прндмета", "нажав клав. # можно", "отменить выбор снаряжения.", "", "в твой инвентарь входит", "бинокль. выбери его", "нажатием клав. * или отмени", "выбор нажав клав. #.", "", "взрывчатка, которую дают", "в некоторых миссиях", "ей можно взорвать", "некоторые обьекты", "выбрав взрывчатку", "нажми клав. 5/огонь чтобы", "положить его на землю.", "привести ее в действие ", "можно с безопасного расстояния.", "просто присядь,", "нажав клав. 9,", "и выстрели по ней.", "", "используй аптечку или бинты", "для лечения." };
        // Each entry is "action: key". A slash gives a second key for the same action, such as 2
        // or up. The same key can appear twice with different meanings depending on context: *
        // both aims and selects an item, 0 both opens and closes the equipment menu, and 5 both
        // fires and drops explosives.
        controlKeyHelp = new String[] { "вперед: 2/вверх", "назад: 8/вниз", "повернуться налево: 4/влево", "повернуться направо: 6/вправо", "посмотреть влево: 1", "посмотреть вправо: 3", "стрелять: 5/огонь", "сменить оружие: 7", "встать/пригнуться: 9", "прицел: *", "убрать прицел: #", "обзор снаряжения: 0", "выбрать предмет: *", "убрать меню снаряжения: 0", "бросить взрывчатку: 5/огонь" };
    }
}
