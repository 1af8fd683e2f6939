/*
 * Reveals each string in lower case, one character per nextText call. Each full string is then
 * held for 20 more calls before moving to the next; reset goes back to the first string.
 */
package com.zendeza.engine.script;

public final class TextTicker {

    public int active;
    
    private String[] texts;
    private int index;
    private int charPos = 0;
    private int visibleCount = 0;

    public TextTicker() {
    }

    public TextTicker(int textScript, String[] textContent) {
        this.active = 0x1;
        this.texts = textContent;
        this.index = 0;
        this.charPos = 0;
        this.visibleCount = 0;
    }

    public final void reset() {
        index = 0;
        charPos = 0;
        visibleCount = 0;
    }

    public final String nextText() {

        if (index == texts.length) {
            return null;
        }

        String nextText = texts[index].toLowerCase();
        // For "hi", calls one and two show one and two characters, calls three to 22 keep both
        // shown, and call 23 moves to the next string while still returning "hi" with visibleCount
        // back at 0.
        if (charPos == 20 + (nextText.length())) {
            index++;
            charPos = 0;
            visibleCount = 0;
        } else if (charPos < 20 + (nextText.length())) {
            charPos++;
            if (charPos <= nextText.length()) {
                visibleCount++;
            }
        }

        return nextText;
    }

    public final int getVisibleCount() {
        return visibleCount;
    }
}
