package lansatec.subscriptions.subscriptionmanagement.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Texts

internal val PaymentTypeBlockContent: @Composable () -> Unit = {
    Column(
        modifier = Modifier.padding(
            start = Theme.dimens.largeSpacing,
            top = 12.dp,
            end = Theme.dimens.largeSpacing,
            bottom = Theme.dimens.largeSpacing
        ),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // The text takes weight 1f, so it fills the row between the two icons and pushes the arrow
        // to the end.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both icons have a null contentDescription, so accessibility services skip them and
            // read only the text.
            Image(
                painter = painterResource(R.drawable.lp_core_uikit_ic_sbp_24),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            Texts.BodyMedium(
                text = stringResource(R.string.subscription_go_to_lenta_pay),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = Theme.dimens.largeSpacing),
                color = Theme.colors.textPrimary
            )
            // Padding comes after size, so it is taken out of the 24dp box. The arrow is drawn in
            // the remaining 12dp width.
            Image(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_receipt_more_arrow),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .padding(start = 12.dp),
                colorFilter = ColorFilter.tint(Theme.colors.mainPrimary),
            )
        }
        // Modifier order matters here. The first padding is the gap above the red box, and the
        // padding after background is the space inside it.
        Texts.FootnoteMedium(
            text = stringResource(id = R.string.subscription_link_pay_account),
            modifier = Modifier
                .padding(top = Theme.dimens.largeSpacing)
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Theme.colors.secondaryRed, RoundedCornerShape(8.dp))
                .padding(
                    horizontal = Theme.dimens.largeSpacing,
                    vertical = 12.dp
                ),
            textAlign = TextAlign.Center,
            color = Theme.colors.accentRed
        )
    }
}
