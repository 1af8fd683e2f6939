/*
 * Drives the game's menu screens on one full-screen GameCanvas singleton. The integer field screen
 * selects both the renderer that renderCurrentScreen calls and the handler that keyPressed calls.
 * Each key handler updates selection indices or the screen id, may call GameEngine,
 * RoundController, BluetoothHost, BluetoothLink or ServerRegistry, and then usually calls
 * renderCurrentScreen so the new state is drawn, flushed and made current. Some renderers set
 * fields (hasMoreBelow, clientConnected, serversFound) that the next key handler reads, so a
 * screen has to be drawn before its keys are handled. Text comes from a bitmap font sheet through
 * getGlyphRegion and drawText, and updateLayout followed by loadImages must run before the first
 * render.
 */
package unnamed;

import com.zendeza.engine.GameMIDlet;
import com.zendeza.engine.VservManager;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.bluetooth.ServiceRecord;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * Singleton canvas: every screen draws into the same off-screen buffer obtained from getGraphics,
 * and renderers push it to the display with flushGraphics once they have finished drawing.
 */
public final class MenuCanvas extends GameCanvas {
   /**
    * Set only by getInstance; the constructor does not store itself here, so calling new directly
    * creates a second, unregistered canvas.
    */
   private static MenuCanvas instance = null;
   public GameMIDlet midlet;
   /**
    * Buffer Graphics used by all drawing methods; it is fetched again in sizeChanged before
    * redrawing.
    */
   public Graphics graphics = null;
   /**
    * Row index into every localized table in this class; each of those tables has exactly three
    * rows, so only 0, 1 and 2 are valid and any other value throws ArrayIndexOutOfBoundsException
    * on the next render.
    */
   public int language = 0;
   /**
    * 0 is set by start and leads through the bot and time menus into a local game; 1 is set by the
    * host option and ends in the Bluetooth host lobby; 2 is set by the connect option before the
    * server search. Each assignment here is copied into RoundController.gameMode.
    */
   public int gameMode;
   /**
    * Screen id dispatched by renderCurrentScreen and keyPressed; an id without a case in
    * renderCurrentScreen draws nothing, and ids 9, 13 and 23 have no case in keyPressed, so keys
    * are ignored there.
    */
   public int screen;
   /**
    * Selected row of the map list; on confirm it is copied into MapRegistry.selectedIndex.
    */
   public int listIndex = 0;
   /**
    * Set to 0 when the first team or the host option is chosen, and to 1 for the second team or
    * the connect option.
    */
   public int connectFlag = 1;
   public int pendingState;
   public int pendingFlag;
   public int pendingCount;
   /**
    * Row in the options screen; only row 0 (sound) exists, and starting from 0 neither the up nor
    * the down branch moves it.
    */
   public int optionIndex = 0;
   /**
    * defaultSound is the committed sound setting and soundEnabled the working copy edited on the
    * options screen: confirming copies the working value to the committed one, and backing out
    * restores the working value from it.
    */
   public boolean defaultSound = false;
   public boolean soundEnabled;
   private static Image backgroundImage = null;
   public static Image arrowImage;
   /**
    * Selected main menu entry; drawTitleScreen also marks this row with arrows.
    */
   private int menuIndex = 0;
   /**
    * Written by drawMenuWithSelection on every render and read by the scroll handlers, so it
    * reflects the last frame that was drawn.
    */
   private boolean hasMoreBelow = true;
   /**
    * Index of the first visible row in the help and about lists.
    */
   private int scrollOffset = 0;
   /**
    * Bot count from the bot menu, botIndex + 1, so in the range 1 to 6.
    */
   public int botCount = 1;
   /**
    * Rows are languages; columns are the four main menu entries in the order handleMainMenuKey
    * switches on: 0 start, 1 help, 2 about, 3 exit.
    */
   private static final String[][] mainMenuLabels = new String[][]{{"start", "help", "about", "exit"}, {"start", "hilfe", "impressum", "beenden"}, {"start", "pomoc", "o grze", "wyjście"}};
   /**
    * Screen titles per language. Renderers pick a column, e.g. 0 main menu, 1 help, 2 about, 3
    * team, 4 map, 5 bots, 6 time, 7 multiplayer, 8 host or connect, 9 host, 10 client, 13 options.
    */
   public static final String[][] menuStrings = new String[][]{{"main menu", "help", "about", "select team", "choose a map", "number of bots", "time limit", "multiplayer", "host or connect", "host", "client", "host", "bluetooth", "options"}, {"hauptmenü", "hilfe", "impressum", "team wählen", "karte wählen", "anzahl der bots", "spielzeit", "multiplayer", "host or connect", "host", "client", "host", "bluetooth", "options"}, {"menu główne", "pomoc", "o grze", "wybierz drużynę", "wybierz mapę", "liczba botów", "czas gry", "multiplayer", "host or connect", "host", "client", "host", "bluetooth", "options"}};
   /**
    * Alternating action and key strings, 24 per language, shown as one scrolled list on the help
    * screen.
    */
   public static final String[][] controlHelpStrings = new String[][]{{"forward", "< 2,joypad up >", "backward", "< 8,joypad down >", "turn left", "< 4,joypad left >", "turn right", "< 6,joypad right >", "move left", "< 1 >", "move right", "< 3 >", "shoot", "< 5,joypad fire >", "change weapon", "< 7 >", "scope on/off", "< 9 >", "buy", "< 0 >", "buy ammos", "< * >", "popup menu", "< #,left soft key >"}, {"vorwärts", "< 2,joystick nach oben >", "rückwärts", "< 8,joystick nach unten >", "nach links drehen", "< 4,links >", "nach rechts drehen", "< 6,rechts >", "nach links gehen", "< 1 >", "nach rechts gehen", "< 3 >", "schiessen", "< 5,feuer >", "waffe wechseln", "< 7 >", "snipermodus ein/aus", "< 9 >", "kaufen", "< 0 >", "munition kaufen", "< * >", "menü öffnen", "< #,rechte softtaste >"}, {"do przodu", "< 2,joystick w górę >", "do tyłu", "< 8,joystick w dół >", "obrót w lewo", "< 4,lewo >", "obrót w prawo", "< 6,prawo >", "idź w lewo", "< 1 >", "idź w prawo", "< 3 >", "strzał", "< 5,fire >", "zmiana broni", "< 7 >", "luneta wł/wył", "< 9 >", "sklep", "< 0 >", "kup amunicję", "< * >", "popup menu", "< #,prawy soft >"}};
   /**
    * Lines of the about screen; an empty entry draws no glyphs but still takes a row in the
    * scrolled list.
    */
   private static final String[][] aboutStrings = new String[][]{{"counter attack", "version 2.0.0", "", "produced by", "www.studio.example", "", "contact us", "contact@studio.example", "", "copyright©2008", "studio team"}, {"counter attack", "version 2.0.0", "", "entwickelt von", "www.studio.example", "", "kontakt", "contact@studio.example", "", "copyright©2008", "studio team"}, {"counter attack", "wersja 2.0.0", "", "wyprodukowane przez", "www.studio.example", "", "kontakt", "contact@studio.example", "", "copyright©2008", "studio team"}};
   /**
    * Two teams per language; handleTeamMenuKey wraps over these two entries.
    */
   private static final String[][] teamNames = new String[][]{{"ct-force", "terrorist"}, {"ct-team", "terroristen"}, {"antyterroryści", "terroryści"}};
   /**
    * Three choices that handleTimeMenuKey turns into 3, 5 or 8 minutes by index.
    */
   private static final String[][] timeLimitNames = new String[][]{{"3 mins", "5 mins", "8 mins"}, {"3 min", "5 min", "8 min"}, {"3 min", "5 min", "8 min"}};
   /**
    * Six choices; the chosen index plus one becomes botCount.
    */
   private static final String[][] botCountNames = new String[][]{{"1 bot", "2 bots", "3 bots", "4 bots", "5 bots", "6 bots"}, {"1 bot", "2 bots", "3 bots", "4 bots", "5 bots", "6 bots"}, {"1 bot", "2 boty", "3 boty", "4 boty", "5 botów", "6 botów"}};
   /**
    * Single-language texts for the multiplayer screens. All are drawn with the bitmap font except
    * bluetoothErrorMessages, which renderBluetoothError draws with the system font.
    */
   private static final String[] connectOptions = new String[]{"host", "connect"};
   private static final String[] disconnectedMessages = new String[]{"bluetooth is disconnected.", "press any key to return."};
   private static final String[] connectedMessages = new String[]{"connected.", "ready for starting..."};
   private static final String[] connectingMessage = new String[]{"connecting"};
   private static final String[] initMessage = new String[]{"init bluetooth..."};
   private static final String[] bluetoothErrorMessages = new String[]{"Bluetooth not permitted!", "Return to Main Menu"};
   private static final String[] clientMessages = new String[]{"a client connected.", "waiting for client..."};
   private static final String[] searchingMessage = new String[]{"searching server..."};
   private static final String[] serverCountSuffix = new String[]{" server(s) found:"};
   /**
    * Used both on the empty server list and in the host lobby while no client is linked; row 0
    * redraws or searches again, row 1 leaves.
    */
   private static final String[] noServerLabels = new String[]{"refresh", "quit"};
   private static final String[] startQuitLabels = new String[]{"start", "quit"};
   /**
    * Font sheet in which all glyphs are 11 pixels high and placed in one row; getGlyphRegion
    * supplies each character's x offset and width.
    */
   public static Image fontImage;
   private static Image brandImage = null;
   private static Image logoImage = null;
   public static Image buttonImage;
   /**
    * Layout metrics written by updateLayout from the canvas width: itemSpacing is the gap between
    * rows, topPadding and bottomPadding surround the title, menuTop is the panel's top edge (a
    * sixth of the height), and bottomReserve is the strip left free at the bottom where
    * buttonImage is drawn.
    */
   public int itemSpacing;
   public int topPadding;
   public int bottomPadding;
   public int menuTop;
   public int bottomReserve;
   /**
    * Per-screen selection indices; each one is reset to 0 when its screen is entered or left.
    */
   private int teamIndex = 0;
   private int timeIndex = 0;
   private int botIndex = 0;
   private int connectIndex = 0;
   private int bluetoothIndex = 0;
   /**
    * Written by renderHostLobby from BluetoothLink.getInstance() and read by handleHostLobbyKey,
    * so it matches the last drawn lobby frame.
    */
   private boolean clientConnected = false;
   /**
    * refreshIndex selects refresh or quit on the empty server list, serverIndex a found server,
    * and serversFound records which of the two lists the last render showed.
    */
   private int refreshIndex = 0;
   private int serverIndex = 0;
   private boolean serversFound = false;
   /**
    * Built only on the exit path of the main menu and handed to VservManager.
    */
   static Hashtable configHashTable;

