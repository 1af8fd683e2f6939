/*
 * Shows a paged table of the 24 values in game.fishRecords, up to six per page over five tabs,
 * each formatted by game.gr_to_kg and drawn over the first score_pics image at
 * game.offsetX/offsetY. Key presses advance tabIndex or set loading. While loading is set, paint
 * covers the whole clip with a black "завантаження..." overlay, and the matching key release
 * resets tabIndex to 0 and calls game.Change_menu to leave. The loading flag links the two key
 * handlers, since releases do nothing unless a press set it first.
 */
import com.hellomoto.fullscreen.FullCn;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;


public final class FishCollectionScreen extends FullCn
{
	/**
	 * Shared game object that supplies the images, offsets, key codes, records and the menu
	 * switch.
	 */
	private RR game;
	
	public boolean loading = false;
	
	/**
	 * Page shown, from 0 to 4; it only grows while on this screen and is reset to 0 on each exit
	 * path in KEYRELEASED.
	 */
	public int tabIndex = 0;
	
	/**
	 * Left edge and the tops of the six text rows, 25 pixels apart; all are shifted by the game
	 * offsets when drawn.
	 */
	public int labelX = 40;
	public int row1Y = 60;
	public int row2Y = 85;
	public int row3Y = 110;
	public int row4Y = 135;
	public int row5Y = 160;
	public int row6Y = 185;
	
	public FishCollectionScreen(RR game)
	{
		this.game = game;
		
		setFullScreenMode(true);
	}
	
	public final void paint(Graphics g)
	{
		g.setColor(0,0,0);
		g.fillRect(0,0,g.getClipWidth(),g.getClipHeight());
		
		// Face 0, style 1 and size 0 are FACE_SYSTEM, STYLE_BOLD and SIZE_MEDIUM.
		g.setFont(Font.getFont(0, 1, 0));
		
		g.drawImage(game.score_pics[0], 0 + game.offsetX, 0 + game.offsetY, 0);
		
		g.setColor(0,0,0);
		// Anchor 24 is TOP|RIGHT, so the caption ends at x 220.
		g.drawString("РЕКОРДИ З САЙТУ", 220 + game.offsetX, 215 + game.offsetY, 24);
		
		// Anchor 40 is BOTTOM|RIGHT, which puts the icon's lower right corner at (238, 238).
		g.drawImage(game.iconImages[7], 238 + game.offsetX, 238 + game.offsetY, 40);
		
		if (tabIndex == 0)
		{
			// Anchor 20 is TOP|LEFT; each row is a label followed by its formatted record, and
			// this tab shows indices 0 to 5.
			g.drawString("карась: " + game.gr_to_kg( game.fishRecords[0] ), labelX + game.offsetX, row1Y + game.offsetY, 20);
			g.drawString("плітка: " + game.gr_to_kg( game.fishRecords[1] ), labelX + game.offsetX, row2Y + game.offsetY, 20);
			g.drawString("піскар: " + game.gr_to_kg( game.fishRecords[2] ), labelX + game.offsetX, row3Y + game.offsetY, 20);
			g.drawString("йорж: " + game.gr_to_kg( game.fishRecords[3] ), labelX + game.offsetX, row4Y + game.offsetY, 20);
			g.drawString("короп: " + game.gr_to_kg( game.fishRecords[4] ), labelX + game.offsetX, row5Y + game.offsetY, 20);
			g.drawString("червонопірка: " + game.gr_to_kg( game.fishRecords[5] ), labelX + game.offsetX, row6Y + game.offsetY, 20);
		}
		
		if (tabIndex == 1)
		{
			g.drawString("окунь: " + game.gr_to_kg( game.fishRecords[6] ), labelX + game.offsetX, row1Y + game.offsetY, 20);
			g.drawString("рак: " + game.gr_to_kg( game.fishRecords[7] ), labelX + game.offsetX, row2Y + game.offsetY, 20);
			g.drawString("ротан: " + game.gr_to_kg( game.fishRecords[8] ), labelX + game.offsetX, row3Y + game.offsetY, 20);
			g.drawString("сазан: " + game.gr_to_kg( game.fishRecords[9] ), labelX + game.offsetX, row4Y + game.offsetY, 20);
			g.drawString("щука: " + game.gr_to_kg( game.fishRecords[10] ), labelX + game.offsetX, row5Y + game.offsetY, 20);
			g.drawString("лящ: " + game.gr_to_kg( game.fishRecords[11] ), labelX + game.offsetX, row6Y + game.offsetY, 20);
		}
		
		if (tabIndex == 2)
		{
			// Two-word names span two rows here, so this tab shows only indices 12 to 15 across
			// its six rows.
			g.drawString("підлящик: " + game.gr_to_kg( game.fishRecords[12] ), labelX + game.offsetX, row1Y + game.offsetY, 20);
			g.drawString("білий", labelX + game.offsetX, row2Y + game.offsetY, 20);
			g.drawString("    амур: " + game.gr_to_kg( game.fishRecords[13] ), labelX + game.offsetX, row3Y + game.offsetY, 20);
			g.drawString("жерех: " + game.gr_to_kg( game.fishRecords[14] ), labelX + game.offsetX, row4Y + game.offsetY, 20);
			g.drawString("карась", labelX + game.offsetX, row5Y + game.offsetY, 20);
			g.drawString("    золотий: " + game.gr_to_kg( game.fishRecords[15] ), labelX + game.offsetX, row6Y + game.offsetY, 20);
		}
		
		if (tabIndex == 3)
		{
			g.drawString("судак: " + game.gr_to_kg( game.fishRecords[16] ), labelX + game.offsetX, row1Y + game.offsetY, 20);
			g.drawString("сом: " + game.gr_to_kg( game.fishRecords[17] ), labelX + game.offsetX, row2Y + game.offsetY, 20);
			g.drawString("берш: " + game.gr_to_kg( game.fishRecords[18] ), labelX + game.offsetX, row3Y + game.offsetY, 20);
			g.drawString("лінь: " + game.gr_to_kg( game.fishRecords[19] ), labelX + game.offsetX, row4Y + game.offsetY, 20);
			g.drawString("осетер: " + game.gr_to_kg( game.fishRecords[20] ), labelX + game.offsetX, row5Y + game.offsetY, 20);
			g.drawString("густера: " + game.gr_to_kg( game.fishRecords[21] ), labelX + game.offsetX, row6Y + game.offsetY, 20);
		}
		
		if (tabIndex == 4)
		{
			// The last tab holds the remaining two records, 22 and 23, and leaves rows 3 to 6
			// empty.
			g.drawString("минь: " + game.gr_to_kg( game.fishRecords[22] ), labelX + game.offsetX, row1Y + game.offsetY, 20);
			g.drawString("товстолобик: " + game.gr_to_kg( game.fishRecords[23] ), labelX + game.offsetX, row2Y + game.offsetY, 20);
		}
		
		// Drawn last so that the overlay hides the page painted above it; it stays as long as
		// loading is true.
		if( loading )
		{
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
			g.setColor(255, 255, 255);
			g.drawString("завантаження...", g.getClipWidth() / 2 , g.getClipHeight() / 2, Graphics.HCENTER|Graphics.TOP);
		}
	}
	
