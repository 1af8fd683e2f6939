/*
 * Holds the game's fixed on-screen text as public static string arrays: menu labels, mission
 * objectives, credits, story, key bindings and two short character-frame sequences. Each array is
 * fixed in length, so index positions act as identifiers, and reordering or inserting entries
 * shifts every later index. Only the array references are final, so any caller can overwrite
 * individual elements for all other readers.
 */
package com.zendeza.engine;

public final class GameTextStrings {
    /**
     * Six frames in which '@' moves one slot to the right with each index, from just after '*' at
     * index 0 to just before '/' at index 5.
     */
    public static final String[] frameMarkers = new String[]{
            "*@_____/",
            "*_@____/",
            "*__@___/",
            "*___@__/",
            "*____@_/",
            "*_____@/"};

    /**
     * Six objective lines, indexes 0 to 5. Indexes 3 and 4 hold identical text, so text alone
     * cannot tell those two entries apart.
     */
    public static final String[] missionObjectives = new String[]{
            "Основное задание: найти и обесточить первый блок питания силового экрана.",
            "Основное задание: найди переключатель и используй его в блоке управления мостами на втором этаже.",
            "Основное задание: найти три блока питания и активировать ими лифт, ведущий на поверхность комплекса.",
            "Основное задание: уничтожить всех противников до того, как истечёт время",
            "Основное задание: уничтожить всех противников до того, как истечёт время",
            "последнее: найди три карточки доступа, и попробуй их использовать."
    };

    /**
     * Eleven entries that mix bracketed labels with single-space and '%' rows. Position, not
     * content, separates the repeated '%' rows, so reading by index is the only way to pick one.
     */
    public static final String[] menuSections = new String[]{
            "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%",
            "[_настройки_]",
            "[_информация_]",
            " ",
            "[_разработчики_]",
            "[_о_нас_]",
            "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%",
            "[_управление_]",
            "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%",
            "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%",
            "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%"};

    /**
     * Five entries, starting with the campaign label at index 0 and ending with the exit label at
     * index 4.
     */
    public static final String[] mainMenuItems = new String[]{
            "[_кампания_]",
            "[_настройки_]",
            "[_информация_]",
            "[_разработчики_]",
            "[_выход_]"};

    public static final String[] gameplayOptions = new String[]{
            "[_музыка_]",
            "[отдача]",
            "[_реализм_]"};

    /**
     * Four frames with '@' at offsets 3, 1, 1 and 3 after '*'. Cycling them moves the marker back
     * and forth, and each end position is repeated.
     */
    public static final String[] loadingBarFrames = new String[]{
            "*___@_/",
            "*_@___/",
            "*_@___/",
            "*___@_/"};

    public static final String[] creditsText = new String[]{
            "Элита 3. ",
            "Оригинальная игра Quake Plus 3D разработана компанией Northgate Soft.\r\nМодификация создана Patch Crew;",
            "",
            "2011",
            "все права защищены",
            "",
            "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%",
            "Quake Plus 3D принадлежит компании Northgate Soft.",
            "www.northgate.example"};

    /**
     * Four short labels. Index 1 and index 3 reuse labels that also appear in mainMenuItems.
     */
    public static final String[] dialogButtons = new String[]{
            "[__#__]",
            "[_выход_]",
            "[__?__]",
            "[_кампания_]"};

    /**
     * Null rather than an empty array, so reading its length or any element throws
     * NullPointerException.
     */
    public static final String[] placeholderList = null;

    /**
     * Five entries that mix '%' rows with bracketed labels at indexes 1, 2 and 4.
     */
    public static final String[] pauseMenuItems = new String[]{
            "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%",
            "[_задания_]",
            "[_управление_]",
            "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%",
            "[_настройки_]"};

    public static final String[] inGameMenuItems = new String[]{
            "[_продолжить_]",
            "[_задания_]",
            "[_настройки_]",
            "[_управление_]",
            "[_выход_]"};

    public static final String[] continueExitItems = new String[]{
            "[_продолжить_]",
            "[_выход_]"};

    public static final String[] restartExitItems = new String[]{
            "[_заново_]",
            "[_выход_]"};