   /**
    * super(false) keeps key events going to keyPressed. Full-screen mode is set before the buffer
    * Graphics is fetched, and the initial screen 0 is the main menu.
    */
   public MenuCanvas() {
      super(false);
      this.midlet = GameMIDlet.getInstance();
      this.soundEnabled = this.defaultSound;
      this.setFullScreenMode(true);
      this.graphics = this.getGraphics();
      this.screen = 0;
   }

   /**
    * Creates the canvas on the first call; later calls return that same object.
    */
   public static MenuCanvas getInstance() {
      if(instance == null) {
         instance = new MenuCanvas();
      }

      return instance;
   }

   /**
    * Buckets the canvas width into three size classes and stores the class in ScreenProfile, where
    * loadImages and several renderers read it. For example, width 176 gives class 1 with spacing 3
    * and paddings 5, and a height of 208 gives menuTop 34. Must run before loadImages so that the
    * matching image set is chosen.
    */
   public final void updateLayout() {
      int width = this.getWidth();
      // Below 130 pixels the rows touch (spacing 0) and the reserved bottom strip is 11 pixels;
      // 130 to 219 is the middle class, and 220 or more the large one.
      if(width < 130) {
         ScreenProfile.getInstance().sizeClass = 0;
         this.itemSpacing = 0;
         this.topPadding = 3;
         this.bottomPadding = 3;
         this.menuTop = this.getHeight() / 6;
         this.bottomReserve = 11;
      } else if(width < 220) {
         ScreenProfile.getInstance().sizeClass = 1;
         this.itemSpacing = 3;
         this.topPadding = 5;
         this.bottomPadding = 5;
         this.menuTop = this.getHeight() / 6;
         this.bottomReserve = 13;
      } else {
         ScreenProfile.getInstance().sizeClass = 2;
         this.itemSpacing = 7;
         this.topPadding = 10;
         this.bottomPadding = 10;
         this.menuTop = this.getHeight() / 6;
         this.bottomReserve = 17;
      }
   }

   /**
    * Maps each screen id to its renderer; an id with no case draws nothing, so the previous frame
    * stays on screen.
    */
   public final void renderCurrentScreen() {
      switch(this.screen) {
      case 0:
         this.renderMainMenu();
         break;
      case 1:
         this.renderMapMenu();
         break;
      case 2:
         this.renderOptionsMenu();
         break;
      case 3:
         this.renderControlsMenu();
         break;
      case 4:
         this.renderAboutMenu();
         break;
      case 5:
         this.renderTeamMenu();
         break;
      case 9:
         this.renderProgressBar();
         break;
      case 10:
         this.renderMultiplayerMenu();
         break;
      case 12:
         this.renderHostLobby();
         break;
      case 13:
         this.renderBluetoothInit();
         break;
      case 14:
         this.renderBluetoothError();
         break;
      case 21:
         this.renderSearching();
         break;
      case 22:
         this.renderServerList();
         break;
      case 23:
         this.renderConnecting();
         break;
      case 24:
         this.renderConnected();
         break;
      case 25:
         this.renderDisconnected();
         break;
      case 901:
         this.renderSplashScreen();
         break;
      case 902:
         this.renderBrandScreen();
         break;
      case 1001:
         this.renderTimeMenu();
         break;
      case 1002:
         this.renderBotMenu();
      }

   }

   /**
    * Platform callback for key presses. Each handler repaints on its own, so this method only
    * dispatches; ids 21, 24, 901 and 902 return at once, and ids with no case fall through to the
    * empty default.
    */
   public final void keyPressed(int keyCode) {
      switch(this.screen) {
      case 0:
         this.handleMainMenuKey(keyCode);
         return;
      case 1:
         this.handleMapMenuKey(keyCode);
         return;
      case 2:
         this.handleOptionsKey(keyCode);
         return;
      case 3:
         this.handleControlsKey(keyCode);
         return;
      case 4:
         this.handleAboutKey(keyCode);
         return;
      case 5:
         this.handleTeamMenuKey(keyCode);
         return;
      case 10:
         this.handleMultiplayerKey(keyCode);
         return;
      case 12:
         this.handleHostLobbyKey(keyCode);
         return;
      case 14:
         this.handleBluetoothErrorKey(keyCode);
         return;
      case 21:
         return;
      case 22:
         this.handleServerListKey(keyCode);
         return;
      case 24:
         return;
      case 25:
         this.handleDisconnectedKey(keyCode);
         return;
      case 901:
         return;
      case 902:
         return;
      case 1001:
         this.handleTimeMenuKey(keyCode);
         return;
      case 1002:
         this.handleBotMenuKey(keyCode);
      default:
      }
   }

   /**
    * Draws the background image at the top-left, then a band of rows sized for the four entries in
    * items, the centred title, the fading separator and those entries with arrows around
    * menuIndex. Callers then draw their own text over the band at fixed coordinates.
    */
   private void drawTitleScreen(String title) {
      final String[] items = new String[]{"menu a", "menu b", "menu c", "menu d"};
      this.graphics.drawImage(backgroundImage, 0, 0, 20);
      // The band spans both top paddings, one 11-pixel row per item plus the spacing between them,
      // an 11-pixel title row and the bottom padding; with 4 items in size class 1 that is 10 + 44
      // + 9 + 11 + 5 = 79.
      int panelHeight = this.topPadding * 2 + items.length * 11 + (items.length - 1) * this.itemSpacing + 11 + this.bottomPadding;
      int[] row = new int[this.getWidth()];

      for(int i = 0; i < row.length; ++i) {
         // One screen-wide row buffer, filled with a single ARGB value, is reused for every line
         // of the band.
         row[i] = 1157627903;
      }

      // drawRGB with processAlpha true honours the alpha byte of each pixel; the band is drawn one
      // screen line per iteration.
      for(int i = 0; i < panelHeight; ++i) {
         this.graphics.drawRGB(row, 0, this.getWidth(), 0, this.menuTop + i, this.getWidth(), 1, true);
      }

      int titleY = this.menuTop + this.topPadding;
      // Centring assumes 6 pixels per character, the width of letter and digit glyphs; e.g. a
      // 7-character title on a width of 176 starts at (176 - 42) / 2 = 67.
      int titleX = (this.getWidth() - title.length() * 6) / 2;
      drawText(title.toLowerCase(), title.length(), this.graphics, this.getWidth(), titleX, titleY, -1);
      // The separator sits under the 11-pixel title row, a third of the bottom padding lower.
      int lineY = titleY + 11 + this.bottomPadding / 3;
      int lineWidth = this.getWidth() * 7 / 10;
      int centerX = this.getWidth() / 2;
      int color = 0;
      // The colour grows by a fixed amount every step pixels moving outwards from the centre; e.g.
      // width 176 gives lineWidth 123, a half of 61 and step 4.
      int step = lineWidth / 2 / 13;

      // separator line that fades in from the centre towards both sides
      for(int i = 0; i < lineWidth / 2; ++i) {
         if(i % step == 0) {
            color += 1118481;
         }

         this.graphics.setColor(color);
         this.graphics.drawLine(centerX + i, lineY, centerX + i + 1, lineY);
      }

      // Reset so that the left half brightens from the centre in the same way as the right half.
      color = 0;

      for(int i = 0; i < lineWidth / 2; ++i) {
         if(i % step == 0) {
            color += 1118481;
         }

         this.graphics.setColor(color);
         this.graphics.drawLine(centerX - i, lineY, centerX - i - 1, lineY);
      }

      for(int i = 0; i < items.length; ++i) {
         // Item rows start below the title row and bottom padding and move down by 11 plus
         // itemSpacing each.
         int itemY = this.menuTop + this.topPadding + 11 + this.bottomPadding + i * (11 + this.itemSpacing);
         int itemX = (this.getWidth() - items[i].length() * 6) / 2;
         drawText(items[i].toLowerCase(), items[i].length(), this.graphics, this.getWidth(), itemX, itemY, -1);
         if(i == this.menuIndex) {
            // Anchor 6 is VCENTER|LEFT, putting the left arrow 10 pixels before the text. The
            // right arrow is the same image turned 180 degrees (transform 3) at the mirrored
            // position, so the pair stays symmetric about the screen centre.
            this.graphics.drawImage(arrowImage, itemX - 10, itemY + 5, 6);
            this.graphics.drawRegion(arrowImage, 0, 0, arrowImage.getWidth(), arrowImage.getHeight(), 3, this.getWidth() - itemX + 10 - arrowImage.getWidth() - 2, itemY + 5, 6);
         }
      }

   }

