/*
 * Draws one swipeable cart item row, plus the header rows above cart blocks. CartRow keeps a
 * visibility flag, a fold flag, a saveable DismissState and a switcher value, and passes the flag
 * states and the dismiss state to the height animation's finish listener,
 * CartRowRemoveOnHeightChange. When the state settles at DismissedToStart, the fold flag turns on
 * and the row's height animates to zero. Actions leave through the effect lambda as
 * CartFinishEffect values. CartRowBackground shows a delete icon behind the row that grows and
 * slides in as the row is dragged. CartRowContent connects the product preview's buttons to
 * effects for this goods item.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.finish.content.swipe.DismissDirection
import com.torletor.platform.cart.finish.content.swipe.DismissState
import com.torletor.platform.cart.finish.content.swipe.DismissSwitcher
import com.torletor.platform.cart.finish.content.swipe.DismissValue
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeableDefaults
import com.torletor.platform.cart.finish.content.swipe.SwipeToDismiss
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.productpreview.horizontal.HorizontalProductPreview
import com.torletor.uikit.components.productpreview.horizontal.HorizontalProductPreviewData
import com.torletor.uikit.components.productpreview.horizontal.expCartPreviewHeight
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

@Suppress("LongParameterList")
@Composable
internal fun CartRow(
    goods: HorizontalProductPreviewData,
    onGoodsIdClick: (String) -> Unit,
    effect: CartFinishEffect.() -> Unit,
    modifier: Modifier = Modifier,
    canNotDeleteGoodsId: String?,
    isSelected: Boolean,
    isDeleted: Boolean = false,
    isExpCart: Boolean,
    isAnimated: Boolean,
    isSwipeEnabled: Boolean = false,
) {
    // The MutableState objects are kept as well as the delegated vars because they are passed to
    // the height finish listener, which can read and write them. Inside this function, visible is
    // only ever set to true; while it is false, nothing is composed and the row takes no space.
    val rowVisible = remember { mutableStateOf(true) }
    var visible by rowVisible
    val foldStarted = remember { mutableStateOf(false) }
    var foldAnimationStarted by foldStarted

    // Every dismiss value change is accepted. The lambda is remembered so that the saver and the
    // restored state share one instance across recompositions.
    val confirmStateChange: (DismissValue) -> Boolean = remember { { true } }
    // Uses the state's own Saver, so the swipe value can come back when the screen is recreated,
    // not just start again from Default.
    val dismissState = rememberSaveable(saver = DismissState.Saver(confirmStateChange)) {
        DismissState(
            initialValue = DismissValue.Default,
            animationSpec = SwipeableDefaults.AnimationSpec,
            confirmStateChange = confirmStateChange
        )
    }

    val scope: CoroutineScope = rememberCoroutineScope()

    // Keyed on the Boolean, so this runs only when the row enters or leaves DismissedToStart. A
    // return to any other value clears the fold flag, and the height jumps back to full.
    LaunchedEffect(key1 = dismissState.currentValue == DismissValue.DismissedToStart) {
        foldAnimationStarted = dismissState.currentValue == DismissValue.DismissedToStart
    }

    // Reruns each time the reported direction changes. Only -1f sends OnDismissStart with this
    // goods id, so more drags in the same direction send nothing new.
    LaunchedEffect(key1 = dismissState.direction) {
        if (dismissState.direction == -1f) effect(CartFinishEffect.OnDismissStart(goods.goodsId))
    }

    // Any goods type other than Cart.Deleted shows the row again. A Deleted type leaves visibility
    // as it is.
    LaunchedEffect(goods.type) {
        if (goods.type !is HorizontalProductPreviewData.Type.Cart.Deleted) {
            visible = true
        }
    }

    // Also runs on first composition. If this row's id is the one that cannot be deleted, the row
    // is shown again and RemovedGoodsRestored is sent. Because the key is the id, the same id
    // arriving twice in a row does not trigger it again.
    LaunchedEffect(canNotDeleteGoodsId) {
        if (goods.goodsId == canNotDeleteGoodsId) {
            visible = true
            effect(CartFinishEffect.Cart.RemovedGoodsRestored)
        }
    }

    // Non-compact rows use the short height only when badges is non-null and empty, so null badges
    // get heightWithBadges. The animated height targets 0 dp over 600 ms while folding. Otherwise
    // it targets this height plus 1 dp with a 0 ms tween, so a restored row snaps straight back to
    // full size.
    val previewHeight = if (isExpCart) {
        expCartPreviewHeight(goods)
    } else {
        val previewDimens = LocalAppDimens.current.horizontalProductPreview
        if (goods.badges?.isEmpty() == true) previewDimens.height else previewDimens.heightWithBadges
    }

    // Folds the row to zero height once it has been swiped away.
    val itemHeight by animateDpAsState(
        targetValue = if (foldAnimationStarted) 0.dp
        else previewHeight + 1f.dp,
        animationSpec = tween(
            durationMillis = if (foldAnimationStarted) ANIMATION_DURATION_MILLIS
            else 0,
            easing = CubicBezierEasing(
                a = 0.4f,
                b = 0.0f,
                c = 0.2f,
                d = 1.0f
            )
        ),
        label = "",
        finishedListener = CartRowRemoveOnHeightChange(effect, goods, scope, foldStarted, rowVisible, dismissState)
    )

    // The switcher value is shared by SwipeToDismiss and the background, and either one can change
    // it through its callback.
    val dismissSwitcher = remember { mutableStateOf(DismissSwitcher.Default) }

    // Selecting the row resets the switcher during composition. The inequality check makes the
    // write happen once instead of on every recomposition.
    if (isSelected && dismissSwitcher.value != DismissSwitcher.Default) {
        dismissSwitcher.value = DismissSwitcher.Default
    }

    // The content's isAnimated is forced off whenever swiping is enabled. Only the end-to-start
    // direction is allowed, so the start-to-end threshold below is never reached.
    if (visible) {
        SwipeToDismiss(
            state = dismissState,
            modifier = modifier.height(itemHeight),
            directions = setOf(DismissDirection.EndToStart),
            thresholds = {
                when (it) {
                    // The row has to travel half the distance to the dismissed anchor before
                    // releasing it settles as dismissed.
                    DismissDirection.EndToStart -> FractionalThreshold(DELETE_THRESHOLD)
                    DismissDirection.StartToEnd -> FractionalThreshold(SWIPE_THRESHOLD)
                }
            },
            switcher = dismissSwitcher.value,
            onSwitch = { dismissSwitcher.value = it },
            background = {
                CartRowBackground(dismissState, dismissSwitcher.value, scope) { dismissSwitcher.value = it }
            },
            dismissContent = {
                CartRowContent(
                    goods = goods,
                    isDeleted = isDeleted,
                    isExpCart = isExpCart,
                    isAnimated = isAnimated && !isSwipeEnabled,
                    onGoodsIdClick = onGoodsIdClick,
                    effect = effect
                )
            },
        )
    }
}

/**
 * Plain-text header: one line, ellipsized, padded from the start and centered vertically in a box
 * of header height.
 */