    public static final String[] helpItems = new String[]{
            "[_о_нас_]",
            "[_управление_]"};

    /**
     * A single element holding the whole story, with line breaks embedded as \r\n.
     */
    public static final String[] introStoryText = new String[]{
            "День Х. Операция, которая из за одной маленькой ошибки чуть не окончилась провалом. в роли одного из выживших, вы должны пробиться на поверхность, добраться живым до ядра и уничтожить его.\r\n\r\nдля этих целей вас вооружили новейшей бронёй арм16, новой полуавтоматиеской штурмовой плазменной винтовкой третьей серии и снайперским арбалетом. Боезапас ограничен, так что следите за количестром патронов!"};

    /**
     * Flat list of pairs: even index 2k is an action name and odd index 2k+1 is its key. For
     * example, index 14 is the fire action and index 15 is "5". The "#" key appears for two
     * different actions.
     */
    public static final String[] keyBindingLabels = new String[]{
            "вперёд", "2",
            "назад", "8",
            "влево", "4",
            "вправо", "6",
            "влево вбок", "1",
            "вправо вбок", "3",
            "огонь", "5",
            "смена оружия", "*",
            "использовать", "#",
            "инвентарь", "#",
            "Задание", "0",
            "меню", "софтклавиши"};

    /**
     * Eleven entries, six of them empty strings. The non-empty text sits at indexes 2, 4, 6 and 9.
     */
    public static final String[] endingMessages = new String[]{
            "", "",
            "Замечательно! Взрывчатка установлена, теперь убирайся с этого места как можно скорее!",
            "",
            "Мы верили, что эта операция пройдёт успешно. Если бы мы были более предусмотрительными, потерь было бы намного меньше.",
            "",
            "Модификация создана Patch Crew",
            "", "",
            "Элита 3",
            ""};

    public static final String[] objectiveLabels = new String[]{
            "[_блок_питания_]",
            "[_поле_снято_]",
            "[_карта_доступа_]",
            "[переключатель"};

    public static final String[] pickupLabels = new String[]{
            "[_аптечка_]",
            "[_плазменный_щит_]"};

    public static final String[] ammoLabels = new String[]{
            "[_патроны_для_SAAPR_]",
            "[_плазма_]",
            "[_заряд_]"};

    /**
     * Stage texts alternate with "#" entries, so stage n is at index 2n. Here stage 0 is the task
     * and stage 1, at index 2, is the completion line.
     */
    public static final String[] missionCompleteTexts = {
            "Основное задание: найти и обесточить первый блок питания силового экрана.", "#",
            "Основное задание выполнено. "};

    public static final String[] switchMissionTexts = {
            "Основное задание: найди переключатель и используй его в блоке управления мостами на втором этаже.", "#",
            "Основное задание обновлено: вставить переключатель в блок управления.", "#",
            "Основное задание выполнено. "};

    /**
     * Eleven entries under the same even-index scheme: index 0 is the full task, indexes 2, 4 and
     * 6 repeat the power-unit line, and indexes 8 and 10 hold the completion line.
     */
    public static final String[] missionStepTexts = {
            "Основное задание: найти три блока питания и активировать ими лифт, ведущий на поверхность комплекса.", "#",
            "Основное задание: найти три блока питания.", "#",
            "Основное задание: найти три блока питания.", "#",
            "Основное задание: найти три блока питания.", "#",
            "Основное задание выполнено. ", "#",
            "Основное задание выполнено. "};

    /**
     * Both one-element arrays hold the same sentence as missionObjectives indexes 3 and 4.
     */
    public static final String[] destroyEnemiesObjective = {
            "Основное задание: уничтожить всех противников до того, как истечёт время"};
    public static final String[] destroyEnemiesHint = {
            "Основное задание: уничтожить всех противников до того, как истечёт время"};

    /**
     * Nine entries: the task at index 0, "#" at indexes 1 through 7, and the completion line at
     * index 8.
     */
    public static final String[] keycardTexts = {
            "Основное задание: найди три карточки доступа и попробуй и попробуй их использовать.", "#",
            "#", "#", "#", "#", "#", "#",
            "Основное задание выполнено. "};
}