   /**
    * Draws a whole list with no scrolling, putting arrows around the selected index. Rows are
    * drawn at their computed positions even where drawMenuBackground has shortened the panel.
    */
   private void drawScrollMenu(String title, String[] items, int selected) {
      this.drawMenuBackground(title, items);

      for(int i = 0; i < items.length; ++i) {
         int itemY = this.menuTop + this.topPadding + 11 + this.bottomPadding + i * (11 + this.itemSpacing);
         int itemX = (this.getWidth() - items[i].length() * 6) / 2;
         drawText(items[i].toLowerCase(), items[i].length(), this.graphics, this.getWidth(), itemX, itemY, -1);
         if(i == selected) {
            // Here the arrows sit 8 pixels from the text instead of the 10 that drawTitleScreen
            // uses.
            this.graphics.drawImage(arrowImage, itemX - 8, itemY + 5, 6);
            this.graphics.drawRegion(arrowImage, 0, 0, arrowImage.getWidth(), arrowImage.getHeight(), 3, this.getWidth() - itemX + 8 - arrowImage.getWidth() - 2, itemY + 5, 6);
         }
      }

   }

   /**
    * Draws rows from scrollOffset downwards until the next row would reach into bottomReserve,
    * records in hasMoreBelow whether rows were cut off, and adds up and down scroll arrows when
    * there are hidden rows on either side.
    */
   private void drawMenuWithSelection(String title, String[] items) {
      this.drawMenuBackground(title, items);
      // Cleared first so a list that fits completely leaves no down arrow and blocks further
      // scrolling down.
      this.hasMoreBelow = false;

      int y;
      for(int i = this.scrollOffset; i < items.length; ++i) {
         y = this.menuTop + this.topPadding + 11 + this.bottomPadding + (i - this.scrollOffset) * (11 + this.itemSpacing);
         int x = (this.getWidth() - items[i].length() * 6) / 2;
         // A row needs its 11 pixels plus 5 spare above the reserved strip; e.g. height 208 with a
         // reserve of 13 stops at the first row whose y is above 179.
         if(y + 11 + 5 > this.getHeight() - this.bottomReserve) {
            this.hasMoreBelow = true;
            break;
         }

         drawText(items[i].toLowerCase(), items[i].length(), this.graphics, this.getWidth(), x, y, -1);
      }

      // While rows are hidden above, an arrow rotated 270 degrees (transform 6) is drawn centred
      // on the separator line, anchored TOP|HCENTER (17).
      if(this.scrollOffset != 0) {
         y = this.menuTop + this.topPadding + 11 + this.bottomPadding / 3;
         this.graphics.drawRegion(arrowImage, 0, 0, arrowImage.getWidth(), arrowImage.getHeight(), 6, this.getWidth() / 2, y, 17);
      }

      if(this.hasMoreBelow) {
         // The down arrow goes at the bottom of the panel, using the same height clamp as
         // drawMenuBackground, 3 pixels up and anchored BOTTOM|HCENTER (33), rotated 90 degrees
         // (transform 5).
         y = this.topPadding * 2 + items.length * 11 + (items.length - 1) * this.itemSpacing + 11 + this.bottomPadding;
         if(y + this.menuTop > this.getHeight() - this.bottomReserve) {
            y = this.getHeight() - this.bottomReserve - this.menuTop;
         }

         int arrowY = this.menuTop + y - 3;
         this.graphics.drawRegion(arrowImage, 0, 0, arrowImage.getWidth(), arrowImage.getHeight(), 5, this.getWidth() / 2, arrowY, 33);
      }

   }

   /**
    * Clears to black, centres the background image at the top, then draws the band, title and
    * separator. The band height is clamped to end at height - bottomReserve; e.g. 24 help rows in
    * class 1 need 10 + 264 + 69 + 11 + 5 = 359 pixels, which with height 208 and menuTop 34 is cut
    * to 161.
    */
   private void drawMenuBackground(String title, String[] items) {
      this.graphics.setColor(0);
      this.graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
      this.graphics.drawImage(backgroundImage, this.getWidth() / 2, 0, 17);
      int panelHeight = this.topPadding * 2 + items.length * 11 + (items.length - 1) * this.itemSpacing + 11 + this.bottomPadding;
      if(panelHeight + this.menuTop > this.getHeight() - this.bottomReserve) {
         panelHeight = this.getHeight() - this.bottomReserve - this.menuTop;
      }

      int[] row = new int[this.getWidth()];

      int y;
      for(y = 0; y < row.length; ++y) {
         // This band uses a different fill value from drawTitleScreen, drawn with the same
         // per-line alpha processing.
         row[y] = 1713907752;
      }

      for(y = 0; y < panelHeight; ++y) {
         this.graphics.drawRGB(row, 0, this.getWidth(), 0, this.menuTop + y, this.getWidth(), 1, true);
      }

      y = this.menuTop + this.topPadding;
      int titleX = (this.getWidth() - title.length() * 6) / 2;
      drawText(title.toLowerCase(), title.length(), this.graphics, this.getWidth(), titleX, y, -1);
      y += 11 + this.bottomPadding / 3;
      // This separator spans 80% of the width, and its colour steps every lineWidth / 2 / 12
      // pixels; e.g. width 176 gives 140, a half of 70 and step 5.
      int lineWidth = this.getWidth() * 8 / 10;
      int centerX = this.getWidth() / 2;
      int color = 0;
      int step = lineWidth / 2 / 12;

      for(int i = 0; i < lineWidth / 2; ++i) {
         if(i % step == 0) {
            color += 1118481;
         }

         this.graphics.setColor(color);
         this.graphics.drawLine(centerX + i, y, centerX + i + 1, y);
      }

      color = 0;

      for(int i = 0; i < lineWidth / 2; ++i) {
         if(i % step == 0) {
            color += 1118481;
         }

         this.graphics.setColor(color);
         this.graphics.drawLine(centerX - i, y, centerX - i - 1, y);
      }

   }

   /**
    * The plain button image is drawn at the bottom-left corner (anchor 36, BOTTOM|LEFT).
    * setCurrent runs only when another Displayable is showing, so repeated renders leave the
    * display alone.
    */
   private void renderMainMenu() {
      this.drawScrollMenu(menuStrings[this.language][0], mainMenuLabels[this.language], this.menuIndex);
      this.graphics.drawImage(buttonImage, 0, this.getHeight(), 36);
      this.flushGraphics();
      if(this.midlet.display.getCurrent() != this) {
         this.midlet.display.setCurrent(this);
      }

   }

   /**
    * Code 50 (key 2) or the UP game action moves up and code 56 (key 8) or DOWN moves down, both
    * wrapping; e.g. up from entry 0 goes to entry 3. The select group is the FIRE game action or
    * key codes -6 and -21; any other key only repaints.
    */
   private void handleMainMenuKey(int keyCode) {
      if(keyCode == 50 || this.getGameAction(keyCode) == 1) {
         if(this.menuIndex == 0) {
            this.menuIndex = mainMenuLabels[this.language].length - 1;
         } else {
            --this.menuIndex;
         }
      } else if(keyCode == 56 || this.getGameAction(keyCode) == 6) {
         if(this.menuIndex == mainMenuLabels[this.language].length - 1) {
            this.menuIndex = 0;
         } else {
            ++this.menuIndex;
         }
      } else if(this.getGameAction(keyCode) == 8 || keyCode == -6 || keyCode == -21) {
         switch(this.menuIndex) {
         case 0:
            // Start begins the local path: team, then map, then bots, then time. Mode 0 is pushed
            // to RoundController before anything else reads it.
            this.gameMode = 0;
            RoundController.getInstance().gameMode = this.gameMode;
            this.teamIndex = 0;
            this.screen = 5;
            break;
         case 1:
            this.screen = 3;
            break;
         case 2:
            this.screen = 4;
            break;
         case 3:
            // Exit shuts the engine down and destroys the MIDlet. It then builds the config table
            // and calls VservManager.showAtEnd; the return skips the repaint at the end of the
            // method.
            try {
               GameEngine.getInstance();
               GameEngine.shutdown();
               GameMIDlet.getInstance().destroyApp(false);
            } catch (MIDletStateChangeException e) {
               e.printStackTrace();
            }

            configHashTable = new Hashtable();
            configHashTable.put("showAt", "both");
            configHashTable.put("appId_end", "VSERV_APP_ID");
            configHashTable.put("categoryId", "18");
            configHashTable.put("viewMandatory_end", "true");
            (new VservManager(GameMIDlet.getInstance(), configHashTable)).showAtEnd();
            return;
         }
      }

      this.renderCurrentScreen();
   }

   /**
    * The button image is drawn twice: unchanged at the bottom-left, and mirrored (transform 2) at
    * the bottom-right with anchor BOTTOM|RIGHT (40).
    */
   private void renderTeamMenu() {
      this.drawScrollMenu(menuStrings[this.language][3], teamNames[this.language], this.teamIndex);
      this.graphics.drawImage(buttonImage, 0, this.getHeight(), 36);
      this.graphics.drawRegion(buttonImage, 0, 0, buttonImage.getWidth(), buttonImage.getHeight(), 2, this.getWidth(), this.getHeight(), 40);
      this.flushGraphics();
      if(this.midlet.display.getCurrent() != this) {
         this.midlet.display.setCurrent(this);
      }

   }

