package com.synnapps.carouselview;

/** Stand-in for CarouselView's ImageClickListener: told the position of a tapped page. */
public interface ImageClickListener {
    void onClick(int position);
}
