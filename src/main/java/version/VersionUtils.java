/*
 * Compares dotted version strings part by part as integers.
 */
package version;

/**
 * 版本号比较（按点分的数字逐段比较）
 */
public class VersionUtils {

    private VersionUtils() {
    }

    /** -1 when a is older than b, 1 when newer, 0 when equal; e.g. ("1.2.0", "1.10") gives -1. */
    public static int compare(String a, String b) {
        // A null input becomes the empty string, which split turns into one empty part that
        // compares as 0.
        String[] x = (a == null ? "" : a).split("\\.");
        String[] y = (b == null ? "" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // A missing part counts as 0, so "1.2" equals "1.2.0".
            int p = i < x.length ? number(x[i]) : 0;
            int q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * A part that does not parse, such as "1b" or one too large for an int, counts as 0 instead of
     * throwing.
     */
    private static int number(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
