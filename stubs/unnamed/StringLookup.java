// Stand-in for the TNK ad SDK's R8-renamed hidden-string lookup (not served). It decodes nothing: a key
// comes back as it is, so the labels that rest on a hidden string match no view.
package unnamed;

public final class StringLookup {
    public static String lookup(String key) {
        return key;
    }
}
