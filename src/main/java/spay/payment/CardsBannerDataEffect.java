/*
 * Holds a list of banner data as a card effect. Equality, hash and string form all come from that
 * one list, so two effects with equal lists compare equal.
 */
package spay.payment;

import java.util.ArrayList;

public final class CardsBannerDataEffect extends CardsEffect {

    public final ArrayList bannerData;

    public CardsBannerDataEffect(ArrayList arrayList) {
        this.bannerData = arrayList;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Identity returns true at once; otherwise the other object must be the same class and its
        // list must be equal element by element under ArrayList.equals.
        if (this != obj) {
            return (obj instanceof CardsBannerDataEffect) && this.bannerData.equals(((CardsBannerDataEffect) obj).bannerData);
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.bannerData.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("YesCardsYesHelpers(bannerData=");
        sb.append(this.bannerData);
        sb.append(")");
        return sb.toString();
    }

}
