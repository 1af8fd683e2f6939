/*
 * Holds the game's user-visible Russian text as public static string arrays: item names, dialogue
 * lines, menu and result buttons, screen titles, option names with their on/off states, help
 * pages, credits and eight mission briefings. There is no logic here; entries can only be reached
 * by array position, so inserting, removing or reordering an entry shifts what every later index
 * refers to. The briefing and help arrays hold short pre-broken lines, and the briefings group
 * them under "--- n ---" header lines separated by empty strings.
 */
package com.zendeza.engine;

/**
 * Being final, the class cannot be subclassed, and since it declares no constructor Java supplies
 * a public no-argument one. Every member is static, so the arrays are shared by all code that
 * reads them. Most array fields are final, which fixes the reference but not the contents: any
 * caller can still overwrite an element in place. textSetP and textSetQ hold equal entries but are
 * separate array objects, so editing an element of one leaves the other unchanged.
 */
public final class TextTable {
	// item names
	public static final String[] textSetA = new String[] { "бинокль", "аптечка",
			"бинт", "grenade", "динамит", "потроны к свд","потроны к ак74",
			"потроны к пистолету" };
	
	// dialogue lines
	public static final String[] textSetB = new String[] {

	"о братан а уж думал мне хана", "все погнали быра отсюда" };

	// dialogue lines
	public static final String[] textSetC = new String[] {
			"здорова чювак, я видел недавно как он к ним в штаб порулил.",
			"вот гнида, щас я с ним разберусь", "ага, ну пока мэн...",
			"жаль не раскумарились с тобой)))", };

	// main menu buttons
	public static final String[] textSetD = new String[] { "старт", "опции",
			"помощь", "об игре", "выход" };

	// screen titles
	public static final String[] textSetE = new String[] { "главное меню",
			"опции", "помощь", "об игре", "загрузка...", "выбрать задание",
			"цели" };

	// name text table
	public static final String[] textSetF = new String[] { "звук", "вибрация" };

	// state text table
	public static final String[] textSetG = new String[] { " вкл", "выкл" };

	// help topics
	public static final String[] textSetH = new String[] { "общая информация",
			"миссия", "оружие", "снаряжение", "управление"

	};

	// about text table
	public static final String[] textSetI = new String[] {
			"stalker история бандита",
			"версия 1.0.2",
			"",
			"copyright 2011-2012",
			"...nova team...",
			"все права защищены",
			"",
			"- разработан -",
			"...nova team...",
			"",
			"- помощь и поддержка -",
			"support@studio.example",
			"www.studio.example",
			"",
			"- производитель -",
			"Alan Brook",
			"",
			"- графический директор -",
			"ren tao"

	};

	// the text table of buttons
	public static final String[] textSetJ = new String[] {

	"окей",
	"выход",// 退出
	"назад",// 返回
	"отмена",// 取消
	"играть",
	"пропустить",
	"цели",
	"меню" };

	// in-game messages
	public static String[] textSetK = new String[] { "перезарядка///",
			"миссия завершена." };
	/**
	 * Unlike most fields here, textSingle and textSetK are not final, so any code can replace them
	 * with a new string or array at run time. textSingle is a lone string rather than an array,
	 * holding the singular form of the goal label, while "цели" in textSetE, textSetJ, textSetM
	 * and textSetN is the plural.
	 */
	public static String textSingle = "цель";

	// menu buttons
	public static final String[] textSetM = new String[] { "главное меню",
			"цели", "опции", "помощь" };

	// menu buttons with resume
	public static final String[] textSetN = new String[] { "возобновить",
			"цели", "опции", "помощь", "выход" };

	// result menu buttons
	public static final String[] textSetO = new String[] {
			"следующий уровень", "начать сначала", "выход" };

	// result menu buttons
	public static final String[] textSetP = new String[] { "начать сначала",
			"выход" };

	// result menu buttons
	public static final String[] textSetQ = new String[] { "начать сначала",
			"выход" };

