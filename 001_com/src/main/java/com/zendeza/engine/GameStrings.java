package com.zendeza.engine;

/**
 * 游戏中所有界面文案的字符串常量。
 */
public final class GameStrings {

    /**
     * Eight names, indexes 0 to 7. Two are plain ASCII and the rest are escaped. Any index outside
     * 0 to 7 makes Java throw ArrayIndexOutOfBoundsException, so an item added elsewhere needs a
     * matching entry appended here. Because the field is final only as a reference, any code can
     * still overwrite a single element by assignment.
     */
    public static final String[] itemNames = {
            "\u671B\u8FDC\u955C",                   // 望远镜
            "\u533B\u836F\u5305",                   // 医药包
            "\u7EF7\u5E26",                         // 绷带
            "grenade",
            "TNT",
            "\u72D9\u51FB\u67AA\u5F39\u5939",       // 狙击枪弹夹
            "\u6B65\u67AA\u5F39\u5939",             // 步枪弹夹
            "\u624B\u67AA\u5F39\u5939",             // 手枪弹夹
    };

    /**
     * Two lines at indexes 0 and 1. Adding a third does not change what either existing index
     * returns.
     */
    public static final String[] farewellLines = {
            "\u5FEB\u79BB\u5F00\u8FD9\u91CC\u3002",          // 快离开这里。
            "\u8C22\u8C22\u4F60\u3002",                       // 谢谢你。
    };

    public static final String[] contactDialogue = {
            "\u793A\u4F8B\u7DB2\u7AD9\u66F4\u591A\u7CBE\u5F69\u8A2A\u554F\uFF1Awap.portal.example",
            "\u597D\uFF0C\u6211\u660E\u5929\u5C31\u53BB\u3002",
            "\u8BB0\u4F4F\uFF0C\u522B\u6740\u6B7B\u4ED6\u3002",
            "\u597D\u3002\u544A\u8BC9\u6211\u4ED6\u5728\u54EA\u91CC...",
    };

    /**
     * Six entries. The escape at index 5 is the same literal as dialogButtons[1],
     * pauseMenuItems[4], failureOptions[2] and the last entry of retryOptions and gameOverOptions.
     * Java interns identical string literals, so all of these hold the same String instance.
     * Changing the text here alone does not change the others.
     */
    public static final String[] mainMenuItems = {
            "\u5F00\u59CB",                                // 开始
            "\u9009\u9879",                                // 选项
            "\u5E2E\u52A9",                                // 帮助
            "\u5173\u4E8E",                                // 关于
            "\u66F4\u591A\u7CBE\u5F69",                    // 更多精彩
            "\u9000\u51FA",                                // 退出
    };

    /**
     * Seven labels. Indexes 1 to 3 repeat the escapes of mainMenuItems[1] to [3], index 0 matches
     * titleMenuItems[0], and index 6 matches dialogButtons[6]. Each array holds its own copy of
     * the literal, so wording must be edited in every array where it appears.
     */
    public static final String[] menuLabels = {
            "\u4E3B\u83DC\u5355",                          // 主菜单
            "\u9009\u9879",                                // 选项
            "\u5E2E\u52A9",                                // 帮助
            "\u5173\u4E8E",                                // 关于
            "\u8F7D\u5165\u4E2D...",                       // 载入中...
            "\u4EFB\u52A1\u9009\u62E9",                    // 任务选择
            "\u76EE\u6807",                                // 目标
    };

    /**
     * Exactly two names, so only index 0 or 1 is valid here.
     */
    public static final String[] settingNames = {
            "\u97F3\u6548",                                // 音效
            "\u632F\u52A8",                                // 振动
    };

    /**
     * Two states at indexes 0 and 1. A setting that maps its value onto this array must stay
     * within those two positions.
     */
    public static final String[] toggleStates = {
            "\u5F00",                                      // 开
            "\u5173",                                      // 关
    };

