package com.zendeza.engine;

/**
 * Every array here is read by position, so the order of elements is the contract with whatever
 * indexes them. Inserting, removing or reordering an entry shifts every later index and silently
 * shows the wrong text rather than failing. A shorter array makes an index that used to be valid
 * throw ArrayIndexOutOfBoundsException. Translations must keep the same length and order as the
 * index lists in the comments.
 */
public final class LocalizedText
{
	// array contains the names of all the items and weapons
	// index 0: scope
	// index 1: first aid kit
	// index 2: bandage
	// index 3: grenade
	// index 4: dynamite
	// index 5: sniper rifle
	// index 6: assault rifle
	// index 7: pistol
	
	public static final String[]s_ArrayText1	=	{"оптичний прицiл", "аптечка", "бинт", "граната", "динамiт", "снайперська рушниця", "штурмова рушниця", "пiстолет"};	
											
	
	// array contains dialog lines
	// index 0: follow me
	// index 1: thank you
	
	public static final String[]s_ArrayText2	=	{"слiдкуй за мною.", "дякую."};										
	
	
	// array contains hint dialog
	// index 0: need to capture the officer to get information
	// index 1: ok - will deal with it tomorrow
	// index 2: he must not be killed
	// index 3: asking where he is
	
	public static final String[]s_ArrayText3	=	{"щоб отримати iнформацiю потрiбно захопити офiцера.", "гаразд. я займусь цим завтра.", "пам'ятай! його неможна вбивати!", "так, сер. покажiть менi де вiн..."};
											
	
	// array contains the main menu options
	// index 0: start
	// index 1: settings
	// index 2: help
	// index 3: about the game
	// index 4: exit
	
	
	public static final String[]s_ArrayText4	=	{"старт","налаштування","допомога", "про гру", "вихiд"};																								
	
	
	// array contains menu screen titles
	
	public static final String[]s_ArrayText5	=	{"головне меню","налаштування","допомога", "про гру", "завантаження...", "обрати операцiю", "цiлi"};
	
	// array contains dialog options for sound and vibra
	// index 0: sound
	// index 1: phone vibration
	
	public static final String[]s_ArrayText6	=	{"звук", "вiбрацiя"};														
	
	
	// array contains dialog options for turn on/off
	// index 0: enable
	// index 1: disable
	public static final String[]s_ArrayText7	=	{"вiмк", "вимк"};															
	
	
	// array contains the help topics
	// index 0: general info
	// index 1: mission
	// index 2: weapon
	// index 3: equipment
	// index 4: controls
	
	public static final String[]s_ArrayText8	=	{"спiльна iнформацiя", "мiсiя", "зброя", "спорядження", "керування"};										
	
	
	// array contains the about screen credits
	// index 0: name of game
	// index 1: version
	// index 3: web site
	// index 4: team
	// index 5: translation credit
	// index 7: development heading
	// index 8: developer
	// index 10: support and maintenance heading
	// index 11: support contact
	// index 12: web page
	// index 14: producer heading
	// index 15: producer
	// index 17: art director heading
	// index 18: art director
	
	public static final String[]s_ArrayText9	=	{"ops sniper 3d", "версiя 1.0.2", "", "mirror.example", "example studio", "переклав Sam Rowe", "", "- розробка -", "example studio", "", "- допомога та пiдтримка -", "support@studio.example", "www.studio.example", "", "- виробник -", "John Smith", "", "- директор з графiки -", "jane doe"};
											
	
	// array contains soft key labels
	// index 0: ok
	// index 1: exit
	// index 2: back
	// index 3: cancel
	// index 4: play
	// index 5: skip
	// index 6: objectives
	// index 7: menu
	
	public static final String[]s_ArrayText10	=	{"гаразд", "вихiд", "назад", "вiдмiна", "грати", "пропустити", "цiлi", "меню"};
											

	// array contains status messages
	// index 0:	reloading
	// index 1:	mission complete
	
	public static String[]g_ArrayText11		=	{"перезавантаження.", "мiсiя закiнчена."};
	
	
	// label for the target
	
	public static String g_Text12		=	"цiль";
	
	
	// array contains the menu options
	// index 0:	main menu
	// index 1:	objectives
	// index 2:	settings
	// index 3:	help
	
	public static final String[]g_ArrayText13		=	{"головне меню", "цiлi", "налаштування", "допомога"};


	// array contains the pause menu options
	// index 0:	resume
	// index 1:	objectives
	// index 2:	settings
	// index 3:	help
	// index 4:	exit
	
	public static final String[]g_ArrayText14		=	{"вiдновити", "цiлi", "налаштування", "допомога", "вихiд"};
											
	
	// array contains the options after a level
	// index 0:	next level
	// index 1:	restart
	// index 2:	exit
	
	public static final String[]g_ArrayText15		=	{"наступний рiвень", "розпочати з  початку", "вихiд"};
											
	
	// array contains the restart and exit options
	
	public static final String[]g_ArrayText16		=	{"розпочати з  початку", "вихiд"};


	// array contains the restart and exit options
	
