/*
 * Draws the game's front-end menus on a full-screen GameCanvas and handles their keys: the main
 * menu, the single-player setup chain, options, the help and about scrollers, and the Bluetooth
 * host and client lobby screens. The integer field screen selects what render() paints and how
 * keyPressed() reacts. Each key handler updates a selection index or moves to another screen, then
 * usually calls render() to repaint. All text except two screens is drawn from a bitmap font
 * through getGlyphRegion(). computeLayout() and loadImages() must run before any menu screen is
 * drawn, because rendering reads the layout fields and the shared images.
 */
package unnamed;

import com.zendeza.engine.GameFlow;
import com.zendeza.engine.GameMIDlet;
import com.zendeza.engine.LoadingProgress;
import com.zendeza.engine.WeaponCatalog;

import java.io.IOException;
import java.util.Vector;

import javax.bluetooth.ServiceRecord;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDletStateChangeException;

public final class MenuCanvas extends GameCanvas
{
	/**
	 * Lazily created shared canvas, so menu state such as indices and sound choice survives
	 * between visits.
	 */
	private static MenuCanvas instance;
	private GameMIDlet midlet;
	/**
	 * Off-screen buffer from GameCanvas.getGraphics(); every draw goes here and only shows after
	 * flushGraphics(). sizeChanged refetches it.
	 */
	private Graphics graphics;
	private int counter;
	/**
	 * Game kind chosen on the main or multiplayer menu: 0 single player, 1 host, 2 client. The
	 * map, time-limit and back-key handlers branch on it to pick the next screen.
	 */
	private int mode;
	/**
	 * Current screen id read by both render() and keyPressed(). Ids handled: 0 main, 1 map list, 2
	 * options, 3 help, 4 about, 5 team, 9 loading bar, 10 host/connect, 12 host lobby, 13 init, 14
	 * not permitted, 21 searching, 22 server list, 23 to 25 connection states, 901 and 902 image
	 * screens, 1001 time limit, 1002 bot count.
	 */
	private int screen;
	private int menuIndex;
	/**
	 * Selected row of the map list built from MapManager.getMapDefs(); written back through
	 * MapManager.setIndex on confirm.
	 */
	private int deviceIndex;
	/**
	 * 0 when the first team row is confirmed, 1 otherwise. Choosing host forces 0 and choosing
	 * client forces 1.
	 */
	private int teamSide;
	/**
	 * Number of bots, always 1 + botIndex from the bot screen, so 1 to 6 with the six labels.
	 */
	private int botCount;
	private int optionIndex;
	/**
	 * Committed sound setting. soundOn is the value being edited on the options screen; confirming
	 * copies soundOn here, '#' copies it back.
	 */
	private boolean soundSaved;
	private boolean soundOn;
	/**
	 * Set by drawScrollList when rows were cut off at the bottom; the help and about handlers
	 * scroll down only while it is true.
	 */
	private boolean hasMoreItems;
	/**
	 * Index of the first visible line on the help and about screens.
	 */
	private int scrollOffset;
	private int teamIndex;
	private int timeIndex;
	private int botIndex;
	private int hostIndex;
	/**
	 * Selected row on the host lobby: 0 is start or refresh, 1 is quit.
	 */
	private int readyToggle;
	/**
	 * Written by render() for screen 12 from whether NetworkClient has an instance, and read by
	 * keyPressed, so the lobby must have been rendered before a confirm key means anything.
	 */
	private boolean clientConnected;
	private int refreshIndex;
	private int serverIndex;
	/**
	 * True when the last render of screen 22 found at least one service; keyPressed uses it to
	 * choose between the refresh/quit keys and the server-list keys.
	 */
	private boolean serverListActive;
	/**
	 * Extra vertical gap between rows; 0, 3 or 7 depending on the width band in computeLayout.
	 */
	private int itemSpacing;
	private int topPadding;
	private int bottomPadding;
	/**
	 * Top of the translucent panel, always height / 6.
	 */
	private int menuTop;
	/**
	 * Space kept free at the bottom for the soft-key buttons; panels and scrolled lines stop above
	 * it.
	 */
	private int footerHeight;
	/**
	 * The menu images are loaded in loadImages in a size variant matching the WeaponCatalog mode,
	 * except fontImage which has one file.
	 */
	private static Image backgroundImage;
	public static Image arrowImage;
	public static Image fontImage;
	private static Image brandImage;
	private static Image spareImage;
	private static Image buttonImage;
	/**
	 * Each row is one language and columns are fixed positions; only row 0 is read here. Column
	 * order must match the menuIndex switch in keyPressed: 0 start, 1 multiplayer, 2 options, 3 help,
	 * 4 about, 5 exit.
	 */
	private static final String[][] mainMenuTexts = {
			{
					"start", "multiplayer", "options", "help", "about", "exit"
			},
			{
					"start", "multiplayer", "options", "hilfe", "impressum", "beenden"
			},
			{
					"start", "multiplayer", "options", "pomoc", "o grze", "wyjście"
			},
			{
					"iniciar jogo", "multiplayer", "options", "ajuda", "sobre", "sair"
			},
			{
					"iniciar", "multiplayer", "options", "ayuda", "sobre", "salida"
			},
			{
					"start", "multiplayer", "options", "nápověda", "o aplikaci", "konec"
			}
	};
	/**
	 * Column order is fixed and indexed by number in render(): 0 main menu, 1 help, 2 about, 3
	 * select team, 4 choose a map, 5 bots, 6 time limit, 7 multiplayer, 8 host or connect, 9 host,
	 * 10 client, 13 options. Only row 0 is read here.
	 */
	private static String[][] menuTexts = {
			{
					"main menu", "help", "about", "select team", "choose a map", "number of bots", "time limit", "multiplayer", "host or connect", "host", "client", "host", "bluetooth", "options"
			},
			{
					"hauptmenü", "hilfe", "impressum", "team wählen", "karte wählen", "anzahl der bots", "spielzeit", "multiplayer", "host or connect", "host", "client", "host", "bluetooth", "options"
			},
			{
					"menu główne", "pomoc", "o grze", "wybierz drużynę", "wybierz mapę", "liczba botów", "czas gry", "multiplayer", "host or connect", "host", "client", "host", "bluetooth", "options"
			},
			{
					"menu principal", "ajuda", "sobre", "escolher equipe", "escolher mapa", "número de robôs", "limite de tempo", "multiplayer", "host or connect", "host", "client", "host", "bluetooth", "options"
			},
			{
					"menú principal", "ayuda", "sobre", "selecionar equipo", "elija un mapa", "número de bots", "limite del tiempo", "multiplayer", "host or connect", "host", "client", "host", "bluetooth", "options"
			},
			{
					"hlavní menu", "nápověda", "o aplikaci", "vyber si tým", "vyber si mapu", "počet botů", "časový limit", "multiplayer", "host or connect", "host", "client", "host", "bluetooth", "options"
			}
	};
	/**
	 * Lines alternate between an action and its key label; the help screen draws row 0 one entry
	 * per line, so each pair fills two rows.
	 */
	public static final String[][] controlsTexts = {
			{
					"forward", "< 2/joypad up >", "backward", "< 8/joypad down >", "turn left", "< 4/joypad left >", "turn right", "< 6/joypad right >", "move left", "< 1 >", "move right", "< 3 >", "shoot", "< 5/joypad fire >", "change weapon", "< 7 >", "scope on/off", "< 9 >", "buy", "< 0 >", "buy ammos", "< * >", "popup menu", "< #/right soft key >",
			},
			{
					"vorwärts", "< 2/joystick nach oben >", "rückwärts", "< 8/joystick nach unten >", "nach links drehen", "< 4/links >", "nach rechts drehen", "< 6/rechts >", "nach links gehen", "< 1 >", "nach rechts gehen", "< 3 >", "schiessen", "< 5/feuer >", "waffe wechseln", "< 7 >", "snipermodus ein/aus", "< 9 >", "kaufen", "< 0 >", "munition kaufen", "< * >", "menü öffnen", "< #/rechte softtaste >",
			},
			{
					"do przodu", "< 2/joystick w górę >", "do tyłu", "< 8/joystick w dół >", "obrót w lewo", "< 4/lewo >", "obrót w prawo", "< 6/prawo >", "idź w lewo", "< 1 >", "idź w prawo", "< 3 >", "strzał", "< 5/fire >", "zmiana broni", "< 7 >", "luneta wł/wył", "< 9 >", "sklep", "< 0 >", "kup amunicję", "< * >", "popup menu", "< #/prawy soft >",
			},
			{
					"andar para frente", "< 2 >", "andar para trás", "< 8 >", "virar para esquerda", "< 4 >", "virar para direita", "< 6 >", "mover para esquerda", "< 1 >", "mover para direita", "< 3 >", "atirar", "< 5/tecla fire >", "trocar arma", "< 7 >", "escopo", "< 9 >", "comprar", "< 0 >", "comprar munições", "< * >", "ativar menu", "< soft direita >",
			},
			{
					"adelante", "< 2 >", "de vuelte", "< 8 >", "volver izquierda", "< 4 >", "volver derecha", "< 6 >", "mover izquierda", "< 1 >", "mover derecha", "< 3 >", "disparar", "< 5 >", "cambiar arma", "< 7 >", "alcance on/off", "< 9 >", "comprar", "< 0 >", "comprar munición", "< * >", "popup menú", "< soft key derecha >",
			},
			{
					"vpřed", "< 2/nahoru >", "vzad", "< 8/dolů >", "otočit doleva", "< 4/vlevo >", "otočit doprava", "< 6/vpravo >", "pohyb vlevo", "< 1 >", "pohyb vpravo", "< 3 >", "střelba", "< 5/ok >", "změna zbraně", "< 7 >", "mířidla zap./vyp.", "< 9 >", "koupit", "< 0 >", "koupit munici", "< * >", "menu pauzy", "< #/pravá funkční klávesa >",
			},
			{
					"vpřed", "< 2/nahoru >", "vzad", "< 8/dolů >", "otočit doleva", "< 4/vlevo >", "otočit doprava", "< 6/vpravo >", "pohyb vlevo", "< 1 >", "pohyb vpravo", "< 3 >", "střelba", "< 5/ok >", "změna zbraně", "< 7 >", "mířidla zap./vyp.", "< 9 >", "koupit", "< 0 >", "koupit munici", "< * >", "menu pauzy", "< #/pravá ", " funkční klávesa >"
			}
	};
	/**
	 * Lines of the about screen; empty strings give blank rows because drawText draws nothing for
	 * them.
	 */
	private static final String[][] aboutTexts = {
			{
					"counter attack", "version 2.0.0", "", "produced by", "www.studio.example", "", "contact us", "support@studio.example", "", "copyright©2008", "studio team"
			},
			{
					"counter attack", "version 2.0.0", "", "entwickelt von", "www.studio.example", "", "kontakt", "support@studio.example", "", "copyright©2008", "studio team"
			},
			{
					"counter attack", "wersja 2.0.0", "", "wyprodukowane przez", "www.studio.example", "", "kontakt", "support@studio.example", "", "copyright©2008", "studio team"
			},
			{
					"counter attack", "versão 2.0.0", "", "produzido por", "www.studio.example", "", "contato conosco", "support@studio.example", "", "copyright©2008", "studio team"
			},
			{
					"counter attack", "versión 2.0.0", "", "producido de", "www.studio.example", "", "para nos contactar", "support@studio.example", "", "copyright©2008", "studio team"
			},
			{
					"counter attack", "verze 2.0.0", "", "produkce", "www.studio.example", "", "kontakt", "support@studio.example", "", "copyright©2008", "studio tým"
			}
	};
	/**
	 * Row 0 index 0 maps to teamSide 0 and index 1 to teamSide 1 in the team handler.
	 */
	private static final String[][] teamTexts = {
			{
					"ct-force", "terrorist"
			},
			{
					"ct-team", "terroristen"
			},
			{
					"antyterroryści", "terroryści"
			},
			{
					"força anti-terrorista", "terrorista"
			},
			{
					"ct-fuerza", "terrorista"
			},
			{
					"pt-jednotka", "terorista"
			}
	};
	/**
	 * Order must match the minutes chosen in the time-limit handler: index 0 is 3, 1 is 5, 2 is 8.
	 */
	private static final String[][] timeLimitTexts = {
			{
					"3 mins", "5 mins", "8 mins"
			},
			{
					"3 min", "5 min", "8 min"
			},
			{
					"3 min", "5 min", "8 min"
			},
			{
					"3 minutos", "5 minutos", "8 minutos"
			},
			{
					"3 minutos", "5 minutos", "8 minutos"
			},
			{
					"3 min.", "5 min.", "8 min."
			}
	};
	/**
	 * Entry i is shown for botCount i + 1, so the label order must stay ascending.
	 */
	private static final String[][] botCountTexts = {
			{
					"1 bot", "2 bots", "3 bots", "4 bots", "5 bots", "6 bots"
			},
			{
					"1 bot", "2 bots", "3 bots", "4 bots", "5 bots", "6 bots"
			},
			{
					"1 bot", "2 boty", "3 boty", "4 boty", "5 botów", "6 botów"
			},
			{
					"1 robô", "2 robôs", "3 robôs", "4 robôs", "5 robôs", "6 robôs"
			},
			{
					"1 bot", "2 bots", "3 bots", "4 bots", "5 bots", "6 bots"
			},
			{
					"1 bot", "2 boti", "3 boti", "4 boti", "5 botů", "6 botů"
			}
	};
	/**
	 * Rows of screen 10; index 0 leads to hosting, index 1 to client discovery.
	 */
	private static final String[] hostConnectTexts = {
			"host", "connect"
	};
	private static final String[] disconnectedTexts = {
			"bluetooth is disconnected.", "press any key to return."
	};
	/**
	 * Two lines drawn by drawConnected, at y 43 and 63 (30 and 50 in the small layout).
	 */
	private static final String[] connectedTexts = {
			"connected.", "ready for starting..."
	};
	private static final String[] connectingTexts = {
			"connecting"
	};
	private static final String[] initTexts = {
			"init bluetooth..."
	};
	/**
	 * Drawn with the system font by screen 14, not with the bitmap font.
	 */
	private static final String[] notPermittedTexts = {
			"Bluetooth not permitted!", "Return to Main Menu"
	};
	/**
	 * Index 0 is shown when a client instance exists, index 1 while waiting.
	 */
	private static final String[] clientTexts = {
			"a client connected.", "waiting for client..."
	};
	private static final String[] searchingTexts = {
			"searching server..."
	};
	/**
	 * Appended to the service count, giving a header such as "3 server(s) found:".
	 */
	private static final String[] serversFoundTexts = {
			" server(s) found:"
	};
	/**
	 * Lists shown when nothing is connected or found; index 0 refreshes, index 1 returns to the
	 * main menu.
	 */
	private static final String[] refreshQuitTexts = {
			"refresh", "quit"
	};
	private static final String[] startQuitTexts = {
			"start", "quit"
	};