    /**
     * Five labels. Index 1 uses the same escape as taskLabel, titleMenuItems[1] and
     * pauseMenuItems[1], so renaming that tab consistently means touching all four places.
     */
    public static final String[] tabNames = {
            "\u6982\u8981",                                // 概要
            "\u4EFB\u52A1",                                // 任务
            "\u6B66\u5668",                                // 武器
            "\u8865\u7ED9",                                // 补给
            "\u63A7\u5236",                                // 控制
    };

    /**
     * Twelve rows, meant to be shown one per line. The empty strings at indexes 1, 6 and 9 act as
     * spacer rows that separate blocks, so removing one shifts every later index down by one.
     */
    public static final String[] creditLines = {
            "\u793A\u4F8B\u53D1\u884C\u5546 \u4E13\u4E1A\u53D1\u884C",  // 示例发行商 专业发行
            "",
            "\u5168\u56FD\u5BA2\u670D\u70ED\u7EBF\uFF1A",       // 全国客服热线：
            "010-00000000",
            "\u5BA2\u6237\u652F\u6301\u90AE\u7BB1\uFF1A",       // 客户支持邮箱：
            "support@publisher.example",
            "",
            "3D\u72D9\u51FB\u624B\u884C\u52A8",                // 3D狙击手行动
            "\u7248\u672C 1.0.5",                               // 版本 1.0.5
            "",
            "\u00A9 2010 Example Studio",
            "\u7248\u6743\u6240\u6709\u3002",                   // 版权所有。
    };

    /**
     * Nine button captions, indexes 0 to 8. Index 8 is the same literal as pauseMenuItems[0], and
     * index 1 matches mainMenuItems[5].
     */
    public static final String[] dialogButtons = {
            "\u786E\u5B9A",   // 确定
            "\u9000\u51FA",   // 退出
            "\u8FD4\u56DE",   // 返回
            "\u53D6\u6D88",   // 取消
            "\u5F00\u59CB",   // 开始
            "\u8DF3\u8FC7",   // 跳过
            "\u76EE\u6807",   // 目标
            "\u83DC\u5355",   // 菜单
            "\u7EE7\u7EED",   // 继续
    };

    /**
     * Not final, so any code can assign a new array to this field. Code that copied the old
     * reference keeps seeing the old entries. Two entries, indexes 0 and 1.
     */
    public static String[] statusMessages = {
            "\u6362\u5F39\u4E2D...",   // 换弹中...
            "\u4EFB\u52A1\u5B8C\u6210\u3002",   // 任务完成。
    };

    /**
     * Not final, so Java does not treat it as a compile-time constant. Readers fetch it from the
     * field at run time instead of having the literal inlined into their own class, and any code
     * may reassign it.
     */
    public static String taskLabel = "\u4EFB\u52A1";   // 任务

    /**
     * Four entries. Each is a literal also found in menuLabels, tabNames or mainMenuItems.
     */
    public static final String[] titleMenuItems = {
            "\u4E3B\u83DC\u5355",   // 主菜单
            "\u4EFB\u52A1",         // 任务
            "\u9009\u9879",         // 选项
            "\u5E2E\u52A9",         // 帮助
    };

    /**
     * Five entries. The first and last are the same literals as dialogButtons[8] and
     * dialogButtons[1].
     */
    public static final String[] pauseMenuItems = {
            "\u7EE7\u7EED",   // 继续
            "\u4EFB\u52A1",   // 任务
            "\u9009\u9879",   // 选项
            "\u5E2E\u52A9",   // 帮助
            "\u9000\u51FA",   // 退出
    };

    /**
     * Three options. The last two have the same escapes as retryOptions, shifted by one position.
     * The exit choice is therefore at index 2 here but at index 1 in retryOptions and
     * gameOverOptions. A caller that reacts to a chosen index must use the right offset for each
     * array.
     */
    public static final String[] failureOptions = {
            "\u4E0B\u4E00\u4E2A\u884C\u52A8",               // 下一个行动
            "\u91CD\u65B0\u6267\u884C\u6B64\u6B21\u884C\u52A8", // 重新执行此次行动
            "\u9000\u51FA",                                 // 退出
    };

