/*
 * Loads image sets into static arrays in two steps: init stores per-set frame counts, enable flags
 * and base paths, then loadImages builds, for each enabled set, an Image array whose frame j is
 * read from base path + j + ".png".
 */
package com.zendeza.engine.resource;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * 图片加载管理器
 * 管理 PNG 图片资源的加载与索引
 */
public final class ImageLoader {

	private static ImageLoader instance;

	/**
	 * Filled by loadImages; a disabled set's slot stays null, as does any frame whose load threw
	 * IOException.
	 */
	private static Image[][] images;
	private static int[] frameCounts;
	private static boolean[] enabledFlags;
	private static String[] resourcePaths;

	private ImageLoader() {
		new Vector();
	}

	public static ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	/**
	 * 初始化图片资源配置
	 */
	public static void init(int[] frames, boolean[] flags, String[] paths,
	        boolean[] unusedFlags) {
		frameCounts = frames;
		enabledFlags = flags;
		resourcePaths = paths;
	}

	/**
	 * 加载所有图片资源
	 */
	public static void loadImages() {
		// frameCounts decides how many sets there are, so the flag and path arrays given to init
		// need at least that many entries.
		int count = frameCounts.length;
		images = new Image[count][];
		for (int i = 0; i < count; i++) {
			if (enabledFlags[i]) {
				int frames = frameCounts[i];
				images[i] = new Image[frames];
				int len = frames;
				String basePath = resourcePaths[i];
				Image[] imgArray = images[i];
				for (int j = 0; j < len; j++) {
					StringBuffer sb = new StringBuffer();
					sb.append(basePath);
					sb.append(j);
					sb.append(".png");
					Image img = null;
					try {
						img = Image.createImage(sb.toString());
					} catch (IOException e) {
						e.printStackTrace();
					}
					imgArray[j] = img;
				}
			}
		}
	}
}
