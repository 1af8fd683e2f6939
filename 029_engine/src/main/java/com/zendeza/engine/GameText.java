/*
 * Holds the game's on-screen text as public static final string arrays, one array per screen, menu
 * or mission, with no methods and no state beyond these constants. Meaning lives in position:
 * zoneNames and zoneHints each have six entries that pair by index, controlsHelp alternates an
 * action label with its key, and several hint arrays repeat lines so that each step of a mission
 * has its own slot. Reordering or inserting an entry therefore changes which text appears for a
 * given index, while editing an entry's wording does not.
 */
package com.zendeza.engine;

/**
 * All text displayed during gameplay - menus, status text, etc.
 * 
 */
public final class GameText
{
	
	/**
	 * Zone names.
	 */
	public static final String[] zoneNames = 
	{
		"Kiem soat mang",
		
		"Tren Cau",
		
		"He Thong",
		
		"Nha may chet",
		
		"Lau Dai",
		
		"Co so cuoi cung"
	};
	
	/**
	 * Mission description for each zone, in the same order as the zone names.
	 */
	public static final String[] zoneHints = 
	{
		"1 mang luoi phong thu, bao ve khi tiep can dat. De vuot qua, ban can phai tat cac cau chi"
				+ " tren tuong. Thay no chua!",
		
		"Viec chuyen doi cai dat no tren co so, tren mot buc tuong gan loi ra. "
				+ "Cay cau se ket noi, va ban se thoat khoi duoc.",
		
		"Ban can 1 thang may len tang tren. Nhung thang may can den Pin. Tim 3 Pin de "
				+ "lap vao khe cam moi co the len tang tren.",
		
		"Ro rang khu vuc va tro lai diem bat dau.",
		
		"Xoa 1 khu vuc khac de tro lai diem bat dau.",
		
		"Tim 3 the truy cap, de mo cua. Tim the truy cap de dua no vao khe doi dien loi ra."
	};
		
	/**
	 * The trailing numbers record each entry's index from 0 to 10, so inserting an item shifts
	 * every later label and leaves those comments out of step.
	 */
	public static final String[] menuItems = 
	{	"Menu Chinh",    	//0
	"Cai Dat",  	//1
	"Tro giup",    	//2
	"get more games",           //3
	"Gioi Thieu",   	 	//4
	"Xem xet",           	//5
	"how to play", 		//6
	"Quan ly",             //7
	"HiepKhach",   //8      
	"Chon mot map", //9
	"Mo ta"        //10
	};
			
	/**
	 * Five entries. Three labels match entries 1, 2 and 4 of menuItems but are separate elements,
	 * so editing one array leaves the other unchanged.
	 */
	public static final String[] mainMenuItems =
	{
			"Bat Dau",
			"Cai Dat",
			"Tro giup",
			"Gioi Thieu",
			"Thoat"
	};
	/**
	 * The length is three even though only the first two entries hold text, so a loop over this
	 * array also visits the blank third entry.
	 */
	public static final String[] audioOptions = 
	{
			"Am Thanh",
			"Rung dong",
			""
	};	
	/**
	 * Four entries. Only the first two end with a period, so those labels keep that character when
	 * displayed.
	 */
	public static final String[] difficultyLevels = 
	{
			"Bat.",
			"Tat.",
			"De dang",
			"Kho khan"
	};
							
	public static final String[] aboutLines = 
	{
		"quake plus 3d",				//name of game
		"v1.0.0",				//version
		"",
		"\u00A9 2010 examplestudio",	//copyright
		"Tat ca quyen.",		//rights
		"",
		"Ho tro", 			//support contact
		"support@examplestudio.example",
		"www.examplestudio.example"
	};
	
	/**
	 * Four button labels. The second and fourth use the same wording as the exit and start entries
	 * of mainMenuItems, but they are separate elements.
	 */
	public static final String[] dialogButtons = 
	{
			"Ok",
			"Thoat",
			"Quay Lai",
			"Bat Dau"
	};
	
	/**
	 * Holds null rather than an empty array, so reading its length or looping over it throws
	 * NullPointerException.
	 */
	public static final String[] reserved = null;
			
	/**
	 * Options when game is paused mid-mission.
	 */
	public static final String[] pauseMenuItems =
	{
			"Tam dung",
			"Nhiem Vu",
			"Quan ly", 
			"Menu",
			"Cai Dat" 
	};
	
	/**
	 * Uses the same labels as pauseMenuItems for the second and fourth entries, but the two arrays
	 * differ in their other positions. An index that selects an option here may mean a different
	 * option in pauseMenuItems.
	 */
	public static final String[] ingameMenuItems =
	{
			"Tien hanh",
			"Nhiem Vu",
			"Cai Dat",
			"Quan ly",
			"Thoat"
			
	};
						
	/**
	 * Two choices, with the exit label second, so index 0 continues and index 1 leaves.
	 */
	public static final String[] nextLevelItems = 
	{
			"Tiep Theo",
			"Thoat"
	};
	
	/**
	 * The same layout as nextLevelItems: index 0 retries and index 1 exits.
	 */
	public static final String[] retryItems = 
	{
			"Choi lai tu dau",
			"Thoat"
	};
	
