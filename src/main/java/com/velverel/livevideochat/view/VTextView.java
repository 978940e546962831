/*
 * Text view that applies the RobotoMedium font from the app's assets in both constructors, so
 * layouts using it render in that typeface. Each instance loads the font again. onDraw only calls
 * the parent. Creating one in code needs an AttributeSet.
 */
package com.velverel.livevideochat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public  class VTextView extends AppCompatTextView {

    public VTextView(Context context, AttributeSet atts) {
        super(context, atts);
        Typeface ruda = Typeface.createFromAsset(context.getAssets(),"fonts/RobotoMedium.ttf");
        setTypeface(ruda);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public VTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Typeface ruda = Typeface.createFromAsset(context.getAssets(),"fonts/RobotoMedium.ttf");
        setTypeface(ruda);
    }
}
