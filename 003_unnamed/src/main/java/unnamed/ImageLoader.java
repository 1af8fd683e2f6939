/*
 * Static helpers that turn image resources into M3G Image2D objects, either through the M3G Loader
 * or by cutting a horizontal strip of square frames from one image.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Loader;

// helper class to load images for M3G use
public final class ImageLoader {
	public static Image2D loadImage(String fileName) {
		Image2D atl = null;
		// Takes the first loaded object as the image; any failure prints a message and returns
		// null.
		try {
			// get image from file
			atl = (Image2D) Loader.load(fileName)[0];
		}
		catch(Exception e) {
			System.out.println("Cannot make image from " + fileName);
		}
		return atl;
	}
	
	public static Image2D[] loadSpriteSheet(String fileName, int count, int size) {
		Image2D[] images = new Image2D[count];
		try {
			Image i = Image.createImage(fileName);
			// Frame n starts at x = n * size, so with size 16 frame 3 is cut at x 48. A failed
			// load returns the array with null entries.
			for(int loop = 0; loop < count; loop++) {
				Image img = Image.createImage(i, loop * size, 0, size, size, Sprite.TRANS_NONE);
				images[loop] = new Image2D(Image2D.RGBA, img);
			}
		}
		catch(IOException e) {
			e.printStackTrace();
		}
		return images;
	}
	
	public static Image2D[] loadSpriteSheetInto(String fileName, int length1, int length2, Image[] images) {
		Image2D[] images2 = new Image2D[length1];
		try {
			Image i = Image.createImage(fileName);
			for(int loop = 0; loop < length1; loop++) {
				// loop << 5 equals loop * 32, so frames are fixed 32-pixel squares; the caller's
				// images array must hold at least length1 entries.
				images[loop] = Image.createImage(i, loop << 5, 0, 32, 32, Sprite.TRANS_NONE);
				images2[loop] = new Image2D(Image2D.RGBA, images[loop]);
			}
		}
		catch(IOException e) {
			e.printStackTrace();
		}
		return images2;
	}
	
	public static Image2D loadImageSimple(String image) {
		Image2D emp = null;
		Image i = null;
		try {
			i = Image.createImage(image);
		}
		catch(IOException e) {
			e.printStackTrace();
		}
		// Returns null when the image could not be created.
		if(i != null) {
			emp = new Image2D(Image2D.RGBA, i);
		}
		return emp;
	}
}
