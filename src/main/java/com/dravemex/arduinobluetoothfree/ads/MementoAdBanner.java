/*
 * A LinearLayout that fills itself with the memento ad banner layout when it is built; all three
 * constructors call init after super, so the child views exist however the view is created.
 */
package com.dravemex.arduinobluetoothfree.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dravemex.arduinobluetoothfree.R;

public class MementoAdBanner extends LinearLayout {

    public MementoAdBanner(Context context) {
        super(context);
        init(context, null);
    }

    public MementoAdBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MementoAdBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Protected so a subclass can override it, but it runs from these constructors before any
     * subclass constructor body, so an override must not rely on subclass fields.
     */
    protected void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.dynamic_memento_ad_banner_layout, this, true);
    }

}
