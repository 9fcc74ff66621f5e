/*
 * Wraps a string in a span that draws and measures it in a typeface loaded from assets/fonts. Each
 * loaded typeface is cached by file name for the life of the process, so a font file is read once.
 */
package font;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives a text the typeface of a font file of the app's assets (assets/fonts/NAME), for menu
 * titles, tab titles and dialog texts.
 */
public final class FontUtils {
    private static final Map<String, Typeface> typefaces = new HashMap<>();

    private FontUtils() {
    }

    public static SpannableString applyFont(String text, String fontName, Context context) {
        SpannableString result = new SpannableString(text);
        result.setSpan(new FontSpan(getTypeface(fontName, context)), 0, result.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    /**
     * Synchronized so that two threads asking for an uncached font do not both load it; a name's
     * first call reads the asset and later calls reuse the cached object.
     */
    private static synchronized Typeface getTypeface(String fontName, Context context) {
        Typeface typeface = typefaces.get(fontName);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
            typefaces.put(fontName, typeface);
        }
        return typeface;
    }

    private static final class FontSpan extends MetricAffectingSpan {
        private final Typeface typeface;

        FontSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setTypeface(typeface);
        }

        /**
         * Setting the typeface here as well makes line measurement match drawing, so widths are
         * not computed with the default font.
         */
        @Override
        public void updateMeasureState(TextPaint paint) {
            paint.setTypeface(typeface);
        }
    }
}