    /**
     * Same two entries as gameOverOptions, but held in a separate array instance. Writing to an
     * element of one does not affect the other.
     */
    public static final String[] retryOptions = {
            "\u91CD\u65B0\u6267\u884C\u6B64\u6B21\u884C\u52A8", // 重新执行此次行动
            "\u9000\u51FA",                                    // 退出
    };

    /**
     * Index 0 retries and index 1 exits, in the same order as retryOptions.
     */
    public static final String[] gameOverOptions = {
            "\u91CD\u65B0\u6267\u884C\u6B64\u6B21\u884C\u52A8", // 重新执行此次行动
            "\u9000\u51FA",                                    // 退出
    };

    /**
     * Two messages at indexes 0 and 1.
     */
    public static final String[] actionResultMessages = {
            "\u884C\u52A8\u5B8C\u6210\uFF01",   // 行动完成！
            "\u884C\u52A8\u5931\u8D25\u3002",   // 行动失败。
    };

    /**
     * Twenty rows forming five sections. Each section starts with a header row of the form "---
     * ... N ---", where N runs from 1 to 5. An empty string ends each section except the last, so
     * counting rows by hand means including the blank separators.
     */
    public static final String[] missionOneBriefing = {
            "--- \u4EFB\u52A11 ---",
            "\u9996\u5148\u627E\u5230\u6389\u843D\u5728\u524D\u65B9\u7684\u8865\u7ED9\uFF0C",
            "\u63090\u952E\u53EF\u4EE5\u62FE\u8D77\u3002",
            "\u79FB\u52A8\u81F3\u76EE\u6807\u5730\u70B9\uFF0C",
            "\u6B7C\u706D\u90A3\u91CC\u7684\u4E24\u4E2A\u5DE1\u5175\u3002",
            "",
            "--- \u4EFB\u52A12 ---",
            "\u8FDB\u5165\u5230\u65C1\u8FB9\u7684\u697C\u91CC\u641C\u6551\u79D1\u5B66\u5BB6\uFF0C",
            "\u9760\u8FD1\u4ED6\u2026",
            "",
            "--- \u4EFB\u52A13 ---",
            "\u8D70\u5230\u697C\u5916\uFF0C",
            "\u6D88\u706D\u5C0F\u5E7F\u573A\u4E0A\u7684\u4E24\u4E2A\u58EB\u5175\u3002",
            "",
            "--- \u4EFB\u52A14 ---",
            "\u7A7F\u8FC7\u4E00\u7247\u697C\u6765\u5230\u76EE\u6807\u5730\u70B9\uFF0C",
            "\u5E72\u6389\u90A3\u91CC\u7684\u4E00\u4E2A\u58EB\u5175\u3002",
            "",
            "--- \u4EFB\u52A15 ---",
            "\u8D70\u5230\u76EE\u6807\u5730\u70B9\uFF0C\u4EFB\u52A1\u5B8C\u6210\u3002",
    };

    /**
     * Same layout as the first briefing, with three sections. Section 2 runs six text rows, the
     * longest here, and the last section has no trailing blank row.
     */
    public static final String[] missionTwoBriefing = {
            "--- \u4EFB\u52A11 ---",
            "\u6361\u8D77\u9644\u8FD1\u7684\u8865\u7ED9\u3002",
            "\u901A\u8FC7\u6865\u5E76\u5411\u5DE6\u8D70\uFF0C",
            "\u6D88\u706D\u524D\u65B9\u7684\u4E24\u4E2A\u654C\u4EBA\u3002",
            "",
            "--- \u4EFB\u52A12 ---",
            "\u901A\u8FC7\u4E00\u7247\u8349\u5730\u6765\u5230\u8FD0\u8F93\u8F66\u524D\u3002",
            "\u6CE8\u610F\u5728\u8DEF\u4E0A\u6709\u51E0\u4E2A\u4F0F\u5175\u3002",
            "\u5728\u8FD0\u8F93\u8F66\u65C1\u653E\u7F6ETNT\uFF0C",
            "\u7136\u540E\u5728\u8FDC\u5904\u8DB4\u4E0B",
            "\u5E76\u5C04\u51FBTNT\u5F15\u7206\u5B83\uFF0C",
            "\u8FD0\u8F93\u8F66\u88AB\u70B8\u6BC1\u3002",
            "",
            "--- \u4EFB\u52A13 ---",
            "\u901A\u8FC7\u4E00\u5EA7\u6865\u8FD4\u56DE\u5230\u8D77\u70B9\u5904\u3002",
    };

