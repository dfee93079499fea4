/*
 * Draws one tappable card that summarises the next subscription, with an icon, a title, a one-line
 * subtitle and an optional counter badge. An outer Box holds the main Card and, when the counter
 * text is not empty, a small badge Card pinned to its top-right corner. The badge is declared
 * after the main Card, so it is drawn on top of it. Tapping the main card passes the state's id to
 * onClick; the badge has no click handler of its own.
 */
package lansatec.subscriptions.subscriptions.delegates.listing

import lansatec.subscriptions.subscriptions.SubscriptionImageIcon
import lansatec.subscriptions.subscriptions.viewstate.substates.NextSubscriptionViewState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.Texts

/**
 * Spacing, shapes and colours come from the LocalAppDimens, LocalAppShapes and LocalAppColors
 * composition locals rather than from parameters, so the look follows whatever values the
 * surrounding tree provides.
 */
@Composable
internal fun NextSubscriptionContent(
    state: NextSubscriptionViewState,
    onClick: (id: String) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(top = LocalAppDimens.current.smallSpacing),
        contentAlignment = Alignment.TopStart,
    ) {
        // The 12 dp top padding comes before shadow and clickable in the modifier chain, so both
        // the shadow and the tap area start below that gap, and the badge can sit partly inside
        // it.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 12.dp)
                .shadow(
                    elevation = LocalAppDimens.current.elevationDefault,
                    shape = LocalAppShapes.current.cardShape,
                )
                .clickable { onClick(state.id) },
            shape = LocalAppShapes.current.cardShape,
            backgroundColor = LocalAppColors.current.backgroundPrimary,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(LocalAppDimens.current.largeSpacing),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // When state.image is null, data is null as well; the placeholder drawable
                // resource is passed in every case.
                SubscriptionImageIcon(
                    modifier = Modifier.size(32.dp),
                    data = state.image?.getBestImageOrEmpty(),
                    drawableRes = R.drawable.lp_core_uikit_ic_category_placeholder,
                )

                // weight(1f) gives the text column all the row width left after the 32 dp icon, so
                // a long title cannot push the row wider than the card.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = LocalAppDimens.current.largeSpacing),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Texts.Headline(
                        text = state.title
                    )
                    // The subtitle is held to a single line and cut with an ellipsis, so the card
                    // keeps the same height whatever the subtitle's length.
                    Texts.Footnote1Medium(
                        text = state.subtitle,
                        modifier = Modifier.padding(top = 4.dp),
                        color = LocalAppColors.current.textSecondary,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }

        // Only an empty counter string hides the badge; any other text, even "0", is shown.
        if (state.counter.isNotEmpty()) {
            // The badge sits 4 dp below the Box top while the main card starts 12 dp down, so its
            // top edge is 8 dp above the card and overlaps the card's upper-right corner.
            Card(
                modifier = Modifier
                    .wrapContentWidth()
                    .align(Alignment.TopEnd)
                    .padding(top = 4.dp)
                    .background(
                        color = LocalAppColors.current.backgroundPrimary,
                        shape = RectangleShape,
                    ),
                shape = LocalAppShapes.current.cardShape,
                elevation = LocalAppDimens.current.elevationDefault,
            ) {
                // The badge grows with the counter text, padded 6 dp left and right and 2 dp above
                // and below.
                Texts.Caption1Bold(
                    text = state.counter,
                    modifier = Modifier
                        .padding(horizontal = 6.dp)
                        .padding(vertical = 2.dp)
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .align(Alignment.Center),
                    color = LocalAppColors.current.textPrimary,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
