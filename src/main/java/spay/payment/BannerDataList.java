/*
 * Wraps a list of banner data as a value object for the no-cards state, handing it out through
 * getBannerData and comparing, hashing and printing by the list's contents.
 */
package spay.payment;

import java.util.ArrayList;
import java.util.List;

public final class BannerDataList extends NoCardsBase {

    public final ArrayList bannerData;

    public BannerDataList(ArrayList bannerData) {
        this.bannerData = bannerData;
    }

    @Override
    public final List getBannerData() {
        return this.bannerData;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity returns true at once; otherwise only another BannerDataList whose list is equal
        // by ArrayList.equals matches, so element order counts.
        if (this != other) {
            if (other instanceof BannerDataList) {
                BannerDataList otherVal = (BannerDataList) other;
                if (this.bannerData.equals(otherVal.bannerData)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the list's own hash so equal lists give equal hashes; a null list throws here and
        // in equals.
        return this.bannerData.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NoMoneyYesHelpers(bannerData=");
        sb.append(this.bannerData);
        sb.append(")");
        return sb.toString();
    }
}
