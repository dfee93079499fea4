/*
 * Value holder that pairs a card list with the index of the selected card, with value-based
 * equality, hashing and a readable string form.
 */
package spay.payment;

import java.util.ArrayList;

public final class CardsListData {
    public final ArrayList cardsList;
    public final int selectedCardPosition;

    public CardsListData(ArrayList cardsList, int selectedCardPosition) {
        this.cardsList = cardsList;
        this.selectedCardPosition = selectedCardPosition;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CardsListData)) {
            return false;
        }
        CardsListData cardsListData = (CardsListData) other;
        // Two instances are equal only when their lists are equal element by element and their
        // selected positions match.
        return this.cardsList.equals(cardsListData.cardsList) && this.selectedCardPosition == cardsListData.selectedCardPosition;
    }

    @Override
    public final int hashCode() {
        // Hash is the list hash times 31 plus the position hash; for example, list hash 2 and
        // position 1 give 63. This stays consistent with equals.
        return Integer.hashCode(this.selectedCardPosition) + (this.cardsList.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "CardsListData(cardsList=" + this.cardsList + ", selectedCardPosition=" + this.selectedCardPosition + ')';
    }
}
