/*
 * Diff callback for hint items that compares only their text.
 */
package spay.payment;

public final class OptionsDiffer extends BaseDiffCallback {

    @Override
    public final boolean areContentsTheSame(final Object oldItem, final Object newItem) {
        final HintHelperItem item = (HintHelperItem)oldItem;
        // Uses the same check as areItemsTheSame, so an item whose text changes counts as removed
        // and re-added rather than updated in place.
        return item.text.equals(((HintHelperItem)newItem).text);
    }

    @Override
    public final boolean areItemsTheSame(final Object oldItem, final Object newItem) {
        final HintHelperItem item = (HintHelperItem)oldItem;
        return item.text.equals(((HintHelperItem)newItem).text);
    }
}
