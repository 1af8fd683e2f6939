/*
 * Holds the game's Russian-language text as public static final string arrays, grouped by screen:
 * menus, options, about lines, dialog buttons, pause and level-end choices, help and controls,
 * ending lines, item names, and per-level story and hint sequences. There are no methods and no
 * instance state, so what each string means rests only on its position within its array.
 */
package com.zendeza.engine;

public final class GameStrings
{
	/**
	 * Six identical one-dot strings, so any index from 0 to 5 yields the same text.
	 */
	public final static String loadingDots[] =
	{
		".", ".", ".", ".", ".", "."
	};

	/**
	 * One briefing per level, in the order level1 to level6 shown by the inline markers, so index
	 * 0 is the first level's text. The trailing comma after the last entry adds no element, so the
	 * length stays six.
	 */
	public final static String storyTexts[] =
	{
		//level1
		"это оборонительная решетка, защищающая выход в грузовой отсек. чтобы пройти ее, мне нужно отключить предохранитель из гнезда на стене.",
		//level2
		"нужно найти найди блок питания чтобы активировать мост, тогда я смогу пройти к выходу.",
		//level3
		"мне нужно подняться на лифте на верхний этаж. но на данный момент лифт обесточен. нужно найти 3 батареи и установить их в слот на стене напротив лифта.",
		//level4
		"нужно уничтожить всех некроморфов в этом отсеке.",
		//level5
		"черт, здесь тоже полно этих тварей, я должен перебить их всех и вернутся назад.",
		//level6
		"чтобы покинуть станцию мне придется отыскать 3 кары доступа, тогда я смогу выбратся отсюда.",
	};

	/**
	 * Eleven entries in blank-line-separated blocks of four, four and three. Positions count
	 * straight through the blocks, so the first entry of the second block is index 4 and the last
	 * entry is index 10. Two entries are in English while the rest are Russian.
	 */
	public final static String menuItems[] =
	{
		"главное меню",
		"опции",
		"помощь",
		"get more games",

		"об игре",
		"обзор",
		"how to play",
		"управление",

		"загрузка",
		"выбор главы",
		"задание"
	};

	public final static String mainMenuItems[]=
	{
		"начало",
		"опции",
		"помощь",
		"об игре",
		"выход",
	};

	/**
	 * The third entry is an empty string, so the length is three although only two options are
	 * named.
	 */
	public final static String soundOptions[]=
	{
		"звук",
		"вибрация",
		"",
	};

	/**
	 * The on and off values sit at indices 0 and 1, and the two difficulty values at 2 and 3.
	 */
	public final static String settingValues[]=
	{
		"вкл.",
		"выкл.",

		"легкий",
		"сложный",
	};
	/**
	 * Nine lines, three of them empty strings placed between the groups of text.
	 */
	public final static String aboutInfo[]=
	{
		"мертвый космос 2",
		"v1.0.0",
		"",
		"© 2012 sample team",
		"все права защищены.",
		"",
		"помощь и поддержка",
		"support@studio.example",
		"www.studio.example",
	};

	public final static String dialogButtons[]=
	{
		"ок",
		"выход",
		"назад",
		"начать",
	};

	/**
	 * Holds null rather than an array, and being final it stays null, so reading its length or any
	 * element throws NullPointerException.
	 */
	public final static String emptyLabels[] = null;

	/**
	 * Index 0 is the pause title, followed by four entries. Three of those also appear in
	 * resumeMenuItems, two of them at different positions.
	 */
	public final static String pauseMenuItems[]=
	{
		"пауза",
		"миссия",
		"управление",
		"меню",
		"опции",
	};

	public final static String resumeMenuItems[]=
	{
		"продолжить",
		"миссия",
		"опции",
		"управление",
		"выход",
	};

	public final static String levelCompleteButtons[]=
	{
		"следующий",
		"выход",
	};

	public final static String restartButtons[]=
	{
		"начать с начала",
		"выход",
	};
	public final static String helpTopics[]=
	{
		"обзор",
		"управление",
	};

