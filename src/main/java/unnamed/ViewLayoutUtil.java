/*
 * Sizes a template ad view from its dp dimensions and scales its container's height to the ad's
 * aspect ratio.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * 按模板广告的尺寸（dp）布置广告View与容器
 */
public class ViewLayoutUtil {

    /**
     * 广告View取模板尺寸，容器随之调整高度；尺寸未知（0）时不处理
     */
    public static void layoutView(ViewGroup container, View adView, float widthDp, float heightDp) {
        // A zero or negative size means unknown, so the view keeps its current layout.
        if (widthDp <= 0 || heightDp <= 0) {
            return;
        }
        adView.setLayoutParams(new ViewGroup.LayoutParams(AdContextProvider.dp2px(widthDp), AdContextProvider.dp2px(heightDp)));
        resizeContainer(container, adView, widthDp, heightDp);
    }

    /**
     * 容器高度按广告宽高比适配容器宽度；容器未测量时取广告高度
     */
    public static void resizeContainer(ViewGroup container, View adView, float widthDp, float heightDp) {
        ViewGroup.LayoutParams params = container.getLayoutParams();
        if (params == null || widthDp <= 0 || heightDp <= 0) {
            return;
        }
        int width = container.getMeasuredWidth();
        // The height keeps the ad's ratio at the container's measured width: 1080 px with a
        // 300x250 dp ad gives 1080*250/300 = 900 px. Before measurement, the ad's own height is
        // used.
        params.height = width > 0 ? (int) (width * heightDp / widthDp) : AdContextProvider.dp2px(heightDp);
        container.setLayoutParams(params);
    }
}
