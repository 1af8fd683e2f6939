package com.zendeza.engine.text;

public final class EmptyGlyphsAlt {

	// empty glyph table
	public static final int[][] emptyTable = new int[0][];
}
