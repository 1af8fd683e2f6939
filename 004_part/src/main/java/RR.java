import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * The MIDlet and the game's state, which every screen reads and writes. Screens are numbered as
 * the first argument of Change_menu names them; 1 (fishing) and 6 (shop) have no screen here.
 * Keys are game actions in keyCodes: 0 up, 1 down, 2 right, 3 left, 4 select, 5 menu, 6 bait.
 * Weights are grams. The server's address is the system property fishing.server.
 */
public final class RR extends MIDlet implements Runnable {
   public int offsetX;
   public int offsetY;
   public Image[] menuImages;
   public Image[] fishImages;
   public Image[] iconImages;
   public Image[] categoryImages;
   public Image[] sellImages;
   public Image[] digitImages;
   public Image[] score_pics;
   public boolean inMessage = true;
   public boolean pressKeyShown;
   public int loadProgress;
   public String version = "1.0";
   public Timer timer;
   public boolean sendDone;
   public boolean inputLocked;
   public boolean canEnterName = true;
   public boolean offline;
   public String recordName = "fishing";
   /** The build's code, sent with a record (v) so the server can check the version. */
   public String clientCode = "100";
   public String serverUrl;
   public String tournamentUrl;
   public String pinUrl;
   public String[] soldNames = {"карась", "плітка", "піскар", "йорж", "короп", "червонопірка", "окунь", "рак", "ротан", "сазан", "щука", "лящ", "підлящик", "білий амур", "жерех", "карась золотий", "судак", "сом", "берш", "лінь", "осетер", "густера", "минь", "товстолобик"};
   public String[] categoryNames = {"вудки", "котушки", "волосінь", "гачки", "наживка", "ліцензія"};
   /** Tackle tables. Rods: name, most grams; reels: name, bearings; lines: most grams. */
   public String[][] fishNames = {{"вудка", "3000"}};
   public String[][] crewNames = {{"котушка", "3"}};
   public String[][] woodNames = {{"3000"}};
   public String[][] lureNames = {{"гачок"}};
   /** Bait by id; an empty row is an id no bait has. 18 is the live bait made from a small fish. */
   public String[][] baitNames = {{}, {"черв'як"}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {"живець"}};
   /** Per species: fishPrices {most grams not bought, grams per price step, $ per step}, fishParams the server's codes. */
   public int[][] fishPrices = new int[24][];
   public String[][] fishParams = new String[24][];

   public int[] keyCodes;
   public String playerName;
   public String pin;
   public int vibrationMode;
   public int money;
   public int timeHours;
   public int timeMinutes;
   public int currentDay;
   public int[] statsValues;
   public int nextMenu;
   public int menuChoice;
   public int[] tripStart;
   public int gameState;
   public boolean firstTripBought;
   public boolean secondTripBought;
   public int[] statCounters;
   /** The keep-net: weight, {species, 1 when fresh} and record code of each fish, one slot spare. */
   public int cartCount;
   public String[] cartWeights;
   public int[][] cartItems;
   public String[] cartCodes;
   public int[] fishRecords;
   /** Owned tackle per page 0 to 4, the chosen one per page (position + 1), and what is owned. */
   public int[] itemCounts;
   public int[] selectedItem;
   public int[] fishIndex;
   public int[] crewIndex;
   public int[][] woodData;
   public int[][] lureData;
   public int[][] baitData;
   public boolean licensed;
   public int licenseDays;

   private RecordStore rec;

   public RR() {
      for (int i = 0; i < 24; i++) {
         fishPrices[i] = new int[]{100, 100, 10};
         fishParams[i] = new String[]{Integer.toString(i), "0"};
      }
      String server = System.getProperty("fishing.server");
      if (server == null) {
         server = "http://localhost:8004";
      }
      serverUrl = server + "/records";
      tournamentUrl = server + "/tournament";
      pinUrl = server + "/pin";
      reset();
   }

   /** A new game. */
   private void reset() {
      keyCodes = new int[7];
      playerName = "";
      pin = "";
      vibrationMode = 0;
      money = 10000;
      timeHours = 6;
      timeMinutes = 0;
      currentDay = 0;
      statsValues = new int[]{100, 100};
      menuChoice = 0;
      tripStart = new int[2];
      gameState = 0;
      firstTripBought = false;
      secondTripBought = false;
      statCounters = new int[3];
      cartCount = 0;
      cartWeights = new String[51];
      cartItems = new int[51][2];
      cartCodes = new String[51];
      fishRecords = new int[24];
      itemCounts = new int[]{1, 1, 1, 1, 1};
      selectedItem = new int[5];
      fishIndex = new int[1];
      crewIndex = new int[1];
      woodData = new int[][]{{0, 100}};
      lureData = new int[][]{{0, 10}};
      baitData = new int[20][2];
      baitData[0] = new int[]{1, 20};
      licensed = false;
      licenseDays = 0;
   }

