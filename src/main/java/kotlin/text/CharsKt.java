/*
 * Character helpers for case-insensitive comparison, whitespace tests, locale-aware title-casing
 * of a single char, and radix range checking.
 */
package kotlin.text;

import java.util.Locale;

import kotlin.ranges.IntRange;

public final class CharsKt {
    public static final boolean equals(char c, char c2, boolean ignoreCase) {
        if (c == c2) {
            return true;
        }
        // With ignoreCase, both chars go through uppercase and then lowercase, so 'a' and 'A' both
        // become 'a' and compare equal.
        return ignoreCase && Character.toLowerCase(Character.toUpperCase(c)) == Character.toLowerCase(Character.toUpperCase(c2));
    }

    public static final boolean isWhitespace(char c) {
        // Also accepts Unicode space chars such as the no-break space, which
        // Character.isWhitespace rejects.
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    public static final String titlecase(char c, Locale locale) {
        String upperCase = String.valueOf(c).toUpperCase(locale);
        boolean expanded = upperCase.length() > 1;
        Locale rootLocale = Locale.ROOT;
        String toTitleCase;
        // An uppercase form that expands keeps its first char and lowercases the rest, so 'ß'
        // gives "SS" and then "Ss". Char 329 keeps the full expansion.
        if (expanded) {
            if (c == 329) {
                return upperCase;
            }
            char charAt = upperCase.charAt(0);
            String substring = upperCase.substring(1);
            String lowerCase = substring.toLowerCase(rootLocale);
            toTitleCase = charAt + lowerCase;
        } else {
            String rootUpperCase = String.valueOf(c).toUpperCase(rootLocale);
            // A locale-specific single-char uppercase takes priority over the generic title-case
            // mapping.
            if (!upperCase.equals(rootUpperCase)) {
                return upperCase;
            }
            toTitleCase = String.valueOf(Character.toTitleCase(c));
        }
        return toTitleCase;
    }

    /**
     * Accepts radix 2 through 36 inclusive. Any other value throws IllegalArgumentException.
     */
    public static final void checkRadix(int i) {
        if (new IntRange(2, 36, 1).contains(i)) {
            return;
        }
        throw new IllegalArgumentException("radix " + i + " was not in valid range " + new IntRange(2, 36, 1));
    }
}
