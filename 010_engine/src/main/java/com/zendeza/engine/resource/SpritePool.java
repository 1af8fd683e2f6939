/*
 * Shares loaded image sets among pooled FrameAnimation objects, reusing a finished animation
 * before allocating a new one. Calls must follow this order: init stores frame counts, enable
 * flags and base paths, loadImages builds the images from them, and only then may obtainEffect or
 * obtainSprite run. obtainEffect always uses type 1 and obtainSprite type 0. drawSprites calls
 * draw on every pooled animation, while recycleSprites and clearImages drop the pools and the
 * image sets.
 */
package com.zendeza.engine.resource;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import com.zendeza.util.FrameAnimation;
import com.zendeza.engine.control.Role;

/**
 * 精灵对象池管理器
 * - 精灵池：复用精灵对象
 * - 图片资源管理
 */
public final class SpritePool {

	private static SpritePool instance;

	private Vector[] pools;
	private static int[] frameCounts;
	private static Image[][] images;
	private static boolean[] enabledFlags;
	private static String[] resourcePaths;

	private SpritePool() {
	}

	public static SpritePool getInstance() {
		if (instance == null) {
			instance = new SpritePool();
		}
		return instance;
	}

	/**
	 * 加载图片资源
	 */
	public static void loadImages() {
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

	/**
	 * 初始化精灵池配置
	 */
	public static void init(int[] frames, boolean[] flags, String[] paths) {
		frameCounts = frames;
		enabledFlags = flags;
		resourcePaths = paths;
	}

	/**
	 * 获取特效精灵（从池中获取或创建新的）
	 */
	public final FrameAnimation obtainEffect(int typeIndex, int[] position, int duration) {
		// Returns null before touching any pool when type 1 is disabled.
		if (!enabledFlags[1]) {
			return null;
		}
		if (pools == null) {
			pools = new Vector[frameCounts.length];
		}
		// 初始化各类型池
		for (int i = 0; i < images.length; i++) {
			if (pools[i] == null) {
				pools[i] = new Vector();
			}
		}
		Vector pool = pools[1];
		Image[] imageSet = images[1];
		FrameAnimation sprite = null;
		// 查找可复用的精灵
		for (int i = 0; i < pool.size(); i++) {
			FrameAnimation s = (FrameAnimation) pool.elementAt(i);
			// The first finished animation is reused, so a pool grows only when every member is
			// still running.
			if (s.isFinished()) {
				sprite = s;
				break;
			}
		}
		// 未找到则创建新的
		if (sprite == null) {
			sprite = new FrameAnimation(imageSet);
			pool.addElement(sprite);
		}
		// A null position keeps the offset from the animation's last use.
		if (position != null) {
			sprite.setOffset(position[0], position[1]);
		}
		sprite.rewind(10);
		return sprite;
	}

	/**
	 * 获取角色精灵
	 */
	public final FrameAnimation obtainSprite(int typeIndex, int[] position, int setupSecond,
	        int setupFirst, Role role) {
		if (!enabledFlags[0]) {
			return null;
		}
		if (pools == null) {
			pools = new Vector[frameCounts.length];
		}
		// 初始化各类型池
		for (int i = 0; i < images.length; i++) {
			if (pools[i] == null) {
				pools[i] = new Vector();
			}
		}
		Vector pool = pools[0];
		Image[] imageSet = images[0];
		FrameAnimation sprite = null;
		// 查找可用的（未激活的）精灵
		for (int i = 0; i < pool.size(); i++) {
			FrameAnimation s = (FrameAnimation) pool.elementAt(i);
			if (s.isFinished()) {
				sprite = s;
				break;
			}
		}
		// 未找到则创建新的
		if (sprite == null) {
			sprite = new FrameAnimation(imageSet);
			pool.addElement(sprite);
		}
		if (position != null) {
			sprite.setOffset(position[0], position[1]);
		}
		// restart takes setupFirst before setupSecond, the reverse of this method's parameter
		// order.
		sprite.restart(setupFirst, setupSecond);
		// Set on every call, so a reused animation's listener becomes the new role instead of the
		// one from its previous use.
		sprite.setListener(role);
		return sprite;
	}

	/**
	 * 绘制所有池中的精灵
	 */
	public final void drawSprites(Graphics graphics) {
		if (pools == null) {
			return;
		}
		int poolCount = pools.length;
		for (int i = 0; i < poolCount; i++) {
			Vector pool = pools[i];
			if (pool != null) {
				int size = pool.size();
				for (int j = 0; j < size; j++) {
					Object sprite = pool.elementAt(j);
					if (sprite != null) {
						FrameAnimation s = (FrameAnimation) sprite;
						s.draw(graphics);
					}
				}
			}
		}
	}

	/**
	 * 清空所有精灵池
	 */
	public final void recycleSprites() {
		if (pools == null) {
			return;
		}
		for (int i = 0; i < pools.length; i++) {
			// The pools array itself is kept; only its slots are cleared.
			pools[i] = null;
		}
	}

	/**
	 * 清除所有图片资源
	 */
	public static void clearImages() {
		if (images == null) {
			return;
		}
		for (int i = 0; i < images.length; i++) {
			// Keeps the outer array; loadImages must run again before new animations get image
			// sets.
			images[i] = null;
		}
	}
}