	public MenuCanvas()
	{
		// Passing false keeps key events flowing to keyPressed instead of suppressing game keys.
		super( false );
		midlet = GameMIDlet.getInstance();
		graphics = null;
		counter = 0;
		menuIndex = 0;
		deviceIndex = 0;
		// Default side 1 until the team screen or the host/client choice sets it.
		teamSide = 1;
		botCount = 1;
		optionIndex = 0;
		soundSaved = false;
		// Both start false, so sound starts off until setSoundSaved is called.
		soundOn = soundSaved;
		hasMoreItems = true;
		scrollOffset = 0;
		teamIndex = 0;
		timeIndex = 0;
		botIndex = 0;
		hostIndex = 0;
		readyToggle = 0;
		clientConnected = false;
		refreshIndex = 0;
		serverIndex = 0;
		serverListActive = false;
		// Full-screen mode is set before the graphics buffer is taken, so the buffer covers the
		// whole display.
		setFullScreenMode( true );
		graphics = getGraphics();
		screen = 0;
	}

	public static MenuCanvas getInstance()
	{
		// Creates the canvas on first call; later calls return the same object.
		if( instance == null )
		{
			instance = new MenuCanvas();
		}
		return instance;
	}

	/**
	 * Picks one of three layout bands from the canvas width and tells WeaponCatalog the mode,
	 * which loadImages and many render branches read. Example: width 176 gives mode 1, itemSpacing
	 * 3, paddings 5, footer 13, and with height 208 menuTop is 34.
	 */
	public final void computeLayout()
	{
		final int width;
		// Below 130 pixels wide the small layout (mode 0) is used; 130 to 219 is medium; 220 and
		// up is large.
		if( ( width = getWidth() ) < 130 )
		{
			WeaponCatalog.getInstance().setMode( 0 );
			itemSpacing = 0;
			topPadding = 3;
			bottomPadding = 3;
			menuTop = getHeight() / 6;
			footerHeight = 11;
		}
		else if( width < 220 )
		{
			WeaponCatalog.getInstance().setMode( 1 );
			itemSpacing = 3;
			topPadding = 5;
			bottomPadding = 5;
			menuTop = getHeight() / 6;
			footerHeight = 13;
		}
		else
		{
			WeaponCatalog.getInstance().setMode( 2 );
			itemSpacing = 7;
			topPadding = 10;
			bottomPadding = 10;
			menuTop = getHeight() / 6;
			footerHeight = 17;
		}
	}

	/**
	 * Only stores the id; the caller must call render() to show it.
	 */
	public final void setScreen( final int screen )
	{
		this.screen = screen;
	}