   public void startApp() {
      if (timer == null) {
         timer = new Timer();
         menuImages = images("/menu/", 0, 8);
         Display.getDisplay(this).setCurrent(new OptionsMenu(this));
         new Thread(this).start();
      }
   }

   /** The splash: loads the images and the saved game, then starts the clock. */
   public void run() {
      fishImages = images("/fish/", 0, 24);
      progress(40);
      iconImages = images("/icon/", 7, 3);
      categoryImages = images("/category/", 0, 10);
      progress(60);
      sellImages = images("/sell/", 0, 7);
      digitImages = images("/digit/", 8, 11);
      score_pics = images("/score/", 0, 1);
      progress(80);
      load();
      timer.schedule(new TimerTask() {
         public void run() {
            // a minute of game time each second
            if (++timeMinutes == 60) {
               timeMinutes = 0;
               timeHours++;
            }
            if (timeHours >= 24) {
               timeHours -= 24;
               currentDay++;
            }
         }
      }, 1000, 1000);
      pressKeyShown = true;
      progress(100);
      // nothing saved yet: code, name and keys first
      if (playerName.length() == 0) {
         Change_menu(14, 10);
      }
   }

   private void progress(int percent) {
      loadProgress = percent;
      Displayable d = Display.getDisplay(this).getCurrent();
      if (d instanceof Canvas) {
         ((Canvas) d).repaint();
      }
   }

   /** Images path + i + ".png" for i from first, at their index. */
   private Image[] images(String path, int first, int count) {
      Image[] a = new Image[first + count];
      for (int i = first; i < a.length; i++) {
         try {
            a[i] = Image.createImage(path + i + ".png");
         } catch (IOException e) {
            throw new RuntimeException(path + i + ".png");
         }
      }
      return a;
   }

   public void pauseApp() {
   }

   public void destroyApp(boolean unconditional) {
   }

   public final void exitMIDlet() {
      destroyApp(true);
      notifyDestroyed();
   }

   /** Shows a fresh screen `to`, with its images and its start; `from` is the screen left. */
   public final void Change_menu(int from, int to) {
      if (to == 1 || to == 6) {
         // fishing and the shop have no screen here: on to the screen asked for next, else the menu
         to = nextMenu != 0 ? nextMenu : 14;
         nextMenu = 0;
      }
      Displayable next = null;
      switch (to) {
         case 2:
            SellScreen sell = new SellScreen(this);
            sell.startWorker();
            next = sell;
            break;
         case 3:
            menuImages = images("/place/", 0, 2);
            next = new MainMenuCanvas(this);
            break;
         case 4:
            next = new CartMenu(this);
            break;
         case 5:
            next = new CategoryMenu(this);
            break;
         case 7:
            next = new FishCollectionScreen(this);
            break;
         case 8:
            CatchResultsCanvas results = new CatchResultsCanvas(this);
            results.start2();
            next = results;
            break;
         case 9:
            next = new TripPurchaseScreen(this);
            break;
         case 10:
            new ActivationScreen(this).show();
            return;
         case 11:
            next = new KeySetupCanvas(this);
            break;
         case 12:
            new PlayerNameScreen(this).showNameForm();
            return;
         case 13:
            new TournamentMenu(this).showSettings();
            return;
         default:
            menuImages = images("/menu/", 0, 8);
            next = new OptionsMenu(this);
      }
      Display.getDisplay(this).setCurrent(next);
   }

   /** "850 гр" below a kilogram, else "2.350 кг". */
   public final String gr_to_kg(int grams) {
      if (grams < 1000) {
         return grams + " гр";
      }
      return grams / 1000 + "." + Integer.toString(1000 + grams % 1000).substring(1) + " кг";
   }

   /** The body of an HTTP GET, or "null" when there is none. */
   public final String run_get(String url) {
      HttpConnection c = null;
      InputStream in = null;
      try {
         c = (HttpConnection) Connector.open(url);
         if (c.getResponseCode() != HttpConnection.HTTP_OK) {
            return "null";
         }
         in = c.openInputStream();
         ByteArrayOutputStream body = new ByteArrayOutputStream();
         for (int b = in.read(); b != -1; b = in.read()) {
            body.write(b);
         }
         return new String(body.toByteArray(), "UTF-8");
      } catch (Exception e) {
         return "null";
      } finally {
         try {
            if (in != null) {
               in.close();
            }
            if (c != null) {
               c.close();
            }
         } catch (IOException e) {
         }
      }
   }

   /** UTF-8 with every byte but letters and digits as %XX. */
   public final String httpEncode(String text) {
      StringBuffer b = new StringBuffer();
      try {
         byte[] bytes = text.getBytes("UTF-8");
         for (int i = 0; i < bytes.length; i++) {
            int c = bytes[i] & 0xff;
            if (c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >= '0' && c <= '9') {
               b.append((char) c);
            } else {
               b.append('%').append("0123456789ABCDEF".charAt(c >> 4)).append("0123456789ABCDEF".charAt(c & 15));
            }
         }
      } catch (IOException e) {
      }
      return b.toString();
   }

