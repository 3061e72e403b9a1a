package e.h.a;

/** Stand-in for CarouselView's ImageClickListener (obfuscated as e.h.a.c_2): told the position of a tapped page. */
public interface c_2 {
    void a(int position);
}
