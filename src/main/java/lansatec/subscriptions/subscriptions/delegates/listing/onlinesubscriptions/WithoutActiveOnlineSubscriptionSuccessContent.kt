/*
 * Builds the Compose screen content shown when there is no active online subscription. It is a
 * lazy column of three items: a card with available subscriptions, a list of conditions with
 * icons, and a button for detailed conditions. All three read the same SubscriptionsViewState.
 * User actions are not handled here but turned into Effect values passed to onEffect: navigation
 * to a coupon's details or showing the detailed-conditions bottom sheet. The conditions list and
 * the button emit nothing when their data in subscriptionInfo is missing or empty, so the column
 * can shrink to just the card.
 */
package lansatec.subscriptions.subscriptions.delegates.listing.onlinesubscriptions

import lansatec.subscriptions.subscriptions.SubscriptionCouponListItem
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore.Effect
import lansatec.subscriptions.subscriptions.viewstate.SubscriptionsViewState
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.torletor.platform.entity.coupons.Subscription
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.BodyCenter
import com.torletor.uikit.components.BodyEnd
import com.torletor.uikit.components.BodyStart
import com.torletor.uikit.components.CellButtonBodyParameters
import com.torletor.uikit.components.CellButtons
import com.torletor.uikit.components.Texts

/**
 * Entry composable for this state; it holds no state of its own and recomposes from whatever
 * SubscriptionsViewState the caller passes.
 */
@Composable
fun WithoutActiveOnlineSubscriptionSuccessContent(
    state: SubscriptionsViewState,
    onEffect: (Effect) -> Unit,
) {
    // LocalContext can only be read during composition, so it is captured here and handed to
    // ListOfConditions, which needs it to build Coil image requests.
    val context = LocalContext.current
    // Items are separated by smallSpacing, and the largeSpacing bottom padding keeps the last item
    // off the bottom edge.
    LazyColumn(
        verticalArrangement = Arrangement.spacedBy(LocalAppDimens.current.smallSpacing),
        contentPadding = PaddingValues(bottom = LocalAppDimens.current.largeSpacing),
    ) {
        // This item is added unconditionally, so the titled card appears even when
        // subscriptionCoupons is empty.
        item {
            AvailableOnlineSubscriptionsBlock(
                list = state.subscriptionCoupons,
                onSubscriptionClick = {
                    onEffect(Effect.Navigation.GoToSubscriptionCouponDetails(it))
                },
            )
        }
        // Always added as a lazy item, but ListOfConditions may compose to nothing, leaving only
        // the spacing around it.
        item {
            ListOfConditions(
                state = state,
                context = context,
            )
        }
        // Like the conditions item, this may compose to nothing when subscriptionInfo.text is null
        // or empty.
        item {
            DetailedConditionsButton(
                state = state,
                onDetailsClick = {
                    onEffect(Effect.DetailedConditionsBottomSheet.Show)
                },
            )
        }
    }
}

/**
 * Renders one row per entry of subscriptionInfo.list; a null subscriptionInfo, a null list and an
 * empty list all produce no output.
 */
@Composable
fun ListOfConditions(
    state: SubscriptionsViewState,
    context: Context,
) {
    // takeIf maps an empty list to null, so the single ?.let below covers null and empty alike;
    // for example, 0 entries give null and nothing is drawn, while 3 entries draw three rows.
    val items = state.subscriptionInfo?.list?.takeIf { it.isNotEmpty() }

    items?.let {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // Rows are composed eagerly inside one lazy item, so the whole list is laid out
            // together rather than lazily.
            items.forEach {
                // The request is rebuilt on each recomposition; the same category placeholder
                // drawable is used while loading and on error, so a failed image load still shows
                // an icon.
                val lpImage = ImageRequest.Builder(context).data(it.image)
                    .error(R.drawable.lp_core_uikit_ic_category_placeholder)
                    .placeholder(R.drawable.lp_core_uikit_ic_category_placeholder)
                    .build()
                // Each row has top padding but none at the bottom, so consecutive rows sit
                // largeSpacing apart.
                Row(
                    modifier = Modifier.padding(
                        top = LocalAppDimens.current.largeSpacing,
                        start = LocalAppDimens.current.largeSpacing,
                        end = LocalAppDimens.current.largeSpacing
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // contentDescription is null, so accessibility services treat the icon as
                    // decorative.
                    Image(
                        modifier = Modifier
                            .size(32.dp),
                        painter = rememberAsyncImagePainter(lpImage),
                        contentDescription = null,
                    )
                    Column(
                        Modifier
                            .padding(start = LocalAppDimens.current.largeSpacing)
                    ) {
                        // The title is cut to one line and the subtitle below to two, both
                        // ellipsized.
                        Texts.BodyMedium(
                            text = it.title,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                        Texts.Footnote1Medium(
                            modifier = Modifier
                                .padding(
                                    top = LocalAppDimens.current.smallSpacing
                                ),
                            text = it.subtitle,
                            color = LocalAppColors.current.textSecondary,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
            }
        }
    }
}

/**
 * The text is used only as a visibility gate: it is never displayed, and the label comes from a
 * fixed string resource.
 */
@Composable
fun DetailedConditionsButton(
    state: SubscriptionsViewState,
    onDetailsClick: () -> Unit,
) {
    val text = state.subscriptionInfo?.text
    if (text.isNullOrEmpty()) return
    // onDetailsClick is attached only to the trailing info icon.
    CellButtons.CellButton(
        modifier = Modifier.padding(
            start = LocalAppDimens.current.largeSpacing,
            top = LocalAppDimens.current.largeSpacing,
            end = LocalAppDimens.current.largeSpacing,
        ),
        parameters = CellButtonBodyParameters(
            BodyEnd.Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_info_filled_24),
                onClick = onDetailsClick,
                tint = { Color.Unspecified },
            ),
            BodyCenter.Title(
                title = stringResource(R.string.without_active_online_subscription_details),
            ),
            BodyStart.Empty,
            true,
            true,
        )
    )
}

/**
 * Violet card holding the fixed title and subtitle above the subscriptions list; the list and
 * click callback are passed through unchanged.
 */
@Composable
fun AvailableOnlineSubscriptionsBlock(
    list: List<SubscriptionCouponListItem>,
    onSubscriptionClick: (Subscription) -> Unit,
) {
    // The Card's modifier padding sits outside the card, adding 12dp above it, while the inner
    // column adds 24dp of top padding inside it.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                top = 12.dp
            ),
        shape = LocalAppShapes.current.cardShape,
        backgroundColor = LocalAppColors.current.secondaryViolet,
        elevation = LocalAppDimens.current.elevationDefault,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = LocalAppDimens.current.largeSpacing,
                    top = 24.dp,
                    end = LocalAppDimens.current.largeSpacing,
                    bottom = LocalAppDimens.current.largeSpacing,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TitleContent()
            AvailableOnlineSubscriptionsList(
                list = list,
                onClick = onSubscriptionClick,
            )
        }
    }
}

/**
 * Takes no parameters and reads only string resources and theme colors, so its content does not
 * depend on the view state.
 */
@Composable
fun TitleContent() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Texts.H1Bold(
            text = stringResource(R.string.without_active_online_subscription_title),
            color = LocalAppColors.current.accentViolet
        )
        Texts.H3Medium(
            text = stringResource(R.string.without_active_online_subscription_subtitle),
        )
    }
}