	// result titles
	public static final String[] textSetR = new String[] { "отлично!",
			"ты проиграл." };

	// dialog 1
	public static final String[] textSetS = new String[] { "--- 1 ---",
			"вояки сцапали", "сеньку мажора, моего", "лучшего другана и я",
			"\r\n\r\n", "", "--- 2 ---", "вояки или расстреляют",
			"его, или  вывезут из зоны", "и сдадут ментам", "", "--- 3 ---",
			"на большой земле", "по сеньке тюряга", "давно уж плачет",
			"поэтому он в зону", "и рванул", "", "--- 4 ---",
			"сцапали сеньку когда", "он потроны пошел тырить",
			"на армейский склад.", "там то его", "вояки и прищучили.", "." };

	// dialog 2
	public static final String[] textSetT = new String[] { "--- 1 ---",
			"решили мы с", "братвой солдафонам", "диверсию устроить.",
			"мы рванем их грузовик.", "пахан поручил это задание",
			"конечно же мне.", "", "--- 2 ---", "возле моста будет ",
			"припрятан динамит и", "потроны, которые я",
			"должен забрать.", "если машину будет кто ", "охранять, то придется",
			"их всех перевалить", "ну а потом можно",
			"спокойно", "подрывать грузовик", "", "--- 3 ---",
			"когда все сделаю надо", "быстро валить оттуда." };

	// dialog 3
	public static final String[] textSetU = new String[] { "--- 1 ---",
			"мы давно уже ", "ведем бой с", "военными за эту локацию",
			".", "", "--- 2 ---", "и настало время ", "покончить с этим",
			"мы перебьем всех вояк", "и укрепимся на этой территории", "",
			"--- 3 ---", "задание будет", "не из легких.", "", "--- 4 ---",
			"нужно обязателно взять", "с собой аптечку, бинт",
			"и побольше потронов." };

	// dialog 4
	public static final String[] textSetV = new String[] { "--- 1 ---",
			"оказывается у нас тут",
			"фраер один крысой оказался",
			"он докладывал армейцам",
			"о всех наших действиях",
			"и это он сдал нашего сеньку.",
			"один свободовец видел",
			"как тот ходил в", "и рванул", "", "--- 2 ---",
			"штаб к военным.\r\n", "мне нужно побазарить",
			"с тем свободовцем.", "", "--- 3 ---",
			"он будет ждать ", "меня в сарае возле",
			"заброшенного завода." };

	// dialog5
	public static final String[] textSetW = new String[] { "--- 1 ---",
			"я рассказал все нашему",
			"пахану, и он",
			"дал мне задание",
			"захватить и привести",
			"сюда этого", "стукача.",
			"", "--- 2 ---",
			"сейчас я отправляюсь",
			"на главную площадь",
			"именно там",
			"находится штаб военных",
			"надеюсь там не будет",
			"много врагов." };

	// dialog 6
	public static final String[] textSetX = new String[] { "--- 1 ---",
			"настал час отбить",
			"у армейцев еще одну",
			"территорию.",
			"чувствую месиво",
			"будет не слабое,",
			"вояк там немало.",
			"",
			"--- 2 ---",
			"в переулке, откуда",
			"я буду выходить",
			"припрятан хабар",
			"со всяким",
			"снаряжением.",
			"",
			"--- 3 ---",
			"там есть аптечка,",
			"бинт, потроны к",
			"калашу и к свд.",
			".",
			"", "--- 4 ---", "ну все погнали." };

