/*
 * Renders text from bitmap glyph sheets and measures its width. getGlyphMetrics maps each
 * lowercased character to one of four sheets (letters, digits, symbols, local letters), an x
 * offset within that sheet and a glyph width, choosing the width table by the current
 * LevelProgress level and the mode argument. measureText sums those widths. drawText uses them to
 * wrap words into lines and copy each glyph with drawRegion. Each sheet stacks two color variants
 * vertically, so glyph height and line height are half the image height, and loadFontImages must
 * run before drawText or getLineHeight reads the images.
 */
package com.zendeza.engine;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BitmapFontRenderer {
    /**
     * Each table lists pixel widths of one sheet's glyphs from left to right, and a glyph's x
     * offset is the sum of the widths before it. The Mode2, Accents and Cyrillic tables in this
     * group are chosen only when the level is 2 and mode is 0.
     */
    private static final int[] glyphWidthsLowerMode2 = { 10, 10, 10, 10, 9, 8, 10, 10, 4, 8, 10, 8, 12, 10, 11, 9, 10, 9, 10, 9, 10, 10, 12, 10, 10, 8 };
    private static final int[] glyphWidthsDigitsMode2 = { 10, 8, 10, 9, 9, 10, 9, 9, 9, 9 };
    /**
     * Eighteen entries: seventeen punctuation marks mapped in getGlyphMetrics, plus a last glyph
     * used for every character no case maps, the space included.
     */
    private static final int[] glyphWidthsSymbolsMode2 = { 5, 5, 5, 4, 6, 4, 5, 8, 7, 10, 8, 6, 5, 4, 4, 6, 11, 8 };
    private static final int[] glyphWidthsDeAccents = { 9, 11, 10, 8 };
    /**
     * Indexed by the idx values in the CZ switch, which follow sheet order rather than the order
     * of the cases.
     */
    private static final int[] glyphWidthsCzAccents = { 4, 11, 8, 9, 10, 10, 9, 9, 9, 9, 9, 9, 9, 9 };
    private static final int[] glyphWidthsPlAccents = { 9, 10, 9, 9, 8, 9, 9, 9, 11 };
    /**
     * Thirty-three entries, indexed 0 to 32 in the order of the Cyrillic cases in getGlyphMetrics,
     * with ё at index 6.
     */
    private static final int[] glyphWidthsRuCyrillic = { 10, 9, 9, 8, 10, 8, 9, 13, 8, 9, 9, 8, 10, 10, 8, 11, 9, 9, 9, 9, 9, 12, 10, 10, 9, 13, 13, 12, 13, 9, 10, 13, 9 };
    private static final int[] glyphWidthsEsAccents = { 10, 10, 9, 4, 10, 10, 9, 3 };
    private static final int[] glyphWidthsFrAccents = { 10, 10, 9, 9, 9, 8, 4, 4, 10, 10, 10 };
    
    /**
     * The Mode1 tables serve level 1 when mode is 0, and level 2 for any other mode.
     */
    private static final int[] glyphWidthsLowerMode1 = { 9, 9, 9, 9, 8, 7, 9, 9, 3, 7, 9, 7, 11, 9, 10, 8, 9, 8, 9, 7, 9, 9, 11, 9, 8, 8 };
    private static final int[] glyphWidthsDigitsMode1 = { 9, 7, 9, 8, 8, 9, 8, 8, 8, 8 };
    private static final int[] glyphWidthsSymbolsMode1 = { 4, 4, 5, 4, 5, 3, 5, 7, 7, 8, 7, 5, 5, 4, 4, 5, 10, 7 };
	private static final int[] glyphWidthsDeMode1 = { 8, 10, 9, 7 };
	private static final int[] glyphWidthsCzMode1 = { 4, 10, 8, 8, 9, 9, 8, 9, 8, 8, 8, 8, 8, 8 };
	private static final int[] glyphWidthsPlMode1 = { 8, 9, 8, 8, 8, 8, 8, 8, 10 };
	private static final int[] glyphWidthsRuMode1 = { 9, 9, 8, 7, 10, 8, 8, 12, 8, 8, 8, 7, 9, 10, 8, 10, 8, 8, 8, 8, 9, 11, 8, 9, 8, 11, 12, 11, 12, 8, 9, 12, 9 };
	private static final int[] glyphWidthsEsMode1 = { 9, 9, 8, 3, 9, 9, 8, 2 };
	private static final int[] glyphWidthsFrMode1 = { 9, 9, 8, 7, 8, 8, 3, 4, 9, 9, 8 };
	
    /**
     * The Mode0 tables serve level 0 for every mode, and level 1 for any mode other than 0.
     */
    private static final int[] glyphWidthsLowerMode0 = { 9, 7, 8, 8, 7, 7, 7, 8, 3, 6, 8, 6, 9, 8, 9, 7, 8, 7, 8, 6, 8, 7, 10, 8, 7, 7 };
    private static final int[] glyphWidthsDigitsMode0 = { 8, 6, 8, 7, 7, 8, 7, 7, 7, 7 };
    private static final int[] glyphWidthsSymbolsMode0 = { 4, 4, 5, 3, 4, 3, 4, 6, 6, 7, 6, 5, 4, 4, 3, 4, 9, 6 };
    private static final int[] glyphWidthsDeMode0 = { 7, 8, 8, 6 };
    private static final int[] glyphWidthsCzMode0 = { 3, 9, 7, 8, 8, 8, 8, 7, 7, 7, 7, 7, 7, 7 };
    private static final int[] glyphWidthsPlMode0 = { 7, 8, 7, 7, 7, 8, 7, 7, 9 };
    private static final int[] glyphWidthsRuMode0 = { 8, 7, 8, 6, 9, 7, 7, 11, 7, 7, 8, 6, 8, 9, 7, 9, 8, 7, 8, 7, 8, 9, 8, 8, 8, 10, 11, 10, 10, 8, 8, 11, 8 };
    private static final int[] glyphWidthsEsMode0 = { 8, 9, 6, 4, 7, 8, 7, 2 };
    private static final int[] glyphWidthsFrMode0 = { 8, 8, 7, 7, 7, 7, 3, 3, 8, 8, 7 };
    
    /**
     * drawText uses the regular sheets when mode is 0 and the small ones otherwise. All eight stay
     * null until loadFontImages assigns them.
     */
    private static Image regularEnglishImage;
    private static Image regularNumberImage;
    private static Image regularSymbolImage;
    private static Image regularLocalImage;
    private static Image smallEnglishImage;
    private static Image smallNumberImage;
    private static Image smallSymbolImage;
    private static Image smallLocalImage;

    /**
     * Returns the single-line pixel width of text by summing the width slot that getGlyphMetrics
     * fills for each character, so the result depends on the current level as well as mode.
     * Example at level 0: "Ab" becomes "ab" and measures 9 + 7 = 16. A space takes the fallback
     * symbol width, 6 at level 0.
     */
    public static final int measureText(String text, int mode) {
		int width = 0;
		final String lower = text.toLowerCase();
		for(int i =0; i < lower.length(); i++) {
		    char c = lower.charAt(i);
	        // A fresh array for each character; only slot 1, the width, is read here.
	        int[] results = new int[3];
	        getGlyphMetrics(c, results, mode);
	        // The text is lowercased here, as in drawText, so an uppercase letter is measured
	        // as the letter drawn. No wrapping or line-height margin is applied.
	        width += results[1];
		}
	    return width;
	}
    
    /**
     * Draws the first length characters of text wrapped to width w from (x, y) and returns the y
     * just below the last line. A line is drawn only when its top y lies within l and t inclusive,
     * but every line still advances y by the line height plus the spacing s, so text can scroll
     * through these bounds. align 2 centres each line in w, any other value starts lines at x, and
     * color only chooses which half of each sheet is copied.
     */
    public static final int drawText(String text, int length, Graphics g, int w, int x, int y, int l, int t, int s, int color, int mode, int align) {
        // Mode 0 picks the regular sheets and any other value the small ones, whereas
        // getLineHeight switches to small only for mode 1.
        Image enImage = mode == 0 ? BitmapFontRenderer.regularEnglishImage : BitmapFontRenderer.smallEnglishImage;
        Image numImage = mode == 0 ? BitmapFontRenderer.regularNumberImage : BitmapFontRenderer.smallNumberImage;
        Image symbolImage = mode == 0 ? BitmapFontRenderer.regularSymbolImage : BitmapFontRenderer.smallSymbolImage;
        Image locImage = mode == 0 ? BitmapFontRenderer.regularLocalImage : BitmapFontRenderer.smallLocalImage;
        
        // the trailing space terminates the last word
        final String chunked = new StringBuffer().append(text.toLowerCase().substring(0, length)).append(" ").toString();
        // sw includes the appended space, so there are length + 1 glyph entries; length must lie
        // within the text, as substring requires.
        final int sw = chunked.length();
        // glyphChar[i] holds the x offset, width and sheet index for chunked's i-th character; the
        // sheet index is the value getGlyphMetrics returns.
        int[][] glyphChar = new int[sw][3];
        for(int i=0; i<sw; ++i) {
            final char wc = chunked.charAt(i);
            final int[] glyphData = new int[3];
            glyphData[2] = getGlyphMetrics(wc, glyphData, mode);
            glyphChar[i] = glyphData;
        }
        final int SL = glyphChar.length;
        // wordLen[n] counts the glyphs on line n, with room for 50 lines; the drawing loop stops
        // at the first zero count.
        final int[] wordLen = new int[50]; 
        int setIndex = 0;
        // oX keeps the left edge while x serves as the pen position in both the wrapping pass and
        // the drawing pass.
        final int oX = x;
        // The line height is also added as extra margin in the fit test below.
        final int ht = BitmapFontRenderer.getLineHeight(mode);
        // count the glyphs per line, breaking at a space when the next word would not fit
        for (int j = 0; j < SL; j++) {
            final char c = chunked.charAt(j);
            if (c == ' ') {
                // Only the appended trailing space has no later space, and skipping it leaves it
                // uncounted, so it is never drawn.
                final int lim = chunked.indexOf(" ", j + 1);
                if (lim == -1) {
                    continue;
                }
                // nw becomes the width of the word that follows this space, up to the next space.
                int nw = 0;
                for (int k = j + 1; k < lim;k++) {
                    nw += glyphChar[k][1];
                }
                // Breaks when pen + space width + line height + next word exceeds the right edge.
                // Example: oX 0, w 100, ht 12, x 70, space 6, next word 20 gives 108 > 100, so the
                // line ends. The space is counted on the line it ends, so it is drawn there and
                // adds to that line's centred width. A word with no space inside is never split.
                if (x + glyphChar[j][1] + ht + nw > oX + w) {
                    wordLen[setIndex]++;
                    setIndex++;
                    x = oX;
                    continue;
                }
            }
            // Other characters, and spaces whose next word fits, join the current line and move
            // the pen right.
            wordLen[setIndex]++;
            x += glyphChar[j][1];
        }
        // From here setIndex is the glyphChar index of the first glyph on the current line.
        setIndex = 0;
        for (int l2 = 0; l2 < wordLen.length; l2++) {
            final int ll = wordLen[l2]; 
            if (ll == 0) {
                break;
            }
            // Lines outside the bounds are neither positioned nor drawn, yet they still advance y
            // and setIndex below.
            if(y >= l && y <= t) {
                x = oX;
            	if (align == 2) {
            		int lineWidth = 0;
            		for (int k = 0; k < ll; ++k) {
            			lineWidth += glyphChar[setIndex + k][1];
            		}
            		x = oX + (w-lineWidth)/2;
            	}
                for (int m = 0; m < ll; m++) {
                    Image image = null;
                    // The sheet index from getGlyphMetrics picks the image: 0 letters, 1 digits, 2
                    // symbols, 3 local letters.
                    switch (glyphChar[setIndex + m][2]) {
                        case 0:
                            image = enImage;
                            break;
                        case 1:
                            image = numImage;
                            break;
                        case 2: 
                            image = symbolImage;
                            break;
                        case 3:
                            image = locImage;
                            break;
                    }
                    // this color selects the lower half of the glyph sheet
                    int starting = 0;
                    // Any other color keeps the upper half; the color value is never set on g.
                    if (color == 0xFFAD0000) {
                        starting = image.getHeight() / 2;
                    }
                    // Copies a glyph-wide, half-height region with no transform (0). Anchor 20 is
                    // Graphics.TOP | Graphics.LEFT, so (x, y) is the glyph's top-left corner.
                    g.drawRegion(image, glyphChar[setIndex + m][0], starting, glyphChar[setIndex + m][1], image.getHeight() / 2, 0, x, y, 20);
                    x += glyphChar[setIndex + m][1];
                }
            }
            x = oX;
            // Advances for every line, drawn or not, so the returned y covers the whole wrapped
            // text.
            y += ht + s;
            setIndex += ll;
        }
        // With length 0 the only character is the skipped trailing space, so no line is counted,
        // and one line of height is still added to the returned y.
        if (wordLen[0] == 0) {
            y += ht + s;
        }
        return y;
    }
    
    // results[0] receives the glyph's x offset in its sheet, results[1] its width; returns the sheet index
    private static int getGlyphMetrics(char c, int[] results, int mode) {
        int index = -1;
        // Both slots start at zero because the offset is accumulated with += below.
        results[0] = 0;
        results[1] = 0;
        if (c >= 'a' && c <= 'z') {
        	int[] widths = null;
            // A table is assigned only for levels 0, 1 and 2; the digit and symbol branches below
            // follow the same pattern.
            switch (LevelProgress.getInstance().getLevel()) {
                case 0: 
                    widths = BitmapFontRenderer.glyphWidthsLowerMode0;
                    break;
                case 1: 
                    widths = mode == 0 ? BitmapFontRenderer.glyphWidthsLowerMode1 : BitmapFontRenderer.glyphWidthsLowerMode0;
                    break;
                case 2: 
                    widths = mode == 0 ? BitmapFontRenderer.glyphWidthsLowerMode2 : BitmapFontRenderer.glyphWidthsLowerMode1;
                    break;
            }
            // c - 97 is the letter's position, since 'a' is 97; the loop adds the widths of all
            // earlier letters.
            for (int k = 0; k < c - 97; k++) {
                final int[] array = results;
                final int n = 0;
                array[n] += widths[k];
            }
            results[1] = widths[c - 97];
            index = 0;
        }
        else if (c >= '0' && c <= '9') {
            int[] widths = null;
            switch (LevelProgress.getInstance().getLevel()) {
                case 0: 
                    widths = BitmapFontRenderer.glyphWidthsDigitsMode0;
                    break;
                case 1: 
                    widths = mode == 0 ? BitmapFontRenderer.glyphWidthsDigitsMode1 : BitmapFontRenderer.glyphWidthsDigitsMode0;
                    break;
                case 2: 
                    widths = mode == 0 ? BitmapFontRenderer.glyphWidthsDigitsMode2 : BitmapFontRenderer.glyphWidthsDigitsMode1;
                    break;
            }
            // '0' is 48. Example at level 0: '2' gets offset 8 + 6 = 14 and width 8, and the
            // method returns sheet 1.
            for (int k = 0; k < c - 48; k++) {
            	int[] array = results;
            	int n = 0;
            	array[n] += widths[k];
            }
            results[1] = widths[c - 48];
            index = 1;
        }
        else {
            int idx = -1;
            int type = -1;
            int[] widths = null;
            int level = LevelProgress.getInstance().getLevel();
            // Punctuation maps to type 0, the symbol sheet, with idx giving its position in that
            // sheet.
            switch (c) {
                case ',': {
                    type = 0;
                    idx = 0;
                    break;
                }
                case '.': {
                    type = 0;
                    idx = 1;
                    break;
                }
                case '\'': {
                    type = 0;
                    idx = 2;
                    break;
                }
                case '!': {
                    type = 0;
                    idx = 3;
                    break;
                }
                case ';': {
                    type = 0;
                    idx = 4;
                    break;
                }
                case ':': {
                    type = 0;
                    idx = 5;
                    break;
                }
                case '-': {
                    type = 0;
                    idx = 6;
                    break;
                }
                case '?': {
                    type = 0;
                    idx = 7;
                    break;
                }
                case '#': {
                    type = 0;
                    idx = 8;
                    break;
                }
                case '@': {
                    type = 0;
                    idx = 9;
                    break;
                }
                case '©': {
                    type = 0;
                    idx = 10;
                    break;
                }
                case '*': {
                    type = 0;
                    idx = 11;
                    break;
                }
                case '/': {
                    type = 0;
                    idx = 12;
                    break;
                }
                case '[': {
                    type = 0;
                    idx = 13;
                    break;
                }
                case ']': {
                    type = 0;
                    idx = 14;
                    break;
                }
                case '_': {
                    type = 0;
                    idx = 15;
                    break;
                }
                case '%': {
                    type = 0;
                    idx = 16;
                    break;
                }
            }
            if (type == -1) {
                // Each branch compares the fixed literal "RU" with a language code, so only the
                // branch whose code matches it maps characters; the other branches use types 1 to
                // 6.
                if ("RU".equals("DE")) {
                    switch (c) {
                        case 'ü': {
                            type = 1;
                            idx = 0;
                            break;
                        }
                        case 'ä': {
                            type = 1;
                            idx = 1;
                            break;
                        }
                        case 'ö': {
                            type = 1;
                            idx = 2;
                            break;
                        }
                        case 'ß': {
                            type = 1;
                            idx = 3;
                            break;
                        }
                    }
                }
                else if ("RU".equals("CZ")) {
                    switch (c) {
                        case 'í': {
                            type = 2;
                            idx = 0;
                            break;
                        }
                        case 'á': {
                            type = 2;
                            idx = 1;
                            break;
                        }
                        case 'é': {
                            type = 2;
                            idx = 12;
                            break;
                        }                        
                        case 'ě': {
                            type = 2;
                            idx = 2;
                            break;
                        }
                        case 'ú': {
                            type = 2;
                            idx = 3;
                            break;
                        }
                        case 'ů': {
                            type = 2;
                            idx = 9;
                            break;
                        }
                        case 'ý': {
                            type = 2;
                            idx = 5;
                            break;
                        }
                        case 'ž': {
                            type = 2;
                            idx = 10;
                            break;
                        }
                        case 'š': {
                            type = 2;
                            idx = 7;
                            break;
                        }
                        case 'č': {
                            type = 2;
                            idx = 6;
                            break;
                        }
                        case 'ř': {
                            type = 2;
                            idx = 4;
                            break;
                        }
                        case 'ď': {
                            type = 2;
                            idx = 13;
                            break;
                        }
                        case 'ň': {
                            type = 2;
                            idx = 8;
                            break;
                        }
                        case 'ť': {
                            type = 2;
                            idx = 11;
                            break;
                        }
                    }
                }
                else if ("RU".equals("PL")) {
                    switch (c) {
                        case 'ą': {
                            type = 3;
                            idx = 8;
                            break;
                        }
                        case 'ć': {
                            type = 3;
                            idx = 5;
                            break;
                        }
                        case 'ę': {
                            type = 3;
                            idx = 3;
                            break;
                        }
                        case 'ł': {
                            type = 3;
                            idx = 0;
                            break;
                        }
                        case 'ń': {
                            type = 3;
                            idx = 7;
                            break;
                        }
                        case 'ó': {
                            type = 3;
                            idx = 1;
                            break;
                        }
                        case 'ś': {
                            type = 3;
                            idx = 2;
                            break;
                        }
                        case 'ź': {
                            type = 3;
                            idx = 4;
                            break;
                        }
                        case 'ż': {
                            type = 3;
                            idx = 6;
                            break;
                        }
                    }
                }
                else if ("RU".equals("RU")) {
                    switch (c) {
                        case 'а': {
                            type = 4;
                            idx = 0;
                            break;
                        }
                        case 'б': {
                            type = 4;
                            idx = 1;
                            break;
                        }
                        case 'в': {
                            type = 4;
                            idx = 2;
                            break;
                        }
                        case 'г': {
                            type = 4;
                            idx = 3;
                            break;
                        }
                        case 'д': {
                            type = 4;
                            idx = 4;
                            break;
                        }
                        case 'е': {
                            type = 4;
                            idx = 5;
                            break;
                        }
                        case 'ё': {
                            type = 4;
                            idx = 6;
                            break;
                        }
                        case 'ж': {
                            type = 4;
                            idx = 7;
                            break;
                        }
                        case 'з': {
                            type = 4;
                            idx = 8;
                            break;
                        }
                        case 'и': {
                            type = 4;
                            idx = 9;
                            break;
                        }
                        case 'й': {
                            type = 4;
                            idx = 10;
                            break;
                        }
                        case 'к': {
                            type = 4;
                            idx = 11;
                            break;
                        }
                        case 'л': {
                            type = 4;
                            idx = 12;
                            break;
                        }
                        case 'м': {
                            type = 4;
                            idx = 13;
                            break;
                        }
                        case 'н': {
                            type = 4;
                            idx = 14;
                            break;
                        }
                        case 'о': {
                            type = 4;
                            idx = 15;
                            break;
                        }
                        case 'п': {
                            type = 4;
                            idx = 16;
                            break;
                        }
                        case 'р': {
                            type = 4;
                            idx = 17;
                            break;
                        }
                        case 'с': {
                            type = 4;
                            idx = 18;
                            break;
                        }
                        case 'т': {
                            type = 4;
                            idx = 19;
                            break;
                        }
                        case 'у': {
                            type = 4;
                            idx = 20;
                            break;
                        }
                        case 'ф': {
                            type = 4;
                            idx = 21;
                            break;
                        }
                        case 'х': {
                            type = 4;
                            idx = 22;
                            break;
                        }
                        case 'ц': {
                            type = 4;
                            idx = 23;
                            break;
                        }
                        case 'ч': {
                            type = 4;
                            idx = 24;
                            break;
                        }
                        case 'ш': {
                            type = 4;
                            idx = 25;
                            break;
                        }
                        case 'щ': {
                            type = 4;
                            idx = 26;
                            break;
                        }
                        case 'ъ': {
                            type = 4;
                            idx = 27;
                            break;
                        }
                        case 'ы': {
                            type = 4;
                            idx = 28;
                            break;
                        }
                        case 'ь': {
                            type = 4;
                            idx = 29;
                            break;
                        }
                        case 'э': {
                            type = 4;
                            idx = 30;
                            break;
                        }
                        case 'ю': {
                            type = 4;
                            idx = 31;
                            break;
                        }
                        case 'я': {
                            type = 4;
                            idx = 32;
                            break;
                        }
                    }
                }
                else if ("RU".equals("ES")) {
                    switch (c) {
                        case 'ñ': {
                            type = 5;
                            idx = 0;
                            break;
                        }
                        case 'á': {
                            type = 5;
                            idx = 1;
                            break;
                        }
                        case 'é': {
                            type = 5;
                            idx = 2;
                            break;
                        }
                        case 'í': {
                            type = 5;
                            idx = 3;
                            break;
                        }
                        case 'ó': {
                            type = 5;
                            idx = 4;
                            break;
                        }
                        case 'ú': {
                            type = 5;
                            idx = 5;
                            break;
                        }
                        case '¿': {
                            type = 5;
                            idx = 6;
                            break;
                        }
                        case '¡': {
                            type = 5;
                            idx = 7;
                            break;
                        }
                    }
                }
                else if ("RU".equals("FR")) {
                    switch (c) {
                        case 'â': {
                            type = 6;
                            idx = 1;
                            break;
                        }
                        case 'à': {
                            type = 6;
                            idx = 0;
                            break;
                        }
                        case 'è': {
                            type = 6;
                            idx = 3;
                            break;
                        }
                        case 'ê': {
                            type = 6;
                            idx = 4;
                            break;
                        }
                        case 'é': {
                            type = 6;
                            idx = 2;
                            break;
                        }
                        case 'ë': {
                            type = 6;
                            idx = 5;
                            break;
                        }
                        case 'î': {
                            type = 6;
                            idx = 6;
                            break;
                        }
                        case 'ï': {
                            type = 6;
                            idx = 7;
                            break;
                        }
                        case 'ô': {
                            type = 6;
                            idx = 8;
                            break;
                        }
                        case 'ù': {
                            type = 6;
                            idx = 9;
                            break;
                        }
                        case 'û': {
                            type = 6;
                            idx = 10;
                            break;
                        }
                    }
                }
            }
            // unsupported characters fall back to the last symbol glyph
            if (type == -1) {
                // Index 17 is the last entry in every symbol table; characters no case maps, the
                // space among them, are drawn and measured with this glyph.
                type = 0;
                idx = 17;
            }
            // Type 0 selects symbol sheet 2, and types 1 to 6 all select local sheet 3, each with
            // that language's width table for the level and mode.
            switch (level) {
                case 0: {
                    if (type == 0) {
                        index = 2;
                        widths = BitmapFontRenderer.glyphWidthsSymbolsMode0;
                    }
                    else if (type == 1) {
                        index = 3;
                        widths = BitmapFontRenderer.glyphWidthsDeMode0;
                    }
                    else if (type == 2) {
                        index = 3;
                        widths = BitmapFontRenderer.glyphWidthsCzMode0;
                    }
                    else if (type == 3) {
                        index = 3;
                        widths = BitmapFontRenderer.glyphWidthsPlMode0;
                    }
                    else if (type == 4) {
						index = 3;
						widths = BitmapFontRenderer.glyphWidthsRuMode0;
                    }
                    else if (type == 5) {
                        index = 3;
                        widths = BitmapFontRenderer.glyphWidthsEsMode0;
                    }
                    else if (type == 6) {
                        index = 3;
                        widths = BitmapFontRenderer.glyphWidthsFrMode0;
                    }
                    break;
                }
                case 1: {
                    if (type == 0) {
                        index = 2;
                        widths = mode == 0 ? BitmapFontRenderer.glyphWidthsSymbolsMode1 : BitmapFontRenderer.glyphWidthsSymbolsMode0;
                    }
                    else if (type == 1) {
                        index = 3;
                        widths = mode == 0 ? BitmapFontRenderer.glyphWidthsDeMode1 : BitmapFontRenderer.glyphWidthsDeMode0;
                    }
                    else if (type == 2) {
                        index = 3;
                        widths = mode == 0 ? BitmapFontRenderer.glyphWidthsCzMode1 : BitmapFontRenderer.glyphWidthsCzMode0;
                    }
                    else if (type == 3) {
                        index = 3;
                        widths = mode == 0 ? BitmapFontRenderer.glyphWidthsPlMode1 : BitmapFontRenderer.glyphWidthsPlMode0;
                    } 
                    else if (type == 4) {
						index = 3;
						widths = mode == 0 ? BitmapFontRenderer.glyphWidthsRuMode1 : BitmapFontRenderer.glyphWidthsRuMode0;
                    } 
                    else if (type == 5) {
                        index = 3;
                        widths = mode == 0 ? BitmapFontRenderer.glyphWidthsEsMode1 : BitmapFontRenderer.glyphWidthsEsMode0;
                    } 
                    else if (type == 6) {
                        index = 3;
                        widths = mode == 0 ? BitmapFontRenderer.glyphWidthsFrMode1 : BitmapFontRenderer.glyphWidthsFrMode0;
                    }
                    break;
                }
                case 2: {
                    if (type == 0) {
                        index = 2;
                        widths = (mode == 0 ? BitmapFontRenderer.glyphWidthsSymbolsMode2 : BitmapFontRenderer.glyphWidthsSymbolsMode1);
                    }
                    else if (type == 1) {
                        index = 3;
                        widths = (mode == 0 ? BitmapFontRenderer.glyphWidthsDeAccents : BitmapFontRenderer.glyphWidthsDeMode1);
                    }
                    else if (type == 2) {
                        index = 3;
                        widths = (mode == 0 ? BitmapFontRenderer.glyphWidthsCzAccents : BitmapFontRenderer.glyphWidthsCzMode1);
                    }
                    else if (type == 3) {
                        index = 3;
                        widths = (mode == 0 ? BitmapFontRenderer.glyphWidthsPlAccents : BitmapFontRenderer.glyphWidthsPlMode1);
                    }
                    else if (type == 4) {
						index = 3;
						widths = (mode == 0 ? BitmapFontRenderer.glyphWidthsRuCyrillic : BitmapFontRenderer.glyphWidthsRuMode1);
                    }
                    else if (type == 5) {
                        index = 3;
                        widths = (mode == 0 ? BitmapFontRenderer.glyphWidthsEsAccents : BitmapFontRenderer.glyphWidthsEsMode1);
                    }
                    else if (type == 6) {
                        index = 3;
                        widths = (mode == 0 ? BitmapFontRenderer.glyphWidthsFrAccents : BitmapFontRenderer.glyphWidthsFrMode1);
                    }
                    break;
                }
            }
            // Same prefix sum as for letters: the offset is the total width of all glyphs before
            // idx.
            for (int k = 0; k < idx; k++) {
                final int[] array2 = results;
                final int off = 0;
                array2[off] += widths[k];
            }
            results[1] = widths[idx];
        }
        return index;
    }
    
    /**
     * Half the letter sheet's height, because each sheet stacks two color variants; a 24-pixel
     * sheet gives 12. Mode 1 uses the small sheet and every other mode the regular one, and the
     * images must already be loaded.
     */
    public static final int getLineHeight(final int mode) {
        int ht = BitmapFontRenderer.regularEnglishImage.getHeight() / 2;
        if (mode == 1) {
            ht = BitmapFontRenderer.smallEnglishImage.getHeight() / 2;
        }
        return ht;
    }
    
    /**
     * Loads the four regular ("_b") and four small ("_s") sheets from application resources. If
     * any load fails, the stack trace is printed; sheets assigned before the failure keep their
     * new images and the rest keep their previous values.
     */
    public static final void loadFontImages() {
        try {
            BitmapFontRenderer.regularEnglishImage = Image.createImage("/res/image2d/text_en_b.png");
            BitmapFontRenderer.regularNumberImage = Image.createImage("/res/image2d/text_num_b.png");
            BitmapFontRenderer.regularSymbolImage = Image.createImage("/res/image2d/text_symbol_b.png");
            BitmapFontRenderer.regularLocalImage = Image.createImage("/res/image2d/text_lo_b.png");
            BitmapFontRenderer.smallEnglishImage = Image.createImage("/res/image2d/text_en_s.png");
            BitmapFontRenderer.smallNumberImage = Image.createImage("/res/image2d/text_num_s.png");
            BitmapFontRenderer.smallSymbolImage = Image.createImage("/res/image2d/text_symbol_s.png");
            BitmapFontRenderer.smallLocalImage = Image.createImage("/res/image2d/text_lo_s.png");
        }
        catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
