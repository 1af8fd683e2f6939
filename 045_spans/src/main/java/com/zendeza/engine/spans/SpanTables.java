/*
 * Holds three fixed span tables; within each, offsets rise and no span runs past the next span's
 * offset.
 */
package com.zendeza.engine.spans;

// Each entry is an {offset, width} pair.
public final class SpanTables {
    public static final int[][] primarySpans = {{0,5},{6,4},{11,5},{17,4},{22,4},{27,5},{33,4},{39,4},{44,2},{47,3},{51,4},{56,4},{61,5},{67,5},{73,5},{79,5},{85,4},{91,5},{97,4},{102,5},{108,4},{113,5},{119,7},{127,5},{133,5},{139,4}};
    public static final int[][] secondarySpans = {{0,3},{5,2},{9,3},{14,3},{18,4},{23,3},{28,3},{32,4},{37,3},{42,3}};
    /**
     * Spans may touch: 65 plus width 6 reaches 71, the next offset.
     */
    public static final int[][] tertiarySpans = {{0,1},{3,1},{6,1},{8,1},{11,1},{14,1},{16,3},{20,3},{24,4},{29,6},{37,5},{43,5},{49,2},{53,2},{56,3},{60,4},{65,6},{71,4}};
}
