package e.c.a.r.k;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link FactoryPools.Factory} that creates and returns {@link ArrayList} objects.
 *
 * @param <T> The type of object that the list will store.
 */
public class ListFactory<T> implements FactoryPools.Factory<List<T>> {
  @Override
  @NonNull
  public List<T> create() {
    // Makes a fresh empty list on each call. Reuse comes from the pool.
    return new ArrayList<T>();
  }
}