@Composable
internal fun CartBlockHeaderRow(
    text: String,
    modifier: Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(LocalAppDimens.current.headerHeight)
    ) {
        Texts.Headline(
            text = text,
            color = LocalAppColors.current.textPrimary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .padding(start = LocalAppDimens.current.largeSpacing)
                .align(Alignment.CenterStart)
        )
    }
}

/**
 * Annotated-text header. The weight(1f) title takes the space left over, so the optional
 * sum-details link stays at the end of the row.
 */
@Composable
internal fun CartBlockHeaderRow(
    text: AnnotatedString,
    isClickable: Boolean = false,
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .testTag(PRODUCTS_INFO_TITLE_TEST_TAG)
            .fillMaxWidth()
            .height(LocalAppDimens.current.headerHeight),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Texts.Headline(
            text = text,
            color = LocalAppColors.current.textPrimary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .padding(
                    start = LocalAppDimens.current.largeSpacing,
                    end = LocalAppDimens.current.largeSpacing
                )
                .weight(1f)
        )

        // The link is clickable with no indication, so a tap shows no ripple.
        if (isClickable) {
            Row(
                modifier = Modifier
                    .padding(end = LocalAppDimens.current.mediumSpacing)
                    .testTag(SUM_DETAILS_CONTAINER_TEST_TAG)
                    .clickable(
                        interactionSource = null,
                        indication = null,
                        enabled = true,
                        onClick = onClick
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Texts.Footnote1SemiBold(
                    text = stringResource(R.string.lp_cart_sum_details),
                    color = LocalAppColors.current.mainPrimary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier
                        .padding(end = 2.dp)
                        .testTag(SUM_DETAILS_TEXT_TEST_TAG),
                )
                Icon(
                    painter = painterResource(R.drawable.lp_core_uikit_ic_info_24),
                    contentDescription = null,
                    modifier = Modifier.testTag(SUM_DETAILS_ICON_TEST_TAG),
                    tint = LocalAppColors.current.mainPrimary
                )
            }
        }
    }
}

/**
 * The icon's scale and position come from the absolute swipe offset and the switcher. A tap
 * anywhere on the background dismisses the row.
 */
