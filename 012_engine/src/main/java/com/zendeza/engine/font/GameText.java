/*
 * Stores the game's on-screen Vietnamese text as static string tables, most of it written without
 * diacritics. The tables cover mission names and briefings, menus, credits and buttons, pause and
 * result screens, help pages, and feedback and hint lines. Each table is a public static final
 * array, so other code reads entries by position, and the order of elements is what matters. The
 * mission name table and the briefing table both hold eight entries, so one index selects a
 * mission's name and its briefing. Each briefing row alternates headings and text, uses empty
 * strings as blank lines, and the last row has no defeat-condition lines.
 */
package com.zendeza.engine.font;

/** User-facing strings the game displays. */
public final class GameText {

    /**
     * Public, static and not final, so any code can change it at runtime; it starts false and
     * nothing in this class reads it.
     */
    public static boolean enabled = false;

    // ---------------------------------------------------------------------
    // 1) Mission names
    // ---------------------------------------------------------------------
    public static final String[] missionNames = {
        "MAN CHOI",
        "Cat off",
        "Cuop Vang",
        "comm Trung Tam",
        "Mau bao ve",
        "Vu khi luu",
        "Tro ve",
        "Takedown"
    };

    // ---------------------------------------------------------------------
    // 2) Mission briefings, one array per mission
    // ---------------------------------------------------------------------
    public static final String[][] missionBriefings = {
        { "Dieu kien chien thang:", "loai bo tat ca cac hostiles .",
          "Dieu Kieu thua:", "tren 50 % cong dan bi giet.", "",
          "Nhiem Vu:", "nhung ke khung bo dang nam giu mot trai de chuan bi cho mot cuoc tan cong Assault agrainst canh sat da biet cac trai va loai bo tat ca cac hostiles ." },
        { "Dieu kien chien thang:", "Pha huy tat ca thung dau .",
          "loai bo tat ca cac hostiles .", "Dieu Kieu thua:", "tren 50 % cong dan bi giet.", "",
          "Nhiem Vu:", "Bon khung bo da bi danh cap mot so thung dau de cung cap cac loai xe cua ho, ban phai no tat ca cac trong truoc khi chung duoc van chuyen den noi khac ." },
        { "Dieu kien chien thang:", "Lay tat ca vang",
          "loai bo tat ca cac hostiles .", "Dieu Kieu thua:", "tren 50 % cong dan bi giet.", "",
          "Nhiem Vu:", "Bon khung bo da cuop hai hop vang tu kho bac dia phuong xac dinh vi tri va lay vang bang cach chup cac hop tu hostiles ." },
        { "Dieu kien chien thang:", "loai bo tat ca cac hostiles .",
          "Dieu Kieu thua:", "tren 50 % cong dan bi giet.", "",
          "Nhiem Vu:", "nhung ke khung bo da bat giu mot certer truyen thong tai mot trai ngon nui gan do lay lai cac trang web bang cach loai bo tat ca cac hostiles ." },
        { "Dieu kien chien thang:", "Giai phong con tin",
          "loai bo tat ca cac hostiles .", "Dieu Kieu thua:", "Tren 50% con tin bi chet .", "",
          "Nhiem Vu:", "Mot nhom cac phu nu vo hai duoc bao quanh boi nhung ke khung bo v\u00e0 yeu cau ho tro ngay lap tuc. " },
        { "Dieu kien chien thang:", "nguon cung cap vu khi huy diet .",
          "loai bo tat ca cac hostiles .", "Dieu Kieu thua:", "tren 50 % cong dan bi giet.", "",
          "Nhiem Vu:", "nhung ke khung bo dang luu tru mot bo nho cache cua vu khi tai mot thanh tri tren mot hon dao nho Tim cac vu khi va pha huy chung bang bat ky phuong tien can thiet ." },
        { "Dieu kien chien thang:", "loai bo tat ca cac hostiles .",
          "Dieu Kieu thua:", "tren 50 % cong dan bi giet.", "",
          "Nhiem Vu:", "ke hoach tieu diet nhung ke khung bo mot nha may dien duoc xay dung Lien Hop Quoc , ban phai ngan chan tat ca cac hostiles den tu pha huy he thong nha may dien." },
        { "Dieu kien chien thang:", "Ban may bay",
          "loai bo tat ca cac hostiles .", "",
          "Nhiem Vu:", "nhung ke khung bo da mua mot may bay truc thang tan cong Trung hoa cac moi \u0111e doa ban ha boi cac may bay truc thang ." },
    };

    // ---------------------------------------------------------------------
    // 3) Screen titles and menu entries
    // ---------------------------------------------------------------------
    public static final String[] mainMenuItems = {
        "Menu chinh", "Thiet Lap", "Giup do", "Game khac", "Khac", "Tong quan",
        "Choi the lao", "Dieu khien", "Cho ty ...", "Chon ban do", "Nhiem vu", "paused"
    };
    /**
     * Five title-screen entries; inserting or reordering one shifts the index of every later
     * entry.
     */
    public static final String[] titleMenuItems = { "Tro Choi Moi", "Thiet Lap", "Giup do", "Khac", "Thoat" };
    /**
     * Five option labels, read by position like the other tables.
     */
    public static final String[] optionItems    = { "Nhac", "Am luong", "Rung", "Nap dan", "Kho khan" };
    /**
     * Seven entries with the first two identical; removing one would shift the positions of all
     * the rest by one.
     */
    public static final String[] difficultyLevels = { "Tat", "Tat", "De", "Binh Thuong", "Kho", "Tu dong", "Huong dan" };

