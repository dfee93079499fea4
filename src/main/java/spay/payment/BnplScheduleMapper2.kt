/*
 * Maps a BNPL payment plan response to graph steps for display, titling the first payment with
 * fixed resource text and later ones with their date.
 */
package spay.payment

import spay.sdk.R
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody

internal fun PaymentPlanBnplResponseBody?.mapBnplSchedule(): ArrayList<BnplGraphStep>? {
    // A null receiver, graph or payment list yields null, not an empty list.
    val bnplPayments = this?.graphBnpl?.payments ?: return null
    return ArrayList<BnplGraphStep>().apply {
        bnplPayments.forEachIndexed { index, payment ->
            add(
                BnplGraphStep(
                    title = if (index == 0) {
                        resourceText(R.string.spay_bnpl_graph_first_item_write_off)
                    } else {
                        // Every payment after the first must carry a date, or this throws.
                        StringText(payment.date!!)
                    },
                    priceAmount = payment.amount,
                    priceCurrencyCode = payment.currencyCode,
                    isFirstItem = index == 0,
                    isLastItem = index == bnplPayments.lastIndex,
                )
            )
        }
    }
}
