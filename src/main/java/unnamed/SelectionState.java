/*
 * Base for a keyed selection holding a key, an active flag and a read-only view of the given list;
 * writes through items throw, while changes the caller makes to its list still show.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public abstract class SelectionState implements Copyable<SelectionState> {
    public final List<String> items;
    public final String key;
    public final boolean active;

    public SelectionState(String key, List<String> items, boolean active) {
        this.key = key;
        this.items = Collections.unmodifiableList(items);
        this.active = active;
    }
}
