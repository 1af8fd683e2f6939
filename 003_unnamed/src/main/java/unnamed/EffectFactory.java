/*
 * Single shared factory that builds effect sprites from the static sprites images at scale 3. It
 * keeps every sprite it builds in a list, so updateEffects can advance them all one frame per
 * call. Sprites are never removed from the list; hidden ones just return at once. clearEffects
 * drops the list, and updates do nothing until the next createEffect starts a new one. sprites
 * must be set before any createEffect, because the sprite reads its length.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Node;

public final class EffectFactory {
	private static EffectFactory instance;
	public static Image2D[] sprites;
	public static Image[] icons;
	public static Image2D[] hudSprites;
	public static Image[] hudIcons;
	private Vector effects = new Vector();
	
	private EffectFactory() {
	}

	public static EffectFactory getInstance() {
		if (instance == null)
			instance = new EffectFactory();
		
		return instance;
	}
	
	public final AnimatedSprite createEffect(Camera camera, int type) {
		AnimatedSprite sprite;
		
		if (this.effects == null)
			this.effects = new Vector();
		
		sprite = null;
		sprite = new AnimatedSprite(
			sprites, 
			camera, 
			3.0F
		);
		((Node) sprite.getMesh()).setPickingEnable(false);
		this.effects.addElement(sprite);
		
		return sprite;
	}
	
	public final void updateEffects() {
		AnimatedSprite sprite;
		
		if (this.effects == null)
			return;
		
		int i = 0;
		
		while (i < this.effects.size()) {
			Object obj = this.effects.elementAt(i);
			
			if (obj != null) {
				sprite = (AnimatedSprite) obj;
				sprite.advanceFrame();
			}
			
			i++;
		}
	}
	
	public final void clearEffects() {
		this.effects = null;
	}
}
