package i.e;

/** Stand-in for SlidingRootNav's drag state listener: told when the menu has come to rest opened or closed. */
public interface b {
    void b(boolean opened);
}
