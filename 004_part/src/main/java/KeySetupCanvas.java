/*
 * Walks the player through binding seven controls. paint() shows the hint for keyIndex, and each
 * press of a game action not already in game.keyCodes is stored in that slot and, unless
 * game.offline is set, saved to the record store. After the seventh binding it resets keyIndex and
 * calls game.Change_menu(11, 14).
 */
import com.hellomoto.fullscreen.FullCn;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class KeySetupCanvas extends FullCn{
    private RR game;
    public int keyIndex = 0;
    public String[] keyHints = new String[] {"вгору", "вниз", "вправо", "вліво", "вибір, виведення", "вийти в меню", "зміна наживки"};
    
    public KeySetupCanvas(RR g1) {
        this.game = g1;
        setFullScreenMode(true);
    }
    
    public final void paint(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(255, 255, 255);
        g.drawString("налаштування керування.", 120 + game.offsetX, 20 + game.offsetY, Graphics.HCENTER | Graphics.TOP);
        g.drawString("натискуйте кнопку : ", 120 + game.offsetX, 50 + game.offsetY, Graphics.HCENTER | Graphics.TOP);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
        g.drawString(keyHints[keyIndex], 120 + game.offsetX, 90 + game.offsetY, Graphics.HCENTER | Graphics.TOP);
    }
    
    // True if the game action is not bound to any control yet
    private boolean isKeyFree(int code) {
        // Scans every slot, including ones not yet rebound in this pass, so an action still held
        // by an old binding in a later slot is refused for earlier slots.
        for (int k = 0; k < game.keyCodes.length; k++) {
            if (code == game.keyCodes[k]) return false;
        }
        return true;
    }
    
    public final void KEYPRESSED(int key) {
        int gameKey = getGameAction(key);
        
        if (keyIndex < 7 && isKeyFree(gameKey)) {
            game.keyCodes[keyIndex] = gameKey;
            if (!game.offline) {
                game.Open_rec(game.recordName);
                // The record index is the slot plus 5, so slots 0-6 go to records 5-11.
                game.Save(keyIndex + 5, String.valueOf(game.keyCodes[keyIndex]));
                game.Close_rec();
            }
            keyIndex++;
        }
        
        if (keyIndex == 7) {
            finishSetup();
        }
        repaint();
    }
    
    private void finishSetup() {
        keyIndex = 0;
        game.Change_menu(11, 14);
    }
}
