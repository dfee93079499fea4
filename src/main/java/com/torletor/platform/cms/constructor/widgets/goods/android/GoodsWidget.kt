package com.torletor.platform.cms.constructor.widgets.goods.android

import android.app.Application
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.runtime.collectAsState
import com.lansatec.core.feature.getComponent
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.android.analytics.LocalCmsScreenContext
import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.analytics.toAddRemoveSource
import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.GoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.di.CmsGoodsWidgetApi
import com.torletor.platform.cms.constructor.widgets.goods.di.GoodsWidgetEntry
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.uikit.bottomsheet.OverlayBottomSheetEffect
import com.torletor.uikit.extensions.SharedLoadingAnimation
import java.math.BigDecimal

/**
 * Renders one goods widget from its view model: it collects the view state, reports the
 * screen-specific custom quantity source once per screen type, and then shows content, loading or
 * nothing by state. In content it turns each product action into a GoodsWidgetEffect sent to
 * model.interactor.
 */
@Composable
fun <
    W : CmsConstructorWidget.GoodsWidget,
    SpecificEffect : Any,
    SpecificState : Any,
    ViewState : GoodsWidgetContentViewState,
    > GoodsWidget(
    id: CmsWidgetInstanceId,
    model: GoodsWidgetViewModel<W, SpecificEffect, SpecificState, ViewState>,
    renderer: GoodsWidgetContentRenderer<SpecificEffect, ViewState>,
    loadingRenderer: GoodsWidgetLoadingRenderer,
    tagPrefix: String,
) {
    // Collecting as state makes every new emission of viewStateFlow recompose this function, so
    // the state branch below is chosen again each time.
    val state by model.viewStateFlow.collectAsState()
    // The screen context comes from the enclosing composition, and it feeds both the custom
    // quantity source and the add/remove source used by the callbacks.
    val screenContext = LocalCmsScreenContext.current
    val screenType = screenContext.screenType

    // Keyed on screenType, so the effect runs again only when the screen type changes, and the
    // earlier run is cancelled first. Recomposition alone never resends the source.
    LaunchedEffect(screenType) {
        // Several screen types share one source. CATALOG_1, CATALOG_2 and LISTING all give
        // CATALOG, and a type not listed here, such as PROFILE, falls to MAIN_PAGE_CAROUSEL.
        val source = when (screenContext.screenType) {
            CmsScreenType.PROMOACTION -> CustomQtySource.PROMOACTION
            CmsScreenType.CART -> CustomQtySource.UNLIMIT_RECOMMENDATIONS_CART
            CmsScreenType.CATALOG_1,
            CmsScreenType.CATALOG_2,
            CmsScreenType.LISTING,
            -> CustomQtySource.CATALOG
            CmsScreenType.SEARCH,
            CmsScreenType.START_SEARCH,
            -> CustomQtySource.SEARCH
            CmsScreenType.START_PAGE -> CustomQtySource.START_PAGE_CAROUSEL
            CmsScreenType.COMBO_DETAILS -> CustomQtySource.COMBO_DETAILS
            else -> CustomQtySource.MAIN_PAGE_CAROUSEL
        }

        // The source goes through the same interactor entry point as user actions, wrapped as a
        // shared stamps effect.
        model.interactor.effect(
            GoodsWidgetEffect.Shared(
                GoodsSharedEffect.Stamps.SetCustomQtySource(source),
            ),
        )
    }

    when (val state = state) {
        is CmsBaseWidgetViewState.Content<ViewState> -> {
            val contentViewState = state.contentViewState
            // Remembered callbacks call the newest interactor effect function through this state.
            // If the model changes, they reach the new interactor without being rebuilt.
            val currentEffect by rememberUpdatedState<(GoodsWidgetEffect<W, SpecificEffect>) -> Unit>(model.interactor::effect)
            val source = screenContext.toAddRemoveSource()
            // Only PROMOACTION, CART and PROFILE get their own map source. Every other screen type
            // reports MAIN_PAGE.
            val selectOnMapShownSource = when (screenType) {
                CmsScreenType.PROMOACTION -> SelectOnMapShownSource.ACTION
                CmsScreenType.CART -> SelectOnMapShownSource.CART
                CmsScreenType.PROFILE -> SelectOnMapShownSource.PROFILE
                else -> SelectOnMapShownSource.MAIN_PAGE
            }
            // A blank widget name becomes null, so effects get either a real name or nothing.
            val widgetName =
                contentViewState.baseViewState.widgetName.takeIf(String::isNotBlank)
            // Only a positive relationId is passed on. A value of 0 or below becomes null.
            val relationId =
                contentViewState.baseViewState.relationId
                    .takeIf { it > 0 }

            // The callback set is rebuilt only when one of these four keys changes. Keeping the
            // same instance avoids handing new lambdas to the renderer on every recomposition.
            val productCallbacks =
                remember(
                    source,
                    selectOnMapShownSource,
                    widgetName,
                    relationId,
                ) {
                    // The decrease, increase and awaiting clicks all run through this helper. It
                    // sends a Decrease, Increase or AddToCart operation as a stamps-checked goods
                    // operation, together with source, widgetName and relationId.
                    fun startOperation(goodsId: String, operation: GoodsOperationUtils.Operation) =
                        currentEffect(
                            GoodsWidgetEffect.Shared(
                                GoodsSharedEffect.Stamps.StartGoodsOperationWithStampsCheck(
                                    goodsId,
                                    operation,
                                    source,
                                    widgetName,
                                    relationId,
                                ),
                            ),
                        )

                    // Wraps any shared effect so the callbacks below each stay one line long.
                    fun shared(effect: GoodsSharedEffect) = currentEffect(GoodsWidgetEffect.Shared(effect))

                    // Each callback only turns its arguments into a shared effect. Any navigation
                    // or cart change happens in the interactor, not here.
                    GoodsProductCallbacks(
                        onLikeClick = { goodsId ->
                            shared(GoodsSharedEffect.Favorites.OnClick(goodsId, screenContext.screenType, source))
                        },
                        onDecreaseClick = { goodsId -> startOperation(goodsId, GoodsOperationUtils.Operation.Decrease) },
                        onIncreaseClick = { goodsId -> startOperation(goodsId, GoodsOperationUtils.Operation.Increase) },
                        onAwaitingClick = { goodsId -> startOperation(goodsId, GoodsOperationUtils.Operation.AddToCart()) },
                        onOutOfStockClick = {},
                        onAnimationsEnded = { goodsId, inFavorites ->
                            shared(GoodsSharedEffect.Favorites.AnimationEnded(goodsId, inFavorites))
                        },
                        adultRequestListener = { operation ->
                            shared(GoodsSharedEffect.SharedNavigation.AdultRequest(operation))
                        },
                        blockedForSaleListener = { categoryId, goodsId ->
                            shared(GoodsSharedEffect.SharedNavigation.BlockingForSaleSheet(categoryId, goodsId))
                        },
                        onlyPickupListener = { goodsId, stock ->
                            shared(GoodsSharedEffect.SharedNavigation.OnlyPickupSheet(goodsId, stock, selectOnMapShownSource))
                        },
                        onlyDeliveryListener = { goodsId, stock ->
                            shared(GoodsSharedEffect.SharedNavigation.OnlyDeliverySheet(goodsId, stock, selectOnMapShownSource))
                        },
                        onQuantityDiscountClick = { index, goodsId ->
                            shared(
                                GoodsSharedEffect.QuantityDiscount.SelectQuantityDiscount(
                                    index,
                                    goodsId,
                                    widgetName,
                                    source,
                                    relationId,
                                ),
                            )
                        },
                        fakeDoorListener = { goodsId ->
                            shared(GoodsSharedEffect.SharedNavigation.FakeDoorPressed(goodsId))
                        },
                        customQtyClickListener = { goodsId ->
                            shared(GoodsSharedEffect.Stamps.CustomQtyClick(goodsId))
                        },
                    )
                }

            // The renderer gets three effect channels. Specific and shared effects are wrapped in
            // their GoodsWidgetEffect case before dispatch, while navigation effects are passed to
            // currentEffect as they are.
            GoodsWidgetContent(tagPrefix) {
                renderer.Content(
                    id = id,
                    state = contentViewState,
                    callbacks = productCallbacks,
                    onSpecificEffect = { currentEffect(GoodsWidgetEffect.Specific(it)) },
                    onSharedEffect = { currentEffect(GoodsWidgetEffect.Shared(it)) },
                    onNavigation = { currentEffect(it) },
                )
            }

            // Drawn next to the content so the stamps sheet can appear over it. It is sent to the
            // interactor directly and gets a freshly computed add/remove source.
            GoodsWidgetStampsBottomSheet<W, SpecificEffect>(
                state = contentViewState,
                effect = { model.interactor.effect(it) },
                source = screenContext.toAddRemoveSource(),
            )
        }

        // Nothing is emitted for Hidden, so the widget adds nothing to the layout.
        CmsBaseWidgetViewState.Hidden -> {
        }

        // The loading placeholder comes from loadingRenderer and is wrapped with a test tag, like
        // the content.
        CmsBaseWidgetViewState.Loading -> {
            GoodsWidgetLoading(tagPrefix) {
                loadingRenderer.Loading()
            }
        }
    }
}

