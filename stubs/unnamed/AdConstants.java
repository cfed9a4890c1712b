// Stand-in for the TNK ad SDK's R8-renamed constants (not served): plain values of the three named.
package unnamed;

public final class AdConstants {
    public static final int STATUS_STOPPED = 0;
    public static final int STATUS_PAUSED = 2;
    public static final int ERROR_UNKNOWN = -1;
}
