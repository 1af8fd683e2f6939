package com.zendeza.engine.scene2.text;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zendeza.engine.data.CodeTableB;
import com.zendeza.engine.data.CodeTables;
import harness.Phone;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.jupiter.api.Test;

/** Bitmap text: glyph widths from the game's tables, wrapping, alignment, scrolling and colour rows. */
class TextRendererTest {
    private static final int UPPER = 0xFF0000FF, LOWER = 0xFF00FF00, PAPER = 0xFFFFFFFF;

    @Test
    void wrapsAlignsScrollsAndPicksTheColourRow() {
        Phone.start("com.zendeza.engine.GameMIDlet");
        Image sheet = sheet();
        TextRenderer.enFont = TextRenderer.numFont = TextRenderer.symbolFont = TextRenderer.loFont = sheet;
        Graphics g = Image.createImage(1, 1).getGraphics();

        int a = CodeTables.tableA[0][1], b = CodeTables.tableA[1][1], space = CodeTables.tableC[17][1];
        assertEquals(a + b, TextRenderer.measure(g, "AB", 0), "upper case is drawn as lower case");
        assertEquals(CodeTableB.table[7][1] + CodeTableB.table[6][1], TextRenderer.measure(g, "\u0436\u0451", 0));
        assertEquals(5, TextRenderer.getLineHeight(0, g));

        // "ab cd" in 20 px: the space ends the first line, "cd" goes on the second
        Image page = Image.createImage(60, 40);
        assertEquals(12, TextRenderer.drawText("ab cd", 5, page.getGraphics(), 20, 0, 0, 0, 100, 1, 0xFFFFD0D0, 0, 1));
        assertEquals(UPPER, pixel(page, a + b + space - 1, 2));
        assertEquals(PAPER, pixel(page, a + b + space, 2));
        assertEquals(UPPER, pixel(page, 0, 8));
        assertEquals(PAPER, pixel(page, 2 * CodeTables.tableA[2][1], 8));

        // a line reaching above minY is passed over but counted; red draws the lower row; align 3 is right
        page = Image.createImage(60, 40);
        assertEquals(9, TextRenderer.drawText("ab cd", 5, page.getGraphics(), 40, 0, -3, 0, 100, 1, 0xFFFF0000, 0, 3));
        assertEquals(PAPER, pixel(page, 39, 0));
        assertEquals(LOWER, pixel(page, 39, 4));
        assertEquals(PAPER, pixel(page, 40 - 2 * CodeTables.tableA[2][1] - 1, 4));
    }

    /** A sheet wide enough for every glyph: the upper half one colour, the lower half another. */
    private static Image sheet() {
        int w = 400, h = 10;
        int[] argb = new int[w * h];
        for (int i = 0; i < argb.length; i++) {
            argb[i] = i < argb.length / 2 ? UPPER : LOWER;
        }
        return Image.createRGBImage(argb, w, h, false);
    }

    private static int pixel(Image image, int x, int y) {
        int[] p = new int[1];
        image.getRGB(p, 0, 1, x, y, 1, 1);
        return p[0];
    }
}
