/*
 * Holds constant Russian and English interface text as public static final String arrays: menu
 * labels, dialog buttons, story passages, control help and quest hints. The class has no methods,
 * so an entry can be reached only through its array and index. Reordering or inserting entries
 * therefore changes what every existing index refers to. Each array is built once when the class
 * is initialized, so no call order or shared mutable state is involved beyond the arrays
 * themselves.
 */
package com.zendeza.engine;

/**
 * The final modifier on each field fixes only the array reference, not its elements. Any code can
 * still overwrite an entry in place, and that change is then seen by every reader.
 */
public final class GameStrings {
    
    /**
     * Index i holds the decimal text of i + 1, so slotNumbers[0] is "1" and slotNumbers[5] is "6",
     * for six entries in all.
     */
    public static final String[] slotNumbers = new String[] {
        "1", "2", "3", "4", "5", "6"
    };
    
    /**
     * Six passages; entries 4 and 5 separate their paragraphs with "\r\n\r\n" inside a single
     * string. Entry 3 has the same text as the single entries of zombieHint and zombieHintShort,
     * but all three are separate literals, so editing one leaves the others unchanged.
     */
    public static final String[] storyIntroText = new String[] {        
        "Здравствуй, катакомба. Я вернулся. А ты, я смотрю, уже и слуг с гостинцами ко мне послала...",
        "Картинку получил. Нужно разблокировать мост и тогда я смогу снова выбросить зонд. Научники обещали скинуть снарягу, если я буду отображать маршрут маячком на зонде.",
        "тебе нужно подняться на лифте на верхний этаж. но на данный момент лифт обесточен. найди 3 батареи и установи их в слот на стене напротив лифта.",
        "Черт!..Из-за зомби я не могу выпустить зонд. Нужно перебить их и вернуться назад.",
        "Вот блиин... Я уронил декодер на дно бассейна и разшевелил гнездо зомбарей.\r\n\r\nНужно убить зомбаков и достать декодер лебёдкой.",
        "Всё. Я дошёл. Научники меня прибьют, если я выживу, но я обязан сделать это.\r\n\r\nЯ уничтожу Зону. Заложу взрывчатку у Монолита и взорву его. Но сначала нужны три карты доступа."
    };
    
    /**
     * Eleven labels mixing Russian and English; indices 0 and 9 are all-caps headings among
     * lowercase or mixed-case items. Appending new labels at the end keeps existing indices valid.
     */
    public static final String[] mainMenuItems = new String[] {        
        "ГЛАВНОЕ МЕНЮ", 
        "параметры", 
        "помощь",
        "get more games",
        "авторы",
        "Записи Сивого",
        "how to play",
        "управление",
        "загрузка", 
        "УРОВЕНЬ",
        "описание"
    };
    
    /**
     * Five entries ending with the exit label at index 4. Indices 1 and 2 repeat the words of
     * mainMenuItems[1] and mainMenuItems[2] as separate literals.
     */
    public static final String[] startMenuItems = new String[] {        
        "начало", 
        "параметры", 
        "помощь",
        "авторы",
        "выход"
    };
    
    /**
     * Length is three, with the sound and vibration labels at indices 0 and 1.
     */
    public static final String[] soundOptions = new String[] {        
        "звук", 
        "вибрация",
        ""
    };
    
    public static final String[] playerRanks = new String[] {        
        "@", 
        "%",
        "Новичок",
        "Сталкер"
    };
    
    /**
     * Nine lines; the entries at indices 2 and 5 are empty and separate the title and version from
     * the rights notice and the support contacts.
     */
    public static final String[] aboutInfo = new String[] {        
        "S.T.A.L.K.E.R. Undeground of Pripyat: The second error",
        "v1.0.0",
        "",
        "© 2011 Pinecrest Games",
        "все права защищены.",
        "",
        "помощь и поддержка",
        "support@pinecrest.example",
        "www.pinecrest.example"
    };
    
    /**
     * Four captions indexed 0 to 3; the first three are confirm, exit and back.
     */
    public static final String[] dialogButtons = new String[] {        
        "ок", 
        "выход",
        "назад",
        "компания"
    };
    
    public static final String[] unusedList = null;
    
    /**
     * Index 0 is the pause title and indices 1 to 4 are items. resumeMenuItems holds some of the
     * same words at different positions, for example управление is index 2 here and index 3 there,
     * so the two arrays cannot share an index.
     */
    public static final String[] pauseMenuItems = new String[] {        
        "пауза",
        "глава",
        "управление",
        "меню",
        "параметры"
    };
    
    public static final String[] resumeMenuItems = new String[] {        
        "продолжить",
        "глава",
        "параметры",
        "управление",
        "выход"
    };
    
