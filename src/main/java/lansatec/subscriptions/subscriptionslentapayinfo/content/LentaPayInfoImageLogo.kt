/*
 * Shows the LentaPay logo at a fixed 82 by 44 dp. A null contentDescription makes accessibility
 * services treat the image as decorative and skip it.
 */
package lansatec.subscriptions.subscriptionslentapayinfo.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R

@Composable
internal fun LentaPayInfoImageLogo() {
    Image(
        painter = painterResource(R.drawable.lp_core_uikit_lenta_pay_info_logo_medium),
        contentDescription = null,
        modifier = Modifier.size(
            width = 82.dp,
            height = 44.dp
        )
    )
}
