/*
 * Value type wrapping a list of banner data. Equality and hash code are delegated to that list,
 * and toString prints the list after a fixed label.
 */
package spay.payment;

import lansatec.subscriptions.buysubscription.mvi.ToStringHelper;

import java.util.ArrayList;

public final class ToStringBanner extends HelpersBase {
    public final ArrayList bannerData;

    public ToStringBanner(ArrayList bannerData) {
        this.bannerData = bannerData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToStringBanner)) {
            return false;
        }
        ToStringBanner toStringBanner = (ToStringBanner) obj;
        // Two instances are equal when their lists are equal element by element, which matches the
        // list-based hashCode below.
        return this.bannerData.equals(toStringBanner.bannerData);
    }

    @Override
    public final int hashCode() {
        return this.bannerData.hashCode();
    }

    @Override
    public final String toString() {
        // The first argument is the prefix and the second the suffix placed around the printed
        // list.
        return ToStringHelper.build("NoCardsYesHelpers(bannerData=", ")", this.bannerData);
    }
}
