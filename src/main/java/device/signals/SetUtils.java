package device.signals;

import java.util.Arrays;
import java.util.HashSet;

public final class SetUtils {
    @SafeVarargs
    public static HashSet setOf(Object... objArr) {
        // The set is sized to the argument count, and duplicate arguments collapse into one
        // element.
        HashSet hashSet = new HashSet(objArr.length);
        hashSet.addAll(Arrays.asList(objArr));
        return hashSet;
    }
}
