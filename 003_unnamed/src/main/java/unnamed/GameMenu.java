/*
 * Draws and drives an in-game pause menu overlay with five screens chosen by state: the main list
 * (0), a three-tab shop (1), an actor table (3), a sound toggle (4) and a scrollable help text
 * (5). One shared instance is painted through paintMenu and fed keys through setState(int, int),
 * and both do nothing while active is false; show and hide switch that flag. Key handling moves
 * cursor, listCursor, categoryIndex, scrollOffset and atListEnd, and the next paint reads them
 * back, sometimes correcting them, so paint and input are expected to alternate. Text is picked
 * per language by MenuCanvas.getDefaultIndex(), and spacing and image sheets by WeaponCatalog mode
 * 0, 1 or 2.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import com.zendeza.engine.GameFlow;
import com.zendeza.engine.GameScreen;
import com.zendeza.engine.WeaponCatalog;

public final class GameMenu {

    /**
     * Created lazily by getInstance; per-menu state lives on this object, while the two images are
     * static and shared.
     */
    private static GameMenu instance;

    /**
     * Current screen: 0 main list, 1 shop, 3 actor table, 4 sound toggle, 5 help; any other value
     * paints nothing and ignores keys.
     */
    private int state;
    /**
     * Gate for both painting and input; show sets it, and hide and the Resume and Quit entries
     * clear it.
     */
    private boolean active = false;

    /**
     * Indexed by language row, then [0] for the main-menu header and [1] for the help header.
     */
    private static final String[][] menuLabels = {
        {"main menu", "help"},
        {"hauptmenü", "hilfe"},
        {"menu główne", "pomoc"},
        {"menu principal", "ajuda"},
        {"menú principal", "ayuda"},
        {"hlavní menu", "nápověda"}
    };

    /**
     * Five entries per language whose positions match the cursor cases in setState: Resume 0,
     * Purchase 1, Bot list 2, Help 3, Quit 4; each row keeps that count and order.
     */
    private static String[][] menuItems =
    {
        {"Resume", "Purchase", "Bot list", "Help", "Quit"},
        {"spiel fortsetzen", "kaufen", "botliste", "hilfe", "beenden"},
        {"kontynuuj", "sklep", "lista botów", "pomoc", "koniec"},
        {"continuar", "comprar", "lista de robôs", "ajuda", "sair"},
        {"resumen", "compra", "Lista del bot", "ayuda", "salida"},
        {"zpět do hry", "nakoupit", "seznam botů", "nápověda", "konec"}
    };

    /**
     * Highlighted row of the main list, wrapping between 0 and 4.
     */
    private int cursor = 0;
    /**
     * Index into SlotManager.items itself, not relative to the tab; paintMenu pulls it back to the
     * tab's first item when it falls outside the current tab.
     */
    private int listCursor = 0;
    /**
     * Set by loadImages and cleared by unloadImages; the shop screen draws from both images, so
     * loadImages has to have run before state 1 is painted.
     */
    private static Image weaponsImage = null;
    private static Image forbiddenImage = null;

    /**
     * Creates the instance on the first call, with no locking, and returns that same object
     * afterwards.
     */
    public static GameMenu getInstance() {
        if ( instance == null ) {
            instance = new GameMenu();
        }
        return instance;
    }

    /**
     * Switches screen directly without touching any cursor; no main-menu entry selects state 4, so
     * this is the way into the sound screen from this file.
     */
    public final void setState( int state ) {
        this.state = state;
    }

    /**
     * Picks one of three weapon sheets by WeaponCatalog mode 2, 1 or 0 (files ending _b, _m, _s),
     * taking the _t_ set when MenuCanvas team side is not 0. A mode outside 0 to 2 leaves
     * weaponsImage as it was. Any exception is caught and only logged, so either image may stay
     * null or keep an earlier value.
     */
    public static void loadImages() {
            try {
                    if ( MenuCanvas.getInstance().getTeamSide() == 0 ){
                    if ( WeaponCatalog.getInstance().getMode() == 2 )
                            weaponsImage = Image.createImage( "/res/image2d/weapons_b.png" );
                    else if ( WeaponCatalog.getInstance().getMode() == 1 )
                            weaponsImage = Image.createImage( "/res/image2d/weapons_m.png" );
                    else if ( WeaponCatalog.getInstance().getMode() == 0 )
                            weaponsImage = Image.createImage( "/res/image2d/weapons_s.png" );
                    }
                    else{
                            if ( WeaponCatalog.getInstance().getMode() == 2 )
                            weaponsImage = Image.createImage( "/res/image2d/weapons_t_b.png" );
                    else if ( WeaponCatalog.getInstance().getMode() == 1 )
                            weaponsImage = Image.createImage( "/res/image2d/weapons_t_m.png" );
                    else if ( WeaponCatalog.getInstance().getMode() == 0 )
                            weaponsImage = Image.createImage( "/res/image2d/weapons_t_s.png" );
                    }

                    // Loaded after the sheet, so it is skipped when loading the sheet throws.
                    forbiddenImage = Image.createImage( "/res/image2d/forbidden.png" );
            }
            catch ( Exception e ) {
                    System.out.println( "Failed to load 2D images" );
            }
    }

    public final void paintMenu( Graphics g, GameScreen canvas ) {
        // Nothing is drawn while the menu is hidden.
        if ( !active ) return;

        switch ( state ) {
            case 0:
                    // Spacing in pixels for the current mode: rowSpacing is the gap between rows,
                    // drop and marg push the header down, and group separates header from items.
                    // All stay 0 for a mode outside 0 to 2.
                    int marg = 0;
                    int rowSpacing = 0;
                    int group = 0;
                    int drop = 0;
                    
                if ( WeaponCatalog.getInstance().getMode() == 2 ) {
                    rowSpacing = 7;
                    marg = 10;
                    group = 10;
                    drop = 6;
                    
                }
                else if ( WeaponCatalog.getInstance().getMode() == 1 ) {
                    rowSpacing = 3;
                    marg = 5;
                    group = 5;
                    drop = 3;

                }
                else if ( WeaponCatalog.getInstance().getMode() == 0 ) {
                    rowSpacing = 1;
                    marg = 2;
                    group = 2;
                    drop = 1;
                }
                                    
                String header = menuLabels[MenuCanvas.getInstance().getDefaultIndex()][0];
                fillBackground( g, canvas.getWidth(), canvas.getHeight() );
                // Worked example for mode 2: baseline = 6 + 10 = 16, the separator sits at 16 + 11
                // + 10 / 3 = 30, and the first item is at 6 + 10 + 11 + 10 = 37 with each next one
                // 7 + 11 = 18 pixels lower.
                int baseline = drop + marg;
                // Centres text by assuming 6 pixels per character; for "main menu" on a 176-wide
                // screen x = (176 - 54) / 2 = 61.
                int header_x = ( canvas.getWidth() - header.length() * 6 ) / 2;
                MenuCanvas.drawText( header.toLowerCase(), header.length(), g, canvas.getWidth(), header_x, baseline, -1 );
                int header_y = baseline + 11 + ( group * 1 ) / 3;
                // Eight tenths of the width (shift by 3 multiplies by 8); each half of the
                // separator is halfwidth / 2 pixels long.
                int halfwidth = ( canvas.getWidth() << 3 ) / 10;

                    // separator line fading out from the centre to both sides
                    int midX = canvas.getWidth() / 2;
                    int col = 0;
                    // Pixels per colour step. On a 176-wide screen halfwidth is 140, each half is
                    // 70 pixels and sangle is 70 / 12 = 5, so the grey rises by 0x111111 at r = 0,
                    // 5, ... 65, fourteen steps ending at 0xEEEEEE. As sangle is a divisor below,
                    // the width must give halfwidth / 2 of at least 12.
                    int sangle =(halfwidth >> 1) / 12;
                    for ( int r = 0; r < ( halfwidth >> 1 ); r++ ) {
                            if ( ( r % sangle ) == 0 )
                                    col += 0x111111;

                            g.setColor( col );
                            g.drawLine( midX + r, header_y, midX + r + 1, header_y );
                    }

                    // Restarts the colour so the left half mirrors the right half.
                    col = 0;
                        for ( int r = 0; r < ( halfwidth >> 1 ); r++ ) {
                                if ( ( r % sangle ) == 0 )
                                        col += 0x111111;

                                g.setColor( col );
                                g.drawLine( midX - r, header_y, midX - r - 1, header_y );
                        }

                        for ( int t = 0; t < menuItems[MenuCanvas.getInstance().getDefaultIndex()].length; t++ ) {
                            int entryY = ( drop + marg + 11 + group + t * ( rowSpacing + 11 ) );
                            int entryX = ( canvas.getWidth() - menuItems[MenuCanvas.getInstance().getDefaultIndex()][t].length() * 6 ) / 2;
                            MenuCanvas.drawText( menuItems[MenuCanvas.getInstance().getDefaultIndex()][t].toLowerCase(), menuItems[MenuCanvas.getInstance().getDefaultIndex()][t].length(), g, canvas.getWidth(), entryX, entryY, -1 );
                            // The selected row gets one arrow left of the text (anchor 6 is
                            // VCENTER | LEFT) and a copy with transform 3, Sprite.TRANS_ROT180, on
                            // the right at width - entryX + 8 minus the arrow width and 2, the
                            // mirror of the left position.
                            if ( t == cursor ){
                                    g.drawImage( MenuCanvas.arrowImage, entryX - 8, entryY + 5, 6 );
                                    g.drawRegion( MenuCanvas.arrowImage, 0, 0, MenuCanvas.arrowImage.getWidth(), MenuCanvas.arrowImage.getHeight(), 3, canvas.getWidth() - entryX + 8 - MenuCanvas.arrowImage.getWidth() - 2, entryY + 5, 6 );
                            }


                        }

                    break;

            case 1:
            
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            int mode = WeaponCatalog.getInstance().getMode();
            fillBackground( g, width, height );
            // Top of the orange tab strip: 22 pixels down, or 6 in mode 0.
            int tabY = 22;

            if ( mode == 0 )
                tabY = 6;

            g.setColor( 0xfe9900 );
            g.fillRect( 0, tabY, width, 16 );
            // Each tab gets an equal share of the width; the rows of categoryNames and
            // shortCategoryNames must have as many titles as categoryStarts has entries for labels
            // and tabs to line up.
            int tabs_w = width / categoryStarts.length;
            int activeTabX = categoryIndex * tabs_w;
            g.setColor( 0x000000 );
            // The active tab is filled black inside a 1-pixel orange border, which marks it.
            g.fillRect( activeTabX, tabY + 1, tabs_w, 14 );


            String[] allTabs = categoryNames[MenuCanvas.getInstance().getDefaultIndex()];
            if ( mode == 0 )
                allTabs = shortCategoryNames[MenuCanvas.getInstance().getDefaultIndex()];

            for ( int t = 0; t < allTabs.length; ++t ) {
                String title = allTabs[t].toLowerCase();
                int draw_x = tabs_w * t + ( tabs_w - title.length() * 6 ) / 2;
                // getGlyphRegion fills info with the glyph's x, y, width and height in
                // MenuCanvas.fontImage; info[0] == -1 means no glyph, and the pen then just moves
                // 6 pixels.
                int[] info = new int[4];
                char ch;
                for ( int k = 0; k < title.length(); ++k ) {
                    ch = title.charAt( k );
                    MenuCanvas.getGlyphRegion( ch, info );
                    if ( info[0] != -1 ) {
                        g.drawRegion( MenuCanvas.fontImage, info[0], info[1], info[2], info[3], 0, draw_x, tabY + 8, Graphics.VCENTER | Graphics.LEFT );
                        draw_x += info[2];
                    }
                    else
                        draw_x += 6;
                }
            }

            // List and panels start 8 pixels below the 16-pixel strip; subH leaves a bottom margin
            // equal to tabY.
            int subY = tabY + 16 + 8;
            int subH = height - subY - tabY;

            // Width of the item list column; the picture and text panels fill the rest to the
            // right.
            int listW = mode == 0 ? 58 : 60;

            // The player is used as Selectable for its SlotManager and below as Enemy for the
            // score that prices are compared with.
            Selectable buy = (Selectable)ActorRegistry.getInstance().getPlayer() ;
            SlotManager chars = buy.getNode() ;

            // Items of the current tab run from categoryStarts[categoryIndex] up to the next
            // start, or to the end of SlotManager.items for the last tab; with starts 0, 4, 7 the
            // tabs hold items 0 to 3, 4 to 6 and 7 onward.
            int startIdx = categoryStarts[categoryIndex];
            int count = 0;

            if ( categoryIndex == categoryStarts.length - 1 )
                count = SlotManager.items.size() - startIdx;
            else
                count = categoryStarts[categoryIndex + 1] - startIdx;

            // Pulls listCursor into the tab after a tab switch, since switching tabs does not move
            // it. The reset index is read with elementAt below, so the code relies on each tab
            // holding at least one item.
            if ( listCursor < startIdx || listCursor >= startIdx + count )
                listCursor = startIdx;

            // Rows are 15 pixels apart and 14 tall, with the selected one filled black inside a
            // 1-pixel border.
            for ( int idx = startIdx; idx < startIdx + count; idx++ ) {
                LevelData jid = (LevelData)SlotManager.items.elementAt( idx );
                g.setColor( 0xfe9900 );
                g.fillRect( 0, subY + ( idx - startIdx ) * 15, listW, 14 );
                g.setColor( 0x000000 );
                if ( idx == listCursor )
                    g.fillRect( 0, subY + ( idx - startIdx ) * 15 + 1, listW - 1, 12 );
                String dname = jid.labels[MenuCanvas.getInstance().getDefaultIndex()].toLowerCase();
                int draw_x = 3;
                int[] info = new int[4];
                char ch;
                for ( int k = 0; k < dname.length(); ++k ) {
                    ch = dname.charAt( k );
                    MenuCanvas.getGlyphRegion( ch, info );
                    if ( info[0] != -1 ) {
                        g.drawRegion( MenuCanvas.fontImage, info[0], info[1], info[2], info[3], 0, draw_x, subY + ( idx - startIdx ) * 15 + 7, Graphics.VCENTER | Graphics.LEFT );
                        draw_x += info[2];
                    }
                    else
                        draw_x += 6;
                }
            }


            g.setColor( 0xfe9900 );
            // Fills the unused rest of the list column down to subY + subH.
            g.fillRect( 0, subY + count * 15, listW, subH - count * 15 );

            // Details below are for the highlighted item; vv splits the right side into an upper
            // picture box and a lower text box.
            LevelData item = (LevelData)SlotManager.items.elementAt( listCursor );

            int vv = subH / 2;


            g.setColor( 0xfe9900 );
            g.drawRect( listW + 2, subY, width - listW, vv );

            // links[mode] holds x, y, width and height of the item picture in the sheet loaded for
            // that mode, drawn centred in the right panel.
            g.drawRegion( weaponsImage, item.links[mode][0], item.links[mode][1], item.links[mode][2], item.links[mode][3], 0, width - ( width - listW - 2 ) / 2, subY + vv / 2 , Graphics.HCENTER | Graphics.VCENTER );

            g.setColor( 0xfe9900 );
            g.drawRect( listW + 2, subY + vv + 3, width - listW, subH - vv - 4 );

            // Price line: label followed by timeLimit, the same value that the player's score must
            // reach for buying.
            String ed = new StringBuffer()
                .append( mode == 0 ? shortStatLabels[MenuCanvas.getInstance().getDefaultIndex()][0] : statLabels[MenuCanvas.getInstance().getDefaultIndex()][0] )
                .append( item.timeLimit )
                .toString();

            int ey = subY + vv + 8;
            int ex = listW + 8;
            int[] rect = new int[4];
            for ( int k = 0; k < ed.length(); ++k ) {
                MenuCanvas.getGlyphRegion( ed.charAt( k ), rect );
                if ( rect[0] != -1 ) {
                    g.drawRegion( MenuCanvas.fontImage, rect[0], rect[1], rect[2], rect[3], 0, ex, ey, Graphics.TOP | Graphics.LEFT );
                    ex += rect[2];
                }
                else
                    ex += 6;
            }

            // clip size and weight are only shown for item kinds 1 and 2
            int kind = item.score / 10;

            // kind is item.score / 10, so scores 10 to 29 also list columns and title; for score
            // 50 or 51 kind is 5 and only the price is shown.
            if ( kind == 1 || kind == 2 ) {
                ed = new StringBuffer()
                .append( mode == 0 ? shortStatLabels[MenuCanvas.getInstance().getDefaultIndex()][1] : statLabels[MenuCanvas.getInstance().getDefaultIndex()][1] )
                .append( item.columns )
                .toString();
                // Each further stat line sits 11 pixels below the previous one.
                ey = subY + vv + 8 + 11;
                ex = listW + 8;
                rect = new int[4];
                for ( int k = 0; k < ed.length(); ++k ) {
                    MenuCanvas.getGlyphRegion( ed.charAt( k ), rect );
                    if ( rect[0] != -1 ) {
                        g.drawRegion( MenuCanvas.fontImage, rect[0], rect[1], rect[2], rect[3], 0, ex, ey, Graphics.TOP | Graphics.LEFT );
                        ex += rect[2];
                    }
                    else
                        ex += 6;
                }

                ed = new StringBuffer()
                .append( mode == 0 ? shortStatLabels[MenuCanvas.getInstance().getDefaultIndex()][2] : statLabels[MenuCanvas.getInstance().getDefaultIndex()][2] )
                .append( item.title.toLowerCase() )
                .toString();
                ey = subY + vv + 8 + 22;
                ex = listW + 8;
                rect = new int[4];
                for ( int k = 0; k < ed.length(); ++k ) {
                    MenuCanvas.getGlyphRegion( ed.charAt( k ), rect );
                    if ( rect[0] != -1 ) {
                        g.drawRegion( MenuCanvas.fontImage, rect[0], rect[1], rect[2], rect[3], 0, ex, ey, Graphics.TOP | Graphics.LEFT );
                        ex += rect[2];
                    }
                    else
                        ex += 6;
                }
            }

            // The forbidden mark covers the picture when the player's score is below the price, or
            // when an item with score 50 or 51 needs slots[0] or slots[1] and that slot is -1;
            // setState applies the same tests before buying.
            boolean lock =  false;

            if ( item.timeLimit > ((Enemy)buy).getScore() )
                lock = true;
            else {
                if ( item.score == 50 ) {
                        if ( chars.slots[0] == -1 )
                                lock = true;
                }
                else if ( item.score == 51 ) {
                        if ( chars.slots[1] == -1 )
                                lock = true;
                }
            }

            if ( lock )
                g.drawImage( forbiddenImage, width - ( width - listW - 2 ) / 2, subY + vv / 2 , Graphics.HCENTER | Graphics.VCENTER );

            break;

            case 3:
            paintStats( g, canvas );
            break;

            case 5:
            paintList( g, canvas );
            break;

            case 4:
                // Unlike the other screens this one uses the platform font through drawString.
                fillBackground( g, canvas.getWidth(), canvas.getHeight() );
                g.setColor( 0xffffff );
                g.drawString( "Sound", 10, 40, Graphics.TOP | Graphics.LEFT );
                g.drawString( soundOn ? "On" : "Off", canvas.getWidth() - 20, 40, Graphics.TOP | Graphics.RIGHT );
                break;
                
            default:
        }
    }

    /**
     * Darkens the area by blending one row of black at alpha 0x77 over each of the h lines;
     * drawRGB with processAlpha true mixes it with what is already drawn, so the game stays
     * visible beneath. The single row array of w ints is reused for every line.
     */
    private static void fillBackground( Graphics g, int w, int h ) {
        int[] row = new int[w];
        for ( int i = 0; i < row.length; ++i )
            row[i] = 0x77000000;

        for ( int i = 0; i < h; ++i )
            g.drawRGB( row, 0, w, 0, i, w, 1, true );
    }

    /**
     * Per language: [0] price prefix, [1] clip prefix, [2] weight prefix; shortStatLabels replaces
     * it in mode 0 for the narrower text panel.
     */
    private static final String[][] statLabels =
    {
        {"price:$", "clip capability:", "weight:"},
        {"preis:$", "patronen:", "gewicht:"},
        {"cena:$", "pojemność magazynka:", "waga:"},
        {"preço:$", "capacidade:", "peso:"},
        {"precio:$", "capacidad:", "peso:"},
        {"cena:$", "zásobník:", "váha:"}
    };

    private static final String[][] shortStatLabels =
    {
        {"price:$", "clip c...:", "weight:"},
        {"preis:$", "patronen:", "gewicht:"}, 
        {"cena:$", "poje...:", "waga:"},
        {"preço:$", "capa...:", "peso:"},
        {"preci:$", "capa...:", "peso:"}, 
        {"cena:$", "kapa...:", "váha:"}
    };

    /**
     * Column headings of the actor table, one per language row.
     */
    private static final String[] playerNameLabels = {"name", "name", "imię", "nome", "nombre", "jméno"};
    private static final String[] lifeLabels = {"life", "energie", "życie", "vida", "vida", "život"};
    /**
     * First help line shown; changed by up and down in state 5 and reset to 0 by fire there, but
     * not by hide.
     */
    private int scrollOffset = 0;
    /**
     * Selected row of the sound screen; the up and down branches keep it at 0, so only entry 0 is
     * ever addressed.
     */
    private int optionIndex = 0;

    /**
     * Lists each actor in ActorRegistry whose team is not 1, one per 20-pixel row from y 23, with
     * its name on the left and its Selectable getLevel() value right-aligned by the 6-pixel
     * estimate. Hashtable enumeration order is unspecified, so rows can come in any order, and
     * each actor must be both Entity2 and Selectable or the casts throw.
     */
    private void paintStats( Graphics g, GameScreen canvas ) {

        int width = canvas.getWidth();

        fillBackground( g, width, canvas.getHeight() );
        MenuCanvas.drawText( playerNameLabels[MenuCanvas.getInstance().getDefaultIndex()], playerNameLabels[MenuCanvas.getInstance().getDefaultIndex()].length(), g, canvas.getWidth(), 10, 5, -1 );
        MenuCanvas.drawText( lifeLabels[MenuCanvas.getInstance().getDefaultIndex()], lifeLabels[MenuCanvas.getInstance().getDefaultIndex()].length(), g, canvas.getWidth(), width - 10 - lifeLabels[MenuCanvas.getInstance().getDefaultIndex()].length() * 6, 5, -1 );
        g.setColor( 0x525252 );


                g.drawLine( 10, 21, width - 10, 21 );

        Hashtable entities = ActorRegistry.getInstance().getActors();
        Enumeration e = entities.keys();
            int cnt = 0;

        while ( e.hasMoreElements() ) {
            Entity2 entity = (Entity2)entities.get( e.nextElement() );

            if ( entity.getTeam() == 1 )
                continue;

            MenuCanvas.drawText( entity.getName(), entity.getName().length(), g, canvas.getWidth(), 10, 23 + cnt * 20, -1 );

            StringBuffer sb = new StringBuffer();
            sb.append( ( (Selectable)entity ).getLevel() );

            MenuCanvas.drawText( sb.toString(), sb.toString().length(), g, canvas.getWidth(), width - 10 - sb.toString().length() * 6 , 23 + cnt * 20, -1 );
            cnt++;
        }
    }

    /**
     * Working copy edited on the sound screen; fire stores it through setSoundSaved and # reloads
     * it from isSoundSaved.
     */
    private boolean soundOn = true;

    /**
     * Draws the help text from controlsTexts, starting at scrollOffset and stopping at the first
     * line that would reach the bottom margin, where it sets atListEnd. An up arrow appears once
     * scrolled and a down arrow while text remains below.
     */
    private void paintList( Graphics g, GameScreen canvas ) {

            // Here mode is a bottom margin in pixels, not the catalog mode: 2 for catalog modes 2
            // and 1, and 1 for mode 0.
            int mode = 0;
        int marg = 0;
        int rowSpacing = 0;
        int drop = 0;
            int group = 0;

        if ( WeaponCatalog.getInstance().getMode() == 2 ) {
            rowSpacing = 7;
            marg = 10;
            group = 10;
            drop = 6;
                    mode = 2;
        }
        else if ( WeaponCatalog.getInstance().getMode() == 1 ) {
            rowSpacing = 2;
            marg = 5;
            group = 5;
            drop = 3;
                    mode = 2;
        }
        else if ( WeaponCatalog.getInstance().getMode() == 0 ) {
            rowSpacing = 1;
            marg = 2;
            group = 2;
            drop = 1;
                    mode = 1;
        }


        String header = menuLabels[MenuCanvas.getInstance().getDefaultIndex()][1];

                // Height of the whole help block if nothing were cut; for 10 lines in mode 2 it is
                // 20 + 110 + 63 + 10 + 11 = 214. It only places the down arrow.
                int tall_block = marg * 2 +
                                 ( MenuCanvas.controlsTexts[MenuCanvas.getInstance().getDefaultIndex()].length * 11 ) +
                                 ( MenuCanvas.controlsTexts[MenuCanvas.getInstance().getDefaultIndex()].length - 1 ) * rowSpacing +
                                 group +
                                 11;

        fillBackground( g, canvas.getWidth(), canvas.getHeight() );
        int baseline = drop + marg;
        int header_x = ( canvas.getWidth() - header.length() * 6 ) / 2;

        MenuCanvas.drawText( header.toLowerCase(), header.length(), g, canvas.getWidth(), header_x, baseline, -1 );
        int header_y = baseline + 11 + ( group * 1 ) / 3;
        int halfwidth = ( canvas.getWidth() << 3 ) / 10;

            int midX = canvas.getWidth() / 2;
            int col = 0;
            int sangle =( halfwidth >> 1 ) / 12;
            for ( int r = 0; r < ( halfwidth >> 1 ); r++ ) {
                    if ( ( r % sangle ) == 0 )
                            col += 0x111111;

                    g.setColor( col );
                    g.drawLine( midX + r, header_y, midX + r + 1, header_y );
            }

            col = 0;
                for ( int r = 0; r < ( halfwidth >> 1 ); r++ ) {
                        if ( ( r % sangle ) == 0 )
                                col += 0x111111;

                        g.setColor( col );
                        g.drawLine( midX - r, header_y, midX - r - 1, header_y );
                }

                String[] g2 = null;

        // Language row 5 in mode 0 reads the following row of controlsTexts instead, so that array
        // needs a row after it.
        if ( WeaponCatalog.getInstance().getMode() == 0 &&
            MenuCanvas.getInstance().getDefaultIndex() == 5 ) 
            g2 = MenuCanvas.controlsTexts[MenuCanvas.getInstance().getDefaultIndex()+1];
        else
            g2 = MenuCanvas.controlsTexts[MenuCanvas.getInstance().getDefaultIndex()];

                // Worked example for mode 2 on a 208-high screen: line k is at 37 + 18k and is
                // drawn while 37 + 18k + 16 <= 206, so k = 0 to 8 show and k = 9 sets atListEnd.
                for ( int t = scrollOffset; t < g2.length; t++ ) {
            int entryY = ( drop + marg + 11 + group + ( t - scrollOffset ) * ( rowSpacing + 11 ) );
            int entryX = ( canvas.getWidth() - g2[t].length() * 6 ) / 2;

                        // the rest of the text does not fit; more can be scrolled into view
                        if ( entryY + 11 + 5 > canvas.getHeight() - mode ) {
                                // Only painting sets this, and the next up or down key clears it,
                                // so a paint has to happen between presses for down to scroll
                                // again.
                                atListEnd = true;
                                break ;
            }

            MenuCanvas.drawText( g2[t].toLowerCase(), g2[t].length(), g, canvas.getWidth(), entryX, entryY, -1 );
                }

                if ( scrollOffset != 0 ) {
            // The up arrow (rotated 270 degrees) sits at the separator's height, just under the
            // header.
            int p = drop + marg + 11 + group / 3;
            g.drawRegion( MenuCanvas.arrowImage, 0, 0, MenuCanvas.arrowImage.getWidth(), MenuCanvas.arrowImage.getHeight(), Sprite.TRANS_ROT270, canvas.getWidth() / 2, p, Graphics.HCENTER | Graphics.TOP );
                }

                if ( atListEnd ) {
                        // Keeps the down arrow on screen when the full block is taller than the
                        // space above the bottom margin.
                        if ( tall_block + drop > canvas.getHeight() - mode )
                                tall_block = ( canvas.getHeight() - mode ) - drop;
            g.drawRegion( MenuCanvas.arrowImage, 0, 0, MenuCanvas.arrowImage.getWidth(), MenuCanvas.arrowImage.getHeight(), Sprite.TRANS_ROT90, canvas.getWidth() / 2, drop + tall_block - 3, Graphics.HCENTER | Graphics.BOTTOM );
                }
    }

    // key is the raw key code, code the game action of the pressed key
    public final void setState( int key, int code ) {
        // Keys are ignored while hidden. Key codes 50, 56, 52, 54, 53 and 35 are the MIDP
        // KEY_NUM2, KEY_NUM8, KEY_NUM4, KEY_NUM6, KEY_NUM5 and KEY_POUND, and game actions 1, 6,
        // 2, 5 and 8 are UP, DOWN, LEFT, RIGHT and FIRE.
        if ( !active ) return;
        switch ( state ) {
            // Any key leaves the actor table for the main list.
            case 3:
                state = 0;
                break;

            case 5:
            
            // Up stops at 0 and clears atListEnd so that the next paint decides again whether text
            // remains below.
            if ( key == 50 || code == 1 ) {
                scrollOffset--;
                if ( scrollOffset < 0 ) {
                    scrollOffset = 0;
                }
                atListEnd = false;
                return;
            }
            else if ( key == 56 || code == 6 ) {
                // Down scrolls only when the last paint found text below, and never past the last
                // line of the current language's controlsTexts row.
                if ( atListEnd ) {
                    scrollOffset++;
                    if ( scrollOffset > MenuCanvas.controlsTexts[MenuCanvas.getInstance().getDefaultIndex()].length - 1 ) {
                        scrollOffset = MenuCanvas.controlsTexts[MenuCanvas.getInstance().getDefaultIndex()].length - 1;
                    }
                }
                atListEnd = false;
                return;
            }
            else if ( key == 53 || code == 8 ) {
                // Fire leaves help with scrolling reset and atListEnd back at its starting value.
                scrollOffset = 0;
                atListEnd = true;
                cursor = 0;
                state = 0;
            }

                        break;

            case 4:
            
            if ( key == 50 || code == 1 ) {
                                // Both branches keep optionIndex at 0 when it is 0, which is its
                                // starting value.
                                if ( optionIndex == 0 )
                                        optionIndex = 0;
                                else
                                        optionIndex--;
            }
            else if ( key == 56 || code == 6 ) {
                                if ( optionIndex == 0 )
                                        optionIndex = 0;
                                else
                                        optionIndex++;
            }
            else if ( key == 52 || code == 2 ) {
                // Left and right both toggle sound for entry 0.
                switch ( optionIndex ) {
                    case 0:
                        soundOn = !soundOn;
                        break;
                }
            }
            else if ( key == 54 || code == 5 ) {
                switch ( optionIndex ) {
                    case 0:
                        soundOn = !soundOn;
                        break;
                }
            }
            else if ( key == 53 || code == 8 ) {
                // Fire keeps the change and returns to the main list; # discards it by reloading
                // the saved value.
                MenuCanvas.getInstance().setSoundSaved( soundOn );
                state = 0;
            }
            else if ( key == 35 ) {
                soundOn = MenuCanvas.getInstance().isSoundSaved();
                state = 0;
            }

            break;

            case 0:
                // Up and down wrap around the five entries: up from 0 goes to 4, down from 4 goes
                // to 0.
                if ( key == 50 || code == 1 ) {
                    if ( cursor == 0 )
                        cursor = menuItems[MenuCanvas.getInstance().getDefaultIndex()].length - 1;
                    else
                        cursor--;
                }
                else if ( key == 56 || code == 6 ) {
                    if ( cursor == menuItems[MenuCanvas.getInstance().getDefaultIndex()].length - 1)
                        cursor = 0;
                    else
                        cursor++;
                }
                else if ( key == 53 || code == 8 ) {
                    switch ( cursor ) {

                        // Resume only hides; state stays 0 and cursor is reset by the next show.
                        case 0:
                            active = false;
                            break;

                        case 1:
                            state = 1;
                            break;

                        case 2:
                            state = 3;
                            break;

                        case 3:
                            state = 5;
                            break;

                        // Quit also sets GameFlow state 5 and switches MenuCanvas to screen 0
                        // before rendering it.
                        case 4:
                            active = false;
                            GameFlow.getInstance().setState( 5 );
                            MenuCanvas.getInstance().setScreen( 0 );
                            MenuCanvas.getInstance().render();
                            break;
                    }
                }
                break;

            case 1:
            // u is the tab count and cat_len the lowest tab index, so left from 0 wraps to 2 and
            // right from 2 wraps to 0.
            int u = categoryStarts.length;
            int cat_len = 0;
            int h = 0;
            int beg = categoryStarts[categoryIndex];
            // Same tab range as in paintMenu; up and down wrap listCursor within it, which relies
            // on the paint after a tab switch having moved listCursor into the range.
            int count = 0;

            if ( categoryIndex == categoryStarts.length - 1 )
                count = SlotManager.items.size() - beg;
            else
                count = categoryStarts[categoryIndex + 1] - beg;

            if ( key == 52 || code == 2 ) {
                if ( categoryIndex == cat_len )
                    categoryIndex = u - 1;
                else
                    categoryIndex--;
            }
            else if ( key == 54 || code == 5 ) {
                if ( categoryIndex == u - 1 )
                    categoryIndex = cat_len;
                else
                    categoryIndex++;
            }
            else  if ( key == 50 || code == 1 ) {
                if ( listCursor == beg )
                    listCursor = beg + count - 1;
                else
                    listCursor--;
            }
            else if ( key == 56 || code == 6 ) {
                if ( listCursor == beg + count - 1 )
                    listCursor = beg;
                else
                    listCursor++;
            }
            else if ( key == 53 || code == 8 ) {
                Selectable buy = (Selectable)ActorRegistry.getInstance().getPlayer() ;
                SlotManager chars = buy.getNode() ;
                // Buys the highlighted item. An item whose index is already in any of the three
                // slots shows message 5 and closes the menu.
                LevelData jid = (LevelData)SlotManager.items.elementAt( listCursor );

                // item already owned
                if ( jid.index == chars.slots[0] ||
                     jid.index == chars.slots[1] ||
                     jid.index == chars.slots[2] ) {

                                HudRenderer.getInstance().showMessage( 5, null );
                    hide();
                    return;
                }

                                // With too low a score the key returns without a message and the
                                // menu stays open.
                                if ( ((Enemy)buy).getScore() >= jid.timeLimit ) {

                                    // An item with score 50 needs slots[0] filled, otherwise the
                                    // key is ignored. It is bought only while the current item's
                                    // count divided by its columns, rounded up, is below 4: count
                                    // 75 and columns 30 give 75 % 30 = 15, so h = 3 and the buy
                                    // goes through, while count 120 gives h = 4 and is refused.
                                    // The menu closes either way.
                                    if ( jid.score == 50 ) {
                    if ( chars.slots[0] == -1 ) return;

                            // number of clips carried, rounded up
                            int cnt = buy.getNode().getCount();
                            int p = buy.getNode().getCurrentItem().columns;
                            if ( cnt % p != 0 )
                                    h = cnt / p + 1;
                            else
                                    h = cnt / p;

                            if ( h < 4 ) {
                                chars.equip( jid );
                                ((Enemy)buy).reduceScore( jid.timeLimit );
                                                        HudRenderer.getInstance().showMessage( 6, null );
                            }
                            hide();
                            return;
                    }
                    else if ( jid.score == 51 ) {

                                        // Same rule for score 51 against slots[1], with a limit of
                                        // 8 instead of 4.
                                        if ( chars.slots[1] == -1 ) return;

                            int cnt = buy.getNode().getCount();
                            int p = buy.getNode().getCurrentItem().columns;
                            if ( cnt % p != 0 )
                                    h = cnt / p + 1;
                            else
                                    h = cnt / p;

                            if ( h < 8 ) {
                                chars.equip( jid );
                                ((Enemy)buy).reduceScore( jid.timeLimit );
                                                        HudRenderer.getInstance().showMessage( 6, null );
                            }
                            hide();
                            return;
                    }

                    else {
                        // Any other item is equipped and paid for, and the screen zoom is set to
                        // 1, before message 6 and closing.
                        chars.equip( jid );
                                            ((Enemy)buy).reduceScore( jid.timeLimit );
                                            GameScreen.getInstance().setZoom( 1 );
                                            HudRenderer.getInstance().showMessage( 6, null );
                                            hide();
                                            break ;
                    }

                                }
                        else
                        return;

                }

                    break;
        }
    }

    /**
     * Drops both images; loadImages has to run again before the shop screen is painted.
     */
    public static void unloadImages() {
            forbiddenImage = null;
            weaponsImage = null;
    }

    /**
     * Resets only the main cursor; state is kept, so the menu reopens on the screen it was last on
     * unless setState(int) is called first.
     */
    public final void show() {
        cursor = 0;
        active = true;
    }

    /**
     * Resets cursor, listCursor and tab, but leaves state and scrollOffset as they are.
     */
    public final void hide() {
        cursor = 0;
        listCursor = 0;
        categoryIndex = 0;
        active = false;
    }

    public final boolean isActive() {
        return active;
    }

    public final int getState() {
        return state;
    }

    /**
     * True while the help screen has lines below the visible ones, as found by the last paintList.
     */
    private boolean atListEnd = true;
    /**
     * Current shop tab, from 0 to categoryStarts.length - 1, wrapped by left and right in state 1.
     */
    private int categoryIndex = 0;

    // index of the first item of each category in SlotManager.items
    private static final int[] categoryStarts = {
        0,
        4,
        4 + 3
    };

    /**
     * Tab titles per language, three per row to match categoryStarts; mode 0 uses the shortened
     * titles below instead.
     */
    private static final String[][] categoryNames = {
        {"primary", "secondary", "equipment"},
        {"mgs", "pistolen", "ausrüstung"},
        {"podstawowa", "pomocnicza", "wyposażenie"},
        {"primário", "secundário", "equipamento"},
        {"primero", "segundo", "equipo"},
        {"primární", "sekundární", "vybavení"}
    };

    private static final String[][] shortCategoryNames = {
        {"prima..", "secon..", "equip.."},
        {"mgs", "pist..", "ausrü.."}, 
        {"pods..", "pomo..", "wypo.."},
        {"primá..", "secun..", "equip.."}, 
        {"primero", "segundo", "equipo"}, 
        {"primá..", "sekun..", "vybav.."}
    };
}