	/**
	 * Its first label matches menuItems entry 5 and its second matches menuItems entry 7.
	 */
	public static final String[] reviewItems = 
	{
			"Xem xet",
			"Quan ly"
	};
	
	/**
	 * Introduction before the game begins. Longest text.
	 */
	public static final String[] introStory =
	{ 
		/* 0 */
		"Luc luong voi bao trum vu tru. Biet, con duong o phia truoc rat gian kho. "
		+ "Hon loan o khap moi noi! Quai vat dong dat cong voi cho doi trong hang cua minh. "
		+ "Ban chi co 1 cach - tim va tieu diet nguon goc cai ac. Ban co the song sot sau con ac mong?"
	};
		
	/**
	 * Controls help as pairs of action and key.
	 */
	public static final String[] controlsHelp =
	{
		"Phia truoc:", 		"2 / Len tren",
		"Du Phong:",		"8 / xuong",
		"Con lai:",		"4 / qua Trai",
		"Ben phai:",		"6 / qua phai",
		"Tan Cong ben trai:",	"1",
		"Tan Cong ben phai:",	"3",
		"Ban:",		"5",
		"Canh tay:",		"*",
		"Don:",			"#",
		"Trang Bi:", 		"#",
		"Quan ly:", 		"0",
		"Tam dung:", 		"l/r softkey"
	};

	/**
	 * Text shown when the game is finished.
	 */
	public static final String[] endingText = 
	{
		"",
		"",
		"Xin chuc mung!!!",
		"",
		"Ban da vao vu tru, hay de chung thay suc manh cua loai nguoi.",
		"",
		"Bay gio ban co the thu gian, HiepKhach!",
		"",
		"",
		"Ket Thuc.",
		""
	};

	/**
	 * Inventory item names.
	 */
	public static final String[] itemNames = 
	{
		"Pin", // battery
		"Cau chi" , // fuse
		"The truy cap", // access card
		"Chuyen doi" // converter
	};
		
	/**
	 * Player status names.
	 */
	public static final String[] statusNames = 
	{
		"Mau",
		"Ao Giap"
	};
			
	/**
	 * Weapon names.
	 */
	public static final String[] weaponNames = 
	{
		"Vien Dan",
		"Ten lua",
		"Tia Laser"
	};
		

	
	/**
	 * The following are text hints displayed on the status display during a mission.
	 */
	
	/**
	 * Hints for the fuse mission.
	 */
	public static final String[] bridgeHints = 
	{
		"Tim kiem cac cau chi.",
		
		"Huy cac cau chi tu khe, hay nhan nut #.",
		
		"Luoi dien phong thu, bao ve khi tiep can dat, vo hieu hoa! Di ra cua de den map tiep theo."
	};
		
	/**
	 * Hints for the converter mission.
	 */
	public static final String[] converterHints = 
	{
		"Ban can phai tim 1 chuyen doi.",
		"Di no hay, nhan nut #.",
		
		"sau do di den cac co so chuyen doi va cai dat no tren mot buc tuong gan loi ra.",
				
		"Bat chuyen doi, nhan #, va cay cau se ket noi.",
				
		"Di qua cay cau de thoat khoi."
	};
		
	/**
	 * Hints for the battery mission.
	 */
	public static final String[] batteryHints = 
	{
		"Hay tim 3 Pin.",
		
		"De lay pin hay, nhan nut #.",
		
		"Khi da thu thap du 3 pin, hay tim khe cam tren tuong va lap pin.",
				
		"De lay pin hay, nhan nut #.",
		
		"Khi da thu thap du 3 pin, hay tim khe cam tren tuong va lap pin.", 
		
		"De lay pin hay, nhan nut #.", 
		
		"Khi da thu thap du 3 pin, hay tim khe cam tren tuong va lap pin.",

		"Thang may tinh phi.",
				
		"Len tang tren cung de tim loi ra.",
				
		"De bat cong tac tren tuong,  bam nut #, de mo cua.",
				
		"Di ngay de thoat."
	};
	
	/**
	 * Hints for the clear-area mission.
	 */
	public static final String[] clearAreaHints = 
	{
		"Ro rang khu vuc va tro lai diem bat dau."
	};
	
	/**
	 * Holds the same single line as clearAreaHints and zoneHints[3]. Equal string literals are
	 * interned, so these elements share one String object even though the arrays themselves are
	 * distinct.
	 */
	public static final String[] clearAreaHintsAlt =
	{
		"Ro rang khu vuc va tro lai diem bat dau."
	};
		
	/**
	 * Hints for the access card mission.
	 */
	public static final String[] accessCardHints = 
	{
		"Ban can 3 the truy cap, de mo cua.",
			
		"Di theo the truy cap, hay nhan nut #.",
					
		"Chi tieu trong khe cam the mat truoc cua loi ra.",
					
		"Di theo the truy cap, hay nhan nut #.",
					
		"Chi tieu trong khe cam the mat truoc cua loi ra.",		
					
		"Di theo the truy cap, hay nhan nut #.",	
					
		"Chi tieu trong khe cam the mat truoc cua loi ra.",
					
		"Chi tieu trong map hay nhan #.",	
					
		"Di qua canh cua va theo con duong cho den khi ket thuc..."
	};
}
