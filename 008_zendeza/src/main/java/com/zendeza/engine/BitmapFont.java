/*
 * Draws text from horizontal strip images of glyphs, with each character's width taken from static
 * tables chosen by the GameState state value and a font style. loadImages must run first: it fills
 * the twelve image fields, eight loaded from resources and four tinted copies built from the small
 * set. lookupGlyph turns a character into an x offset in its strip, a width and an image type.
 * measureWidth sums those widths, and drawWrappedText uses them to split lowercased text into
 * lines at spaces, draws each visible line with Graphics.drawRegion and returns the y below the
 * last line.
 */
package com.zendeza.engine;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BitmapFont {

	/**
	 * Each table lists glyph widths in pixels in strip order, and lookupGlyph finds a glyph's x
	 * offset by summing the widths before it, so changing one entry moves every later glyph in
	 * that strip. Letter tables have 26 entries for a–z and digit tables have 10 for 0–9.
	 */
	private static final int[] LETTER_WIDTHS_A = { 11, 9, 9, 9, 8, 7, 9, 9, 4,
			8, 10, 7, 10, 9, 9, 8, 9, 10, 8, 8, 9, 11, 13, 11, 10, 8 };
	private static final int[] DIGIT_WIDTHS_A = { 7, 6, 7, 7, 8, 7, 7, 7, 7, 7 };
	/**
	 * Symbol tables for languageOffset 0 hold 18 entries, indexed by the subIndex values set in
	 * lookupGlyph; index 17 is the blank glyph used for space and unknown characters.
	 */
	private static final int[] SYMBOL_WIDTHS_A = { 4, 4, 4, 4, 4, 4, 5, 8, 9,
			10, 11, 5, 5, 5, 5, 8, 11, 8 };
	private static final int[] SYMBOL_WIDTHS_B = { 9, 11, 9, 8 };
	private static final int[] SYMBOL_WIDTHS_C = { 5, 11, 8, 9, 10, 10, 9, 8,
			9, 9, 8, 8, 8 };
	private static final int[] SYMBOL_WIDTHS_D = { 8, 9, 8, 8, 8, 9, 8, 9, 12 };
	private static final int[] SYMBOL_WIDTHS_E = { 11, 9, 9, 7, 11, 8, 8, 14,
			8, 9, 9, 9, 10, 10, 9, 9, 9, 8, 9, 8, 9, 12, 11, 10, 9, 12, 13,
			12, 12, 9, 9, 13, 10 };
	private static final int[] LETTER_WIDTHS_B = { 9, 8, 8, 8, 7, 7, 8, 8, 4, 8,
			9, 7, 9, 8, 8, 7, 8, 9, 7, 8, 8, 9, 11, 9, 10, 7 };
	private static final int[] DIGIT_WIDTHS_B = { 7, 6, 7, 7, 9, 7, 7, 7, 7, 7 };
	private static final int[] SYMBOL_WIDTHS_F = { 4, 4, 4, 4, 4, 4, 5, 8, 8,
			9, 10, 5, 5, 5, 5, 7, 10, 7 };
	private static final int[] SYMBOL_WIDTHS_G = { 8, 9, 8, 8 };
	private static final int[] SYMBOL_WIDTHS_H = { 5, 9, 7, 8, 9, 10, 8, 7, 8,
			8, 7, 8, 7 };
	private static final int[] SYMBOL_WIDTHS_I = { 8, 8, 7, 7, 7, 8, 7, 8, 10 };
	private static final int[] SYMBOL_WIDTHS_J = { 9, 8, 8, 7, 10, 7, 7, 12, 7,
			8, 8, 8, 9, 9, 8, 8, 8, 7, 8, 8, 9, 10, 9, 10, 8, 12, 13, 11, 11,
			8, 8, 12, 8 };
	private static final int[] LETTER_WIDTHS_C = { 6, 6, 6, 6, 5, 5, 6, 6, 3, 5,
			6, 5, 7, 6, 6, 6, 6, 6, 6, 5, 6, 5, 7, 5, 5, 5 };
	private static final int[] DIGIT_WIDTHS_C = { 5, 4, 5, 5, 5, 5, 5, 5, 5, 5 };
	private static final int[] SYMBOL_WIDTHS_K = { 3, 3, 3, 3, 3, 3, 4, 4, 6, 8,
			8, 5, 4, 4, 4, 6, 6, 5 };
	private static final int[] SYMBOL_WIDTHS_L = { 6, 5, 6, 5 };
	private static final int[] SYMBOL_WIDTHS_M = { 4, 6, 5, 6, 6, 5, 6, 6, 6, 6,
			5, 5, 5 };
	private static final int[] SYMBOL_WIDTHS_N = { 6, 6, 6, 5, 5, 6, 5, 6, 7 };
	private static final int[] SYMBOL_WIDTHS_O = { 7, 5, 5, 5, 7, 5, 5, 7, 5, 6,
			6, 6, 6, 7, 6, 7, 7, 6, 6, 7, 6, 7, 7, 6, 6, 7, 7, 7, 6, 6, 5, 7,
			5 };

	/**
	 * Small strips used for fontStyle 0: image type 0 is letters, 1 digits, 2 symbols and 3 the
	 * extra characters of lookupGlyph's languageOffset 1 to 4.
	 */
	private static Image LETTER_IMAGE;
	private static Image DIGIT_IMAGE;
	private static Image SYMBOL_IMAGE;
	private static Image LOWERCASE_IMAGE;

	/**
	 * Built by loadImages from the small strips with the same dimensions, so the fontStyle 0
	 * offsets and widths apply to them; drawWrappedText selects them when color is -7298816.
	 */
	private static Image LETTER_IMAGE_TINTED;
	private static Image DIGIT_IMAGE_TINTED;
	private static Image SYMBOL_IMAGE_TINTED;
	private static Image LOWERCASE_IMAGE_TINTED;

	/**
	 * Used for any fontStyle other than 0, unless the tinted case overrides them.
	 */
	private static Image LETTER_IMAGE_LARGE;
	private static Image DIGIT_IMAGE_LARGE;
	private static Image SYMBOL_IMAGE_LARGE;
	private static Image LOWERCASE_IMAGE_LARGE;

	/**
	 * Line heights indexed by the GameState state value, LINE_SPACING for fontStyle 0 and
	 * LINE_SPACING_ALT otherwise; a state of 3 or more indexes past the end and throws.
	 */
	public static final int[] LINE_SPACING = { 10, 14, 15 };
	private static int[] LINE_SPACING_ALT = { 10, 12, 14 };

	/**
	 * Sums lookupGlyph widths for fontStyle 0 under the current state, without lowercasing, so
	 * uppercase letters fall into the symbol branch and measure as the blank glyph. Example: under
	 * state 0, "ab" measures 6 + 6 = 12.
	 */
	public static final int measureWidth(String text, int param) {
		int totalWidth = 0;
		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			int[] charMetrics = new int[3];
			lookupGlyph(ch, charMetrics, 0);
			totalWidth += charMetrics[1];
		}
		return totalWidth;
	}

	/**
	 * Draws the first maxChars characters of text, lowercased, wrapped to maxWidth from (x, y),
	 * and returns the y after the last line. maxChars must not exceed text.length() or substring
	 * throws. Lines whose top y lies outside minY..maxY are not drawn but still advance y, so
	 * later lines keep their positions. alignment 2 centres each line within maxWidth; any other
	 * value left-aligns at x.
	 */
	public static final int drawWrappedText(String text, int maxChars,
			Graphics g, int maxWidth, int x, int y, int minY, int maxY,
			int color, int fontStyle, int alignment) {
		text = text.toLowerCase();

		// When the text equals the support address entry of GameStrings.ABOUT_LINES and the state
		// is 0, drawing starts at x = 1 instead of the passed x.
		if (text.equals("support@examplegames.example")) {
			if (GameState.getInstance().getState() == 0) {
				x = 1;
			}
		}

		Image primaryImg;
		Image secondaryImg;
		Image symbolImg;
		Image additionalImg;
		// fontStyle 0 picks the small strips; any other value picks the large ones.
		if (fontStyle == 0) {
			primaryImg = LETTER_IMAGE;
			secondaryImg = DIGIT_IMAGE;
			symbolImg = SYMBOL_IMAGE;
			additionalImg = LOWERCASE_IMAGE;
		} else {
			primaryImg = LETTER_IMAGE_LARGE;
			secondaryImg = DIGIT_IMAGE_LARGE;
			symbolImg = SYMBOL_IMAGE_LARGE;
			additionalImg = LOWERCASE_IMAGE_LARGE;
		}

		// The tinted strips exist only at small size, so fontStyle is reset to 0, which makes both
		// the width tables and the line spacing match them.
		if (color == -7298816) {
			primaryImg = LETTER_IMAGE_TINTED;
			secondaryImg = DIGIT_IMAGE_TINTED;
			symbolImg = SYMBOL_IMAGE_TINTED;
			additionalImg = LOWERCASE_IMAGE_TINTED;
			fontStyle = 0;
		}

		int baseX = x;
		// The appended space gives the last word a following space, so the wrap loop can measure
		// every word as the run between two spaces.
		String paddedText = text.substring(0, maxChars) + " ";
		int textLength = paddedText.length();
		// Each row holds lookupGlyph's x offset and width, plus the returned image type in slot 2.
		int[][] glyphMetrics = new int[textLength][3];

		for (int index = 0; index < textLength; index++) {
			char ch = paddedText.charAt(index);
			int[] metrics = new int[3];
			int type = lookupGlyph(ch, metrics, fontStyle);
			metrics[2] = type;
			glyphMetrics[index] = metrics;
		}

		// Character counts per line; at most 50 lines fit, and the draw loop stops at the first
		// zero count.
		int[] linePositions = new int[50];
		int lineIndex = 0;

		int spacing = 0;
		if (fontStyle == 0) {
			spacing = LINE_SPACING[GameState.getInstance().getState()];
		} else {
			spacing = LINE_SPACING_ALT[GameState.getInstance().getState()];
		}

		for (int charIdx = 0; charIdx < paddedText.length(); charIdx++) {
			char currentChar = paddedText.charAt(charIdx);

			// A space decides whether the following word fits: the widths up to the next space are
			// summed, and if the space plus that word would pass baseX + maxWidth, the space is
			// counted as the last character of the current line and the word starts the next.
			// Example: baseX 0, maxWidth 50, x 40, space 5 and word 12 give 57 > 50, so the line
			// breaks.
			if (currentChar == ' ') {
				int nextSpace = paddedText.indexOf(" ", charIdx + 1);
				// Only the appended final space has no later space, so it is skipped and never
				// counted into a line.
				if (nextSpace == -1) {
					continue;
				}

				int wordWidth = 0;
				for (int wordIdx = charIdx + 1; wordIdx < nextSpace; wordIdx++) {
					wordWidth += glyphMetrics[wordIdx][1];
				}

				if (x + glyphMetrics[charIdx][1] + wordWidth > baseX
						+ maxWidth) {
					linePositions[lineIndex]++;
					x = baseX;
					lineIndex++;
					continue;
				}
			}

			linePositions[lineIndex]++;
			x += glyphMetrics[charIdx][1];
		}

		int currentLine = 0;
		int charCount;
		for (int lineIdx = 0; lineIdx < linePositions.length; lineIdx++) {
			charCount = linePositions[lineIdx];
			if (charCount == 0) {
				break;
			}

			// Vertical clipping is decided per line from its top y.
			if (y >= minY && y <= maxY) {
				int startX = baseX;
				// The sum leaves out the line's last character, which on a wrapped line is the
				// space it broke at. Example: maxWidth 100 and a 60-pixel line start at baseX +
				// 20.
				if (alignment == 2) {
					int lineWidth = 0;
					for (int i = 0; i < charCount - 1; i++) {
						lineWidth += glyphMetrics[currentLine + i][1];
					}
					startX = baseX + (maxWidth - lineWidth) / 2;
				}

				int renderX = startX;
				for (int j = 0; j < charCount; j++) {
					Image fontImg = null;
					int glyphType = glyphMetrics[currentLine + j][2];
					switch (glyphType) {
					case 0:
						fontImg = primaryImg;
						break;
					case 1:
						fontImg = secondaryImg;
						break;
					case 2:
						fontImg = symbolImg;
						break;
					case 3:
						fontImg = additionalImg;
						break;
					}

					// Copies the glyph's column from the strip at the strip's full height,
					// untransformed (0), anchored top-left (20 is TOP | LEFT).
					g.drawRegion(fontImg, glyphMetrics[currentLine + j][0], 0,
							glyphMetrics[currentLine + j][1],
							fontImg.getHeight(), 0, renderX, y, 20);

					renderX += glyphMetrics[currentLine + j][1];
				}
			}

			y += spacing;
			currentLine += charCount;
		}

		// Text that puts no character on the first line, such as maxChars 0, still advances y by
		// one line, so blank entries take vertical space.
		if (linePositions[0] == 0) {
			y += spacing;
		}

		return y;
	}

	/**
	 * Fills metrics[0] with the glyph's x offset in its strip and metrics[1] with its width, and
	 * returns the image type: 0 for a–z, 1 for 0–9, 2 for punctuation, 3 for the accented Latin
	 * and Cyrillic letters. Under state 0 the C letter and digit tables and symbols K–O are used
	 * whatever the fontStyle. Under state 1 it is B with F–J for fontStyle 0, and the state 0 set
	 * otherwise. Under state 2 it is A with A–E for fontStyle 0, and the state 1 fontStyle 0 set
	 * otherwise. Any other state leaves the table null and the lookup throws.
	 */
	private static int lookupGlyph(char charCode, int[] metrics,
			int fontStyle) {
		int imageType = -1;
		metrics[0] = 0;
		metrics[1] = 0;
		int language;

		if (charCode >= 'a' && charCode <= 'z') {
			int[] widthsArray = null;
			language = GameState.getInstance().getState();

			switch (language) {
			case 0:
				widthsArray = LETTER_WIDTHS_C;
				break;
			case 1:
				widthsArray = (fontStyle == 0) ? LETTER_WIDTHS_B
						: LETTER_WIDTHS_C;
				break;
			case 2:
				widthsArray = (fontStyle == 0) ? LETTER_WIDTHS_A
						: LETTER_WIDTHS_B;
				break;
			}

			// The offset is the sum of the widths of the letters before this one: for 'c' under
			// state 0 that is 6 + 6 = 12, with width 6.
			int charIndex = 97;

			for (int idx = 0; idx < charCode - charIndex; idx++) {
				metrics[0] += widthsArray[idx];
			}
			metrics[1] = widthsArray[charCode - charIndex];
			imageType = 0;
		} else if (charCode >= '0' && charCode <= '9') {
			int[] widthsArray = null;
			language = GameState.getInstance().getState();

			switch (language) {
			case 0:
				widthsArray = DIGIT_WIDTHS_C;
				break;
			case 1:
				widthsArray = (fontStyle == 0) ? DIGIT_WIDTHS_B
						: DIGIT_WIDTHS_C;
				break;
			case 2:
				widthsArray = (fontStyle == 0) ? DIGIT_WIDTHS_A
						: DIGIT_WIDTHS_B;
				break;
			}

			// Example: '2' under state 0 gives offset 5 + 4 = 9 and width 5.
			int charIndex = 48;

			for (int idx = 0; idx < charCode - charIndex; idx++) {
				metrics[0] += widthsArray[idx];
			}
			metrics[1] = widthsArray[charCode - charIndex];
			imageType = 1;
		} else {
			// subIndex is the glyph's position within the table picked by languageOffset. Offset 0
			// is the punctuation set, drawn from the symbol strip. Offsets 1 to 4 are groups of
			// extra letters drawn from the type 3 strip, each indexed from 0 in its own width
			// table.
			int subIndex = 0;
			int languageOffset = 0;
			int[] widthsArray = null;
			language = GameState.getInstance().getState();

			switch (charCode) {
			case ' ':
				subIndex = 17;
				break;
			case '.':
				subIndex = 1;
				break;
			case ',':
				subIndex = 0;
				break;
			case '\'':
				subIndex = 2;
				break;
			case '!':
				subIndex = 3;
				break;
			case ';':
				subIndex = 4;
				break;
			case ':':
				subIndex = 5;
				break;
			case 'é':
				languageOffset = 2;
				subIndex = 12;
				break;
			case 'á':
				languageOffset = 2;
				subIndex = 1;
				break;
			case 'ý':
				languageOffset = 2;
				subIndex = 5;
				break;
			case 'í':
				languageOffset = 2;
				subIndex = 0;
				break;
			case 'ó':
				languageOffset = 3;
				subIndex = 1;
				break;
			case 'ú':
				languageOffset = 2;
				subIndex = 3;
				break;
			case 'ä':
				languageOffset = 1;
				subIndex = 1;
				break;
			case 'ö':
				languageOffset = 1;
				subIndex = 2;
				break;
			case 'ß':
				languageOffset = 1;
				subIndex = 3;
				break;
			case 'ü':
				languageOffset = 1;
				subIndex = 0;
				break;
			case 'ž':
				languageOffset = 2;
				subIndex = 10;
				break;
			case 'ť':
				languageOffset = 2;
				subIndex = 11;
				break;
			case 'ě':
				languageOffset = 2;
				subIndex = 2;
				break;
			case 'ň':
				languageOffset = 2;
				subIndex = 8;
				break;
			case 'š':
				languageOffset = 2;
				subIndex = 7;
				break;
			case 'č':
				languageOffset = 2;
				subIndex = 6;
				break;
			case 'ř':
				languageOffset = 2;
				subIndex = 4;
				break;
			case 'ů':
				languageOffset = 2;
				subIndex = 9;
				break;
			case 'ż':
				languageOffset = 3;
				subIndex = 6;
				break;
			case 'ł':
				languageOffset = 3;
				subIndex = 0;
				break;
			case 'ę':
				languageOffset = 3;
				subIndex = 3;
				break;
			case 'ś':
				languageOffset = 3;
				subIndex = 2;
				break;
			case 'ć':
				languageOffset = 3;
				subIndex = 5;
				break;
			case 'ń':
				languageOffset = 3;
				subIndex = 7;
				break;
			case 'ą':
				languageOffset = 3;
				subIndex = 8;
				break;
			case 'ź':
				languageOffset = 3;
				subIndex = 4;
				break;
			case 'я':
				languageOffset = 4;
				subIndex = 32;
				break;
			case 'ю':
				languageOffset = 4;
				subIndex = 31;
				break;
			case 'э':
				languageOffset = 4;
				subIndex = 30;
				break;
			case 'ь':
				languageOffset = 4;
				subIndex = 29;
				break;
			case 'ы':
				languageOffset = 4;
				subIndex = 28;
				break;
			case 'ъ':
				languageOffset = 4;
				subIndex = 27;
				break;
			case 'щ':
				languageOffset = 4;
				subIndex = 26;
				break;
			case 'ш':
				languageOffset = 4;
				subIndex = 25;
				break;
			case 'ч':
				languageOffset = 4;
				subIndex = 24;
				break;
			case 'ц':
				languageOffset = 4;
				subIndex = 23;
				break;
			case 'х':
				languageOffset = 4;
				subIndex = 22;
				break;
			case 'ф':
				languageOffset = 4;
				subIndex = 21;
				break;
			case 'у':
				languageOffset = 4;
				subIndex = 20;
				break;
			case 'т':
				languageOffset = 4;
				subIndex = 19;
				break;
			case 'с':
				languageOffset = 4;
				subIndex = 18;
				break;
			case 'р':
				languageOffset = 4;
				subIndex = 17;
				break;
			case 'п':
				languageOffset = 4;
				subIndex = 16;
				break;
			case 'о':
				languageOffset = 4;
				subIndex = 15;
				break;
			case 'н':
				languageOffset = 4;
				subIndex = 14;
				break;
			case 'м':
				languageOffset = 4;
				subIndex = 13;
				break;
			case 'л':
				languageOffset = 4;
				subIndex = 12;
				break;
			case 'к':
				languageOffset = 4;
				subIndex = 11;
				break;
			case 'й':
				languageOffset = 4;
				subIndex = 10;
				break;
			case 'и':
				languageOffset = 4;
				subIndex = 9;
				break;
			case 'з':
				languageOffset = 4;
				subIndex = 8;
				break;
			case 'ж':
				languageOffset = 4;
				subIndex = 7;
				break;
			case 'е':
				languageOffset = 4;
				subIndex = 5;
				break;
			case 'д':
				languageOffset = 4;
				subIndex = 4;
				break;
			case 'г':
				languageOffset = 4;
				subIndex = 3;
				break;
			case 'в':
				languageOffset = 4;
				subIndex = 2;
				break;
			case 'б':
				languageOffset = 4;
				subIndex = 1;
				break;
			case 'а':
				languageOffset = 4;
				subIndex = 0;
				break;
			case 'ё':
				languageOffset = 4;
				subIndex = 6;
				break;
			case '^':
				subIndex = 10;
				break;
			case '*':
				subIndex = 11;
				break;
			case '/':
				subIndex = 12;
				break;
			case '[':
				subIndex = 13;
				break;
			case ']':
				subIndex = 14;
				break;
			case '_':
				subIndex = 15;
				break;
			case '%':
				subIndex = 16;
				break;
			case '#':
				subIndex = 8;
				break;
			case '?':
				subIndex = 7;
				break;
			case '@':
				subIndex = 9;
				break;
			case '-':
				subIndex = 6;
				break;
			default:
				// unsupported characters are drawn with the blank glyph
				subIndex = 17;
				System.out.println(charCode);
			}

			switch (language) {
			case 0:
				if (languageOffset == 0) {
					imageType = 2;
					widthsArray = SYMBOL_WIDTHS_K;
				} else if (languageOffset == 1) {
					imageType = 3;
					widthsArray = SYMBOL_WIDTHS_L;
				} else if (languageOffset == 2) {
					imageType = 3;
					widthsArray = SYMBOL_WIDTHS_M;
				} else if (languageOffset == 3) {
					imageType = 3;
					widthsArray = SYMBOL_WIDTHS_N;
				} else if (languageOffset == 4) {
					imageType = 3;
					widthsArray = SYMBOL_WIDTHS_O;
				}
				break;
			case 1:
				if (languageOffset == 0) {
					imageType = 2;
					widthsArray = (fontStyle == 0) ? SYMBOL_WIDTHS_F
							: SYMBOL_WIDTHS_K;
				} else if (languageOffset == 1) {
					imageType = 3;
					widthsArray = (fontStyle == 0) ? SYMBOL_WIDTHS_G
							: SYMBOL_WIDTHS_L;
				} else if (languageOffset == 2) {
					imageType = 3;
					widthsArray = (fontStyle == 0) ? SYMBOL_WIDTHS_H
							: SYMBOL_WIDTHS_M;
				} else if (languageOffset == 3) {
					imageType = 3;
					widthsArray = (fontStyle == 0) ? SYMBOL_WIDTHS_I
							: SYMBOL_WIDTHS_N;
				} else if (languageOffset == 4) {
					imageType = 3;
					widthsArray = (fontStyle == 0) ? SYMBOL_WIDTHS_J
							: SYMBOL_WIDTHS_O;
				}
				break;
			case 2:
				if (languageOffset == 0) {
					imageType = 2;
					widthsArray = (fontStyle == 0) ? SYMBOL_WIDTHS_A
							: SYMBOL_WIDTHS_F;
				} else if (languageOffset == 1) {
					imageType = 3;
					widthsArray = (fontStyle == 0) ? SYMBOL_WIDTHS_B
							: SYMBOL_WIDTHS_G;
				} else if (languageOffset == 2) {
					imageType = 3;
					widthsArray = (fontStyle == 0) ? SYMBOL_WIDTHS_C
							: SYMBOL_WIDTHS_H;
				} else if (languageOffset == 3) {
					imageType = 3;
					widthsArray = (fontStyle == 0) ? SYMBOL_WIDTHS_D
							: SYMBOL_WIDTHS_I;
				} else if (languageOffset == 4) {
					imageType = 3;
					widthsArray = (fontStyle == 0) ? SYMBOL_WIDTHS_E
							: SYMBOL_WIDTHS_J;
				}
				break;
			}

			// Summed the same way as for letters: a space under state 0 uses SYMBOL_WIDTHS_K index
			// 17, giving offset 77 and width 5.
			for (int idx = 0; idx < subIndex; idx++) {
				metrics[0] += widthsArray[idx];
			}
			metrics[1] = widthsArray[subIndex];
		}

		return imageType;
	}

	/**
	 * Must be called before drawWrappedText. It loads the small and large strips, then for each
	 * small strip reads its pixels, replaces those from -8355712 to -1 with -7298816 and rebuilds
	 * the image with alpha kept. Any exception, such as a missing resource, is printed and leaves
	 * the failing field and all later ones null.
	 */
	public static final void loadImages() {
		try {
			LETTER_IMAGE = Image.createImage("/res/image2d/text_en.png");
			DIGIT_IMAGE = Image.createImage("/res/image2d/text_num.png");
			SYMBOL_IMAGE = Image.createImage("/res/image2d/text_symbol.png");
			LOWERCASE_IMAGE = Image.createImage("/res/image2d/text_lo.png");

			LETTER_IMAGE_LARGE = Image
					.createImage("/res/image2d/text_en_1.png");
			DIGIT_IMAGE_LARGE = Image.createImage("/res/image2d/text_num_1.png");
			SYMBOL_IMAGE_LARGE = Image
					.createImage("/res/image2d/text_symbol_1.png");
			LOWERCASE_IMAGE_LARGE = Image
					.createImage("/res/image2d/text_lo_1.png");

			// The same read, recolour and rebuild steps repeat for digits, symbols and extras, and
			// each tinted image keeps its source's width and height.
			Image sourceImg = LETTER_IMAGE;
			int[] pixelBuffer = new int[sourceImg.getWidth()
					* sourceImg.getHeight()];
			sourceImg.getRGB(pixelBuffer, 0, sourceImg.getWidth(), 0, 0,
					sourceImg.getWidth(), sourceImg.getHeight());
			for (int i = 0; i < pixelBuffer.length; i++) {
				// The comparison is on the signed ARGB int returned by getRGB; pixels outside the
				// range, including all non-negative values, are left unchanged.
				if (pixelBuffer[i] >= -8355712 && pixelBuffer[i] < 0) {
					pixelBuffer[i] = -7298816;
				}
			}
			// Passing true makes createRGBImage keep each pixel's alpha channel.
			LETTER_IMAGE_TINTED = Image.createRGBImage(pixelBuffer,
					sourceImg.getWidth(), sourceImg.getHeight(), true);

			sourceImg = DIGIT_IMAGE;
			pixelBuffer = new int[sourceImg.getWidth()
					* sourceImg.getHeight()];
			sourceImg.getRGB(pixelBuffer, 0, sourceImg.getWidth(), 0, 0,
					sourceImg.getWidth(), sourceImg.getHeight());
			for (int i = 0; i < pixelBuffer.length; i++) {
				if (pixelBuffer[i] >= -8355712 && pixelBuffer[i] < 0) {
					pixelBuffer[i] = -7298816;
				}
			}
			DIGIT_IMAGE_TINTED = Image.createRGBImage(pixelBuffer,
					sourceImg.getWidth(), sourceImg.getHeight(), true);

			sourceImg = SYMBOL_IMAGE;
			pixelBuffer = new int[sourceImg.getWidth()
					* sourceImg.getHeight()];
			sourceImg.getRGB(pixelBuffer, 0, sourceImg.getWidth(), 0, 0,
					sourceImg.getWidth(), sourceImg.getHeight());
			for (int i = 0; i < pixelBuffer.length; i++) {
				if (pixelBuffer[i] >= -8355712 && pixelBuffer[i] < 0) {
					pixelBuffer[i] = -7298816;
				}
			}
			SYMBOL_IMAGE_TINTED = Image.createRGBImage(pixelBuffer,
					sourceImg.getWidth(), sourceImg.getHeight(), true);

			sourceImg = LOWERCASE_IMAGE;
			pixelBuffer = new int[sourceImg.getWidth()
					* sourceImg.getHeight()];
			sourceImg.getRGB(pixelBuffer, 0, sourceImg.getWidth(), 0, 0,
					sourceImg.getWidth(), sourceImg.getHeight());
			for (int i = 0; i < pixelBuffer.length; i++) {
				if (pixelBuffer[i] >= -8355712 && pixelBuffer[i] < 0) {
					pixelBuffer[i] = -7298816;
				}
			}
			LOWERCASE_IMAGE_TINTED = Image.createRGBImage(pixelBuffer,
					sourceImg.getWidth(), sourceImg.getHeight(), true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