    /**
     * This array and the next two each have two entries: an action at index 0, and for the first
     * two an exit label at index 1.
     */
    public static final String[] endMenuItems = new String[] {        
        "следующий",
        "выход"
    };
    
    public static final String[] newGameMenuItems = new String[] {        
        "начать с начала",
        "выход"
    };
    
    public static final String[] recordsMenuItems = new String[] {        
        "Записи Сивого",
        "управление"
    };
    
    /**
     * A single long passage stored as a one-element array, with paragraphs split by CR LF pairs
     * and inner quotation marks escaped as \".
     */
    public static final String[] epilogueText = new String[] {           
        "Да-да. Это снова я. Не ждали?\r\n\r\nСейчас многие могут решить, что они ошиблись. В Зоне это не редкость, и за ошибки тут не ругают. Но зачастую ошибка в Зоне становится последней ошибкой. В знаменитой поговорке можно заменить \"сапёра\" на \"сталкера\", и смысл совершенно не изменится.\r\n\r\nВот и я снова шёл по Припяти. На этот раз с четкой целью: найти подземелья Припяти и исследовать их. Научники дали мне навороченную \"Грозу\" с очень большим, но только одним магазином, и вмонтировали в ПДА странное устройство, способное уничтожать ближайшие объекты при его активации. Наверно, это хорошо.\r\n\r\nХотите честно? Я боюсь.\r\n\r\nВ прошлый раз Монолит, отказавшись исполнять моё желание, перебросил меня на Янтарь. Что, если в этот раз он убьёт меня? \r\n\r\n... Сталкер ошибается дважды.\r\n\r\nВдруг эта ошибка окажется роковой? Ну, по крайней мере, я готов к этому. Во всяком случае, теперь я смогу определять своё местонахождение - научники дали мне небольшой радиоуправляемый зонд и наглазник с картой поверхности. Окуляр сразу накрылся, а вод периодически поднимать наверх зонд я смогу и сейчас.\r\n\r\nА тут всё поменялось. Заработали все источники света. Распухшие зомби стали более умными, а их хостюмы выглядят почти новыми. Большинство значков и подобных прибамбас изменились.\r\n\r\nЧто меня ждёт впереди? Я не знаю.\r\n\r\n\r\nИ не хочу знать."
    };
    
    /**
     * Twelve label/key pairs are flattened into 24 entries. Entry 2k is an action label ending in
     * a colon and entry 2k+1 is its key, so index 0 "вперед:" goes with index 1 "2 / вверх".
     * Inserting a single entry shifts every pairing after it. The key "#" serves two actions, at
     * indices 17 and 19, and the last key is English text.
     */
    public static final String[] controlsHelp = new String[] {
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
        "пауза:","l/r softkey"
    };
    
    
    /**
     * Eleven entries, of which only indices 4, 6 and 9 carry text. Indices 0, 1, 3, 5, 7, 8 and 10
     * are empty and index 2 holds only spaces, so any lookup by position depends on these entries
     * staying in place.
     */
    public static final String[] endingStoryText = new String[] {        
        "",
        "",
        "          ",
        "",
        "Отлично! Пора мне убраться из Коллапса на капсуле как можно скорее...",        
        "",
        "Я поднялся по лестнице. Скинул рюкзак. Достал взрывчатку, попутно разбил зонд. Задал таймер. И пошёл прочь.\r\n\r\nОтсек сотрясло, когда я уже спускался в лифте. Лифт остановился, и мне пришлось вылазить вниз. \r\n\r\nСкорее всего, я не успею. Но мне уже всё равно. Я чувствую какую-то отрешённость.\r\n\r\n - Сивый?.. - голос из-за спины. Разворачиваюсь. Человек. Это человек. - Ты  в порядке? Какой-то у тебя вид... Звериный.\r\n\r\nДобыча. Он моя добыча...\r\n\r\n                  ***\r\n\r\nТем временем, на базу ученых на Янтаре приходили записи. Ученые в оцепенении смотрели на давнего друга, с жутким зверством разгрызавшего горло молодого лаборанта. \r\n - Что с ним? - наконец, смог вымолвить Круглов.\r\n - Похоже, что ответ очевиден. Он зомбирован - с горечью в голосе ответил Сахаров - Должно быть, его зомбировал Монолит.\r\n - Но как?.. Почему?\r\n - Я склоняюсь к теории самого Сивого. Сталкер ошибается дважды.\r\n\r\n23 июня 2015 года. По Зоне проходит Выброс небывалой силы, уничтожающий всё и вся.\r\n26 июня. По показаниям датчиков учёных, на территории всей Зоны отчуждения найдена лишь одна живая особь. Зомбированный сталкер.\r\n9 июля. На территории бывшей базы группировки \"Свобода\" подорвался на мине сталкер Сивый.\r\nИ только один человек знал, что произошло на самом деле. Я. В тот момент, когда я увидел лаборанта у себя за спиной, я прыгнул назад, в лифт, и видел, как зомбированный сталкер - моя копия - разрывает заживо учёного. \r\nЯ вышел через Саркофаг, и ушел из Зоны через ЧАЭС-2. \r\nИ всё-таки я вздрогнул, когда старый ПДА с разбитым экраном, пискнул, сообщая:\r\n\r\n\"Погиб сталкер. Алексей \"Сивый\", Милитари, мина.\"\r\n\r\nСталкер и сапёр ошибаются дважды. И это был его второй промах.", "", "", "конец.", ""
    };
    
