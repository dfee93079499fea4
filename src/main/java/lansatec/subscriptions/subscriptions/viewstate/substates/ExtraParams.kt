package lansatec.subscriptions.subscriptions.viewstate.substates

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

data class ExtraParams(
    val endDateLabelIsVisible: Boolean,
    val buttonType: ButtonType,
    val debitingInfo: String,
    val errorInfoProlongIsVisible: Boolean,
    val loadingPaymentIsVisible: Boolean,
    val contentAlpha: Float,
    val endDateColor: @Composable () -> Color,
) {
    enum class ButtonType {
        MAKE_AUTO_PROLONG,
        RETRY_MAKE_AUTO_PROLONG,
        CHECK_PAYMENT_METHOD,
        BUTTON_IS_HIDDEN,
    }
}
