/*
 * Shows a chain of full-screen splash images, each for about two seconds, on a thread the
 * constructor starts. When its wait ends, screen 0 hands the display to a new screen 1, screen 1
 * hands it to screen 2, and screen 2 opens the menu through MenuCanvas. Each image is centred
 * horizontally on a black fill.
 */
package com.zendeza.engine.menu;

import com.zendeza.engine.GameMIDlet;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends Canvas implements Runnable {
	private int imageIndex = -1;
	private Image image = null;

	private static final String[] imagePaths = {
		"/res/image2d/brand_dist.png",
		"/res/image2d/brand.png",
		"/res/image2d/logo.png"
	};

	public SplashScreen(final int index) {
		imageIndex = index;

		try {
			image = Image.createImage(imagePaths[imageIndex]);
		} catch (IOException ex) {
			// Fall back to the next image in the list
			try {
				// If loading fails, the index moves up one, so that screen is skipped and the
				// chain continues from its successor.
				image = Image.createImage(imagePaths[++imageIndex]);
			} catch (IOException ex1) {

			}
		}

		this.setFullScreenMode(true);

		final Thread loop = new Thread(this);
		loop.start();
	}

	protected final void paint(final Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());

		int yOffset = 3;
		
		// The logo sits at the vertical centre, while the other images sit at one third of the
		// height.
		if (imageIndex == 2)
			yOffset = 2;
		
		g.drawImage(image, this.getWidth() / 2, this.getHeight() / yOffset, Graphics.HCENTER | Graphics.VCENTER);
	}

	public final void run() {
		this.repaint();

		synchronized (this) {
			try {
			// wait needs this object's monitor, hence the synchronized block. With no notify, it
			// returns after 2000 ms.
			this.wait(2000);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}

		image = null;

		if (imageIndex == 0) {
			SplashScreen splash = new SplashScreen(1);
			GameMIDlet.getInstance().getDisplay().setCurrent(splash);
		} else if (imageIndex == 1) {
			SplashScreen splash = new SplashScreen(2);
			GameMIDlet.getInstance().getDisplay().setCurrent(splash);
		} else if (imageIndex == 2) {
			MenuCanvas.getInstance();
			MenuCanvas.enterMenu();

		}
	}
}
