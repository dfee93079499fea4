/*
 * Renders order-status cards either as one full-width card or, for several orders, as a horizontal
 * pager of fixed-width cards, and reports cards the user has actually seen. For a single card,
 * SingleCardViewedEffect reports OnScreenLeave cards, while the card's own onFullyVisible modifier
 * dismisses OnFullVisibility cards. In the pager that per-card tracking is switched off, and
 * PagerFullVisibilityEffect reads the pager layout to report both policies. Both effects wait 350
 * ms and then check the tracking flag and the blockers again. Each keeps a remembered set of order
 * ids, so an id is reported at most once while that set lives.
 */
package com.torletor.platform.main.android.ui.orderstatuswidget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.helpers.android.LocalFullVisibilityBlockers
import com.torletor.platform.helpers.android.LocalFullVisibilityHostState
import com.torletor.platform.helpers.android.LocalFullVisibilityTrackingEnabled
import com.torletor.platform.helpers.android.onFullyVisible
import com.torletor.platform.orderstatus.widget.OrderStatusWidgetDismissPolicy
import com.torletor.platform.orderstatus.widget.OrderStatusWidgetStatus
import com.torletor.platform.orderstatus.widget.dismissPolicy
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.CircleIcon
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun OrderStatusWidgetContent(modifier: Modifier, items: List<OrderStatusCardViewState>, onCardClick: (String) -> Unit, onActionClick: (String, String) -> Unit, onRatingSelected: (String, Int) -> Unit, onClose: (String) -> Unit, onDismissed: (String) -> Unit, onCardViewed: (String) -> Unit) {
	// An empty list renders nothing, not even the outer Column.
	if (items.isEmpty()) return
	Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
		// With one card there is no pager, and trackFullVisibility keeps its default true, so the
		// card dismisses itself through onFullyVisible.
		if (items.size == 1) {
			val item = items.first()
			SingleCardViewedEffect(item = item, onCardViewed = onCardViewed)
			OrderStatusCardContent(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), item = item, onCardClick = onCardClick, onActionClick = onActionClick, onRatingSelected = onRatingSelected, onClose = onClose, onDismissed = onDismissed)
		} else {
			// The page count is a lambda that reads items.size when called, so the pager follows
			// later changes to the list length.
			val pagerState = rememberPagerState(pageCount = { items.size })
			PagerFullVisibilityEffect(state = pagerState, items = items, onCardFullyVisible = onDismissed, onCardViewed = onCardViewed)
			// The page width is the screen width minus 16 dp padding, 8 dp page spacing and 38 dp
			// more, so part of the next card shows. For example, a 360 dp screen gives 360 - 62 =
			// 298 dp pages.
			val pageWidth = LocalConfiguration.current.screenWidthDp.toFloat() - 16 - 8 - 38
			HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth(), contentPadding = PaddingValues(horizontal = 16.dp), pageSize = PageSize.Fixed(pageWidth.dp), pageSpacing = 8.dp) { page ->
				val item = items[page]
				// Per-card tracking is off here because PagerFullVisibilityEffect decides which
				// pages are fully visible and reports them itself.
				OrderStatusCardContent(modifier = Modifier.width(pageWidth.dp), item = item, trackFullVisibility = false, onCardClick = onCardClick, onActionClick = onActionClick, onRatingSelected = onRatingSelected, onClose = onClose, onDismissed = onDismissed)
			}
		}
	}
}

@Composable
private fun SingleCardViewedEffect(item: OrderStatusCardViewState, onCardViewed: (String) -> Unit) {
	val trackingEnabled = LocalFullVisibilityTrackingEnabled.current
	val blockers = LocalFullVisibilityBlockers.current
	val reportedOrderIds = remember { mutableSetOf<String>() }
	// The tracking flag and the blockers are keys, so a change to either cancels a pending wait
	// and starts the effect again.
	LaunchedEffect(item.orderId, item.widgetStatus.dismissPolicy, trackingEnabled, blockers) {
		// Only OnScreenLeave cards are reported here. OnFullVisibility cards are dismissed by the
		// card's own modifier.
		if (item.widgetStatus.dismissPolicy != OrderStatusWidgetDismissPolicy.OnScreenLeave) return@LaunchedEffect
		if (!trackingEnabled) return@LaunchedEffect
		if (blockers.any { it.visible }) return@LaunchedEffect
		// An id that was already reported is skipped before waiting, so a restart with the same id
		// does nothing.
		if (item.orderId in reportedOrderIds) return@LaunchedEffect
		// If a key changes during this wait, the coroutine is cancelled and nothing is reported.
		delay(350L)
		if (!trackingEnabled) return@LaunchedEffect
		// The blockers are read again after the wait, so one that became visible meanwhile stops
		// the report.
		if (blockers.any { it.visible }) return@LaunchedEffect
		// add returns false for an id already in the set, so onCardViewed fires at most once per
		// id.
		if (reportedOrderIds.add(item.orderId)) onCardViewed(item.orderId)
	}
}

