/*
 * Holds a constant table of 33 int pairs with no behaviour of its own; the first values climb from
 * 0 to 327, and each exceeds the previous row's first value plus its second.
 */
package com.zendeza.engine.data;

public final class CodeTableB
{

    /**
     * final fixes only the reference, so any class can still overwrite these rows.
     */
    public static final int table[][] = {
        {
            0, 9
        }, {
        11, 7
    }, {
        21, 7
    }, {
        30, 8
    }, {
        39, 9
    }, {
        50, 7
    }, {
        60, 7
    }, {
        69, 9
    }, {
        81, 7
    }, {
        90, 7
    }, {
        100, 7
    }, {
        108, 8
    }, {
        119, 8
    }, {
        129, 8
    }, {
        140, 7
    }, {
        149, 8
    }, {
        160, 7
    }, {
        169, 7
    }, {
        179, 8
    }, {
        189, 9
    }, {
        200, 9
    }, {
        211, 9
    }, {
        223, 9
    }, {
        234, 8
    }, {
        244, 7
    }, {
        253, 9
    }, {
        264, 9
    }, {
        275, 9
    }, {
        285, 8
    }, {
        296, 7
    }, {
        305, 8
    }, {
        316, 9
    }, {
        327, 8
    }
    };

}
