/*
 * Groups three constant tables of int pairs, 26, 10 and 18 rows long, with no behaviour of its
 * own. In each table the first values rise from 0, and no row's first value is below the previous
 * row's first plus second.
 */
package com.zendeza.engine.data;

public final class CodeTables
{

    public static final int tableA[][] = {
        {
            0, 9
        }, {
        11, 8
    }, {
        21, 8
    }, {
        30, 8
    }, {
        39, 7
    }, {
        48, 7
    }, {
        56, 9
    }, {
        67, 8
    }, {
        76, 3
    }, {
        80, 6
    }, {
        87, 8
    }, {
        97, 7
    }, {
        106, 9
    }, {
        116, 8
    }, {
        125, 9
    }, {
        136, 7
    }, {
        144, 9
    }, {
        155, 8
    }, {
        165, 8
    }, {
        174, 7
    }, {
        183, 8
    }, {
        193, 9
    }, {
        203, 13
    }, {
        218, 8
    }, {
        228, 9
    }, {
        239, 8
    }
    };
    /**
     * Every second value is 7 except the 5 in the second row.
     */
    public static final int tableB[][] = {
        {
            0, 7
        }, {
        8, 5
    }, {
        15, 7
    }, {
        23, 7
    }, {
        32, 7
    }, {
        41, 7
    }, {
        50, 7
    }, {
        58, 7
    }, {
        67, 7
    }, {
        75, 7
    }
    };
    /**
     * The row 112, 11 reaches exactly 123, the next row's first value, so here the sum can equal
     * that value but never exceeds it.
     */
    public static final int tableC[][] = {
        {
            0, 3
        }, {
        5, 3
    }, {
        9, 3
    }, {
        13, 3
    }, {
        17, 3
    }, {
        21, 3
    }, {
        27, 5
    }, {
        33, 7
    }, {
        42, 7
    }, {
        51, 12
    }, {
        65, 10
    }, {
        76, 5
    }, {
        83, 5
    }, {
        89, 5
    }, {
        96, 5
    }, {
        103, 8
    }, {
        112, 11
    }, {
        123, 8
    }
    };
}