    /**
     * Four sections, numbered 1 to 4 in the visible header digits. The final section's text is
     * split across two entries, so the sentence continues over two rows.
     */
    public static final String[] missionThreeBriefing = {
            "--- \u4EFB\u52A11 ---",
            "\u6361\u8D77\u5730\u4E0A\u7684\u8865\u7ED9\u3002",
            "\u79FB\u52A8\u81F3\u76EE\u6807\u5730\u70B9\uFF0C",
            "\u6D88\u706D\u90A3\u91CC\u7684\u654C\u4EBA\u3002",
            "",
            "--- \u4EFB\u52A12 ---",
            "\u7EE7\u7EED\u79FB\u52A8\u5230\u4E0B\u4E00\u4E2A\u76EE\u7684\u5730\u3002",
            "\u6740\u6B7B\u90A3\u91CC\u7684\u4E09\u4E2A\u58EB\u5175\u3002",
            "",
            "--- \u4EFB\u52A13 ---",
            "\u6D88\u706D\u76EE\u6807\u5730\u70B9\u7684\u53E6\u5916\u4E24\u4E2A\u58EB\u5175\u3002",
            "",
            "--- \u4EFB\u52A14 ---",
            "\u5728\u6700\u540E\u7684\u76EE\u6807\u5730\u70B9\u6D88\u706D",
            "\u4E09\u4E2A\u654C\u4EBA\u3002",
    };

    /**
     * Three sections separated by empty strings. Section 1 has four text rows and sections 2 and 3
     * have two each.
     */
    public static final String[] missionFourBriefing = {
            "--- \u4EFB\u52A11 ---",
            "\u6361\u8D77\u9644\u8FD1\u7684\u8865\u7ED9\u3002",
            "\u8FDB\u5165\u5230\u5DE5\u5382\u91CC\uFF0C",
            "\u8FDB\u5165\u5230\u5927\u95E8\u53F3\u8FB9\u7684\u623F\u95F4\u91CC\uFF0C",
            "\u627E\u5230\u8054\u7EDC\u5B98\uFF0C\u9760\u8FD1\u4ED6...",
            "",
            "--- \u4EFB\u52A12 ---",
            "\u4ECE\u53E6\u4E2A\u4E00\u4E2A\u5927\u95E8\u51FA\u53BB\uFF0C",
            "\u6CE8\u610F\u5927\u95E8\u5904\u5DE1\u903B\u7684\u58EB\u5175\u3002",
            "",
            "--- \u4EFB\u52A13 ---",
            "\u5411\u76EE\u6807\u5730\u70B9\u524D\u8FDB\uFF0C",
            "\u6CE8\u610F\u8DEF\u4E0A\u7684\u4F0F\u5175\u3002",
    };

