/*
 * Keeps the same three field names and the same row counts (26, 10 and 18) as OffsetTableOne, but
 * with different values. So any index that is valid in one class is valid in the other, and rows
 * in each table start in increasing order without overlapping.
 */
package com.zendeza.engine.tables;

/**
 * Tables of {start offset, width} pairs.
 */
public final class OffsetTableTwo {

    /**
     * Rows sit one or two apart. For example, {0, 7} ends at 7 and {8, 7} starts at 8; the last
     * row, {200, 6}, ends at 206.
     */
    public static final int [][] primaryTable = {
        {   0,  7   },
        {   8,  7   },
        {  16,  7   },
        {  24,  6   },
        {  32,  5   },
        {  38,  7   },
        {  46,  7   },
        {  54,  7   },
        {  62,  3   },
        {  66,  7   },
        {  74,  7   },
        {  82,  6   },
        {  89, 10   },
        { 100,  7   },
        { 108,  6   },
        { 115,  7   },
        { 123,  6   },
        { 130,  7   },
        { 138,  7   },
        { 146,  6   },
        { 153,  7   },
        { 161,  8   },
        { 170, 11   },
        { 182,  9   },
        { 192,  7   },
        { 200,  6   },
    }; 

    /**
     * Every row here starts exactly one past the previous row's end, e.g. {0, 6} ends at 6 and {7,
     * 5} starts at 7; the table ends at 73.
     */
    public static final int [][] secondaryTable = {
        {0,  6},
        {7,  5},
        {13, 6},
        {20, 7},
        {28, 7},
        {36, 7},
        {44, 6},
        {51, 7},
        {59, 6},
        {66, 7},
    }; 
    
    /**
     * Eighteen rows; {107, 11} ends at 118, exactly where {118, 7} starts, so those two rows have
     * no gap, and the table ends at 125.
     */
    public static final int [][] tertiaryTable = {
        {  0,  3   },
        {  4,  4   },
        {  9,  3   },
        { 13,  4   },
        { 18,  3   },
        { 22,  4   },
        { 27,  4   },
        { 33,  6   },
        { 40,  9   },
        { 51,  9   },
        { 62,  9   },
        { 74,  6   },
        { 82,  6   },
        { 89,  4   },
        { 94,  4   },
        { 99,  7   },
        {107,  11  },
        {118,  7   },
    }; 
}
