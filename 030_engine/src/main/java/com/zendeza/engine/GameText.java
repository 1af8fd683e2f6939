package com.zendeza.engine;

/**
 * All visible UI text of the game.
 */
public final class GameText {

    // Item names
    public static final String[] weaponNames = {
        "optik nishon",      //  0 optical sight
        "jon",               //  1 life
        "bint",              //  2 bandage
        "granata",           //  3 grenade
        "dinamit",           //  4 dynamite
        "snayper vintovka",  //  5 sniper rifle
        "og`ir vintovka",    //  6 heavy rifle
        "pistolet"           //  7 pistol
    };

    // Contact / intro replies
    public static final String[] replies = {
        "orqamdan kel",      // "follow me"
        "raxmat."            // "thanks"
    };

    // Radio / intel messages
    public static final String[] contactMessages = {
        "operativ ma`lumotni olish uchun ofitserni egallang.", // capture the officer
        "ok.men bu tongda kelaman",
        "unutma! uni o`ldirish mumkinamas", // he must not be killed
        "xa,ser,meni qayerdaligimni aniqla..." // find out where I am
    };

    // Main menu
    public static final String[] mainMenuItems = {
        "boshlash",      // start
        "sozlash",       // options
        "yordam",        // help
        "o`yin haqida",  // about
        "chiqish"        // exit
    };

    // Titles
    public static final String[] screenTitles = {
        "asosiy menyu", // main menu
        "sozlash",      // options
        "yordam",       // help
        "o`yin haqida", // about
        "kuting...",    // loading
        "operatsiyani tanlash", // select operation
        "nishon"        // target
    };

    // Options toggles
    public static final String[] soundOptions = {
        "ovoz",        // sound
        "vibratsiya"   // vibration
    };

    /**
     * The order is fixed: index 0 holds "yoq" and index 1 holds "o`chir", so swapping the two
     * entries changes which label any index-based lookup shows.
     */
    public static final String[] toggleStates = {
        "yoq",         // on
        "o`chir"       // off
    };

    // Help sections
    public static final String[] helpSections = {
        "umumiy ma`lumot", // general
        "missiya",         // mission
        "qurol",           // weapon
        "qurollanish",     // armed
        "boshqaruv"        // controls
    };

    // Credits
    public static final String[] creditsLines = {
        "ops sniper 3d",
        "versiya 1.0.2",        // version
        "",
        "Copyright^2012",
        "GameStudio.example",
        "Barcha huquqlar himoyalangan", // all rights reserved
        "",
        "-Tayyorladi-",         // made by
        "GameStudio.example",
        "",
        "Yordam",               // support
        "GameStudio.example adminiga yoki support@gamestudio.example ga murojat eting", // support msg
        "www.gamestudio.example", // web
        "",
        "-Maxsus tayyotlandi-", // specially prepared
        "Devmaster",
        "",
        "-Grafika ustasi-",   // graphics
        "GameStudio.example uchun"
    };

    // Buttons
    public static final String[] buttonLabels = {
        "yaxshi",      // ok
        "chiqish",     // exit
        "orqaga",      // back
        "bekor",       // cancel
        "o`ynash",     // play
        "o`tkazib yubor", // skip
        "nishon",      // target / list
        "menyu"        // menu
    };

    // Status overlays
    public static String[] loadingMessages = {
        "qaytayuklash...",   // reloading
        "missiya tugadi"     // mission complete
    };

    /**
     * Unlike most fields here, this one is not final, so it is not a compile-time constant. Other
     * classes read its current value at run time instead of a copy fixed when they were compiled.
     */
    public static String targetLabel = "nishon"; // "target"

    // Pause menu
    public static final String[] pauseMenuItems = {
        "asosiy menyu", // main menu
        "nishon",       // target
        "sozlash",      // options
        "yordam"        // help
    };

    // Game menu
    public static final String[] gameMenuItems = {
        "qaytish",    // back
        "nishon",     // target
        "sozlash",    // options
        "yordam",     // help
        "chiqish"     // exit
    };

    // Level complete
    public static final String[] levelCompleteItems = {
        "keyingi daraja",     // next level
        "boshidan boshlash",  // restart
        "chiqish"             // exit
    };

    // Game over
    public static final String[] gameOverItems = {
        "boshidan boshlash", // restart mission
        "chiqish"            // exit
    };

    // Quit confirm
    public static final String[] quitMenuItems = {
        "boshidan boshlash", // restart mission
        "chiqish"            // exit
    };

    // Win/lose messages
    public static final String[] winLoseMessages = {
        "zo`r!",             // win
        "sen yutqazding"     // lose
    };

