/*
 * Reports whether any payment tool can cover the first installment. Each tool's balance from its
 * amount data is compared with the amount of the first element of payments, and tools that qualify
 * are gathered in a list. A null tools list, a null payments list or a null first payment gives
 * false. A tool whose amount data is null is skipped.
 */
package spay.payment;

import java.util.ArrayList;
import java.util.List;

import spay.sdk.domain.model.response.bnpl.BnplPayment;
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody;

public abstract class AffordabilityChecker {

    // True when at least one tool's balance covers the first installment.
    public static final boolean hasAffordableTools(List tools, List payments) {
        List affordableTools = null;
        if (tools != null) {
            affordableTools = new ArrayList();
            for (Object next : tools) {
                ListOfCardsResponseBody.PaymentToolInfo.Tool tool = (ListOfCardsResponseBody.PaymentToolInfo.Tool) next;
                ListOfCardsResponseBody.PaymentToolInfo.Tool.AmountData amountData = tool.getAmountData();
                boolean affordable = false;
                if (amountData != null) {
                    long amount = amountData.getAmount();
                    if (payments != null) {
                        // A non-null payments list must hold at least one element, because get(0)
                        // is read for every tool that has amount data. For example, balances 500
                        // and 1500 against a first payment of 1000 keep only the 1500 tool, so the
                        // result is true. A balance equal to the payment also qualifies.
                        BnplPayment bnplPayment = (BnplPayment) payments.get(0);
                        if (bnplPayment != null) {
                            affordable = amount >= bnplPayment.getAmount();
                        }
                    }
                }
                if (affordable) {
                    affordableTools.add(next);
                }
            }
        }
        return affordableTools != null && !affordableTools.isEmpty();
    }
}
