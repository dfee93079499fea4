/*
 * Comparator that sorts payment tools in descending order of amount.
 */
package spay.payment;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody.PaymentToolInfo.Tool;
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody.PaymentToolInfo.Tool.AmountData;

public final class ToolAmountSorterAlt implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        AmountData amountData2 = ((Tool) o2).getAmountData();
        Long amount2 = amountData2 != null ? Long.valueOf(amountData2.getAmount()) : null;

        AmountData amountData1 = ((Tool) o1).getAmountData();
        Long amount1 = amountData1 != null ? Long.valueOf(amountData1.getAmount()) : null;
        // Comparing the second amount against the first reverses the natural order. A null amount
        // ranks lowest in compareValues, so tools without amount data end up last. For example,
        // 300 and 200 yield a negative result, which keeps 300 ahead.
        return ComparisonsKt.compareValues(amount2, amount1);
    }
}
