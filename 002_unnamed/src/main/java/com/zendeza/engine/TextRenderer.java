/*
 * Draws text with bitmap fonts cut from four PNG glyph strips, and holds the fixed Russian UI
 * strings used for menus, help, credits and in-game messages. loadFontImages must run before
 * drawText, because drawText reads the four static images directly. drawText lowercases the text
 * and asks locateGlyph for each character's sheet, x offset and width. It then draws each glyph as
 * a region of its sheet, wrapping at spaces and clipping vertically. The value from
 * LevelManager.getInstance().getLevel() picks one of three width-table sets and the line height,
 * and only the values 0, 1 and 2 are handled.
 */
package com.zendeza.engine;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TextRenderer {
  /**
   * Label tables that other code reads by index. drawText lowercases everything, so the case used
   * here makes no difference. Any character without its own glyph is drawn with the default symbol
   * slot.
   */
  public static final String[] mainMenuItems = { "старт", "опции", "информация", "об игре", "выход" };
  public static final String[] screenTitles = { "главное меню", "опции", "информация", "об игре", "loading...", "эпизод", "эпизод" };
  public static final String[] soundOptions = { "музыка", "вибрация", "" };
  public static final String[] volumeLevels = { "вкл", "выкл", "лёгкий", "нормальный" };
  public static final String[] creditsLines = {
    "Half - Life 2 Revival", "version 1.0.0", "", "copyright^2011", "example crew", "все права защищены.", "",
    "- разработчик", "example studio", "", "- помощь и поддержка", "help - portal.example", "contact@mail.example", "",
    "- идея", "иван петров"
  };
  public static final String[] deadLabels = { "dead:", "очки" };
  public static final String[] dialogButtons = { " ok ", "выход", "назад" };
  public static final String[] menuLabel = { "меню" };
  public static final String[] gameMenuItems = { "в игру", "музыка", "вибрация", "информация", "выход" };
  public static final String[] continueMenuItems = { "продолжить", "выход" };
  public static final String[] restartMenuItems = { "заново", "выход" };
  public static final String[] helpTexts = {
    "ты - гордон фримен...ужастные твари из параллельного мира на нашей планете..надежда на тебя..", "",
    "управление", "------------------------", "вперед:", "  клав. 2 / вверх", "назад:", "  клав. 8 / вниз",
    "влево:", "  клав. 4 / влево", "вправо:", "  клав. 6 / вправо", "повернуться влево:", "  клав. 1",
    "повернуться вправо:", "  клав. 3", "посмотреть вверх:", "  клав. 7", "посмотреть вниз:", "  клав. 9",
    "стелять:", "  клав. 5 / огонь", "сменить оружие:", "  *", "поднять:", "  #", "пауза:", "  л/п функц клав."
  };
  public static final String[] inventoryLabels = { "подобранно:", "аптечка", "ракеты", "доп. питание", "ракеты", " " };
  public static final String[] closedMessages = { "закрыто!", "закрыто!" };
  public static final String[] placeholderLabelsA = { "", "", "" };
  public static final String[] placeholderLabelsB = { "", "", "" };
  public static final String[] placeholderLabelsC = { "" };
  public static final String[] placeholderLabelsD = { "" };
  public static final String[] placeholderLabelsE = { "" };
  public static final String[] placeholderLabelsF = { "" };
  public static final String[] placeholderLabelsG = { "" };
  public static final String[] placeholderLabelsH = { "" };
  /**
   * Advance widths in pixels, in the order the glyphs sit in their PNG strip. A glyph's x offset
   * is the sum of the widths before it, so a table must list every glyph, in strip order, or all
   * later offsets shift. The symbol tables hold 17 entries: the 16 mapped symbols plus the default
   * slot at index 16.
   */
  private static final int[] latinLowerWidthsMode2 = { 9, 7, 8, 8, 7, 7, 8, 8, 4, 5, 7, 7, 9, 8, 9, 7, 9, 8, 7, 8, 8, 9, 12, 7, 8, 7 };
  private static final int[] digitWidthsMode2 = { 7, 6, 7, 7, 8, 7, 7, 7, 7, 7 };
  private static final int[] symbolWidthsMode2 = { 2, 3, 3, 2, 3, 2, 5, 6, 9, 11, 11, 6, 6, 4, 4, 9, 7 };
  private static final int[] accentWidthsMode2A = { 8, 9, 9, 6 };
  private static final int[] accentWidthsMode2B = { 4, 9, 7, 8, 8, 8, 8, 7, 8, 8, 7, 8 };
  private static final int[] accentWidthsMode2C = { 8, 9, 7, 7, 7, 8, 7, 8, 11 };
  private static final int[] cyrillicWidthsMode2 = {
    9, 7, 7, 7, 9, 7, 7, 12, 7, 8, 8, 7, 9, 9, 8, 9,
    8, 7, 8, 8, 7, 10, 7, 8, 8, 12, 13, 9, 9, 7, 8, 11,
    8
  };
  /**
   * The same layout as the mode-2 tables. These are used when the level is 1, or for the smaller
   * font when the level is 2.
   */
  private static final int[] latinLowerWidthsMode1 = { 7, 7, 8, 8, 6, 6, 8, 7, 4, 5, 7, 6, 8, 7, 8, 6, 8, 7, 7, 8, 7, 7, 10, 7, 8, 7 };
  private static final int[] digitWidthsMode1 = { 6, 6, 6, 6, 7, 6, 6, 6, 6, 6 };
  private static final int[] symbolWidthsMode1 = { 2, 3, 3, 2, 3, 2, 4, 5, 8, 9, 10, 6, 6, 4, 4, 8, 7 };
  private static final int[] accentWidthsMode1A = { 7, 7, 8, 6 };
  private static final int[] accentWidthsMode1B = { 4, 7, 6, 7, 7, 8, 8, 7, 7, 7, 7, 8 };
  private static final int[] accentWidthsMode1C = { 7, 8, 7, 7, 7, 8, 7, 7, 9 };
  private static final int[] cyrillicWidthsMode1 = {
    7, 7, 7, 6, 8, 6, 6, 10, 7, 7, 7, 7, 8, 8, 7, 8,
    7, 6, 8, 8, 7, 8, 7, 8, 7, 10, 11, 9, 9, 6, 8, 10, 8
  };
  /**
   * Used when the level is 0, and for the smaller font when the level is 1. With level 0 these
   * tables are chosen whatever smallerFont is.
   */
  private static final int[] latinLowerWidthsMode0 = { 8, 6, 7, 7, 5, 6, 7, 7, 4, 5, 7, 6, 8, 6, 8, 6, 8, 7, 6, 8, 7, 8, 10, 6, 8, 6 };
  private static final int[] digitWidthsMode0 = { 6, 6, 6, 6, 6, 6, 6, 6, 6, 6 };
  private static final int[] symbolWidthsMode0 = { 2, 3, 3, 2, 3, 2, 4, 5, 7, 9, 9, 6, 5, 4, 4, 7, 6 };
  private static final int[] accentWidthsMode0A = { 7, 8, 8, 5 };
  private static final int[] accentWidthsMode0B = { 4, 8, 5, 7, 7, 8, 7, 6, 6, 7, 6, 8 };
  private static final int[] accentWidthsMode0C = { 7, 8, 6, 5, 6, 7, 6, 6, 9 };
  private static final int[] cyrillicWidthsMode0 = {
    8, 6, 6, 6, 8, 5, 5, 10, 6, 7, 7, 7, 7, 8, 7, 8,
    7, 6, 7, 8, 6, 8, 6, 8, 6, 10, 11, 8, 8, 6, 7, 9, 7
  };
  /**
   * Glyph sheets filled by loadFontImages. drawText maps sheet index 0 to en, 1 to num, 2 to
   * symbol and 3 to lo.
   */
  public static Image enTextImage;
  public static Image numTextImage;
  private static Image symbolTextImage;
  private static Image loTextImage;
  /**
   * Pixels moved down on each wrapped line, indexed by the level value (0 gives 12, 2 gives 14).
   */
  public static final int[] lineHeights = { 12, 13, 14 };

  /**
   * Draws the first length characters of text starting at (x, y), wrapping words within maxWidth
   * of the starting x. Only lines whose y lies in [minY, maxY] are drawn. Returns the y of the
   * last line laid out. length must not exceed text.length(), or substring throws. color -1 keeps
   * the sheets' own pixels. reserved is never read.
   */
  public static final int drawText(
    String text,
    int length,
    Graphics g,
    int maxWidth,
    int x,
    int y,
    int minY,
    int maxY,
    int color,
    int reserved
  ) {
    // When set, each glyph's advance shrinks by one pixel, so glyphs overlap by a column.
    int tight = 0;
    // this credits line is drawn from the left edge with tighter spacing in the smallest font
    if ((text.equals("help - portal.example")) && (LevelManager.getInstance().getLevel() == 0)) {
      x = 1;
      tight = 1;
    }
    Image enImage = enTextImage;
    Image numImage = numTextImage;
    Image symbolImage = symbolTextImage;
    Image loImage = loTextImage;
    // Recolouring copies all four full sheets on every call. Each pixel equal to one of the three
    // listed values becomes color, and every other pixel, including transparent ones, is kept.
    if (color != -1) {
      // replace the white glyph pixels with the requested colour
      int[] enPixels = new int[enImage.getWidth() * enImage.getHeight()];
      enImage.getRGB(enPixels, 0, enImage.getWidth(), 0, 0, enImage.getWidth(), enImage.getHeight());
      for (int k = 0; k < enPixels.length; k++) {
        if ((enPixels[k] == -1) || ((enPixels[k] == -197380) || (enPixels[k] == -460552))) {
          enPixels[k] = color;
        }
      }
      // processAlpha true keeps the alpha of the copied pixels, so transparent areas around the
      // glyphs stay transparent.
      enImage = Image.createRGBImage(enPixels, enImage.getWidth(), enImage.getHeight(), true);

      int[] numPixels = new int[numImage.getWidth() * numImage.getHeight()];
      numImage.getRGB(numPixels, 0, numImage.getWidth(), 0, 0, numImage.getWidth(), numImage.getHeight());
      for (int k = 0; k < numPixels.length; k++) {
        if ((numPixels[k] == -1) || ((numPixels[k] == -197380) || (numPixels[k] == -460552))) {
          numPixels[k] = color;
        }
      }
      numImage = Image.createRGBImage(numPixels, numImage.getWidth(), numImage.getHeight(), true);

      int[] symbolPixels = new int[symbolImage.getWidth() * symbolImage.getHeight()];
      symbolImage.getRGB(symbolPixels, 0, symbolImage.getWidth(), 0, 0, symbolImage.getWidth(), symbolImage.getHeight());
      for (int k = 0; k < symbolPixels.length; k++) {
        if ((symbolPixels[k] == -1) || ((symbolPixels[k] == -197380) || (symbolPixels[k] == -460552))) {
          symbolPixels[k] = color;
        }
      }
      symbolImage = Image.createRGBImage(symbolPixels, symbolImage.getWidth(), symbolImage.getHeight(), true);

      int[] loPixels = new int[loImage.getWidth() * loImage.getHeight()];
      loImage.getRGB(loPixels, 0, loImage.getWidth(), 0, 0, loImage.getWidth(), loImage.getHeight());
      for (int k = 0; k < loPixels.length; k++) {
        if ((loPixels[k] == -1) || ((loPixels[k] == -197380) || (loPixels[k] == -460552))) {
          loPixels[k] = color;
        }
      }
      loImage = Image.createRGBImage(loPixels, loImage.getWidth(), loImage.getHeight(), true);
    }
    // Taken after the credits override, so wrapped lines of that string also restart at x = 1.
    int startX = x;
    // The glyph sheets hold only lower-case letters, hence toLowerCase. The trailing space ensures
    // the last word is also preceded by a space whose look-ahead measures it for wrapping.
    StringBuffer buffer = new StringBuffer(String.valueOf(text.toLowerCase().substring(0, length)));
    buffer.append(" ");
    text = buffer.toString();
    // each entry holds the glyph's offset, width and sheet index
    int[][] glyphs = new int[text.length()][3];
    for (int m = 0; m < text.length(); m++) {
      char c = text.charAt(m);
      int[] glyph = new int[3];
      // smallerFont is 0 here, so the level's full-size tables are used. For example, with level 0
      // a space maps to symbol index 16 and gets width 6.
      glyph[2] = locateGlyph(c, glyph, 0);
      glyphs[m] = glyph;
    }
    for (int k = 0; k < text.length(); k++) {
      Image sheet = null;
      // For levels 0–2, locateGlyph returns a value from 0 to 3, so one of these cases always sets
      // sheet.
      switch (glyphs[k][2]) {
        case 0:
          sheet = enImage;
          break;
        case 2:
          sheet = symbolImage;
          break;
        case 1:
          sheet = numImage;
          break;
        case 3:
          sheet = loImage;
      }
      char c = text.charAt(k);
      if (c != ' ') {
        // The pen advances even when a line lies outside [minY, maxY]. Clipped lines thus keep the
        // same layout, and a caller can scroll by moving y while fixing minY and maxY.
        if ((y >= minY) && (y <= maxY)) {
          // Copies the glyph's column strip at full sheet height. Anchor 20 is Graphics.TOP |
          // Graphics.LEFT, so (x, y) is the glyph's top-left corner.
          g.drawRegion(sheet, glyphs[k][0], 0, glyphs[k][1],
                       sheet.getHeight(), 0, x, y,
                       20);
        }
        x += glyphs[k][1];
        if (tight != 0)
          x--;
      }
      else {
        // A space triggers a look-ahead: the widths of the characters up to the next space are
        // summed. Because checks happen only at spaces, the first word is never wrapped, and a
        // word wider than maxWidth overflows.
        int nextSpace;
        if ((nextSpace = text.indexOf(" ", k + 1)) != -1) {
          int wordWidth = 0;
          for (int t = k + 1; t < nextSpace; t++) {
            wordWidth += glyphs[t][1];
          }
          // wrap before a word that would pass the right edge
          if (x + glyphs[k][1] + wordWidth > startX + maxWidth) {
            int lineHeight;
            // When the next line still fits within maxY, the pen moves to startX on that line, and
            // the space is neither drawn nor advanced. Otherwise drawing stops and the current y
            // is returned.
            if (y + (lineHeight = lineHeights[LevelManager.getInstance().getLevel()]) <= maxY) {
              x = startX;
              y += lineHeight;
              continue;
            }
            else {
              return y;
            }
          }
          // The appended final space has no later space, so it adds no advance.
          x += glyphs[k][1];
        }
      }
    }
    // This is the y of the top of the last line, not its bottom. A caller wanting the full height
    // must add one line height.
    return y;
  }

  /**
   * Fills glyph[0] with the x offset in the sheet and glyph[1] with the width, and returns the
   * sheet index: 0 Latin, 1 digits, 2 symbols, 3 accented and Cyrillic. glyph must have at least
   * two slots. A non-zero smallerFont picks the next smaller width set.
   */
  public static final int locateGlyph(char ch, int[] glyph, int smallerFont) {
    int sheet = -1;
    glyph[0] = 0;
    glyph[1] = 0;
    // Example at level 0: the letter 'c' sums widths 8 and 6, giving offset 14 and width 7 from
    // latinLowerWidthsMode0.
    if ((ch >= 'a') && (ch <= 'z')) {
      int[] widths = null;
      // Only levels 0, 1 and 2 assign widths. Any other level leaves widths null, and the loop
      // below would then dereference it.
      switch (LevelManager.getInstance().getLevel()) {
        case 2:
          widths = smallerFont == 0 ? latinLowerWidthsMode2 : latinLowerWidthsMode1;
          break;
        case 0:
          widths = latinLowerWidthsMode0;
          break;
        case 1:
          widths = smallerFont == 0 ? latinLowerWidthsMode1 : latinLowerWidthsMode0;

      }
      for (int k = 0; k < ch - 'a'; k++) {
        glyph[0] += widths[k];
      }
      glyph[1] = widths[(ch - 'a')];
      return 0;
    }
    // Example at level 1 with smallerFont 0: the digit '3' gets offset 6 + 6 + 6 = 18 and width 6
    // from digitWidthsMode1.
    if ((ch >= '0') && (ch <= '9')) {
      int[] widths = null;
      switch (LevelManager.getInstance().getLevel()) {
        case 2:
          widths = smallerFont == 0 ? digitWidthsMode2 : digitWidthsMode1;
          break;
        case 0:
          widths = digitWidthsMode0;
          break;
        case 1:
          widths = smallerFont == 0 ? digitWidthsMode1 : digitWidthsMode0;

      }
      for (int k = 0; k < ch - '0'; k++) {
        glyph[0] += widths[k];
      }
      glyph[1] = widths[(ch - '0')];
      return 1;
    }
    // group: 0 symbols, 1-3 accented latin, 4 cyrillic
    int group = 0;
    int[] widths = null;
    int index = 0;
    int mode = LevelManager.getInstance().getLevel();
    // The cases compare the character against numeric code points. The block from 1072 to 1103,
    // plus 1105, fills Cyrillic indices 0–32 in strip order. The default branch sends space and
    // every unmapped character to symbol index 16.
    switch (ch) {
      case 46:
        group = 0;
        index = 0;
        break;
      case 44:
        group = 0;
        index = 1;
        break;
      case 39:
        group = 0;
        index = 2;
        break;
      case 33:
        group = 0;
        index = 3;
        break;
      case 59:
        group = 0;
        index = 4;
        break;
      case 58:
        group = 0;
        index = 5;
        break;
      case 45:
        group = 0;
        index = 6;
        break;
      case 63:
        group = 0;
        index = 7;
        break;
      case 35:
        group = 0;
        index = 8;
        break;
      case 64:
        group = 0;
        index = 9;
        break;
      case 94:
        group = 0;
        index = 10;
        break;
      case 42:
        group = 0;
        index = 11;
        break;
      case 47:
        group = 0;
        index = 12;
        break;
      case 91:
        group = 0;
        index = 13;
        break;
      case 93:
        group = 0;
        index = 14;
        break;
      case 95:
        group = 0;
        index = 15;
        break;
      case 228:
        group = 1;
        index = 1;
        break;
      case 246:
        group = 1;
        index = 2;
        break;
      case 252:
        group = 1;
        index = 0;
        break;
      case 223:
        group = 1;
        index = 3;
        break;
      case 345:
        group = 2;
        index = 4;
        break;
      case 269:
        group = 2;
        index = 6;
        break;
      case 382:
        group = 2;
        index = 10;
        break;
      case 353:
        group = 2;
        index = 7;
        break;
      case 357:
        group = 2;
        index = 11;
        break;
      case 367:
        group = 2;
        index = 9;
        break;
      case 237:
        group = 2;
        index = 0;
        break;
      case 225:
        group = 2;
        index = 1;
        break;
      case 283:
        group = 2;
        index = 2;
        break;
      case 250:
        group = 2;
        index = 3;
        break;
      case 253:
        group = 2;
        index = 5;
        break;
      case 324:
        group = 3;
        index = 7;
        break;
      case 328:
        group = 2;
        index = 8;
        break;
      case 261:
        group = 3;
        index = 8;
        break;
      case 322:
        group = 3;
        index = 0;
        break;
      case 380:
        group = 3;
        index = 6;
        break;
      case 378:
        group = 3;
        index = 4;
        break;
      case 347:
        group = 3;
        index = 2;
        break;
      case 281:
        group = 3;
        index = 3;
        break;
      case 263:
        group = 3;
        index = 5;
        break;
      case 243:
        group = 3;
        index = 1;
        break;
      case 1072:
        group = 4;
        index = 0;
        break;
      case 1073:
        group = 4;
        index = 1;
        break;
      case 1074:
        group = 4;
        index = 2;
        break;
      case 1075:
        group = 4;
        index = 3;
        break;
      case 1076:
        group = 4;
        index = 4;
        break;
      case 1077:
        group = 4;
        index = 5;
        break;
      case 1105:
        group = 4;
        index = 6;
        break;
      case 1078:
        group = 4;
        index = 7;
        break;
      case 1079:
        group = 4;
        index = 8;
        break;
      case 1080:
        group = 4;
        index = 9;
        break;
      case 1081:
        group = 4;
        index = 10;
        break;
      case 1082:
        group = 4;
        index = 11;
        break;
      case 1083:
        group = 4;
        index = 12;
        break;
      case 1084:
        group = 4;
        index = 13;
        break;
      case 1085:
        group = 4;
        index = 14;
        break;
      case 1086:
        group = 4;
        index = 15;
        break;
      case 1087:
        group = 4;
        index = 16;
        break;
      case 1088:
        group = 4;
        index = 17;
        break;
      case 1089:
        group = 4;
        index = 18;
        break;
      case 1090:
        group = 4;
        index = 19;
        break;
      case 1091:
        group = 4;
        index = 20;
        break;
      case 1092:
        group = 4;
        index = 21;
        break;
      case 1093:
        group = 4;
        index = 22;
        break;
      case 1094:
        group = 4;
        index = 23;
        break;
      case 1095:
        group = 4;
        index = 24;
        break;
      case 1096:
        group = 4;
        index = 25;
        break;
      case 1097:
        group = 4;
        index = 26;
        break;
      case 1098:
        group = 4;
        index = 27;
        break;
      case 1099:
        group = 4;
        index = 28;
        break;
      case 1100:
        group = 4;
        index = 29;
        break;
      case 1101:
        group = 4;
        index = 30;
        break;
      case 1102:
        group = 4;
        index = 31;
        break;
      case 1103:
        group = 4;
        index = 32;
        break;
      default:
        group = 0;
        index = 16;
    }
    // Symbols use sheet 2 and the other four groups use sheet 3, each group with its own width
    // table for the level. Unlike the Latin and digit branches, smallerFont is not consulted here.
    switch (mode) {
      case 2:
        if (group == 0) {
          sheet = 2;
          widths = symbolWidthsMode2;
        }
        else if (group == 1) {
          sheet = 3;
          widths = accentWidthsMode2A;
        }
        else if (group == 2) {
          sheet = 3;
          widths = accentWidthsMode2B;
        }
        else if (group == 3) {
          sheet = 3;
          widths = accentWidthsMode2C;
        }
        else if (group == 4) {
          sheet = 3;
          widths = cyrillicWidthsMode2;
        }
        break;
      case 0:
        if (group == 0) {
          sheet = 2;
          widths = symbolWidthsMode0;
        }
        else if (group == 1) {
          sheet = 3;
          widths = accentWidthsMode0A;
        }
        else if (group == 2) {
          sheet = 3;
          widths = accentWidthsMode0B;
        }
        else if (group == 3) {
          sheet = 3;
          widths = accentWidthsMode0C;
        }
        else if (group == 4) {
          sheet = 3;
          widths = cyrillicWidthsMode0;
        }
        break;
      case 1:
        if (group == 0) {
          sheet = 2;
          widths = symbolWidthsMode1;
        }
        else if (group == 1) {
          sheet = 3;
          widths = accentWidthsMode1A;
        }
        else if (group == 2) {
          sheet = 3;
          widths = accentWidthsMode1B;
        }
        else if (group == 3) {
          sheet = 3;
          widths = accentWidthsMode1C;
        }
        else if (group == 4) {
          sheet = 3;
          widths = cyrillicWidthsMode1;
        }
        break;
    }
    // The offset counts from the start of the chosen table. For example, at level 0 the default
    // symbol sums the first 16 widths of symbolWidthsMode0 to offset 75, with width 6.
    for (int n = 0; n < index; n++) {
      glyph[0] += widths[n];
    }
    glyph[1] = widths[index];
    return sheet;
  }

  /**
   * Loads the four glyph strips from the application's resources. If one load throws, the stack
   * trace is printed and that image and the ones after it keep their previous value, while the
   * earlier images remain set.
   */
  public static final void loadFontImages() {
    try {
      enTextImage = Image.createImage("/res/image2d/text_en.png");
      numTextImage = Image.createImage("/res/image2d/text_num.png");
      symbolTextImage = Image.createImage("/res/image2d/text_symbol.png");
      loTextImage = Image.createImage("/res/image2d/text_lo.png");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