	/**
	 * Paints the screen chosen by the screen field into the off-screen buffer, flushes it, and in
	 * most branches makes this canvas the current Displayable if it is not already.
	 */
	public final void render()
	{
		switch( screen )
		{
			case 0 ->
			{
				// The main menu's selection arrow follows menuIndex, which the main-menu key
				// handler wraps within 0 to 5.
				drawListMenu( menuTexts[ 0 ][ 0 ], mainMenuTexts[ 0 ], menuIndex );
				// Anchor 36 is BOTTOM|LEFT, putting the soft-key button in the bottom-left corner.
				graphics.drawImage( buttonImage, 0, getHeight(), 36 );
				flushGraphics();
				// setCurrent is called only when needed so the display does not switch again on
				// every repaint.
				if( midlet.getDisplay().getCurrent() != this )
				{
					midlet.getDisplay().setCurrent( this );
				}
			}
			case 1 ->
			{
				// Map names are the first title of each definition, lowercased because the bitmap
				// font has only lowercase glyphs; their order matches deviceIndex.
				final Vector devices = MapManager.getInstance().getMapDefs();
				final String[] names = new String[ devices.size() ];
				for( int i = 0; i < devices.size(); ++i )
				{
					names[ i ] = ( (ConfigData)devices.elementAt( i ) ).titles[ 0 ].toLowerCase();
				}
				drawListMenu( menuTexts[ 0 ][ 4 ], names, deviceIndex );
				graphics.drawImage( buttonImage, 0, getHeight(), 36 );
				// Transform 2 mirrors the button and anchor 40 (BOTTOM|RIGHT) places that copy in
				// the bottom-right corner.
				graphics.drawRegion( buttonImage, 0, 0, buttonImage.getWidth(), buttonImage.getHeight(), 2, getWidth(), getHeight(), 40 );
				flushGraphics();
				if( midlet.getDisplay().getCurrent() != this )
				{
					midlet.getDisplay().setCurrent( this );
				}
			}
			case 2 ->
			{
				drawHeader( menuTexts[ 0 ][ 13 ] );
				final String label = "sound";
				int x = 10;
				int y = 43;
				// The small layout lifts body text to y 30; the others use 43, below the header
				// band.
				if( WeaponCatalog.getInstance().getMode() == 0 )
				{
					y = 30;
				}
				final int[] glyph = new int[ 4 ];
				for( int i = 0; i < label.length(); ++i )
				{
					final char ch;
					getGlyphRegion( ch = label.charAt( i ), glyph );
					// Characters with no glyph, such as spaces, advance the pen by a fixed 6
					// pixels.
					if( glyph[ 0 ] != -1 )
					{
						graphics.drawRegion( fontImage, glyph[ 0 ], glyph[ 1 ], glyph[ 2 ], glyph[ 3 ], 0, x, y, 20 );
						x += glyph[ 2 ];
					}
					else
					{
						x += 6;
					}
				}
				graphics.drawRegion( arrowImage, 0, 0, arrowImage.getWidth(), arrowImage.getHeight(), 3, getWidth() - 40, y + 3, 24 );
				// Shows the edited value soundOn, not the committed soundSaved, so the row
				// reflects toggles before confirming.
				final String state = soundOn ? "on" : "off";
				int x2 = getWidth() - 35;
				for( int j = 0; j < state.length(); ++j )
				{
					final char ch;
					getGlyphRegion( ch = state.charAt( j ), glyph );
					if( glyph[ 0 ] != -1 )
					{
						graphics.drawRegion( fontImage, glyph[ 0 ], glyph[ 1 ], glyph[ 2 ], glyph[ 3 ], 0, x2, y, 20 );
						x2 += glyph[ 2 ];
					}
					else
					{
						x2 += 6;
					}
				}
				graphics.drawRegion( arrowImage, 0, 0, arrowImage.getWidth(), arrowImage.getHeight(), 0, getWidth() - 10, y + 3, 24 );
				flushGraphics();
				if( midlet.getDisplay().getCurrent() != this )
				{
					midlet.getDisplay().setCurrent( this );
				}
			}
			case 3 ->
			{
				WeaponCatalog.getInstance();
				drawScrollList( menuTexts[ 0 ][ 1 ], controlsTexts[ 0 ] );
				graphics.drawRegion( buttonImage, 0, 0, buttonImage.getWidth(), buttonImage.getHeight(), 2, getWidth(), getHeight(), 40 );
				flushGraphics();
				if( midlet.getDisplay().getCurrent() != this )
				{
					midlet.getDisplay().setCurrent( this );
				}
			}
			case 4 ->
			{
				drawScrollList( menuTexts[ 0 ][ 2 ], aboutTexts[ 0 ] );
				graphics.drawRegion( buttonImage, 0, 0, buttonImage.getWidth(), buttonImage.getHeight(), 2, getWidth(), getHeight(), 40 );
				flushGraphics();
				if( midlet.getDisplay().getCurrent() != this )
				{
					midlet.getDisplay().setCurrent( this );
				}
			}
			case 5 ->
			{
				drawListMenu( menuTexts[ 0 ][ 3 ], teamTexts[ 0 ], teamIndex );
				graphics.drawImage( buttonImage, 0, getHeight(), 36 );
				graphics.drawRegion( buttonImage, 0, 0, buttonImage.getWidth(), buttonImage.getHeight(), 2, getWidth(), getHeight(), 40 );
				flushGraphics();
				if( midlet.getDisplay().getCurrent() != this )
				{
					midlet.getDisplay().setCurrent( this );
				}
			}
			// Loading screen: the bar fill is the progress percentage of barWidth. Example: width
			// 240 gives barWidth 200, and progress 50 fills 100 pixels.
			case 9 ->
			{
				// loading screen with a progress bar
				graphics.setColor( 0, 0, 0 );
				graphics.fillRect( 0, 0, getWidth(), getHeight() );
				final int barY = getHeight() - 20;
				final int barWidth = getWidth() - 40;
				int barHeight;
				if( WeaponCatalog.getInstance().getMode() == 0 )
				{
					barHeight = 3;
				}
				else
				{
					barHeight = 5;
				}
				graphics.setColor( 16685312 );
				// Dividing by 100.0f keeps the fraction; the cast truncates, so progress 99.9 on a
				// 200-pixel bar fills 199 pixels.
				graphics.fillRect( 20, barY, (int)( barWidth * ( LoadingProgress.getInstance().getProgress() / 100.0f ) ), barHeight );
				graphics.setColor( 1250067 );
				graphics.drawRect( 20, barY, barWidth, barHeight );
				flushGraphics();
			}
			// Host/connect screen: rows are spaced 14 pixels apart from the base y, and the arrow
			// marks hostIndex.
			case 10 ->
			{
				drawHeader( menuTexts[ 0 ][ 8 ] );
				for( int k = 0; k < MenuCanvas.hostConnectTexts.length; ++k )
				{
					final String label = MenuCanvas.hostConnectTexts[ k ].toLowerCase();
					int x = 10;
					int baseY = 43;
					if( WeaponCatalog.getInstance().getMode() == 0 )
					{
						baseY = 30;
					}
					final int y = baseY + k * 14;
					final int[] glyph = new int[ 4 ];
					for( int l = 0; l < label.length(); ++l )
					{
						final char ch;
						getGlyphRegion( ch = label.charAt( l ), glyph );
						if( glyph[ 0 ] != -1 )
						{
							graphics.drawRegion( fontImage, glyph[ 0 ], glyph[ 1 ], glyph[ 2 ], glyph[ 3 ], 0, x, y, 20 );
							x += glyph[ 2 ];
						}
						else
						{
							x += 6;
						}
					}
					if( k == hostIndex )
					{
						// Anchor 6 is VCENTER|LEFT, centring the arrow on the row 3 pixels below
						// the text top.
						graphics.drawImage( arrowImage, 4, y + 3, 6 );
					}
				}
				graphics.drawImage( buttonImage, 0, getHeight(), 36 );
				graphics.drawRegion( buttonImage, 0, 0, buttonImage.getWidth(), buttonImage.getHeight(), 2, getWidth(), getHeight(), 40 );
				flushGraphics();
				if( midlet.getDisplay().getCurrent() != this )
				{
					midlet.getDisplay().setCurrent( this );
				}
			}
			// Host lobby: an existing NetworkClient instance counts as a connected client; that
			// switches the status line and the option list and records clientConnected for the key
			// handler.
			case 12 ->
			{
				drawHeader( menuTexts[ 0 ][ 9 ] );
				final NetworkClient connection = NetworkClient.getInstance();
				int x = 10;
				int y = 43;
				if( WeaponCatalog.getInstance().getMode() == 0 )
				{
					y = 30;
				}
				String status;
				String[] options;
				if( connection != null )
				{
					status = clientTexts[ 0 ];
					clientConnected = true;
					options = startQuitTexts;
				}
				else
				{
					status = clientTexts[ 1 ];
					clientConnected = false;
					options = refreshQuitTexts;
				}
				final int[] glyph = new int[ 4 ];
				for( int i = 0; i < status.length(); ++i )
				{
					final char ch;
					getGlyphRegion( ch = status.charAt( i ), glyph );
					if( glyph[ 0 ] != -1 )
					{
						graphics.drawRegion( fontImage, glyph[ 0 ], glyph[ 1 ], glyph[ 2 ], glyph[ 3 ], 0, x, y, 20 );
						x += glyph[ 2 ];
					}
					else
					{
						x += 6;
					}
				}
				// The option list starts at a fixed y of 60 in every layout band.
				final int listTop = 60;
				for( int i = 0; i < options.length; ++i )
				{
					final String label = options[ i ].toLowerCase();
					int optionX = 10;
					final int optionY = listTop + i * 14;
					final int[] optionGlyph = new int[ 4 ];
					for( int j = 0; j < label.length(); ++j )
					{
						final char ch;
						getGlyphRegion( ch = label.charAt( j ), optionGlyph );
						if( optionGlyph[ 0 ] != -1 )
						{
							graphics.drawRegion( fontImage, optionGlyph[ 0 ], optionGlyph[ 1 ], optionGlyph[ 2 ], optionGlyph[ 3 ], 0, optionX, optionY, 20 );
							optionX += optionGlyph[ 2 ];
						}
						else
						{
							optionX += 6;
						}
					}
					if( i == readyToggle )
					{
						graphics.drawImage( arrowImage, 4, optionY + 3, 6 );
					}
				}
				graphics.drawImage( buttonImage, 0, getHeight(), 36 );
				flushGraphics();
				if( midlet.getDisplay().getCurrent() != this )
				{
					midlet.getDisplay().setCurrent( this );
				}
			}
			// Init screen: only flushes, without the setCurrent check, so it relies on the canvas
			// already being shown.
			case 13 ->
			{
				drawHeader( menuTexts[ 0 ][ 9 ] );
				int x = 10;
				int y = 43;
				if( WeaponCatalog.getInstance().getMode() == 0 )
				{
					y = 30;
				}
				final String text = initTexts[ 0 ];
				final int[] glyph = new int[ 4 ];
				for( int i = 0; i < text.length(); ++i )
				{
					final char ch;
					getGlyphRegion( ch = text.charAt( i ), glyph );
					if( glyph[ 0 ] != -1 )
					{
						graphics.drawRegion( fontImage, glyph[ 0 ], glyph[ 1 ], glyph[ 2 ], glyph[ 3 ], 0, x, y, 20 );
						x += glyph[ 2 ];
					}
					else
					{
						x += 6;
					}
				}
				flushGraphics();
			}
			// Not-permitted screen: white background with system-font text at fixed positions and
			// a line under the second message.
			case 14 ->
			{
				graphics.setColor( 255, 255, 255 );
				graphics.fillRect( 0, 0, getWidth(), getHeight() );
				graphics.setColor( 0, 0, 0 );
				graphics.drawString( notPermittedTexts[ 0 ], 10, 10, 20 );
				graphics.drawString( notPermittedTexts[ 1 ], 10, 150, 20 );
				graphics.drawLine( 10, 169, 70, 169 );
				graphics.drawRegion( buttonImage, 0, 0, buttonImage.getWidth(), buttonImage.getHeight(), 2, getWidth(), getHeight(), 40 );
				flushGraphics();
			}
			case 23 -> drawConnecting();
			case 24 -> drawConnected();
			case 25 -> drawDisconnected();
			// Search screen shown while discovery runs; its key handler ignores all keys.
			case 21 ->
			{
				drawHeader( menuTexts[ 0 ][ 10 ] );
				int x = 10;
				int y = 43;
				if( WeaponCatalog.getInstance().getMode() == 0 )
				{
					y = 30;
				}
				final String text = searchingTexts[ 0 ];
				final int[] glyph = new int[ 4 ];
				for( int i = 0; i < text.length(); ++i )
				{
					final char ch;
					getGlyphRegion( ch = text.charAt( i ), glyph );
					if( glyph[ 0 ] != -1 )
					{
						graphics.drawRegion( fontImage, glyph[ 0 ], glyph[ 1 ], glyph[ 2 ], glyph[ 3 ], 0, x, y, 20 );
						x += glyph[ 2 ];
					}
					else
					{
						x += 6;
					}
				}
				flushGraphics();
				if( midlet.getDisplay().getCurrent() != this )
				{
					midlet.getDisplay().setCurrent( this );
				}
			}
			// Server list: shows the number of discovered services, then either refresh/quit when
			// there are none or one row per service host.
			case 22 ->
			{
				drawHeader( menuTexts[ 0 ][ 10 ] );
				graphics.setColor( 0, 0, 0 );
				final Vector servers = BluetoothConnector.getInstance().getServices();
				servers.size();
				int x = 10;
				int y = 43;
				if( WeaponCatalog.getInstance().getMode() == 0 )
				{
					y = 30;
				}
				final String header = new StringBuffer( String.valueOf( servers.size() ) ).append( MenuCanvas.serversFoundTexts[ 0 ] ).toString();
				final int[] glyph = new int[ 4 ];
				for( int i = 0; i < header.length(); ++i )
				{
					final char ch;
					getGlyphRegion( ch = header.charAt( i ), glyph );
					if( glyph[ 0 ] != -1 )
					{
						graphics.drawRegion( fontImage, glyph[ 0 ], glyph[ 1 ], glyph[ 2 ], glyph[ 3 ], 0, x, y, 20 );
						x += glyph[ 2 ];
					}
					else
					{
						x += 6;
					}
				}
				// Recorded for keyPressed, which picks its key branch from this flag rather than
				// recounting.
				if( servers.size() == 0 )
				{
					serverListActive = false;
					final int listTop = 60;
					for( int i = 0; i < MenuCanvas.refreshQuitTexts.length; ++i )
					{
						final String label = MenuCanvas.refreshQuitTexts[ i ].toLowerCase();
						int rowX = 10;
						final int rowY = listTop + i * 14;
						final int[] rowGlyph = new int[ 4 ];
						for( int j = 0; j < label.length(); ++j )
						{
							final char ch;
							getGlyphRegion( ch = label.charAt( j ), rowGlyph );
							if( rowGlyph[ 0 ] != -1 )
							{
								graphics.drawRegion( fontImage, rowGlyph[ 0 ], rowGlyph[ 1 ], rowGlyph[ 2 ], rowGlyph[ 3 ], 0, rowX, rowY, 20 );
								rowX += rowGlyph[ 2 ];
							}
							else
							{
								rowX += 6;
							}
						}
						if( i == refreshIndex )
						{
							graphics.drawImage( arrowImage, 4, rowY + 3, 6 );
						}
					}
				}
				else
				{
					serverListActive = true;
					final int listTop = 60;
					for( int i = 0; i < servers.size(); ++i )
					{
						final ServiceRecord serviceRecord = (ServiceRecord)servers.elementAt( i );
						String name = "";
						// getFriendlyName(true) may query the remote device; if that throws
						// IOException the row stays empty but can still be selected.
						try
						{
							name = serviceRecord.getHostDevice().getFriendlyName( true ).toLowerCase();
						}
						catch( IOException ex )
						{}
						int rowX = 10;
						final int rowY = listTop + i * 14;
						final int[] rowGlyph = new int[ 4 ];
						for( int j = 0; j < name.length(); ++j )
						{
							final char ch;
							getGlyphRegion( ch = name.charAt( j ), rowGlyph );
							if( rowGlyph[ 0 ] != -1 )
							{
								graphics.drawRegion( fontImage, rowGlyph[ 0 ], rowGlyph[ 1 ], rowGlyph[ 2 ], rowGlyph[ 3 ], 0, rowX, rowY, 20 );
								rowX += rowGlyph[ 2 ];
							}
							else
							{
								rowX += 6;
							}
						}
						if( i == serverIndex )
						{
							graphics.drawImage( arrowImage, 4, rowY + 3, 6 );
						}
					}
				}
				graphics.drawImage( MenuCanvas.buttonImage, 0, getHeight(), 36 );
				flushGraphics();
				if( midlet.getDisplay().getCurrent() != this )
				{
					midlet.getDisplay().setCurrent( this );
				}
			}
			// Brand screen: black background with the brand image centred horizontally at one
			// third of the height (anchor 3 is HCENTER|VCENTER).
			case 901 ->
			{
				graphics.setColor( 0, 0, 0 );
				graphics.fillRect( 0, 0, getWidth(), getHeight() );
				graphics.drawImage( MenuCanvas.brandImage, getWidth() / 2, getHeight() / 3, 3 );
				final int[] row = new int[ getWidth() ];
				for( int i = 0; i < row.length; ++i )
				{
					row[ i ] = 0;
				}
				for( int j = 0; j < getHeight(); ++j )
				{
					// Writes the row array once per scanline over the whole height, with
					// processAlpha true.
					graphics.drawRGB( row, 0, getWidth(), 0, j, getWidth(), 1, true );
				}
				flushGraphics();
				if( midlet.getDisplay().getCurrent() != this )
				{
					midlet.getDisplay().setCurrent( this );
				}
			}
			// The image is drawn only when it is non-null; otherwise this screen is plain black.
			case 902 ->
			{
				graphics.setColor( 0, 0, 0 );
				graphics.fillRect( 0, 0, getWidth(), getHeight() );
				if( MenuCanvas.spareImage != null )
				{
					graphics.drawImage( MenuCanvas.spareImage, getWidth() / 2, getHeight() / 2, 3 );
				}
				flushGraphics();
				if( midlet.getDisplay().getCurrent() != this )
				{
					midlet.getDisplay().setCurrent( this );
				}
			}
			// Time-limit list; the arrow follows timeIndex.
			case 1001 ->
			{
				drawListMenu( menuTexts[ 0 ][ 6 ], timeLimitTexts[ 0 ], timeIndex );
				graphics.drawImage( buttonImage, 0, getHeight(), 36 );
				graphics.drawRegion( buttonImage, 0, 0, buttonImage.getWidth(), buttonImage.getHeight(), 2, getWidth(), getHeight(), 40 );
				flushGraphics();
				if( midlet.getDisplay().getCurrent() != this )
				{
					midlet.getDisplay().setCurrent( this );
				}
			}
			// Bot-count list; the arrow follows botIndex.
			case 1002 ->
			{
				drawListMenu( menuTexts[ 0 ][ 5 ], botCountTexts[ 0 ], botIndex );
				graphics.drawImage( buttonImage, 0, getHeight(), 36 );
				graphics.drawRegion( buttonImage, 0, 0, buttonImage.getWidth(), buttonImage.getHeight(), 2, getWidth(), getHeight(), 40 );
				flushGraphics();
				if( midlet.getDisplay().getCurrent() != this )
				{
					midlet.getDisplay().setCurrent( this );
				}
			}
		}
	}