   /**
    * In this handler code 56 is grouped with the UP action and code 50 with DOWN; either way the
    * selection wraps over the two teams.
    */
   private void handleTeamMenuKey(int keyCode) {
      if(keyCode == 56 || this.getGameAction(keyCode) == 1) {
         if(this.teamIndex == 0) {
            this.teamIndex = teamNames[this.language].length - 1;
         } else {
            --this.teamIndex;
         }
      } else if(keyCode == 50 || this.getGameAction(keyCode) == 6) {
         if(this.teamIndex == teamNames[this.language].length - 1) {
            this.teamIndex = 0;
         } else {
            ++this.teamIndex;
         }
      } else if(this.getGameAction(keyCode) == 8 || keyCode == -6 || keyCode == -21) {
         // The team picks connectFlag (0 for the first team, 1 for the second), and the map list
         // opens at its first entry.
         if(this.teamIndex == 0) {
            this.connectFlag = 0;
         } else {
            this.connectFlag = 1;
         }

         this.listIndex = 0;
         this.screen = 1;
      } else if(keyCode == -7 || keyCode == -22 || keyCode == 35) {
         this.teamIndex = 0;
         this.screen = 0;
      }

      this.renderCurrentScreen();
   }

   /**
    * Rebuilds the list on every frame from MapRegistry's maps, taking each MapInfo's name for the
    * current language in lower case.
    */
   private void renderMapMenu() {
      Vector maps = MapRegistry.getInstance().maps;
      String[] names = new String[maps.size()];

      for(int i = 0; i < maps.size(); ++i) {
         MapInfo map = (MapInfo)maps.elementAt(i);
         names[i] = map.names[this.language].toLowerCase();
      }

      this.drawScrollMenu(menuStrings[this.language][4], names, this.listIndex);
      this.graphics.drawImage(buttonImage, 0, this.getHeight(), 36);
      this.graphics.drawRegion(buttonImage, 0, 0, buttonImage.getWidth(), buttonImage.getHeight(), 2, this.getWidth(), this.getHeight(), 40);
      this.flushGraphics();
      if(this.midlet.display.getCurrent() != this) {
         this.midlet.display.setCurrent(this);
      }

   }

   /**
    * Up and down wrap over maps.size(). Confirm stores the choice in MapRegistry, then opens the
    * bot menu in mode 0 or the time menu in mode 1; in any other mode the screen stays as it is.
    */
   private void handleMapMenuKey(int keyCode) {
      Vector maps = MapRegistry.getInstance().maps;
      if(keyCode == 56 || this.getGameAction(keyCode) == 1) {
         if(this.listIndex == 0) {
            this.listIndex = maps.size() - 1;
         } else {
            --this.listIndex;
         }
      } else if(keyCode == 50 || this.getGameAction(keyCode) == 6) {
         if(this.listIndex == maps.size() - 1) {
            this.listIndex = 0;
         } else {
            ++this.listIndex;
         }
      } else if(this.getGameAction(keyCode) == 8 || keyCode == -6 || keyCode == -21) {
         MapRegistry.getInstance().selectedIndex = this.listIndex;
         switch(this.gameMode) {
         case 0:
            this.botIndex = 0;
            this.screen = 1002;
            break;
         case 1:
            this.timeIndex = 0;
            this.screen = 1001;
         }
      } else if(keyCode == -7 || keyCode == -22 || keyCode == 35) {
         this.listIndex = 0;
         // Back returns to wherever the map list was entered from: the team menu in mode 0,
         // otherwise the multiplayer menu.
         if(this.gameMode == 0) {
            this.screen = 5;
         } else {
            this.screen = 10;
         }
      }

      this.renderCurrentScreen();
   }

   /**
    * Same list layout as the team menu, showing the three time limits.
    */
   private void renderTimeMenu() {
      this.drawScrollMenu(menuStrings[this.language][6], timeLimitNames[this.language], this.timeIndex);
      this.graphics.drawImage(buttonImage, 0, this.getHeight(), 36);
      this.graphics.drawRegion(buttonImage, 0, 0, buttonImage.getWidth(), buttonImage.getHeight(), 2, this.getWidth(), this.getHeight(), 40);
      this.flushGraphics();
      if(this.midlet.display.getCurrent() != this) {
         this.midlet.display.setCurrent(this);
      }

   }

   private void handleTimeMenuKey(int keyCode) {
      if(keyCode == 56 || this.getGameAction(keyCode) == 1) {
         if(this.timeIndex == 0) {
            this.timeIndex = timeLimitNames[this.language].length - 1;
         } else {
            --this.timeIndex;
         }
      } else if(keyCode == 50 || this.getGameAction(keyCode) == 6) {
         if(this.timeIndex == timeLimitNames[this.language].length - 1) {
            this.timeIndex = 0;
         } else {
            ++this.timeIndex;
         }
      } else if(this.getGameAction(keyCode) == 8 || keyCode == -6 || keyCode == -21) {
         // Index 0, 1 or 2 means 3, 5 or 8 minutes, passed to RoundController in seconds; e.g.
         // index 2 gives 480.
         int minutes = 3;
         if(this.timeIndex == 1) {
            minutes = 5;
         } else if(this.timeIndex == 2) {
            minutes = 8;
         }

         RoundController.setRoundTime(minutes * 60);
         switch(this.gameMode) {
         case 0:
            // Local game: the engine is prepared and then started, and the method returns without
            // repainting the menu.
            GameEngine.getInstance();
            GameEngine.prepare();
            GameEngine.getInstance();
            GameEngine.startGame();
            return;
         case 1:
            // Host: starts the Bluetooth server and switches to the lobby, whose renderer checks
            // BluetoothLink.getInstance() each time it draws.
            BluetoothHost host;
            (host = BluetoothHost.getInstance()).startServer();
            this.screen = 12;
         }
      } else if(keyCode == -7 || keyCode == -22 || keyCode == 35) {
         // Back goes to the bot menu in mode 0 and to the map list in mode 1, the screens that
         // lead here in each mode.
         switch(this.gameMode) {
         case 0:
            this.timeIndex = 0;
            this.screen = 1002;
            break;
         case 1:
            this.timeIndex = 0;
            this.screen = 1;
         }
      }

      this.renderCurrentScreen();
   }

   /**
    * Same list layout, showing the six bot counts for the current language.
    */
   private void renderBotMenu() {
      this.drawScrollMenu(menuStrings[this.language][5], botCountNames[this.language], this.botIndex);
      this.graphics.drawImage(buttonImage, 0, this.getHeight(), 36);
      this.graphics.drawRegion(buttonImage, 0, 0, buttonImage.getWidth(), buttonImage.getHeight(), 2, this.getWidth(), this.getHeight(), 40);
      this.flushGraphics();
      if(this.midlet.display.getCurrent() != this) {
         this.midlet.display.setCurrent(this);
      }

   }

   private void handleBotMenuKey(int keyCode) {
      if(keyCode == 56 || this.getGameAction(keyCode) == 1) {
         if(this.botIndex == 0) {
            this.botIndex = botCountNames[this.language].length - 1;
         } else {
            --this.botIndex;
         }
      } else if(keyCode == 50 || this.getGameAction(keyCode) == 6) {
         if(this.botIndex == botCountNames[this.language].length - 1) {
            this.botIndex = 0;
         } else {
            ++this.botIndex;
         }
      } else if(this.getGameAction(keyCode) == 8 || keyCode == -6 || keyCode == -21) {
         // botCount is one-based, e.g. index 2 means 3 bots; the time menu comes next, starting at
         // its first entry.
         this.botCount = this.botIndex + 1;
         this.timeIndex = 0;
         this.screen = 1001;
      } else if(keyCode == -7 || keyCode == -22 || keyCode == 35) {
         // Back returns to the map list and forgets the bot choice.
         this.botIndex = 0;
         this.screen = 1;
      }

      this.renderCurrentScreen();
   }

   /**
    * Draws the title screen, then the word "sound" glyph by glyph from x 10 at y 43 (30 in the
    * smallest class); a character without a glyph advances 6 pixels.
    */
   private void renderOptionsMenu() {
      this.drawTitleScreen(menuStrings[this.language][13]);
      String label = "sound";
      int x = 10;
      int y = 43;
      if(ScreenProfile.getInstance().sizeClass == 0) {
         y = 30;
      }

      int[] glyph = new int[4];

      char ch;
      for(int i = 0; i < label.length(); ++i) {
         ch = label.charAt(i);
         getGlyphRegion(ch, glyph);
         if(glyph[0] != -1) {
            this.graphics.drawRegion(fontImage, glyph[0], glyph[1], glyph[2], glyph[3], 0, x, y, 20);
            x += glyph[2];
         } else {
            x += 6;
         }
      }

      // The on/off value sits between an arrow turned 180 degrees, anchored TOP|RIGHT (24) at
      // width - 40, and an unturned one at width - 10.
      this.graphics.drawRegion(arrowImage, 0, 0, arrowImage.getWidth(), arrowImage.getHeight(), 3, this.getWidth() - 40, y + 3, 24);
      String value = this.soundEnabled?"on":"off";
      x = this.getWidth() - 35;

      for(int i = 0; i < value.length(); ++i) {
         ch = value.charAt(i);
         getGlyphRegion(ch, glyph);
         if(glyph[0] != -1) {
            this.graphics.drawRegion(fontImage, glyph[0], glyph[1], glyph[2], glyph[3], 0, x, y, 20);
            x += glyph[2];
         } else {
            x += 6;
         }
      }

      this.graphics.drawRegion(arrowImage, 0, 0, arrowImage.getWidth(), arrowImage.getHeight(), 0, this.getWidth() - 10, y + 3, 24);
      this.flushGraphics();
      if(this.midlet.display.getCurrent() != this) {
         this.midlet.display.setCurrent(this);
      }

   }

