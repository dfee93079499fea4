/*
 * Renders a light-coloured NonClickArea with text from resources. It spans the full width and
 * grows in height to fit its text. Its vertical padding comes from largeSpacing in the current
 * LocalAppDimens, so it follows whatever dimensions the surrounding theme provides.
 */
package lansatec.subscriptions.subscriptionslentapayinfo.content

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.NonClickAreaColors

@Composable
internal fun LentaPayInfoNonClickArea() {
    NonClickArea(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(vertical = LocalAppDimens.current.largeSpacing),
        text = stringResource(R.string.lenta_pay_info_non_click_area),
        colors = NonClickAreaColors.Light
    )
}