    /**
     * Only two sections. The first has four text rows and the second has three, with one blank row
     * between them.
     */
    public static final String[] missionFiveBriefing = {
            "--- \u4EFB\u52A11 ---",
            "\u7A7F\u8FC7\u5DE8\u5927\u7684\u5EFA\u7B51\u7269\uFF0C",
            "\u6CBF\u7740\u4E2D\u592E\u5927\u8857\u884C\u8FDB\uFF0C",
            "\u8FDB\u5165\u5230\u5DE6\u8FB9\u7684\u4E00\u4E2A\u623F\u95F4\u91CC\uFF0C",
            "\u6D88\u706D\u90A3\u91CC\u7684\u654C\u4EBA\u3002",
            "",
            "--- \u4EFB\u52A12 ---",
            "\u51FA\u6765\u540E\u8D70\u5230\u5BF9\u9762\u7684\u5EFA\u7B51\uFF0C",
            "\u8FDB\u53BB\u627E\u5230\u654C\u4EBA\u519B\u5B98\uFF0C",
            "\u6CE8\u610F\u4E0D\u8981\u5BF9\u4ED6\u5F00\u67AA\uFF01\u9760\u8FD1\u4ED6...",
    };

    /**
     * Four sections, with the last holding a single text row and no trailing separator.
     */
    public static final String[] missionSixBriefing = {
            "--- \u4EFB\u52A11 ---",
            "\u627E\u5230\u8865\u7ED9\u3002",
            "\u8D70\u5230\u76EE\u6807\u5730\u70B9\uFF0C",
            "\u6D88\u706D\u90A3\u91CC\u76844\u4E2A\u58EB\u5175\u3002",
            "",
            "--- \u4EFB\u52A12 ---",
            "\u5728\u9644\u8FD1\u6709\u4E2A\u5DE1\u903B\u7684\u58EB\u5175\uFF0C",
            "\u4E0D\u8981\u7559\u4E0B\u6D3B\u53E3\u3002",
            "",
            "--- \u4EFB\u52A13 ---",
            "\u884C\u8FDB\u5230\u4EA4\u901A\u5C9B\uFF0C",
            "\u6D88\u706D\u90A3\u91CC\u7684\u56DB\u4E2A\u654C\u4EBA\u3002",
            "",
            "--- \u4EFB\u52A14 ---",
            "\u5230\u8FBE\u76EE\u6807\u5730\u70B9\u3002",
    };

    /**
     * Three sections. Section 2 has four text rows, and each section ends with an empty string
     * except the last.
     */
    public static final String[] missionSevenBriefing = {
            "--- \u4EFB\u52A11 ---",
            "\u62FE\u8D77\u9644\u8FD1\u7684TNT\u548C\u5176\u5B83\u8865\u7ED9\u3002",
            "\u6D88\u706D\u76EE\u6807\u5730\u70B9\u7684\u4E09\u4E2A\u58EB\u5175\u3002",
            "",
            "--- \u4EFB\u52A12 ---",
            "\u79FB\u52A8\u5230\u5F39\u836F\u5E93\u3002",
            "\u5728\u5F39\u836F\u5E93\u524D\u9762\u653E\u7F6ETNT\uFF0C",
            "\u5728\u8FDC\u5904\u8DB4\u4E0B\u5E76\u5C04\u51FBTNT\u5F15\u7206\u5B83\uFF0C",
            "\u70B8\u6BC1\u5F39\u836F\u5E93\u3002",
            "",
            "--- \u4EFB\u52A13 ---",
            "\u8D70\u5230\u76EE\u6807\u5730\u70B9\uFF0C",
            "\u6CE8\u610F\u8DEF\u4E0A\u6709\u4F0F\u5175\u3002",
    };

    /**
     * Three sections. Section 2 has a single text row between its header and the blank separator.
     */
    public static final String[] missionEightBriefing = {
            "--- \u4EFB\u52A11 ---",
            "\u62FE\u8D77\u9644\u8FD1\u7684\u8865\u7ED9\u3002",
            "\u5411\u5DE6\u8D70\uFF0C",
            "\u8D70\u5230\u4E00\u4E2A\u5EFA\u7B51\u91CC",
            "\u6D88\u706D\u91CC\u9762\u7684\u58EB\u5175\u3002",
            "",
            "--- \u4EFB\u52A12 ---",
            "\u6301\u7EED\u6D88\u706D\u5EFA\u7B51\u7269\u91CC\u7684\u654C\u4EBA\u3002",
            "",
            "--- \u4EFB\u52A13 ---",
            "\u6CE8\u610F\u98DE\u673A\u9644\u8FD1\u6709\u58EB\u5175\u3002",
            "\u642D\u4E58\u98DE\u673A\u9003\u79BB\u6B64\u5730...",
    };