   /**
    * The nested checks test up, down, left, right, fire and '#' in that order. Left (code 52 or
    * LEFT) and right (code 54 or RIGHT) both toggle soundEnabled on row 0. Fire or code 53 commits
    * it to defaultSound, '#' restores it from defaultSound, and both of these return to the main
    * menu. The -7 and -22 back codes are not handled here.
    */
   private void handleOptionsKey(int keyCode) {
      if(keyCode != 50 && this.getGameAction(keyCode) != 1) {
         if(keyCode != 56 && this.getGameAction(keyCode) != 6) {
            if(keyCode != 52 && this.getGameAction(keyCode) != 2) {
               if(keyCode != 54 && this.getGameAction(keyCode) != 5) {
                  if(keyCode != 53 && this.getGameAction(keyCode) != 8) {
                     if(keyCode == 35) {
                        this.soundEnabled = this.defaultSound;
                        this.screen = 0;
                     }
                  } else {
                     this.defaultSound = this.soundEnabled;
                     this.screen = 0;
                  }
               } else {
                  switch(this.optionIndex) {
                  case 0:
                     this.soundEnabled = !this.soundEnabled;
                  default:
                  }
               }
            } else {
               switch(this.optionIndex) {
               case 0:
                  this.soundEnabled = !this.soundEnabled;
               default:
               }
            }
         } else if(this.optionIndex == 0) {
            this.optionIndex = 0;
         } else {
            ++this.optionIndex;
         }
      } else if(this.optionIndex == 0) {
         this.optionIndex = 0;
      } else {
         --this.optionIndex;
      }

      this.renderCurrentScreen();
   }

   /**
    * Uses the scrolling list so the 24 help strings page inside the clamped panel; only the
    * mirrored right-hand button is drawn.
    */
   private void renderControlsMenu() {
      this.drawMenuWithSelection(menuStrings[this.language][1], controlHelpStrings[this.language]);
      this.graphics.drawRegion(buttonImage, 0, 0, buttonImage.getWidth(), buttonImage.getHeight(), 2, this.getWidth(), this.getHeight(), 40);
      this.flushGraphics();
      if(this.midlet.display.getCurrent() != this) {
         this.midlet.display.setCurrent(this);
      }

   }

   /**
    * Up (code 50 or UP) scrolls back, clamped at 0. Down (code 56 or DOWN) scrolls only if the
    * last render cut rows off, clamped to the last string index. Back resets the scrolling state
    * and the main menu selection.
    */
   private void handleControlsKey(int keyCode) {
      if(keyCode != 50 && this.getGameAction(keyCode) != 1) {
         if(keyCode == 56 || this.getGameAction(keyCode) == 6) {
            if(this.hasMoreBelow) {
               ++this.scrollOffset;
               if(this.scrollOffset > controlHelpStrings[this.language].length - 1) {
                  this.scrollOffset = controlHelpStrings[this.language].length - 1;
               }
            }
         } else if(keyCode == -7 || keyCode == -22 || keyCode == 35) {
            this.scrollOffset = 0;
            // hasMoreBelow is set to true again so the next list opened starts out scrollable
            // until its first render recomputes it.
            this.hasMoreBelow = true;
            this.menuIndex = 0;
            this.screen = 0;
         }
      } else {
         --this.scrollOffset;
         if(this.scrollOffset < 0) {
            this.scrollOffset = 0;
         }
      }

      this.renderCurrentScreen();
   }

   private void renderAboutMenu() {
      this.drawMenuWithSelection(menuStrings[this.language][2], aboutStrings[this.language]);
      this.graphics.drawRegion(buttonImage, 0, 0, buttonImage.getWidth(), buttonImage.getHeight(), 2, this.getWidth(), this.getHeight(), 40);
      this.flushGraphics();
      if(this.midlet.display.getCurrent() != this) {
         this.midlet.display.setCurrent(this);
      }

   }

   /**
    * Same scrolling and back rules as handleControlsKey, applied to the about screen.
    */
   private void handleAboutKey(int keyCode) {
      if(keyCode != 50 && this.getGameAction(keyCode) != 1) {
         if(keyCode == 56 || this.getGameAction(keyCode) == 6) {
            if(this.hasMoreBelow) {
               ++this.scrollOffset;
               if(this.scrollOffset > controlHelpStrings[this.language].length - 1) {
                  this.scrollOffset = controlHelpStrings[this.language].length - 1;
               }
            }
         } else if(keyCode == -7 || keyCode == -22 || keyCode == 35) {
            this.scrollOffset = 0;
            this.hasMoreBelow = true;
            this.menuIndex = 0;
            this.screen = 0;
         }
      } else {
         --this.scrollOffset;
         if(this.scrollOffset < 0) {
            this.scrollOffset = 0;
         }
      }

      this.renderCurrentScreen();
   }

   /**
    * Draws a loading bar on black; it never calls setCurrent, so it only shows while this canvas
    * is already on the display.
    */
   private void renderProgressBar() {
      this.graphics.setColor(0, 0, 0);
      this.graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
      int barY = this.getHeight() - 20;
      int barWidth = this.getWidth() - 40;
      int barHeight = ScreenProfile.getInstance().sizeClass == 0?3:5;
      this.graphics.setColor(16685312);
      // The fill is proportional to GameEngine.loadProgress read as a percentage; e.g. width 176
      // and progress 50 fill 68 of the 136-pixel bar, which starts at x 20.
      this.graphics.fillRect(20, barY, (int)((float)barWidth * (GameEngine.getInstance().loadProgress / 100.0F)), barHeight);
      this.graphics.setColor(1250067);
      this.graphics.drawRect(20, barY, barWidth, barHeight);
      this.flushGraphics();
   }

   /**
    * Centres the brand image at a third of the height, then draws a zero-filled row over each
    * screen line with alpha processing on.
    */
   private void renderSplashScreen() {
      this.graphics.setColor(0, 0, 0);
      this.graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
      this.graphics.drawImage(brandImage, this.getWidth() / 2, this.getHeight() / 3, 3);
      int[] row = new int[this.getWidth()];

      int i;
      for(i = 0; i < row.length; ++i) {
         row[i] = 0;
      }

      for(i = 0; i < this.getHeight(); ++i) {
         this.graphics.drawRGB(row, 0, this.getWidth(), 0, i, this.getWidth(), 1, true);
      }

      this.flushGraphics();
      if(this.midlet.display.getCurrent() != this) {
         this.midlet.display.setCurrent(this);
      }

   }

   /**
    * Centres logoImage on black.
    */
   private void renderBrandScreen() {
      this.graphics.setColor(0, 0, 0);
      this.graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
      this.graphics.drawImage(logoImage, this.getWidth() / 2, this.getHeight() / 2, 3);
      this.flushGraphics();
      if(this.midlet.display.getCurrent() != this) {
         this.midlet.display.setCurrent(this);
      }

   }

   /**
    * Public helper that draws one line in the default system font, white on black at the top-left,
    * and makes this canvas current. It does not change screen, so the next render replaces the
    * message.
    */
   public final void showMessage(String message) {
      this.graphics.setColor(0, 0, 0);
      this.graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
      this.graphics.setColor(255, 255, 255);
      this.graphics.drawString(message, 0, 0, 20);
      this.flushGraphics();
      if(this.midlet.display.getCurrent() != this) {
         this.midlet.display.setCurrent(this);
      }

   }

   /**
    * Lists the host and connect options 14 pixels apart from the base y used by the other text
    * screens, marking connectIndex with an arrow at x 4 (anchor VCENTER|LEFT).
    */
   private void renderMultiplayerMenu() {
      this.drawTitleScreen(menuStrings[this.language][8]);

      int i;
      int y;
      String label;
      int x;
      char ch;
      for(i = 0; i < connectOptions.length; ++i) {
         label = connectOptions[i].toLowerCase();
         x = 10;
         y = 43;
         if(ScreenProfile.getInstance().sizeClass == 0) {
            y = 30;
         }

         y += i * 14;
         int[] glyph = new int[4];

         for(int j = 0; j < label.length(); ++j) {
            ch = label.charAt(j);
            getGlyphRegion(ch, glyph);
            if(glyph[0] != -1) {
               this.graphics.drawRegion(fontImage, glyph[0], glyph[1], glyph[2], glyph[3], 0, x, y, 20);
               x += glyph[2];
            } else {
               x += 6;
            }
         }

         if(i == this.connectIndex) {
            this.graphics.drawImage(arrowImage, 4, y + 3, 6);
         }
      }

      this.graphics.drawImage(buttonImage, 0, this.getHeight(), 36);
      this.graphics.drawRegion(buttonImage, 0, 0, buttonImage.getWidth(), buttonImage.getHeight(), 2, this.getWidth(), this.getHeight(), 40);
      this.flushGraphics();
      if(this.midlet.display.getCurrent() != this) {
         this.midlet.display.setCurrent(this);
      }

   }

