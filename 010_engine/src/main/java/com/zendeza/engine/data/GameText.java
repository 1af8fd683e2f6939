/*
 * Holds player-facing text as public static arrays filled once at class load; callers pick strings
 * by position, so reordering an entry changes what appears wherever that index is used. levelNames
 * and missionBriefings each have eight entries. A briefing row mixes headings ending in a colon,
 * their body lines, an empty spacer string and a closing mission paragraph, and rows hold six to
 * eight entries, so each must be walked by its own length. keyHelp and touchHelp put a colon-ended
 * label at each even index and its two-space-indented value right after it. endingMessages wraps
 * each of its five text lines in empty strings.
 */
package com.zendeza.engine.data;

/**
 * 字符串资源表
 * 包含游戏中所有界面、菜单、状态文本
 */
public final class GameText {
	/**
	 * The only non-final field here: it starts false and the static initializer does not change
	 * it, so it keeps that value until some other code assigns it.
	 */
	public static boolean ready = false;

	/** 关卡名称 */
	public static final String[] levelNames = { "tan cong trai.", "cut off",
	        "cuop vang.", "comm center", "bao ve mang song", "kho vu khi",
	        "pay back", "Takedown" };

	/** 关卡任务简报（分页文本） */
	public static final String[][] missionBriefings = {
	        { "danh chien thang:", "pha huy tat ca diem nong",
	                "that bai:", "tren 50% cong dan bi giet.",
	                "", "nhiem vu:",
	                "nhung ke khung bo dang nam giu 1 trai de chuan bi cho cuoc tan cong tiep theo. hay tieu diet diem nong nay" },
	        { "danh chien thang:", "pha huy tat ca cac ho dau.",
	                "pha huy tat ca diem nong", "that bai:",
	                "tren 50% cong dan bi giet.", "", "nhiem vu:",
	                "mot so ten khung bo da lay cap thung dau de cung cap cho phuong tien cua chung. hay tim cach pha huy so dau do truoc khi chung duoc dem di" },
	        { "danh chien thang:", "lay tat ca vang.",
	                "pha huy tat ca diem nong", "that bai:",
	                "tren 50% cong dan bi giet.", "", "nhiem vu:",
	                "bon khung bo da cuop hai hop vang. hay xac dinh vi tri va di lay lai no" },
	        { "danh chien thang:", "pha huy tat ca diem nong",
	                "that bai:", "tren 50% cong dan bi giet.",
	                "", "nhiem vu:",
	                "khung bo da chiem dong trung tam truyen thong. tieu diet diem nong nay de lay lai cac website" },
	        { "danh chien thang:", "giai cuu cac con tin.",
	                "pha huy tat ca diem nong", "that bai:",
	                "tren 50% con tin bi giet.", "",
	                "nhiem vu:",
	                "cac co gai dang bi bao quanh boi mot nhom khung bo. hay giai cuu ho truoc khi bi sat hai." },
	        { "danh chien thang:", "pha huy noi cung cap vu khi.",
	                "pha huy tat ca diem nong", "that bai:",
	                "tren 50% cong dan bi giet.", "", "nhiem vu:",
	                "nhung ke khung bo dang giu mot luong vu khi tai hon dao nho. hay tieu diet chung va vu khi dieu nay rat can thiet" },
	        { "danh chien thang:", "pha huy tat ca diem nong",
	                "that bai:", "tren 50% cong dan bi giet.",
	                "", "nhiem vu:",
	                "khung bo dang lien ke hoach pha huy nha may dien cua lien hop quoc. hay ngan chan diem nong nay" },
	        { "danh chien thang:", "ban ha may bay truc thang",
	                "pha huy tat ca diem nong", "", "nhiem vu:",
	                "bon khung bo da co duoc may bay truc thang. trung hoa cuoc chien bang cach ban ha truc thang" } };

	/** 界面标题 */
	public static final String[] mainMenu = { "menu chinh", "tuy chon", "tro giup",
	        "cac tro choi khac", "thong tin", "tong quan", "lam the nao de choi",
	        "dieu khien", "nova-studio...", "chon ban do", "nhiem vu", "tam dung" };

