// Stand-in for the TNK ad SDK's R8-renamed delayed layout item (not served): its delay in ms.
package unnamed;

public class DelayedItem {
    public long delay;
}
