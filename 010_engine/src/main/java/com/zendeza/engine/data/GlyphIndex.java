/*
 * Three independent tables of {start, width} rows, each restarting at start 0, with 26, 10 and 18
 * rows. A row's start is usually the previous start plus width plus one, as in {0, 7} then {8, 7},
 * but some gaps are wider, as in {24, 6} then {32, 5}, so starts cannot be derived from widths and
 * each row must be read as stored.
 */
package com.zendeza.engine.data;

/**
 * 字符资源索引表
 * 三组字符的 {起始位置, 宽度} 表
 */
public final class GlyphIndex {
	public static final int[][] firstRanges = {
	        { 0, 7 },
	        { 8, 7 },
	        { 16, 7 },
	        { 24, 6 },
	        { 32, 5 },
	        { 38, 7 },
	        { 46, 7 },
	        { 54, 7 },
	        { 62, 3 },
	        { 66, 7 },
	        { 74, 7 },
	        { 82, 6 },
	        { 89, 10 },
	        { 100, 7 },
	        { 108, 6 },
	        { 115, 7 },
	        { 123, 6 },
	        { 130, 7 },
	        { 138, 7 },
	        { 146, 6 },
	        { 153, 7 },
	        { 161, 8 },
	        { 170, 11 },
	        { 182, 9 },
	        { 192, 7 },
	        { 200, 6 } };

	public static final int[][] secondRanges = {
	        { 0, 6 },
	        { 7, 5 },
	        { 13, 6 },
	        { 20, 7 },
	        { 28, 7 },
	        { 36, 7 },
	        { 44, 6 },
	        { 51, 7 },
	        { 59, 6 },
	        { 66, 7 } };

	public static final int[][] thirdRanges = {
	        { 0, 3 },
	        { 4, 4 },
	        { 9, 3 },
	        { 13, 4 },
	        { 18, 3 },
	        { 22, 4 },
	        { 27, 4 },
	        { 33, 6 },
	        { 40, 9 },
	        { 51, 9 },
	        { 62, 9 },
	        { 74, 6 },
	        { 82, 6 },
	        { 89, 4 },
	        { 94, 4 },
	        { 99, 7 },
	        { 107, 11 },
	        { 118, 7 } };
}
