// Stand-in for the TNK ad SDK's R8-renamed delayed-item task (not served): the item's action belongs to
// TNK's layout builder, which is not rebuilt, so running it does nothing.
package unnamed;

public final class DelayedItemTask implements Runnable {
    public final AdContentView contentView;
    public final DelayedItem item;

    public DelayedItemTask(AdContentView contentView, DelayedItem item) {
        this.contentView = contentView;
        this.item = item;
    }

    @Override
    public void run() {
    }
}
