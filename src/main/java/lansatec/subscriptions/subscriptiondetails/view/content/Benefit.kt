/*
 * Draws one subscription benefit as a rounded card with an icon on the left and two stacked lines
 * of text beside it. Spacing and colours come from the app's LocalAppDimens and LocalAppColors
 * composition locals rather than fixed values, except for the 12.dp corner radius, the 12.dp
 * vertical inner padding and the 4.dp gap between the lines.
 */
package lansatec.subscriptions.subscriptiondetails.view.content

import lansatec.subscriptions.subscriptiondetails.view.SubscriptionDetailsViewState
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens

@Composable
fun Benefit(
    benefit: SubscriptionDetailsViewState.Benefit
) {
    // Padding comes before background in the chain, so the rounded background is inset by
    // largeSpacing at the start, top and end with no bottom inset; consecutive cards are therefore
    // separated only by each card's own top gap.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = LocalAppDimens.current.largeSpacing,
                    top = LocalAppDimens.current.largeSpacing,
                    end = LocalAppDimens.current.largeSpacing)
                .background(
                color = LocalAppColors.current.backgroundSecondary,
                shape = RoundedCornerShape(12.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // This inner padding sits inside the drawn background: 12.dp above and below the content,
        // and largeSpacing on both sides.
        Row(
            modifier =
                Modifier
                    .padding(vertical = 12.dp)
                    .padding(horizontal = LocalAppDimens.current.largeSpacing),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // benefit.icon is used as a drawable resource id, and the null contentDescription
            // means accessibility services get no label for the icon.
            Image(painter = painterResource(id = benefit.icon), contentDescription = null)
            // The text column takes the row width left after the icon and is pushed largeSpacing
            // away from it.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(start = LocalAppDimens.current.largeSpacing),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                com.torletor.uikit.components.Texts.BodyMedium(text = benefit.text)
                // The second line uses the smaller caption style in textSecondary and sits 4.dp
                // below the main text.
                com.torletor.uikit.components.Texts.CaptionMedium(text = benefit.text2,
                    color = LocalAppColors.current.textSecondary,
                    modifier = Modifier.padding(top = 4.dp))
            }
        }
    }
}
