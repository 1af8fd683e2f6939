/*
 * Draws the heads-up layer over the 3D view on each call to render, reading the current level,
 * world, arsenal and difficulty from the engine singletons every time. Timed elements keep their
 * own state between frames: a message shown for six seconds, a one-second notice, and a weapon
 * animation that advances one image per call. reset, setMessage, setNotice and startImageAnimation
 * feed that state from outside. loadImages must run before render, because the drawing steps read
 * the static images. The first exception inside the drawing steps is recorded together with a
 * progress marker, and after that render does no more drawing.
 */
package com.zendeza.engine.hud;

import com.zendeza.engine.Difficulty;
import com.zendeza.engine.FontRenderer;
import com.zendeza.engine.GameEngine;
import com.zendeza.engine.ScreenManager;
import com.zendeza.engine.core.EngineContext;
import com.zendeza.engine.core.Unit;
import com.zendeza.engine.image.ImageCache;
import com.zendeza.engine.model.Items;
import com.zendeza.engine.model.Notice;
import com.zendeza.engine.model.SpriteFrame;
import com.zendeza.engine.world.GameWorld;
import com.zendeza.engine.world.player.ItemCounter;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Renders the HUD on top of the 3D scene: crosshair, weapon in hand, weapon
 * animation, status values, item counter, messages, notices and the red tint
 * shown while hurt. Singleton, created lazily.
 */
public final class HudRenderer {

	// index of the current frame of the weapon animation, -1 when not running
	private int _imgIdxWeapon = -1;

	/**
	 * Starts the weapon animation from its first image, but only in view type 1. A call while an
	 * animation is already running leaves its current frame unchanged.
	 */
	public void startImageAnimation()
	{
		if( ScreenManager.getInstance().getViewType() != 1 )
			return;

		if( _imgIdxWeapon == -1 )
			_imgIdxWeapon = 0;
	}

	// message shown last, kept after it has expired
	private String _lastMessage = null;
	/**
	 * Holds when the current message was first drawn. It is zero before that and whenever no
	 * message is pending, and the blink timer relies on that zero.
	 */
	private long _msgTime = 0;
	private int _indexSave = -1;

	private String _message = null;

	/**
	 * Clears the start time, so the six-second window begins at the next render rather than at
	 * this call.
	 */
	public void setMessage(String s)
	{
		_msgTime = 0;
		_message = s;
	}

	public final String getMessage()
	{
		return _message;
	}

	private static HudRenderer instance;

	/**
	 * Created on the first call and then kept.
	 */
	public static HudRenderer getInstance()
	{
		if (instance == null)
		{
			instance = new HudRenderer();
		}
		return instance;
	}

	private Notice _notice = null;
	/**
	 * Time the notice was first drawn, zero before that.
	 */
	private long _noticeTimer = 0;