@Composable
private fun PagerFullVisibilityEffect(state: PagerState, items: List<OrderStatusCardViewState>, onCardFullyVisible: (String) -> Unit, onCardViewed: (String) -> Unit) {
	val trackingEnabled = LocalFullVisibilityTrackingEnabled.current
	val blockers = LocalFullVisibilityBlockers.current
	// The set is remembered outside the effect, so it survives effect restarts caused by new items
	// or blocker changes.
	val handledOrderIds = remember { mutableSetOf<String>() }
	LaunchedEffect(state, items, trackingEnabled, blockers) {
		// Emits the indexes of the pages that lie fully inside the viewport while tracking is allowed
		snapshotFlow {
			// Emitting an empty list while tracking is off or blocked means that, once the block
			// ends, the real page list differs and passes distinctUntilChanged.
			if (!trackingEnabled || blockers.any { it.visible }) {
				emptyList<Int>()
			} else {
				// A page counts only if its whole span fits in the viewport. For example, with a
				// viewport of 0..1000 px and pages 800 px wide, a page at offset 16 ends at 816
				// and counts, while the next page, which starts past 816, does not.
				val layoutInfo = state.layoutInfo
				layoutInfo.visiblePagesInfo
					.filter { page -> page.offset >= layoutInfo.viewportStartOffset && page.offset + layoutInfo.pageSize <= layoutInfo.viewportEndOffset }
					.map { page -> page.index }
			}
		}.distinctUntilChanged().collectLatest { pageIndexes ->
			val orderIds = pageIndexes.mapNotNull { index -> items.getOrNull(index)?.orderId }.filter { orderId -> orderId !in handledOrderIds }.distinct()
			// Indexes outside the list are dropped, handled ids are removed, and duplicates are
			// collapsed. If nothing remains, no wait starts.
			if (orderIds.isEmpty()) return@collectLatest
			// collectLatest cancels this wait when the set of fully visible pages changes, so a
			// card swiped past in under 350 ms is not reported.
			delay(350L)
			if (!trackingEnabled) return@collectLatest
			if (blockers.any { it.visible }) return@collectLatest
			orderIds.forEach { orderId ->
				val card = items.firstOrNull { item -> item.orderId == orderId } ?: return@forEach
				// The id is marked handled before its policy is checked, so an id with neither
				// policy is consumed without any callback.
				if (!handledOrderIds.add(orderId)) return@forEach
				// OnFullVisibility cards go to onCardFullyVisible, which the caller wires to
				// onDismissed. OnScreenLeave cards only count as viewed.
				if (card.widgetStatus.dismissPolicy == OrderStatusWidgetDismissPolicy.OnFullVisibility) {
					onCardFullyVisible(orderId)
				} else if (card.widgetStatus.dismissPolicy == OrderStatusWidgetDismissPolicy.OnScreenLeave) {
					onCardViewed(orderId)
				}
			}
		}
	}
}

