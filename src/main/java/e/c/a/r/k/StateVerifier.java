package e.c.a.r.k;

/**
 * Verifies that a pooled object is not used after it has been released.
 */
public abstract class StateVerifier {

  /**
   * Verify the state of the object and throw otherwise.
   */
  public abstract void verify();

  private StateVerifier() {
    // Only the nested subclass extends this.
  }

  /**
   * Keeps the released state in a flag that the pool sets and clears.
   */
  public static class DefaultVerifier extends StateVerifier {
    /**
     * Volatile, so a release on one thread is seen by verify() on another.
     */
    public volatile boolean isReleased;

    @Override
    public void verify() {
      if (isReleased) {
        throw new IllegalStateException("Already released");
      }
    }
  }
}
