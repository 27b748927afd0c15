/* Stand-in for the MVP framework com.agile.frame: the image loader the presenters are given. */
package com.agile.frame.http.imageloader;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ImageLoader {
    @Inject
    public ImageLoader() {
    }
}
