/*
 * Formats the order amount for display, optionally paired with the amount left after a fee
 * deduction.
 */
package spay.payment

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

internal class OrderSplitLambda(
    private val orderAmount: Long,
    private val orderInfo: ListOfCardsResponseBody,
    private val receiver: FeeInfo
) {

    operator fun invoke(): OrderSplitResult {

        val amount = orderInfo.orderInfo.orderAmount
        // Tests the response's order amount, not the orderAmount parameter; a missing amount
        // counts as zero.
        val isZero = (amount?.amount ?: 0L) == 0L
        val currency = orderInfo.orderInfo.orderAmount?.currency ?: ""

        val userPart = receiver.deduction

        // With orderAmount 10000 and deduction 3000, the first string formats 7000 and the second
        // 10000; a deduction of 12000 clamps the first to 0.
        return if (userPart != null && !isZero) {
            val part1 = orderAmount - userPart
            val part2 = orderAmount

            val formattedUserPart = MoneyFormatter.formatCurrency(
                if (part1 < 0) 0 else part1,
                currency = currency
            )
            val formattedOrderAmount = MoneyFormatter.formatCurrency(
                part2,
                currency = currency
            )
            OrderSplitResult(formattedUserPart, formattedOrderAmount)
        } else {
            // With no deduction or a zero response amount, only the full amount is returned and
            // the second value is null.
            OrderSplitResult(MoneyFormatter.formatCurrency(
                orderAmount,
                currency = currency
            ), null)
        }
    }
}
