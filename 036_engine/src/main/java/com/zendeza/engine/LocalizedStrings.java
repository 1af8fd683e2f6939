/*
 * Holds the game's Russian-language text as public constant arrays: level names and briefings,
 * menu, pause and option labels, the about screen, story, controls, ending, item and ammo names,
 * and hints for each level. The class has fields only and no methods of its own, so callers pick
 * entries by index. Arrays that describe the same levels therefore keep matching order. Final
 * fixes only each array reference, so any class can still overwrite single entries.
 */
package com.zendeza.engine;

public final class LocalizedStrings {
     /**
      * Six names, one per level; levelBriefings also has six entries in the same order, so index 0
      * names and briefs the first level and index 5 the last.
      */
     public static final String[] levelNames = {"контрольная сеть", "на мосту", "система зарядки", "фабрика смерти", "в замке", "главный мостик"};
     public static final String[] levelBriefings = {"привет сэм.сколько дней прошло со второй части mcs serious sam . ну так вот хватит о тебе. ментал всё-таки выжил и теперь он построил звезду смерти.попасть в звезду можно прямо с сириуса если отключиш щит. удачи тебе.", "хух. да быстро ты отключил шит. и сколько менталовсих падалей упало перед твоим пулеметом. чтож это была только разминка. теперь ты в звезде смерти. ментал спрятал тут предарханитель что бы ты не прорвался дальше. найди его и соедини с мостом. тогда ты сможешь пройти на этап 3", "ментал совсем не умеет играть в прятки. да и то он и других спрятать не может. этот сволочь обесточил лифт и теперь мы не сможем пройти. но у любого препятствия есть свои недастатки. наиди 3 батареи и заряди лифт.", "ха ха ха. я же говорила что менталу тебя не перехитрить. теперь ты должен всех убить. сделала специально что ты любиш. давай пристрели всех и вернись назад", "всё както легко и просто. повтори прошлый уровень и верись обратно.", "менал совсем тебя заболялси и прикрылчя 3 карточками доступа и хорошей металической дверью. но это не остановит тебя. собери 3 карточки открой дверь и перереж всех и ментала в том числе."};
     public static final String[] screenTitles = {"главное меню", "опции", "помощь", "get more games", "об игре","обзор" , "how to play", "управление", "загрузка", "выбрать карту", "тактические данные"};
     public static final String[] mainMenuItems = {"начало", "опции", "помощь", "об игре", "выход"};
     public static final String[] optionLabels = {"звук", "вибрация", ""};
     /**
      * Two pairs: the first two entries are on and off, and the last two are easy and hard.
      */
     public static final String[] optionValues = {"вкл.", "выкл.", "легкий", "трудый"};
     public static final String[] aboutLines = {"serious sam 3d", "v1.0.0", "", "© 2010 gamestudio", "все права защищены.", "", "помощь и поддержка", "support@gamestudio.example", "www.gamestudio.example"};
    public static final String[] softkeyLabels = {"ок", "выход", "назад", "начать"};
     /**
      * Holds null rather than an array, so reading its length or any entry throws
      * NullPointerException.
      */
     public static final String[] reservedStrings = null;
     public static final String[] pauseTitles = {"пауза", "миссия", "управление", "меню", "опции"};
     public static final String[] pauseMenuItems = {"продолжить", "миссия", "опции", "управление", "выход"};
     public static final String[] nextExitItems = {"следующий", "выход"};
     public static final String[] restartExitItems = {"начать с начала", "выход"};
     public static final String[] helpItems = {"обзор", "управление"};
     public static final String[] storyText = {"после поражения ментал и его сообщники построили огромную станцию под названием \"звезда смерти\"(за время создания звезды смерти был стёрт с лица земли все части фильма звёздные войны дабы ментала не обвиняли в плагиате). и вот ты крутой сем отправляешься на эту станцию дабы унечтожить её раз и навсегда."};
     /**
      * Labels and keys alternate, giving 12 pairs: each even index holds an action and the next
      * odd index holds its key. For example, index 12 is the fire label and index 13 is its key,
      * 5.
      */
     public static final String[] controlsText = {"вперед:", "2 / вверх", "назад:", "8 / вниз", "влево:","4 / влево", "вправо:", "6 / вправо", "атака слева:", "1", "атака справа:", "3", "стрелять:", "5","сменить оружие:", "*", "забрать:", "#",  "оснащение:", "#", "совет:", "0","пауза:", "l/r softkey" };
     public static final String[] endingText = {"", "", "поздравляем!!!", "", "ты спас вселеную но ментал всё равно сбежал. наверное он не скоро вернётся.", "", "теперь ты можешь отдохнуть, герой!",  "", "", "конец.", ""};

    /**
     * Each of the four items matches a level objective: the fuse appears in the first level's
     * hints, the switch in the second's, batteries in the third's and access cards in the sixth's.
     */
    public static final String[] itemNames = {"батарея", "предохранитель", "карта доступа", "переключатель"};
    public static final String[] statusLabels = {"жизни", "броня"};
    public static final String[] ammoNames = {"снаряды", "ракеты", "лазер"};

    public static final String[] level1Hints = {"найди предохранитель.", "извлеки предохранитель из слота, нажав клавишу #.", "энерго решётка отключена.иди к выходу на следующий этап"};

    public static final String[] level2Hints = {"тебе нужно найти переключатель.", "возьми его, нажав #.", "далее иди на базу и установи там переключатель на стену около выхода.", "включи переключатель, нажав #, и мост соединится.", "пройди по мосту и направляйся к выходу."};
     /**
      * The pick-up and insert pair appears three times, once for each of the three batteries,
      * before the hints about the charged lift, the door switch and the exit, for 11 entries in
      * all.
      */
     public static final String[] level3Hints = {"найди 3 батареи.", "возьми батарею, нажав кнопку #.", "когда соберешь 3 батареи, найди слот на стене и вставь батареи.", "возьми батарею, нажав кнопку #.", "когда соберешь 3 батареи, найди слот на стене и вставь батареи.", "возьми батарею, нажав кнопку #.", "когда соберешь 3 батареи, найди слот на стене и вставь батареи.", "теперь лифт заряжен.", "поднимись на последний этаж и пройди к выходу.", "включи переключатель на стене, нажав кнопку #, чтобы открыть дверь.", "пройди к выходу."};
     /**
      * Same text as the fourth entry of levelBriefings; level5Hints repeats it once more.
      */
     public static final String[] level4Hints = {"ха ха ха. я же говорила что менталу тебя не перехитрить. теперь ты должен всех убить. сделала специально что ты любиш. давай пристрели всех и вернись назад"};

     public static final String[] level5Hints = {"ха ха ха. я же говорила что менталу тебя не перехитрить. теперь ты должен всех убить. сделала специально что ты любиш. давай пристрели всех и вернись назад"};

     /**
      * As in level three, the pick-up and swipe pair appears three times, once for each access
      * card, before the final swipe and door hints.
      */
     public static final String[] level6Hints = {"тебе необходимо найти 3 карточки доступа, чтобы открыть дверь.", "возьми карту доступа, нажав кнопку #.", "проведи картой доступа по слоту напротив выхода.", "возьми карту доступа, нажав кнопку #.", "проведи картой доступа по слоту напротив выхода.", "возьми карту доступа, нажав кнопку #.", "проведи картой доступа по слоту напротив выхода.", "проведи картой доступа нажав кнопку #.", "пройди через дверь и следуй дороге  до конца..."};

}