	/**
	 * A single-element array holding the whole intro paragraph as one string.
	 */
	public final static String introStory[]=
	{
		"кровожадные твари заселили всю станцию, предстоящий путь может загнать тебя в могилу. хаос царит повсюду! некроморфы поджидают тебя в своем логове. у тебя есть только одна цель - найти и уничтожить источник зла. сможешь ли ты выжить в этом кошмаре?",
	};

	/**
	 * Twelve label and key pairs: even indices hold the action label and the next odd index holds
	 * its key, so pair n is at 2n and 2n+1. For example, index 12 is the shoot label and 13 its
	 * key "5". The pick-up and equipment labels share the key "#".
	 */
	public final static String controlsHelp[]=
	{
		"вперед:",
		"2 / вверх",

		"назад:",
		"8 / вниз",

		"влево:",
		"4 / влево",

		"вправо:",
		"6 / вправо",

		"атака слева:",
		"1",

		"атака справа:",
		"3",

		"стрелять:",
		"5",

		"сменить оружие:",
		"*",

		"забрать:",
		"#",

		"оснащение:",
		"#",

		"совет:",
		"0",

		"пауза:",
		"l/r softkey",
	};

	/**
	 * Eleven lines, seven of them empty, which spread the four lines of text apart.
	 */
	public final static String endingLines[] =
	{
		"",
		"",
		"поздравляем!!!",

		"",

		"мне удалось выжить в этом аду",
		"",
		"наконец то все закончилось",

		"",
		"",
		"конец.",

		"",
	};

	/**
	 * Four item names, in the order battery, fuse, access card, switch. The level hint arrays
	 * below refer to these same items.
	 */
	public final static String itemNames[] =
	{
		"батарея",
		"предохранитель",
		"карта доступа",
		"переключатель",
	};

	public final static String medkitNames[] =
	{
		"аптечка",
		"икс",
	};

	public final static String toolNames[] =
	{
		"импульсные заряды",
		"батарея резака",
		"лезвия трубореза",
	};

	//hints for level1
	public final static String saveHints[] =
	{
		"найди предохранитель.",
		"извлеки предохранитель из слота, нажав клавишу #.",
		"оборонительная решетка, защищавшая выход на землю, отключена! иди к выходу для перехода на следующий уровень.",
	};

	//hints for level2
	public final static String switchHints[] =
	{
		"тебе нужно найти переключатель.",
		"возьми его, нажав #.",
		"далее иди на базу и установи там переключатель на стену около выхода.",
		"включи переключатель, нажав #, и мост соединится.",
		"пройди по мосту и направляйся к выходу.",
	};

	//hints for level3
	public final static String batteryHints[] =
	{
		"найди 3 батареи.",
		"возьми батарею, нажав кнопку #.",
		"когда соберешь 3 батареи, найди слот на стене и вставь батареи.",
		"возьми батарею, нажав кнопку #.",
		"когда соберешь 3 батареи, найди слот на стене и вставь батареи.",
		"возьми батарею, нажав кнопку #.",
		"когда соберешь 3 батареи, найди слот на стене и вставь батареи.",
		"теперь лифт работает.",
		"поднимись на последний этаж и пройди к выходу.",
		"включи переключатель на стене, нажав кнопку #, чтобы открыть дверь.",
		"пройди к выходу."
	};

	//hints for level4
	public final static String destroyNecromorphsHint[] =
	{
		"нужно уничтожить всех некроморфов в этом отсеке.",
	};
	//hints for level5
	public final static String destroyNecromorphsObjective[] =
	{
		"нужно уничтожить всех некроморфов в этом отсеке.",
	};

	//hints for level6
	public final static String accessCardHints[] =
	{
		"тебе необходимо найти 3 карточки доступа, чтобы открыть дверь.",
		"возьми карту доступа, нажав кнопку #.",
		"проведи картой доступа по слоту напротив выхода.",
		"возьми карту доступа, нажав кнопку #.",
		"проведи картой доступа по слоту напротив выхода.",
		"возьми карту доступа, нажав кнопку #.",
		"проведи картой доступа по слоту напротив выхода.",
		"всавь карту доступа нажав кнопку #.",
		"пройди через дверь и следуй дороге  до конца...",
	};
}
