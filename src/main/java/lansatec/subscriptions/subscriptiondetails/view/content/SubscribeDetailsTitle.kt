/*
 * Renders the subscription details header: a black bold title, an accent-green bold title and a
 * body description, stacked in a column inside a top-padded box. Null titles are shown as empty
 * text rather than being left out.
 */
package lansatec.subscriptions.subscriptiondetails.view.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
fun SubscribeDetailsTitle(title: String?, accentTitle: String?, description: String) {
    Box(
        modifier = Modifier
            .padding(top = LocalAppDimens.current.largeSpacing),
        contentAlignment = Alignment.TopStart
    ) {
        // Children are centered against the widest of them; the box places the column itself at
        // the top start.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null title becomes an empty string, but the item is still laid out, so its top
            // padding still adds space.
            Texts.H1Bold(
                modifier = Modifier
                    .padding(
                        start = 30.dp,
                        top = LocalAppDimens.current.largeSpacing,
                        end = 30.dp
                    ),
                text = title.orEmpty(),
                color = Color.Black,
                textAlign = TextAlign.Center
            )
            // Limited to two lines and cut off at the edge with no ellipsis; the colour comes from
            // the app theme, not a fixed value.
            Texts.H1Bold(
                modifier = Modifier
                    .padding(
                        start = 30.dp,
                        top = LocalAppDimens.current.largeSpacing,
                        end = 30.dp
                    ),
                text = accentTitle.orEmpty(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Clip,
                maxLines = 2,
                color = LocalAppColors.current.accentGreen
            )
            // Side padding uses the theme's large spacing instead of the titles' fixed 30dp, with
            // a fixed 12dp gap above.
            Texts.BodyMedium(
                modifier = Modifier
                    .padding(
                        start = LocalAppDimens.current.largeSpacing,
                        top = 12.dp,
                        end = LocalAppDimens.current.largeSpacing
                    ),
                text = description,
                textAlign = TextAlign.Center
            )
        }
    }
}
