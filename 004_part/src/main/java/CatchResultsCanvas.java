/*
 * Fetches personal record weights from a server on a background thread and paints them on five
 * pages, with up to six species per page. start2() launches the thread, loadData() fills weights
 * or marks an error and then sets loaded, and paint() switches between a loading message, an error
 * message and the current category page. Key presses page forward through category or set leaving,
 * which paints a loading overlay; the matching key release resets category and loaded and calls
 * game.Change_menu. The background thread and the key handlers share responseText, category,
 * weights and loaded.
 */
import com.hellomoto.fullscreen.FullCn;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class CatchResultsCanvas extends FullCn{
    private RR game;
    public boolean loaded = false;
    public boolean leaving = false;
    /**
     * Holds the server's values as strings, filled in order by loadData(); paint() parses them
     * with Integer.parseInt, so every index shown on the current page must hold a numeric string.
     * Category 0 reads 0-5, 1 reads 6-11, 2 reads 12-15 (two names take two lines each), 3 reads
     * 16-21 and 4 reads 22-23.
     */
    public String[] weights = new String[24];
    /**
     * Raw server reply, replaced by the sentinel "9" when the fetch fails; paint() tests for that
     * sentinel before reading weights.
     */
    public String responseText = "";
    /**
     * Current page, 0 to 4; KEYPRESSED advances it and the key release handler resets it to 0 when
     * leaving.
     */
    public int category = 0;
    /**
     * Text column and six baselines spaced 25 pixels apart, from 60 to 185; paint() adds
     * game.offsetX and game.offsetY to each.
     */
    public int textX = 40;
    public int line1Y = 60;
    public int line2Y = 85;
    public int line3Y = 110;
    public int line4Y = 135;
    public int line5Y = 160;
    public int line6Y = 185;
    
    public CatchResultsCanvas(RR g1) {
        this.game = g1;
        setFullScreenMode(true);
    }
    
    public final void start2() {
        startLoadThread();
    }
    
    public final void paint(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());
        
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
        g.drawImage(this.game.score_pics[0], game.offsetX, game.offsetY, 0);
        g.setColor(0, 0, 0);
        g.drawString("ОСОБИСТІ РЕКОРДИ", 45 + game.offsetX, 215 + game.offsetY, Graphics.TOP | Graphics.LEFT);
        g.drawImage(this.game.fishImages[6], 25 + game.offsetX, 238 + game.offsetY, Graphics.BOTTOM | Graphics.LEFT);
        
        if (loaded) {
            // compareTo(...) == 0 is an equality test here; "9" is the sentinel loadData() sets
            // when both fetches returned "null" or the reply was empty.
            if (responseText.compareTo("9") == 0) {
                g.drawString("помилка", textX + game.offsetX, line1Y + game.offsetY, Graphics.TOP | Graphics.LEFT);
                g.drawString("з'єднання", textX + game.offsetX, line2Y + game.offsetY, Graphics.TOP | Graphics.LEFT);
            } else {
                if (this.category == 0) {
                    g.drawString("карась: " + this.game.gr_to_kg(Integer.parseInt(this.weights[0])), textX + game.offsetX, line1Y + game.offsetY, Graphics.TOP | Graphics.LEFT);
                    g.drawString("плітка: " + this.game.gr_to_kg(Integer.parseInt(this.weights[1])), textX + game.offsetX, line2Y + game.offsetY, Graphics.TOP | Graphics.LEFT);
                    g.drawString("піскар: " + this.game.gr_to_kg(Integer.parseInt(this.weights[2])), textX + game.offsetX, line3Y + game.offsetY, Graphics.TOP | Graphics.LEFT);
                    g.drawString("йорж: " + this.game.gr_to_kg(Integer.parseInt(this.weights[3])), textX + game.offsetX, line4Y + game.offsetY, Graphics.TOP | Graphics.LEFT);
                    g.drawString("короп: " + this.game.gr_to_kg(Integer.parseInt(this.weights[4])), textX + game.offsetX, line5Y + game.offsetY, Graphics.TOP | Graphics.LEFT);
                    g.drawString("червонопірка: " + this.game.gr_to_kg(Integer.parseInt(this.weights[5])), textX + game.offsetX, line6Y + game.offsetY, Graphics.TOP | Graphics.LEFT);
                }
                if (this.category == 1) {
                    g.drawString("окунь: " + this.game.gr_to_kg(Integer.parseInt(this.weights[6])), textX + game.offsetX, line1Y + game.offsetY, Graphics.TOP | Graphics.LEFT);
                    g.drawString("рак: " + this.game.gr_to_kg(Integer.parseInt(this.weights[7])), textX + game.offsetX, line2Y + game.offsetY, Graphics.TOP | Graphics.LEFT);
                    g.drawString("ротан: " + this.game.gr_to_kg(Integer.parseInt(this.weights[8])), textX + game.offsetX, line3Y + game.offsetY, Graphics.TOP | Graphics.LEFT);
                    g.drawString("сазан: " + this.game.gr_to_kg(Integer.parseInt(this.weights[9])), textX + game.offsetX, line4Y + game.offsetY, Graphics.TOP | Graphics.LEFT);
                    g.drawString("щука: " + this.game.gr_to_kg(Integer.parseInt(this.weights[10])), textX + game.offsetX, line5Y + game.offsetY, Graphics.TOP | Graphics.LEFT);
                    g.drawString("лящ: " + this.game.gr_to_kg(Integer.parseInt(this.weights[11])), textX + game.offsetX, line6Y + game.offsetY, Graphics.TOP | Graphics.LEFT);
                }
                if (this.category == 2) {
                    g.drawString("підлящик: " + this.game.gr_to_kg(Integer.parseInt(this.weights[12])), textX + game.offsetX, line1Y + game.offsetY, Graphics.TOP | Graphics.LEFT);
                    // The name is drawn on one line and its value on the next, indented, so this
                    // page fits four values in six lines.
                    g.drawString("білий", textX + game.offsetX, line2Y + game.offsetY, Graphics.TOP | Graphics.LEFT);
                    g.drawString("    амур: " + this.game.gr_to_kg(Integer.parseInt(this.weights[13])), textX + game.offsetX, line3Y + game.offsetY, Graphics.TOP | Graphics.LEFT);
                    g.drawString("жерех: " + this.game.gr_to_kg(Integer.parseInt(this.weights[14])), textX + game.offsetX, line4Y + game.offsetY, Graphics.TOP | Graphics.LEFT);
                    g.drawString("карась", textX + game.offsetX, line5Y + game.offsetY, Graphics.TOP | Graphics.LEFT);
                    g.drawString("    золотий: " + this.game.gr_to_kg(Integer.parseInt(this.weights[15])), textX + game.offsetX, line6Y + game.offsetY, Graphics.TOP | Graphics.LEFT);
                }
                if (this.category == 3) {
                    g.drawString("судак: " + this.game.gr_to_kg(Integer.parseInt(this.weights[16])), textX + game.offsetX, line1Y + game.offsetY, Graphics.TOP | Graphics.LEFT);
                    g.drawString("сом: " + this.game.gr_to_kg(Integer.parseInt(this.weights[17])), textX + game.offsetX, line2Y + game.offsetY, Graphics.TOP | Graphics.LEFT);
                    g.drawString("берш: " + this.game.gr_to_kg(Integer.parseInt(this.weights[18])), textX + game.offsetX, line3Y + game.offsetY, Graphics.TOP | Graphics.LEFT);
                    g.drawString("лінь: " + this.game.gr_to_kg(Integer.parseInt(this.weights[19])), textX + game.offsetX, line4Y + game.offsetY, Graphics.TOP | Graphics.LEFT);
                    g.drawString("осетер: " + this.game.gr_to_kg(Integer.parseInt(this.weights[20])), textX + game.offsetX, line5Y + game.offsetY, Graphics.TOP | Graphics.LEFT);
                    g.drawString("густера: " + this.game.gr_to_kg(Integer.parseInt(this.weights[21])), textX + game.offsetX, line6Y + game.offsetY, Graphics.TOP | Graphics.LEFT);
                }
                if (this.category == 4) {
                    g.drawString("минь: " + this.game.gr_to_kg(Integer.parseInt(this.weights[22])), textX + game.offsetX, line1Y + game.offsetY, Graphics.TOP | Graphics.LEFT);
                    g.drawString("товстолобик: " + this.game.gr_to_kg(Integer.parseInt(this.weights[23])), textX + game.offsetX, line2Y + game.offsetY, Graphics.TOP | Graphics.LEFT);
                }
            }
        } else {
            g.drawString("завантаження...", 60 + game.offsetX, 120 + game.offsetY, Graphics.TOP | Graphics.LEFT);
        }
        
        // Drawn last so it covers the page while a leaving key is held down; the menu switch
        // itself happens only on the key release.
        if (leaving) {
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            g.setColor(255, 255, 255);
            g.drawString("завантаження...", g.getClipWidth() / 2, g.getClipHeight() / 2, Graphics.HCENTER | Graphics.TOP);
        }
    }
    
    private void startLoadThread() {
        // The fetch runs on its own thread so the canvas can keep showing the loading text;
        // loadData() ends with repaint() so the result appears once the thread finishes.
        new Thread(new Runnable() {
            public final void run() {
                loadData();
            }
        }).start();
    }
    
    // Fetch data from server
    public final void loadData() {
        // First attempt at loading
        this.responseText = game.run_get(this.game.serverUrl);
        // A reply equal to the string "null" is retried once; a second "null" falls through to the
        // error branch below.
        if (responseText.compareTo("null") == 0) {
            responseText = game.run_get(this.game.serverUrl);
        }
        
        if (this.responseText.compareTo("null") == 0) {
            this.responseText = "9";
            // Setting category 4 on error makes the first press of keyCodes[4] go straight to
            // leaving instead of paging through pages that have no data.
            this.category = 4;  // fall back to category 4 display
        } else if (this.responseText.compareTo("") == 0) {
            this.responseText = "9";
            this.category = 4;  // error category
        } else {
            // Parse colon-delimited weight values
            int idx = 0;
            int start = 0;
            for (int p = 0; p < this.responseText.length(); p++) {
                if (this.responseText.charAt(p) == ':') {
                    this.weights[idx] = this.responseText.substring(start, p);
                    idx++;
                    start = p + 1;
                }
            }
        }
        // loaded is set after weights or the sentinel are written, so paint() leaves the loading
        // text only once the data is in place.
        loaded = true;
        repaint();
    }
    
    public final void KEYPRESSED(int key) {
        int gameKey = getGameAction(key);
        // keyCodes[4] pages forward, and on page 4 it sets leaving instead; keyCodes[3] and
        // keyCodes[5] set leaving from any page.
        if (gameKey == this.game.keyCodes[4]) {
            if (this.category < 4) {
                this.category++;
            } else {
                leaving = true;
            }
        }
        if (gameKey == this.game.keyCodes[3]) {
            leaving = true;
        }
        if (gameKey == this.game.keyCodes[5]) {
            leaving = true;
        }
        repaint();
    }
    
    public final void KEYRELEASED(int key) {
        int gameKey = getGameAction(key);
        // Leaving completes on release: keyCodes[4] (only from page 4) and keyCodes[5] call
        // game.Change_menu(8, 2), while keyCodes[3] calls game.Change_menu(8, 7). Each resets
        // category and loaded so the next visit starts loading again on page 0.
        if (leaving) {
            if (gameKey == this.game.keyCodes[4] && this.category >= 4) {
                this.category = 0;
                loaded = false;
                this.game.Change_menu(8, 2);
            }
            if (gameKey == this.game.keyCodes[3]) {
                this.category = 0;
                loaded = false;
                this.game.Change_menu(8, 7);
            }
            if (gameKey == this.game.keyCodes[5]) {
                this.category = 0;
                loaded = false;
                this.game.Change_menu(8, 2);
            }
        }
    }
}