   /**
    * Up and down wrap over the two options. Host goes to the map list in mode 1. Connect sets mode
    * 2, prepares the engine, selects the searching screen and only then starts the ServerRegistry
    * search, so the repaint at the end draws whatever screen is current after that call.
    */
   private void handleMultiplayerKey(int keyCode) {
      if(keyCode == 56 || this.getGameAction(keyCode) == 1) {
         if(this.connectIndex == 0) {
            this.connectIndex = connectOptions.length - 1;
         } else {
            --this.connectIndex;
         }
      } else if(keyCode == 50 || this.getGameAction(keyCode) == 6) {
         if(this.connectIndex == connectOptions.length - 1) {
            this.connectIndex = 0;
         } else {
            ++this.connectIndex;
         }
      } else if(this.getGameAction(keyCode) == 8 || keyCode == -6 || keyCode == -21) {
         switch(this.connectIndex) {
         case 0:
            this.gameMode = 1;
            RoundController.getInstance().gameMode = this.gameMode;
            this.connectFlag = 0;
            this.listIndex = 0;
            this.screen = 1;
            break;
         case 1:
            this.gameMode = 2;
            RoundController.getInstance().gameMode = this.gameMode;
            this.connectFlag = 1;
            GameEngine.getInstance();
            GameEngine.prepare();
            this.screen = 21;
            ServerRegistry.getInstance().startSearch();
         }
      } else if(keyCode == 35 || keyCode == -7 || keyCode == -22) {
         this.connectIndex = 0;
         this.menuIndex = 0;
         this.screen = 0;
      }

      this.renderCurrentScreen();
   }

   /**
    * Treats a non-null BluetoothLink.getInstance() as a connected client and stores the result in
    * clientConnected for the key handler. With a client the rows are start and quit; otherwise
    * they are refresh and quit.
    */
   private void renderHostLobby() {
      this.drawTitleScreen(menuStrings[this.language][9]);
      BluetoothLink link = BluetoothLink.getInstance();
      int x = 10;
      int y = 43;
      if(ScreenProfile.getInstance().sizeClass == 0) {
         y = 30;
      }

      String[] labels = null;
      String text;
      if(link != null) {
         text = clientMessages[0];
         this.clientConnected = true;
         labels = startQuitLabels;
      } else {
         text = clientMessages[1];
         this.clientConnected = false;
         labels = noServerLabels;
      }

      int[] glyph = new int[4];
      int i = 0;

      int itemY;
      int itemX;
      char ch;
      while(i < text.length()) {
         ch = text.charAt(i);
         getGlyphRegion(ch, glyph);
         if(glyph[0] != -1) {
            this.graphics.drawRegion(fontImage, glyph[0], glyph[1], glyph[2], glyph[3], 0, x, y, 20);
            x += glyph[2];
         } else {
            x += 6;
         }

         ++i;
      }

      i = 0;
      itemY = 60;

      // Draws one label per pass and, after the last one, adds the button, flushes and returns.
      while(true) {
         if(i >= labels.length) {
            this.graphics.drawImage(buttonImage, 0, this.getHeight(), 36);
            this.flushGraphics();
            if(this.midlet.display.getCurrent() != this) {
               this.midlet.display.setCurrent(this);
            }

            return;
         }

         itemX = 10;
         text = labels[i].toLowerCase();
         // itemY accumulates i * 14 on each pass, so the two rows land at 60 and 74.
         itemY += i * 14;
         int[] itemGlyph = new int[4];

         for(int j = 0; j < text.length(); ++j) {
            ch = text.charAt(j);
            getGlyphRegion(ch, itemGlyph);
            if(itemGlyph[0] != -1) {
               this.graphics.drawRegion(fontImage, itemGlyph[0], itemGlyph[1], itemGlyph[2], itemGlyph[3], 0, itemX, itemY, 20);
               itemX += itemGlyph[2];
            } else {
               itemX += 6;
            }
         }

         if(i == this.bluetoothIndex) {
            this.graphics.drawImage(arrowImage, 4, itemY + 3, 6);
         }

         ++i;
      }
   }

   /**
    * Up and down both just toggle bluetoothIndex between its two rows. Confirm acts on the row and
    * on clientConnected from the last render, and every branch repaints or starts the game itself.
    */
   private void handleHostLobbyKey(int keyCode) {
      if(keyCode != 56 && this.getGameAction(keyCode) != 1) {
         if(keyCode != 50 && this.getGameAction(keyCode) != 6) {
            if(this.getGameAction(keyCode) == 8 || keyCode == -6 || keyCode == -21) {
               if(this.bluetoothIndex == 0) {
                  if(this.clientConnected) {
                     // The init screen is drawn and flushed before the server is stopped and the
                     // start message sent, so it is what shows during those calls.
                     this.screen = 13;
                     this.renderCurrentScreen();
                     BluetoothHost host = BluetoothHost.getActive();
                     host.stopServer();
                     BluetoothLink link = BluetoothLink.getInstance();
                     GameEngine.getInstance();
                     GameEngine.prepare();
                     if(link != null) {
                        try {
                           // If sending the start message fails, the server and link are torn
                           // down, the lobby state is reset and the disconnected screen is shown
                           // instead of starting the game.
                           link.sendStart();
                        } catch (IOException e) {
                           host.stopServer();
                           link.close();
                           BluetoothLink.clearInstance();
                           this.bluetoothIndex = 0;
                           this.clientConnected = false;
                           this.screen = 25;
                           this.renderCurrentScreen();
                           return;
                        }
                     }

                     // Reached after a successful send, or when the link has gone null since the
                     // last render, in which case no start message is sent.
                     GameEngine.getInstance();
                     GameEngine.startGame();
                     return;
                  }

                  // Row 0 without a client only repaints, which reads BluetoothLink again; this is
                  // how the refresh row acts.
                  this.renderCurrentScreen();
                  return;
               }

               // Row 1 (quit) stops the server, closes and clears any link, resets the lobby state
               // and returns to the main menu.
               BluetoothHost host = BluetoothHost.getActive();
               host.stopServer();
               BluetoothLink link;
               if((link = BluetoothLink.getInstance()) != null) {
                  link.close();
               }

               BluetoothLink.clearInstance();
               this.bluetoothIndex = 0;
               this.clientConnected = false;
               this.menuIndex = 0;
               this.screen = 0;
               this.renderCurrentScreen();
            }

            return;
         }

         if(this.bluetoothIndex == 0) {
            this.bluetoothIndex = 1;
         } else {
            this.bluetoothIndex = 0;
         }

         this.renderCurrentScreen();
         return;
      }

      if(this.bluetoothIndex == 0) {
         this.bluetoothIndex = 1;
      } else {
         this.bluetoothIndex = 0;
      }

      this.renderCurrentScreen();
   }

   /**
    * Drawn from handleHostLobbyKey just before the match starts; it does not call setCurrent, and
    * keyPressed has no case for id 13.
    */
   private void renderBluetoothInit() {
      this.drawTitleScreen(menuStrings[this.language][9]);
      int x = 10;
      int y = 43;
      if(ScreenProfile.getInstance().sizeClass == 0) {
         y = 30;
      }

      String text = initMessage[0];
      int[] glyph = new int[4];

      for(int i = 0; i < text.length(); ++i) {
         char ch = text.charAt(i);
         getGlyphRegion(ch, glyph);
         if(glyph[0] != -1) {
            this.graphics.drawRegion(fontImage, glyph[0], glyph[1], glyph[2], glyph[3], 0, x, y, 20);
            x += glyph[2];
         } else {
            x += 6;
         }
      }

      this.flushGraphics();
   }

   /**
    * Black system-font text on white at fixed coordinates (10,10 and 10,150) with a line under the
    * second text, whatever the screen size; only the mirrored button is added.
    */
   private void renderBluetoothError() {
      this.graphics.setColor(255, 255, 255);
      this.graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
      this.graphics.setColor(0, 0, 0);
      this.graphics.drawString(bluetoothErrorMessages[0], 10, 10, 20);
      this.graphics.drawString(bluetoothErrorMessages[1], 10, 150, 20);
      this.graphics.drawLine(10, 169, 70, 169);
      this.graphics.drawRegion(buttonImage, 0, 0, buttonImage.getWidth(), buttonImage.getHeight(), 2, this.getWidth(), this.getHeight(), 40);
      this.flushGraphics();
   }

   /**
    * Only the back group responds, returning to the main menu with the multiplayer selection
    * reset.
    */
   private void handleBluetoothErrorKey(int keyCode) {
      if(keyCode == -7 || keyCode == -22 || keyCode == 35) {
         this.connectIndex = 0;
         this.menuIndex = 0;
         this.screen = 0;
         this.renderCurrentScreen();
      }

   }

   /**
    * Shown while ServerRegistry searches; keyPressed ignores keys on id 21, so nothing in this
    * class leaves this screen.
    */
   private void renderSearching() {
      this.drawTitleScreen(menuStrings[this.language][10]);
      int x = 10;
      int y = 43;
      if(ScreenProfile.getInstance().sizeClass == 0) {
         y = 30;
      }

      String text = searchingMessage[0];
      int[] glyph = new int[4];

      for(int i = 0; i < text.length(); ++i) {
         char ch = text.charAt(i);
         getGlyphRegion(ch, glyph);
         if(glyph[0] != -1) {
            this.graphics.drawRegion(fontImage, glyph[0], glyph[1], glyph[2], glyph[3], 0, x, y, 20);
            x += glyph[2];
         } else {
            x += 6;
         }
      }

      this.flushGraphics();
      if(this.midlet.display.getCurrent() != this) {
         this.midlet.display.setCurrent(this);
      }

   }

