package com.zendeza.engine.actor.scene;

import com.zendeza.scene.Overlay;

import javax.microedition.m3g.Image2D;

/**
 * Role skins by actor type: 0 player, 1 hostage or contact, 2 bystander, 3 soldier, 4 officer.
 */
public final class SkinCache {
	private static SkinCache instance;

	public Image2D[] skins = new Image2D[5];

	private SkinCache() {
		for (int i = 0; i < skins.length; i++) {
			skins[i] = Overlay.loadImage2D("/res/role/skin_" + i + ".png");
		}
	}

	public static SkinCache getInstance() {
		if (instance == null) {
			instance = new SkinCache();
		}
		return instance;
	}
}
