/*
 * Holds three fixed tables of {start offset, width} rows and no methods. A row ends at its start
 * plus its width, and in every table each row begins at or after the end of the row before it, so
 * no two rows overlap.
 */
package com.zendeza.engine.tables;

/**
 * Tables of {start offset, width} pairs.
 */
public final class OffsetTableOne {

    /**
     * Twenty-six rows with gaps of one or two between them. For example, {0, 9} ends at 9 and the
     * next row starts at 11; the last row, {248, 9}, ends at 257.
     */
    public static final int [][] primaryTable = {
        {   0,  9   },
        {  11,  8   },
        {  21,  8   },
        {  30,  8   },
        {  39,  7   },
        {  48,  7   },
        {  57,  8   },
        {  67,  8   },
        {  76,  4   },
        {  82,  8   },
        {  91,  9   },
        { 101,  7   },
        { 110, 12   },
        { 124,  9   },
        { 134,  8   },
        { 143,  8   },
        { 152,  8   },
        { 161,  9   },
        { 171,  8   },
        { 181,  8   },
        { 191,  8   },
        { 200, 10   },
        { 211, 14   },
        { 227, 10   },
        { 238,  9   },
        { 248,  9   },
    };

    /**
     * Ten rows whose gaps range from one to two; the last row, {83, 8}, ends at 91.
     */
    public static final int [][] secondaryTable = {
        { 0, 8 },
        { 9, 5 },
        {16, 8 },
        {25, 8 },
        {35, 9 },
        {45, 8 },
        {55, 8 },
        {64, 8 },
        {74, 8 },
        {83, 8 }
    }; 

    /**
     * Eighteen rows, mostly separated by gaps, but {132, 13} ends at 145, exactly where {145, 8}
     * starts, so those two rows touch.
     */
    public static final int [][] tertiaryTable = {
        {  0,  4   },
        {  6,  4   },
        { 11,  4   },
        { 17,  4   },
        { 22,  4   },
        { 28,  4   },
        { 34,  5   },
        { 41,  8   },
        { 50, 11   },
        { 64, 11   },
        { 78, 10   },
        { 91,  7   },
        {102,  7   },
        {110,  5   },
        {116,  5   },
        {122,  8   },
        {132, 13   },
        {145,  8   }
    }; 
}