	/** 标题菜单 */
	public static final String[] titleMenu = { "choi moi", "tuy chon", "tro giup",
	        "thong tin", "thoat" };

	/** 设置菜单 */
	public static final String[] optionsMenu = { "am nhac", "am luong", "rung",
	        "thay dan", "kho khan" };

	/** 设置开关值 */
	public static final String[] optionValues = { "mo", "tat", "de", "binh thuong",
	        "kho", "auto", "huong dan su dung" };

	/** 制作名单 */
	public static final String[] credits = { "Special Police", "khung bo", "v1.0.1",
	        "", "\u00a9 2011 nova-studio", "ban quyen nova-studio", "",
	        "giup do va ho tro", "support_user_01", "www.gamestudio.example" };

	/** 按钮文本 */
	public static final String[] buttonLabels = { "ok", "thoat", "tro lai", "bat dau",
	        "huy", "tiep tuc", "co", "khong" };

	/** 暂停菜单 */
	public static final String[] pauseMenu = { "tiep tuc choi", "nhiem vu", "tuy chon",
	        "tro giup", "thoat" };

	/** 结算信息 */
	public static final String[] resultMessages = { "hoan thanh nhiem vu",
	        "nhiem vu that bai", "ban giet qua nhieu con tin" };

	/** 重试菜单 */
	public static final String[] retryMenu = { "thu lai", "quay lai menu" };

	/** 统计标签 */
	public static final String[] statLabels = { "diem:", "giet:", "chinh xac:", "cuu:" };

	/** 帮助主题 */
	public static final String[] helpTopics = { "tong quan", "dieu khien" };

	/** 介绍文本 */
	public static final String[] introText = { "moi nguy hiem cua khung bo la mot phan cua canh sat dac nhiem. khung bo xuat hien tren 8 diem nong tren khap the gioi. ban duoc trang bi 4 loai vu khi de lam nhiem vu" };

	/** 按键帮助 */
	public static final String[] keyHelp = { "di chuyen len:", "  phim 2 / len",
	        "di chuyen xuong:", "  phim 8 / xuong",
	        "di chuyen trai:", "  phim 4 / trai",
	        "di chuyen phai:", "  phim 6 / phai",
	        "tan cong:", "  phim 5 / ban", "thay dan:",
	        "  #", "doi vu khi:", "  *",
	        "tam dung:", "  phim mem trai" };

	/** 触屏帮助 */
	public static final String[] touchHelp = { "tan cong:", "  bam",
	        "thay dan:", "  bam vao goc duoi ben trai", "doi vu khi:",
	        "  bam vao bieu tuong vu khi", "tam dung:",
	        "  bam vao nut tam dung" };

	/** 结局消息 */
	public static final String[] endingMessages = { "", "hoan hao!",
	        "", "ban ko hoan thanh nhiem vu", "",
	        "ban da lam viec tot cho the gioi. kha lam", "",
	        "tuy nhien trong tuong lai con co nhieu khung bo hon. chuc may man", "",
	        "tro choi ket thuc", "" };

	/** 提示文本 */
	public static final String[] hints = { "bam # de thay dan", "bam * de thay doi vu khi.",
	        "vang duoc tim thay.", "bam vao khu vuc nhap nhay de thay dan",
	        "bam vao khu vuc nhap nhay de thay doi vu khi.", "injured",
	        "pha huy tat ca cac ho dau.", "tim thay tat ca vang bi cuop",
	        "pha huy tat ca nguon cung cap vu khi." };

	/** 空字符串占位 */
	public static final String[] blankLabels = { "", "", "", "" };
	/**
	 * Two empty strings; as with blankLabels above it, every element is empty, so the array
	 * conveys only its length, two here against four there.
	 */
	public static final String[] blankPair = { "", "" };

	static {
		String[] blankTriple = { "", "", "" };
	}
}
