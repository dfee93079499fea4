/*
 * Renders one subscription offered for purchase as a card showing subtitle, price, image icon and
 * an optional checkout notice, followed by an optional two-colour note below the card.
 * SubscriptionToBuyDelegate lays out the card from a BuySubscriptionViewState.Subscription. When a
 * description pair is given, it passes the pair to DescriptionForChangeSubscription. Spacing,
 * shapes and colours are read from the uikit composition locals, so the layout follows whatever
 * theme is provided above it.
 */
package lansatec.subscriptions.buysubscription.view

import lansatec.subscriptions.buysubscription.BuySubscriptionViewState
import lansatec.subscriptions.subscriptions.SubscriptionImageIcon

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.Texts

import kotlin.Pair

/**
 * Joins the two strings of the pair into one centred footnote with no separator between them, so a
 * pair ("A", "B") shows "AB" with "A" in accent orange and "B" in primary text colour.
 */
@Composable
fun DescriptionForChangeSubscription(pair: Pair<String, String>) {
    // The two padding calls stack: the first insets the text by largeSpacing on the left and
    // right, the second adds mediumSpacing on top only, leaving no bottom padding.
    Texts.FootnoteMedium(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = LocalAppDimens.current.largeSpacing,
                vertical = 0.dp
            )
            .padding(
                top = LocalAppDimens.current.mediumSpacing
            ),
        textAlign = TextAlign.Center,
        text = buildAnnotatedString {
            // Span order sets the reading order, so the orange part always comes before the
            // primary-coloured part.
            withStyle(style = SpanStyle(
                color = LocalAppColors.current.accentOrange
            )) {
                append(pair.first)
            }
            withStyle(style = SpanStyle(
                color = LocalAppColors.current.textPrimary
            )) {
                append(pair.second)
            }
        }
    )
}

/**
 * A null description renders the card alone, with nothing beneath it.
 */
@Composable
internal fun SubscriptionToBuyDelegate(
    subscription: BuySubscriptionViewState.Subscription,
    description: Pair<String, String>?
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Padding comes after fillMaxWidth, so the card surface itself is inset by largeSpacing on
        // each side, matching the horizontal inset of the footnote below.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    horizontal = LocalAppDimens.current.largeSpacing,
                    vertical = 0.dp
                ),
            shape = LocalAppShapes.current.cardShape,
            elevation = LocalAppDimens.current.elevationDefault
        ) {
            Column(
                modifier = Modifier
                    .padding(LocalAppDimens.current.largeSpacing),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives this column the width left over after the 48 dp icon and
                    // its end padding, so long text wraps or ellipsizes instead of pushing the
                    // icon out of the row.
                    Column(
                        modifier = Modifier.weight(1f).padding(
                            end = LocalAppDimens.current.largeSpacing
                        ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The subtitle is capped at two lines with an ellipsis, while the price
                        // below it has no line limit.
                        Texts.H3Bold(
                            text = subscription.subtitle,
                            color = LocalAppColors.current.textPrimary,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis
                        )
                        // remember is keyed on the violet, so later changes to LocalAppColors
                        // reach the cost text.
                        Texts.H3Bold(
                            modifier = Modifier.padding(top = 4.dp),
                            text = subscription.price,
                            // The cost color is kept in remembered state
                            color = LocalAppColors.current.accentViolet.let { remember(it) { mutableStateOf(it) } }.value
                        )
                    }
                    SubscriptionImageIcon(
                        modifier = Modifier.size(48.dp),
                        data = subscription.imageUrl
                    )
                }
                // An empty checkoutText skips the notice entirely, together with its extra top
                // spacing, so the card ends directly after the row.
                if (subscription.checkoutText.isNotEmpty()) {
                    NonClickArea(modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = LocalAppDimens.current.largeSpacing),
                        text = subscription.checkoutText
                    )
                }
            }

        }
        // The note sits in the outer column rather than inside the card, so it appears below the
        // card surface and uses its own padding.
        description?.let { DescriptionForChangeSubscription(it) }
    }
}