	// dialog 7
	public static final String[] textSetY = new String[] { "--- 1 ---",
			"сегодня военным",
			"на вертолете доставили",
			"ящики с боеприпасами",
			"и чтобы лишить гадов",
			"огневой мощи",
			"",
			"--- 2 ---",
			"нужно эти ящики",
			"подорвать.",
			"вояки как будто",
			"пронюхали наш план,",
			"поставили там ",
			"нехилую защиту.",
			".",
			"",
			"--- 3 ---",
			"территорию.",
			"для начала придется",
			"полностью зачистить\r\n" };
	// dialog 8
	public static final String[] textSetZ = new String[] { "--- 1 ---",
			"как это не смешно",
			"звучит, но мне",
			"сейчас нужно спереть",
			"с заброшенного\r\n",
			"аэродрома кукурузник.",
			"",
			"--- 2 ---",
			"этот заброшенный",
			"аэродром находится",
			"на окраине припяти",
			"и сейчас его охраняют",
			"военные.",
			"", "--- 3 ---", "я толком не знаю",
			"для чего нашему главарю",
			"понадобился самолет."

	};

	// help: general information
	public static final String[] textSetUpperA = new String[] {
			"сюжет данной истории",
			"в чернобыльской",
			"зоне отчуждения",
			"ты сталкер, состоящий",
			"в группировке бандиты",
			"и твои главные враги",
			"военные",
			"тебе придется",
			"противостоять им",
			"на протяжении 8",
			"миссий в различных",
			"локациях, расположенных",
			"в разных уголках зоны",
			"..........",
			"..........",
			"...........",
			"........." };
	// help: mission
	public static final String[] textSetUpperB = new String[] { "твоя миссия - четко",
			"продуманные нападения на", "врага и его уничтожение с",
			"целью успешного выполнения", "каждой операции.", "",
			"иди к цели,", "обозначенной на компасе,", "и выполни задание,",
			"которое ожидает тебя там.", "",
			"информацию о текущей", "миссии ты найдешь в левом",
			"верхнем углу дисплея.", "", "по нажатию левой",
			"функциональной клавиши ты", "сможешь просмотреть",
			"информацию обо всех", "миссиях операции." };
	// help: weapons
	public static final String[] textSetUpperC = new String[] { "с самого начала игры ты",
			"будешь вооружен снайперской", "винтовкой, штурмовой",
			"винтовкой и пистолетом.", "", "нажми клав. 5/огонь для того,",
			"чтобы сделать выстрел.", "нажми клав. 7 для того,",
			"чтобы сменить оружие.", "", "нажми клав. *",
			"чтобы использовать", "оптический прицел снайперской",
			"винтовки. чтобы отключить", "его снова нажми клав. *.", "",
			"не забывай собирать патроны", "по пути,", "чтобы не остаться без оружия." };
	// help: equipment
	public static final String[] textSetUpperD = new String[] { "й",
			"найдено на каждом уровне.", "подойди поближе к объектам", "со снаряжением и нажми клав.",
			"0, чтобы подобрать их.", "", "так же нажми клав. 0",
			"чтобы просмотреть все", "запасы и клав. * для выбора",
			"одного из них.", "по нажатию клав. # можно",
			"отменить выбор снаряжения.", "", "в твое снаряжение входит", "оптический прицел. выбери его",
			"нажатием клав. * или отмени", "выбор по нажатию клав. #.", "",
			"динамит, который так же", "входит в список твоего", "снаряжения, может разрушать",
			"танки и грузовые машины.", "после выбора динамита", "нажми клав. 5/огонь чтобы",
			"бросить его на землю.", "привести в действие динамит",
			"можно с безопасного расстояния.", "просто пригнись,", "нажав клав. 9,",
			"и выстрели по нему.", "", "используй аптечку или бинты", "для залечивания твоих ран." };
	// help: controls
	public static final String[] textSetUpperE = new String[] { "вперед: 2/вверх", "назад: 8/вниз", "повернуться налево: 4/влево",
			"повернуться направо: 6/вправо", "посмотреть влево: 1", "посмотреть вправо: 3",
			"стрелять: 5/огонь", "сменить оружие: 7", "встать/пригнуться: 9", "обзор: *",
			"убрать обзор: #", "обзор снаряжения: 0", "выбрать снаряжение: *",
			"убрать меню снаряжения: 0", "бросить динамит: 5/огонь" };

}
