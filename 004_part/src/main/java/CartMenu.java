/*
 * Shows the player's cart of caught fish one item at a time on a full-screen canvas, and lets the
 * player send the current item as a record to a server, turn a small catch into bait, or leave the
 * menu. Key presses in KEYPRESSED move cartIndex and selectedButton, set the overlay flags, or
 * start a background thread running sendRecord. paint reads those flags and the cart arrays held
 * by the RR instance. sendRecord stores the server's answer code in sendResult and sets
 * game.sendDone, and paint then shows the matching message. Setting loading makes the next key
 * release reset the menu and call game.Change_menu.
 */
import com.hellomoto.fullscreen.FullCn;

import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class CartMenu extends FullCn {

    /**
     * Holds the shared game state. Cart arrays, images, offsets, key mapping and networking
     * helpers are all read from here, and the cart and bait arrays are also written here.
     */
    private RR game;
    /**
     * Index of the highlighted bottom-bar button. paint clamps it to maxButton, which changes with
     * the current item's weight.
     */
    public int selectedButton = 0;
    public int maxButton = 0;
    public int cartIndex = 0;
    /**
     * keyShift and keyOrder are indexed together as keyShift[keyOrder[shift]] to choose the
     * per-request character offset. keyOrder holds each digit 0 to 9 exactly once and also maps
     * each weight digit to another digit.
     */
    public int[] keyShift = {17, 11, 13, 20, 16, 21, 19, 14, 18, 15};
    public int[] keyOrder = {5, 1, 9, 2, 8, 7, 4, 6, 0, 3};
    public boolean showingDetail = false;
    public boolean hasItems = false;
    public boolean sending = false;
    public boolean showingError = false;
    public boolean loading = false;
    /**
     * Volatile because the send thread clears it while the UI thread reads it to block a second
     * send.
     */
    private volatile boolean sendRunning = false;
    public String totalWeightText = "";
    /**
     * Answer code from the server. paint maps "1" to "5" and "9" to messages, and sendRecord turns
     * an empty or "null" reply into "9".
     */
    public String sendResult = "";
    public Random random = new Random();

    public CartMenu(RR game) {
        int[] buttonYPositions = {92, 106, 119, 133, 146};
        this.game = game;
        // The 240x240 layout is drawn at game.offsetX and game.offsetY inside the full screen.
        this.setFullScreenMode(true);
    }

    public final void paint(Graphics g) {
        // Recomputed on every paint so the header follows removals made by removeCurrentItem.
        updateTotalWeight();
        if (game.cartCount != 0) {
            // A current item under 100 g adds a middle "make bait" button, giving buttons 0..2.
            // Otherwise only send and exit remain, as buttons 0..1.
            if (Integer.parseInt(game.cartWeights[cartIndex]) < 100) {
                hasItems = true; maxButton = 2;
            } else {
                hasItems = false; maxButton = 1;
            }
        } else {
            hasItems = false; maxButton = 1;
        }
        // Clamps the selection after the button set shrinks, for example from 2 to 1 when the
        // player scrolls onto a heavy item.
        if (selectedButton > maxButton) {
            selectedButton = maxButton;
        }

        // Font.getFont(0, 0, 8) is system face, plain, small. The screen is cleared to black
        // before the coloured panel is drawn at the offset.
        g.setFont(Font.getFont(0, 0, 8));
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());

        g.setFont(Font.getFont(0, 1, 0));
        g.setColor(132, 150, 84);
        g.fillRect(0 + game.offsetX, 0 + game.offsetY, 240, 240);
        g.setColor(255, 255, 255);
        g.fillRoundRect(4 + game.offsetX, 4 + game.offsetY, 232, 150, 5, 5);
        g.fillRoundRect(4 + game.offsetX, 158 + game.offsetY, 232, 45, 5, 5);

        g.setColor(0, 205, 0);
        // Anchor 20 is TOP|LEFT, 17 is TOP|HCENTER and 24 is TOP|RIGHT. The labels are first drawn
        // green, then the selected one is redrawn in blue over it.
        g.drawString("відправити", 10 + game.offsetX, 210 + game.offsetY, 20);
        g.drawString("рекорд", 10 + game.offsetX, 220 + game.offsetY, 20);
        g.drawString("вийти", 230 + game.offsetX, 215 + game.offsetY, 24);

        if (hasItems) {
            g.drawString("зробити", 120 + game.offsetX, 210 + game.offsetY, 17);
            g.drawString("живця", 120 + game.offsetX, 220 + game.offsetY, 17);

            // In this three-button layout, index 2 is exit. In the two-button layout below, exit
            // is index 1.
            switch (selectedButton) {
                case 0:
                    g.setColor(0, 0, 250);
                    g.drawString("відправити", 10 + game.offsetX, 210 + game.offsetY, 20);
                    g.drawString("рекорд", 10 + game.offsetX, 220 + game.offsetY, 20);
                    break;
                case 1:
                    g.setColor(0, 0, 250);
                    g.drawString("зробити", 120 + game.offsetX, 210 + game.offsetY, 17);
                    g.drawString("живця", 120 + game.offsetX, 220 + game.offsetY, 17);
                    break;
                case 2:
                    g.setColor(0, 0, 250);
                    g.drawString("вийти", 230 + game.offsetX, 215 + game.offsetY, 24);
                    break;
            }
        } else {
            switch (selectedButton) {
                case 0:
                    g.setColor(0, 0, 250);
                    g.drawString("відправити", 10 + game.offsetX, 210 + game.offsetY, 20);
                    g.drawString("рекорд", 10 + game.offsetX, 220 + game.offsetY, 20);
                    break;
                case 1:
                    g.setColor(0, 0, 250);
                    g.drawString("вийти", 230 + game.offsetX, 215 + game.offsetY, 24);
                    break;
            }
        }

        g.setColor(0, 0, 0);
        // The first clause can be true only when cartCount is 0, so the item is drawn exactly when
        // the cart is non-empty.
        if (!(game.cartCount == 0 & cartIndex >= game.cartCount & showingDetail) && game.cartCount != 0) {
            // Anchor 3 centres the fish image on the point. The caption joins the sold name with
            // the weight converted by game.gr_to_kg.
            g.drawImage(game.fishImages[game.cartItems[cartIndex][0]], 120 + game.offsetX, 85 + game.offsetY, 3);
            g.drawString(game.soldNames[game.cartItems[cartIndex][0]] + " " + game.gr_to_kg(Integer.parseInt(game.cartWeights[cartIndex])), 120 + game.offsetX, 170 + game.offsetY, 17);

            // Each arrow icon appears only when there is an item in that direction. Index 9 means
            // a next item exists and index 8 means a previous one exists.
            if (game.cartCount > 1) {
                if (cartIndex < game.cartCount - 1) {
                    g.drawImage(game.iconImages[9], 120 + game.offsetX, 120 + game.offsetY, 17);
                }
                if (cartIndex > 0) {
                    g.drawImage(game.iconImages[8], 119 + game.offsetX, 35 + game.offsetY, 17);
                }
            }
        }

        if (game.cartCount != 0) {
            g.drawString("Загальна вага: " + totalWeightText, 120 + game.offsetX, 15 + game.offsetY, 17);
        }

        // The overlays are drawn in order (detail, error, sending), so a later one covers an
        // earlier one if several flags are set.
        if (showingDetail) {
            g.setColor(255, 255, 255);
            g.fillRect(8 + game.offsetX, 8 + game.offsetY, 224, 146);
            g.fillRect(8 + game.offsetX, 164 + game.offsetY, 224, 37);
            g.setColor(129, 150, 85);
            g.drawRect(8 + game.offsetX, 8 + game.offsetY, 224, 138);
            g.setColor(0, 0, 0);
            g.drawString("живець", 120 + game.offsetX, 60 + game.offsetY, 17);
            g.drawString("зроблений", 120 + game.offsetX, 80 + game.offsetY, 17);
        }

        if (showingError) {
            g.setColor(255, 255, 255);
            g.fillRect(8 + game.offsetX, 8 + game.offsetY, 224, 146);
            g.fillRect(8 + game.offsetX, 164 + game.offsetY, 224, 37);
            g.setColor(129, 150, 85);
            g.drawRect(8 + game.offsetX, 8 + game.offsetY, 224, 138);
            g.setColor(0, 0, 0);
            g.drawString("протухнула", 120 + game.offsetX, 60 + game.offsetY, 17);
        }

        if (sending) {
            g.setColor(255, 255, 255);
            g.fillRect(8 + game.offsetX, 8 + game.offsetY, 224, 146);
            g.fillRect(8 + game.offsetX, 164 + game.offsetY, 224, 37);
            g.setColor(129, 150, 85);
            g.drawRect(8 + game.offsetX, 8 + game.offsetY, 224, 138);
            g.setColor(0, 0, 0);
            g.drawString("відправка...", 120 + game.offsetX, 60 + game.offsetY, 17);

            // Until sendDone is set, the "sending..." panel stays. Afterwards a result panel is
            // drawn over it for each known code, and an unknown code leaves "sending..." showing.
            if (game.sendDone) {
                if (sendResult.compareTo("1") == 0) {
                    g.setColor(255, 255, 255);
                    g.fillRect(8 + game.offsetX, 8 + game.offsetY, 224, 146);
                    g.fillRect(8 + game.offsetX, 164 + game.offsetY, 224, 37);
                    g.setColor(129, 150, 85);
                    g.drawRect(8 + game.offsetX, 8 + game.offsetY, 224, 138);
                    g.setColor(0, 0, 0);
                    g.drawString("рекорд", 120 + game.offsetX, 60 + game.offsetY, 17);
                    g.drawString("відправлений", 120 + game.offsetX, 80 + game.offsetY, 17);
                }
                if (sendResult.compareTo("2") == 0) {
                    g.setColor(255, 255, 255);
                    g.fillRect(8 + game.offsetX, 8 + game.offsetY, 224, 146);
                    g.fillRect(8 + game.offsetX, 164 + game.offsetY, 224, 37);
                    g.setColor(129, 150, 85);
                    g.drawRect(8 + game.offsetX, 8 + game.offsetY, 224, 138);
                    g.setColor(0, 0, 0);
                    g.drawString("Неправильний", 120 + game.offsetX, 60 + game.offsetY, 17);
                    g.drawString("нік", 120 + game.offsetX, 80 + game.offsetY, 17);
                }
                if (sendResult.compareTo("3") == 0) {
                    g.setColor(255, 255, 255);
                    g.fillRect(8 + game.offsetX, 8 + game.offsetY, 224, 146);
                    g.fillRect(8 + game.offsetX, 164 + game.offsetY, 224, 37);
                    g.setColor(129, 150, 85);
                    g.drawRect(8 + game.offsetX, 8 + game.offsetY, 224, 138);
                    g.setColor(0, 0, 0);
                    g.drawString("Неправильне", 120 + game.offsetX, 60 + game.offsetY, 17);
                    g.drawString("пристрій", 120 + game.offsetX, 80 + game.offsetY, 17);
                }
                if (sendResult.compareTo("4") == 0) {
                    g.setColor(255, 255, 255);
                    g.fillRect(8 + game.offsetX, 8 + game.offsetY, 224, 146);
                    g.fillRect(8 + game.offsetX, 164 + game.offsetY, 224, 37);
                    g.setColor(129, 150, 85);
                    g.drawRect(8 + game.offsetX, 8 + game.offsetY, 224, 138);
                    g.setColor(0, 0, 0);
                    g.drawString("Неправильна", 120 + game.offsetX, 60 + game.offsetY, 17);
                    g.drawString("версія", 120 + game.offsetX, 80 + game.offsetY, 17);
                }
                if (sendResult.compareTo("5") == 0) {
                    g.setColor(255, 255, 255);
                    g.fillRect(8 + game.offsetX, 8 + game.offsetY, 224, 146);
                    g.fillRect(8 + game.offsetX, 164 + game.offsetY, 224, 37);
                    g.setColor(129, 150, 85);
                    g.drawRect(8 + game.offsetX, 8 + game.offsetY, 224, 138);
                    g.setColor(0, 0, 0);
                    g.drawString("Неправильний", 120 + game.offsetX, 60 + game.offsetY, 17);
                    g.drawString("пін", 120 + game.offsetX, 80 + game.offsetY, 17);
                }
                if (sendResult.compareTo("9") == 0) {
                    g.setColor(255, 255, 255);
                    g.fillRect(8 + game.offsetX, 8 + game.offsetY, 224, 146);
                    g.fillRect(8 + game.offsetX, 164 + game.offsetY, 224, 37);
                    g.setColor(129, 150, 85);
                    g.drawRect(8 + game.offsetX, 8 + game.offsetY, 224, 138);
                    g.setColor(0, 0, 0);
                    g.drawString("Помилка", 120 + game.offsetX, 60 + game.offsetY, 17);
                    g.drawString("з'єднання", 120 + game.offsetX, 80 + game.offsetY, 17);
                }
            }
        }

        // Drawn last so it hides everything. The actual screen change happens in KEYRELEASED.
        if (loading) {
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());
            g.setFont(Font.getFont(0, 0, 8));
            g.setColor(255, 255, 255);
            g.drawString("завантаження...", g.getClipWidth() / 2, g.getClipHeight() / 2, 17);
        }
    }

    /**
     * Adds up the cart weights, which are decimal strings of grams. Totals under 1000 are shown in
     * grams, and larger ones as whole kilograms by integer division, so 2750 becomes "2 кг". With
     * an empty cart the previous text is kept but not drawn.
     */
    private void updateTotalWeight() {
        int totalWeight;
        int i;
        if (game.cartCount != 0) {
            totalWeight = 0;
            for (i = 0; i < game.cartCount; totalWeight += Integer.parseInt(game.cartWeights[i++]));
            if (totalWeight < 1000) {
                totalWeightText = Integer.toString(totalWeight) + " гр";
            } else {
                totalWeightText = Integer.toString(totalWeight / 1000) + " кг";
            }
        }
    }

    // Turns a catch under 100 g into bait (item 18) and removes it from the cart.
    private void removeCurrentItem() {
        // foundIndex ends at the first bait slot whose id is 18, or at -1 if none matches, because
        // each mismatch resets it before the next check.
        int i, foundIndex = 0;
        if (Integer.parseInt(game.cartWeights[cartIndex]) < 100) {
            showingDetail = true;
            // itemCounts[4] is the number of used rows in baitData, and each row holds {id,
            // count}. A matching row gets its count raised by one, otherwise a new row {18, 1} is
            // appended and the count grows.
            if (game.itemCounts[4] != 0) {
                for (int k = 0; k < game.itemCounts[4]; k++) {
                    if (game.baitData[k][0] == 18) {
                        foundIndex = k;
                        break;
                    }
                    foundIndex = -1;
                }
                if (foundIndex >= 0) {
                    game.baitData[foundIndex][1]++;
                } else {
                    game.baitData[game.itemCounts[4]][0] = 18;
                    game.baitData[game.itemCounts[4]][1] = 1;
                    game.itemCounts[4]++;
                }
            } else {
                game.baitData[game.itemCounts[4]][0] = 18;
                game.baitData[game.itemCounts[4]][1] = 1;
                game.itemCounts[4]++;
            }
            // Moves each later cart entry one place left to close the gap, copying weight, item id
            // and code together so the parallel arrays stay aligned.
            for (i = cartIndex; i < game.cartCount; i++) {
                game.cartWeights[i] = game.cartWeights[i + 1];
                game.cartItems[i][0] = game.cartItems[i + 1][0];
                game.cartCodes[i] = game.cartCodes[i + 1];
            }
            game.cartCount--;
            // Steps back so cartIndex still points at an item when the last one is removed. With
            // cartIndex 0 it stays on the entry that moved into slot 0.
            if (cartIndex > 0) {
                cartIndex--;
            }
        }
    }

    // Returns a value in [min, max); returns min when the range is empty.
    private int randomInRange(int min, int max) {
        if (max <= min) return min;
        // For example, randomInRange(0, 9) yields 0..8 and randomInRange(1, 3) yields 1 or 2.
        return Math.abs(random.nextInt()) % (max - min) + min;
    }

    // Builds the obfuscated record query (characters shifted by a randomly chosen key) and sends it.
    public final void sendRecord() {
        // One offset, keyShift[keyOrder[shift]] + 40, is applied to every character of the auth,
        // name and two number fields. For example, shift 0 gives keyOrder[0] = 5, keyShift[5] =
        // 21, so each char code rises by 61.
        int shift = randomInRange(0, 9);
        String encodedAuth = "";
        String encodedData = "";
        String encrypted = null;
        String paramV = "";
        String auth = "";
        String paramB = "";
        String paramV1 = "";
        String paramV2 = "";
        // Uses the first three characters of game.clientCode, so clientCode must be at least three
        // long.
        String authString = game.clientCode.substring(0, 3);
        authString = "" + authString;

        for (int i = 0; i < authString.length(); i++) {
            char shifted = (char)(authString.charAt(i) + keyShift[keyOrder[shift]]);
            shifted = (char)(shifted + 40);
            encodedAuth = encodedAuth + shifted;
        }

        String shiftStr = Integer.toString(shift);
        // Sends shift itself as one character, namely the digit's code (48..56) plus 55, placed in
        // front of the encoded auth in the v parameter.
        char shiftedSift = (char)(shiftStr.charAt(0) + 55);
        encrypted = paramV + shiftedSift + encodedAuth;

        String recordName = "";
        String rawName = game.cartCodes[cartIndex];
        for (int i = 0; i < rawName.length(); i++) {
            char c = (char)(rawName.charAt(i) + keyShift[keyOrder[shift]]);
            c = (char)(c + 40);
            recordName = recordName + c;
        }
        recordName = paramB + recordName;

        String itemId = "";
        // fishParams values are parsed and offset by 321 and 2321 before the same character shift,
        // so a parameter of 10 is sent as the encoded digits of 331.
        String itemPrice = String.valueOf(Integer.parseInt(game.fishParams[game.cartItems[cartIndex][0]][0]) + 321);
        for (int i = 0; i < itemPrice.length(); i++) {
            char c = (char)(itemPrice.charAt(i) + keyShift[keyOrder[shift]]);
            c = (char)(c + 40);
            itemId = itemId + c;
        }
        itemId = paramV1 + itemId;

        String rarity = "";
        String itemRarity = String.valueOf(Integer.parseInt(game.fishParams[game.cartItems[cartIndex][0]][1]) + 2321);
        for (int i = 0; i < itemRarity.length(); i++) {
            char c = (char)(itemRarity.charAt(i) + keyShift[keyOrder[shift]]);
            c = (char)(c + 40);
            rarity = rarity + c;
        }
        rarity = paramV2 + rarity;

        // n is passed through game.httpEncode. The pin and the encoded fields are appended as they
        // are, and the i value follows from encodedData below.
        String request = "?v=" + encrypted + "&v1=" + itemId + "&v2=" + rarity + "&n=" + game.httpEncode(game.playerName) +
                "&p=" + game.pin + "&b=" + recordName + "&i=";

        // keyShift entries are 11..21, so with a non-negative item id intVal has at least two
        // digits and charAt(1) below is valid. For example, shift 0 and item 3 give 17 + 3 = 20.
        int intVal = keyShift[shift] + game.cartItems[cartIndex][0];
        int strategy1Active = randomInRange(1, 3);
        int strategy2Active = randomInRange(1, 3);
        int strategy3Active = randomInRange(1, 3);

        // Each group hides one real digit among random ones; the leading digit tells its position.
        auth = auth + Integer.toString(strategy1Active);
        // The leading digit (1..3) says which of the next three places holds the real digit. In
        // case 3 the filler is the sum of two draws (0 to 16), so it can take one or two
        // characters.
        switch (strategy1Active) {
            case 1:
                auth = auth + Integer.toString(shift) + Integer.toString(randomInRange(0, 9)) + Integer.toString(randomInRange(0, 9));
                break;
            case 2:
                auth = auth + Integer.toString(randomInRange(0, 9)) + Integer.toString(shift) + Integer.toString(randomInRange(0, 9));
                break;
            case 3:
                auth = auth + Integer.toString(randomInRange(0, 9) + randomInRange(0, 9)) + Integer.toString(shift);
                break;
        }

        auth = auth + strategy2Active;
        switch (strategy2Active) {
            case 1:
                auth = auth + Integer.toString(intVal).charAt(0) + Integer.toString(randomInRange(0, 9)) + Integer.toString(randomInRange(0, 9));
                break;
            case 2:
                auth = auth + Integer.toString(randomInRange(0, 9)) + Integer.toString(intVal).charAt(0) + Integer.toString(randomInRange(0, 9));
                break;
            case 3:
                auth = auth + Integer.toString(randomInRange(0, 9)) + Integer.toString(randomInRange(0, 9)) + Integer.toString(intVal).charAt(0);
                break;
        }

        auth = auth + strategy3Active;
        switch (strategy3Active) {
            case 1:
                auth = auth + Integer.toString(intVal).charAt(1) + Integer.toString(randomInRange(0, 9)) + Integer.toString(randomInRange(0, 9));
                break;
            case 2:
                auth = auth + Integer.toString(randomInRange(0, 9)) + Integer.toString(intVal).charAt(1) + Integer.toString(randomInRange(0, 9));
                break;
            case 3:
                auth = auth + Integer.toString(randomInRange(0, 9)) + Integer.toString(randomInRange(0, 9)) + Integer.toString(intVal).charAt(1);
                break;
        }

        // Each gram digit is replaced through keyOrder. For example, weight "250" becomes
        // keyOrder[2], keyOrder[5], keyOrder[0], which is "975".
        for (int j = 0; j < game.cartWeights[cartIndex].length(); j++) {
            auth = auth + keyOrder[Integer.parseInt(String.valueOf(game.cartWeights[cartIndex].charAt(j)))];
        }

        String tmp = auth;
        for (int i = 0; i < tmp.length(); i++) {
            char c = (char)(tmp.charAt(i) + keyShift[keyOrder[shift]]);
            // This field uses an offset of +45 instead of the +40 used by the query fields above.
            c = (char)(c + 45);
            encodedData = encodedData + c;
        }
        encodedData = request + encodedData;

        String dev1 = "nul";
        String dev2 = "nul";
        String dev3 = "nul";
        try {
            // These are standard MIDP and device property keys. A missing value, or an exception
            // while reading one, leaves the literal "nul" in q1 to q3.
            if (System.getProperty("microedition.platform") != null) {
                dev1 = System.getProperty("microedition.platform");
            } else {
                dev1 = "nul";
            }
        } catch (Exception e) {}

        try {
            if (System.getProperty("device.model") != null) {
                dev2 = System.getProperty("device.model");
            } else {
                dev2 = "nul";
            }
        } catch (Exception e) {}

        try {
            if (System.getProperty("device.software.version") != null) {
                dev3 = System.getProperty("device.software.version");
            } else {
                dev3 = "nul";
            }
        } catch (Exception e) {}

        String deviceInfo = encodedData + "&q1=" + game.httpEncode(dev1) + "&q2=" + game.httpEncode(dev2) + "&q3=" + game.httpEncode(dev3);
        // game.run_get is retried once when it returns the string "null". A second "null" or an
        // empty reply becomes "9", which paint shows as a connection error.
        sendResult = game.run_get(game.serverUrl + deviceInfo);
        if (sendResult.compareTo("null") == 0) {
            sendResult = game.run_get(game.serverUrl + deviceInfo);
        }
        if (sendResult.compareTo("null") == 0) {
            sendResult = "9";
        }
        if (sendResult.compareTo("") == 0) {
            sendResult = "9";
        }
        // Runs on the send thread. Setting sendDone before repaint lets the next paint show the
        // result panel for sendResult.
        game.sendDone = true;
        repaint();
    }

    private void startSendThread() {
        // Set on the calling thread before start, so a key press that arrives before the thread
        // runs still sees a send in progress.
        sendRunning = true;
        new Thread(new Runnable() {
            private final CartMenu cartMenu;
            {
                cartMenu = CartMenu.this;
            }
            public final void run() {
                try {
                    cartMenu.sendRecord();
                } finally {
                    cartMenu.sendRunning = false;
                }
            }
        }).start();
    }

    public final void KEYPRESSED(int keyCode) {
        if (!game.inputLocked) {
            // cleared first, so that a send this key starts keeps its answer however fast it comes
            if (game.sendDone) {
                game.sendDone = false;
            }
            // Directions and fire are matched against game.keyCodes[0..4] as game actions, not raw
            // key codes.
            int gameAction = getGameAction(keyCode);
            // While any overlay is visible, the next unlocked key only dismisses it, so that press
            // does not move the selection or trigger an action.
            if (!showingDetail && !sending && !showingError) {
                if (gameAction == game.keyCodes[0] && cartIndex > 0) {
                    cartIndex--;
                }
                if (gameAction == game.keyCodes[1] && cartIndex < game.cartCount - 1) {
                    cartIndex++;
                }
                if (gameAction == game.keyCodes[2] && selectedButton < maxButton) {
                    selectedButton++;
                }
                if (gameAction == game.keyCodes[3] && selectedButton > 0) {
                    selectedButton--;
                }
                if (gameAction == game.keyCodes[4]) {
                    if (hasItems) {
                        switch (selectedButton) {
                            case 0:
                                if (!sending && !sendRunning) {
                                    // Only items whose second cartItems field is 1 can be sent.
                                    // Any other value opens the error overlay.
                                    if (game.cartItems[cartIndex][1] == 1) {
                                        sending = true;
                                        startSendThread();
                                    } else {
                                        showingError = true;
                                    }
                                }
                                break;
                            case 1:
                                // removeCurrentItem also checks the 100 g limit itself, so it
                                // changes nothing for heavier items.
                                if (game.cartCount != 0) {
                                    removeCurrentItem();
                                }
                                break;
                            case 2:
                                loading = true;
                                break;
                        }
                    } else {
                        switch (selectedButton) {
                            case 0:
                                // This branch also checks cartCount, because without items button
                                // 0 can be pressed with an empty cart, and cartItems[cartIndex]
                                // would then refer to no item.
                                if (game.cartCount > 0 && !sendRunning) {
                                    if (game.cartItems[cartIndex][1] == 1) {
                                        sending = true;
                                        startSendThread();
                                    } else {
                                        showingError = true;
                                    }
                                }
                                break;
                            case 1:
                                loading = true;
                                break;
                        }
                    }
                }
            } else {
                showingDetail = false;
                sending = false;
                showingError = false;
            }
        }
        // Repaints on every press, including while input is locked.
        repaint();
    }

    public final void KEYRELEASED(int keyCode) {
        // Acts on the release that follows the press which set loading. Selection, index and
        // sending are reset before game.Change_menu(4, 14) runs, so the menu starts fresh next
        // time.
        if (loading) {
            if (hasItems) {}
            selectedButton = 0;
            cartIndex = 0;
            sending = false;
            game.Change_menu(4, 14);
        }
    }
}
