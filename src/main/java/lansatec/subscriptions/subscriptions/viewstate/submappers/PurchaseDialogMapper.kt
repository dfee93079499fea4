/*
 * Maps a purchase or prolongation outcome to the content of a result dialog. It sets a success or
 * failure title with the subscription name, a matching icon, a message and a button, plus a flag
 * telling whether the button leads back to purchase.
 */
package lansatec.subscriptions.subscriptions.viewstate.submappers

import lansatec.subscriptions.subscriptions.viewstate.substates.PurchaseDialogViewState
import android.content.Context
import com.lansatec.subscriptions.Type
import com.icemobile.lenta.prod.R
import com.torletor.platform.entity.coupons.Subscription
import kotlin.jvm.functions.Function2

class PurchaseDialogMapper(
    private val context: Context
) : Function2<Subscription?, Type?, PurchaseDialogViewState?> {

    override fun invoke(subscription: Subscription?, type: Type?): PurchaseDialogViewState? {
        // Either input missing yields no dialog.
        if (subscription == null || type == null) return null
        // An absent nested subscription leaves the name empty in the title.
        val name = subscription.data.subscription?.subtitle.orEmpty()

        // These when expressions have no else, so each Type value must be covered in every one of
        // them.
        val titleRes = when (type) {
            Type.BUY -> R.string.purchase_dialog_success_title
            Type.PROLONGATE -> R.string.prolong_dialog_success_title
            Type.BUY_ERROR -> R.string.purchase_dialog_fail_title
            Type.PROLONGATE_ERROR -> R.string.prolong_dialog_fail_title
        }

        val title: String = String.format(context.getString(titleRes), name)

        val imageRes = when (type) {
            Type.PROLONGATE,
            Type.BUY -> R.drawable.lp_core_uikit_success_48
            Type.BUY_ERROR,
            Type.PROLONGATE_ERROR -> R.drawable.lp_core_uikit_cancellation_48
        }

        // Failures carry an empty message.
        val subtitle = when (type) {
            Type.PROLONGATE,
            Type.BUY -> context.getString(R.string.purchase_success_subtitle)
            Type.BUY_ERROR,
            Type.PROLONGATE_ERROR -> ""
        }

        val button = context.getString(
            when (type) {
                Type.BUY,
                Type.PROLONGATE -> R.string.good
                Type.BUY_ERROR,
                Type.PROLONGATE_ERROR -> R.string.subscription_details_resubscribe
            }
        )

        return PurchaseDialogViewState(
            iconRes = imageRes,
            title = title,
            message = subtitle,
            buttonText = button,
            navigateToPurchase = type == Type.BUY_ERROR || type == Type.PROLONGATE_ERROR
        )
    }
}