	// Key codes: 50/56 are the '2'/'8' keys, -6/-21 left soft key, -7/-22 right soft key, 35 is '#'
	protected final void keyPressed( final int keyCode )
	{
		// Dispatches the key by current screen. Most branches change indices or screen and end
		// with render(); branches that return early skip that repaint.
		switch( screen )
		{
			case 0 ->
			{
				// Game actions 1, 6 and 8 are Canvas.UP, DOWN and FIRE, so both number keys and
				// joypad work.
				if( keyCode == 50 || this.getGameAction( keyCode ) == 1 )
				{
					if( menuIndex == 0 )
					{
						// Moving up from the first row wraps to the last: with six entries, up
						// from 0 lands on 5.
						menuIndex = mainMenuTexts[ 0 ].length - 1;
					}
					else
					{
						--menuIndex;
					}
				}
				else if( keyCode == 56 || this.getGameAction( keyCode ) == 6 )
				{
					if( menuIndex == mainMenuTexts[ 0 ].length - 1 )
					{
						menuIndex = 0;
					}
					else
					{
						++menuIndex;
					}
				}
				else if( this.getGameAction( keyCode ) == 8 || keyCode == -6 || keyCode == -21 )
				{
					// Cases follow the column order of mainMenuTexts.
					switch( menuIndex )
					{
						case 0 ->
						{
							// Single-player path runs team (5), then map (1), then bots (1002),
							// then time limit (1001).
							mode = 0;
							GameFlow.getInstance().setExitMode( mode );
							teamIndex = 0;
							screen = 5;
						}
						case 1 -> screen = 10;
						case 2 -> screen = 2;
						case 3 -> screen = 3;
						case 4 -> screen = 4;
						case 5 ->
						{
							// Exit: releases the loading progress, asks the MIDlet to destroy
							// itself, then notifies the platform; the return skips repainting
							// after that.
							try
							{
								LoadingProgress.getInstance();
								LoadingProgress.release();
								GameMIDlet.getInstance().destroyApp( false );
							}
							catch( MIDletStateChangeException ex )
							{
								ex.printStackTrace();
							}
							GameMIDlet.getInstance().notifyDestroyed();
							return;
						}
					}
				}
				render();
			}
			case 1 ->
			{
				// The list size is read on every key, so wrap-around follows the current number of
				// map definitions.
				final Vector devices = MapManager.getInstance().getMapDefs();
				if( keyCode == 50 || this.getGameAction( keyCode ) == 1 )
				{
					if( deviceIndex == 0 )
					{
						deviceIndex = devices.size() - 1;
					}
					else
					{
						--deviceIndex;
					}
				}
				else if( keyCode == 56 || this.getGameAction( keyCode ) == 6 )
				{
					if( deviceIndex == devices.size() - 1 )
					{
						deviceIndex = 0;
					}
					else
					{
						++deviceIndex;
					}
				}
				else if( this.getGameAction( keyCode ) == 8 || keyCode == -6 || keyCode == -21 )
				{
					// The chosen map is stored before moving on. Single player goes to the bot
					// count and host goes to the time limit; in mode 2 neither case matches and
					// the screen stays.
					MapManager.getInstance().setIndex( deviceIndex );
					switch( mode )
					{
						case 0 ->
						{
							botIndex = 0;
							screen = 1002;
						}
						case 1 ->
						{
							timeIndex = 0;
							screen = 1001;
						}
					}
				}
				else if( keyCode == -7 || keyCode == -22 || keyCode == 35 )
				{
					// Back resets the map cursor and returns to the team screen in single player,
					// or to host/connect otherwise.
					deviceIndex = 0;
					if( mode == 0 )
					{
						screen = 5;
					}
					else
					{
						screen = 10;
					}
				}
				render();
			}
			case 2 ->
			{
				// The options screen has one row (index 0), so up and down leave optionIndex at 0.
				if( keyCode == 50 || this.getGameAction( keyCode ) == 1 )
				{
					if( optionIndex == 0 )
					{
						optionIndex = 0;
					}
					else
					{
						--optionIndex;
					}
				}
				else if( keyCode == 56 || this.getGameAction( keyCode ) == 6 )
				{
					if( optionIndex == 0 )
					{
						optionIndex = 0;
					}
					else
					{
						++optionIndex;
					}
				}
				else if( keyCode == 52 || this.getGameAction( keyCode ) == 2 )
				{
					switch( optionIndex )
					{
						case 0 -> soundOn = !soundOn;
					}
				}
				else if( keyCode == 54 || this.getGameAction( keyCode ) == 5 )
				{
					switch( optionIndex )
					{
						case 0 -> soundOn = !soundOn;
					}
				}
				else if( keyCode == 53 || this.getGameAction( keyCode ) == 8 )
				{
					// '5' or FIRE commits the edited value and returns to the main menu.
					soundSaved = soundOn;
					screen = 0;
				}
				else if( keyCode == 35 )
				{
					// '#' discards the edit by restoring the committed value.
					soundOn = soundSaved;
					screen = 0;
				}
				render();
			}
			case 3 ->
			{
				// Help: scrolling up stops at 0; scrolling down depends on hasMoreItems from the
				// last drawScrollList.
				if( keyCode == 50 || this.getGameAction( keyCode ) == 1 )
				{
					--scrollOffset;
					if( scrollOffset < 0 )
					{
						scrollOffset = 0;
					}
				}
				else if( keyCode == 56 || this.getGameAction( keyCode ) == 6 )
				{
					if( hasMoreItems )
					{
						++scrollOffset;
						if( scrollOffset > controlsTexts[ 0 ].length - 1 )
						{
							scrollOffset = controlsTexts[ 0 ].length - 1;
						}
					}
				}
				else if( keyCode == -7 || keyCode == -22 || keyCode == 35 )
				{
					// Back resets the scroll and sets hasMoreItems to true so the first down key
					// works on the next visit before drawScrollList recomputes it.
					scrollOffset = 0;
					hasMoreItems = true;
					menuIndex = 0;
					screen = 0;
				}
				render();
			}
			case 4 ->
			{
				// About uses the same scrolling rules as help.
				if( keyCode == 50 || this.getGameAction( keyCode ) == 1 )
				{
					--scrollOffset;
					if( scrollOffset < 0 )
					{
						scrollOffset = 0;
					}
				}
				else if( keyCode == 56 || this.getGameAction( keyCode ) == 6 )
				{
					if( hasMoreItems )
					{
						++scrollOffset;
						if( scrollOffset > controlsTexts[ 0 ].length - 1 )
						{
							scrollOffset = controlsTexts[ 0 ].length - 1;
						}
					}
				}
				else if( keyCode == -7 || keyCode == -22 || keyCode == 35 )
				{
					scrollOffset = 0;
					hasMoreItems = true;
					menuIndex = 0;
					screen = 0;
				}
				render();
			}
			case 5 ->
			{
				if( keyCode == 50 || this.getGameAction( keyCode ) == 1 )
				{
					if( teamIndex == 0 )
					{
						teamIndex = teamTexts[ 0 ].length - 1;
					}
					else
					{
						--teamIndex;
					}
				}
				else if( keyCode == 56 || this.getGameAction( keyCode ) == 6 )
				{
					if( teamIndex == teamTexts[ 0 ].length - 1 )
					{
						teamIndex = 0;
					}
					else
					{
						++teamIndex;
					}
				}
				else if( this.getGameAction( keyCode ) == 8 || keyCode == -6 || keyCode == -21 )
				{
					// The first team entry gives side 0, any other gives 1; the map cursor is
					// reset so the list opens at the top.
					if( teamIndex == 0 )
					{
						teamSide = 0;
					}
					else
					{
						teamSide = 1;
					}
					deviceIndex = 0;
					screen = 1;
				}
				else if( keyCode == -7 || keyCode == -22 || keyCode == 35 )
				{
					teamIndex = 0;
					screen = 0;
				}
				render();
			}
			case 10 ->
			{
				// Here '8' or UP moves up and '2' or DOWN moves down; with two rows either
				// direction toggles.
				if( keyCode == 56 || this.getGameAction( keyCode ) == 1 )
				{
					if( hostIndex == 0 )
					{
						hostIndex = MenuCanvas.hostConnectTexts.length - 1;
					}
					else
					{
						--hostIndex;
					}
				}
				else if( keyCode == 50 || this.getGameAction( keyCode ) == 6 )
				{
					if( hostIndex == MenuCanvas.hostConnectTexts.length - 1 )
					{
						hostIndex = 0;
					}
					else
					{
						++hostIndex;
					}
				}
				else if( this.getGameAction( keyCode ) == 8 || keyCode == -6 || keyCode == -21 )
				{
					switch( hostIndex )
					{
						case 0 ->
						{
							// Hosting: mode 1, side 0, then map selection, which leads to the time
							// limit and lobby.
							mode = 1;
							GameFlow.getInstance().setExitMode( mode );
							teamSide = 0;
							deviceIndex = 0;
							screen = 1;
						}
						case 1 ->
						{
							// Joining: mode 2, side 1, starts the loading progress, shows the
							// search screen and starts Bluetooth discovery; the render below
							// paints screen 21.
							mode = 2;
							GameFlow.getInstance().setExitMode( mode );
							teamSide = 1;
							LoadingProgress.getInstance();
							LoadingProgress.start();
							screen = 21;
							BluetoothConnector.getInstance().startDiscovery();
						}
					}
				}
				else if( keyCode == 35 || keyCode == -7 || keyCode == -22 )
				{
					hostIndex = 0;
					menuIndex = 0;
					screen = 0;
				}
				render();
			}
			case 12 ->
			{
				// Either direction flips between the two lobby rows and repaints at once.
				if( keyCode == 56 || this.getGameAction( keyCode ) == 1 )
				{
					if( readyToggle == 0 )
					{
						readyToggle = 1;
					}
					else
					{
						readyToggle = 0;
					}
					render();
				}
				else if( keyCode == 50 || this.getGameAction( keyCode ) == 6 )
				{
					if( readyToggle == 0 )
					{
						readyToggle = 1;
					}
					else
					{
						readyToggle = 0;
					}
					render();
				}
				else if( this.getGameAction( keyCode ) == 8 || keyCode == -6 || keyCode == -21 )
				{
					// Quit row: stops the server session, closes and clears any client, resets
					// lobby state and returns to the main menu.
					if( readyToggle != 0 )
					{
						final BluetoothServer session;
						( session = BluetoothServer.getInstance() ).stop();
						final NetworkClient connection;
						if( ( connection = NetworkClient.getInstance() ) != null )
						{
							connection.close2();
						}
						NetworkClient.clearInstance();
						readyToggle = 0;
						clientConnected = false;
						menuIndex = 0;
						screen = 0;
						render();
						return;
					}
					// Start row with a client: the init screen is painted first so it is visible
					// while the start message is sent.
					if( clientConnected )
					{
						screen = 13;
						render();
						final BluetoothServer session;
						( session = BluetoothServer.getInstance() ).stop();
						final NetworkClient connection = NetworkClient.getInstance();
						LoadingProgress.getInstance();
						LoadingProgress.start();
						if( connection != null )
						{
							try
							{
								// If sending fails, the server and client are torn down and the
								// disconnected screen (25) is shown; the progress is stopped in
								// either case.
								connection.sendStart();
							}
							catch( IOException ex )
							{
								session.stop();
								connection.close2();
								NetworkClient.clearInstance();
								readyToggle = 0;
								clientConnected = false;
								screen = 25;
								render();
							}
						}
						LoadingProgress.getInstance();
						LoadingProgress.stop();
						return;
					}
					// Start row with no client acts as refresh: repainting re-checks NetworkClient
					// and may switch the lobby to start/quit.
					render();
				}
			}
			case 14 ->
			{
				// Only the back keys ('#' or right soft key) leave the not-permitted screen.
				if( keyCode == -7 || keyCode == -22 || keyCode == 35 )
				{
					hostIndex = 0;
					menuIndex = 0;
					screen = 0;
					render();
				}
			}
			// Keys are ignored while searching; leaving this screen depends on code outside this
			// handler.
			case 21 ->
			{}
			case 22 ->
			{
				// The branch depends on what the last render found: no services gives the
				// refresh/quit list, otherwise the server rows.
				if( !serverListActive )
				{
					if( keyCode == 56 || this.getGameAction( keyCode ) == 1 )
					{
						if( refreshIndex == 0 )
						{
							refreshIndex = MenuCanvas.refreshQuitTexts.length - 1;
						}
						else
						{
							--refreshIndex;
						}
					}
					else if( keyCode == 50 || this.getGameAction( keyCode ) == 6 )
					{
						if( refreshIndex == MenuCanvas.refreshQuitTexts.length - 1 )
						{
							refreshIndex = 0;
						}
						else
						{
							++refreshIndex;
						}
					}
					else if( this.getGameAction( keyCode ) == 8 || keyCode == -6 || keyCode == -21 )
					{
						if( refreshIndex == 0 )
						{
							// Refresh returns to the search screen and restarts discovery.
							screen = 21;
							BluetoothConnector.getInstance().startDiscovery();
						}
						else
						{
							refreshIndex = 0;
							serverIndex = 0;
							serverListActive = false;
							menuIndex = 0;
							screen = 0;
							render();
						}
					}
				}
				else
				{
					// The wrap bound comes from the current service list; only game actions move
					// here, not the '2'/'8' key codes.
					final int size = BluetoothConnector.getInstance().getServices().size();
					if( this.getGameAction( keyCode ) == 1 )
					{
						if( serverIndex == 0 )
						{
							serverIndex = size - 1;
						}
						else
						{
							--serverIndex;
						}
					}
					else if( this.getGameAction( keyCode ) == 6 )
					{
						if( serverIndex == size - 1 )
						{
							serverIndex = 0;
						}
						else
						{
							++serverIndex;
						}
					}
					else if( this.getGameAction( keyCode ) == 8 || keyCode == -6 || keyCode == -21 )
					{
						// The index is saved before serverIndex is reset, so the connection
						// targets the row the user picked.
						final int selected = serverIndex;
						refreshIndex = 0;
						serverIndex = 0;
						serverListActive = false;
						screen = 23;
						BluetoothConnector.getInstance().connectToService( selected );
					}
				}
				render();
			}
			// Keys are ignored on the connected screen.
			case 24 ->
			{}
			case 25 ->
			{
				// The disconnected screen returns to the main menu only on '#' or the right soft
				// key.
				if( keyCode == -7 || keyCode == -22 || keyCode == 35 )
				{
					hostIndex = 0;
					menuIndex = 0;
					screen = 0;
					render();
				}
			}
			case 901 ->
			{}
			case 902 ->
			{}
			case 1001 ->
			{
				if( keyCode == 50 || this.getGameAction( keyCode ) == 1 )
				{
					if( timeIndex == 0 )
					{
						timeIndex = MenuCanvas.timeLimitTexts[ 0 ].length - 1;
					}
					else
					{
						--timeIndex;
					}
				}
				else if( keyCode == 56 || this.getGameAction( keyCode ) == 6 )
				{
					if( timeIndex == MenuCanvas.timeLimitTexts[ 0 ].length - 1 )
					{
						timeIndex = 0;
					}
					else
					{
						++timeIndex;
					}
				}
				else if( this.getGameAction( keyCode ) == 8 || keyCode == -6 || keyCode == -21 )
				{
					// Index 0, 1 and 2 give 3, 5 and 8 minutes, passed on in seconds: index 1
					// becomes 300.
					int timeLimit = 3;
					if( timeIndex == 1 )
					{
						timeLimit = 5;
					}
					else if( timeIndex == 2 )
					{
						timeLimit = 8;
					}
					GameFlow.setTimeLimit( timeLimit * 60 );
					switch( mode )
					{
						// Single player starts and stops the loading progress and returns without
						// repainting the menu.
						case 0 ->
						{
							LoadingProgress.getInstance();
							LoadingProgress.start();
							LoadingProgress.getInstance();
							LoadingProgress.stop();
							return;
						}
						case 1 ->
						{
							// Host creates a fresh BluetoothServer, starts it, and opens the lobby
							// to wait for a client.
							final BluetoothServer session = BluetoothServer.newInstance();
							session.start2();
							screen = 12;
						}
					}
				}
				else if( keyCode == -7 || keyCode == -22 || keyCode == 35 )
				{
					// Back goes to the bot count in single player and to the map list when
					// hosting.
					switch( mode )
					{
						case 0 ->
						{
							timeIndex = 0;
							screen = 1002;
						}
						case 1 ->
						{
							timeIndex = 0;
							screen = 1;
						}
					}
				}
				render();
			}
			case 1002 ->
			{
				if( keyCode == 50 || this.getGameAction( keyCode ) == 1 )
				{
					if( botIndex == 0 )
					{
						botIndex = MenuCanvas.botCountTexts[ 0 ].length - 1;
					}
					else
					{
						--botIndex;
					}
				}
				else if( keyCode == 56 || this.getGameAction( keyCode ) == 6 )
				{
					if( botIndex == MenuCanvas.botCountTexts[ 0 ].length - 1 )
					{
						botIndex = 0;
					}
					else
					{
						++botIndex;
					}
				}
				else if( this.getGameAction( keyCode ) == 8 || keyCode == -6 || keyCode == -21 )
				{
					// Bots are one more than the row: row 2 gives 3 bots. The time cursor is reset
					// before showing that screen.
					botCount = 1 + botIndex;
					timeIndex = 0;
					screen = 1001;
				}
				else if( keyCode == -7 || keyCode == -22 || keyCode == 35 )
				{
					botIndex = 0;
					screen = 1;
				}
				render();
			}
		}
	}

