package e.c.a.r.k;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * A {@link FactoryPools.Resetter} that clears lists.
 *
 * @param <T> The type of object that the list will contain.
 */
public class ListResetter<T> implements FactoryPools.Resetter<List<T>> {
  @Override
  public void reset(@NonNull List<T> object) {
    // Empties the list so the next acquirer starts with no elements.
    object.clear();
  }
}
