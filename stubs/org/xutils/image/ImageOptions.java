// The project's own replacement of the unserved xUtils3 library, with only what the code calls:
// image options built by callers (they load their pictures with Picasso).
package org.xutils.image;

import android.graphics.drawable.Drawable;

public class ImageOptions {
    private int loadingDrawableId;
    private Drawable failureDrawable;

    public static class Builder {
        private final ImageOptions options = new ImageOptions();

        public Builder setLoadingDrawableId(int id) {
            options.loadingDrawableId = id;
            return this;
        }

        public Builder setFailureDrawable(Drawable drawable) {
            options.failureDrawable = drawable;
            return this;
        }

        public ImageOptions build() {
            return options;
        }
    }
}