    /**
     * Eight rows of continuous text, split across entries rather than one sentence per entry.
     * Rewording may require rebalancing neighbouring rows.
     */
    public static final String[] storyIntro = {
            "\u5728\u4E8C\u6218\u5373\u5C06\u7ED3\u675F\u524D\uFF0C",
            "\u4F5C\u4E3A\u4E00\u540D\u76DF\u519B\u7684\u72D9\u51FB\u624B\uFF0C",
            "\u4F60\u88AB\u6D3E\u5F80\u6B27\u6D32\u6218\u573A\uFF0C",
            "\u57288\u4E2A\u4E0D\u540C\u7684\u57CE\u5E02\u6267\u884C8\u4E2A\u79D8\u5BC6",
            "\u884C\u52A8\uFF0C\u5305\u542B\u6551\u63F4\u4EBA\u8D28\u3001\u62A4\u9001\u3001",
            "\u4EE5\u53CA\u6B7C\u706D\u654C\u4EBA\u3002",
            "\u4F60\u662F\u76DF\u519B\u7684\u5E0C\u671B\uFF0C",
            "\u4E8C\u6218\u7684\u547D\u8FD0\u638C\u63E1\u5728\u4F60\u7684\u624B\u4E2D\uFF01",
    };

    /**
     * Twelve rows, with text wrapped across consecutive entries.
     */
    public static final String[] taskOverviewHelp = {
            "\u5728\u6BCF\u4E00\u4E2A\u884C\u52A8\u4E2D\u4F1A\u6709\u591A\u4E2A\u4EFB\u52A1",
            "\u9700\u8981\u5B8C\u6210\uFF0C\u6BD4\u5982\u6697\u6740\uFF0C\u6551\u63F4\uFF0C",
            "\u70B8\u6BC1\u8BBE\u65BD\u7B49\u7B49\u3002",
            "\u5728\u6E38\u620F\u4E2D\uFF0C",
            "\u6307\u5357\u9488\u4E2D\u663E\u793A\u7684\u76EE\u6807",
            "\u5373\u4E3A\u5F53\u524D\u4EFB\u52A1\u3002",
            "\u8D70\u5230\u5F53\u524D\u4EFB\u52A1\u7684\u4F4D\u7F6E\u53BB",
            "\u6267\u884C\u8FD9\u4E2A\u4EFB\u52A1\u3002",
            "\u5728\u5C4F\u5E55\u7684\u5DE6\u4E0A\u89D2",
            "\u6709\u5F53\u524D\u4EFB\u52A1/\u6240\u6709\u4EFB\u52A1\u7684\u6307\u793A\u3002",
            "\u6309\u5DE6\u8F6F\u952E\u53EF\u4EE5\u67E5\u770B\u4EFB\u52A1\u63CF\u8FF0\uFF0C",
            "\u4EE5\u5E2E\u52A9\u4F60\u8FDB\u884C\u4EFB\u52A1\u3002",
    };

