package font;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import java.util.HashMap;
import java.util.Map;

/**
 * Styles a piece of text with one of the app's fonts from assets/font.
 */
public final class FontUtils {

    private static final Map<String, Typeface> TYPEFACES = new HashMap<>();

    private FontUtils() {
    }

    public static SpannableString applyFont(String text, String assetFont, Context context) {
        SpannableString styled = new SpannableString(text);
        Typeface typeface = load(assetFont, context);
        if (typeface != null) {
            styled.setSpan(new FontSpan(typeface), 0, styled.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return styled;
    }

    private static synchronized Typeface load(String assetFont, Context context) {
        if (!TYPEFACES.containsKey(assetFont)) {
            Typeface typeface;
            try {
                typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "font/" + assetFont);
            } catch (RuntimeException e) {
                // a missing font leaves the text in the default face
                typeface = null;
            }
            TYPEFACES.put(assetFont, typeface);
        }
        return TYPEFACES.get(assetFont);
    }

    private static final class FontSpan extends MetricAffectingSpan {
        private final Typeface typeface;

        FontSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            apply(paint);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            apply(paint);
        }

        private void apply(Paint paint) {
            paint.setTypeface(typeface);
        }
    }
}
