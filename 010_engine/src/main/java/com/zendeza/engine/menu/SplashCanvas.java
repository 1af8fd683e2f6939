/*
 * Shows up to three splash images in turn, each on its own full-screen canvas for about two
 * seconds. The constructor loads the image and starts a thread. run repaints, waits, then installs
 * the next canvas, and after the last image it loads music, saved progress and the registration
 * check.
 */
package com.zendeza.engine.menu;

import com.zendeza.engine.GameMIDlet;
import com.zendeza.engine.ScreenConfig;
import com.zendeza.engine.resource.MusicPlayer;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends Canvas implements Runnable {
	private static final String[] IMAGE_PATHS = { "/res/image2d/brand_dist.png", "/res/image2d/brand.png", "/res/image2d/logo.png" };
	private int imageIndex = -1;
	private Image logoImage = null;

	public SplashCanvas(int index) {
		imageIndex = index;
		try {
			logoImage = Image.createImage(IMAGE_PATHS[index]);
		} catch (IOException e) {
			// Fall back to the next splash image when this one is missing
			imageIndex++;
			try {
				// For example, if image 0 is missing, this canvas shows image 1 and its run chains
				// to image 2. If this load also fails, logoImage stays null.
				logoImage = Image.createImage(IMAGE_PATHS[imageIndex]);
			} catch (IOException e1) {
			}
		}

		setFullScreenMode(true);
		switch (imageIndex) {
		case 2:
			// Only the last splash sets the viewport and game data, using this canvas's size once
			// full-screen mode is set.
			ScreenConfig.getInstance().updateViewport(getWidth(), getHeight());
			ScreenConfig.getInstance();
			ScreenConfig.initGameData();
			break;
		}

		Thread thread = new Thread(this);
		thread.start();
	}

	protected final void paint(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, getWidth(), getHeight());
		switch (imageIndex) {
		default:
			g.drawImage(logoImage, getWidth() / 2, getHeight() / 3, Graphics.HCENTER | Graphics.VCENTER);
			break;
		case 2:
			g.drawImage(logoImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
			break;
		}
	}

	public final void run() {
		repaint();
		synchronized (this) {
			try {
				// Waiting on this canvas's own monitor acts as a 2000 ms pause; nothing in this
				// class calls notify.
				wait(2000L);
			} catch (final InterruptedException e) {
				e.printStackTrace();
			}
		}

		logoImage = null;
		if (imageIndex == 0) {
			SplashCanvas next = new SplashCanvas(1);
			GameMIDlet.getInstance().getDisplay().setCurrent(next);
		} else if (imageIndex == 1) {
			SplashCanvas next = new SplashCanvas(2);
			GameMIDlet.getInstance().getDisplay().setCurrent(next);
		} else if (imageIndex == 2) {
			MusicPlayer.getInstance().loadBackground();
			MenuCanvas.loadProgress();
			MenuCanvas.getInstance().checkRegistration();
		}
	}
}