	/**
	 * Paints the header used by the Bluetooth and status screens: background at top-left, a
	 * translucent band sized for four fixed placeholder rows, the centred title, a fading
	 * separator, and the four placeholder labels with arrows on the menuIndex row. Callers draw
	 * their own text over it.
	 */
	private void drawHeader( final String title )
	{
		final String[] items = { "menu a", "menu b", "menu c", "menu d" };
		graphics.drawImage( MenuCanvas.backgroundImage, 0, 0, 20 );
		// Band height for four rows; in the medium layout 5*2 + 4*11 + 3*3 + 11 + 5 = 79 pixels.
		final int panelHeight = topPadding * 2 + items.length * 11 + ( items.length - 1 ) * itemSpacing + 11 + bottomPadding;
		final int[] row = new int[ getWidth() ];
		for( int i = 0; i < row.length; ++i )
		{
			// Each row is drawn with processAlpha true, so the alpha in this ARGB value lets the
			// background show through.
			row[ i ] = 1157627903;
		}
		for( int j = 0; j < panelHeight; ++j )
		{
			graphics.drawRGB( row, 0, getWidth(), 0, menuTop + j, getWidth(), 1, true );
		}
		final int titleY = menuTop + topPadding;
		// Centring assumes 6 pixels per character: a 4-letter title on a 240-wide screen starts at
		// x 108.
		final int titleX = ( getWidth() - title.length() * 6 ) / 2;
		drawText( title.toLowerCase(), title.length(), graphics, getWidth(), titleX, titleY, -1 );
		final int lineY = titleY + 11 + bottomPadding / 3;
		final int halfLength;
		// Each half of the separator is 35% of the width, and the colour changes every step
		// pixels. Width 240 gives halfLength 84 and step 6. step must not be zero, so the width
		// must be at least 38 pixels.
		final int step = ( halfLength = ( getWidth() * 7 / 10 ) / 2 ) / 13;
		final int centerX = getWidth() / 2;
		int leftColor = 0;
		int rightColor = 0;
		// separator line fading out from the center in both directions
		for( int k = 0; k < halfLength; ++k )
		{
			// Both halves start from the same colour and add the same increment every step pixels,
			// so the line is symmetric about the centre.
			if( k % step == 0 )
			{
				rightColor += 1118481;
			}
			graphics.setColor( rightColor );
			graphics.drawLine( centerX + k, lineY, centerX + k + 1, lineY );
		}
		for( int l = 0; l < halfLength; ++l )
		{
			if( l % step == 0 )
			{
				leftColor += 1118481;
			}
			graphics.setColor( leftColor );
			graphics.drawLine( centerX - l, lineY, centerX - l - 1, lineY );
		}
		for( int i = 0; i < items.length; ++i )
		{
			// Rows start below the title and padding, one row height plus spacing apart, the same
			// formula drawListMenu uses.
			final int itemY = menuTop + topPadding + 11 + bottomPadding + i * ( 11 + itemSpacing );
			final int itemX = ( getWidth() - items[ i ].length() * 6 ) / 2;
			drawText( items[ i ].toLowerCase(), items[ i ].length(), graphics, getWidth(), itemX, itemY, -1 );
			if( i == menuIndex )
			{
				graphics.drawImage( MenuCanvas.arrowImage, itemX - 10, itemY + 5, 6 );
				// Transform 3 rotates the arrow 180 degrees; its x mirrors the left arrow's
				// position about the screen centre.
				graphics.drawRegion( MenuCanvas.arrowImage, 0, 0, MenuCanvas.arrowImage.getWidth(), MenuCanvas.arrowImage.getHeight(), 3, getWidth() - itemX + 10 - MenuCanvas.arrowImage.getWidth() - 2, itemY + 5, 6 );
			}
		}
	}

