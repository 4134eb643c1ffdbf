/*
 * A Button whose typeface can come from an asset font named by the fontName attribute of the
 * MyTextView styleable in XML; all three constructors hand their attributes to init.
 */
package com.nortarel.smsjvblibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class ButtonCustom extends Button {

    public ButtonCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public ButtonCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ButtonCustom(Context context) {
        super(context);
        // Created from code with no attribute set, so init keeps the default typeface.
        init(null);
    }

    private void init(AttributeSet attrs) {
        // Marks the view selected, which marquee-ellipsized text needs before it scrolls.
        setSelected(true);
        // In the layout editor preview the asset font is skipped and the default face is drawn.
        if (!isInEditMode()) {
            if (attrs != null) {
                TypedArray a = getContext().obtainStyledAttributes(attrs,
                        R.styleable.MyTextView);
                String fontName = a
                        .getString(R.styleable.MyTextView_fontName);
                if (fontName != null) {
                    Typeface myTypeface = Typeface.createFromAsset(
                            getContext().getAssets(), "fonts/" + fontName);
                    setTypeface(myTypeface);
                }
                a.recycle();
            }
        }
    }

}
