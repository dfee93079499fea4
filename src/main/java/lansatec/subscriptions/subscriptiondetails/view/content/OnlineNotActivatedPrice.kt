/*
 * Shows the price of a subscription that is not active yet as a large violet headline, with a
 * smaller caption from string resources beneath it, inset 16 dp from the start and top.
 */
package lansatec.subscriptions.subscriptiondetails.view.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.Texts

@Composable
internal fun OnlineNotActivatedPrice(priceticketText: String) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = 16.dp
            )
    ) {
        // The price string is shown exactly as passed, so any currency or period text must already
        // be in it.
        Texts.H1Bold(
            text = priceticketText,
            color = LocalAppColors.current.accentViolet
        )
        // The caption always appears under the price, even when the price text is empty.
        Texts.FootnoteMedium(
            text = stringResource(id = R.string.subscription_price_title),
            color = LocalAppColors.current.textSecondary
        )
    }
}
