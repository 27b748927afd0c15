/*
 * Stand-in for the chuanshanjia ad SDK's TTAdDislike (that SDK is served by no registry): the
 * callback an express ad calls when the user closes it with its "x".
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