    /**
     * Four names; index 1 is a single space rather than a word, while indices 0, 2 and 3 name a
     * battery, an access card and a switch.
     */
    public static final String[] inventoryItemNames = new String[] {        
        "батарея",
        " ",
        "карта доступа",
        "переключатель"
    };
    
    /**
     * Index 0 ends in "+" with no number after it, and index 1 is the name of an armor suit.
     */
    public static final String[] armorDescriptions = new String[] {        
        "здоровье: +",
        "Бронекостюм бандита"
    };
    
    /**
     * Three entries: two ammunition labels, then at index 2 a battery label that ends in "+" like
     * armorDescriptions[0].
     */
    public static final String[] ammoNames = new String[] {
        "CП5 9Х39mm", "45mm ВОГ-25", "Батареи для ПДА: +"
    };
    
    /**
     * Three hints: activate a screen, use the decoder with the PDA, then leave by the lift.
     */
    public static final String[] questHints = new String[] {
        "А перемены-то на лицо... Ну да ладно. Где-то неподалёку был антианомальный экран. Нужно его активировать.",
        "Нужно использовать декодер с ПДА для активации экрана.",
        "Всё, нужно сваливать. Наверху выход, он же - лифт, он же - самое удобное место для активации зонда."
    };
    
    /**
     * Five entries; indices 1 and 3 are instructions naming the # key, while 0, 2 and 4 are
     * first-person remarks.
     */
    public static final String[] ventilationHints = new String[] {    
        "Долбаные зомби сломали вентиль. Нужно его найти.",
        "возьми его, нажав #.",
        "а вот и наш обломочек! Только какой-то он странный...",
        "включи переключатель, нажав #, и мост соединится.",
        "... Тихо подошёл, молча всунул и пошёл. Эт про меня."
    };
    
    /**
     * Eleven entries. Index 0 asks for three batteries, and the pair at indices 1-2 recurs
     * unchanged at 3-4 and 5-6, giving three copies that match that count. Indices 7 to 10 follow,
     * so stepping through the array by index passes each duplicate pair in turn.
     */
    public static final String[] batteryQuestHints = new String[] {    
        "найди 3 батареи.", 
        "Источник питания для лифта... Блеск.", 
        "когда соберешь 3 батареи, найди слот на стене и вставь батареи.", 
        "Источник питания для лифта... Блеск.", 
        "когда соберешь 3 батареи, найди слот на стене и вставь батареи.", 
        "Источник питания для лифта... Блеск.", 
        "когда соберешь 3 батареи, найди слот на стене и вставь батареи.", 
        "теперь лифт заряжен.", 
        "осталось разгерметизировать тоннель к ЧАЭС", 
        "включи переключатель на стене, нажав кнопку #, чтобы открыть дверь.", 
        "пройди к выходу."
    };
    
    /**
     * This array and zombieHintShort each hold one entry equal to storyIntroText[3].
     */
    public static final String[] zombieHint = new String[] {
        "Черт!..Из-за зомби я не могу выпустить зонд. Нужно перебить их и вернуться назад."
    };
    public static final String[] zombieHintShort = new String[] {
        "Черт!..Из-за зомби я не могу выпустить зонд. Нужно перебить их и вернуться назад."
    };
    
    /**
     * Nine entries laid out like batteryQuestHints. Index 0 asks for three cards, the pick-up and
     * swipe pair at 1-2 recurs at 3-4 and 5-6, and indices 7 and 8 finish the sequence.
     */
    public static final String[] accessCardHints = new String[] {    
        "тебе необходимо найти 3 карточки доступа, чтобы открыть дверь.",
        "возьми карту доступа, нажав кнопку #.", 
        "проведи картой доступа по слоту напротив выхода.",
        "возьми карту доступа, нажав кнопку #.", 
        "проведи картой доступа по слоту напротив выхода.",
        "возьми карту доступа, нажав кнопку #.", 
        "проведи картой доступа по слоту напротив выхода.",
        "проведи картой доступа нажав кнопку #.",
        "пройди через дверь и следуй дороге  до конца..."
    };
    
}
