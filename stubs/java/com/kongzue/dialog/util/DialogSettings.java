/* Stand-in for com.kongzue.dialog.util.DialogSettings (kongzue dialog v3): the process-wide
 * settings the app assigns. The stand-in dialogs keep the platform look, so the values are only held. */
package com.kongzue.dialog.util;

public class DialogSettings {
    public static STYLE style = STYLE.STYLE_IOS;
    public static TextInfo menuTitleInfo;

    public enum STYLE {
        STYLE_IOS
    }
}
