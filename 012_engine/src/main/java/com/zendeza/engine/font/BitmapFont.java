package com.zendeza.engine.font;

import com.zendeza.engine.data.EmptyIndexD;
import com.zendeza.engine.data.EmptyIndexE;
import com.zendeza.engine.data.GlyphIndex;
import com.zendeza.engine.data.WordIndex;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BitmapFont {
    public static Image regularSheet0, regularSheet1, regularSheet2, regularSheet3, altSheet0, altSheet1, altSheet2, altSheet3;

    public BitmapFont() {
    }

    public static final int measureWidth(Graphics g, String text, int fontType) {
        int width = 0;
        for (int charIndex = 0; charIndex < text.length(); charIndex++) {
            char ch = Character.toLowerCase(text.charAt(charIndex));
            int[] glyph = new int[3];
            loadGlyph(ch, glyph, fontType);
            width += glyph[1] + 1;
        }
        return width;
    }

    // Returns { y below the last line, number of lines }.
    public static final int[] drawWrappedText(String text, int charLimit, Graphics g, int width, int x, int y, int clipTop, int clipBottom, int clipLeft, int color, int fontType, int align) {
        Image image = fontType == 0 ? regularSheet0 : altSheet0;
        Image sheet1 = fontType == 0 ? regularSheet1 : altSheet1;
        Image sheet2 = fontType == 0 ? regularSheet2 : altSheet2;
        Image sheet3 = fontType == 0 ? regularSheet3 : altSheet3;
        int startX = x;
        String line = text.toLowerCase().substring(0, charLimit);
        line = line + " ";
        int length = line.length();
        int charIndex = 0;
        char ch = '\u0000';
        int nextSpace = 0;
        int[][] glyphs = new int[length][3];
        for (int i = 0; i < length; i++) {
            glyphs[i][2] = loadGlyph(ch = line.charAt(i), glyphs[i], fontType);
        }
        int[] lineLengths = new int[50];
        int lineIndex = 0;
        int lineHeight = lineHeight(fontType, g);
        for (charIndex = 0; charIndex < length; charIndex++) {
            ch = line.charAt(charIndex);
            if ((ch == ' ') && (((nextSpace = line.indexOf(" ", charIndex + 1))) == -1)) {
                continue;
            }
            if (ch == ' ') {
                int wordWidth = 0;
                for (int i = charIndex + 1; i < nextSpace; i++) {
                    wordWidth += glyphs[i][1] + 1;
                }
                if (x + glyphs[charIndex][1] + 1 + wordWidth <= startX + width) {
                    lineLengths[lineIndex]++;
                    x += glyphs[charIndex][1] + 1;
                } else {
                    // The space stays on the current line, the next word starts a new one.
                    lineLengths[lineIndex]++;
                    lineIndex++;
                    x = startX;
                }
            } else {
                lineLengths[lineIndex]++;
                x += glyphs[charIndex][1] + 1;
            }
        }
        int numLines = lineIndex + 1;
        int lineStart = 0;
        for (int lineIndex2 = 0; lineIndex2 < lineLengths.length; lineIndex2++) {
            if (lineLengths[lineIndex2] == 0) {
                break;
            }
            if ((y < clipTop) || (y > clipBottom - lineHeight)) {
                y += lineHeight;
                lineStart += lineLengths[lineIndex2];
            } else {
                int currentX = startX;
                if (align == 2) {
                    int lineWidth = 0;
                    for (int i = 0; i < lineLengths[lineIndex2]; i++) {
                        lineWidth += glyphs[i + lineStart][1] + 1;
                    }
                    currentX = startX + ((width - lineWidth) / 2);
                } else if (align == 3) {
                    int lineWidth = 0;
                    for (int i = 0; i < lineLengths[lineIndex2]; i++) {
                        lineWidth += glyphs[i + lineStart][1] + 1;
                    }
                    currentX = startX + width - lineWidth;
                }
                int charX = currentX;
                for (int i = 0; i < lineLengths[lineIndex2]; i++) {
                    Image sheet = null;
                    switch (glyphs[i + lineStart][2]) {
                        case 0:
                            sheet = image;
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
                    // Each sheet holds two rows; this color selects the lower one.
                    int srcY = 0;
                    if (color == -1467904) {
                        srcY = sheet.getHeight() / 2;
                    }
                    g.drawRegion(sheet, glyphs[i + lineStart][0], srcY, glyphs[i + lineStart][1], sheet.getHeight() / 2, 0, charX, y, 20);
                    charX += glyphs[i + lineStart][1] + 1;
                }
                y += lineHeight;
                lineStart += lineLengths[lineIndex2];
            }
        }
        if (lineLengths[0] == 0) {
            y += lineHeight;
        }
        return new int[]{y, numLines};
    }

    // Fills glyph with { x offset, width } and returns the index of the sheet holding it.
    private static int loadGlyph(char ch, int[] glyph, int fontType) {
        glyph[0] = 0;
        glyph[1] = 0;
        int sheetIndex;
        if (ch >= 'a' && ch <= 'z') {
            int[][] table = fontType == 0 ? GlyphIndex.firstRanges : WordIndex.firstRanges;
            glyph[0] += table[ch - 97][0];
            glyph[1] = table[ch - 97][1];
            sheetIndex = 0;
        } else if (ch >= '0' && ch <= '9') {
            int[][] table = fontType == 0 ? GlyphIndex.secondRanges : WordIndex.secondRanges;
            glyph[0] += table[ch - 48][0];
            glyph[1] = table[ch - 48][1];
            sheetIndex = 1;
        } else {
            int glyphIndex = -1;
            int charSet = -1;
            switch (ch) {
                case '!':
                    charSet = 0;
                    glyphIndex = 3;
                    break;
                case '#':
                    charSet = 0;
                    glyphIndex = 8;
                    break;
                case '%':
                    charSet = 0;
                    glyphIndex = 16;
                    break;
                case '\'':
                    charSet = 0;
                    glyphIndex = 2;
                    break;
                case '*':
                    charSet = 0;
                    glyphIndex = 11;
                    break;
                case ',':
                    charSet = 0;
                    glyphIndex = 0;
                    break;
                case '-':
                    charSet = 0;
                    glyphIndex = 6;
                    break;
                case '.':
                    charSet = 0;
                    glyphIndex = 1;
                    break;
                case '/':
                    charSet = 0;
                    glyphIndex = 12;
                    break;
                case ':':
                    charSet = 0;
                    glyphIndex = 5;
                    break;
                case ';':
                    charSet = 0;
                    glyphIndex = 4;
                    break;
                case '?':
                    charSet = 0;
                    glyphIndex = 7;
                    break;
                case '@':
                    charSet = 0;
                    glyphIndex = 9;
                    break;
                case '[':
                    charSet = 0;
                    glyphIndex = 13;
                    break;
                case ']':
                    charSet = 0;
                    glyphIndex = 14;
                    break;
                case '_':
                    charSet = 0;
                    glyphIndex = 15;
                    break;
                case '\u00a9':
                    charSet = 0;
                    glyphIndex = 10;
                    break;
                default:
                    break;
            }
            if (charSet == -1) {
                if ("EN".equals("DE")) {
                    switch (ch) {
                        case '\u00df':
                            charSet = 1;
                            glyphIndex = 3;
                            break;
                        case '\u00e4':
                            charSet = 1;
                            glyphIndex = 1;
                            break;
                        case '\u00f6':
                            charSet = 1;
                            glyphIndex = 2;
                            break;
                        case '\u00fc':
                            charSet = 1;
                            glyphIndex = 0;
                            break;
                        default:
                            break;
                    }
                } else if ("EN".equals("CZ")) {
                    switch (ch) {
                        case '\u00e1':
                            charSet = 2;
                            glyphIndex = 1;
                            break;
                        case '\u00e9':
                            charSet = 2;
                            glyphIndex = 12;
                            break;
                        case '\u00ed':
                            charSet = 2;
                            glyphIndex = 0;
                            break;
                        case '\u00f3':
                            charSet = 2;
                            glyphIndex = 14;
                            break;
                        case '\u00fa':
                            charSet = 2;
                            glyphIndex = 3;
                            break;
                        case '\u00fd':
                            charSet = 2;
                            glyphIndex = 5;
                            break;
                        case '\u010d':
                            charSet = 2;
                            glyphIndex = 6;
                            break;
                        case '\u010f':
                            charSet = 2;
                            glyphIndex = 13;
                            break;
                        case '\u011b':
                            charSet = 2;
                            glyphIndex = 2;
                            break;
                        case '\u0148':
                            charSet = 2;
                            glyphIndex = 8;
                            break;
                        case '\u0159':
                            charSet = 2;
                            glyphIndex = 4;
                            break;
                        case '\u0161':
                            charSet = 2;
                            glyphIndex = 7;
                            break;
                        case '\u0165':
                            charSet = 2;
                            glyphIndex = 11;
                            break;
                        case '\u016f':
                            charSet = 2;
                            glyphIndex = 9;
                            break;
                        case '\u017e':
                            charSet = 2;
                            glyphIndex = 10;
                            break;
                        default:
                            break;
                    }
                } else if ("EN".equals("PL")) {
                    switch (ch) {
                        case '\u00f3':
                            charSet = 3;
                            glyphIndex = 1;
                            break;
                        case '\u0105':
                            charSet = 3;
                            glyphIndex = 8;
                            break;
                        case '\u0107':
                            charSet = 3;
                            glyphIndex = 5;
                            break;
                        case '\u0119':
                            charSet = 3;
                            glyphIndex = 3;
                            break;
                        case '\u0142':
                            charSet = 3;
                            glyphIndex = 0;
                            break;
                        case '\u0144':
                            charSet = 3;
                            glyphIndex = 7;
                            break;
                        case '\u015b':
                            charSet = 3;
                            glyphIndex = 2;
                            break;
                        case '\u017a':
                            charSet = 3;
                            glyphIndex = 4;
                            break;
                        case '\u017c':
                            charSet = 3;
                            glyphIndex = 6;
                            break;
                        default:
                            break;
                    }
                } else if ("EN".equals("RU")) {
                    switch (ch) {
                        case '\u0430':
                            charSet = 4;
                            glyphIndex = 0;
                            break;
                        case '\u0431':
                            charSet = 4;
                            glyphIndex = 1;
                            break;
                        case '\u0432':
                            charSet = 4;
                            glyphIndex = 2;
                            break;
                        case '\u0433':
                            charSet = 4;
                            glyphIndex = 3;
                            break;
                        case '\u0434':
                            charSet = 4;
                            glyphIndex = 4;
                            break;
                        case '\u0435':
                            charSet = 4;
                            glyphIndex = 5;
                            break;
                        case '\u0436':
                            charSet = 4;
                            glyphIndex = 7;
                            break;
                        case '\u0437':
                            charSet = 4;
                            glyphIndex = 8;
                            break;
                        case '\u0438':
                            charSet = 4;
                            glyphIndex = 9;
                            break;
                        case '\u0439':
                            charSet = 4;
                            glyphIndex = 10;
                            break;
                        case '\u043a':
                            charSet = 4;
                            glyphIndex = 11;
                            break;
                        case '\u043b':
                            charSet = 4;
                            glyphIndex = 12;
                            break;
                        case '\u043c':
                            charSet = 4;
                            glyphIndex = 13;
                            break;
                        case '\u043d':
                            charSet = 4;
                            glyphIndex = 14;
                            break;
                        case '\u043e':
                            charSet = 4;
                            glyphIndex = 15;
                            break;
                        case '\u043f':
                            charSet = 4;
                            glyphIndex = 16;
                            break;
                        case '\u0440':
                            charSet = 4;
                            glyphIndex = 17;
                            break;
                        case '\u0441':
                            charSet = 4;
                            glyphIndex = 18;
                            break;
                        case '\u0442':
                            charSet = 4;
                            glyphIndex = 19;
                            break;
                        case '\u0443':
                            charSet = 4;
                            glyphIndex = 20;
                            break;
                        case '\u0444':
                            charSet = 4;
                            glyphIndex = 21;
                            break;
                        case '\u0445':
                            charSet = 4;
                            glyphIndex = 22;
                            break;
                        case '\u0446':
                            charSet = 4;
                            glyphIndex = 23;
                            break;
                        case '\u0447':
                            charSet = 4;
                            glyphIndex = 24;
                            break;
                        case '\u0448':
                            charSet = 4;
                            glyphIndex = 25;
                            break;
                        case '\u0449':
                            charSet = 4;
                            glyphIndex = 26;
                            break;
                        case '\u044a':
                            charSet = 4;
                            glyphIndex = 27;
                            break;
                        case '\u044b':
                            charSet = 4;
                            glyphIndex = 28;
                            break;
                        case '\u044c':
                            charSet = 4;
                            glyphIndex = 29;
                            break;
                        case '\u044d':
                            charSet = 4;
                            glyphIndex = 30;
                            break;
                        case '\u044e':
                            charSet = 4;
                            glyphIndex = 31;
                            break;
                        case '\u044f':
                            charSet = 4;
                            glyphIndex = 32;
                            break;
                        case '\u0451':
                            charSet = 4;
                            glyphIndex = 6;
                            break;
                        default:
                            break;
                    }
                } else if ("EN".equals("ES")) {
                    switch (ch) {
                        case '\u00a1':
                            charSet = 5;
                            glyphIndex = 7;
                            break;
                        case '\u00bf':
                            charSet = 5;
                            glyphIndex = 6;
                            break;
                        case '\u00e1':
                            charSet = 5;
                            glyphIndex = 1;
                            break;
                        case '\u00e9':
                            charSet = 5;
                            glyphIndex = 2;
                            break;
                        case '\u00ed':
                            charSet = 5;
                            glyphIndex = 3;
                            break;
                        case '\u00f1':
                            charSet = 5;
                            glyphIndex = 0;
                            break;
                        case '\u00f3':
                            charSet = 5;
                            glyphIndex = 4;
                            break;
                        case '\u00fa':
                            charSet = 5;
                            glyphIndex = 5;
                            break;
                        default:
                            break;
                    }
                } else if ("EN".equals("FR")) {
                    switch (ch) {
                        case '\u00e0':
                            charSet = 6;
                            glyphIndex = 0;
                            break;
                        case '\u00e2':
                            charSet = 6;
                            glyphIndex = 1;
                            break;
                        case '\u00e8':
                            charSet = 6;
                            glyphIndex = 3;
                            break;
                        case '\u00e9':
                            charSet = 6;
                            glyphIndex = 2;
                            break;
                        case '\u00ea':
                            charSet = 6;
                            glyphIndex = 4;
                            break;
                        case '\u00eb':
                            charSet = 6;
                            glyphIndex = 5;
                            break;
                        case '\u00ee':
                            charSet = 6;
                            glyphIndex = 6;
                            break;
                        case '\u00ef':
                            charSet = 6;
                            glyphIndex = 7;
                            break;
                        case '\u00f4':
                            charSet = 6;
                            glyphIndex = 8;
                            break;
                        case '\u00f9':
                            charSet = 6;
                            glyphIndex = 9;
                            break;
                        case '\u00fb':
                            charSet = 6;
                            glyphIndex = 10;
                            break;
                        default:
                            break;
                    }
                } else if ("EN".equals("CN")) {
                    String charsetString;
                    if (fontType == 0) {
                        charsetString = "Ng\u00e0y 230-4567 c\u00e1c thi\u1ebft l\u1eadp menu ch\u00ednh \u0111\u1ec3 gi\u00fap ki\u1ec3m so\u00e1t t\u1ea3i tr\u00ean vi\u1ec7c \u0111\u00ecnh ch\u1ec9 c\u1ee7a c\u00e2u chuy\u1ec7n \u0111\u1ec3 ho\u00e0n th\u00e0nh c\u00f4ng vi\u1ec7c b\u1ea1n b\u1ecb gi\u1ebft";
                    } else {
                        charsetString = "Ti\u1ebfp t\u1ee5c thi\u1ebft l\u1eadp c\u00e1c tr\u00f2 ch\u01a1i \u0111\u1ec3 gi\u00fap \u0111\u1ee1 nh\u1eefng \u00e2m thanh m\u1edbi v\u00e0 rung \u0111\u1ed9ng tr\u00ean nh\u1eefng kh\u00f3 kh\u0103n c\u1ee7a vi\u1ec7c m\u1edf ra c\u00e1c c\u01a1n b\u00e3o OK \u0111\u1ec3 tr\u1edf v\u1ec1 \u0111\u1ea7u c\u1ee7a m\u1ed9t kh\u00f3a h\u1ecdc ch\u00ednh \u0111\u01a1n gi\u1ea3n th\u1eed l\u1ea1i l\u1ea7n n\u1eefa \u0111\u1ec3 h\u1ee7y b\u1ecf \u0111i\u1ec3m ch\u1ebft b\u1eb1ng c\u00e1ch t\u1ed1t c\u1ed9ng v\u1edbi cu\u1ed9c s\u1ed1ng t\u1eeb c\u00e2u chuy\u1ec7n ki\u1ec3m so\u00e1t ? ";
                    }
                    int found = charsetString.indexOf(ch);
                    if (found == -1) {
                        charSet = -1;
                    } else {
                        charSet = 7;
                        glyphIndex = found;
                    }
                } else if ("EN".equals("TW")) {
                    String charsetString;
                    if (fontType == 0) {
                        charsetString = "Ng\u00e0y 234.567 c\u00e0i \u0111\u1eb7t tr\u00ecnh \u0111\u01a1n ch\u00ednh \u0111\u1ec3 gi\u00fap ki\u1ec3m so\u00e1t t\u1ea3i tr\u00ean vi\u1ec7c \u0111\u00ecnh ch\u1ec9 c\u1ee7a c\u00e2u chuy\u1ec7n \u0111\u1ec3 ho\u00e0n th\u00e0nh c\u00f4ng vi\u1ec7c b\u1ea1n b\u1ecb gi\u1ebft";
                    } else {
                        charsetString = "Ti\u1ebfp t\u1ee5c thi\u1ebft l\u1eadp c\u00e1c tr\u00f2 ch\u01a1i \u0111\u1ec3 gi\u00fap \u0111\u1ee1 nh\u1eefng \u00e2m thanh m\u1edbi v\u00e0 rung \u0111\u1ed9ng tr\u00ean nh\u1eefng kh\u00f3 kh\u0103n c\u1ee7a vi\u1ec7c m\u1edf ra c\u00e1c c\u01a1n b\u00e3o ch\u1ec9 \u0111\u01a1n gi\u1ea3n l\u00e0 h\u1ee7y b\u1ecf tr\u01b0\u1edbc cu\u1ed9c b\u1ea7u c\u1eed ch\u00ednh \u0111\u1ec3 x\u00e1c \u0111\u1ecbnh s\u1ef1 tr\u1edf l\u1ea1i \u0111\u1ec3 th\u1eed l\u1ea1i \u0111\u1ec3 gi\u1ebft c\u1ed9ng v\u1edbi \u0111i\u1ec3m ki\u1ec3m so\u00e1t t\u1ed1t b\u1eb1ng c\u00e1c c\u00e2u chuy\u1ec7n t\u1eeb cu\u1ed9c s\u1ed1ng ? ";
                    }
                    int found = charsetString.indexOf(ch);
                    if (found == -1) {
                        charSet = -1;
                    } else {
                        charSet = 8;
                        glyphIndex = found;
                    }
                }
            }

            // Unknown characters fall back to the last symbol glyph.
            if (charSet == -1) {
                charSet = 0;
                glyphIndex = 17;
            }

            int[][] table;
            if (charSet == 0) {
                sheetIndex = 2;
                table = fontType == 0 ? GlyphIndex.thirdRanges : WordIndex.thirdRanges;
            } else {
                sheetIndex = 3;
                table = fontType == 0 ? EmptyIndexD.entries : EmptyIndexE.entries;
            }
            glyph[0] = table[glyphIndex][0];
            glyph[1] = table[glyphIndex][1];
        }
        return sheetIndex;
    }

    public static final int lineHeight(int fontType, Graphics g) {
        int value;
        if (regularSheet3.getHeight() > 1) {
            value = regularSheet3.getHeight() / 2;
            if (fontType == 1) {
                value = altSheet3.getHeight() / 2;
            }
        } else {
            value = regularSheet0.getHeight() / 2;
            if (fontType == 1) {
                value = altSheet0.getHeight() / 2;
            }
        }

        return value;
    }
}
