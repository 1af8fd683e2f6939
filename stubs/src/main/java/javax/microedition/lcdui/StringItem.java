/*
 * Stand-in for MicroEmulator 2.0.4's javax.microedition.lcdui.StringItem, found first on the
 * classpath. The emulator's copy never takes the focus, so a StringItem button on a Form can't be
 * reached with the keys and its default command never fires; MIDP 2.0 says a StringItem with
 * commands is focusable and that selecting it runs its default command through its
 * ItemCommandListener (the Form calls select() on the item with the focus). Here a StringItem
 * with a default command or other commands takes the focus, is drawn inverted while it has it and
 * is scrolled into view whole; everything else does what the emulator's copy does.
 */
package javax.microedition.lcdui;

public class StringItem extends Item {
    StringComponent stringComponent;

    public StringItem(String label, String text) {
        this(label, text, PLAIN);
    }

    public StringItem(String label, String text, int appearanceMode) {
        super(label);
        stringComponent = new StringComponent(text);
    }

    public int getAppearanceMode() {
        return PLAIN;
    }

    public Font getFont() {
        return Font.getDefaultFont();
    }

    public void setFont(Font font) {
    }

    public void setPreferredSize(int width, int height) {
    }

    public String getText() {
        return stringComponent.getText();
    }

    public void setText(String text) {
        stringComponent.setText(text);
        repaint();
    }

    boolean isFocusable() {
        return defaultCommand != null || !commands.isEmpty();
    }

    int getHeight() {
        return super.getHeight() + stringComponent.getHeight();
    }

    int paint(Graphics g) {
        super.paintContent(g);
        g.translate(0, super.getHeight());
        stringComponent.invertPaint(hasFocus());
        stringComponent.paint(g);
        g.translate(0, -super.getHeight());
        return getHeight();
    }

    int traverse(int gameAction, int top, int bottom, boolean action) {
        // text scrolls a line at a time, a button comes into view whole
        int step = isFocusable() ? getHeight() : Font.getDefaultFont().getHeight();
        if (gameAction == Canvas.UP) {
            if (top > 0) {
                return top % step == 0 ? -step : -(top % step);
            }
            return Integer.MAX_VALUE;
        }
        if (gameAction == Canvas.DOWN) {
            if (bottom < getHeight()) {
                return getHeight() - bottom < step ? getHeight() - bottom : step;
            }
            return Integer.MAX_VALUE;
        }
        return 0;
    }
}
