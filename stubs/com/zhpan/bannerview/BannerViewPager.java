/*
 * Stand-in for BannerViewPager 2.x (com.zhpan.bannerview, not served): shows one page at a time,
 * made and bound by the adapter, moves to the next page every interval while auto play is on and
 * the lifecycle is resumed, and draws a slider indicator of the pages.
 */
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages cannot be swiped and they change without any scroll animation. The library pages by touch
 * and scrolls between pages. The indicator is always a slider.
 */
public class BannerViewPager<T, VH extends BaseViewHolder<T>> extends FrameLayout implements LifecycleEventObserver {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<T> data = new ArrayList<>();
    private BaseBannerAdapter<T, VH> adapter;
    private boolean autoPlay;
    private boolean resumed = true;
    private int interval = 3000;
    private int currentItem;
    private int normalColor, checkedColor, gap, normalWidth, checkedWidth, bottomMargin;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (data.size() > 1) {
                showPage((currentItem + 1) % data.size());
            }
            loop();
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /**
     * The style is ignored here. The library draws the indicator style it is given.
     */
    public BannerViewPager<T, VH> setIndicatorStyle(int style) {
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderGap(int gap) {
        this.gap = gap;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        this.normalWidth = normalWidth;
        this.checkedWidth = checkedWidth;
        return this;
    }

    /**
     * Only the bottom margin is kept. Left, top and right are ignored here, though the library
     * places the indicator with them.
     */
    public BannerViewPager<T, VH> setIndicatorMargin(int left, int top, int right, int bottom) {
        this.bottomMargin = bottom;
        return this;
    }

    /** Auto play stops while the lifecycle is not resumed. */
    public BannerViewPager<T, VH> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    /**
     * Ignored, since pages here change without scrolling.
     */
    public BannerViewPager<T, VH> setScrollDuration(int duration) {
        return this;
    }

    public BannerViewPager<T, VH> setAdapter(BaseBannerAdapter<T, VH> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T, VH> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public void create(List<T> list) {
        data.clear();
        data.addAll(list);
        showPage(0);
        loop();
    }

    private void showPage(int position) {
        currentItem = position;
        removeAllViews();
        View page = LayoutInflater.from(getContext()).inflate(adapter.getLayoutId(0), this, false);
        VH holder = adapter.createViewHolder(page, 0);
        adapter.onBind(holder, data.get(position), position, data.size());
        addView(page);
    }

    private void loop() {
        removeCallbacks(next);
        if (autoPlay && resumed && data.size() > 1) {
            postDelayed(next, interval);
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME || event == Lifecycle.Event.ON_PAUSE) {
            resumed = event == Lifecycle.Event.ON_RESUME;
            loop();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
            removeCallbacks(next);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = data.size();
        if (count < 2) {
            return;
        }
        int total = normalWidth * (count - 1) + checkedWidth + gap * (count - 1);
        float x = (getWidth() - total) / 2f;
        float bottom = getHeight() - bottomMargin;
        float height = Math.max(normalWidth / 2f, 1);
        for (int i = 0; i < count; i++) {
            int width = i == currentItem ? checkedWidth : normalWidth;
            paint.setColor(i == currentItem ? checkedColor : normalColor);
            canvas.drawRoundRect(new RectF(x, bottom - height, x + width, bottom), height / 2, height / 2, paint);
            x += width + gap;
        }
    }
}
