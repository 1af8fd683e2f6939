/*
 * Holds the game's fixed on-screen text as public static final String arrays, mostly Russian with
 * a few English entries, grouped by screen: level names and briefings, menus, settings labels,
 * about lines, dialog buttons, key help, inventory and ammo names, ending text and per-mission
 * hint lines. There is no lookup by key, so an entry is reached only through its array index.
 * Inserting or removing an element therefore shifts every later index in that array. levelNames
 * and briefings each hold six entries that pair by position, and six missionNTexts arrays follow.
 */
package com.zendeza.engine;

/**
 * Only constants live here. Final fixes each array reference, but Java still lets any code
 * overwrite individual elements, and that change would be seen everywhere.
 */
public final class GameStrings {
	
	//names of levels
	public static  final String [] levelNames = {"явин 4" ,"бисс","таспир 1","тени рифта","таспир 2","вьюн 2"};
	//briefings for levels
	public static final String[] briefings = {
		"для этого задания не будет никаких инструкций",
		"тепрь когда ты стал рыцарем джедаем,магистры храма и я решили доверить тебе более сложные миссии,все равно тебе следует быть более осторожным-неприятности имеют свойства появляться на ровном месте,отправляйся на бисс...да прибудет с тобой сила...",
		"войди в строение культа и разыщи там всю информацию о слабых сторонах войск империи",
		"чандрилане сообщают нам,что какие-то последователи культа вломились в древнюю гробницу,предположительно являющуюся  местом захоронения рыцаря-джедая.спешите туда и не дайте им забрать энергию силы.",
		"очисти другую зону и вернись к стартовой точке.",
		"тебе необходимы 3 карты доступа, чтобы открыть дверь. отыщи карты доступа и вставь их в слот напротив выхода.",
	};
	//text for main menu
	public static final String[] mainMenuItems =  {
			"главное меню",
			"настройка",
			"помощь",
			"get more games" ,
			"об игре",
			"обзор",
			"how to play",
			"управление",
			"загрузка",
			"выбрать карту",
			"описание"
			};
	//text for start menu
	public static final String[] startMenuItems ={
		"новая игра",
		"настройка",
		"помощь",
			
		"об игре",
		"Выдох"
	};
	//text for menu setting
	public static final String[] audioSettings={
		"звук","вибрация",""
	};
	//labels for on and off, and difficulty
	public static final  String[] onOffLabels={
		"вкл.","выкл.",
			"падаван",   "мастер-джедай"
	};
	//about screen info lines
	public static final String[] aboutInfo={
		"quake plus 3d",
			"v1.0.0" ,	"",
			"© 2010 sample games",
			"все права защищены.","",
			"помощь и поддержка",
			"support@samplegames.example",
			"www.samplegames.example"
    	};
	//title for dialog button
    public static final String[] dialogButtons={
    	"ок","Выдох"  ,   "назад","начать"
    };
    //reserved list, not set
    public static final  String[] reservedList = null;
    /**
     * The first element is a heading rather than a choice, like the first element of
     * mainMenuItems, so the four selectable items sit at indices 1 to 4.
     */
    public static final String[] pauseMenuItems =  {"пауза","миссия","управление"
			, "меню","настройка"
			};
    /**
     * Five entries with no heading element, so the first choice is at index 0, unlike
     * pauseMenuItems.
     */
    public static final String[] resumeMenuItems =  {"продолжить","миссия",
			"настройка","управление" , "Выдох"
			};
    //for level complete screen
    public static final String[] levelCompleteButtons = {
    	"следующий","Выдох"
    };
    //for game over screen
    public static final String[] gameOverButtons = {
		"начать с начала",
		"Выдох"
	};
    //topics for help menu
    public static final String[] helpTopics = {
			"обзор","управление"
			};
    
    /**
     * A single-element array; the whole text is one string, so any wrapping has to be done where
     * it is drawn.
     */
    public static final String [] epilogueText ={
    	"империя поработила все уголки галактики,мятежники ведут войну против имперцов,джедаи против ситхов и мандалорианцев,ты тайный агент восстания кайл катарн,твоя миссия любой ценой выполнить свою миссию!"
    };
    //key bindings for help screen
    public static final  String[] keyHelp = {
    		"вперед:","2 / вверх",
    		"назад:","8 / вниз",
    		"влево:","4 / влево",
    		"вправо:","6 / вправо",
    		"атака слева:","1" ,
    		"атака справа:","3" ,
    		"стрелять:","5",
    		"сменить оружие:","*",
    		"забрать:","#",
    		"оснащение:","#",
    		"совет:","0",
    		"пауза:","l/r softkey"
    };
    
