/*
 * Screen arguments that can be stored in a fragment bundle, plus a conversion to the screen's
 * argument type.
 */
package lansatec.subscriptions.subscriptions

import android.os.Parcelable
import com.lansatec.subscriptions.subscriptions.SubscriptionsArguments
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubscriptionsArgumentsParcelable(
  val subscriptionUrl: String?
) : Parcelable

/**
 * Works on a null receiver too and then gives arguments with a null subscription URL.
 */
fun SubscriptionsArgumentsParcelable?.toSubscriptionsArgument(): SubscriptionsArguments =
  SubscriptionsArguments(subscriptionUrl = this?.subscriptionUrl)
