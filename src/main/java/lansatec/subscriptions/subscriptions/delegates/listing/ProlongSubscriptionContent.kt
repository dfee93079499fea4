/*
 * Renders a prolong-subscription notice from a ProlongSubscriptionViewState as a full-width
 * rounded orange card, with a help icon beside a column holding an optional title and a subtitle.
 * The composable only reads the state; it keeps no state of its own and exposes no callbacks.
 */
package lansatec.subscriptions.subscriptions.delegates.listing

import lansatec.subscriptions.subscriptions.viewstate.substates.ProlongSubscriptionViewState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
fun ProlongSubscriptionContent(
    state: ProlongSubscriptionViewState
) {
    // Modifier order matters here: the paddings before background act as an outer margin on the
    // top and sides, and the paddings after it act as inner spacing inside the orange card, so
    // moving background changes which area gets filled.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = LocalAppDimens.current.largeSpacing)
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .background(
                color = LocalAppColors.current.secondaryOrange,
                shape = RoundedCornerShape(
                    size = 12.dp,
                )
            )
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // With a null content description the icon is treated as decorative and is not announced
        // by accessibility services.
        Image(
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_help_filled_orange_24),
            contentDescription = null
        )

        Column(
            modifier = Modifier.padding(
                start = LocalAppDimens.current.largeSpacing
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // An empty title is skipped entirely, leaving only the subtitle in the card.
            if (state.title.isNotEmpty()) {
                Texts.BodyMedium(
                    text = state.title,
                    color = LocalAppColors.current.accentOrange
                )
            }

            // The subtitle is always drawn, even when empty, and keeps its 4dp top padding whether
            // or not the title is shown.
            Texts.Footnote1Medium(
                modifier = Modifier.padding(top = 4.dp),
                text = state.subtitle,
                color = LocalAppColors.current.accentOrange,
            )
        }
    }
}
