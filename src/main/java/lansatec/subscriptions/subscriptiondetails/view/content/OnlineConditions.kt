/*
 * Lays out a vertical list of subscription condition rows, one per AboutSubscriptionItem. Each row
 * shows a 32dp image that Coil loads asynchronously from item.image, next to a title and an
 * optional subtitle. A single context read at the top serves every image request. An empty list
 * returns before the Column, so nothing is drawn.
 */
package lansatec.subscriptions.subscriptiondetails.view.content

import androidx.compose.foundation.Image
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.torletor.platform.entity.coupons.AboutSubscriptionItem
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
internal fun OnlineConditions(items: List<AboutSubscriptionItem>) {
    val context = LocalContext.current
    if (items.isEmpty()) return
    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Rows are composed by position without key(), so each row's remembered painter follows
        // its list index rather than the item's identity.
        items.forEach { item ->
            val request = ImageRequest.Builder(context)
                .data(item.image)
                .error(R.drawable.lp_core_uikit_ic_category_placeholder)
                .placeholder(R.drawable.lp_core_uikit_ic_category_placeholder)
                .build()

            val painter = rememberAsyncImagePainter(request)

            // Rows have only start, top and end padding, so the last row leaves no gap below it.
            Row(
                modifier = Modifier
                    .padding(
                        start = LocalAppDimens.current.largeSpacing,
                        top = LocalAppDimens.current.largeSpacing,
                        end = LocalAppDimens.current.largeSpacing
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.size(32.dp)
                )

                Column(
                    modifier = Modifier.padding(
                        start = LocalAppDimens.current.largeSpacing
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Title and subtitle are each capped at two ellipsized lines, so a row's text
                    // is at most four lines tall.
                    Texts.BodyMedium(
                        text = item.title,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )

                    // An empty subtitle skips the footnote and its small top spacing entirely.
                    if (item.subtitle.isNotEmpty()) {
                        Texts.Footnote1Medium(
                            text = item.subtitle,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            modifier = Modifier.padding(
                                top = LocalAppDimens.current.smallSpacing
                            ),
                            color = LocalAppColors.current.textSecondary
                        )
                    }
                }
            }
        }
    }
}
