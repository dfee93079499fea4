/*
 * Renders subscription offers as a column of cards, one card per list item. Each card shows a
 * round remote logo, a subtitle, a price, a chevron and an optional colored label. The list
 * function pulls display values from each item and passes them, with a remembered click lambda, to
 * the card function. The card puts its content in a Box so that the chevron and label composables,
 * both BoxScope extensions, can align themselves over the card. A click reports the item's
 * Subscription back to the caller.
 */
package lansatec.subscriptions.subscriptions.delegates.listing.onlinesubscriptions

import lansatec.subscriptions.subscriptions.SubscriptionCouponListItem
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.torletor.platform.entity.coupons.Subscription
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.Texts

@Composable
fun AvailableOnlineSubscriptionsList(
    list: List<SubscriptionCouponListItem>,
    onClick: (Subscription) -> Unit
) {
    // forEach emits every card straight into the caller's layout, so all items are composed at
    // once; an empty list draws nothing.
    list.forEach { subscriptionListItemItemViewState ->
        val imageUrl = subscriptionListItemItemViewState.subscription.data.subscription?.imageLogoMobile?.getBestImageOrEmpty()
        // A missing subtitle becomes an empty string, so the subtitle line is blank rather than
        // null.
        val subtitle = subscriptionListItemItemViewState.subscription.data.subscription?.subtitle.orEmpty()
        // An empty title is allowed; LabelOnSubscriptionCard then draws no label.
        val label = subscriptionListItemItemViewState.label.titleText
        val labelBackgroundColor = subscriptionListItemItemViewState.label.backgroundColor()
        val value = subscriptionListItemItemViewState.couponItemPrice
        // Keyed on both onClick and the item, the same lambda instance is reused across
        // recompositions while neither changes. A new lambda is built when either one changes, so
        // it never calls a stale callback or item.
        val itemClick = remember(onClick, subscriptionListItemItemViewState) {
            {
                onClick(subscriptionListItemItemViewState.subscription)
            }
        }
        AvailableOnlineSubscriptionCard(
            imageUrl = imageUrl,
            subtitle = subtitle,
            price = value,
            title = label,
            backgroundColor = labelBackgroundColor,
            onClick = itemClick
        )
    }
}

@Composable
fun AvailableOnlineSubscriptionCard(
    imageUrl: String?,
    subtitle: String,
    price: String,
    title: String,
    backgroundColor: Color,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    // The request is rebuilt on every composition. Loading and failure use the same drawable, so a
    // broken URL looks the same as an image that is still loading.
    val imageLoader = ImageRequest.Builder(context)
        .data(imageUrl)
        .error(R.drawable.lp_core_uikit_ic_flower_image_placeholder_standart)
        .placeholder(R.drawable.lp_core_uikit_ic_flower_image_placeholder_standart)
        .build()
    val painter = rememberAsyncImagePainter(model = imageLoader)
    // clickable comes after padding, so the 24dp top gap is not tappable; only the padded-in area
    // around the card and overlays reacts.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 24.dp)
            .clickable(
                onClick = { onClick() }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The card is the Box's first child, so the chevron and label added after it are drawn on
        // top of it.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                shape = LocalAppShapes.current.cardShape,
                backgroundColor = LocalAppColors.current.backgroundPrimary,
                elevation = LocalAppDimens.current.elevationDefault,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The logo is clipped to a 98dp circle. ContentScale.Fit keeps the whole
                    // image, so a non-square logo leaves empty space inside the circle.
                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier
                            .size(98.dp)
                            .clip(CircleShape),
                        contentScale = ContentScale.Fit,
                    )
                    Column(
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(horizontal = 12.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The subtitle is capped at two lines and ends in an ellipsis when longer.
                        Texts.H3Bold(
                            text = subtitle,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                        )
                        // The price gets the same two-line cap, is set in the accent violet and
                        // sits below the subtitle with a small spacing.
                        Texts.H3Bold(
                            text = price,
                            modifier = Modifier.padding(top = LocalAppDimens.current.smallSpacing),
                            color = LocalAppColors.current.accentViolet,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
            }
        }
        // The chevron is centered vertically on the card's right edge. The label follows it, so
        // where the two overlap the label is drawn on top.
        ChevronIconOnSubscriptionCard()
        LabelOnSubscriptionCard(text = title, backgroundColor = backgroundColor)
    }
}

@Composable
fun BoxScope.ChevronIconOnSubscriptionCard() {
    Box(
        modifier = Modifier
            .size(32.dp)
            .align(Alignment.CenterEnd),
        contentAlignment = Alignment.TopStart
    ) {
        val painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24)
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .size(32.dp),
            tint = LocalAppColors.current.accentViolet
        )
    }
}

// The label is not drawn at all when its text is empty.
@Composable
fun BoxScope.LabelOnSubscriptionCard(text: String, backgroundColor: Color) {
    if (text.isEmpty()) {
        return
    }

    // wrapContentWidth makes the label only as wide as its text plus padding. Only the top-end and
    // bottom-start corners are rounded, so the label sits as a tab in the card's top-right corner.
    Box(
        modifier = Modifier
            .wrapContentWidth()
            .align(Alignment.TopEnd)
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(
                    topEnd = 12.dp,
                    bottomStart = 12.dp
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The text is kept to one line and ellipsized, with 12dp horizontal and 4dp vertical
        // padding inside the colored tab.
        Texts.FootnoteBold(
            text = text,
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .padding(vertical = 4.dp)
                .wrapContentWidth()
                .wrapContentHeight()
                .align(Alignment.Center),
            color = LocalAppColors.current.textTertiary,
            maxLines = 1,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis
        )
    }
}
