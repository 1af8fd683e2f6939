/*
 * Draws bitmap-font text onto a J2ME Graphics by copying glyph regions out of four image sheets
 * per style. glyphInfo turns one character into a source x offset, a width and a sheet index from
 * the metrics tables, and both measureWidth and drawWrappedText build on it. lineHeight derives
 * the row height from the sheets' image heights. The static sheet fields are shared state that
 * must hold loaded images before drawWrappedText or lineHeight runs, since both read their
 * heights. drawWrappedText lower-cases and word-wraps the text in one pass, then draws it line by
 * line in a second pass, skipping rows outside a vertical window.
 */
package com.zendeza.engine.text2;

import com.zendeza.engine.LevelLoader;
import com.zendeza.engine.text.EmptyGlyphs;
import com.zendeza.engine.text.EmptyGlyphsAlt;
import com.zendeza.engine.text.FontMetricsOne;
import com.zendeza.engine.text.FontMetricsTwo;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class FontRenderer {

    /**
     * Each sheet is read as two stacked halves: drawWrappedText copies a glyph from the top or
     * bottom half, and lineHeight uses half a sheet's height as the row height.
     */
    public static Image sheet0;     // letters a-z
    public static Image sheet1;     // digits 0-9
    public static Image sheet2;     // symbols
    public static Image sheet3;     // language-specific glyphs

    public static Image altSheet0; // sheets used for style 1
    public static Image altSheet1;
    public static Image altSheet2;
    public static Image altSheet3;

    /**
     * Sums the glyph widths that glyphInfo reports, so the result is in the same pixel units
     * drawWrappedText advances by. Characters are measured exactly as passed, with no
     * lower-casing, so a character takes the same glyphInfo branch it takes in drawWrappedText
     * only if it is already lower case.
     */
    public static int measureWidth(Graphics g, String text, int style) {
        int w = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int[] ci = new int[3];
            glyphInfo(c, ci, style);
            w += ci[1];
        }
        return w;
    }

    public static int drawWrappedText(String text, int origLen,
                                      Graphics g, int width, int x, int y,
                                      int minY, int maxY,
                                      int gap, int flags,
                                      int style, int align) {

        // Any nonzero style selects the alternate sheets, matching glyphInfo's use of
        // FontMetricsTwo for any nonzero style.
        Image sheet0 = style == 0 ? FontRenderer.sheet0 : FontRenderer.altSheet0;
        Image sheet1 = style == 0 ? FontRenderer.sheet1 : FontRenderer.altSheet1;
        Image sheet2 = style == 0 ? FontRenderer.sheet2 : FontRenderer.altSheet2;
        Image sheet3 = style == 0 ? FontRenderer.sheet3 : FontRenderer.altSheet3;
        int xStart = x;
        // Lower-casing lets glyphInfo resolve letters through its a-z table. Only the first
        // origLen characters are kept, and an origLen larger than the text length makes substring
        // throw. The appended space gives the last word a following space, so the wrap pass can
        // find where every word ends.
        String text2 = text.toLowerCase().substring(0, origLen) + " ";
        // One row per character: source x offset, glyph width, and the sheet index returned by
        // glyphInfo.
        int[][] lengths = new int[text2.length()][3];
        for (int i = 0; i < text2.length(); i++) {
            char c = text2.charAt(i);
            int[] ci = new int[3];
            int sheetNum = glyphInfo(c, ci, style);
            ci[2] = sheetNum;
            lengths[i] = ci;
        }
        // Character count of each wrapped line; the drawing pass stops at the first zero entry.
        int[] linelens = new int[50];
        int curLine = 0;
        int glyphH = lineHeight(style, g);
        // Wrap pass: x tracks the pen position, and a break is decided only at spaces. For
        // example, with width 20, every glyph 4 wide and text "ab cd ef", the space before "ef"
        // would need 20 + 4 + 8 = 32 > 20, so linelens becomes [6, 2]. Words are never split, so a
        // single word wider than the width stays on one line.
        for (int i = 0; i < text2.length(); i++) {
            char c = text2.charAt(i);
            if (c == ' ') {
                int nextSpace = text2.indexOf(" ", i + 1);
                // Only the appended final space has no space after it; it is counted on no line
                // and never drawn.
                if (nextSpace == -1) {
                    continue;
                }
                int wordWidth = 0;
                for (int w = i + 1; w < nextSpace; w++) {
                    wordWidth += lengths[w][1];
                }
                // A break happens when this space plus the whole following word would pass the
                // right edge at xStart + width.
                if (x + lengths[i][1] + wordWidth > xStart + width) {
                    // The breaking space is counted on the line it ends and is drawn there, but it
                    // does not advance x, since the next word starts at xStart.
                    linelens[curLine]++;
                    x = xStart;
                    curLine++;
                    continue;
                }
            }
            linelens[curLine]++;
            x += lengths[i][1];
        }
        int glyphIdx = 0;
        // Drawing pass: glyphIdx walks lengths in step with the line counts, so each line draws
        // the next len entries.
        for (int line = 0; line < linelens.length; line++) {
            int len = linelens[line];
            if (len == 0) {
                break;
            }
            // A line is drawn only when its whole row, including the gap, fits between minY and
            // maxY. y and glyphIdx still advance for skipped lines, so lines above the window
            // scroll off and the text stays in place.
            if (y >= minY && y <= maxY - glyphH - gap) {
                int xa = xStart;
                // align 2 centres the line, align 3 aligns it to the right
                if (align == 2) {
                    int lineW = 0;
                    for (int i = 0; i < len; i++) {
                        lineW += lengths[glyphIdx + i][1];
                    }
                    // The line width includes a breaking space at its end. For example, width 20
                    // and a line measuring 12 give xa = xStart + 4. Any align other than 2 or 3
                    // keeps the line at xStart.
                    xa = xStart + (width - lineW) / 2;
                } else if (align == 3) {
                    int lineW = 0;
                    for (int i = 0; i < len; i++) {
                        lineW += lengths[glyphIdx + i][1];
                    }
                    xa = xStart + width - lineW;
                }

                int drawX = xa;
                for (int i = 0; i < len; i++) {
                    Image sheet = null;
                    // The sheet index comes from glyphInfo: 0 letters, 1 digits, 2 symbols, 3
                    // every language-specific glyph.
                    switch (lengths[glyphIdx + i][2]) {
                        case 0:
                            sheet = sheet0;
                            break;
                        case 1:
                            sheet = sheet1;
                            break;
                        case 2:
                            sheet = sheet2;
                            break;
                        case 3:
                            sheet = sheet3;
                            break;
                    }
                    int srcY = 0;
                    // A flags value equal to 0xFFFF0000 copies from the bottom half of the sheet,
                    // and any other value copies from the top half.
                    if (flags == 0xFFFF0000) srcY = sheet.getHeight() / 2;
                    g.drawRegion(sheet, lengths[glyphIdx + i][0], srcY, lengths[glyphIdx + i][1],
                            sheet.getHeight() / 2, Sprite.TRANS_NONE, drawX, y, Graphics.TOP | Graphics.LEFT);
                    drawX += lengths[glyphIdx + i][1];
                }
            }
            // Each line, drawn or not, moves y down by one row plus the gap.
            y += glyphH + gap;
            glyphIdx += len;
        }
        // Empty input yields no lines, for example when origLen is 0 and text2 is a single space.
        // It still consumes one row, so the caller's y moves on.
        if (linelens[0] == 0) {
            y += glyphH + gap;
        }
        // The returned y is the top of the row after the last line, so callers can place further
        // content below the text.
        return y;
    }

    // Fills ci with the glyph's x offset and width and returns the index of the sheet holding it.
    public static int glyphInfo(char c, int[] ci, int style) {
        // ci[0] and ci[1] are reset because callers may reuse the array. sheetNum2 and charNum
        // record the table and row of a non-alphanumeric match, and -1 means no match has been
        // found yet.
        int sheetNum = 0;
        ci[0] = 0;
        ci[1] = 0;
        int sheetNum2 = -1;
        int charNum = -1;

        // A letter indexes its row by distance from 'a', for example 'c' reads row 2, and is drawn
        // from sheet 0. ci[0] was just zeroed, so += stores the table value directly.
        if (c >= 'a' && c <= 'z') {
            LevelLoader.getInstance();
            int[][] upper = style == 0 ? FontMetricsOne.uppercaseMetrics : FontMetricsTwo.uppercaseMetrics;
            ci[0] += upper[c - 'a'][0];
            ci[1] = upper[c - 'a'][1];
            sheetNum = 0;
        } else if (c >= '0' && c <= '9') {
            LevelLoader.getInstance();
            int[][] digit = style == 0 ? FontMetricsOne.digitMetrics : FontMetricsTwo.digitMetrics;
            ci[0] += digit[c - '0'][0];
            ci[1] = digit[c - '0'][1];
            sheetNum = 1;
        } else {
            LevelLoader.getInstance();

            // Punctuation maps to fixed rows of the symbol table, for example '!' reads row 3.
            switch (c) {
                case '.': sheetNum2 = 0; charNum = 1; break;
                case ',': sheetNum2 = 0; charNum = 0; break;
                case '!': sheetNum2 = 0; charNum = 3; break;
                case '\'': sheetNum2 = 0; charNum = 2; break;
                case ':': sheetNum2 = 0; charNum = 5; break;
                case ';': sheetNum2 = 0; charNum = 4; break;
                case '-': sheetNum2 = 0; charNum = 6; break;
                case '?': sheetNum2 = 0; charNum = 7; break;
                case '#': sheetNum2 = 0; charNum = 8; break;
                case '@': sheetNum2 = 0; charNum = 9; break;
                case '\u00a9': sheetNum2 = 0; charNum = 10; break;
                case '*': sheetNum2 = 0; charNum = 11; break;
                case '/': sheetNum2 = 0; charNum = 12; break;
                case '[': sheetNum2 = 0; charNum = 13; break;
                case ']': sheetNum2 = 0; charNum = 14; break;
                case '_': sheetNum2 = 0; charNum = 15; break;
                case '%': sheetNum2 = 0; charNum = 16; break;
            }

            // The per-language tables are searched only when the character is not one of the
            // symbols. The branch taken depends on curLang.
            if (charNum == -1) {
                String curLang = "EN";
                if ("DE".equals(curLang)) {
                    switch (c) {
                        case '\u00fc': sheetNum2 = 1; charNum = 0; break;
                        case '\u00e4': sheetNum2 = 1; charNum = 1; break;
                        case '\u00f6': sheetNum2 = 1; charNum = 2; break;
                        case '\u00df': sheetNum2 = 1; charNum = 3; break;
                    }
                } else if ("CZ".equals(curLang)) {
                    switch (c) {
                        case '\u00ed': sheetNum2 = 2; charNum = 0; break;
                        case '\u00e1': sheetNum2 = 2; charNum = 1; break;
                        case '\u011b': sheetNum2 = 2; charNum = 2; break;
                        case '\u00fd': sheetNum2 = 2; charNum = 5; break;
                        case '\u010d': sheetNum2 = 2; charNum = 6; break;
                        case '\u0161': sheetNum2 = 2; charNum = 7; break;
                        case '\u0148': sheetNum2 = 2; charNum = 8; break;
                        case '\u016f': sheetNum2 = 2; charNum = 9; break;
                        case '\u017e': sheetNum2 = 2; charNum = 10; break;
                        case '\u00fa': sheetNum2 = 2; charNum = 3; break;
                        case '\u0165': sheetNum2 = 2; charNum = 11; break;
                        case '\u00e9': sheetNum2 = 2; charNum = 12; break;
                        case '\u010f': sheetNum2 = 2; charNum = 13; break;
                        case '\u00f3': sheetNum2 = 2; charNum = 14; break;
                        case '\u0159': sheetNum2 = 2; charNum = 4; break;
                    }
                } else if ("PL".equals(curLang)) {
                    switch (c) {
                        case '\u0142': sheetNum2 = 3; charNum = 0; break;
                        case '\u00f3': sheetNum2 = 3; charNum = 1; break;
                        case '\u015b': sheetNum2 = 3; charNum = 2; break;
                        case '\u0119': sheetNum2 = 3; charNum = 3; break;
                        case '\u017a': sheetNum2 = 3; charNum = 4; break;
                        case '\u0107': sheetNum2 = 3; charNum = 5; break;
                        case '\u017c': sheetNum2 = 3; charNum = 6; break;
                        case '\u0144': sheetNum2 = 3; charNum = 7; break;
                        case '\u0105': sheetNum2 = 3; charNum = 8; break;
                    }
                } else if ("RU".equals(curLang)) {
                    switch (c) {
                        case '\u0430': sheetNum2 = 4; charNum = 0; break;
                        case '\u0431': sheetNum2 = 4; charNum = 1; break;
                        case '\u0432': sheetNum2 = 4; charNum = 2; break;
                        case '\u0433': sheetNum2 = 4; charNum = 3; break;
                        case '\u0434': sheetNum2 = 4; charNum = 4; break;
                        case '\u0435': sheetNum2 = 4; charNum = 5; break;
                        case '\u0451': sheetNum2 = 4; charNum = 6; break;
                        case '\u0436': sheetNum2 = 4; charNum = 7; break;
                        case '\u0437': sheetNum2 = 4; charNum = 8; break;
                        case '\u0438': sheetNum2 = 4; charNum = 9; break;
                        case '\u0439': sheetNum2 = 4; charNum = 10; break;
                        case '\u043a': sheetNum2 = 4; charNum = 11; break;
                        case '\u043b': sheetNum2 = 4; charNum = 12; break;
                        case '\u043c': sheetNum2 = 4; charNum = 13; break;
                        case '\u043d': sheetNum2 = 4; charNum = 14; break;
                        case '\u043e': sheetNum2 = 4; charNum = 15; break;
                        case '\u043f': sheetNum2 = 4; charNum = 16; break;
                        case '\u0440': sheetNum2 = 4; charNum = 17; break;
                        case '\u0441': sheetNum2 = 4; charNum = 18; break;
                        case '\u0442': sheetNum2 = 4; charNum = 19; break;
                        case '\u0443': sheetNum2 = 4; charNum = 20; break;
                        case '\u0444': sheetNum2 = 4; charNum = 21; break;
                        case '\u0445': sheetNum2 = 4; charNum = 22; break;
                        case '\u0446': sheetNum2 = 4; charNum = 23; break;
                        case '\u0447': sheetNum2 = 4; charNum = 24; break;
                        case '\u0448': sheetNum2 = 4; charNum = 25; break;
                        case '\u0449': sheetNum2 = 4; charNum = 26; break;
                        case '\u044a': sheetNum2 = 4; charNum = 27; break;
                        case '\u044b': sheetNum2 = 4; charNum = 28; break;
                        case '\u044c': sheetNum2 = 4; charNum = 29; break;
                        case '\u044d': sheetNum2 = 4; charNum = 30; break;
                        case '\u044e': sheetNum2 = 4; charNum = 31; break;
                        case '\u044f': sheetNum2 = 4; charNum = 32; break;
                    }
                } else if ("ES".equals(curLang)) {
                    switch (c) {
                        case '\u00e1': sheetNum2 = 5; charNum = 1; break;
                        case '\u00e9': sheetNum2 = 5; charNum = 2; break;
                        case '\u00ed': sheetNum2 = 5; charNum = 3; break;
                        case '\u00f3': sheetNum2 = 5; charNum = 4; break;
                        case '\u00fa': sheetNum2 = 5; charNum = 5; break;
                        case '\u00bf': sheetNum2 = 5; charNum = 6; break;
                        case '\u00a1': sheetNum2 = 5; charNum = 7; break;
                        case '\u00f1': sheetNum2 = 5; charNum = 0; break;
                    }
                } else if ("FR".equals(curLang)) {
                    switch (c) {
                        case '\u00e0': sheetNum2 = 6; charNum = 0; break;
                        case '\u00e2': sheetNum2 = 6; charNum = 1; break;
                        case '\u00e9': sheetNum2 = 6; charNum = 2; break;
                        case '\u00e8': sheetNum2 = 6; charNum = 3; break;
                        case '\u00ea': sheetNum2 = 6; charNum = 4; break;
                        case '\u00eb': sheetNum2 = 6; charNum = 5; break;
                        case '\u00ee': sheetNum2 = 6; charNum = 6; break;
                        case '\u00ef': sheetNum2 = 6; charNum = 7; break;
                        case '\u00f4': sheetNum2 = 6; charNum = 8; break;
                        case '\u00f9': sheetNum2 = 6; charNum = 9; break;
                        case '\u00fb': sheetNum2 = 6; charNum = 10; break;
                    }
                } else if ("CN".equals(curLang)) {
                    // For this branch and the next, the character's position in a style-specific
                    // string is its row, so the same character can get a different row in each
                    // style.
                    int idx = -1;
                    String str = style == 0 ?
                            "\u7b2c\u4e00\u5929\u4e8c\u4e09\u56db\u4e94\u516d\u4e03\u4e3b\u83dc\u5355\u8bbe\u7f6e\u5e2e\u52a9\u5173\u4e8e\u6545\u4e8b\u63a7\u5236\u8f7d\u5165\u6682\u505c\u5b8c\u6210\u4efb\u52a1\u4f60\u88ab\u6740\u4e86" :
                            "\u7ee7\u7eed\u6e38\u620f\u65b0\u8bbe\u7f6e\u5e2e\u52a9\u5173\u4e8e\u9000\u51fa\u58f0\u97f3\u632f\u52a8\u96be\u5ea6\u5f00\u7b80\u5355\u56f0\u786e\u5b9a\u8fd4\u56de\u59cb\u53d6\u6d88\u4e3b\u83dc\u518d\u8bd5\u4e00\u6b21\u5206\u6570\u6740\u6b7b\u7cbe\u52a0\u547d\u6545\u4e8b\u63a7\u5236\u6309\u5b57\uff1f\uff1a";
                    idx = str.indexOf(c);
                    if (idx != -1) {
                        charNum = idx;
                        sheetNum2 = 7;
                    }
                } else if ("TW".equals(curLang)) {
                    int idx = -1;
                    String str = style == 0 ?
                            "\u7b2c\u4e00\u5929\u4e8c\u4e09\u56db\u4e94\u516d\u4e03\u4e3b\u9078\u55ae\u8a2d\u7f6e\u5e6b\u52a9\u95dc\u65bc\u6545\u4e8b\u63a7\u5236\u8f09\u5165\u66ab\u505c\u5b8c\u6210\u4efb\u52d9\u4f60\u88ab\u6bba\u4e86" :
                            "\u7e7c\u7e8c\u904a\u6232\u65b0\u8a2d\u7f6e\u5e6b\u52a9\u95dc\u65bc\u9000\u51fa\u8072\u97f3\u632f\u52d5\u96e3\u5ea6\u958b\u7c21\u55ae\u56f0\u78ba\u5b9a\u8fd4\u56de\u59cb\u53d6\u6d88\u4e3b\u9078\u518d\u8a66\u4e00\u6b21\u5206\u6578\u6bba\u6b7b\u7cbe\u52a0\u547d\u6545\u4e8b\u63a7\u5236\u6309\u5b57\uff1f\uff1a";
                    idx = str.indexOf(c);
                    if (idx != -1) {
                        charNum = idx;
                        sheetNum2 = 8;
                    }
                }
            }
            // Anything still unmatched, such as '~', is drawn with row 17 of the symbol table.
            if (charNum == -1) {
                charNum = 17; // fallback glyph for unsupported characters
                sheetNum2 = 0;
            }
            // Only symbols and the fallback go to sheet 2. Every language table, whatever its
            // sheetNum2, lands on sheet 3 and indexes the same metrics table by charNum alone.
            int[][] metrics;
            if (sheetNum2 == 0) {
                sheetNum = 2;
                metrics = (style == 0) ? FontMetricsOne.symbolMetrics : FontMetricsTwo.symbolMetrics;
            } else {
                sheetNum = 3;
                metrics = (style == 0) ? EmptyGlyphs.emptyTable : EmptyGlyphsAlt.emptyTable;
            }
            // Both entries are overwritten here, so the earlier resets do not affect this path.
            ci[0] = metrics[charNum][0];
            ci[1] = metrics[charNum][1];
        }
        // The caller, drawWrappedText, stores this value in the third column of its lengths rows
        // to pick the sheet for each glyph.
        return sheetNum;
    }

    public static int lineHeight(int style, Graphics g) {
        // Uses half of sheet3's height, because each sheet holds two stacked halves. When sheet3
        // is at most 1 pixel tall, half of it would be 0, so half of sheet0 is used instead; for
        // example, sheet0 at 24 pixels gives 12. Only style 1 switches to the alternate sheets
        // here.
        int h = sheet3.getHeight() > 1 ? sheet3.getHeight() / 2 : sheet0.getHeight() / 2;
        if (style == 1) {
            h = altSheet3.getHeight() > 1 ? altSheet3.getHeight() / 2 : altSheet0.getHeight() / 2;
        }
        return h;
    }
}