    // ---------------------------------------------------------------------
    // 4) Credits and button labels
    // ---------------------------------------------------------------------
    public static final String[] creditLines = {
        "Special Police", "Khung Bo.", "KD Nightowl", "",
        "© 2011 Example Studio", "Tat ca quyen", "",
        "Giup do va ho tro !", "support@examplestudio.example", "www.examplestudio.example"
    };
    /**
     * Eight labels. Because the array is final only as a reference, assigning to an element here
     * changes it for every screen that shares the array.
     */
    public static final String[] buttonLabels = { "Nghe", "Thoat", "Quay lai", "Bat dau", "Huy", "Tiep Tuc", "Co", "Ko" };

    // 5) Pause menu, mission results and statistics
    public static final String[] pauseMenuItems     = { "Tiep tuc", "Nhiem vu", "Thiet Lap", "Giup do", "Thoat" };
    /**
     * Three result messages indexed by outcome, with the success message at index 0.
     */
    public static final String[] missionResultMessages = { "Hoan thanh NV", "Cui Mia", "Ban giet qua nhieu dan" };
    /**
     * Two choices shown after a mission ends.
     */
    public static final String[] endMenuItems       = { "Lam lai", "Ve menu" };
    /**
     * Four labels, each ending in a colon so a value can follow it on the same line.
     */
    public static final String[] statLabels         = { "Diem:", "Giet:", "Do chinh xax:", "Cuu:" };

    // ---------------------------------------------------------------------
    // 6) Help screens
    // ---------------------------------------------------------------------
    public static final String[] tabNames    = { "Tong quan", "Dieu khien" };
    /**
     * One element that holds the whole paragraph as a single string with no newline characters, so
     * any line splitting happens where the text is drawn.
     */
    public static final String[] introText   = { "De tra loi nhung nguy hiem ngay cang tang cua khung bo, nhu mot phan cua doi canh sat dac biet , ban se tham gia vao nhung ke khung bo tai 8 diem nong tren toan cau de thuc hien nhiem vu cua ban duoc trang bi voi 4 loai vu khi bao gom sung luc o quay thuc , sung truong , ti\u1ec3u lien va sung ngan , ban se giai cuu con tin , pha huy vat lieu , loai bo hostiles - lam bat cu dieu gi de bao ve the gioi khoi am muu khung bo !" };
    /**
     * Sixteen strings in action and key pairs: even indices name an action, and the next odd index
     * gives its key, indented by two spaces.
     */
    public static final String[] keyboardControlsHelp = { "Di chuyen len:", "  Phim 2 / len", "Di chuyen Xuong:", "  Phim 8 / xuong", "Di chuyen trai:", "  Phim 4 / trai", "Di chuyen phai:", "  Phim 6 / phai", "Tan cong:", "  Phim 5 / ban", "Nap dan:", "  #", "Chon Vu khi:", "  *", "Tam Dung :", "  Phim chon phai" };
    /**
     * Eight strings in the same action and key pairing as the keyboard help, although one value
     * line is indented by four spaces instead of two.
     */
    public static final String[] touchControlsHelp    = { "Tan cong:", "  An", "Nap dan:", "    nhap chuot vao goc duoi ben trai", "Chon Vu khi:", "  click vao bieu tuong vu khi", "Tam Dung :", "  nhan nut tam dung" };

    // ---------------------------------------------------------------------
    // 7) Feedback and hint messages
    // ---------------------------------------------------------------------
    public static final String[] feedbackMessages = {
        "",
        "Ngon !", "",
        "Bi thuong trong NV cua ban", "", "Ngon ! TOT", "",
        "Tuy nhien co the co nhieu hon va nhieu hon nua chu nghia khung bo va noi day de doi pho voi tuong lai. ",
        "", "Ga the !", "",
    };
    public static final String[] hintMessages = {
        "An # de nap dan.",
        "Bam * de thay doi vu khi .",
        "Vang dc tim thay !",
        "bam vao khu vuc nhap nhay de tai lai .",
        "bam vao khu vuc nhap nhay de thay \u0111oi vu khi.",
        "Bi thuong",
        "Pha huy tat ca thung dau .",
        "Tim thay tat ca vang .",
        "pha huy tat ca cac nguon cung cap vu khi.",
    };

    /**
     * Four blank entries; the array's length stays fixed at four even though every element is
     * empty.
     */
    public static final String[] emptyLabels = { "", "", "", "" };

    /**
     * Two blank entries, with a fixed length of two.
     */
    public static final String[] emptyPairLabels = { "", "" };

    static {
        // Unused local array.
        String[] ss = {"", "", ""};
    }
}