    // Tutorial briefing
    public static final String[] tutorialBriefing = {
        "--- 1 ---",
        "qurolni ol,",           // take weapon
        "0 tugmasini ishlatish",  // use key 0
        "yo`nalish bo`yicha bor",// go in direction
        "nishon va 3x dushmani ol.", // get target and 3 enemies
        "",
        "--- 2 ---",
        "binoni yonidan o`t va",  // pass near building
        "qolgan 3x odamni top",   // find remaining 3 people
        "ularni o`qqa tut!",      // shoot them
        "",
        "--- 3 ---",
        "to'siqni yonidan o`t va ",// pass barrier
        "chapga qara.",           // look left
        "xududga kira va",        // enter area
        "o`rganuvchini top",      // find trainee
        "taxminiy bor...",        // probably
        "",
        "--- 4 ---",
        "o`zimizni mashg`ulotga qaytish", // return to training
        "sen yana o'yneysan,",   // you play again
        "agar sen ruxsat bersang", // if you permit
        "dushman o`quvchilarni o`ldirdi", // enemy killed trainees
        "yashirin",               // hidden
        "uni o`qa tut"            // shoot it
    };

    // Bridge mission briefing
    public static final String[] bridgeMissionBriefing = {
        "--- 1 ---",
        "qurollarni ol",          // take weapons
        "yaqin oradan top",       // find nearby
        "sen bilan.ko`prikni chetlab o`t", // bypass bridge
        "va so`roqqa tut",        // and interrogate
        "2 askar boshqaruvi",     // 2 soldiers control
        "bu tuman.olib tashla buniyam", // this district remove it too
        "",
        "--- 2 ---",
        "o`t bo`ylab keting",     // go along grass
        "mashina tomon",          // toward car
        "askarlar guruxini kuzat", // watch soldier group
        "seni yaqiningda",        // near you
        "dinamitni otish mumkin", // can throw dynamite
        "mashinaga yaqin",        // near car
        "xavfsiz yo`l tarafga",   // toward safe road
        "tur va ot",              // stand and shoot
        "dinamitga",              // at dynamite
        "uni sindirish uchun.",   // to break it
        "",
        "--- 3 ---",
        "ko`prikni kesib o`t va qayt", // cross bridge and return
        "oldingi punktga"         // to previous point
    };

    // District mission briefing
    public static final String[] districtMissionBriefing = {
        "--- 1 ---",
        "qurolingni yig`",        // gather weapons
        "seni atrofing",          // your surroundings
        "..ga yo`nalish bo`yicha keting", // ..go in direction
        "nishon va o`sha dushmani yo`q qil.", // target and that enemy remove
        "",
        "--- 2 ---",
        "xarakatda davom et",     // continue moving
        "keyingi nishon.",        // next target
        "seni qidirib topishi mumkin", // can search for you
        "va yana dushmanlaringni o`ldir", // and kill enemies again
        "",
        "--- 3 ---",
        "2x askarni yo`q qil",    // kill 2x soldiers
        "shu tumanda",            // in this district
        "",
        "--- 4 ---",
        "qolganlarni o`qqa tut",  // shoot remaining
        "3x askarga",             // on 3x soldiers
        "oxirgi xudud"            // last territory
    };

    // Factory mission briefing
    public static final String[] factoryMissionBriefing = {
        "--- 1 ---",
        "qurollanish bo`yicha yig`", // gather armament
        "fabrika bo`ylab bor",    // go along factory
        "va orani ochiq qil",     // and open space
        "o`ng tomonga buriling",  // turn right
        "uzoq masofadan top",     // find from distance
        "aylanyapti va sen izlanepsan", // you walk around you search
        "ma`lumotchi",            // informant
        "taxminiy bor...",        // probably
        "",
        "--- 2 ---",
        "3 dushman askari",       // 3 enemy soldiers
        "boshqa darvozani boshqarish", // control other gate
        "xududni tozala!",        // clean territory
        "",
        "--- 3 ---",
        "obyekt bo`ylab bor",     // go along object
        "extiyot bo`l,2 ta askar bo`lishi mumkin", // be careful, 2 soldiers may be
        "o`zingnikini ot..."      // shoot your own...
    };

    // Street mission briefing
    public static final String[] streetMissionBriefing = {
        "--- 1 ---",
        "binoni ichidan o`t",     // through building
        "borishda davom et",      // continue going
        "markaziy ko`cha bo`ylab",// along central street
        "bino tomon",             // toward building
        "chap.u yerga kir",       // enter the place
        "va 2x askarni o`ldir",   // and kill 2x soldiers
        "",
        "--- 2 ---",
        "xududdan chiq va davom  et", // get out and continue
        "ko`cha,kirish uchun",    // street, to enter
        "qarama-qarshi bino",     // opposite building
        "ofitserni top",          // find officer
        "Unga otma!",             // don't shoot at him!
        "yaqinroq kel..."         // come closer...
    };

