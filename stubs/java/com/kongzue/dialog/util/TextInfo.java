/* Stand-in for com.kongzue.dialog.util.TextInfo (kongzue dialog v3): text settings for a dialog
 * part; only the font colour the app sets. */
package com.kongzue.dialog.util;

public class TextInfo {
    private int fontColor;

    public TextInfo setFontColor(int fontColor) {
        this.fontColor = fontColor;
        return this;
    }
}
