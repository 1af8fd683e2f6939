/*
 * Asks whether to buy a trip priced at 10000, with a yes/no choice inside a 240 by 240 panel
 * shifted by the game offsets. Key presses move selection or set loading, which paint shows as a
 * full black overlay. The release of the confirm key then either charges the money, stores it,
 * records the trip start and switches to menu (9, 1), or switches to (9, 2). Releases have no
 * effect unless a press set loading.
 */
import com.hellomoto.fullscreen.FullCn;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;


public final class TripPurchaseScreen extends FullCn
{
	private RR game;
	
	/**
	 * Horizontal centre of the price text; with anchor 17 (TOP|HCENTER), each line is centred at x
	 * 120 of the 240-wide panel.
	 */
	public int textX = 120;
	
	/**
	 * 0 outlines the box around "так" and 1 outlines the box around "ні".
	 */
	public int selection = 0;
	
	public boolean loading = false;
	
	public TripPurchaseScreen(RR game)
	{
		this.game = game;
		
		setFullScreenMode(true);
	}
	
	public final void paint(Graphics g)
	{
		g.setColor(0,0,0);
		g.fillRect(0,0,g.getClipWidth(),g.getClipHeight());
		
		g.setColor(132, 150, 84);
		g.fillRect(0 + game.offsetX, 0 + game.offsetY, 240, 240);
		
		g.setFont(Font.getFont(0, 1, 0));
		
		g.setColor(0,0,0);
		g.drawString("ВАРТІСТЬ ПУТІВКИ :", textX + game.offsetX, 60 + game.offsetY, 17);
		g.drawString("10 000 $", textX + game.offsetX, 80 + game.offsetY, 17);
		g.drawString("ТРИВАЛІСТЬ :", textX + game.offsetX, 110 + game.offsetY, 17);
		g.drawString("24 години", textX + game.offsetX, 130 + game.offsetY, 17);
		g.drawString("так", 60 + game.offsetX, 160 + game.offsetY, 17);
		g.drawString("ні", 180 + game.offsetX, 160 + game.offsetY, 17);
		
		g.setColor(255, 255, 255);
		if (selection == 0)
		{
			g.drawRoundRect(40 + game.offsetX, 160 + game.offsetY, 40, 20, 5, 5);
		}
		else
		{
			g.drawRoundRect(160 + game.offsetX, 160 + game.offsetY, 40, 20, 5, 5);
		}
		
		if( loading )
		{
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
			g.setColor(255, 255, 255);
			g.drawString("завантаження...", g.getClipWidth() / 2 , g.getClipHeight() / 2, Graphics.HCENTER|Graphics.TOP);
		}
	}
	
	public final void KEYPRESSED(int a) 
	{
		int w = getGameAction(a);
		
		// keyCodes[2] and [3] keep selection within 0 to 1.
		if (w == game.keyCodes[ 2 ] )
		{
			if (selection < 1)
			{
				selection++;
			}
		}
		
		if (w == game.keyCodes[ 3 ] )
		{
			if (selection > 0)
			{
				selection--;
			}
		}
		
		if (w == game.keyCodes[ 4 ] )
		{
			loading = true;
		}
		
		if (w == game.keyCodes[ 5 ] )
		{
			loading = true;
		}
		
		repaint();
	}
	
	public final void KEYRELEASED(int a) 
	{
		int w = getGameAction(a);
		
		if (loading)
		{
			if (w == game.keyCodes[ 4 ] )
			{
				// Buying needs both the yes box and enough money. With money 12000 it drops to
				// 2000. With 9000, or with selection 1, nothing is charged and (9, 2) is shown.
				if (selection == 0 && game.money >= 10000)
				{
					// The start day and hour are taken before timeHours is advanced by 5.
					game.tripStart[ 0 ] = game.currentDay;
					game.tripStart[ 1 ] = game.timeHours;
					game.timeHours += 5;
					
					game.money -= 10000;
					
					game.gameState = 3;
					
					// persist the remaining money
					game.Open_rec(game.recordName);
					// Save is called between Open_rec and Close_rec on the record named by
					// recordName.
					game.Save(14, String.valueOf(game.money));
					game.Close_rec();
					
					// The second-trip check runs before the first-trip one, so a first purchase
					// sets only firstTripBought. Each of the first two purchases raises
					// statCounters[0] and [2] once, and later purchases do not raise them.
					if (!game.secondTripBought)
					{
						if (game.firstTripBought)
						{
							game.secondTripBought = true;
							game.statCounters[ 0 ]++;
							game.statCounters[ 2 ]++;
						}
					}
					
					if (!game.firstTripBought)
					{
						game.firstTripBought = true;
						game.statCounters[ 0 ]++;
						game.statCounters[ 2 ]++;
					}
					
					game.Change_menu(9, 1);
				}
				else
				{
					game.Change_menu(9, 2);
				}
			}
			
			if (w == game.keyCodes[ 5 ] )
			{
				game.Change_menu(9, 2);
			}
		}
	}
}
