package com.teltario.jbp.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * Replaces one of Typeface's static system fonts (DEFAULT, MONOSPACE, SERIF, SANS_SERIF) with a
 * font file from the assets, so views that use that system font draw with the app's font.
 */
public class FontUtils {

    /**
     * @param staticTypefaceFieldName name of the static Typeface field to replace, e.g. "DEFAULT"
     * @param fontAssetName           path of the font file inside assets, e.g. "fonts/FZLTHJW.TTF"
     */
    public static void replaceFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        // A missing font file or a field the runtime will not let us write leaves the system font
        // in place; the app keeps starting either way.
        try {
            final Typeface customTypeface = Typeface.createFromAsset(context.getAssets(), fontAssetName);
            // An unknown field name throws NoSuchFieldException and is logged below.
            final Field staticField = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            staticField.setAccessible(true);
            // The receiver is null because the field is static; views already holding the old
            // Typeface keep it, only later reads get the new one.
            staticField.set(null, customTypeface);
        } catch (Exception e) {
            Log.w("FontUtils", "replaceFont " + staticTypefaceFieldName + " failed: " + e);
        }
    }
}
