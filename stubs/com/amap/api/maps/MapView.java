// Stand-in for Amap's map SDK (com.amap.api.maps.MapView), a renderer that cannot run here: a
// plain grey FrameLayout that layouts can hold and that keeps an AMap. A tap on it (a touch that
// ends on it, or performClick() for its centre) is a map click at that point.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE5E3DF);
    }

    public AMap getMap() {
        return map;
    }

    // The stand-in draws nothing of its own, so creating, pausing, resuming and saving have no
    // work to do; destroying stops the location layer and drops the overlays.
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.destroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            map.click(event.getX() - getWidth() / 2f, event.getY() - getHeight() / 2f);
        }
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        map.click(0, 0);
        return true;
    }
}
