package e.h.a;

import android.widget.ImageView;

/** Stand-in for CarouselView's ImageListener (obfuscated as e.h.a.d_2): fills the image view of a page. */
public interface d_2 {
    void a(int position, ImageView imageView);
}
