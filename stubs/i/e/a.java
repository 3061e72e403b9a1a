package i.e;

/** Stand-in for SlidingRootNav's drag listener: told each drag progress, 0 closed .. 1 open. */
public interface a {
    void a(float progress);
}
