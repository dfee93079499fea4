/*
 * Comparator that orders payment tools by their priority-card value, highest first.
 */
package spay.payment;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody;

public final class PriorityCardComparator implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        // The arguments are swapped to sort in descending order; compareValues ranks null below
        // any value, so nulls end up last.
        return ComparisonsKt.compareValues(((ListOfCardsResponseBody.PaymentToolInfo.Tool) right).getPriorityCard(), ((ListOfCardsResponseBody.PaymentToolInfo.Tool) left).getPriorityCard());
    }
}
