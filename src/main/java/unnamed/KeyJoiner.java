/*
 * Builds compound keys by joining two strings with a fixed separator.
 */
package unnamed;

public class KeyJoiner {
    /**
     * For example, ("user", "42") gives "user:42"; a null argument is appended by StringBuilder as
     * the text "null".
     */
    public static final String joinWithColon(String value, String other) {
        StringBuilder sb = new StringBuilder();
        sb.append(value);
        sb.append(":");
        sb.append(other);
        return sb.toString();
    }

    /**
     * For example, ("user", "42") gives "user_42".
     */
    public static final String joinWithUnderscore(String value, String other) {
        StringBuilder sb = new StringBuilder();
        sb.append(value);
        sb.append("_");
        sb.append(other);
        return sb.toString();
    }
}