	/**
	 * Draws a titled panel and centres each item on its own row, with a pair of arrows around the
	 * selected row. Example: large layout, height 320 so menuTop 53, row 2 is at 53 + 10 + 11 + 10
	 * + 2*18 = 120.
	 */
	private void drawListMenu( final String title, final String[] items, final int selected )
	{
		drawPanel( title, items );
		for( int i = 0; i < items.length; ++i )
		{
			final int itemY = menuTop + topPadding + 11 + bottomPadding + i * ( 11 + itemSpacing );
			final int itemX = ( getWidth() - items[ i ].length() * 6 ) / 2;
			drawText( items[ i ].toLowerCase(), items[ i ].length(), graphics, getWidth(), itemX, itemY, -1 );
			if( i == selected )
			{
				graphics.drawImage( MenuCanvas.arrowImage, itemX - 8, itemY + 5, 6 );
				graphics.drawRegion( MenuCanvas.arrowImage, 0, 0, MenuCanvas.arrowImage.getWidth(), MenuCanvas.arrowImage.getHeight(), 3, getWidth() - itemX + 8 - MenuCanvas.arrowImage.getWidth() - 2, itemY + 5, 6 );
			}
		}
	}

	/**
	 * Draws lines from scrollOffset down until the next one would run into the footer, and sets
	 * hasMoreItems when it had to stop early. It also adds an up arrow when scrolled and a down
	 * arrow when more lines remain.
	 */
	private void drawScrollList( final String title, final String[] lines )
	{
		drawPanel( title, lines );
		hasMoreItems = false;
		for( int i = scrollOffset; i < lines.length; ++i )
		{
			final int lineY = menuTop + topPadding + 11 + bottomPadding + ( i - scrollOffset ) * ( 11 + itemSpacing );
			final int lineX = ( getWidth() - lines[ i ].length() * 6 ) / 2;
			// A line is cut when its bottom plus 5 pixels passes height - footerHeight. Example:
			// height 208, footer 13: a line at y 181 needs 197 > 195 and is cut.
			if( lineY + 11 + 5 > getHeight() - footerHeight )
			{
				hasMoreItems = true;
				break;
			}
			drawText( lines[ i ].toLowerCase(), lines[ i ].length(), graphics, getWidth(), lineX, lineY, -1 );
		}
		if( scrollOffset != 0 )
		{
			// Transform 6 (270-degree rotation) makes the up indicator, anchored TOP|HCENTER (17)
			// just under the title.
			graphics.drawRegion( MenuCanvas.arrowImage, 0, 0, MenuCanvas.arrowImage.getWidth(), MenuCanvas.arrowImage.getHeight(), 6, getWidth() / 2, menuTop + topPadding + 11 + bottomPadding / 3, 17 );
		}
		if( hasMoreItems )
		{
			// Uses the same clamp as drawPanel so the down arrow (transform 5, anchor
			// BOTTOM|HCENTER) sits on the panel's visible bottom edge.
			int panelHeight = topPadding * 2 + lines.length * 11 + ( lines.length - 1 ) * itemSpacing + 11 + bottomPadding;
			if( panelHeight + menuTop > getHeight() - footerHeight )
			{
				panelHeight = getHeight() - footerHeight - menuTop;
			}
			graphics.drawRegion( MenuCanvas.arrowImage, 0, 0, MenuCanvas.arrowImage.getWidth(), MenuCanvas.arrowImage.getHeight(), 5, getWidth() / 2, menuTop + panelHeight - 3, 33 );
		}
	}

	/**
	 * Clears to black, draws the background centred at the top (anchor 17), then a translucent
	 * panel tall enough for the title and all items but clipped above the footer, then the title
	 * and a fading separator.
	 */
	private void drawPanel( final String title, final String[] items )
	{
		graphics.setColor( 0 );
		graphics.fillRect( 0, 0, getWidth(), getHeight() );
		graphics.drawImage( MenuCanvas.backgroundImage, getWidth() / 2, 0, 17 );
		int panelHeight = topPadding * 2 + items.length * 11 + ( items.length - 1 ) * itemSpacing + 11 + bottomPadding;
		// Example of the clamp: small layout, height 128, menuTop 21, footer 11, 24 help lines
		// give 284, which is cut to 96.
		if( panelHeight + menuTop > getHeight() - footerHeight )
		{
			panelHeight = getHeight() - footerHeight - menuTop;
		}
		final int[] row = new int[ getWidth() ];
		for( int i = 0; i < row.length; ++i )
		{
			row[ i ] = 1713907752;
		}
		for( int j = 0; j < panelHeight; ++j )
		{
			graphics.drawRGB( row, 0, getWidth(), 0, menuTop + j, getWidth(), 1, true );
		}
		final int titleY = menuTop + topPadding;
		final int titleX = ( getWidth() - title.length() * 6 ) / 2;
		drawText( title.toLowerCase(), title.length(), graphics, getWidth(), titleX, titleY, -1 );
		final int lineY = titleY + 11 + bottomPadding / 3;
		final int halfLength;
		// This separator spans 80% of the width with 12 colour steps per half: width 176 gives
		// halfLength 70 and step 5.
		final int step = ( halfLength = ( ( getWidth() << 3 ) / 10 ) / 2 ) / 12;
		final int centerX = getWidth() / 2;
		int leftColor = 0;
		int rightColor = 0;
		for( int k = 0; k < halfLength; ++k )
		{
			if( k % step == 0 )
			{
				rightColor += 1118481;
			}
			graphics.setColor( rightColor );
			graphics.drawLine( centerX + k, lineY, centerX + k + 1, lineY );
		}
		for( int l = 0; l < halfLength; ++l )
		{
			if( l % step == 0 )
			{
				leftColor += 1118481;
			}
			graphics.setColor( leftColor );
			graphics.drawLine( centerX - l, lineY, centerX - l - 1, lineY );
		}
	}