@Composable
internal fun CartRowBackground(
    state: DismissState,
    switcher: DismissSwitcher,
    scope: CoroutineScope,
    switchState: (DismissSwitcher) -> Unit
) {
    val _buttonPainter = painterResource(id = R.drawable.lp_core_uikit_ic_delete_24)

    // The pixel offset is turned into dp and made positive, so the thresholds below work for drags
    // either way.
    val offset_dp: Dp = with(LocalDensity.current) {
        abs(state.offset.value).toDp()
    }

    // The icon pops in on a spring once the drag passes 50 dp, or while the switcher is Fixed or
    // UnFixedZone. For example, 30 dp gives a target of 0 and 60 dp gives 1.
    val scale by animateFloatAsState(
        targetValue = if (offset_dp.value > 50.0f || (switcher == DismissSwitcher.Fixed || switcher == DismissSwitcher.UnFixedZone)) 1.0f else 0.0f,
        animationSpec = spring(
            dampingRatio = 0.75f,
            stiffness = 300f
        ),
        label = ""
    )
    // Unless the switcher is fixed, the icon rides in with the drag. At 20 dp the offset is 42 dp,
    // pushing it right; at 62 dp it is 0; at 100 dp it is −38. The fixed states pin it at −43 dp.
    val bottomAligning = when {
        (switcher == DismissSwitcher.Fixed || switcher == DismissSwitcher.UnFixedZone) -> (-43).dp
        else -> (62.dp - offset_dp)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable {
                // dismiss is a suspend call, so it runs in the composition's scope. The switcher
                // goes back to Default before the row is dismissed.
                scope.launch {
                    switchState(DismissSwitcher.Default)
                    state.dismiss(DismissDirection.EndToStart)
                }
            }
            .background(
                color = LocalAppColors.current.backgroundSecondary,
                shape = RectangleShape
            )
            .offset(bottomAligning), contentAlignment = Alignment.CenterEnd
    ) {
        Icon(
            painter = _buttonPainter,
            contentDescription = "Localized description",
            modifier = Modifier.scale(
                scale = scale,
            ),
            tint = LocalAppColors.current.mainPrimary
        )
    }
}

/**
 * Each button listener wraps this goods item and the effect lambda. The preview is dimmed for
 * deleted rows and compact in the exp cart.
 */
@Suppress("LongParameterList")
@Composable
internal fun CartRowContent(
    goods: HorizontalProductPreviewData,
    isDeleted: Boolean,
    isExpCart: Boolean,
    isAnimated: Boolean,
    onGoodsIdClick: (String) -> Unit,
    effect: (CartFinishEffect) -> Unit,
) {
    val similarTitle = stringResource(R.string.lp_core_goods_android_similar_products)

    val waresBatteryListeners = BatteryButtons.WaresBatteryListeners(
        CartRowDecreaseClick(goods, effect),
        CartRowIncreaseClick(goods, effect),
        CartRowAddToCartClick(goods, effect)
    )
    val outOfStockBatteryListeners = BatteryButtons.OutOfStockBatteryListeners(CartRowOutOfStockCheck(effect, goods, similarTitle))
    // Adult-content button callbacks do nothing in this row.
    val adultBatteryListeners = BatteryButtons.AdultBatteryListeners { _, _ -> }
    val similarGoodsButtonListener = BatteryButtons.SimilarGoodsButtonListener(CartRowSimilarGoodsAllClick(effect, goods, similarTitle))
    val customQtyButtonListener = BatteryButtons.CustomQtyButtonListener(CartRowCustomQtyClick(goods, effect))

    HorizontalProductPreview(
        Modifier,
        goods,
        waresBatteryListeners,
        outOfStockBatteryListeners,
        onGoodsIdClick,
        CartRowFavoritesClick(goods, effect),
        CartRowFavoritesAnimationEnded(effect),
        isDimmed = isDeleted,
        adultListeners = adultBatteryListeners,
        hideAdult = goods.isAdult,
        isCompact = isExpCart,
        similarGoodsListener = similarGoodsButtonListener,
        customQtyListener = customQtyButtonListener,
    )
}

private const val PRODUCTS_INFO_TITLE_TEST_TAG = "ProductsInfo"

private const val SUM_DETAILS_CONTAINER_TEST_TAG = "SumDetailsContainer"
private const val SUM_DETAILS_TEXT_TEST_TAG = "SumDetailsText"
private const val SUM_DETAILS_ICON_TEST_TAG = "SumDetailsIcon"

/**
 * Fraction of the swipe distance needed before an end-to-start release dismisses the row.
 */
private const val DELETE_THRESHOLD = 0.5f
private const val SWIPE_THRESHOLD = 0.0f

/**
 * Time in milliseconds for the height to fold from full to zero after dismissal.
 */
private const val ANIMATION_DURATION_MILLIS = 600
