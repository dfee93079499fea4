package spay.payment;

import lansatec.subscriptions.buysubscription.mvi.ToStringHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * No-cards state that carries banners. getBannerData returns the held list itself, and equality
 * compares list contents in order.
 */
public final class NoCardsYesHelpers extends NoCardsBase {
    public final ArrayList bannerData;

    public NoCardsYesHelpers(ArrayList arrayList) {
        this.bannerData = arrayList;
    }

    @Override
    public final List getBannerData() {
        return this.bannerData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof NoCardsYesHelpers) && this.bannerData.equals(((NoCardsYesHelpers) obj).bannerData);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.bannerData.hashCode();
    }

    @Override
    public final String toString() {
        return ToStringHelper.build("NoCardsYesHelpers(bannerData=", ")", this.bannerData);
    }
}