	/**
	 * Shows a message in the system font on a black screen; public so other code can report status
	 * through this canvas.
	 */
	public final void drawMessage( final String message )
	{
		graphics.setColor( 0, 0, 0 );
		graphics.fillRect( 0, 0, getWidth(), getHeight() );
		graphics.setColor( 255, 255, 255 );
		graphics.drawString( message, 0, 0, 20 );
		flushGraphics();
		if( midlet.getDisplay().getCurrent() != this )
		{
			midlet.getDisplay().setCurrent( this );
		}
	}

	/**
	 * Connecting screen: header plus one line of status text; keyPressed has no branch for screen
	 * 23.
	 */
	private void drawConnecting()
	{
		drawHeader( menuTexts[ 0 ][ 10 ] );
		int x = 10;
		int y = 43;
		if( WeaponCatalog.getInstance().getMode() == 0 )
		{
			y = 30;
		}
		final String text = connectingTexts[ 0 ];
		final int[] glyph = new int[ 4 ];
		for( int i = 0; i < text.length(); ++i )
		{
			final char ch;
			getGlyphRegion( ch = text.charAt( i ), glyph );
			if( glyph[ 0 ] != -1 )
			{
				graphics.drawRegion( fontImage, glyph[ 0 ], glyph[ 1 ], glyph[ 2 ], glyph[ 3 ], 0, x, y, 20 );
				x += glyph[ 2 ];
			}
			else
			{
				x += 6;
			}
		}
		flushGraphics();
		if( midlet.getDisplay().getCurrent() != this )
		{
			midlet.getDisplay().setCurrent( this );
		}
	}

	/**
	 * Connected screen: two status lines, the second 20 pixels below the first in every layout.
	 */
	private void drawConnected()
	{
		drawHeader( menuTexts[ 0 ][ 10 ] );
		int x = 10;
		int y = 43;
		final int sizeMode;
		if( ( sizeMode = WeaponCatalog.getInstance().getMode() ) == 0 )
		{
			y = 30;
		}
		final String text = connectedTexts[ 0 ];
		final int[] glyph = new int[ 4 ];
		for( int i = 0; i < text.length(); ++i )
		{
			final char ch;
			getGlyphRegion( ch = text.charAt( i ), glyph );
			if( glyph[ 0 ] != -1 )
			{
				graphics.drawRegion( fontImage, glyph[ 0 ], glyph[ 1 ], glyph[ 2 ], glyph[ 3 ], 0, x, y, 20 );
				x += glyph[ 2 ];
			}
			else
			{
				x += 6;
			}
		}
		int x2 = 10;
		int y2 = 63;
		if( sizeMode == 0 )
		{
			y2 = 50;
		}
		final String text2 = connectedTexts[ 1 ];
		final int[] glyph2 = new int[ 4 ];
		for( int j = 0; j < text2.length(); ++j )
		{
			final char ch;
			getGlyphRegion( ch = text2.charAt( j ), glyph2 );
			if( glyph2[ 0 ] != -1 )
			{
				graphics.drawRegion( fontImage, glyph2[ 0 ], glyph2[ 1 ], glyph2[ 2 ], glyph2[ 3 ], 0, x2, y2, 20 );
				x2 += glyph2[ 2 ];
			}
			else
			{
				x2 += 6;
			}
		}
		flushGraphics();
		if( midlet.getDisplay().getCurrent() != this )
		{
			midlet.getDisplay().setCurrent( this );
		}
	}

	/**
	 * Disconnected screen: header with the multiplayer title, two lines of text, and the mirrored
	 * button at the bottom-right.
	 */
	private void drawDisconnected()
	{
		drawHeader( menuTexts[ 0 ][ 7 ] );
		int x = 10;
		int y = 43;
		final int sizeMode;
		if( ( sizeMode = WeaponCatalog.getInstance().getMode() ) == 0 )
		{
			y = 30;
		}
		final String text = disconnectedTexts[ 0 ];
		final int[] glyph = new int[ 4 ];
		for( int i = 0; i < text.length(); ++i )
		{
			final char ch;
			getGlyphRegion( ch = text.charAt( i ), glyph );
			if( glyph[ 0 ] != -1 )
			{
				graphics.drawRegion( fontImage, glyph[ 0 ], glyph[ 1 ], glyph[ 2 ], glyph[ 3 ], 0, x, y, 20 );
				x += glyph[ 2 ];
			}
			else
			{
				x += 6;
			}
		}
		int x2 = 10;
		int y2 = 63;
		if( sizeMode == 0 )
		{
			y2 = 50;
		}
		final String text2 = disconnectedTexts[ 1 ];
		final int[] glyph2 = new int[ 4 ];
		for( int j = 0; j < text2.length(); ++j )
		{
			final char ch;
			getGlyphRegion( ch = text2.charAt( j ), glyph2 );
			if( glyph2[ 0 ] != -1 )
			{
				graphics.drawRegion( fontImage, glyph2[ 0 ], glyph2[ 1 ], glyph2[ 2 ], glyph2[ 3 ], 0, x2, y2, 20 );
				x2 += glyph2[ 2 ];
			}
			else
			{
				x2 += 6;
			}
		}
		graphics.drawRegion( buttonImage, 0, 0, buttonImage.getWidth(), buttonImage.getHeight(), 2, getWidth(), getHeight(), 40 );
		flushGraphics();
		if( midlet.getDisplay().getCurrent() != this )
		{
			midlet.getDisplay().setCurrent( this );
		}
	}

	// Draws text with the bitmap font, wrapping at spaces past maxWidth; color -1 keeps the font's own colors.
	public static void drawText( final String text, final int length, final Graphics graphics, final int maxWidth, int x, int y, final int color )
	{
		Image image = null;
		// With a colour, a tinted copy of the font is built by replacing two specific pixel
		// values; this reads and rebuilds the whole font image on every call.
		if( color != -1 )
		{
			final int[] pixels = new int[ MenuCanvas.fontImage.getWidth() * MenuCanvas.fontImage.getHeight() ];
			MenuCanvas.fontImage.getRGB( pixels, 0, MenuCanvas.fontImage.getWidth(), 0, 0, MenuCanvas.fontImage.getWidth(), MenuCanvas.fontImage.getHeight() );
			for( int i = 0; i < pixels.length; ++i )
			{
				if( pixels[ i ] == -1 || pixels[ i ] == -197380 )
				{
					pixels[ i ] = color;
				}
			}
			image = Image.createRGBImage( pixels, MenuCanvas.fontImage.getWidth(), MenuCanvas.fontImage.getHeight(), true );
		}
		else
		{
			image = MenuCanvas.fontImage;
		}
		final int startX = x;
		final int[] glyph = new int[ 4 ];
		// A trailing space guarantees that the search for the next space also finds the end of the
		// last word.
		final String padded = new StringBuffer( String.valueOf( text ) ).append( " " ).toString();
		// length must not exceed text.length() or substring throws; the callers here pass the
		// text's own length.
		final String lower = text.toLowerCase().substring( 0, length );
		for( int j = 0; j < lower.length(); ++j )
		{
			final char ch;
			getGlyphRegion( ch = lower.charAt( j ), glyph );
			// Only characters without a glyph, such as spaces, are wrap points; a word is never
			// split.
			if( glyph[ 0 ] != -1 )
			{
				graphics.drawRegion( image, glyph[ 0 ], glyph[ 1 ], glyph[ 2 ], glyph[ 3 ], 0, x, y, 20 );
				x += glyph[ 2 ];
			}
			else
			{
				final int nextSpace;
				if( ( nextSpace = padded.indexOf( " ", j + 1 ) ) != -1 )
				{
					// Wraps when the next word plus the gap at 6 pixels each would pass maxWidth.
					// Example: maxWidth 176, x 150, next word of 6 letters: 150 + 7*6 = 192 > 176,
					// so the pen moves to startX and 11 pixels down.
					if( x + ( nextSpace - ( j + 1 ) + 1 ) * 6 > maxWidth )
					{
						x = startX;
						y += 11;
					}
					else
					{
						x += 6;
					}
				}
				else
				{
					x += 6;
				}
			}
		}
	}

