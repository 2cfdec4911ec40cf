/*
 * A Button that replaces its typeface with one loaded from the app's assets, whose file name comes
 * from a string resource, once each constructor's superclass setup has finished.
 */
package com.solsatra.layout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.solsatra.android.AMAZ.GloftKRAS.R;

public class DataDownloaderButton extends Button {
    /** Do not use this constructor;use constructor with attibutes **/
    private DataDownloaderButton(Context context) {
        super(context);
        applyCustomFont();
    }

    public DataDownloaderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont();
    }

    public DataDownloaderButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont();
    }

    private void applyCustomFont() {
        // Layout editor previews skip loading the font. At runtime, a missing or unreadable font
        // asset throws; the exception is swallowed, so the button keeps its default typeface.
        if (!isInEditMode()) {
            try {
                this.setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), this.getContext().getString(R.string.data_downloader_custom_font_name)));
            } catch (Exception e) {}
        }
    }
}
