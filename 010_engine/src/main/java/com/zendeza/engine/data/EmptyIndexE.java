package com.zendeza.engine.data;

/**
 * 空索引表
 */
public final class EmptyIndexE {
	/** 空索引数据 */
	public static final int[][] entries = new int[0][];
}