    /**
     * Eleven entries, with empty strings placed between the sentences. Code that shows one entry
     * per line would get blank gaps, and "конец." sits at index 9.
     */
    public static final String[] endingMessages={
    	"", "" ,"поздравляем!!!" ,""
    	,"ты спас вселенную и показал настоящую силу человеческой расы." ,""
    	,"теперь ты можешь отдохнуть, герой!" ,"",
    	"" ,"конец."
    	, ""
    };
    
    /**
     * Four item names, indexed 0 to 3; the access card is at index 2.
     */
    public static final String[] inventoryItemNames = {
    	"батарея",
			"предохранитель",    "карта доступа",
			"переключатель"
    };
    
    /**
     * Index 0 labels health and index 1 labels armour.
     */
    public static final String[]  statusLabels = {
    	"жизни",
			"броня"
    };
    
    /**
     * The trailing comma is legal Java and adds no element, so the length stays 3.
     */
    public static final   String[]  ammoNames = {
    	"снаряды"  ,"ракеты"   ,"патроны для бластера",
    };
    /**
     * Three hints in story order, from the crash through to reaching the comms point and the reply
     * that follows.
     */
    public static final String []mission1Texts = {
    	"корабль разбит,ты чудом выжил,с тобой три оружия винтовка е-12,ракетомет и бластер,ищи пункт связи,свяжись со своими",
		"отлично,ты добрался до пункта связи,теперь нажми # ,чтобы связаться с храмом джедаев",
		"-кайл,будь осторожнее тут везде штурмовики,скорее поднимайся выше там вход в храм,сейчас это самое защищенное место"
    };
    /**
     * Index 1 embeds a CR LF pair, so whatever draws it has to handle a line break inside one
     * string.
     */
    public static final  String [] mission2Texts = {
    	"ищи планы звезды смерти на корабле,наша разведка указала что они где-то здесь",
		"-на корабле чужие!предположительно джедай!-голос из рации...\r\nскорее хватай кристал и беги",
		"скорее уходи отсюда,ненравится мне это место...",
		"вставь ключ-карту офицера долареса в этот разъем и беги",
		"пройди по мосту и направляйся к выходу."
    };
    /**
     * Eleven entries. The pickup prompt and the bacta instruction repeat at indices 1 to 6, once
     * per battery. For example, the second battery's prompt is at index 3 and its follow-up at
     * index 4; the trailing comma adds nothing.
     */
    public static final  String [] mission3Texts = {
    	"найди 3 батареи.",
    		"возьми батарею, нажав кнопку #.",
		"ищи 3 банки бакты,как найдешь вставь их в специальный разъем после чего поднимайся на 3 уровень ,там выход",
    		"возьми батарею, нажав кнопку #.",
        	"ищи 3 банки бакты,как найдешь вставь их в специальный разъем после чего поднимайся на 3 уровень ,там выход",
    		"возьми батарею, нажав кнопку #.",
        	"ищи 3 банки бакты,как найдешь вставь их в специальный разъем после чего поднимайся на 3 уровень ,там выход",
        	"теперь лифт заряжен.",
        	"поднимись на последний этаж и пройди к выходу.",
        	"используй свою ключ карту нажав # чтобы открыть дверь",
        	"пройди к выходу.",
    };
    /**
     * The single entry is the same text as briefings[3].
     */
    public static final String[] mission4Texts={
    	"чандрилане сообщают нам,что какие-то последователи культа вломились в древнюю гробницу,предположительно являющуюся  местом захоронения рыцаря-джедая.спешите туда и не дайте им забрать энергию силы."
    };
    /**
     * Same single text as mission4Texts and briefings[3]; each copy must be edited separately.
     */
    public static final String[] mission5Texts={
    	"чандрилане сообщают нам,что какие-то последователи культа вломились в древнюю гробницу,предположительно являющуюся  местом захоронения рыцаря-джедая.спешите туда и не дайте им забрать энергию силы."
    };
    /**
     * Nine entries. The pickup and swipe lines alternate at indices 1 to 6, once per card, and
     * then index 7 gives the # key variant.
     */
    public static final String[] mission6Texts={
			"тебе необходимо найти 3 карточки доступа, чтобы открыть дверь.",
    	"возьми карту доступа, нажав кнопку #.",
		"проведи картой доступа по слоту напротив выхода.",
    	"возьми карту доступа, нажав кнопку #.",
		"проведи картой доступа по слоту напротив выхода."  ,
    	"возьми карту доступа, нажав кнопку #.",
		"проведи картой доступа по слоту напротив выхода."  ,
		"проведи картой доступа нажав кнопку #."  ,
		"пройди через дверь и следуй дороге  до конца..."

    };
}