	public final void render(Graphics gs_, ScreenManager screenMgr_)
	{
		if (GameEngine.getInstance().getState() == 1)
			return;

		// Once an exception has been recorded, every later call stops here after only setting the
		// color.
		if (_errorMessage != null)
		{
			gs_.setColor(0);
			return;
		}

		// While paused the screen is filled with the level's background color
		if (GameEngine.getInstance().getState() == 3)
		{
			int col = EngineContext.getInstance().getLevel().backgroundColor;
			// One row the width of the screen is filled once and drawn for each screen line, so no
			// full-screen pixel array is allocated.
			int[] buffer = new int[((Displayable)screenMgr_).getWidth()];

			for( int i=0; i<buffer.length; ++i )
			{ buffer[i] = col; }

			for( int i=0; i<((Displayable)screenMgr_).getHeight(); ++i )
			{
				gs_.drawRGB(buffer, 0, ((Displayable)screenMgr_).getWidth(), 0,i, ((Displayable)screenMgr_).getWidth(),1, true);
			}

			return;
		}

		try
		{
			int screenW = ((Displayable)screenMgr_).getWidth();
			int screenH = ((Displayable)screenMgr_).getHeight();
			_index = 0;
			int paramIndex = Difficulty.getInstance().getIndex();

			GameWorld world = (GameWorld)EngineContext.getInstance().getLevel().world;
			// Crosshair
			_index = 1;
			SpriteFrame imageFrame = world.getArsenal().getCurrentWeapon();
			if (screenMgr_.getViewType() == 1 && imageFrame != null)
			{
				if (imageFrame.crosshairIndex != -1)
				{
					// The crosshair image is a strip of square frames as wide as the image is
					// tall, so frame n starts at n times the height. With 16-pixel frames, index 2
					// starts at x 32.
					int crossHairSize = _imgCrosshair.getHeight();
					gs_.drawRegion(_imgCrosshair,
								   (imageFrame.crosshairIndex * crossHairSize), 0,
								   crossHairSize, crossHairSize,
								   Sprite.TRANS_NONE,
								   screenW / 2, screenH / 2,
								   Graphics.HCENTER | Graphics.VCENTER);
				}
			}
			
			int topMsgZoneY = screenH / 5;

			//Msg
			FontRenderer.setFontSize(1);
			if (_message != null)
			{
				if (_msgTime == 0)
				{
					// The first render after setMessage stamps the start time.
					_msgTime = System.currentTimeMillis();
				}

				//Display the msg for six seconds.
				if (System.currentTimeMillis() - _msgTime < 6000L)
				{
					FontRenderer.drawString(_message,
								   _message.length(),
								   gs_,
								   screenW - 4,
								   2,
								   topMsgZoneY - 2,
								   0x0,
								   1000,
								   253,
								   53456,
								   1,
								   2);
				}
				else
				{
					// On expiry the message moves to _lastMessage and the timestamp returns to
					// zero.
					_msgTime = 0;
					_lastMessage = _message;
					_message = null;
				}
			}

			//Blink the message icon in a fixed position
			else
			{
				// With _msgTime zero here, the phase follows the clock: the icon shows for 500 ms
				// and hides for 500 ms. For example, a clock value of 1250 ms gives 2, which
				// draws, and 1750 ms gives 3, which hides.
				long time = System.currentTimeMillis();
				time -= _msgTime;
				time /= 500L;
				time = time % 2;
				if (time == 0)
				{
					gs_.drawImage(_imgMessage, 2, 2, Graphics.TOP | Graphics.LEFT);
				}
			}

			_index = 2;

			// Weapon animation
			SpriteFrame wiframe;
			// Each render draws one image and moves to the next, and after the last image the
			// index returns to -1, ending the animation. Example: with screenW 240 and a frame
			// height of 30, the image is centred at x 144 and 40 pixels above the bottom (30 / 3 =
			// 10, shifted left by 2).
			if (_imgIdxWeapon >= 0 && (wiframe = world.getArsenal().getCurrentWeapon()) != null)
			{
				ImageCache.getInstance();
				Image[] imgs = ImageCache.getImages(wiframe.animationId);
				if (imgs != null)
				{
					gs_.drawImage(imgs[_imgIdxWeapon], screenW / 5 * 3, screenH - (wiframe.frames[paramIndex][0][3] / 3 << 2), Graphics.HCENTER | Graphics.VCENTER);
					_imgIdxWeapon++;

					// Reset to -1 to stop animation
					if (_imgIdxWeapon >= imgs.length)
						_imgIdxWeapon = -1;
				}
			}

			// Weapon held in hand, in the lower right corner
			if (world.getHealth() > 0 &&
				screenMgr_.getViewType() == 1)
			{
				ItemCounter coinCounter = ItemCounter.getInstance();
				if (imageFrame != null)
				{
					// The frame table holds half-scale rectangles, which are doubled to address
					// the weapon image. A nonzero shake moves the bottom-right anchor by three
					// times the offset on both axes. Otherwise only a vertical bob of three times
					// getBobOffset is applied.
					int shake;
					if ((shake = coinCounter.getShakeOffset()) != 0)
					{
						gs_.drawRegion(_imgWeapon, imageFrame.frames[paramIndex][0][0] * 2, imageFrame.frames[paramIndex][0][1] * 2,
							imageFrame.frames[paramIndex][0][2] * 2, imageFrame.frames[paramIndex][0][3] * 2, Sprite.TRANS_NONE, screenW + 3 * shake, screenH + shake * 3, Graphics.BOTTOM | Graphics.RIGHT);
					}
					else
					{
						gs_.drawRegion(_imgWeapon, imageFrame.frames[paramIndex][0][0] * 2, imageFrame.frames[paramIndex][0][1] * 2,
							imageFrame.frames[paramIndex][0][2] * 2, imageFrame.frames[paramIndex][0][3] * 2, Sprite.TRANS_NONE, screenW, screenH + 3 * coinCounter.getBobOffset(), Graphics.BOTTOM | Graphics.RIGHT);
					}
				}
			}

			// setFontSize returns the line height, which places the status text on the bottom
			// line.
			int hudHeight = FontRenderer.setFontSize(0);
			int[] spacing = { 1, 1, 2 };
			// Each per-difficulty table here has three rows, so the difficulty index must be 0, 1
			// or 2.
			int STATUS_SPACE = spacing[Difficulty.getInstance().getIndex()];
			int iconY = screenH - _imgHeartBeats.getHeight();
			int[] columnX = { 34, 43, 58 };
			// widths of the icons in the params image
			final int PARAM_TABW[][] =
			{
				{ 11, 12, 10, 10, 7, },
				{ 13, 16, 12, 12, 11, },
				{ 19, 25, 18, 19, 15, },
			};
			// The params image lays its icons side by side: health, then the score icon, then one
			// icon per ammo type, at these widths. An icon's source x is the sum of the widths
			// before it.
			int[] iconWidths = PARAM_TABW[Difficulty.getInstance().getIndex()];

			// First status value
			int firstX = STATUS_SPACE;
			// The score icon follows the health icon, so its source x is the health width.
			int firstSrcX = 0 + iconWidths[0];
			int firstW = iconWidths[1];
			gs_.drawRegion(_imgHeartBeats,
						   firstSrcX, 0, firstW, _imgHeartBeats.getHeight(),
						   Sprite.TRANS_NONE,
						   firstX, iconY,
						   Graphics.TOP | Graphics.LEFT);
			StringBuffer strbuff = new StringBuffer();
			strbuff.append(world.getScore());

			String s = strbuff.toString();
			FontRenderer.stringWidth( s, 0 );
			FontRenderer.drawString(s,
						   s.length(),
						   gs_,
						   screenW,
						   firstX + firstW + STATUS_SPACE,
						   screenH - hudHeight,
						   0x0,
						   1000,
						   0,
						   53456,
						   0,1);


			// Health amount image
			int healthX = columnX[Difficulty.getInstance().getIndex()];
			int healthW = iconWidths[0];
			gs_.drawRegion(_imgHeartBeats,
						   0, 0, healthW, _imgHeartBeats.getHeight(),
						   Sprite.TRANS_NONE,
						   healthX, iconY,
						   Graphics.TOP | Graphics.LEFT);


			// Health amount
			strbuff = new StringBuffer();
			strbuff.append(world.getHealth() );
			s = strbuff.toString();

			FontRenderer.stringWidth( s, 0 );
			FontRenderer.drawString(s,
						   s.length(),
						   gs_,
						   screenW,
						   healthX + healthW + STATUS_SPACE,
						   screenH - hudHeight,
						   0x0,
						   1000,
						   0,
						   53456,
						   0,1);

			// Ammo amount image, only for a valid ammo type
			if (imageFrame != null && imageFrame.ammoType >= 0 && imageFrame.ammoType < world.getArsenal().ammo.length)
			{
				// The ammo column is twice the health column, 86 at difficulty 1. Example for
				// difficulty 1 and ammo type 2: subx is 12 + 12 = 24, the source x is 13 + 16 + 24
				// = 53, and the icon is 11 pixels wide.
				final int X_AMMA = columnX[Difficulty.getInstance().getIndex()] << 1;
				int subx = 0;
				for (int t = 0; t < imageFrame.ammoType; t++)
				{
					subx += iconWidths[t + 2];
				}
				int ammoSrcX = iconWidths[0] + iconWidths[1] + subx;
				int ammoW = iconWidths[2 + imageFrame.ammoType];
				gs_.drawRegion(_imgHeartBeats,
							   ammoSrcX, 0, ammoW, _imgHeartBeats.getHeight(),
							   Sprite.TRANS_NONE,
							   X_AMMA, iconY,
							   Graphics.TOP | Graphics.LEFT);

				// Ammo text
				int ammba = world.getArsenal().getCurrentAmmo();
				strbuff = new StringBuffer();
				strbuff.append(ammba);
				s = strbuff.toString();
				FontRenderer.stringWidth( s, 0 );
				FontRenderer.drawString(s,
							   s.length(),
							   gs_,
							   screenW,
							   X_AMMA + ammoW + STATUS_SPACE,
							   screenH - hudHeight,
							   0x0,
							   1000,
							   0,
							   53456,
							   0,1);
			}

			// Collected items above the status bar
			int gameMode = EngineContext.getInstance().getGameMode();
			Unit[] onScene =
				EngineContext.getInstance().getLevel().units;
			int nbPlayers = 0;
			int numItems = 0;
			int itemType = 0;
			// Modes 0 and 1 count the first item of unit 0 out of one. Modes 2 and 5 count the
			// first item of units 0 to 2 out of three, so the unit array must then hold at least
			// three units. Any other mode leaves nbPlayers at 0 and skips the counter.
			switch( gameMode )
			{
			 case 0:
			 case 1:
				{
					nbPlayers = 1;
					itemType = onScene[0].items[0].type;
					if( onScene[0].items[0].isCollected() )
						numItems++;
				}
				break;

			 case 2:
				{
					nbPlayers = 3;
					itemType = onScene[0].items[0].type;
					if( onScene[0].items[0].isCollected() )
						numItems++;
					if( onScene[1].items[0].isCollected() )
						numItems++;
					if( onScene[2].items[0].isCollected() )
						numItems++;
				}
				break;

			 case 5:
				{
					nbPlayers = 3;
					itemType = onScene[0].items[0].type;
					if( onScene[0].items[0].isCollected() )
						numItems++;
					if( onScene[1].items[0].isCollected() )
						numItems++;
					if( onScene[2].items[0].isCollected() )
						numItems++;
				}
				break;

			 default:
				break;
			}

			if( nbPlayers > 0 )
			{
				// The items image has one frame per item type
				final int numSlots = Items.types.size();
				// The strip is split evenly by the number of item types. For example, a 60-pixel
				// strip with 4 types gives 15-pixel frames, and type 2 starts at x 30.
				final int spaceW = _imgItems.getWidth() / numSlots;
				final int xOff = spaceW * itemType;

				gs_.drawRegion(_imgItems,
							   xOff, 0,
							   spaceW, _imgItems.getHeight(),
							   Sprite.TRANS_NONE,
							   STATUS_SPACE,
							   iconY - STATUS_SPACE - _imgItems.getHeight(), Graphics.TOP | Graphics.LEFT);

				StringBuffer multiSbuf = new StringBuffer();
				// Reads collected over total, such as 2/3.
				multiSbuf.append(numItems).append("/").append(nbPlayers);
				String _ms_ = multiSbuf.toString();

				int mlen = FontRenderer.setFontSize( 1 );
				// Starts the text at the item icon's top edge, shifted down by half the difference
				// between the params icon height and the small font's line height.
				mlen = iconY -
					   STATUS_SPACE -
					   _imgItems.getHeight() +
					   ((_imgHeartBeats.getHeight() - mlen) / 2);

				FontRenderer.drawString(_ms_,
							   _ms_.length(),
							   gs_,
							   screenW,
							   STATUS_SPACE + spaceW + STATUS_SPACE,
							   mlen,
							   0x0,
							   1000,
							   0,
							   53456,
							   1,1);
			}

			// Floating notice
			if (_notice != null)
			{
				if (_noticeTimer == 0)
				{
					_noticeTimer = System.currentTimeMillis();
				}

				//Display the notice for one second.
				if ((System.currentTimeMillis() - _noticeTimer) < 1000L)
				{
					String msglater = _notice.text;
					StringBuffer sbdlater = new StringBuffer();
					sbdlater.append(_notice.amount);
					sbdlater.append(" ");
					sbdlater.append(msglater);
					
					String xxx = sbdlater.toString();
					// The text is the amount, a space, then the notice text. It is centred
					// horizontally at two thirds of the screen height: with screenH 320 that is
					// 106 << 1 = 212.
					int x = (screenW - FontRenderer.stringWidth( xxx, 0 ) ) / 2;
					int y = screenH / 3;
					y<<=1;

					if( y > screenH / 10 )
					{
						FontRenderer.drawString(xxx,
							xxx.length(),
							gs_,
							screenW,
							x, y,
							0,
							1000,
							0,
							53456,
							0,1);
					}
				}
				else
				{
					// After one second the notice is dropped and the timer cleared for the next
					// one.
					_noticeTimer = 0;
					_notice = null;
				}
			}

			// Red tint while being hurt
			if (world.isHurt())
			{
				// ARGB with alpha 0x77, so drawRGB with alpha processing blends the red over the
				// scene, one reused row per screen line.
				int col = 0x778F0000;
				int[] buffer = new int[screenW];
				for( int i=0; i<buffer.length; ++i )
				{ buffer[i] = col; }

				for( int i=0; i<screenH; ++i )
				{
					gs_.drawRGB(buffer, 0, screenW, 0,i, screenW,1, true);
				}
			}

			// Markers 0, 1, 2 and 15 record how far drawing got, and the marker is appended to the
			// recorded error text.
			_index = 15;

			// The key overlay is drawn last, above the tint.
			SoundPlayer.drawOverlay(gs_);
		}
		catch( Exception exc_ )
		{
			exc_.printStackTrace();
			// The exception text plus the marker becomes _errorMessage, which makes later calls
			// return early.
			String msgad = exc_.toString() + " " + _index;
			_errorMessage = msgad;
		}

		return;
	}

