/*
 * Holds the Russian text tables that menus, mission briefings, the task log and the credits read
 * by index. Each member is a public static final array, so the reference is fixed but callers can
 * still overwrite elements. Nothing is computed and no call order applies. The position of every
 * entry is what readers rely on. The first five entries of objectiveTexts repeat, word for word,
 * the opening line of taskTexts, taskUpdateTexts, taskStatusTexts, enemyTaskText and
 * destroyTaskText in that order.
 */
package com.zendeza.engine;

// Menu, mission and credits strings. Pure data, no logic.
public final class EngineStrings
{
	/**
	 * Six markers, each eight characters wide. Index i puts the '@' after i underscores, so index
	 * 2 is "*__@___/". Swapping entries moves the marker without changing the width.
	 */
	public static final String[] progressMarkers = {"*@_____/", "*_@____/", "*__@___/", "*___@__/", "*____@_/", "*_____@/"};
	/**
	 * Entries 3 and 4 are identical. Any lookup by number still needs both slots, so neither can
	 * be dropped without shifting entry 5.
	 */
	public static final String[] objectiveTexts = {"Основное задание: найти и обесточить первый блок питания силового экрана.", "Основное задание: найди переключатель и используй его в блоке управления мостами на втором этаже.", "Основное задание: найти три блока питания и активировать ими лифт, ведущий на поверхность комплекса.", "Основное задание: уничтожить всех противников до того, как истечёт время", "Основное задание: уничтожить всех противников до того, как истечёт время", "последнее: найди три карточки доступа, и попробуй их использовать."};
	/**
	 * Eleven slots. Indexes 0, 6, 8, 9 and 10 hold only spaces, and index 3 holds a single space.
	 * These blank entries still take a position, so removing one shifts every later title to a new
	 * index.
	 */
	public static final String[] sectionTitles = {"                                                                                                                                                                                                              ", "[_настройки_]", "[_информация_]", " ", "[_разработчики_]", "[_описание_]", "                                                                                                                                                                                                              ", "[_управление_]", "                                                                                                                                                                                                              ", "                                                                                                                                                                                                               ", "                                                                                                                                                                                                              "};
	/**
	 * Five labels; the exit label sits at index 4, as it does in pauseMenuLabels.
	 */
	public static final String[] campaignMenuLabels = {"[_кампания_]", "[_настройки_]", "[_информация_]", "[_разработчики_]", "[_выход_]"};
	/**
	 * Three labels in this order: music, vibration, difficulty.
	 */
	public static final String[] optionLabels = {"[_музыка_]", "[_вибро_]", "[_сложность_]"};
	/**
	 * Four markers, seven characters wide. The '@' sits at offsets 4, 2, 2, 4, so entries 0 and 3
	 * are equal, and so are entries 1 and 2.
	 */
	public static final String[] altMarkers = {"*___@_/", "*_@___/", "*_@___/", "*___@_/"};
	/**
	 * Nine lines, including empty strings and one space-only line. The second entry carries its
	 * own CR LF pair, so a single element spans two text lines.
	 */
	public static final String[] creditsLines = {"Элита 2. ", "Оригинальная игра Quake Plus 3D разработана компанией Bluepine Games.\r\nМодификация создана Alder Crew;", "", "2011", "все права защищены", "", "                                                                                                                                                                                                              ", "Quake Plus 3D принадлежит компании Bluepine Games.", "www.bluepine.example"};
	public static final String[] promptLabels = {"[__#__]", "[_выход_]", "[__?__]", "[_кампания_]"};
	/**
	 * Null rather than an empty array, so reading its length or any element throws
	 * NullPointerException.
	 */
	public static final String[] placeholderList = null;
	/**
	 * Indexes 0 and 3 are space-only, so the labels occupy indexes 1, 2 and 4.
	 */
	public static final String[] headerLabels = {"                                                                                                                                                                                                              ", "[_задания_]", "[_управление_]", "                                                                                                                                                                                                              ", "[_настройки_]"};
	public static final String[] pauseMenuLabels = {"[_продолжить_]", "[_задания_]", "[_настройки_]", "[_управление_]", "[_выход_]"};
	public static final String[] continueLabels = {"[_продолжить_]", "[_выход_]"};
	public static final String[] restartLabels = {"[_заново_]", "[_выход_]"};
	public static final String[] descriptionLabels = {"[_описание_]", "[_управление_]"};
	/**
	 * A single-element array holding the whole briefing as one paragraph.
	 */
	public static final String[] introStory = {"Первая фаза нашей операции чуть не провалилась. Но я выжил. И вместе со мной теперь сражается старый приятель ден и трейт коули, хакер синего звена. Теперь на нас лежит почти невыполнимая миссия - уничтожить саму планету. Я полагаю, если перегрузить реактор ядра, то нам это удастся. Неподалёку от шахт, я нашёл Ускоритель частиц. Очень мощная пушка. Да и наши штурмовые винтовки теперь заряжаются от их источников питания. Миссия будет сложной, но мы справимся. "};
	/**
	 * Read in pairs: an action name at index 2k and its key or note at 2k+1. For example, pair 0
	 * maps "вперёд" to "2" and pair 6 maps "огонь" to "5". Inserting one string breaks every later
	 * pair.
	 */
	public static final String[] controlKeyNames = {"вперёд", "2", "назад", "8", "влево", "4", "вправо", "6", "влево вбок", "1", "вправо вбок", "3", "огонь", "5", "смена оружия", "*", "использовать", "использовать", "инвентарь", "использовать", "Задание", "0", "меню", "софтклавиши"};
	/**
	 * Eleven entries with empty strings between the texts. Index 9 holds a multi-line credits
	 * block separated by CR LF pairs.
	 */
	public static final String[] endingTexts = {"", "", "Найнерра уничтожена. Вы справились с этой сложной миссией. Сейчас, когда вы находитесь на земле, введу вас в курс дела. Мы обнаружили ещё семь таких установок на разных планеиах. Но без Ядра они не могут навестись на цель. А значит, у нашей планеты ещё есть время...", "", "Нет, мы не выиграли эту войну. Она будет длиться ещё долгие годы. Но мы не забудем того, что вы сделали там. Ваш подвиг войдёт в историю. Ещё никогда один человек не мог сделать так много.", "", "Модификация создана Alder Crew", "", "", "Элита 2\r\n\r\n\r\nНад модом работали:\r\n\r\n\r\nRowan / разработка\r\n\r\nTamsin / озвучка персонажа\r\n\r\nCorvel / озвучка персонажа\r\n\r\nLusk/ озвучка персонажа\r\n\r\nBramley / тестирование и советы по модификации", ""};
	public static final String[] itemLabels = {"[_блок_питания_]", "[_поле_снято_]", "[_карта_доступа_]", "[переключатель"};
	public static final String[] equipmentLabels = {"[_аптечка_]", "[_плазменный_щит_]"};
	public static final String[] batteryLabels = {"[_плазма_для_SAAPR_]", "[_батарея_]", "[_батарея_]"};
	/**
	 * Index 0 is the objective, index 1 the action word "использовать", and index 2 the completion
	 * line.
	 */
	public static final String[] taskTexts = {"Основное задание: найти и обесточить первый блок питания силового экрана.", "использовать", "Основное задание выполнено. "};
	/**
	 * Texts sit at even indexes 0, 2 and 4, and the action word fills indexes 1 and 3.
	 */
	public static final String[] taskUpdateTexts = {"Основное задание: найди переключатель и используй его в блоке управления мостами на втором этаже.", "использовать", "Основное задание обновлено: вставить переключатель в блок управления.", "использовать", "Основное задание выполнено. "};
	/**
	 * Even indexes hold texts and odd ones the action word. Indexes 2, 4 and 6 repeat the same
	 * "find three power blocks" line, and indexes 8 and 10 both hold the completion line.
	 */
	public static final String[] taskStatusTexts = {"Основное задание: найти три блока питания и активировать ими лифт, ведущий на поверхность комплекса.", "использовать", "Основное задание: найти три блока питания.", "использовать", "Основное задание: найти три блока питания.", "использовать", "Основное задание: найти три блока питания.", "использовать", "Основное задание выполнено. ", "использовать", "Основное задание выполнено. "};
	/**
	 * Same text as destroyTaskText and objectiveTexts index 3.
	 */
	public static final String[] enemyTaskText = {"Основное задание: уничтожить всех противников до того, как истечёт время"};
	public static final String[] destroyTaskText = {"Основное задание: уничтожить всех противников до того, как истечёт время"};
	/**
	 * Only indexes 0 and 8 carry objective text; indexes 1 through 7 all hold the action word.
	 */
	public static final String[] accessTaskTexts = {"Основное задание: найди три карточки доступа и попробуй и попробуй их использовать.", "использовать", "использовать", "использовать", "использовать", "использовать", "использовать", "использовать", "Основное задание выполнено. "};
}
