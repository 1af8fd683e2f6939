/*
 * Plays one scripted effect on the current level, one step per update() call, until finished is
 * set, and reset() rewinds it. The mode picks the effect: 1 to 6 move the player 0.2 along one
 * axis, 7 and 8 turn the player and scroll the background crop, and 9 runs six fixed moves. Modes
 * -1 and -2 fade the level's clear colour out or in via cycleColor.
 */
package com.zendeza.engine.background;

import com.zendeza.engine.StateMachine;
import com.zendeza.engine.actor.Player;
import com.zendeza.engine.scene2.SceneManager;

import javax.microedition.m3g.Background;

public final class BackgroundAnimation {
	// Speeds and duration
	private float speed;
	/**
	 * Compared with elapsed: in modes 1 to 6 it is a distance in units of the 0.2 step, and in
	 * modes 7 and 8 it is a count of calls. The other modes do not read it.
	 */
	private float duration;
	
	// Time elapsed within the animation;
	// A negative value indicates that the
	// animation has not yet commenced.
	private float elapsed = -1;

	public boolean finished = false;
	
	private int color = 0;
	
	private int mode;
	private float[] offset;
	
	public BackgroundAnimation() {
		
	}

	public BackgroundAnimation(final int mode, final float[] offset, final float speed, final float duration) {
		this.mode = mode;
		this.offset = offset;
		this.speed = speed;
		this.duration = duration;
		
		// These start values match the first entry of each cycleColor table: opaque black for the
		// fade-out and fully transparent for the fade-in.
		if (mode == -1)
			this.color = 0xFF000000;
		else if (mode == -2)
			this.color = 0;
	}
	
	public final void update() {
		if (finished)
			return;
		
		// Throws ClassCastException unless the level's effect is a Player.
		final Player player = (Player) SceneManager.getInstance().getCurrentLevel().effect;
		
		// This runs only on the first call of a fade-out. Speed 0 clears the rotation, a positive
		// speed clears it and then yaws right by speed, and a negative speed does nothing.
		if (elapsed == -1 && mode == -1) {
			if (speed == 0)
				player.resetRotation();
			else if (speed > 0) {
				player.resetRotation();
				player.yawRight(speed);
			}
		}
		
		// Set the position of the player before
		// you begin animating.
		if (elapsed == -1 && offset != null) {
			// Placing the player uses up the first call and sets elapsed to 0. Without an offset,
			// elapsed starts at -1, so modes 1 to 6 take five extra steps: duration 1 needs about
			// ten calls instead of five.
			player.getPosition()[0] = offset[0];
			player.getPosition()[1] = offset[1];
			player.getPosition()[2] = offset[2];
			
			elapsed = 0;
			return;
		}
		
		final float step = 0.2f;
		
		switch (mode) {
		case 9:
			// Six fixed steps, then the animation ends
			switch ((int) elapsed++) {
			case 0: player.pitchUp(50);player.yawRight(60);player.moveBy(new float[] { 0f, -1.75f, 0f });player.getDirection(2, 1f);break;
			case 1: player.pitchUp(50);player.yawRight(60);player.moveBy(new float[] { 0f, -1.75f, 0f });player.getDirection(2, 1f);break;
			case 2: player.pitchUp(50);player.yawRight(60);player.moveBy(new float[] { 0f, -1.75f, 0f });player.getDirection(2, 1f);break;
			case 3: player.pitchUp(50);player.yawRight(60);player.moveBy(new float[] { 0f, -1.75f, 0f });player.getDirection(2, 1f);break;
			case 4: player.pitchUp(50);player.yawRight(60);player.moveBy(new float[] { 0f, -1.75f, 0f });player.getDirection(2, 1f);break;
			case 5: player.pitchUp(50);player.yawRight(60);player.moveBy(new float[] { 0f, -1.75f, 0f });player.getDirection(2, 1f);break;
			case 6: finished = true; break;
			}
			break;
		case 1:
			player.moveBy(new float[] { step, 0f, 0f });
			if ((elapsed += step) >= duration)
				finished = true;
			break;
		case 2:
			player.moveBy(new float[] { -step, 0f, 0f });
			if ((elapsed += step) >= duration)
				finished = true;
			break;
		case 3:
			player.moveBy(new float[] { 0f, step, 0f });
			if ((elapsed += step) >= duration)
				finished = true;
			break;
		case 4:
			player.moveBy(new float[] { 0f, -step, 0f });
			if ((elapsed += step) >= duration)
				finished = true;
			break;
		case 5:
			player.moveBy(new float[] { 0f, 0f, step });
			if ((elapsed += step) >= duration)
				finished = true;
			break;
		case 6:
			player.moveBy(new float[] { 0f, 0f, -step });
			if ((elapsed += step) >= duration)
				finished = true;
			break;
		case 7:
			float angle = player.yawLeft(1f);
			
			Background texture = SceneManager.getInstance().getWorld().getBackground();
			
			if (texture != null) {
				// The shift is the crop width over 60, times the value yawLeft returns, truncated
				// to an int. A 240-wide crop and a return of 1 scroll the crop by 4 pixels. This
				// local offset shadows the field.
				float cropSpeed = (texture.getCropWidth() / 60f) * angle;
				
				int offset = (int)cropSpeed;
				
				texture.setCrop(texture.getCropX() + offset, texture.getCropY(), texture.getCropWidth(), texture.getCropHeight());
			}
			
			if ((elapsed += 1f) >= duration)
				finished = true;
			break;
		case 8:
			float rangle = player.yawRight(1f);
			
			Background rtexture = SceneManager.getInstance().getWorld().getBackground();
			
			if (rtexture != null) {
				float cropSpeed = (rtexture.getCropWidth() / 60f) * rangle;
				
				int offset = (int)cropSpeed;
				
				rtexture.setCrop(rtexture.getCropX() - offset, rtexture.getCropY(), rtexture.getCropWidth(), rtexture.getCropHeight());
			}
			if ((elapsed += 1f) >= duration)
				finished = true;
			break;
		case -1:
			// Alpha drops FF, DD, BB and so on down to 11, then 00, so the fade-out ends after
			// eight calls. Here elapsed only counts calls.
			color = cycleColor(-1);
			
			elapsed = elapsed + 1f;
			
			SceneManager.getInstance().getCurrentLevel().clearColor = this.color;
			
			if (((this.color & 0xFF000000) >>> 24) == 0)
				finished = true;
			
			break;
		case -2:
			color = cycleColor(-2);
			
			elapsed = elapsed + 1f;
			
			SceneManager.getInstance().getCurrentLevel().clearColor = this.color;
			
			// The unsigned shift yields 0xFF for an opaque colour. A signed shift would give -1,
			// and this test would never match.
			if (((this.color & 0xFF000000) >>> 24) == 0xFF)
				finished = true;
			
			break;
		}
	}

