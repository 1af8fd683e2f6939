/*
 * Loads three sound clips and an overlay image through loadSounds. After that, play, stop, rewind
 * and close drive a clip chosen by a select number from 1 to 3, and any other number does nothing.
 * Each clip loads in its own try, so a clip that fails stays null, the others still load, and
 * every control method skips the null one. drawOverlay paints the key image, and getKeyAt turns a
 * touch point into a key code.
 */
package com.zendeza.engine.hud;

import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.midlet.MIDlet;

/**
 * Plays the game's sound effects, draws the on-screen key overlay and maps
 * touch positions to key codes.
 */
public class SoundPlayer
{
/**
 * Once started, the shot clip loops indefinitely until stopped; the other two play once.
 */
private static Player shotPlayer;
private static Player player2;
private static Player player3;

private static Image keyImage = null;
public static int volume = 0;

public static void loadSounds()
{
	//Image
	try
	{
		keyImage = Image.createImage("/res/image2d/key.png");
	}
	catch (Exception ex){}


	//SHOT
	try
	{
		InputStream is = MIDlet.class.getClass().getResourceAsStream("/res/sound/shot.wav");
		shotPlayer = Manager.createPlayer(is,"audio/x-wav");
		// realize and prefetch acquire the clip in advance so that start responds quickly.
		// VolumeControl is optional, hence the null check.
		shotPlayer.realize();
		shotPlayer.prefetch();
		shotPlayer.setLoopCount(-1);

		VolumeControl volume = (VolumeControl) shotPlayer.getControl("VolumeControl");
		if (volume != null)
		{
			volume.setLevel(100);
		}
	}
	catch (Exception ex){}


	try
	{
		InputStream is = MIDlet.class.getClass().getResourceAsStream("/res/sound/1.wav");
		player2 = Manager.createPlayer(is,"audio/x-wav");
		player2.realize();
		player2.prefetch();
		player2.setLoopCount(1);

		VolumeControl volume = (VolumeControl) player2.getControl("VolumeControl");
		if (volume != null)
		{
			volume.setLevel(100);
		}
	}
	catch (Exception ex){}


	try
	{
		InputStream is = MIDlet.class.getClass().getResourceAsStream("/res/sound/2.wav");
		player3 = Manager.createPlayer(is,"audio/x-wav");
		player3.realize();
		player3.prefetch();
		player3.setLoopCount(1);

		VolumeControl volume = (VolumeControl) player3.getControl("VolumeControl");
		if (volume != null)
		{
			volume.setLevel(100);
		}
	}
	catch (Exception ex){}


}

/**
 * Exceptions from start are swallowed, so a sound that fails never interrupts the caller.
 */
public static void play(int select)
{
	try{
		switch (select)
		{
		case 1:
			if (shotPlayer != null)
			{
				shotPlayer.start();
			}
			break;

		case 2:
			if (player2 != null)
			{
				player2.start();
			}
			break;

		case 3:
			if (player3 != null)
			{
				player3.start();
			}
			break;
		}
	}catch (Exception ex){}
}

public static void stop(int select)
{
	try
	{
		switch (select)
		{
		case 1:
			if (shotPlayer != null)
				{
					shotPlayer.stop();
				}
				break;
			
		case 2:
			if (player2 != null)
			{
				player2.stop();
			}
			break;
			
		case 3:
			if (player3 != null)
			{
				player3.stop();
			}
			break;
		}
	}catch (MediaException ex){}
}

/**
 * Setting the media time to 0 makes the next start play from the beginning rather than from where
 * the clip stopped.
 */
public static void rewind(int select)
{
	try
	{
		switch (select)
		{
		case 1:
			if (shotPlayer != null)
				{
					shotPlayer.setMediaTime(0L);
				}
				break;
			
		case 2:
			if (player2 != null)
			{
				player2.setMediaTime(0L);
			}
			break;
			
		case 3:
			if (player3 != null)
			{
				player3.setMediaTime(0L);
			}
			break;
		}
	}catch (MediaException ex){}
}
/**
 * close releases the clip but leaves the field set, so later calls with that number reach a closed
 * player.
 */
public static void close(int select)
{
	try
	{
		switch (select)
		{
		case 1:
			if (shotPlayer != null)
				{
					shotPlayer.close();
				}
				break;
			
		case 2:
			if (player2 != null)
			{
				player2.close();
			}
			break;
			
		case 3:
			if (player3 != null)
			{
				player3.close();
			}
			break;
		}
	}catch (Exception ex){}
}

public static void drawOverlay(Graphics g)
{
	if( keyImage != null )
	{
		g.drawImage(keyImage, 0, 0, Graphics.TOP|Graphics.LEFT);
	}
}

/**
 * Maps a touch point in a layout up to 320 by 180 pixels to a key code and returns 0 outside every
 * zone. All bounds are strict, so a point on a border such as x 35 matches no key.
 */
public static int getKeyAt(int x, int y)
{
	int keyPressed = 0;


	if (y < 30 && y > 0)
	{
		// Top strip with left, centre and right buttons. 48 is the value of Canvas.KEY_NUM0.
		if (x > 0 && x < 45)
		{
			keyPressed = -6;
		}
		else if (x > 135 && x < 180)
		{
			keyPressed = 48;
		}

		else if (x > 275 && x < 320)
		{
			keyPressed = -7;
		}
	}
	
	else if (y > 70 && y < 180)
	{
		// Left pad: keys 1 to 3 on the top row, 4 and 6 on the middle row, and 8 below, with no 5
		// there.
		if (x > 0 && x < 125)
		{
			if (y > 70 && y < 105)
			{
				if (x > 0 && x < 35)
				{
					keyPressed = Canvas.KEY_NUM1;
				}
				else if (x > 35 && x < 90)
				{
					keyPressed = Canvas.KEY_NUM2;
				}
				else if (x > 90 && x < 125)
				{
					keyPressed = Canvas.KEY_NUM3;
				}
			}
			else if (y > 105 && y < 150)
			{
				if (x > 0 && x < 35)
				{
					keyPressed = Canvas.KEY_NUM4;
				}
				else if (x > 90 && x < 125)
				{
					keyPressed = Canvas.KEY_NUM6;
				}
			}
			else if (y > 150 && y < 180)
			{
				if (x > 35 && x < 90)
				{
					keyPressed = Canvas.KEY_NUM8;
				}
			}
		}
		else if (x > 220 && x < 250)
		{
			if (y > 145 && y < 180)
			{
				keyPressed = Canvas.KEY_POUND;
			}
		}
		else if (x > 250 && x < 320)
		{
			// Star needs x above 280 and y between 85 and 115. Below y 115, any x from 251 gives
			// 5. For example, (300, 100) is star and (260, 100) is 0.
			if (x > 280 && y > 85 && y < 115)
			{
				keyPressed = Canvas.KEY_STAR;
			}
			else if (y > 115 && y < 180)
			{
				keyPressed = Canvas.KEY_NUM5;
			}
		}
	}
	return keyPressed;
}

}
