/*
 * Comparator that orders payment tools by amount, largest first.
 */
package spay.payment;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody.PaymentToolInfo.Tool;
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody.PaymentToolInfo.Tool.AmountData;

public final class ToolAmountSorter implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        AmountData secondData = ((Tool) second).getAmountData();
        Long secondAmount = secondData != null ? Long.valueOf(secondData.getAmount()) : null;
        AmountData firstData = ((Tool) first).getAmountData();

        // The arguments are swapped so the order is descending; Kotlin ranks null lowest, so tools
        // without amount data sort last. For example, first 100 and second 500 gives a positive
        // result, which puts 500 first.
        return ComparisonsKt.compareValues(secondAmount, firstData != null ? Long.valueOf(firstData.getAmount()) : null);
    }
}
