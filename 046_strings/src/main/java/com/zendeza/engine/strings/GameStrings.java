/*
 * Holds the game's on-screen text as public static string arrays, grouped by screen or purpose.
 * Callers pick entries by index, so each array's order is part of its contract: inserting or
 * removing an entry shifts every later index. All fields load with the class, and the static block
 * at the end runs once at that point.
 */
package com.zendeza.engine.strings;

/**
 * Final with only static members, so it cannot be subclassed.
 */
public final class GameStrings {

	/**
	 * The only non-final field, so any code can reassign it; it starts false.
	 */
	public static boolean enabled = false;

	// ── Day / level names ──────────────────────────────────────────
	public static final String[] dayNames = {
		"Day 1", "Day 2", "Day 3", "Day 4",
		"Day 5", "Day 6", "Day 7"
	};
	/**
	 * Seven entries, the same count as dayNames.
	 */
	public static final String[] hints = {
		"Ban dang o mot noi khung khiep . hay can than , cac zombie co the bat ngo tan cong bat cu luc nao.",
		"Giet bon chung truoc khi bi can.",
		"nhieu kha nang phai tieu diet tat ca zombie de song sot",
		"Butchers can be stronger, but with fast repetitive beats you will be at an advantage.",
		"Zombie cam riu - Mot phat dan ro rang co the doi pho voi chung.",
		"dead with a shovel - to focus on and remove them from their path.",
		"Tran cuoi cung voi Bozz."
	};

	public static final String[] mainMenuItems = {
		"Main menu", "Lua chon", "Giup do", "get more games",
		"tro lai game", "Thong tin", "how to play", "Quan ly",
		"Loading ...", "select a map", "description"
	};

	// ── Start menu items ────────────────────────────────────────
	public static final String[] startMenuItems = {
		"Tai game", "Tro choi moi", "Lua chon", "Giup do",
		"tro lai game", "San luong"
	};
	// ── Settings labels ─────────────────────────────────────────
	public static final String[] settingLabels = {
		"Anh thanh :", "Rung :", "Do kho :"
	};

	// ── Option values ───────────────────────────────────────────
	public static final String[] optionLabels = {
		"Bao gom.", "Off.", "De", "Do kho"
	};

	// ── Credits ─────────────────────────────────────────────────
	public static final String[] creditLines = {
		"zombie hell",
		"v1.0.0",
		"",
		"supplied by Example",
		"For publisher.example",
		"",
		"\u00a9 2011 Example Studio",
		"admin@publisher.example",
		"publisher.example"
	};

	/**
	 * The first entry is written as Unicode escapes; the rest are plain ASCII.
	 */
	public static final String[] buttonLabels = {
		"\u043e\u043a", "San luong", "Truoc", "Bat dau", "Huy", "Tiep tuc"
	};
	/**
	 * Holds null rather than an array, so reading its length or an element throws
	 * NullPointerException.
	 */
	public static final String[] nullList = null;

	// ── Mission end messages ────────────────────────────────────
	public static final String[] resultMessages = {
		"Pha vo",
		"Hoan thanh",
		"game over"
	};
	/**
	 * A one-element array, so index 0 is its only valid position.
	 */
	public static final String[] exitPrompts = {
		"Tro ve menu ?"
	};

	public static final String[] confirmOptions = {
		"Bat dau", "Tro lai menu"
	};

	public static final String[] statLabels = {
		"Diem :", "Giet :", "Do chinh xac :", "Bonuses of life:"
	};

	public static final String[] infoMenuItems = {
		"Thong tin", "Quan ly"
	};

	public static final String[] storyText = {
		"Police raided a private biotechnology lab. nemotrya to prevent laboratory technicians, they have released 89 people from the laboratory that were infected with the virus x-3. After 3 days the whole city turned into a zombie army ifitsirovannyh. armed response team to rescue the remaining civilians in the city. only one solution - to fight or become one of them!"
	};

	/**
	 * Even indexes hold labels ending in " :", and odd indexes hold other text. The index comments
	 * mark the positions that callers depend on.
	 */
	public static final String[] hudLabels = {
		/* 0 */ "Con lai :",
		/* 1 */ "4 / \u043d\u0430\u043b\u0435\u0432\u043e",
		/* 2 */ "Via :",
		/* 3 */ "6 / \u043d\u0430\u043f\u0440\u0430\u0432\u043e",
		/* 4 */ "Ban :",
		/* 5 */ "5 / \u0441\u0442\u0440\u0435\u043b\u044f\u0442\u044c",
		/* 6 */ "phu trach :",
		/* 7 */ "0",
		/* 8 */ "tam dung :",
		/* 9 */ "softkey"
	};
	/**
	 * Empty strings fill indexes 0, 2, 4 and 6, and text fills 1, 3, 5 and 7.
	 */
	public static final String[] messages = {
		"",
		"Awesome !",
		"",
		"Ban that su la mot xa thu!",
		"",
		"Bay gio , ban da tu do.",
		"",
		"Ban co the roi noi kinh khung nay ..."
	};

	public static final String[] promptLabels = {
		"Nhan 0"
	};
	public static final String[] inventoryItems = {
		"battery", "fuse", "access card", "switch"
	};

	public static final String[] playerStats = {
		"health", "armour"
	};

	static {
		// Local tables that are built but never used
		String[] pauseMenuItems = {"resume", "mission", "options", "controls", "quit"};
		// Both arrays are locals, so they go out of scope when the block ends and nothing outside
		// can reach them.
		String[] ammoLabels = {"shells", "rockets", "lasers"};
	}

}
