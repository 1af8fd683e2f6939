/*
 * Draws the main menu background with a highlight image at the position of the selected entry, one
 * of three, and moves the selection with keyCodes[3] and keyCodes[2]. Pressing keyCodes[4] or
 * keyCodes[5] paints a loading overlay, and the matching release leaves the menu. keyCodes[4]
 * stores the selection in game.menuChoice and calls game.Change_menu(3, 1); keyCodes[5] calls
 * game.Change_menu(3, 14).
 */
import com.hellomoto.fullscreen.FullCn;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class MainMenuCanvas extends FullCn{
    private RR game;
    public boolean loading = false;
    public int selected;
    /**
     * Highlight coordinates are indexed by selected, so selected must stay between 0 and 2; entry
     * 1, for example, draws at (86, 136) plus the game offsets.
     */
    public int[] itemX = new int[] {37, 86, 176};
    public int[] itemY = new int[] {67, 136, 82};
    
    public MainMenuCanvas(RR g1) {
        this.game = g1;
        setFullScreenMode(true);
    }
    
    public final void paint(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());
        g.drawImage(this.game.menuImages[0], game.offsetX, game.offsetY, 0);
        g.drawImage(this.game.menuImages[1], itemX[selected] + game.offsetX, itemY[selected] + game.offsetY, 0);
        if (loading) {
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            g.setColor(255, 255, 255);
            g.drawString("завантаження...", g.getClipWidth() / 2, g.getClipHeight() / 2, Graphics.HCENTER | Graphics.TOP);
        }
    }
    
    public final void KEYPRESSED(int key) {
        int gameKey = getGameAction(key);
        // Movement is clamped at both ends instead of wrapping: keyCodes[3] at entry 0 and
        // keyCodes[2] at entry 2 do nothing.
        if (gameKey == this.game.keyCodes[3] && selected > 0) {
            selected--;
        }
        if (gameKey == this.game.keyCodes[2] && selected < 2) {
            selected++;
        }
        if (gameKey == this.game.keyCodes[4]) {
            loading = true;
        }
        if (gameKey == this.game.keyCodes[5]) {
            loading = true;
        }
        repaint();
    }
    
    public final void KEYRELEASED(int key) {
        int gameKey = getGameAction(key);
        if (loading) {
            if (gameKey == this.game.keyCodes[4]) {
                // Every case does the same thing; the selection is passed on only through
                // game.menuChoice.
                switch (selected) {
                    case 0:
                        this.game.menuChoice = selected;
                        this.game.Change_menu(3, 1);
                        break;
                    case 1:
                        this.game.menuChoice = selected;
                        this.game.Change_menu(3, 1);
                        break;
                    case 2:
                        this.game.menuChoice = selected;
                        this.game.Change_menu(3, 1);
                        break;
                }
            }
            if (gameKey == this.game.keyCodes[5]) {
                this.game.Change_menu(3, 14);
            }
        }
    }
}
