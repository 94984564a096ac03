package com.ko.tycoonpopularletsplayer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The wheel of fortune; WheelFragment turns it with an animation.
 */
public final class WheelMenu extends ImageView {

    public WheelMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWheelImage(int drawableId) {
        setImageResource(drawableId);
    }
}
