/*
 * Builds a small horizontal badge with a translucent dark background, an 11dp logo image and a
 * short white text label, and can render itself into a Bitmap. Both constructors run doInit, which
 * creates the background, logo view and label once. setAdLogo then fills or hides the logo
 * depending on the object passed. toBitmap measures, lays out and draws the badge off-screen, so
 * it can be used as an image without being attached to a window.
 */
package com.lorvivia.sdk.ad.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mintegral.msdk.out.Campaign;
import com.qq.e.comm.util.ResourceUtil;

import unnamed.AdContextProvider;
import unnamed.AdSdkConfig;
import unnamed.AdLogger;

/**
 * 类说明：广告Logo和标签
 */

public class LogoLabelLayout extends LinearLayout {

    /**
     * Created in doInit. setAdLogo calls it inside its try block, so if it were null the call
     * would throw and be swallowed, and the logo would simply not change.
     */
    public AdLogoImageView mAdLogoImageView;

    public LogoLabelLayout(Context context) {
        // Delegates to the two-argument constructor so doInit runs exactly once on either path.
        this(context, null);
    }

    public LogoLabelLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        doInit(context);
    }

    /**
     * 初始化
     */
    private void doInit(Context context) {
        // The bottom-right radius stays 0, a square corner, unless the configured value is
        // positive. That value is treated as dp, so a setting of 3 becomes 3dp converted to
        // pixels.
        int radius = 0;
        if (AdSdkConfig.adConfig.getAdLogoRightBottomCorner() > 0) {
            radius = AdContextProvider.dp2px(AdSdkConfig.adConfig.getAdLogoRightBottomCorner());
        }
        int topLeftRadius = AdContextProvider.dp2px(4.0F);
        // An alpha of 0x33 is 51 of 255, roughly 20% opaque black.
        int color = Color.parseColor("#33000000");
        //bgDrawable
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        // Radii go in pairs clockwise from top-left: top-left uses a 4dp radius,
        // bottom-right the configured radius, the other two corners stay square.
        gradientDrawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius,
                0, 0,
                radius, radius,
                0, 0});
        setBackground(gradientDrawable);
        setOrientation(HORIZONTAL);
        //垂直居中
        setGravity(Gravity.CENTER_VERTICAL);
        // On a freshly constructed instance the field is always null here, so a new logo view is
        // created.
        if (mAdLogoImageView == null) {
            mAdLogoImageView = new AdLogoImageView(context);
            mAdLogoImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // The logo is a fixed 11dp square with 2.5dp of margin before it and 0.5dp after, which
        // keeps it close to the label.
        int logoWidth = AdContextProvider.dp2px(11.0F);
        LayoutParams layoutParams = new LayoutParams(logoWidth, logoWidth);
        layoutParams.leftMargin = AdContextProvider.dp2px(2.5f);
        layoutParams.rightMargin = AdContextProvider.dp2px(0.5f);
        addView(mAdLogoImageView, layoutParams);
        TextView tvAdLabel = new TextView(context);
        tvAdLabel.setText("\u5e7f\u544a");
        tvAdLabel.setTextSize(10);
        tvAdLabel.setTextColor(Color.WHITE);
        // The params variable is reused for the label, with wrap-content size and a 2dp margin on
        // every side. The label's height therefore sets the badge height.
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int labelMargin = AdContextProvider.dp2px(2.0f);
        layoutParams.setMargins(labelMargin, labelMargin, labelMargin, labelMargin);
        addView(tvAdLabel, layoutParams);
    }

    /**
     * A Bitmap is shown directly. For a Campaign, the bundled "mtg_logo" drawable is decoded and
     * the campaign is also handed to the logo view. Null hides the logo with GONE so it takes no
     * space. Any other non-null type makes the logo visible but leaves its image unchanged.
     * Exceptions from the resource lookup or decoding are swallowed, leaving the view in whatever
     * state it had reached.
     */
    public void setAdLogo(Object adLogo){
        try {
            if (adLogo != null){
                mAdLogoImageView.setVisibility(VISIBLE);
                if (adLogo instanceof Bitmap){
                    Bitmap bitmap = (Bitmap) adLogo;
                    mAdLogoImageView.setImageBitmap(bitmap);
                }else if (adLogo instanceof Campaign){
                    int logoId = ResourceUtil.getDrawableId(getContext(), "mtg_logo");
                    Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), logoId);
                    mAdLogoImageView.setImageBitmap(logoBitmap);
                    mAdLogoImageView.setCampaign((Campaign) adLogo);
                }
            }else {
                mAdLogoImageView.setVisibility(GONE);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Draws the badge into a new ARGB_8888 bitmap without needing a parent or window. Call it
     * after setAdLogo so the current logo state is included.
     */
    public Bitmap toBitmap(){
        //开始测量
        int childWidthSpec = View.MeasureSpec.makeMeasureSpec(1073741823, MeasureSpec.AT_MOST);
        int childHeightSpec = View.MeasureSpec.makeMeasureSpec(1073741823, MeasureSpec.AT_MOST);
        measure(childWidthSpec, childHeightSpec);
        AdLogger.log("measureWidth : " + getMeasuredWidth() + "measureHeight : " + getMeasuredHeight());
        // Laying out at the origin with the measured size makes getWidth and getHeight valid for
        // createBitmap. On a detached view they would otherwise stay 0.
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);
        return bitmap;
    }
}