	public static final String[]g_ArrayText17		=	{"розпочати з  початку", "вихiд"};


	// array contains the end of stage messages
	// index 0: great
	// index 1: you lost
	
	
	public static final String[]s_ArrayText18	=	{"чудово!","ти програв!"};												
											

	
	
	// array contains the objectives of mission 1
	
	public static final String[]s_ArrayText19	=	{"--- 1 ---","пiдбери спорядження,", "використовуй кноп. 0.", 
											"йди за вказiвкою до", "цiлi та вбий", "3-х ворогiв", "", "--- 2 ---",
											 "пройди повз будiвлi", "та знайди iнших", "3-х хлопцiв",
											  "обстрiляй iх!", "", "--- 3 ---", "пройди повз ворота",
											  "та подивись лiворуч.", "ввiйди у будiвлю та", "знайди вченого.",
											  "наблизитись до нього...", "", "--- 4 ---", "вiзьми вченого з",
											  "собою. ти програэш,", "якщо ти дозволиш", "ворогу вбити вченого.", "так що прикривай", "його вiд обстрiлу."};																																					
		
	
	// array contains the objectives of mission 2
	
	public static final String[]s_ArrayText20	=	{"--- 1 ---","пiдбери спорядження,", "розташована", "неподалiк вiд тебе.", "прорйди повз мiст",
									"та тримайся лiвого краю.", "врахуй двох солдат", "патрулюють цей",
									 "район. зних iх.", "", "--- 2 ---", "рухайся через",
									  "траву за напрямком", "до вантажiвки.", "спостерiгай за групою",
									  "неподалiк солдат", "вiд тебе.", "кинь динамiт якомога",
									   "можна ближче до", "вантажiвцi.", "на безмечнiй ", "вiдстанi пригнись", "та пострiли",
									    "по динамiту,", "щоб пiдiрвати його.", "", "--- 3 ---", "перйди мiст та ", "повернись у ", "попереднiй пункт."};	
									   
	// array contains the objectives of mission 3
	
	public static final String[]s_ArrayText21	=	{"--- 1 ---","збери спорядження", "навколо тебе.", "рухайся по", "напрямку до цiлi",
									 "та знищ там ворогiв", "", "--- 2 ---", "продовжуй рух до",
									  "наступнi цiлi.", "там тобi потрiбно", "знайти та знищити",
									   "ще трох ворогiв.", "", "--- 3 ---", 
									   "знищ 2-х солдат", "в цьому районi.", "", "--- 4 ---",
									   "знищ тих хто залишився", "3-х солдат в областi", "останьоi цiлi/"};																			

	
	// array contains the objectives of mission 4
	
	public static final String[]s_ArrayText22	=	{"--- 1 ---","збери спорядження", "навколо.", "йди за вказiвкою",
									 "до фабрики та ", "зупинись на", "вiдстанi.", "зайди в будiвлю",
									  "довiдка,", "розташована неподалiк",
									   "вiд ворiт i ти", "знайдеш iнформатора.", "наблизитись до нього...",
										  "", "--- 2 ---", "3 вороги", "патрулюють iншi", "ворота.",
										   "зачисти територiю!", "", "--- 3 ---", "йди за вказiвкою",
										     "до цiлi.", "обережню,", "2 солдати будуть", "стрiляти в тебе..."};



	// array contains the objectives of mission 5
	
	public static final String[]s_ArrayText23	=	{"--- 1 ---","пройди скрiзь", "велика будiвля.", "продовжуй йти по",
									 
									  "центральноi вулицi",
									 "за напрямком", "до будiвлi що лiворуч.", "ввiйди в будiвлю i",
									  "вбий 2-х солдат", "", "--- 2 ---", "вийди з будiвлi i ",
									   "переди вулицю,", "щоб увiйти у", "в iншу сторону", "будiвля.",
										  "знайди офiцера.", "не стрiляй в нього!", "пiдiйди до",
										    "нього ближче..."};	


	// array contains the objectives of mission 6
	
	public static final String[]s_ArrayText24	=	{"--- 1 ---","збери спорядження,", "розташована на", "твоэму шляху. йди по ", "напрямку до цiлi.",
									 "за огорожею", "ти побачиш 4-х солдат.",
									  "знищ iх...", "", "--- 2 ---", "вийди з оточення.", "ти побачиш солдата,", "патруль", "наступну за будiвлею.",
									    "стрiляй!", "", "--- 3 ---", "йди за вказiвкою до",
									     "островi безпеки", "на дорозi.", "знищ 4-х солдат",    
									      "на своэму шляху.", "", "--- 4 ---", "просто продовжуй рух."};																			


	// array contains the objectives of mission 7
	
	public static final String[]s_ArrayText25	=	{"--- 1 ---","збирай динамiт", "також, як i", "iнше спорядження.",
									 "ти побачиш 3-х солдат",
									
									  "навколо цiлi.", "зачисти цю", "територiю", "","--- 2 ---", "рухайся по", 
									   
									    "напрямку до складу",    
									      "з амунiцiэю.", "кидай вибухiвку з",
										   "безпечного", "вiдстанi,", "пригнись та",
										    "стрiляй в нього.", "это позволит тебе",
										     "знищити склад.", "", "--- 3 ---", "йди за вказiвкою",
										      "до цiлi.", "на шляху до цiлi тобi",
										      "доведеться захищати", "себе вiд обстрiлу..."};