	/**
	 * Progress marker inside render(), reported together with a caught exception.
	 */
	private int _index = 0;

	private String _errorMessage = null;

	/**
	 * Stops the weapon animation, shows the level's message and drops the notice.
	 */
	public final void reset()
	{
		_imgIdxWeapon = -1;

		_msgTime = 0;
		// Shown from the next render, since _msgTime was zeroed above.
		_message = EngineContext.getInstance().getLevel().introMessage;
		_notice = null;
		_noticeTimer = 0;
	}

	private static Image _imgWeapon = null;
	private static Image _imgCrosshair = null;
	private static Image _imgHeartBeats = null;
	private static Image _imgMessage = null;
	private static Image _imgItems = null;

	public static void loadImages()
	{
		try
		{
			// All five images load inside one try in this order. A failure leaves that image and
			// all later ones unchanged, and render's catch then records the exception when a
			// missing image is used.
			_imgWeapon = Image.createImage( "/res/image2d/weapon_handin.png" );
			_imgCrosshair = Image.createImage( "/res/image2d/crosshair.png" );
			_imgHeartBeats = Image.createImage( "/res/image2d/params.png" );
			_imgItems = Image.createImage( "/res/image2d/items.png" );
			_imgMessage = Image.createImage( "/res/image2d/msg.png" );
			return;
		}
		catch( Exception exc_ )
		{
			System.out.println("PlayingScreen:Failed to load 2D images");
			return;
		}
	}

	/**
	 * Make sure to null out all resources just in case this class sticks around
	 * for any reason.
	 */
	public static void unloadImages()
	{
		_imgWeapon = null;
		_imgCrosshair = null;
		_imgHeartBeats = null;
		_imgItems = null;
		_imgMessage = null;
	}

	/**
	 * Replaces any notice on screen and restarts its one-second window from the next render.
	 */
	public final void setNotice( Notice notice_ )
	{
		_notice = notice_;
		_noticeTimer = 0;
	}

	/**
	 * Zero when no message is pending or it has not been drawn yet.
	 */
	public final long getMessageTime() {
		return _msgTime;
	}

	/**
	 * Set only when a message expires after six seconds. A message replaced by setMessage or reset
	 * before then is not recorded.
	 */
	public final String getLastMessage() {
		return _lastMessage;
	}

}
