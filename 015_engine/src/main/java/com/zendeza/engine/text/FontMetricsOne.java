/*
 * Holds only static int tables, with no methods: 26 rows for A to Z, 10 rows for 0 to 9 and 18
 * symbol rows, each row a pair of ints. A glyph is picked by its row index in the matching table.
 */
package com.zendeza.engine.text;

public final class FontMetricsOne {

	// uppercase A-Z glyph data: {offset, advance}
	public static final int[][] uppercaseMetrics = {
		{0, 8}, {10, 8}, {20, 8}, {30, 8}, {40, 7},
		{49, 8}, {58, 8}, {68, 8}, {78, 5}, {85, 6},
		{93, 9}, {103, 8}, {113, 10}, {125, 9}, {135, 9},
		{146, 8}, {156, 9}, {167, 8}, {176, 9}, {187, 8},
		{197, 8}, {207, 9}, {218, 11}, {230, 9}, {241, 8},
		{251, 8}
	};

	// digit 0-9 advance data
	public static final int[][] digitMetrics = {
		{0, 8}, {11, 6}, {20, 8}, {31, 8}, {42, 8},
		{53, 8}, {64, 8}, {75, 7}, {85, 8}, {96, 8}
	};

	// symbol glyph data
	public static final int[][] symbolMetrics = {
		{0, 4}, {7, 5}, {15, 5}, {22, 5}, {30, 5},
		{38, 5}, {45, 7}, {54, 7}, {63, 14}, {80, 16},
		{99, 11}, {112, 8}, {121, 8}, {131, 6}, {139, 6},
		{147, 11}, {159, 11}, {170, 8}
	};
}
