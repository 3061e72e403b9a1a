package e.c.a.r.k;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

/**
 * Provides factory methods for {@link Pools.Pool} implementations that create missing instances
 * on demand and keep the recycled state of {@link Poolable} items up to date.
 */
public final class FactoryPools {
  /**
   * One shared instance serves every pool that needs no cleanup. It ignores its argument, so it
   * fits any element type.
   */
  public static final Resetter<Object> NO_OP_RESETTER =
      new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
          // Do nothing.
        }
      };

  @NonNull
  public static <T extends Poolable> Pools.Pool<T> threadSafe(int size, @NonNull Factory<T> factory) {
    Pools.Pool<T> pool = new Pools.SynchronizedPool<>(size);
    //noinspection unchecked
    Resetter<T> resetter = (Resetter<T>) (Resetter<?>) NO_OP_RESETTER;
    return new FactoryPool<>(pool, factory, resetter);
  }

  /**
   * Clears the state of an instance when it is released back to the pool.
   *
   * @param <T> The type of object whose state will be reset.
   */
  public interface Resetter<T> {
    void reset(@NonNull T object);
  }

  /**
   * Implemented by pooled objects whose recycled state is tracked by a {@link StateVerifier}.
   */
  public interface Poolable {
    /**
     * Returns the {@link StateVerifier} for this object.
     */
    @NonNull
    StateVerifier getVerifier();
  }

  /**
   * Creates new instances when the pool has none to hand out.
   *
   * @param <T> The type returned by the factory.
   */
  public interface Factory<T> {
    T create();
  }

  /**
   * Wraps a pool so acquire never returns null, and marks Poolable items as acquired or released.
   */
  public static final class FactoryPool<T> implements Pools.Pool<T> {
    public final Resetter<T> resetter;
    public final Factory<T> factory;
    public final Pools.Pool<T> pool;

    public FactoryPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory,
        @NonNull Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      T result = pool.acquire();
      if (result == null) {
        // When the pool is empty, a new instance is made. size therefore limits only idle
        // instances, not the total count.
        result = factory.create();

        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }
      // Requires every Poolable to return a DefaultVerifier. Any other verifier type throws
      // ClassCastException.
      if (result instanceof Poolable) {
        ((StateVerifier.DefaultVerifier) ((Poolable) result).getVerifier()).isReleased = false;
      }
      return result;
    }

    @Override
    public boolean release(@NonNull T instance) {
      // Marked before reset and before pooling, so verify() throws for any later use by the
      // previous holder.
      if (instance instanceof Poolable) {
        ((StateVerifier.DefaultVerifier) ((Poolable) instance).getVerifier()).isReleased = true;
      }
      resetter.reset(instance);
      // Returns false when the pool is full. The instance is then dropped but stays marked
      // released.
      return pool.release(instance);
    }
  }
}
