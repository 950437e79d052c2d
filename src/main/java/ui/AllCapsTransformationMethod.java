/*
 * Display transformation that shows a view's text in upper case by the rules of the locale current
 * at construction, leaving the stored text unchanged.
 */
package ui;

import androidx.annotation.RestrictTo;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AllCapsTransformationMethod implements TransformationMethod {

    /**
     * Read once in the constructor; a later locale change does not affect this instance.
     */
    private Locale mLocale;

    public AllCapsTransformationMethod(Context context) {
        mLocale = context.getResources().getConfiguration().locale;
    }

    @Override
    public CharSequence getTransformation(CharSequence charSequence, View view) {
        // toString drops any spans, so styled text loses its styling. Casing follows the locale:
        // in Turkish, i becomes İ rather than I. A null input stays null.
        return charSequence != null ? charSequence.toString().toUpperCase(mLocale) : null;
    }

    /**
     * The output depends only on the text and the locale, so focus changes need no work.
     */
    @Override
    public void onFocusChanged(View view, CharSequence charSequence, boolean b, int i,
                               Rect rect) {
        // Do nothing
    }

}
