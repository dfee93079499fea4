package lansatec.subscriptions.subscriptions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Stored in the fragment arguments under PARAM_ARGS; subscriptionUrl may be null.
 */
@Parcelize
data class SubscriptionsArgumentsParcelable(
  val subscriptionUrl: String?
) : Parcelable
