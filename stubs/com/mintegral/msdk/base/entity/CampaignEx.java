/*
 * Stand-in for the MGT (mintegral) ad SDK's CampaignEx (that SDK is served by no registry): the
 * campaign a native load delivers, made from the unit id and its index; its pictures are plain PNGs
 * in the app's cache folder.
 */
package com.mintegral.msdk.base.entity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.mintegral.msdk.out.Campaign;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CampaignEx extends Campaign {

    public CampaignEx(Context context, String unitId, int index) {
        super(unitId + " #" + (index + 1), "", "\u4e0b\u8f7d\u5e94\u7528",
                image(context, unitId + "_icon", 72, 72), image(context, unitId + "_" + index, 1200, 627));
    }

    private static String image(Context context, String name, int width, int height) {
        File file = new File(context.getCacheDir(), "mgt_" + name + "_" + width + "x" + height + ".png");
        if (!file.exists()) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.LTGRAY);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                return "";
            }
        }
        return Uri.fromFile(file).toString();
    }
}
