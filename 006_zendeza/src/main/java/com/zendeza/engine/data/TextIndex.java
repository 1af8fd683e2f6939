/*
 * Three tables of integer pairs, one row per entry, used as index ranges into some longer text or
 * glyph sequence.
 */
package com.zendeza.engine.data;

public final class TextIndex {
   /**
    * In each table the first value rises row by row and is at least the previous row's first value
    * plus its second value, e.g. {0, 9} ends at 9 before {11, 8}; in phraseRanges {112, 11}
    * reaches exactly 123, where the next row starts.
    */
   public static final int[][] glyphRanges = new int[][]{{0, 9}, {11, 8}, {21, 8}, {30, 8}, {39, 7}, {48, 7}, {56, 9}, {67, 8}, {76, 3}, {80, 6}, {87, 8}, {97, 7}, {106, 9}, {116, 8}, {125, 9}, {136, 7}, {144, 9}, {155, 8}, {165, 8}, {174, 7}, {183, 8}, {193, 9}, {203, 13}, {218, 8}, {228, 9}, {239, 8}};
   public static final int[][] wordRanges = new int[][]{{0, 7}, {8, 5}, {15, 7}, {23, 7}, {32, 7}, {41, 7}, {50, 7}, {58, 7}, {67, 7}, {75, 7}};
   public static final int[][] phraseRanges = new int[][]{{0, 3}, {5, 3}, {9, 3}, {13, 3}, {17, 3}, {21, 3}, {27, 5}, {33, 7}, {42, 7}, {51, 12}, {65, 10}, {76, 5}, {83, 5}, {89, 5}, {96, 5}, {103, 8}, {112, 11}, {123, 8}};
}
