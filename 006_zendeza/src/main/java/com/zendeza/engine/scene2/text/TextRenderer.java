package com.zendeza.engine.scene2.text;

import com.zendeza.engine.data.CodeTableB;
import com.zendeza.engine.data.CodeTableC;
import com.zendeza.engine.data.CodeTables;
import com.zendeza.engine.data.TextIndex;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Draws text from bitmap glyph sheets: letters, digits, symbols and the Cyrillic "lo" sheet. Each
 * sheet stacks two colour rows of its glyphs, each half the sheet height; a glyph is cut out by
 * its {x offset, width} row. Style 0 uses the first four sheets with CodeTables and CodeTableB,
 * style 1 the active sheets with TextIndex and CodeTableC.
 */
public final class TextRenderer {
    public static Image enFont;
    public static Image numFont;
    public static Image symbolFont;
    public static Image loFont;

    public static Image activeEnFont;
    public static Image activeNumFont;
    public static Image activeSymbolFont;
    public static Image activeLoFont;

    /** Symbol glyphs in sheet order; anything else, space included, is drawn as glyph 17. */
    private static final String SYMBOLS = ",.'!;:-?#@\u00a9*/[]_%";
    private static final String LO = "\u0430\u0431\u0432\u0433\u0434\u0435\u0451\u0436\u0437\u0438\u0439\u043a\u043b\u043c\u043d\u043e\u043f\u0440\u0441\u0442\u0443\u0444\u0445\u0446\u0447\u0448\u0449\u044a\u044b\u044c\u044d\u044e\u044f";

    /**
     * Draws the first len characters lowercased, wrapped at spaces to fit width, and returns the y
     * below the last line. A line is drawn only when it lies wholly between minY and maxY, but y
     * advances past every line, so callers scroll by moving y. align 2 centres, 3 right-aligns,
     * anything else left-aligns; color 0xFFFF0000 draws the lower half of the sheets.
     */
    public static int drawText(String text, int len, Graphics g, int width, int x, int y,
                               int minY, int maxY, int gap, int color, int style, int align) {
        // The added space ends the last word like the others; it is neither counted nor drawn.
        String s = text.toLowerCase().substring(0, len) + " ";
        int[][] glyphs = new int[s.length()][3];
        for (int i = 0; i < s.length(); i++) {
            glyphs[i][2] = glyph(s.charAt(i), style, glyphs[i]);
        }
        int lineHeight = getLineHeight(style, g);
        int start = 0;
        int lineWidth = 0;
        boolean drawn = false;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ' ') {
                int next = s.indexOf(' ', i + 1);
                if (next == -1) {
                    break;
                }
                int wordWidth = 0;
                for (int w = i + 1; w < next; w++) {
                    wordWidth += glyphs[w][1];
                }
                // A space before a word that would pass the right edge ends its line.
                if (lineWidth + glyphs[i][1] + wordWidth > width) {
                    drawLine(g, glyphs, start, i + 1, lineWidth + glyphs[i][1], x, y, width, minY, maxY - lineHeight - gap, color, style, align);
                    y += lineHeight + gap;
                    drawn = true;
                    start = i + 1;
                    lineWidth = 0;
                    continue;
                }
            }
            lineWidth += glyphs[i][1];
        }
        if (start < s.length() - 1 || !drawn) {
            drawLine(g, glyphs, start, s.length() - 1, lineWidth, x, y, width, minY, maxY - lineHeight - gap, color, style, align);
            y += lineHeight + gap;
        }
        return y;
    }

    private static void drawLine(Graphics g, int[][] glyphs, int from, int to, int lineWidth, int x, int y,
                                 int width, int minY, int maxY, int color, int style, int align) {
        if (y < minY || y > maxY) {
            return;
        }
        if (align == 2) {
            x += (width - lineWidth) / 2;
        } else if (align == 3) {
            x += width - lineWidth;
        }
        for (int i = from; i < to; i++) {
            Image sheet = sheet(glyphs[i][2], style);
            int srcY = color == 0xFFFF0000 ? sheet.getHeight() / 2 : 0;
            g.drawRegion(sheet, glyphs[i][0], srcY, glyphs[i][1], sheet.getHeight() / 2, Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
            x += glyphs[i][1];
        }
    }

    /** The sum of the glyph widths, with no spacing. */
    public static int measure(Graphics g, String text, int style) {
        String s = text.toLowerCase();
        int[] glyph = new int[2];
        int width = 0;
        for (int i = 0; i < s.length(); i++) {
            glyph(s.charAt(i), style, glyph);
            width += glyph[1];
        }
        return width;
    }

    /** Half a sheet's height, because each sheet stacks two colour rows. */
    public static int getLineHeight(int style, Graphics g) {
        return sheet(0, style).getHeight() / 2;
    }

    /** Fills {x offset, width} for the character and returns its sheet: 0 letters, 1 digits, 2 symbols, 3 lo. */
    private static int glyph(char c, int style, int[] out) {
        int[][] table;
        int index;
        int sheet;
        if (c >= 'a' && c <= 'z') {
            sheet = 0;
            index = c - 'a';
            table = style == 0 ? CodeTables.tableA : TextIndex.glyphRanges;
        } else if (c >= '0' && c <= '9') {
            sheet = 1;
            index = c - '0';
            table = style == 0 ? CodeTables.tableB : TextIndex.wordRanges;
        } else if ((index = LO.indexOf(c)) != -1) {
            sheet = 3;
            table = style == 0 ? CodeTableB.table : CodeTableC.table;
        } else {
            sheet = 2;
            index = SYMBOLS.indexOf(c);
            if (index == -1) {
                index = 17;
            }
            table = style == 0 ? CodeTables.tableC : TextIndex.phraseRanges;
        }
        out[0] = table[index][0];
        out[1] = table[index][1];
        return sheet;
    }

    private static Image sheet(int sheet, int style) {
        switch (sheet) {
            case 0:
                return style == 0 ? enFont : activeEnFont;
            case 1:
                return style == 0 ? numFont : activeNumFont;
            case 2:
                return style == 0 ? symbolFont : activeSymbolFont;
            default:
                return style == 0 ? loFont : activeLoFont;
        }
    }
}
