/*
 * Sorts HintHelper objects by their priority field, largest value first.
 */
package spay.payment;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders hints by priority, highest first.
public final class DescendingComparator implements Comparator<HintHelper> {
    @Override
    public final int compare(HintHelper hint, HintHelper hintHelperCopy) {
        // Swapping the arguments reverses the natural order: priorities 5 and 2 give
        // compareValues(2, 5) < 0, so the hint with 5 sorts first.
        return ComparisonsKt.compareValues(hintHelperCopy.priority, hint.priority);
    }
}