    // Island mission briefing
    public static final String[] islandMissionBriefing = {
        "--- 1 ---",
        "qurolingni yig`,",      // gather weapons
        "o`zingni yo`lingni top", // find your path
        "nishon yo'nalishi bilan bor", // go with target direction
        "to`siqni orqasini ko'r", // see behind barrier
        "4x askar",               // 4x soldiers
        "sindir ularni...",       // break them
        "",
        "--- 2 ---",
        "to`siqdan chiq",         // get out of barrier
        "sen askarni ko`rdingmi", // did you see soldier?
        "boshqariletgan ko`chal", // controlled street
        "keyingi binoga",         // to next building
        "ot!",                    // shoot!
        "",
        "--- 3 ---",
        "orol bo`ylab bor",       // go along island
        "yo`lning xavfsizligi",   // safety of path
        "4ta askarni olib tashla", // remove 4 soldiers
        "seni yo`ling.",          // your way.
        "",
        "--- 4 ---",
        "shunchaki nishonga tegmadi." // just didn't hit target
    };

    // Depot mission briefing
    public static final String[] depotMissionBriefing = {
        "--- 1 ---",
        "dinamitlarni ham yig`,", // gather dynamite too
        "standart yoki boshqa qurollar", // standard or other weapons
        "sen 3x askarni ko`rdingmi", // did you see 3x soldiers?
        "nishon atrofi",          // target surroundings
        "shu xududni tozala ",    // clean this territory
        "",
        "--- 2 ---",
        "yo`nalish  bo`yicha keting", // go in direction
        "ombordagi ammunitsiya",  // ammunition in depot
        "dinamitni ot",           // throw dynamite
        "xavfsiz yo'l",           // safe path
        "tur va uni ko`zla",      // stand and watch it
        "bunga ruxsat",           // permission for this
        "seni omboringni buzadi.",// destroys your depot.
        "",
        "--- 3 ---",
        "nishon yo'nalishi bilan bor", // go with target direction
        "nishondagi yo`lga amal qil", // follow path to target
        "seni otishdan himoyalanish" // protection from fire
    };

    // Airfield mission briefing
    public static final String[] airfieldMissionBriefing = {
        "--- 1 ---",
        "qurolingni yig`.",       // gather your weapons.
        "uy bo`ylab bor",         // go along house
        "chap tomoningizdan top", // find from your left side
        "yozgi maydon bo`ylab.yo`q qil", // along summer field. remove
        "askar bino ichkarisida", // soldier inside building
        "",
        "--- 2 ---",
        "qolganlarni o`ldirishda davom et", // continue killing remaining
        "bino,",                  // building,
        "yaqinroqdan top",        // find from closer
        "seni ajratib tashledi",  // it separated you
        "yana 3ta askar",         // again 3 soldiers
        "",
        "--- 3 ---",
        "2 qo`riqchini kuzating", // watch 2 guards
        "taxminan samalyotdan va u bilan", // around airplane and with it
        "seni yordamingdan qochdi!" // it escaped your help!
    };

    // Intro game story
    public static final String[] introStory = {
        "bu tarixni syujeti",    // this story of history
        "vaqtida sodir bo`ldi",  // happened during
        "Buyuk vatan urushi",    // Great Patriotic War
        "sen-mergan,zo'rsan",    // you are sniper, you're strong
        "ittifoqdoshing juda kuchli", // your ally very strong
        "ma`suliyatli topshiriq",// responsible assignment
        "aniq",                  // precise
        "mo`ljal - erkin qo`yish",// aim - free put
        "garovdagilar va qutqarish", // hostages and salvation
        "dushmanni 8ta yashirin siri", // enemy's 8 hidden secrets
        "turli operatsiyalar",   // various operations
        "punktda,ichida joylanishi bo`ylab", // at point, located inside
        "butun yevropa.Sen - oxirgi", // all Europe. You - last
        "garovdagilarga ishonish",// hostages' trust
        "ozod qilish",           // free
        "senga taslim bo`lish",  // to surrender to you
        "urushdagi qurbonlarga chideysanmi?" // can you endure the war's victims?
    };

