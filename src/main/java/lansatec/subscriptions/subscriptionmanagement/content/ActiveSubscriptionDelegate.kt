/*
 * Draws the card for one active subscription and the notices under it, all from one
 * SubscriptionCardInfo view state. ActiveSubscription draws the card and then stacks three
 * optional blocks below it: the warning banner, the add-payment-method banner and the unavailable
 * block. Each block takes one field of the state and draws nothing when that field is null or
 * false, so the state alone decides what is visible. The card's colors come from functions on the
 * state objects. Spacing, shapes and theme colors come from composition locals.
 */
package lansatec.subscriptions.subscriptionmanagement.content

import lansatec.subscriptions.subscriptionmanagement.viewstate.SubscriptionManagementViewState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.Texts

@Composable
internal fun ActiveSubscription(info: SubscriptionManagementViewState.SubscriptionCardInfo) {
    val elevation = LocalAppDimens.current.elevationDefault
    // The card has largeSpacing on both sides and 12dp on top, but no bottom padding. The blocks
    // below it add their own padding, so the gap under the card depends on which of them are
    // shown.
    val cardModifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(
            start = LocalAppDimens.current.largeSpacing,
            top = 12.dp,
            end = LocalAppDimens.current.largeSpacing
        )

    // The order is fixed: card, then warning, then payment banner, then unavailable block. When
    // all three flags are off, the card is the only child.
    Column {
        Card(
            modifier = cardModifier,
            shape = LocalAppShapes.current.cardShape,
            backgroundColor = info.cardBackgroundColor(),
            elevation = elevation
        ) {
            Column(modifier = Modifier.padding(
                vertical = 12.dp,
                horizontal = LocalAppDimens.current.mediumSpacing)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // When image is null, the row starts directly with the text column and keeps
                    // no space for a picture. The painter loads the image asynchronously. A null
                    // contentDescription makes it decorative for accessibility.
                    info.image?.let {
                        Image(painter = rememberAsyncImagePainter(it), contentDescription = null)
                    }
                    // weight(1f) gives the text column the width left over after the image, so
                    // long titles wrap instead of pushing the row wider than the card.
                    Column(
                        modifier = Modifier
                            .wrapContentHeight()
                            .weight(1f)
                            .padding(start = LocalAppDimens.current.mediumSpacing)
                    ) {
                        Texts.BodyMedium(text = info.title, color = info.cardTitleColor())
                        Texts.FootnoteRegular(
                            text = info.subtitle,
                            color = info.cardSubtitleColor(),
                            maxLines = 2
                        )
                        // This adds nothing when the debiting text is empty, so the column then
                        // ends at the subtitle.
                        DebitingInfo(info = info)
                    }
                }
            }
        }

        SubscriptionWarningView(info.subscriptionWarningInfo)
        AddPaymentMethodWarningView(info.showAddPaymentMethodWarning)
        SubscriptionUnavailableBlock(info.blockIsDisabled)
    }
}

@Composable
internal fun AddPaymentMethodWarningView(isVisible: Boolean) {
    // When this is false, nothing is emitted and no space is reserved.
    if (isVisible) {
        // The padding comes before the background, so the orange fill covers only the inner area.
        // That leaves an unpainted largeSpacing margin on every side of the banner.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(LocalAppDimens.current.largeSpacing)
                .wrapContentHeight()
                .background(
                    color = LocalAppColors.current.secondaryOrange,
                    shape = RoundedCornerShape(8.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            Texts.FootnoteMedium(
                text = stringResource(R.string.subscription_management_add_payment_method_warning),
                modifier = Modifier.padding(
                    horizontal = LocalAppDimens.current.largeSpacing,
                    vertical = 12.dp
                ),
                color = LocalAppColors.current.accentOrange,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
internal fun DebitingInfo(info: SubscriptionManagementViewState.SubscriptionCardInfo) {
    val debitingInfo = info.debitingInfo
    // Only an empty string hides the line. A string of spaces still renders and still adds its
    // padding.
    if (debitingInfo.isNotEmpty()) {
        // The bottom padding of largeSpacing sits on top of the card column's 12dp vertical
        // padding. For example, the space under this text is largeSpacing plus 12dp.
        Texts.Caption1Medium(
            text = debitingInfo,
            modifier = Modifier.padding(
                top = 6.dp,
                bottom = LocalAppDimens.current.largeSpacing
            ),
            color = info.debitingTextColor(),
            minLines = 1,
            textAlign = TextAlign.Center,
            maxLines = 2
        )
    }
}

@Composable
internal fun SubscriptionUnavailableBlock(isVisible: Boolean) {
    if (isVisible) {
        // As in the banners, the padding comes before the white background. This makes the block
        // an inset rounded panel rather than a full-width strip.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(LocalAppDimens.current.largeSpacing)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(12.dp)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The two chained padding calls add up to 12dp vertical and largeSpacing horizontal
            // inside the white panel.
            Row(
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .padding(horizontal = LocalAppDimens.current.largeSpacing),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The lock icon uses the disabled tint and has no content description, so
                // accessibility services read only the two texts.
                Icon(
                    painter = painterResource(R.drawable.lp_core_uikit_ic_lock_24),
                    contentDescription = null,
                    tint = LocalAppColors.current.mainDisable
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(start = LocalAppDimens.current.largeSpacing),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Texts.BodyMedium(text = stringResource(R.string.subscription_details_title_not_available))
                    Texts.CaptionMedium(
                        modifier = Modifier.padding(top = 4.dp),
                        text = stringResource(R.string.subscription_is_not_available_subtitle),
                        color = LocalAppColors.current.textSecondary
                    )
                }
            }
        }
    }
}

@Composable
internal fun SubscriptionWarningView(info: SubscriptionManagementViewState.SubscriptionWarningInfo?) {
    // A null info means there is no warning. Otherwise the text, the background color and the text
    // color all come from the info object. This lets one banner show different warning kinds.
    if (info != null) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(LocalAppDimens.current.largeSpacing)
                .wrapContentHeight()
                .background(
                    color = info.backgroundColor(),
                    shape = RoundedCornerShape(8.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            Texts.FootnoteMedium(
                text = info.text,
                modifier = Modifier.padding(
                    horizontal = LocalAppDimens.current.largeSpacing,
                    vertical = 12.dp
                ),
                color = info.textColor(),
                textAlign = TextAlign.Center
            )
        }
    }
}