   /** The number in text, or -1 when it holds none. */
   public final int srttoint(String text) {
      try {
         return Integer.parseInt(text.trim());
      } catch (RuntimeException e) {
         return -1;
      }
   }

   public final void Open_rec(String name) {
      try {
         rec = RecordStore.openRecordStore(name, true);
      } catch (Exception e) {
         rec = null;
      }
   }

   /** Sets record id to value, adding empty records up to id. */
   public final void Save(int id, String value) {
      try {
         while (rec.getNextRecordID() <= id) {
            rec.addRecord(null, 0, 0);
         }
         byte[] b = value.getBytes("UTF-8");
         rec.setRecord(id, b, 0, b.length);
      } catch (Exception e) {
      }
   }

   public final void Close_rec() {
      try {
         rec.closeRecordStore();
      } catch (Exception e) {
      }
   }

   /** Deletes the saved game and starts a new one from the code, name and keys forms. */
   public final void deleteAll() {
      try {
         RecordStore.deleteRecordStore(recordName);
      } catch (Exception e) {
      }
      reset();
      Change_menu(13, 10);
   }

   private String get(int id) {
      try {
         return new String(rec.getRecord(id), "UTF-8");
      } catch (Exception e) {
         return "";
      }
   }

   /**
    * Records: 1 name, 2 PIN, 3 the single numbers, 4 and 12 the catch's weights and codes, 5 to 11
    * the keys (as KeySetupCanvas writes them), 13 statsValues, 14 money, from 15 the tables.
    */
   public final void Save_all() {
      Open_rec(recordName);
      Save(1, playerName);
      Save(2, pin);
      Save(3, join(new int[][]{{vibrationMode, timeHours, timeMinutes, currentDay, gameState, firstTripBought ? 1 : 0, secondTripBought ? 1 : 0, licensed ? 1 : 0, licenseDays, menuChoice, cartCount}}));
      Save(4, join(cartWeights, cartCount));
      for (int i = 0; i < 7; i++) {
         Save(i + 5, String.valueOf(keyCodes[i]));
      }
      Save(12, join(cartCodes, cartCount));
      Save(13, join(new int[][]{statsValues}));
      Save(14, String.valueOf(money));
      int[][][] t = tables();
      for (int i = 0; i < t.length; i++) {
         Save(15 + i, join(t[i]));
      }
      Close_rec();
   }

   /** The saved game, when a name was saved; else the new game stays. */
   private void load() {
      Open_rec(recordName);
      if (get(1).length() > 0) {
         playerName = get(1);
         pin = get(2);
         int[] s = new int[11];
         fill(get(3), new int[][]{s});
         vibrationMode = s[0];
         timeHours = s[1];
         timeMinutes = s[2];
         currentDay = s[3];
         gameState = s[4];
         firstTripBought = s[5] == 1;
         secondTripBought = s[6] == 1;
         licensed = s[7] == 1;
         licenseDays = s[8];
         menuChoice = s[9];
         cartCount = s[10];
         split(get(4)).copyInto(cartWeights);
         for (int i = 0; i < 7; i++) {
            keyCodes[i] = srttoint(get(i + 5));
         }
         split(get(12)).copyInto(cartCodes);
         fill(get(13), new int[][]{statsValues});
         money = srttoint(get(14));
         int[][][] t = tables();
         for (int i = 0; i < t.length; i++) {
            fill(get(15 + i), t[i]);
         }
      }
      Close_rec();
   }

   private int[][][] tables() {
      return new int[][][]{{statCounters}, {tripStart}, {itemCounts}, {selectedItem}, {fishIndex}, {crewIndex}, woodData, lureData, baitData, {fishRecords}, cartItems};
   }

   /** "a:b:c:" of the numbers, row by row. */
   private static String join(int[][] rows) {
      StringBuffer b = new StringBuffer();
      for (int r = 0; r < rows.length; r++) {
         for (int c = 0; c < rows[r].length; c++) {
            b.append(rows[r][c]).append(':');
         }
      }
      return b.toString();
   }

   private static String join(String[] fields, int count) {
      StringBuffer b = new StringBuffer();
      for (int i = 0; i < count; i++) {
         b.append(fields[i]).append(':');
      }
      return b.toString();
   }

   private static Vector split(String text) {
      Vector fields = new Vector();
      int start = 0;
      for (int p = 0; p < text.length(); p++) {
         if (text.charAt(p) == ':') {
            fields.addElement(text.substring(start, p));
            start = p + 1;
         }
      }
      return fields;
   }

   /** Fills the rows, row by row, from "a:b:c:". */
   private void fill(String text, int[][] rows) {
      Vector fields = split(text);
      int k = 0;
      for (int r = 0; r < rows.length; r++) {
         for (int c = 0; c < rows[r].length && k < fields.size(); c++) {
            rows[r][c] = srttoint((String) fields.elementAt(k++));
         }
      }
   }
}