    // Mission help
    public static final String[] controlHints = {
        "seni missiyang - a`lo",// your mission - excellent
        "puxta o`ylangan xujumga",// for well-thought attack
        "dushman va unikini yo`q qiladi", // enemy and his will be destroyed
        "nishon yaxshi bajarildi",// target well done
        "har bir operatsiya",    // every operation
        "",
        "nishonga bor",          // go to target
        "kompasga belgilab qo`yish",// mark on compass
        "va topshiriqni bajar",  // and perform assignment
        "seni kutayot bo`lsa",   // if it's waiting for you
        "",
        "xozirgi ma'lumot",      // current information
        "missiya chapdan topish mumkin",// mission can be found from left
        "erkanni ust burchagi",  // screen's upper corner
        "",
        "chapni bosganda",       // when pressed left
        "funksiyali tugmalar sen",// functional buttons you
        "senga qarash mumkin",   // can look at yourself
        "hamma ma`lumot",        // all information
        "missiyaning operatsiyasi"// mission's operation
    };

    // Weapon control help
    public static final String[] weaponControlHelp = {
        "xar bir o`yin boshlanganda sen", // every game start you
        "snayper bilan qurollanish mumkin",// can arm with sniper
        "vintovka,xujumkor",     // rifle, assault
        "vintovka va pistalet",
        "",
        "5 ni bos/ boshqalarga qo`llash", // press 5/apply to others
        "mo`ljalga olish uchun.",// to take aim
        "unda 7 ni bos",         // then press 7
        "qurolni almashitirish uchun.",// to switch weapons
        "",
        "* ni bos",              // press *
        "qo`llash uchun",        // to apply
        "optik snayper nishon",  // optical sniper target
        "vintovka.o`chirish uchun",// rifle. to turn off
        "* ni qaytadan bos",     // press * again
        "",
        "qolgan patronlarni kiritmeydi",// doesn't include remaining cartridges
        "yo`l bo`yicha",         // on the road
        "qurolsiz yurish uchun." // to walk unarmed
    };

    // Armament help
    public static final String[] keyControlHelp = {
        "qurollanish mumkin",    // can arm
        "har bir darajaga topildi",// found on each level
        "obyektga yaqinroq kel", // get closer to object
        "qurollanishi va tugmani bos.",// press arm and button
        "0,tanlash uchun",       // 0, to choose
        "",
        "0 ni ham bos",          // press 0 too
        "hammasini ko`rish uchun",// to see all
        "qo`shimacha va * tug/ tanlash uchun",// additional and * buttons/select
        "birgina",               // just
        "# ni bosganda",         // when pressing #
        "tanlangan qurolni bekor qilish",// cancel selected weapon
        "",
        "qurollanish",           // arm
        "optik nishon.o`zing tanla",// optical target. you select
        "* ni bos yoki bekor qilish",// press * or cancel
        "# tugmasini bosganda.", // when pressing # button.
        "",
        "dinamit,shuningdek",    // dynamite, also
        "seni ro`yxatingga kirish",// to enter your list
        "qurollanish,vayron bo`lishi mumkin",// armed, can be destroyed
        "tank va gruzovoy mashinalar",// tank and cargo vehicles
        "dinamit tanlanganidan keyin",// after dynamite is selected
        "5ni bos/otish uchun",   // press 5/to fire
        "unikini yerga otish",   // throw his to ground
        "dinamitni xarakatga keltirish",// to activate dynamite
        "xavfsiz yo`l bo`lishi mumkin",// safe road can be
        "shunchaki tur",         // just stand
        "9 ni bos",              // press 9
        "va o`qqa tutib zararsizlantir",// and shoot down to neutralize
        "",
        "aptechkani yoki bintni ishlatish",// use first aid kit or bandage
        "jaroxat  uchun davolanish"// to heal from injury
    };

    // Controls help
    public static final String[] keyBindings = {
        "oldinga: 2/tepa",       // forward: 2/up
        "orqaga:8/pas",          // back: 8/down
        "chapga burilish: 4/chap",// turn left: 4/left
        "o`nga burilish: 6.o`ng",// turn right: 6/right
        "chapga qarash: 1",      // look left: 1
        "o`ngga qarash: 3",      // look right: 3
        "otish: 5/ o`t ochish",  // fire: 5/ fire open
        "qurolni almashtirish: 7",// weapon switch: 7
        "turish/egilish: 9",     // stand/bend: 9
        "tanlash: *",            // select: *
        "# :tanlashni olib tashlash",// # :remove selection
        "qurol tanlash: 0",      // weapon select: 0
        "qurol-yarog` tanlash:*",// weapon-equipment select:*
        "menyudan qurolni olib tashlash: 0",// remove weapon from menu: 0
        "dinamitni otish: 5/otish"// throw dynamite: 5/shoot
    };
}