	// array contains the objectives of mission 8
	
	public static final String[]s_ArrayText26	=	{"--- 1 ---","збери спорядження.", "йди за вказiвкою",
									 "до будинку,", "розташована лiворуч", "сторони вiд",   
									   "лiтнього поля.", "знищ солдат", "в середин\u0456 будiвлi.",
									    "","--- 2 ---", "продовжуй зачистку",
										 "iнших будiвель,", "розташованих", "неподалiк.",
										  "тобi доведеться",
										  "розiбратись ще", "з трома солдатами.",
										   "", "--- 3 ---", "спостерiгай за", "2-ма охоронцями.",
											 "наблизитись до лiтака", "та з його допомогою",
											   "ти зможеш втекти!"};																					   									   
											   											   
																							   
	// array contains the story text

	public static final String[]s_ArrayText27	=	{"сюжет даноi iсторii", "проходi у ", "часи великоii", 
											 "другоi свiтовоi вiйни.", "ти - снайпер,", "отримавши ", "завдання"
											  , "до дуже", "головна мета", "завдання з конкретною", "метою - звiльнити",
											   "заручникiв та ", "знищити тисячi", "ворогiв у 8 секретних","операцiх у ",
												"рiзних пунктах.","розташованих ", "всiй Эвропi.",
												 "ти - остання" ,"надiя заручникiв", "на звiльнення.",
												  "чи зможеш ти врятувати", "невинних жертв", "цiєї вiйни?"};											   

	

	
	
	
	// array contains the mission help text
	
	public static final String[]s_ArrayText28	=	{"твоя мiсiя - чiтко", "продуманi напади", "на ворога та його", "знищення з метою", "вдалого виконаняя", "кожноii операцii", 
											  "","йди до цiлi", "позначенiй на", "компасi, та виконай","завдання, яке", "чекаэ тебе.",
												 "", "iнформацiю про поточну", "мiсiя ти знайдеш у", "лiвому верхньоиу", "кутку дисплея.",
												   "", "з натисненям лiвоi ", "функцiональноi ", "кнопки ти зможеш", "переглянути", 
												    "iнформацiю про всiх", "цiлi операцiй.",
	 												 };											   

	

	// array contains the weapon help text
	
	public static final String[]s_ArrayText29	=	{"на початку гри", "ти будеш озброэний", "снайперською рушницею,", "штурмрвою рушницею", "та пiстолетом.", "",
										 "натисни кноп. 5/вогонь", "для того,", "щоб зробити", "пострiл. натисни кнопку.",
										  "7 для того,", "щоб змiнити зброю.", "", "натисни  кноп. * щоб", "використовуй", "оптичний прицiл",
										   "снайперськоi рушницi.", "щоб вимкнути його", "знову натисни кноп. *.", "",
											"не забувай збирати",  "патрони на шляху,", "щоб не залишитись ", "без зброi"
										  };																																			
							 
	// array contains the equipment help text
	
	public static final String[]s_ArrayText30	=	{"спорядження може", "було знайдено на", "кожному рiвнi.", 
										  "пiдiйди ближче до", "об'эктiв з ", "спорядженням та натисни", "кноп. 0, щоб", "пiдняти iх.", "",
										   "також натисни ", "0 щоб переглянути", "всi запаси та", "кгоп. * для вибору",
											"одного з них.", "за натисненням  кноп. #", "можна вiдмiтити", "вибiр спорядження.", "",
											 "в твоэ спорядження", "входе оптичний", "прицiл. обери його", "натиснувши кнопку. * або",
											"вiдмiни вибiр ", "натиснув кноп. #.", "",
											"динамiт, який", "також входе у", "список твого", "спорядження ",
											"знищувати танки та", "вантажiвки.", "пiсля вибору", "динамiту натисни",
											"кноп. 5/вогонь", "щоб кинути його", "на землю.", "привести в",
											"рух динамiт", "можна з безпечного", "вiдстанi.", "пригнись,",
											"натиснув кноп. 9,", "та пострiли по ньому.", "",
											"використовуй аптечку", "або бинти для", "лiкування", "твоiх ран."
										  };
										  																																							
						 
	// array contains the controls help text
	
	public static final String[]s_ArrayText31	=	{"вперед: 2", "назад: 8", "повернутися налiво: 4", 
										 "повернутися", "     направо: 6", "подивитись влiво: 1", "подивитись вправо: 3",
										  "стрiляти: 5", "змiнити зброю: 7", "встати/пригнутися: 9", "огляд: *",
										   "забрати огляд: #", "огляд спорядження: 0", "обрати спорядження: *", 
										    "забрати меню", "спорядження: 0", "кинути динамiт: 5"
										  };																																						
							 
	
}