    public static final String[] weaponHelp = {
            "\u5728\u6E38\u620F\u4E2D\uFF0C\u4F60\u914D\u6709\u72D9\u51FB\u67AA\uFF0C",
            "\u7A81\u51FB\u6B65\u67AA\u548C\u624B\u67AA\u5171\u4E09\u79CD\u6B66\u5668\u3002",
            "\u6309\u6570\u5B57\u952E5\u6216\u786E\u5B9A\u952E\u5C04\u51FB\u3002",
            "\u6309\u6570\u5B57\u952E7\u66F4\u6362\u6B66\u5668\u3002",
            "\u5728\u4F7F\u7528\u72D9\u51FB\u67AA\u65F6\uFF0C",
            "\u6309*\u952E\u53EF\u4EE5\u6253\u5F00\u72D9\u51FB\u67AA\u7784\u51C6\u955C\uFF0C",
            "\u518D\u6B21\u6309*\u952E\u53EF\u4EE5",
            "\u653E\u5927/\u7F29\u5C0F\u653E\u5927\u500D\u6570\uFF0C",
            "\u6309#\u952E\u53EF\u4EE5\u5173\u6389\u7784\u51C6\u955C\u3002",
            "\u522B\u5FD8\u4E86",
            "\u53EF\u4EE5\u62FE\u8D77\u5730\u4E0A\u7684\u5F39\u836F\u8865\u7ED9\u3002",
    };

    /**
     * Twenty-one rows, the longest help block, with text wrapped across entries. Visible digits,
     * '*', '#' and "TNT" sit inline among the escapes.
     */
    public static final String[] supplyHelp = {
            "\u6BCF\u4E00\u5173\u5F00\u59CB\u65F6\u5728\u4F60\u7684\u5468\u56F4",
            "\u90FD\u4F1A\u6709\u4E00\u4E9B\u8865\u7ED9\u3002",
            "\u8D70\u5230\u8FD9\u4E48\u8865\u7ED9\u524D\u9762",
            "\u6309\u6570\u5B57\u952E0\u5C31\u53EF\u4EE5\u62FE\u8D77\u6765\u3002",
            "\u6309\u6570\u5B57\u952E0\u53EF\u4EE5\u67E5\u770B",
            "\u5F53\u524D\u62E5\u6709\u7684\u6240\u6709\u8865\u7ED9\uFF0C",
            "\u6B64\u65F6\uFF0C\u6309*\u952E\u53EF\u4EE5\u9009\u62E9\u4E00\u4E2A\u8865\u7ED9\uFF0C",
            "\u6309#\u952E\u53EF\u4EE5\u53D6\u6D88\u3002",
            "\u4F60\u603B\u662F\u914D\u6709\u4E00\u4E2A\u671B\u8FDC\u955C\uFF0C",
            "\u53EF\u4EE5\u5728\u8865\u7ED9\u83DC\u5355\u4E2D\u9009\u62E9\u4F7F\u7528\uFF1B",
            "\u5728\u4F7F\u7528\u65F6\uFF0C",
            "\u6309*\u952E\u53EF\u4EE5\u653E\u5927/\u7F29\u5C0F\u500D\u6570\uFF0C",
            "\u6309#\u952E\u53D6\u6D88\u4F7F\u7528\u3002",
            "TNT\u7528\u4E8E\u7834\u73AF\u8F66\u8F86\u7B49\u8BBE\u65BD\uFF1B",
            "\u5728\u8865\u7ED9\u83DC\u5355\u4E2D\u9009\u62E9TNT\u540E\uFF0C",
            "\u8D70\u5230\u8981\u653E\u7F6E\u7684\u5730\u65B9\uFF0C",
            "\u6309\u6570\u5B57\u952E5\u6216\u786E\u5B9A\u952E\u653E\u7F6ETNT\uFF1B",
            "\u7136\u540E\u5728\u8FDC\u5904\u6309\u6570\u5B57\u952E9\u8DB4\u4E0B\uFF0C",
            "\u7784\u51C6TNT\u5F15\u7206\u5B83\u3002",
            "\u4F7F\u7528\u533B\u836F\u5305\u6216\u7EF7\u5E26",
            "\u53EF\u4EE5\u6062\u590D\u751F\u547D\u503C\u3002",
    };

