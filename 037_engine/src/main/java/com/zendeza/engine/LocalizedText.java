/*
 * Holds the game's Russian menu, mission, help and story text as public constant string arrays,
 * with no methods and no other state. Several arrays line up by index, so the i-th entry of one
 * belongs with the i-th entry of another. Changing the order or length of one array means changing
 * its partners too.
 */
package com.zendeza.engine;

public final class LocalizedText
{
    /**
     * Names of the six missions in play order. Entry i pairs with briefing i in helpTextsB; for
     * example, index 1, the bridge, pairs with the switch-and-bridge briefing.
     */
    public static final String[] menuLabelsA =
    {
        "прибытие",
        "мост",
        "коллектор",
        "ангар",
        "генераторы\r\n",
        "центр управления",
    };

    /**
     * Mission briefings, one per mission name in menuLabelsA. The step hints for each mission are
     * in hintTextsU, hintTextsV, hintTextsW, hintTextX, hintTextY and hintTextsZ, in the same
     * order.
     */
    public static final String[] helpTextsB =
    {
        "вход на станцию защищает силовое поле. тебе необходимо найти и отключить предохранитель",
        "найди переключатель и установи его на базе, на стене возле выхода. мост соединится, и ты сможешь пройти к выходу.",
        "твоя задача отыскать 3 энергоблока и вставить их в слот на стене для того чтобы активировать лифт и добраться до верхнего этажа",
        "очисти зону и вернись к стартовой точке.",
        "очисти другую зону и вернись к стартовой точке.",
        "тебе необходимы 3 карты доступа, чтобы открыть дверь. отыщи карты доступа и вставь их в слот напротив выхода.",
    };

