/*
 * Holds three fixed tables of {start, length} pairs, each pair marking a run of positions; within
 * each table the starts rise and the runs never overlap.
 */
package com.zendeza.engine.strings;

// Each entry is a {start, length} pair.
public final class SpanTable {
    /**
     * Row {0, 6} covers offsets 0 to 5 and {7, 5} covers 7 to 11, so most runs here are one
     * position apart, but {70, 7} ends at 76 and the next starts at 79.
     */
    public static final int[][] firstSpans = {
            {0, 6},
            {7, 5},
            {13, 5},
            {19, 5},
            {25, 4},
            {30, 5},
            {36, 5},
            {42, 5},
            {48, 3},
            {52, 5},
            {58, 5},
            {64, 5},
            {70, 7},
            {79, 5},
            {85, 5},
            {91, 5},
            {97, 5},
            {103, 5},
            {109, 5},
            {115, 5},
            {121, 5},
            {127, 6},
            {134, 9},
            {144, 6},
            {151, 5},
            {157, 6}
    };
    /**
     * The last row, {52, 5}, ends at offset 56.
     */
    public static final int[][] secondSpans = {
            {0, 5},
            {6, 3},
            {10, 5},
            {16, 5},
            {22, 5},
            {28, 5},
            {34, 5},
            {40, 5},
            {46, 5},
            {52, 5}
    };
    /**
     * Gaps vary here: {86, 8} ends at 93 and {94, 5} starts right at 94 with no gap.
     */
    public static final int[][] thirdSpans = {
            {0, 2},
            {3, 3},
            {7, 3},
            {11, 3},
            {15, 2},
            {19, 3},
            {23, 3},
            {27, 6},
            {34, 6},
            {41, 8},
            {50, 7},
            {58, 5},
            {64, 5},
            {70, 3},
            {74, 3},
            {78, 6},
            {86, 8},
            {94, 5}
    };
}
