/*
 * Maps a subscription list item to its id string, as a function of type (SubscriptionListItem) ->
 * String.
 */
package com.torletor.platform.lentapay.payment.types.content

import com.torletor.platform.lentapay.payment.types.viewstate.SubscriptionListItem

internal class LentaPayTabContentLambda19 : Function1<SubscriptionListItem, String> {
    override fun invoke(it: SubscriptionListItem): String = it.id
}