/**
 * Gives the content a test tag built from the prefix. For example, tagPrefix "Goods" gives
 * "GoodsWidgetContent".
 */
@Composable
internal fun GoodsWidgetContent(
    tagPrefix: String,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier.testTag("${tagPrefix}WidgetContent"),
        contentAlignment = Alignment.TopStart,
    ) {
        content()
    }
}

/**
 * Gives the loading placeholder a test tag such as "GoodsWidgetLoading" for prefix "Goods", and
 * places it inside SharedLoadingAnimation.
 */
@Composable
internal fun GoodsWidgetLoading(
    tagPrefix: String,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier.testTag("${tagPrefix}WidgetLoading"),
        contentAlignment = Alignment.TopStart,
    ) {
        SharedLoadingAnimation {
            content()
        }
    }
}

/**
 * Shows the stamps bottom sheet only while the view state marks it visible. The sheet content gets
 * the effect sink, a coroutine scope and the add/remove source.
 */
@Composable
internal fun <
    W : CmsConstructorWidget.GoodsWidget,
    SpecificEffect : Any,
    > GoodsWidgetStampsBottomSheet(
    state: GoodsWidgetContentViewState,
    effect: (GoodsWidgetEffect<W, SpecificEffect>) -> Unit,
    source: AddRemoveSource,
) {
    // A null visibility state counts as hidden, because null == true is false.
    val isBottomSheetVisible =
        state.baseViewState.stampsBottomSheetViewState.bottomSheetVisibilityState
            ?.isVisible() == true

    if (isBottomSheetVisible) {
        // The scope is created here, inside the visibility check. It lives only while the sheet is
        // composed and is cancelled once the sheet stops being visible.
        val coroutineScope = rememberCoroutineScope()
        OverlayBottomSheetEffect(true) { sheetState ->
            GoodsWidgetStampsSheetContent(effect, coroutineScope, state, source).Content(sheetState)
        }
    }
}

/**
 * An entry-point overload that finds the goods widget API, builds a binding for this widget
 * instance and lets the binding render it.
 */
@Composable
internal fun GoodsWidget(
    id: CmsWidgetInstanceId,
    entry: GoodsWidgetEntry,
) {
    // Casting the application context to Application assumes the context is one. The component
    // lookup is remembered per application, so it does not repeat on recomposition.
    val api = (LocalContext.current.applicationContext as Application)
        .let { app ->
            remember(app) { app.getComponent(CmsGoodsWidgetApi::class.java) }
        }
    val screenContext = LocalCmsScreenContext.current
    // The binding is reused across recompositions and created again only when the API, the id, the
    // entry or the screen context changes.
    val binding = remember(api, id, entry, screenContext) {
        api.createBinding(
            id = id,
            entry = entry,
            context = screenContext,
        )
    }
    // Rendering is passed to the binding, with the same id it was created for.
    binding.Render(id)
}
