/*
 * Joins the prefix, middle, newValue, the list's string form and then the suffix, in that order.
 * For example, "a", "b", "c", suffix "d" and a list printing as [x] give "abc[x]d".
 */
package app.bankinfo.model;

import java.util.List;

public final class ConcatHelper {
    public static String concat(String prefix, String middle, String newValue, String suffix, List selected) {
        return new StringBuilder(prefix)
                .append(middle)
                .append(newValue)
                .append(selected)
                .append(suffix)
                .toString();
    }
}
