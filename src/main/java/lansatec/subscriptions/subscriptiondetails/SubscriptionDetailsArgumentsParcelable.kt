package lansatec.subscriptions.subscriptiondetails

import android.os.Parcelable
import com.torletor.platform.subscriptions.api.SubscriptionParcelable
import kotlinx.parcelize.Parcelize

/**
 * Form of the screen's arguments that can be stored in a Bundle. activeActualSubscription may be
 * null.
 */
@Parcelize
data class SubscriptionDetailsArgumentsParcelable(
    val extraInfoCashback: String,
    val extraInfoDiscount: String,
    val contentGuid: String,
    val subscription: SubscriptionParcelable.DataParcelable.PromoParcelable,
    val activeActualSubscription: SubscriptionParcelable.DataParcelable.PromoParcelable?,
    val hasCouponSubscriptions: Boolean,
    val source: String
) : Parcelable