	/**
	 * keyCodes[4] steps through the tabs; on the last tab it, like keyCodes[2] and [5], only
	 * sets loading, so one loading frame is shown before the release switches menus.
	 */
	public final void KEYPRESSED(int a) 
	{
		int w = getGameAction(a);
		
		if (w == game.keyCodes[ 4 ] )
		{
			if (tabIndex < 4)
			{
				tabIndex++;
			}
			else
			{
				loading = true;
			}
		}
		
		if (w == game.keyCodes[ 2 ] )
		{
			loading = true;
		}
		
		if (w == game.keyCodes[ 5 ] )
		{
			loading = true;
		}
		
		repaint();
	}

	/**
	 * Acts only after a press has set loading. For keyCodes[4], the extra tabIndex >= 4 check
	 * means it exits only from the last tab. keyCodes[2] and [5] exit from any tab, to different
	 * targets: (7, 8) and (7, 2).
	 */
	public final void KEYRELEASED(int a)
	{
		int w = getGameAction(a);
		
		if (loading)
		{
			if (w == game.keyCodes[ 4 ] )
			{
				if (tabIndex >= 4)
				{
					tabIndex = 0;
					
					game.Change_menu(7, 2);
				}
			}
			
			if (w == game.keyCodes[ 2 ] )
			{
				tabIndex = 0;
				
				game.Change_menu(7, 8);
			}
			
			if (w == game.keyCodes[ 5 ] )
			{
				tabIndex = 0;
				
				game.Change_menu(7, 2);
			}
		}
		
	}
}
