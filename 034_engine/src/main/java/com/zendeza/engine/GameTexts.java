/*
 * Holds every player-visible line of the game, all in Russian, as public static final String
 * arrays grouped by screen: location names and intros, menu and pause titles, settings, credits,
 * softkey labels, help, story text, item names, and one hint array per location. The class has no
 * methods or mutable fields, only these constants. Many arrays carry trailing index comments, and
 * several arrays repeat entries so that each position has its own string.
 */
package com.zendeza.engine;

public final class GameTexts
{
    /**
     * Six names that match locationIntros entry for entry, so index 3 gives the colosseum name and
     * the arena intro.
     */
    public static final String[] locationNames = {
    		"темница",
    		"внутренний двор замка",
    		"канализация",
    		"колизей",
    		"под стенами замка",                                                                 
    		"высокая башня",
    };
                    
    /**
     * Each intro is one long string with no embedded line breaks, unlike the hint arrays below,
     * which wrap lines with \r\n.
     */
    public static final String[] locationIntros = {
    		"единственный способ пробраться в замок - это темница... господи... тут всё , даже пол , стены , чёрт возьми , сложены из человеческих костей... чем же они провинились?",                                                                                                                     // 0
    		"олично , радости , конечно мало, но под ногами хотя-бы не трупы , а твёрдая земля.",              // 1
    		"рыцари даже здесь , в канализаци... эмблеиа ротгара? Неужели он записался в союзники к королеве? вот  падло двуличное...  я ему верил! значит он тоже в этом замешан!",                                        // 2
    		"о боже... да это , никак , арена... неужели здесь правда проводятся бои?",                       // 3
    		"свежий воздух , наконец-то... пока я блуждал по канализации , здесь во всю играла снежная буря... ну ничего , желание пригвоздить мориан к стенке арбалетным болтом на месте..",                                        // 4
    		"рыцарей слишком много... придётся применить магию... и найти документы... те , которые должен был доставить королеве глашатай...",                                     // 5
    };

    /**
     * Eleven titles, numbered 0 to 10 by the trailing comments; entry 3 is only an ellipsis.
     */
    public static final String[] menuTitles = {
    		"основное меню",             // 0
            "настройки",         // 1
            "помощь",                  // 2
            "...",              // 3
            "об игре",          // 4
            "предыстория",      // 5
            "как играть",        // 6
            "управление",              // 7
            "загрузка",                // 8
            "выбрать локацию",         // 9
            "описание",                // 10
    };

    /**
     * Five entries; the last uses the same quit word as softkeyLabels[1] and pauseMenuItems[4].
     */
    public static final String[] mainMenuItems =  {
    		"война",                            // 0
    		"настройки",                // 1
    		"помощь",                      // 2
    		"об игре",                // 3
    		"покинуть",       // 4
    };

    /**
     * Three labels; entry 2 is an empty string.
     */
    public static final String[] settingLabels =  {
    		"музыка",        // 0
    		"вибрация",         // 1
    		"",        // 2
    };
    
    /**
     * Two pairs of alternatives: on and off at 0 and 1, low and high at 2 and 3.
     */
    public static final String[] settingValues =  {
    		"вкл.",        // 0
    		"выкл.",         // 1
    		"низкий",        // 2
    		"высокий",        // 3
    };
            
    /**
     * Nine lines; the two empty strings split them into a title block, a rights block and a
     * support block.
     */
    public static final String[] credits = {
        "Kings and Queens",
        "v 1.0.0",
        "",
        "2011 by nightfox",
        "да срали мы на эти права)",
        "",
        "помощь и поддержка",
        "www.game-portal.example",
        "www.mods-site.example",
    };

    /**
     * Four labels: ok at 0, quit at 1, back at 2, start at 3.
     */
    public static final String[] softkeyLabels = {
    		"ок",           // 0
    		"покинуть",        // 1
    		"назад",        // 2
    		"начать",        // 3
    };

    /**
     * Null rather than an empty array, so reading its length or any element throws
     * NullPointerException.
     */
    public static final String[] reservedTexts = null;

    /**
     * The order differs from pauseMenuItems: here index 2 is controls and 4 is settings, while in
     * the item list index 2 is settings and 3 is controls, so equal indices do not name the same
     * topic.
     */
    public static final String[] pauseTitles = {
    		"пауза",     // 0
    		"миссия",        // 1
    		"управление",        // 2
    		"меню",          // 3
    		"настройки",           // 4
    };

    public static final String[] pauseMenuItems = {
    		"продолжить",        // 0
    		"миссия",        // 1
    		"настройки",        // 2
    		"управление",        // 3
    		"покинуть",          // 4
    };

    /**
     * The first entry ends in \r\n and the second does not, so the two strings differ in length by
     * those two extra characters.
     */
    public static final String[] continueQuitItems = {
    		"продолжить\r\n",
    		"покинуть",
    };
    
    public static final String[] restartQuitItems = {
    		"рестарт",
    		"покинуть",
    };
    
    /**
     * Both entries repeat the text of menuTitles[5] and menuTitles[7].
     */
    public static final String[] helpMenuItems = {
    		"предыстория",
    		"управление",
    };    
    
