package com.synnapps.carouselview;

import android.widget.ImageView;

/** Stand-in for CarouselView's ImageListener: fills the image view of a page. */
public interface ImageListener {
    void setImageForPosition(int position, ImageView imageView);
}