    /**
     * Sixteen rows, one entry per line. Each contains one visible key symbol: a digit from 0 to 9,
     * '*' or '#'. The last row also contains "TNT".
     */
    public static final String[] controlsHelp = {
            "\u524D\u8FDB\uFF1A\u6570\u4F4D\u952E2/\u65B9\u5411\u952E\u4E0A",
            "\u540E\u9000\uFF1A\u6570\u5B57\u952E8/\u65B9\u5411\u952E\u4E0B",
            "\u5DE6\u8F6C\uFF1A\u6570\u5B57\u952E4/\u65B9\u5411\u952E\u5DE6",
            "\u53F3\u8F6C\uFF1A\u6570\u5B57\u952E6/\u65B9\u5411\u952E\u53F3",
            "\u5DE6\u79FB\uFF1A\u6570\u5B57\u952E1",
            "\u53F3\u79FB\uFF1A\u6570\u5B57\u952E3",
            "\u5C04\u51FB\uFF1A\u6570\u5B57\u952E5/\u786E\u5B9A\u952E",
            "\u66F4\u6362\u6B66\u5668\uFF1A\u6570\u5B57\u952E7",
            "\u7AD9\u7ACB/\u8DB4\u4E0B\uFF1A\u6570\u5B57\u952E9",
            "\u5F00\u7784\u51C6\u955C\uFF1A*",
            "\u5173\u7784\u51C6\u955C\uFF1A#",
            "\u6253\u5F00\u8865\u7ED9\u83DC\u5355\uFF1A\u6570\u5B57\u952E0",
            "\u9009\u62E9\u8865\u7ED9\uFF1A*",
            "\u5173\u95ED\u8865\u7ED9\u83DC\u5355\uFF1A#",
            "\u62FE\u8D77\u8865\u7ED9\uFF1A\u6570\u5B57\u952E0",
            "\u653E\u7F6ETNT\uFF1A\u6570\u5B57\u952E5/\u786E\u5B9A\u952E",
    };

    /**
     * Five entries, indexes 0 to 4.
     */
    public static final String[] missionSummaries = {
            "\u8FDB\u697C\u91CC\u641C\u6551\u79D1\u5B66\u5BB6\uFF01",
            "\u70B8\u6BC1\u654C\u4EBA\u7684\u8FD0\u8F93\u8F66\uFF01",
            "\u5230\u524D\u65B9\u7684\u5DE5\u5382\u4F1A\u89C1\u8054\u7EDC\u5B98\u3002",
            "\u6D3B\u6349\u654C\u4EBA\u519B\u5B98\u3002",
            "\u70B8\u6BC1\u654C\u4EBA\u7684\u706B\u836F\u5E93\u3002",
    };

    /**
     * Seventeen rows. A row of ASCII tildes follows the first entry as a divider, and blocks are
     * separated by empty strings. Each block opens with a heading wrapped in ASCII square
     * brackets, followed by its text row or rows.
     */
    public static final String[] quickReferenceHelp = {
            "\u64CD\u4F5C\u63D0\u793A\uFF1A",
            "~~~~~~~~~~~~~~~~~~~~~~~~",
            "[\u6362\u67AA]\uFF1A",
            "\u6309\u6570\u5B57\u952E7\u3002",
            "",
            "[\u52A0\u8840]\uFF1A",
            "\u63090\u952E\u663E\u793A\u8865\u7ED9\uFF0C\u5982\u6709\u533B",
            "\u836F\u5305\u6216\u7EF7\u5E26\uFF0C\u6309*\u952E\u786E\u5B9A\u3002",
            "",
            "[\u62FE\u8D77\u8865\u7ED9]\uFF1A",
            "\u9760\u8FD1\u540E\u6309\u6570\u5B57\u952E0\u3002",
            "",
            "[\u5F00/\u5173\u7784\u51C6\u955C]\uFF1A",
            "\u6309*\u952E\u5F00\u955C\uFF0C\u6309#\u952E\u5173\u955C\u3002",
            "",
            "[\u7AD9\u7ACB/\u8DB4\u4E0B]\uFF1A",
            "\u6309\u6570\u5B57\u952E9\u3002",
    };
}