@Composable
private fun OrderStatusCardContent(modifier: Modifier, item: OrderStatusCardViewState, trackFullVisibility: Boolean = true, onCardClick: (String) -> Unit, onActionClick: (String, String) -> Unit, onRatingSelected: (String, Int) -> Unit, onClose: (String) -> Unit, onDismissed: (String) -> Unit) {
	val orderStatus = item.widgetStatus
	val orderId = item.orderId
	val subtitle = item.subtitle
	// This when is an expression with no else branch, so every status subtype must be listed for
	// the code to compile.
	val iconRes = when (orderStatus) {
		is OrderStatusWidgetStatus.Delivery.Accepted -> R.drawable.lp_core_uikit_ic_check_24
		is OrderStatusWidgetStatus.Delivery.Building -> R.drawable.lp_core_uikit_ic_shopping_basket_24
		is OrderStatusWidgetStatus.Delivery.Assembled -> R.drawable.lp_core_uikit_ic_order_ready_24
		is OrderStatusWidgetStatus.Delivery.CourierOnTheWay,
		is OrderStatusWidgetStatus.Delivery.Delayed -> R.drawable.lp_core_uikit_ic_directions_car_24
		is OrderStatusWidgetStatus.Delivery.Delivered,
		is OrderStatusWidgetStatus.Delivery.EditOrder -> R.drawable.lp_core_uikit_ic_flag_24
		is OrderStatusWidgetStatus.Delivery.Editing -> R.drawable.lp_core_uikit_ic_edit_24
		is OrderStatusWidgetStatus.Delivery.PaymentFailed,
		is OrderStatusWidgetStatus.Delivery.Cancelled -> R.drawable.lp_core_uikit_ic_close_24
		is OrderStatusWidgetStatus.Pickup.Accepted -> R.drawable.lp_core_uikit_ic_check_24
		is OrderStatusWidgetStatus.Pickup.Building -> R.drawable.lp_core_uikit_ic_shopping_basket_24
		is OrderStatusWidgetStatus.Pickup.ReadyForPickup,
		is OrderStatusWidgetStatus.Pickup.Rating,
		is OrderStatusWidgetStatus.Pickup.EditOrder -> R.drawable.lp_core_uikit_ic_flag_24
		is OrderStatusWidgetStatus.Pickup.Editing -> R.drawable.lp_core_uikit_ic_edit_24
		is OrderStatusWidgetStatus.Pickup.PaymentFailed,
		is OrderStatusWidgetStatus.Pickup.Cancelled -> R.drawable.lp_core_uikit_ic_close_24
	}
	// Delayed delivery is yellow, payment failures and cancellations are red, the listed pickup
	// states use mainPrimary, and the remaining delivery states fall through to accentBlue.
	val iconTint = when (orderStatus) {
		is OrderStatusWidgetStatus.Delivery.Delayed -> LocalAppColors.current.accentYellow
		is OrderStatusWidgetStatus.Delivery.PaymentFailed,
		is OrderStatusWidgetStatus.Delivery.Cancelled,
		is OrderStatusWidgetStatus.Pickup.PaymentFailed,
		is OrderStatusWidgetStatus.Pickup.Cancelled -> LocalAppColors.current.accentRed
		is OrderStatusWidgetStatus.Pickup.Accepted,
		is OrderStatusWidgetStatus.Pickup.Building,
		is OrderStatusWidgetStatus.Pickup.ReadyForPickup,
		is OrderStatusWidgetStatus.Pickup.Rating,
		is OrderStatusWidgetStatus.Pickup.EditOrder,
		is OrderStatusWidgetStatus.Pickup.Editing,
		-> LocalAppColors.current.mainPrimary
		else -> LocalAppColors.current.accentBlue
	}
	val actionButton = item.actionButton
	// The action string passed on is the button's deeplink, paired with this card's order id.
	val onActionButtonClick: (String) -> Unit = { action -> onActionClick(item.orderId, action) }
	val onStarSelected: (Int) -> Unit = { rating -> onRatingSelected(item.orderId, rating) }
	// The rating statuses always get stars, even when an action button exists. The button appears
	// only for other statuses, and with neither the end slot stays empty.
	val endAction = when {
		orderStatus is OrderStatusWidgetStatus.Delivery.Delivered || orderStatus is OrderStatusWidgetStatus.Pickup.Rating ->
			OrderStatusCardEndAction.RatingStars(onStarSelected)
		actionButton != null ->
			OrderStatusCardEndAction.Button(text = actionButton.text, onClick = { onActionButtonClick(actionButton.deeplink) })
		else -> null
	}
	val isEditingStatus = orderStatus is OrderStatusWidgetStatus.Delivery.Editing || orderStatus is OrderStatusWidgetStatus.Pickup.Editing
	// The subtitle is hidden for either Editing status and for blank text.
	val showSubtitle = !isEditingStatus && subtitle.isNotBlank()
	// The close button appears for the same two statuses that show rating stars.
	val showCloseButton = orderStatus is OrderStatusWidgetStatus.Delivery.Delivered || orderStatus is OrderStatusWidgetStatus.Pickup.Rating
	val dimens = LocalAppDimens.current
	val shape = RoundedCornerShape(16.dp)
	val onCardClickForCard: () -> Unit = { onCardClick(item.orderId) }
	val cardHeight = 67.dp
	val localFullVisibilityHostState = LocalFullVisibilityHostState.current
	val blockers = LocalFullVisibilityBlockers.current
	val trackingEnabled = LocalFullVisibilityTrackingEnabled.current
	// onFullyVisible is attached only when per-card tracking is on, a host state is provided,
	// tracking is enabled and the policy is OnFullVisibility. A null host state turns tracking
	// off.
	val fullVisibilityModifier = if (trackFullVisibility && localFullVisibilityHostState != null && trackingEnabled && orderStatus.dismissPolicy == OrderStatusWidgetDismissPolicy.OnFullVisibility) Modifier.onFullyVisible(key = orderId, hostState = localFullVisibilityHostState, blockers = blockers, onFullyVisible = { onDismissed(item.orderId) }) else Modifier
	val colors = LocalAppColors.current
	// The outer Box lets the close button overlap the card's top-end corner, and it carries the
	// visibility modifier so the whole card area is measured.
	Box(modifier = modifier.fillMaxWidth().then(fullVisibilityModifier), contentAlignment = Alignment.TopStart) {
		// While rating is shown, only the text column reacts to clicks so the stars stay tappable
		Box(modifier = Modifier.fillMaxWidth().height(cardHeight).clip(shape = shape).background(color = colors.backgroundSecondary, shape = shape).border(width = 1.dp, color = colors.accentBlue.copy(alpha = 0.101960786f), shape = shape).let { if (!showCloseButton) it.clickableWithoutIndication(onCardClickForCard) else it }.testTag("StatusOfLatestOrdersItem$orderId")) {
			Row(modifier = Modifier.fillMaxSize().padding(start = 8.dp, top = 12.dp, end = 8.dp, bottom = 12.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
				CircleIcon(id = iconRes, color = Color.White, backgroundColor = iconTint, size = 28.dp, padding = 7.dp)
				Spacer(modifier = Modifier.width(8.dp))
				// In rating mode this column takes the card click instead of the whole card,
				// leaving taps on the stars and the close button to their own handlers.
				Column(modifier = Modifier.weight(1f).then(if (showCloseButton) Modifier.clickableWithoutIndication(onCardClickForCard) else Modifier), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
					Texts.BodySemiBold(text = item.title, maxLines = 1, overflow = TextOverflow.Ellipsis)
					if (showSubtitle) {
						Spacer(modifier = Modifier.height(dimens.smallSpacing))
						Texts.Footnote1Medium(text = subtitle, maxLines = 1, overflow = TextOverflow.Ellipsis)
					}
				}
				// The end slot shows either the action button or the stars. Null leaves the row
				// with only the icon and the texts.
				when (val action = endAction) {
					is OrderStatusCardEndAction.Button -> OrderStatusActionButton(text = action.text, onClick = action.onClick)
					is OrderStatusCardEndAction.RatingStars -> OrderStatusStarRating(onStarSelected = action.onStarSelected)
					null -> Unit
				}
			}
		}
		// Declared after the card Box, so the close button draws on top of it.
		if (showCloseButton) OrderStatusCloseButton(modifier = Modifier.align(Alignment.TopEnd), onClick = { onClose(item.orderId) })
	}
}

@Composable
private fun OrderStatusActionButton(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) {
	val shape = LocalAppShapes.current.buttonShape
	val colors = LocalAppColors.current
	// Padding comes after clickable, so taps on the 6 dp padding also trigger the button.
	Box(modifier = modifier.clip(shape = shape).background(color = colors.accentBlue).clickableWithoutIndication(onClick).padding(6.dp).testTag("StatusOfLatestOrdersButton"), contentAlignment = Alignment.Center) {
		Texts.Caption1Bold(text = text, color = colors.textTertiary, maxLines = 1, overflow = TextOverflow.Ellipsis)
	}
}

@Composable
private fun OrderStatusStarRating(modifier: Modifier = Modifier, onStarSelected: (Int) -> Unit) {
	// -1 means no selection, so no star is filled. Indexes are zero-based: tapping the third star
	// stores 2, calls onStarSelected(2) and fills stars 0 to 2.
	val rating = remember { mutableIntStateOf(-1) }
	Row(modifier = Modifier.testTag(tag = "StatusOfLatestOrdersStars"), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
		repeat(5) { index ->
			val paddings = when (index) { 0 -> Modifier.padding(PaddingValues(end = 3.dp)); 4 -> Modifier.padding(PaddingValues(start = 3.dp)); else -> Modifier.padding(PaddingValues(horizontal = 3.dp)) }
			// The gesture detector is keyed by index, so each star keeps its own tap handler.
			Box(modifier = paddings.size(24.dp).pointerInput(index) {
				detectTapGestures(onTap = {
					rating.intValue = index
					onStarSelected(index)
				})
			}, contentAlignment = Alignment.Center) {
				val iconRes = if (index <= rating.intValue) R.drawable.lp_core_uikit_ic_rating_star_filled_mini else R.drawable.lp_core_uikit_ic_rating_star_empty_mini
				Image(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.fillMaxSize())
			}
		}
	}
}

@Composable
private fun OrderStatusCloseButton(modifier: Modifier, onClick: () -> Unit) {
	val dimens = LocalAppDimens.current
	val colors = LocalAppColors.current
	// The offset moves the button 6 dp right and 6 dp up, so it sits over the card's top-end
	// corner.
	CircleIcon(id = R.drawable.lp_core_uikit_ic_close_24, modifier = modifier.offset(x = 6.dp, y = -6.dp).clickableWithoutIndication(onClick).testTag("StatusOfLatestOrdersCloseButton"), color = colors.mainPrimary, backgroundColor = colors.mainDisable, size = dimens.informerSize, padding = 4.dp)
}