	// Fills region with x, y, width and height of the character's glyph in the font image; -1 when there is none.
	public static void getGlyphRegion( final char c, final int[] region )
	{
		// All four slots start at -1, which callers treat as no glyph; space and uppercase letters
		// keep that value.
		region[ 1 ] = ( region[ 0 ] = -1 );
		region[ 2 ] = ( region[ 3 ] = -1 );
		if( c >= 'a' && c <= 'z' )
		{
			// Lowercase letters are 6x11 cells packed from x 0: 'c' is at 12 and 'z' at 150.
			region[ 0 ] = 0 + ( c - 'a' ) * 6;
			region[ 1 ] = 0;
			region[ 2 ] = 6;
			region[ 3 ] = 11;
			return;
		}
		if( c >= '0' && c <= '9' )
		{
			// Digits follow the letters at 156, since 26 letters take 156 pixels: '0' is at 156
			// and '9' at 210.
			region[ 0 ] = 156 + ( c - '0' ) * 6;
			region[ 1 ] = 0;
			region[ 2 ] = 6;
			region[ 3 ] = 11;
			return;
		}
		// Punctuation and accented letters have their own x offsets and widths from 3 to 8 pixels,
		// all on the top row with height 11.
		switch( c )
		{
			case '!' ->
			{
				region[ 0 ] = 225;
				region[ 1 ] = 0;
				region[ 2 ] = 3;
				region[ 3 ] = 11;
			}
			case '#' ->
			{
				region[ 0 ] = 264;
				region[ 1 ] = 0;
				region[ 2 ] = 7;
				region[ 3 ] = 11;
			}
			case '$' ->
			{
				region[ 0 ] = 257;
				region[ 1 ] = 0;
				region[ 2 ] = 7;
				region[ 3 ] = 11;
			}
			case '\'' ->
			{
				region[ 0 ] = 222;
				region[ 1 ] = 0;
				region[ 2 ] = 3;
				region[ 3 ] = 11;
			}
			case '(' ->
			{
				region[ 0 ] = 236;
				region[ 1 ] = 0;
				region[ 2 ] = 4;
				region[ 3 ] = 11;
			}
			case ')' ->
			{
				region[ 0 ] = 240;
				region[ 1 ] = 0;
				region[ 2 ] = 4;
				region[ 3 ] = 11;
			}
			case '*' ->
			{
				region[ 0 ] = 286;
				region[ 1 ] = 0;
				region[ 2 ] = 7;
				region[ 3 ] = 11;
			}
			case ',' ->
			{
				region[ 0 ] = 219;
				region[ 1 ] = 0;
				region[ 2 ] = 3;
				region[ 3 ] = 11;
			}
			case '-' ->
			{
				region[ 0 ] = 244;
				region[ 1 ] = 0;
				region[ 2 ] = 6;
				region[ 3 ] = 11;
			}
			case '.' ->
			{
				region[ 0 ] = 216;
				region[ 1 ] = 0;
				region[ 2 ] = 3;
				region[ 3 ] = 11;
			}
			case '/' ->
			{
				region[ 0 ] = 293;
				region[ 1 ] = 0;
				region[ 2 ] = 5;
				region[ 3 ] = 11;
			}
			case ':' ->
			{
				region[ 0 ] = 232;
				region[ 1 ] = 0;
				region[ 2 ] = 4;
				region[ 3 ] = 11;
			}
			case ';' ->
			{
				region[ 0 ] = 228;
				region[ 1 ] = 0;
				region[ 2 ] = 4;
				region[ 3 ] = 11;
			}
			case '<' ->
			{
				region[ 0 ] = 369;
				region[ 1 ] = 0;
				region[ 2 ] = 5;
				region[ 3 ] = 11;
			}
			case '>' ->
			{
				region[ 0 ] = 374;
				region[ 1 ] = 0;
				region[ 2 ] = 5;
				region[ 3 ] = 11;
			}
			case '?' ->
			{
				region[ 0 ] = 250;
				region[ 1 ] = 0;
				region[ 2 ] = 7;
				region[ 3 ] = 11;
			}
			case '@' ->
			{
				region[ 0 ] = 271;
				region[ 1 ] = 0;
				region[ 2 ] = 7;
				region[ 3 ] = 11;
			}
			case '\u00a1' ->
			{
				region[ 0 ] = 493;
				region[ 1 ] = 0;
				region[ 2 ] = 6;
				region[ 3 ] = 11;
			}
			case '\u00a9' ->
			{
				region[ 0 ] = 278;
				region[ 1 ] = 0;
				region[ 2 ] = 8;
				region[ 3 ] = 11;
			}
			case '\u00df' ->
			{
				region[ 0 ] = 316;
				region[ 1 ] = 0;
				region[ 2 ] = 5;
				region[ 3 ] = 11;
			}
			case '\u00e0' ->
			{
				region[ 0 ] = 457;
				region[ 1 ] = 0;
				region[ 2 ] = 6;
				region[ 3 ] = 11;
			}
			case '\u00e1' ->
			{
				region[ 0 ] = 379;
				region[ 1 ] = 0;
				region[ 2 ] = 6;
				region[ 3 ] = 11;
			}
			case '\u00e2' ->
			{
				region[ 0 ] = 445;
				region[ 1 ] = 0;
				region[ 2 ] = 6;
				region[ 3 ] = 11;
			}
			case '\u00e3' ->
			{
				region[ 0 ] = 451;
				region[ 1 ] = 0;
				region[ 2 ] = 6;
				region[ 3 ] = 11;
			}
			case '\u00e4' ->
			{
				region[ 0 ] = 304;
				region[ 1 ] = 0;
				region[ 2 ] = 6;
				region[ 3 ] = 11;
			}
			case '\u00e7' ->
			{
				region[ 0 ] = 463;
				region[ 1 ] = 0;
				region[ 2 ] = 6;
				region[ 3 ] = 11;
			}
			case '\u00e9' ->
			{
				region[ 0 ] = 439;
				region[ 1 ] = 0;
				region[ 2 ] = 6;
				region[ 3 ] = 11;
			}
			case '\u00ea' ->
			{
				region[ 0 ] = 469;
				region[ 1 ] = 0;
				region[ 2 ] = 6;
				region[ 3 ] = 11;
			}
			case '\u00ed' ->
			{
				region[ 0 ] = 433;
				region[ 1 ] = 0;
				region[ 2 ] = 6;
				region[ 3 ] = 11;
			}
			case '\u00f3' ->
			{
				region[ 0 ] = 327;
				region[ 1 ] = 0;
				region[ 2 ] = 6;
				region[ 3 ] = 11;
			}
			case '\u00f4' ->
			{
				region[ 0 ] = 475;
				region[ 1 ] = 0;
				region[ 2 ] = 6;
				region[ 3 ] = 11;
			}
			case '\u00f5' ->
			{
				region[ 0 ] = 481;
				region[ 1 ] = 0;
				region[ 2 ] = 6;
				region[ 3 ] = 11;
			}
			case '\u00f6' ->
			{
				region[ 0 ] = 310;
				region[ 1 ] = 0;
				region[ 2 ] = 6;
				region[ 3 ] = 11;
			}
			case '\u00fa' ->
			{
				region[ 0 ] = 487;
				region[ 1 ] = 0;
				region[ 2 ] = 6;
				region[ 3 ] = 11;
			}
			case '\u00fc' ->
			{
				region[ 0 ] = 298;
				region[ 1 ] = 0;
				region[ 2 ] = 6;
				region[ 3 ] = 11;
			}
			case '\u00fd' ->
			{
				region[ 0 ] = 421;
				region[ 1 ] = 0;
				region[ 2 ] = 6;
				region[ 3 ] = 11;
			}
			case '\u0107' ->
			{
				region[ 0 ] = 351;
				region[ 1 ] = 0;
				region[ 2 ] = 6;
				region[ 3 ] = 11;
			}
			case '\u010d' ->
			{
				region[ 0 ] = 385;
				region[ 1 ] = 0;
				region[ 2 ] = 6;
				region[ 3 ] = 11;
			}
			case '\u0119' ->
			{
				region[ 0 ] = 339;
				region[ 1 ] = 0;
				region[ 2 ] = 6;
				region[ 3 ] = 11;
			}
			case '\u011b' ->
			{
				region[ 0 ] = 391;
				region[ 1 ] = 0;
				region[ 2 ] = 6;
				region[ 3 ] = 11;
			}
			case '\u0142' ->
			{
				region[ 0 ] = 321;
				region[ 1 ] = 0;
				region[ 2 ] = 6;
				region[ 3 ] = 11;
			}
			case '\u0144' ->
			{
				region[ 0 ] = 363;
				region[ 1 ] = 0;
				region[ 2 ] = 6;
				region[ 3 ] = 11;
			}
			case '\u0148' ->
			{
				region[ 0 ] = 397;
				region[ 1 ] = 0;
				region[ 2 ] = 6;
				region[ 3 ] = 11;
			}
			case '\u0159' ->
			{
				region[ 0 ] = 403;
				region[ 1 ] = 0;
				region[ 2 ] = 6;
				region[ 3 ] = 11;
			}
			case '\u015b' ->
			{
				region[ 0 ] = 333;
				region[ 1 ] = 0;
				region[ 2 ] = 6;
				region[ 3 ] = 11;
			}
			case '\u0161' ->
			{
				region[ 0 ] = 409;
				region[ 1 ] = 0;
				region[ 2 ] = 6;
				region[ 3 ] = 11;
			}
			case '\u016f' ->
			{
				region[ 0 ] = 415;
				region[ 1 ] = 0;
				region[ 2 ] = 6;
				region[ 3 ] = 11;
			}
			case '\u017a' ->
			{
				region[ 0 ] = 345;
				region[ 1 ] = 0;
				region[ 2 ] = 6;
				region[ 3 ] = 11;
			}
			case '\u017c' ->
			{
				region[ 0 ] = 357;
				region[ 1 ] = 0;
				region[ 2 ] = 6;
				region[ 3 ] = 11;
			}
			case '\u017e' ->
			{
				region[ 0 ] = 427;
				region[ 1 ] = 0;
				region[ 2 ] = 6;
				region[ 3 ] = 11;
			}
		}
	}

	/**
	 * Loads the size variant of the brand, background, button and arrow images that matches the
	 * WeaponCatalog mode (2, 1, 0 for _b, _m, _s), so computeLayout must set the mode first; the
	 * font image has one file. Any failure is printed, and the images after it in the sequence are
	 * not loaded: if the background fails, the button, arrow and font stay as they were.
	 */
	public static void loadImages()
	{
		try
		{
			if( WeaponCatalog.getInstance().getMode() == 2 )
			{
				MenuCanvas.brandImage = Image.createImage( "/res/image2d/brand_b.png" );
			}
			else if( WeaponCatalog.getInstance().getMode() == 1 )
			{
				MenuCanvas.brandImage = Image.createImage( "/res/image2d/brand_m.png" );
			}
			else if( WeaponCatalog.getInstance().getMode() == 0 )
			{
				MenuCanvas.brandImage = Image.createImage( "/res/image2d/brand_s.png" );
			}
			if( WeaponCatalog.getInstance().getMode() == 2 )
			{
				MenuCanvas.backgroundImage = Image.createImage( "/res/image2d/bg_b.png" );
			}
			else if( WeaponCatalog.getInstance().getMode() == 1 )
			{
				MenuCanvas.backgroundImage = Image.createImage( "/res/image2d/bg_m.png" );
			}
			else if( WeaponCatalog.getInstance().getMode() == 0 )
			{
				MenuCanvas.backgroundImage = Image.createImage( "/res/image2d/bg_s.png" );
			}
			if( WeaponCatalog.getInstance().getMode() == 2 )
			{
				MenuCanvas.buttonImage = Image.createImage( "/res/image2d/btn_b.png" );
			}
			else if( WeaponCatalog.getInstance().getMode() == 1 )
			{
				MenuCanvas.buttonImage = Image.createImage( "/res/image2d/btn_m.png" );
			}
			else if( WeaponCatalog.getInstance().getMode() == 0 )
			{
				MenuCanvas.buttonImage = Image.createImage( "/res/image2d/btn_s.png" );
			}
			if( WeaponCatalog.getInstance().getMode() == 2 )
			{
				MenuCanvas.arrowImage = Image.createImage( "/res/image2d/arrow_b.png" );
			}
			else if( WeaponCatalog.getInstance().getMode() == 1 )
			{
				MenuCanvas.arrowImage = Image.createImage( "/res/image2d/arrow_m.png" );
			}
			else if( WeaponCatalog.getInstance().getMode() == 0 )
			{
				MenuCanvas.arrowImage = Image.createImage( "/res/image2d/arrow_s.png" );
			}
			MenuCanvas.fontImage = Image.createImage( "/res/image2d/text.png" );
		}
		catch( Exception ex )
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Only the brand image is dropped; the other images stay loaded for the menu screens.
	 */
	public static void releaseImages()
	{
		MenuCanvas.brandImage = null;
	}

	public final int getBotCount()
	{
		return botCount;
	}

	/**
	 * Refetches the buffer for the new size and repaints; the layout fields are not recomputed
	 * here.
	 */
	protected final void sizeChanged( final int width, final int height )
	{
		graphics = getGraphics();
		render();
	}

	public final boolean isSoundSaved()
	{
		return soundSaved;
	}

	/**
	 * Sets both the committed and the edited value so the options screen opens showing the stored
	 * setting.
	 */
	public final void setSoundSaved( final boolean enabled )
	{
		soundSaved = enabled;
		soundOn = soundSaved;
	}

	public final int getTeamSide()
	{
		return teamSide;
	}

	/**
	 * Always 0 regardless of any selection.
	 */
	public final int getDefaultIndex()
	{
		return 0;
	}
}