    /**
     * Screen headings such as main menu, options, help, loading and choose mission; a few entries
     * are in English.
     */
    public static final String[] menuLabelsC =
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
        "выбери задание",
        "описание",
    };

    /**
     * Main menu entries: start, options, help, about, exit.
     */
    public static final String[] menuLabelsD =
    {
        "начало",
        "опции",
        "помощь",
        "об игре",
        "выход",
    };

    /**
     * Setting names, starting with sound and then vibration.
     */
    public static final String[] optionLabelsE =
    {
        "звук",
        "вибрация",
        "",
    };

    /**
     * Setting values: on and off, then two difficulty levels, easy and hard.
     */
    public static final String[] statusLabelsF =
    {
        "вкл.",
        "выкл.",
        "легкий",
        "трудый",
    };

    /**
     * Title, version, rights and support lines for the about text, one string per line.
     */
    public static final String[] creditsLinesG =
    {
        "n.o.v.a - destroyed",
        "v1.0.0",
        "",
        "© 2010 examplestudio, 2012 samplemodder mod`s",
        "все права защищены.",
        "",
        "помощь и поддержка",
        "support@mail.example",
        "www.games.example, support@mail.example",
    };

    /**
     * General button captions: ok, exit, back, start.
     */
    public static final String[] buttonLabelsH =
    {
        "ок",
        "выход",
        "назад",
        "начать",
    };

    public static final String[] unusedI = null;

    /**
     * Headings starting with pause, then mission, controls, menu and options.
     */
    public static final String[] pauseLabelsJ =
    {
        "пауза",
        "миссия",
        "управление",
        "меню",
        "опции",
    };

    /**
     * Choices starting with continue. The order differs from pauseLabelsJ (options is at index 2
     * here but index 4 there), so the two arrays can't be matched by index.
     */
    public static final String[] pauseLabelsK =
    {
        "продолжить",
        "миссия",
        "опции",
        "управление",
        "выход",
    };

    /**
     * Two-choice pair: next, then exit.
     */
    public static final String[] navLabelsL =
    {
        "следующий",
        "выход",
    };

    /**
     * Two-choice pair: start over, then exit.
     */
    public static final String[] navLabelsM =
    {
        "начать с начала",
        "выход",
    };

    /**
     * Help sections: overview and controls, the same words that appear in menuLabelsC.
     */
    public static final String[] helpLabelsN =
    {
        "обзор",
        "управление",
    };

    /**
     * Single-entry array holding the whole intro story and equipment briefing as one long string.
     * It describes the two rifles and the energy generator that weaponNamesT names.
     */
    public static final String[] storyTextO =
    {
        "...2156 год. межпланетная война между людьми и инопланетянами длится вот уже 35 лет. тебя, как и других бойцов n.o.v.a. направляют отбить захваченную инопланетянами космическую станцию nebula-342, твоя задача выбить оттуда пришельцев и дать сигнал к выдвижению основным силам. девилинг по снаряжению: sgt.ratchell: мы снарядили твой костюм новейшим прототипом энергогенератора, который намного повысит эффективность твоего рукопашного боя на случай нехватки патронов, этот прототип требует большое количество энергии, и если энергия закончиться - ты не сможешь противостоять вооружённым противникам. ещё в твоё снаряжение входит 2 винтовки - скорострельная электро-плазматичекая винтовка новейшей конструкции и тяжёлая бронебойная винтовка с увеличенной убойной силой. совет: почаще следи за патронами старайся их экономить.",
    };

    /**
     * Control help as 12 label-key pairs: each even index is an action and the next odd index is
     * its key. For example, index 12, fire, pairs with index 13, "5"; action and equipment both
     * map to "#".
     */
    public static final String[] controlHelpP =
    {
        "вперед:",
        "2 / вверх",
        "назад:",
        "8 / вниз",
        "влево:",
        "4 / влево",
        "вправо:",
        "6 / вправо",
        "стрейф влево",
        "1",
        "стрейф вправо",
        "3",
        "стрелять:",
        "5",
        "сменить оружие:",
        "*",
        "действие",
        "#",
        "оснащение:",
        "#",
        "совет:",
        "0",
        "пауза:",
        "l/r softkey",
    };

    /**
     * Closing text, one string per line. Index 6 holds two lines joined by an embedded carriage
     * return and line feed.
     */
    public static final String[] missionTextQ =
    {
        "",
        "",
        "поздравляем!!!",
        "",
        "ты дошел до центра управления и отправил сигнал основным силам",
        "",
        "теперь тебе осталось дождаться их прихода.\r\nты выполнил задание.",
        "",
        "",
        "конец.",
        "",
    };

    /**
     * Item names: energy block, fuse, access card, switch, which are the objects the mission hints
     * ask the player to find.
     */
    public static final String[] itemNamesR =
    {
        "энергоблок",
        "предохранитель",
        "карта доступа",
        "переключатель",
    };

    /**
     * Player stat names: health, then armor.
     */
    public static final String[] statNamesS =
    {
        "жизни",
        "броня",
    };

    /**
     * Ammunition names: electro-plasma, armor-piercing round, then energy.
     */
    public static final String[] weaponNamesT =
    {
        "электро-плазма",
        "бронебойный патрон",
        "энергия",
    };

    /**
     * Hints for the first mission, in order: find the fuse, pull it out with #, then hurry through
     * the disabled force field.
     */
    public static final String[] hintTextsU =
    {
        "найди предохранитель.",
        "извлеки предохранитель из слота, нажав клавишу #.",
        "силовое поле деактивировано! скорее туда, пока не активирован резервный аккумулятор!",
    };

    /**
     * Five hints for the bridge mission, from finding the switch to crossing the bridge. Index 3
     * tells the player to flip the switch with #.
     */
    public static final String[] hintTextsV =
    {
        "тебе нужно найти переключатель.",
        "возьми его, нажав #.",
        "далее иди на базу и установи там переключатель на стену около выхода.",
        "включи переключатель, нажав #, и мост соединится.",
        "пройди по мосту и направляйся к выходу.",
    };

    /**
     * Hints for the energy block mission. Indexes 1 to 6 repeat a pick-up then insert pair once
     * per block, three times in all, before the final insert, climb, switch and exit steps.
     */
    public static final String[] hintTextsW =
    {
        "найди 3 батареи.",
        "возьми энергоблок",
        "когда соберешь 3 батареи, найди слот на стене и вставь батареи.",
        "возьми энергоблок",
        "когда соберешь 3 батареи, найди слот на стене и вставь батареи.",
        "возьми энергоблок",
        "когда соберешь 3 батареи, найди слот на стене и вставь батареи.",
        "вставь батреи",
        "поднимись на последний этаж и пройди к выходу.",
        "включи переключатель на стене, нажав кнопку #, чтобы открыть дверь.",
        "пройди к выходу.",
    };

    /**
     * One-line hint for the fourth mission, the same text as helpTextsB entry 3.
     */
    public static final String[] hintTextX =
    {
        "очисти зону и вернись к стартовой точке.",
    };

    /**
     * Hint for the fifth mission, identical to hintTextX word for word.
     */
    public static final String[] hintTextY =
    {
        "очисти зону и вернись к стартовой точке.",
    };

    /**
     * Access card mission hints. Indexes 1 to 6 repeat pick-up and swipe once per card, three
     * cards in all, then come the swipe with # and the walk through the door.
     */
    public static final String[] hintTextsZ =
    {
        "тебе необходимо найти 3 карточки доступа, чтобы открыть дверь.",
        "возьми карту доступа, нажав кнопку #.",
        "проведи картой доступа по слоту напротив выхода.",
        "возьми карту доступа, нажав кнопку #.",
        "проведи картой доступа по слоту напротив выхода.",
        "возьми карту доступа, нажав кнопку #.",
        "проведи картой доступа по слоту напротив выхода.",
        "проведи картой доступа нажав кнопку #.",
        "пройди через дверь и следуй дороге  до конца...",
    };

}
