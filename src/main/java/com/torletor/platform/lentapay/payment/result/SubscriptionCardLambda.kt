/*
 * Draws one subscription card from a `SubscriptionCardInfo`. A header row holds the title, an
 * optional subtitle and debiting info beside a 48dp icon. Below it, in order, come the
 * subscription warning, the add-payment-method warning and the unavailable block. The class holds
 * the info and exposes it through a composable `invoke`, so an instance can be called like a
 * lambda from composition.
 */
package com.torletor.platform.lentapay.payment.result

import lansatec.subscriptions.subscriptionmanagement.content.AddPaymentMethodWarningView
import lansatec.subscriptions.subscriptionmanagement.content.DebitingInfo
import lansatec.subscriptions.subscriptionmanagement.content.SubscriptionUnavailableBlock
import lansatec.subscriptions.subscriptionmanagement.content.SubscriptionWarningView
import lansatec.subscriptions.subscriptionmanagement.viewstate.SubscriptionManagementViewState
import lansatec.subscriptions.subscriptions.SubscriptionImageIcon
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

class SubscriptionCardLambda(
    private val info: SubscriptionManagementViewState.SubscriptionCardInfo
) {

    @Composable
    operator fun invoke() {
        // Inside this scope, `title`, `subtitle`, `image`, `imageAlpha`, the colour functions and
        // the flags all come from `info`.
        with(info) {
            Column(
                modifier = Modifier
                    .padding(top = LocalAppDimens.current.largeSpacing),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .padding(horizontal = LocalAppDimens.current.largeSpacing),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // `weight(1f)` gives the text column the width left over after the fixed 48dp
                    // icon, so long titles wrap or ellipsize rather than pushing the icon out of
                    // the row.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The title is capped at two lines and ends in an ellipsis when it
                        // overflows; its colour comes from `info`.
                        Texts.H3Bold(
                            text = title,
                            color = cardTitleColor(),
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis
                        )

                        // An empty or whitespace-only subtitle is skipped entirely, along with its
                        // 4dp top gap, rather than leaving a blank line.
                        if (subtitle.isNotBlank()) {
                            Texts.BodySemiBold(
                                text = subtitle,
                                modifier = Modifier.padding(top = 4.dp),
                                color = cardSubtitleColor(),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }

                        // Receives the whole `info` rather than single fields.
                        DebitingInfo(info = info)

                    }

                    // The icon is fixed at 48dp and draws its placeholder with `imageAlpha` on the
                    // same background colour as the card.
                    SubscriptionImageIcon(
                        modifier = Modifier.size(48.dp),
                        iconUrl = image,
                        placeHolderAlpha = imageAlpha,
                        bgColor = cardBackgroundColor()
                    )
                }

                // Each of these blocks takes only its own field from `info`; they stack under the
                // header row in the order written.
                SubscriptionWarningView(
                    subscriptionWarningInfo = subscriptionWarningInfo
                )

                AddPaymentMethodWarningView(
                    showAddPaymentMethodWarning
                )

                // Gets `blockIsDisabled` as its only input and is the last element of the card.
                SubscriptionUnavailableBlock(blockIsDisabled)
            }
        }
    }
}