    /**
     * The whole prologue is a single string at index 0.
     */
    public static final String[] prologue = {
    		"как такое могло произойти?! моё королевство пало прямо на моих глазах. я больше не король. но я воин! чёртова Мориан , она ещё заплатит за то что сделала! я должен узнать ответы на все вопросы , ибо это не просто война. и чую я , что скоро всё пойдёт не так , как я раньше предполагал...  я отправляюсь в замок этой королевы.",                          // 0
    };

    /**
     * A flat list of pairs, with the action label at even index 2k and its key at 2k+1. There are
     * twelve pairs, 24 strings; for example "атака:" is at 12 and key "5" is at 13. Take and use
     * share the key #.
     */
    public static final String[] controlsHelp = {
    		"вперед:", "2 / вверх",
            "назад:", "8 / вниз",
            "влево:", "4 / влево",
            "вправо:", "6 / вправо",
            "атака слева:", "1",
            "атака справа:", "3",
            "атака:", "5",
            "сменить оружие:", "*",
            "взять:", "#",
            "использовать:", "#",
            "подсказка:", "0",
            "пауза:", "l/r softkey",
    };

    /**
     * Eleven strings, non-empty only at 2, 4, 6 and 9; entries 2 and 6 end in \r\n.
     */
    public static final String[] endingTexts = {
    		"","","это ещё не конец... пока , нет...\r\n","","да что такое? королева умерла на моих глазах! а я сейчас лечу вниз с огромной высоты и вижу как дракон раздирает замок на части...",
            "","я не мог даже подумать что всё так обернётся...\r\n","","","продолжение следует...",
            "",
    };
    
    public static final String[] questItemNames =  {
    		"часть механизма",        // 0
    		"деталь",        // 1
    		"документ",        // 2
    		"механизм",        // 3
    };        
    
    public static final String[] pickupNames =  {
    		"лекарство",        // 0
    		"доспехи",         // 1
    };
    
    /**
     * Entries 1 and 2 hold the same text.
     */
    public static final String[] supplyNames =  {
    		"магическая эссенция",       // 0
            "арбалетные болты",        // 1
            "арбалетные болты",        // 2
    };
    
    /**
     * Entry 2 breaks its line with an embedded \r\n.
     */
    public static final String[] dungeonHints =  {
    		"найти этот механизм и вырубить его. решётка откроется... ну всё , пути назад нет...",       // 0
            "нужно извлечь деталь механизма , нажав #.",        // 1
            "механизм сработал , дверь открыта... \r\nещё чуть-чуть и я смогу выбраться отсюда."        // 2
    };    
    
    /**
     * Entries 1 and 3 tell the player to press #, the key controlsHelp assigns to take and use.
     */
    public static final String[] courtyardHints =  {
    		"надо найти деталь механизма... возможно , это поможет выдвинуть мост...",        // 0
            "взять это можно , нажав #",        // 1
            "пройти по мосту... а дльше пробраться через систему труб к канализации...",        // 2
            "нужно нажать # ",        // 3
            "есть , я выдвинул мост! но везде слишком много этих рыцарей... кроме канализации..."        // 4
    };
    
    /**
     * Entries 1 to 6 alternate two texts, three times each: odd indices 1, 3 and 5 hold the take
     * prompt and even indices 2, 4 and 6 the assembly note. Entries 7 to 10 are distinct, and the
     * repeated texts wrap lines with \r\n.
     */
    public static final String[] sewerHints =  {
    		"надо найти три пружины и запустить подъёмник...",     // 0
            "необходимо взять это , нажав #.\r\nлишь с помощью трёх таких\r\nштук , подъёмник будет работать.",        // 1
            "собрав три таких детали , установив их \r\nнапротив подъёмника , можно заставить \r\nего работать.",        // 2
            "необходимо взять это , нажав #.\r\nлишь с помощью трёх таких\r\nштук , подъёмник будет работать.",        // 3
            "собрав три таких детали , установив их \r\nнапротив подъёмника , можно заставить \r\nего работать.",        // 4
            "необходимо взять это , нажав #.\r\nлишь с помощью трёх таких\r\nштук , подъёмник будет работать.",        // 5
            "собрав три таких детали , установив их \r\nнапротив подъёмника , можно заставить \r\nего работать.",        // 6
            "подъёмник готов к работе",     // 7
            "надо двигаться дальше...",     // 8
            "нужно нажать # , дабы запустить механизм",     // 9
            "надо идти к выходу...",     // 10
    };            
    
    /**
     * The single entry is identical to locationIntros[3].
     */
    public static final String[] colosseumHints =  {
    		"о боже... да это , никак , арена... неужели здесь правда проводятся бои?",        // 0 
    };
    
    /**
     * The single entry is identical to locationIntros[3] and to colosseumHints[0].
     */
    public static final String[] wallsHints =  {
    		"о боже... да это , никак , арена... неужели здесь правда проводятся бои?",        // 0 
    };    
    
    public static final String[] towerHints =  {
    		"три бумаги... три документа...",       // 0 
    		"возьми документ , нажав #.",       // 1
    		"по этим документам я смогу лично встретиться с человеком , лишившим меня титула правителя и ...короля.",       // 2
    		"возьми документ , нажав #.",       // 3
    		"по этим документам я смогу лично встретиться с человеком , лишившим меня титула правителя и ...короля.",       // 4
    		"возьми документ , нажав #.",       // 5
    		"по этим документам я смогу лично встретиться с человеком , лишившим меня титула правителя и ...короля.",       // 6
    		"документы...",       // 7
    		"я взялся за это и я завершу начатое... ",       // 8
    };

}