   /**
    * Lists the services found by ServerRegistry. With none it offers refresh and quit, and records
    * in serversFound which list was drawn for handleServerListKey.
    */
   private void renderServerList() {
      this.drawTitleScreen(menuStrings[this.language][10]);
      this.graphics.setColor(0, 0, 0);
      Vector services = ServerRegistry.getInstance().services;
      int x = 10;
      int y = 43;
      if(ScreenProfile.getInstance().sizeClass == 0) {
         y = 30;
      }

      // The header is the service count followed by the suffix, e.g. "2 server(s) found:", where
      // the parentheses and colon have their own glyphs.
      String header = new StringBuffer(String.valueOf(services.size())).append(serverCountSuffix[0]).toString();
      int[] glyph = new int[4];

      for(int i = 0; i < header.length(); ++i) {
         char ch = header.charAt(i);
         getGlyphRegion(ch, glyph);
         if(glyph[0] != -1) {
            this.graphics.drawRegion(fontImage, glyph[0], glyph[1], glyph[2], glyph[3], 0, x, y, 20);
            x += glyph[2];
         } else {
            x += 6;
         }
      }

      if(services.size() == 0) {
         this.serversFound = false;
         int itemY = 60;

         for(int i = 0; i < noServerLabels.length; ++i) {
            String label = noServerLabels[i].toLowerCase();
            int itemX = 10;
            // itemY accumulates i * 14 as in the host lobby, giving rows at 60 and 74.
            itemY += i * 14;
            int[] itemGlyph = new int[4];

            for(int j = 0; j < label.length(); ++j) {
               char ch = label.charAt(j);
               getGlyphRegion(ch, itemGlyph);
               if(itemGlyph[0] != -1) {
                  this.graphics.drawRegion(fontImage, itemGlyph[0], itemGlyph[1], itemGlyph[2], itemGlyph[3], 0, itemX, itemY, 20);
                  itemX += itemGlyph[2];
               } else {
                  itemX += 6;
               }
            }

            if(i == this.refreshIndex) {
               this.graphics.drawImage(arrowImage, 4, itemY + 3, 6);
            }
         }
      } else {
         this.serversFound = true;
         int itemY = 60;

         for(int i = 0; i < services.size(); ++i) {
            ServiceRecord record = (ServiceRecord)services.elementAt(i);
            String name = "";

            // On IOException the name stays empty, so the row draws no text but can still be
            // selected.
            try {
               name = record.getHostDevice().getFriendlyName(true).toLowerCase();
            } catch (IOException ignored) {
               ;
            }

            int itemX = 10;
            // Each server row sits 14 pixels below the previous one, starting at 60.
            itemY = 60 + i * 14;
            int[] itemGlyph = new int[4];

            for(int j = 0; j < name.length(); ++j) {
               char ch = name.charAt(j);
               getGlyphRegion(ch, itemGlyph);
               if(itemGlyph[0] != -1) {
                  this.graphics.drawRegion(fontImage, itemGlyph[0], itemGlyph[1], itemGlyph[2], itemGlyph[3], 0, itemX, itemY, 20);
                  itemX += itemGlyph[2];
               } else {
                  itemX += 6;
               }
            }

            if(i == this.serverIndex) {
               this.graphics.drawImage(arrowImage, 4, itemY + 3, 6);
            }
         }
      }

      this.graphics.drawImage(buttonImage, 0, this.getHeight(), 36);
      this.flushGraphics();
      if(this.midlet.display.getCurrent() != this) {
         this.midlet.display.setCurrent(this);
      }

   }

   /**
    * serversFound from the last render decides whether keys act on the refresh/quit rows or on the
    * server rows.
    */
   private void handleServerListKey(int keyCode) {
      if(!this.serversFound) {
         if(keyCode == 56 || this.getGameAction(keyCode) == 1) {
            if(this.refreshIndex == 0) {
               this.refreshIndex = noServerLabels.length - 1;
            } else {
               --this.refreshIndex;
            }
         } else if(keyCode == 50 || this.getGameAction(keyCode) == 6) {
            if(this.refreshIndex == noServerLabels.length - 1) {
               this.refreshIndex = 0;
            } else {
               ++this.refreshIndex;
            }
         } else if(this.getGameAction(keyCode) == 8 || keyCode == -6 || keyCode == -21) {
            if(this.refreshIndex == 0) {
               // Refresh selects the searching screen before starting a new search.
               this.screen = 21;
               ServerRegistry.getInstance().startSearch();
            } else {
               this.refreshIndex = 0;
               this.serverIndex = 0;
               this.serversFound = false;
               this.menuIndex = 0;
               this.screen = 0;
               // The quit path repaints here and again at the end of the method.
               this.renderCurrentScreen();
            }
         }
      } else {
         int size = ServerRegistry.getInstance().services.size();
         // The server rows react only to the UP and DOWN game actions, not to codes 50 and 56, and
         // wrap over the current number of services.
         if(this.getGameAction(keyCode) == 1) {
            if(this.serverIndex == 0) {
               this.serverIndex = size - 1;
            } else {
               --this.serverIndex;
            }
         } else if(this.getGameAction(keyCode) == 6) {
            if(this.serverIndex == size - 1) {
               this.serverIndex = 0;
            } else {
               ++this.serverIndex;
            }
         } else if(this.getGameAction(keyCode) == 8 || keyCode == -6 || keyCode == -21) {
            // The index is saved before the list state is reset; the connecting screen is selected
            // before connect is called with that index.
            int selectedServer = this.serverIndex;
            this.refreshIndex = 0;
            this.serverIndex = 0;
            this.serversFound = false;
            this.screen = 23;
            ServerRegistry.getInstance().connect(selectedServer);
         }
      }

      this.renderCurrentScreen();
   }

   /**
    * Title plus one line of text; keyPressed has no case for id 23, so keys are ignored while
    * connecting.
    */
   private void renderConnecting() {
      this.drawTitleScreen(menuStrings[this.language][10]);
      int x = 10;
      int y = 43;
      if(ScreenProfile.getInstance().sizeClass == 0) {
         y = 30;
      }

      String text = connectingMessage[0];
      int[] glyph = new int[4];

      for(int i = 0; i < text.length(); ++i) {
         char ch = text.charAt(i);
         getGlyphRegion(ch, glyph);
         if(glyph[0] != -1) {
            this.graphics.drawRegion(fontImage, glyph[0], glyph[1], glyph[2], glyph[3], 0, x, y, 20);
            x += glyph[2];
         } else {
            x += 6;
         }
      }

      this.flushGraphics();
      if(this.midlet.display.getCurrent() != this) {
         this.midlet.display.setCurrent(this);
      }

   }

   /**
    * Two lines of text, the second 20 pixels below the first (63, or 50 in the smallest class);
    * keys are ignored on id 24.
    */
   private void renderConnected() {
      this.drawTitleScreen(menuStrings[this.language][10]);
      int x = 10;
      int y = 43;
      if(ScreenProfile.getInstance().sizeClass == 0) {
         y = 30;
      }

      String text = connectedMessages[0];
      int[] glyph = new int[4];

      for(int i = 0; i < text.length(); ++i) {
         char ch = text.charAt(i);
         getGlyphRegion(ch, glyph);
         if(glyph[0] != -1) {
            this.graphics.drawRegion(fontImage, glyph[0], glyph[1], glyph[2], glyph[3], 0, x, y, 20);
            x += glyph[2];
         } else {
            x += 6;
         }
      }

      x = 10;
      y = 63;
      if(ScreenProfile.getInstance().sizeClass == 0) {
         y = 50;
      }

      text = connectedMessages[1];
      glyph = new int[4];

      for(int i = 0; i < text.length(); ++i) {
         char ch = text.charAt(i);
         getGlyphRegion(ch, glyph);
         if(glyph[0] != -1) {
            this.graphics.drawRegion(fontImage, glyph[0], glyph[1], glyph[2], glyph[3], 0, x, y, 20);
            x += glyph[2];
         } else {
            x += 6;
         }
      }

      this.flushGraphics();
      if(this.midlet.display.getCurrent() != this) {
         this.midlet.display.setCurrent(this);
      }

   }

   /**
    * Uses the multiplayer title and two lines laid out like the connected screen, plus the
    * mirrored button; only the back group leaves it.
    */
   private void renderDisconnected() {
      this.drawTitleScreen(menuStrings[this.language][7]);
      int x = 10;
      int y = 43;
      if(ScreenProfile.getInstance().sizeClass == 0) {
         y = 30;
      }

      String text = disconnectedMessages[0];
      int[] glyph = new int[4];

      for(int i = 0; i < text.length(); ++i) {
         char ch = text.charAt(i);
         getGlyphRegion(ch, glyph);
         if(glyph[0] != -1) {
            this.graphics.drawRegion(fontImage, glyph[0], glyph[1], glyph[2], glyph[3], 0, x, y, 20);
            x += glyph[2];
         } else {
            x += 6;
         }
      }

      x = 10;
      y = 63;
      if(ScreenProfile.getInstance().sizeClass == 0) {
         y = 50;
      }

      text = disconnectedMessages[1];
      glyph = new int[4];

      for(int i = 0; i < text.length(); ++i) {
         char ch = text.charAt(i);
         getGlyphRegion(ch, glyph);
         if(glyph[0] != -1) {
            this.graphics.drawRegion(fontImage, glyph[0], glyph[1], glyph[2], glyph[3], 0, x, y, 20);
            x += glyph[2];
         } else {
            x += 6;
         }
      }

      this.graphics.drawRegion(buttonImage, 0, 0, buttonImage.getWidth(), buttonImage.getHeight(), 2, this.getWidth(), this.getHeight(), 40);
      this.flushGraphics();
      if(this.midlet.display.getCurrent() != this) {
         this.midlet.display.setCurrent(this);
      }

   }

   /**
    * Back returns to the main menu with the multiplayer and main menu selections reset.
    */
   private void handleDisconnectedKey(int keyCode) {
      if(keyCode == -7 || keyCode == -22 || keyCode == 35) {
         this.connectIndex = 0;
         this.menuIndex = 0;
         this.screen = 0;
         this.renderCurrentScreen();
      }

   }

