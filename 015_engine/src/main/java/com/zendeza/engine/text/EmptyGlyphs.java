package com.zendeza.engine.text;

public final class EmptyGlyphs {

	// empty glyph table
	public static final int[][] emptyTable = new int[0][];
}
