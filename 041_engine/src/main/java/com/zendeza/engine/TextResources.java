/*
 * Holds the game's Russian-language interface text as public constant string arrays, grouped by
 * screen or purpose: location names, objective hints, menu entries, option labels, story,
 * controls, ending text, item and weapon names, and step-by-step level instructions. The class
 * stores data only and has no methods or mutable state.
 */
package com.zendeza.engine;

public final class TextResources {
	/**
	 * Six location names, listed in the same order as the six objectives in hints. Each hint's
	 * content matches the location at the same index: the defence grid for the control network,
	 * the switch for the bridge, batteries for the accumulators, and so on.
	 */
	public static final String[] locationNames = { "контрольная сеть",
			"мост", "аккамуляторы", "фабрика смерти", "логово",
			"финальная база" };

	public static final String[] hints = {
			"это оборонительная решетка, защищающая выход на землю. чтобы пройти ее, тебе нужно отключить предохранитель из гнезда на стене. найди его!",
			"найди переключатель и установи его на базе, на стене возле выхода. мост соединится, и ты сможешь пройти к выходу.",
			"тебе нужно подняться на лифте на верхний этаж. но на данный момент лифт обесточен. найди 3 батареи и установи их в слот на стене напротив лифта.",
			"очисти зону и вернись к стартовой точке.",
			"очисти другую зону и вернись к стартовой точке.",
			"тебе необходимы 3 карты доступа, чтобы открыть дверь. отыщи карты доступа и вставь их в слот напротив выхода." };
	public static final String[] menuItems = { "главное меню", "опции", "помощь",
			"get more games", "об игре", "обзор", "how to play", "управление",
			"загрузка", "выбрать карту", "описание" };

	/**
	 * The entries read play, options, help, about and exit, in that order. This order is not the
	 * same as in menuItems, where index 1 is options but index 3 is a store entry rather than
	 * about.
	 */
	public static final String[] mainMenuItems = { "играть", "опции", "помощь",
			"об игре", "выход" };

	public static final String[] toggleValues = { "звук", "вибрация", "" };

	/**
	 * Despite the name, index 0 and 1 are the "on"/"off" state labels and index 2 and 3 are the
	 * easy and hard difficulty labels.
	 */
	public static final String[] difficultyLevels = { "вкл.", "выкл.",
			"легкий", "трудый" };

	public static final String[] aboutInfo = { "quake 3", "v1.0.0", "",
			"2010 examplesoft", "все права защищены.", "", "помощь и поддержка",
			"http://www.games.example", "support@games.example" };

	public static final String[] buttonLabels = { "ок", "выход", "назад",
			"начать" };

	public static final String[] placeholder = null;

	public static final String[] pauseMenuItems = { "пауза", "миссия",
			"управление", "меню", "опции" };

	public static final String[] gameOverMenuItems = { "продолжить", "миссия",
			"опции", "управление", "выход" };

	public static final String[] nextMenuItems = { "следующий", "выход" };

	public static final String[] restartMenuItems = { "начать с начала",
			"выход" };

	public static final String[] helpMenuItems = { "обзор", "управление" };

	public static final String[] storyText = {
			"силы quake окутали вселенную. знай, предстоящий путь наполнен роботами - убийцами. мир превратился в хаос! ты - последний человек на земле...монстры поджидают тебя по всюду, а у тебя одна цель - уничтожить зло!!!!" };

	/**
	 * Entries alternate action label and key, so even index 2k names an action and 2k+1 gives its
	 * key. The 24 entries form 12 pairs, for example index 12 "shoot:" with index 13 "5".
	 */
	public static final String[] controlsText = { "вперед:", "2 / вверх",
			"назад:", "8 / вниз", "влево:", "4 / влево", "вправо:",
			"6 / вправо", "атака слева:", "1", "атака справа:", "3",
			"стрелять:", "5", "сменить оружие:", "*", "забрать:", "#",
			"оснащение:", "#", "совет:", "0", "пауза:", "l/r softkey" };

	public static final String[] endingMessages = { "", "", "поздравляем!!!",
			"",
			"ты спас вселенную и показал настоящую силу человеческой расы.",
			"",
			"теперь ты можешь отдохнуть, герой!",
			"",
			"",
			"конец.", "" };

	/**
	 * Pickup names: battery, fuse, access card and switch, matching the objects named in the level
	 * hints.
	 */
	public static final String[] pickupNames = { "батарея",
			"предохранитель", "карта доступа", "переключатель" };

	public static final String[] statusLabels = { "жизни", "броня" };

	public static final String[] weaponNames = { "снаряды", "ракеты",
			"лазер" };

	/**
	 * Three successive steps for the fuse objective: find the fuse, remove it with the # key, then
	 * a confirmation that the grid is off.
	 */
	public static final String[] doorHints = {
			"найди предохранитель.",
			"извлеки предохранитель из слота, нажав клавишу #.",
			"оборонительная решетка, защищавшая выход на землю, отключена! иди к выходу для перехода на следующий уровень." };

	public static final String[] switchHints = {
			"тебе нужно найти переключатель.",
			"возьми его, нажав #.",
			"далее иди на базу и установи там переключатель на стену около выхода.",
			"включи переключатель, нажав #, и мост соединится.",
			"пройди по мосту и направляйся к выходу." };

	/**
	 * Eleven ordered steps for the elevator-power objective. The "take a battery" and "insert when
	 * you have 3" pair appears three times, once per battery, before the elevator-charged and exit
	 * steps.
	 */
	public static final String[] powerHints = { "найди 3 батареи.",
			"возьми батарею, нажав кнопку #.",
			"когда соберешь 3 батареи, найди слот на стене и вставь батареи.",
			"возьми батарею, нажав кнопку #.",
			"когда соберешь 3 батареи, найди слот на стене и вставь батареи.",
			"возьми батарею, нажав кнопку #.",
			"когда соберешь 3 батареи, найди слот на стене и вставь батареи.",
			"теперь лифт заряжен.",
			"поднимись на последний этаж и пройди к выходу.",
			"включи переключатель на стене, нажав кнопку #, чтобы открыть дверь.",
			"пройди к выходу." };

	public static final String[] clearZoneHints = { "очисти зону и вернись к стартовой точке." };

	public static final String[] clearZoneHint = { "очисти зону и вернись к стартовой точке." };

	/**
	 * Nine ordered steps for the access-card door. The pick-up and swipe pair repeats three times,
	 * once per card, followed by the final swipe prompt and the exit instruction.
	 */
	public static final String[] accessCardHints = {
			"тебе необходимо найти 3 карточки доступа, чтобы открыть дверь.",
			"возьми карту доступа, нажав кнопку #.",
			"проведи картой доступа по слоту напротив выхода.",
			"возьми карту доступа, нажав кнопку #.",
			"проведи картой доступа по слоту напротив выхода.",
			"возьми карту доступа, нажав кнопку #.",
			"проведи картой доступа по слоту напротив выхода.",
			"проведи картой доступа нажав кнопку #.",
			"пройди через дверь и следуй дороге  до конца..." };
}