	public final void reset() {

		// Offset is kept, so after a reset the next update places the player again before
		// stepping.
		elapsed = -1;
		finished = false;
		
		if (mode == -1)
			color = 0xFF000000;
		else if (mode == -2)
			color = 0;
			
	}
	
	// Steps the alpha of the fade colour one notch:
	// down towards zero for -1, up towards 0xFF for -2.
	private int cycleColor(final int desiredColor) {
		
		// A colour missing from the chosen table comes back unchanged, so its fade never reaches
		// the end alpha.
		switch (desiredColor) {
		case -1:
			switch (color) {
				case 0xFF000000: color = 0xDD000000; break;
				case 0xDD000000: color = 0xBB000000; break;
				case 0xBB000000: color = 0x99000000; break;
				case 0x99000000: color = 0x77000000; break;
				case 0x77000000: color = 0x55000000; break;
				case 0x55000000: color = 0x33000000; break;
				case 0x33000000: color = 0x11000000; break;
				case 0x11000000: color = 0x00000000; break;
			}
		break;
		case -2:
			// In mode 1 the fade-in uses black. In any other mode it uses RGB 0x750404 with the
			// same alpha steps.
			if (StateMachine.getInstance().getMode() == 1) {
				switch (color) {
					case 0x99000000: color = 0xBB000000; break;
					case 0xBB000000: color = 0xDD000000; break;
					case 0xDD000000: color = 0xFF000000; break;
					case 0x00000000: color = 0x11000000; break;
					case 0x11000000: color = 0x33000000; break;
					case 0x33000000: color = 0x55000000; break;
					case 0x55000000: color = 0x77000000; break;
					case 0x77000000: color = 0x99000000; break;
				}
			}
			else {
				switch (color) {
					case 0x99750404: color = 0xBB750404; break;
					case 0xBB750404: color = 0xDD750404; break;
					case 0xDD750404: color = 0xFF750404; break;
					case 0x00000000: color = 0x11750404; break;
					case 0x11750404: color = 0x33750404; break;
					case 0x33750404: color = 0x55750404; break;
					case 0x55750404: color = 0x77750404; break;
					case 0x77750404: color = 0x99750404; break;
				}
			}
		break;
		}
		
		return color;
	}
}
