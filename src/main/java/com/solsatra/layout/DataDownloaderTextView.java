/*
 * A TextView that applies a font loaded from the app's assets, named by a string resource, after
 * each constructor's superclass setup, so the text uses it from the first draw.
 */
package com.solsatra.layout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.solsatra.android.AMAZ.GloftKRAS.R;

public class DataDownloaderTextView extends TextView {
    /** Do not use this constructor;use constructor with attibutes **/
    private DataDownloaderTextView(Context context) {
        super(context);
        applyCustomFont();
    }

    public DataDownloaderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont();
    }

    public DataDownloaderTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont();
    }

    private void applyCustomFont() {
        // Layout editor previews skip loading the font. If the asset cannot be found or read at
        // runtime, the exception is ignored and the view stays on its default typeface.
        if (!isInEditMode()) {
            try {
                this.setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), this.getContext().getString(R.string.data_downloader_custom_font_name)));
            } catch (Exception e) {}
        }
    }
}
