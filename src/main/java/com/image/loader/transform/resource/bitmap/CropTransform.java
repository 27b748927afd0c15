package com.image.loader.transform.resource.bitmap;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/** Scales the image to fill the view and crops what is left over, keeping the centre. */
public class CropTransform extends CenterCrop {
}
