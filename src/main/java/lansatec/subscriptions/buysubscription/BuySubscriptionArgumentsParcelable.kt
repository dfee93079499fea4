/*
 * Carries the purchase screen's inputs through a Bundle via Parcelize: the subscription to buy, an
 * optional currently active one, the content id, an optional analytics source and a close-on-exit
 * flag.
 */
package lansatec.subscriptions.buysubscription

import android.os.Parcelable

import com.torletor.platform.subscriptions.api.SubscriptionParcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class BuySubscriptionArgumentsParcelable(
    val subscription: SubscriptionParcelable.DataParcelable.PromoParcelable,
    val contentGuid: String,
    val activeActualSubscription: SubscriptionParcelable.DataParcelable.PromoParcelable?,
    val analyticsSource: String?,
    val closeDetailsOnExit: Boolean
) : Parcelable