   // Draws text with the bitmap font, recolouring white glyph pixels when a colour other than -1 is given
   // and wrapping at spaces when the next word would pass maxWidth.
   public static void drawText(String text, int length, Graphics g, int maxWidth, int x, int y, int color) {
      int startX;
      int i;
      int[] pixels;
      Image font;
      // Recolouring copies the whole font sheet, replaces the two listed pixel values with color
      // and builds a new image on every call; with -1, as every caller in this class passes, the
      // sheet is used as it is.
      if(color != -1) {
         pixels = new int[fontImage.getWidth() * fontImage.getHeight()];
         fontImage.getRGB(pixels, 0, fontImage.getWidth(), 0, 0, fontImage.getWidth(), fontImage.getHeight());

         for(startX = 0; startX < pixels.length; ++startX) {
            if(pixels[startX] == -1 || pixels[startX] == -197380) {
               pixels[startX] = color;
            }
         }

         font = Image.createRGBImage(pixels, fontImage.getWidth(), fontImage.getHeight(), true);
      } else {
         font = fontImage;
      }

      // startX keeps the left margin that a wrapped line returns to.
      startX = x;
      pixels = new int[4];
      // padded is built from the text before truncation and ends with a space, so the word after
      // the last space still has an end to measure.
      String padded = (new StringBuffer(String.valueOf(text))).append(" ").toString();
      // length must not exceed the text's length, or substring throws; the callers here pass the
      // full length.
      text = text.toLowerCase().substring(0, length);

      for(i = 0; i < text.length(); ++i) {
         char ch = text.charAt(i);
         getGlyphRegion(ch, pixels);
         if(pixels[0] != -1) {
            g.drawRegion(font, pixels[0], pixels[1], pixels[2], pixels[3], 0, x, y, 20);
            x += pixels[2];
         } else {
            // A character with no glyph, such as a space or an uppercase letter, either wraps or
            // advances 6 pixels. The word up to the next space is measured at 6 pixels per
            // character; e.g. x 110, a no-glyph character at i 5 and the next space at 10 give 110
            // + 5 * 6 = 140, which with maxWidth 128 moves to startX one 11-pixel row lower.
            int nextSpace;
            if((nextSpace = padded.indexOf(" ", i + 1)) != -1) {
               if(x + (nextSpace - (i + 1) + 1) * 6 > maxWidth) {
                  x = startX;
                  y += 11;
               } else {
                  x += 6;
               }
            } else {
               x += 6;
            }
         }
      }

   }

   // Fills region with x, y, width and height of the character in the font image; x is -1 if there is no glyph.
   public static void getGlyphRegion(char ch, int[] region) {
      // All four entries start at -1 so callers can test region[0]; a character without a case
      // returns with them unchanged.
      region[0] = -1;
      region[1] = -1;
      region[2] = -1;
      region[3] = -1;
      // Lowercase a to z fill the first 156 pixels at 6 each, e.g. 'c' at x 12; digits follow from
      // 156, e.g. '5' at 186.
      if(ch >= 97 && ch <= 122) {
         region[0] = 0 + (ch - 97) * 6;
         region[1] = 0;
         region[2] = 6;
         region[3] = 11;
      } else if(ch >= 48 && ch <= 57) {
         region[0] = 156 + (ch - 48) * 6;
         region[1] = 0;
         region[2] = 6;
         region[3] = 11;
      } else {
         int glyphWidth;
         switch(ch) {
         case 33:
            region[0] = 225;
            region[1] = 0;
            region[2] = 3;
            region[3] = 11;
            return;
         case 35:
            region[0] = 264;
            region[1] = 0;
            region[2] = 7;
            region[3] = 11;
            return;
         case 36:
            region[0] = 257;
            region[1] = 0;
            region[2] = 7;
            region[3] = 11;
            return;
         case 39:
            region[0] = 222;
            region[1] = 0;
            region[2] = 3;
            region[3] = 11;
            return;
         case 40:
            region[0] = 236;
            region[1] = 0;
            region[2] = 4;
            region[3] = 11;
            return;
         case 41:
            region[0] = 240;
            region[1] = 0;
            region[2] = 4;
            region[3] = 11;
            return;
         case 42:
            region[0] = 286;
            region[1] = 0;
            region[2] = 7;
            region[3] = 11;
            return;
         case 44:
            region[0] = 219;
            region[1] = 0;
            region[2] = 3;
            region[3] = 11;
            return;
         case 45:
            region[0] = 244;
            region[1] = 0;
            region[2] = 6;
            region[3] = 11;
            return;
         case 46:
            region[0] = 216;
            region[1] = 0;
            region[2] = 3;
            region[3] = 11;
            return;
         case 47:
            region[0] = 293;
            region[1] = 0;
            region[2] = 5;
            region[3] = 11;
            return;
         case 58:
            region[0] = 232;
            region[1] = 0;
            region[2] = 4;
            region[3] = 11;
            return;
         case 59:
            region[0] = 228;
            region[1] = 0;
            region[2] = 4;
            region[3] = 11;
            return;
         case 60:
            region[0] = 369;
            region[1] = 0;
            region[2] = 5;
            region[3] = 11;
            return;
         case 62:
            region[0] = 374;
            region[1] = 0;
            glyphWidth = 5;
            break;
         case 63:
            region[0] = 250;
            region[1] = 0;
            region[2] = 7;
            region[3] = 11;
            return;
         case 64:
            region[0] = 271;
            region[1] = 0;
            region[2] = 7;
            region[3] = 11;
            return;
         case 223:
            region[0] = 316;
            region[1] = 0;
            glyphWidth = 5;
            break;
         case 228:
            region[0] = 304;
            region[1] = 0;
            region[2] = 6;
            region[3] = 11;
            return;
         case 243:
            region[0] = 327;
            region[1] = 0;
            glyphWidth = 6;
            break;
         case 246:
            region[0] = 310;
            region[1] = 0;
            region[2] = 6;
            region[3] = 11;
            return;
         case 252:
            region[0] = 298;
            region[1] = 0;
            region[2] = 6;
            region[3] = 11;
            return;
         case 263:
            region[0] = 351;
            region[1] = 0;
            glyphWidth = 6;
            break;
         case 281:
            region[0] = 339;
            region[1] = 0;
            glyphWidth = 6;
            break;
         case 322:
            region[0] = 321;
            region[1] = 0;
            glyphWidth = 6;
            break;
         case 324:
            region[0] = 363;
            region[1] = 0;
            glyphWidth = 6;
            break;
         case 347:
            region[0] = 333;
            region[1] = 0;
            glyphWidth = 6;
            break;
         case 378:
            region[0] = 345;
            region[1] = 0;
            glyphWidth = 6;
            break;
         case 380:
            region[0] = 357;
            region[1] = 0;
            glyphWidth = 6;
            break;
         // Any other character, uppercase letters included, keeps every entry at -1.
         default:
            return;
         case 169:
            region[0] = 278;
            region[1] = 0;
            glyphWidth = 8;
         }

         region[2] = glyphWidth;
         region[3] = 11;
      }
   }

   /**
    * Picks the _b, _m or _s image files by ScreenProfile.sizeClass, so updateLayout has to run
    * first; the font sheet is shared by all size classes. A failure is printed, and any images
    * after it in this try stay unloaded.
    */
   public static void loadImages() {
      try {
         if(ScreenProfile.getInstance().sizeClass == 2) {
            brandImage = Image.createImage("/res/image2d/brand_b.png");
         } else if(ScreenProfile.getInstance().sizeClass == 1) {
            brandImage = Image.createImage("/res/image2d/brand_m.png");
         } else if(ScreenProfile.getInstance().sizeClass == 0) {
            brandImage = Image.createImage("/res/image2d/brand_s.png");
         }

         if(ScreenProfile.getInstance().sizeClass == 2) {
            backgroundImage = Image.createImage("/res/image2d/bg_b.png");
         } else if(ScreenProfile.getInstance().sizeClass == 1) {
            backgroundImage = Image.createImage("/res/image2d/bg_m.png");
         } else if(ScreenProfile.getInstance().sizeClass == 0) {
            backgroundImage = Image.createImage("/res/image2d/bg_s.png");
         }

         if(ScreenProfile.getInstance().sizeClass == 2) {
            buttonImage = Image.createImage("/res/image2d/btn_b.png");
         } else if(ScreenProfile.getInstance().sizeClass == 1) {
            buttonImage = Image.createImage("/res/image2d/btn_m.png");
         } else if(ScreenProfile.getInstance().sizeClass == 0) {
            buttonImage = Image.createImage("/res/image2d/btn_s.png");
         }

         if(ScreenProfile.getInstance().sizeClass == 2) {
            arrowImage = Image.createImage("/res/image2d/arrow_b.png");
         } else if(ScreenProfile.getInstance().sizeClass == 1) {
            arrowImage = Image.createImage("/res/image2d/arrow_m.png");
         } else if(ScreenProfile.getInstance().sizeClass == 0) {
            arrowImage = Image.createImage("/res/image2d/arrow_s.png");
         }

         fontImage = Image.createImage("/res/image2d/text.png");
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Drops the splash image reference; renderSplashScreen draws brandImage, so screen 901 must not
    * be drawn after this call.
    */
   public static void releaseBrandImage() {
      brandImage = null;
   }

   /**
    * Platform callback when the canvas size changes. It fetches a new Graphics and redraws, but
    * does not rerun updateLayout, so the metrics and images still match the old width.
    */
   public final void sizeChanged(int width, int height) {
      this.graphics = this.getGraphics();
      this.renderCurrentScreen();
   }

   /**
    * Sets the committed and working sound flags together, so the options screen opens showing this
    * value and backing out keeps it.
    */
   public final void setSoundEnabled(boolean enabled) {
      this.defaultSound = enabled;
      this.soundEnabled = enabled;
   }
}
