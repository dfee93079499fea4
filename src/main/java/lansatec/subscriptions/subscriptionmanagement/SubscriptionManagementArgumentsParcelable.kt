/*
 * Parcelable form of the screen arguments, which the fragment reads from its bundle and converts
 * to SubscriptionManagementArguments before building the view model.
 */
package lansatec.subscriptions.subscriptionmanagement

import android.os.Parcelable

import com.torletor.platform.subscriptions.api.SubscriptionParcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SubscriptionManagementArgumentsParcelable(
    val contentGuid: String,
    val actualSubscription : SubscriptionParcelable.DataParcelable.PromoParcelable,
    val hasCouponSubscriptions: Boolean
) : Parcelable
