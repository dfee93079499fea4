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
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cms.constructor.core.analytics.CmsCarouselMechanic
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.android.analytics.LocalCmsScreenContext
import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.analytics.toAddRemoveSource
import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.GoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsCartWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsProductWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsStampsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.di.CmsGoodsWidgetApi
import com.torletor.platform.cms.constructor.widgets.goods.di.GoodsWidgetEntry
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.uikit.bottomsheet.OverlayBottomSheetEffect
import com.torletor.uikit.extensions.SharedLoadingAnimation
import java.math.BigDecimal

/**
 * Generic goods widget that collects the model's view state and renders loading, content or
 * nothing, wiring product actions to model effects tagged with the current screen's analytics
 * source.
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
    // Every new view state from the model triggers recomposition of the branch below.
    val state by model.viewStateFlow.collectAsState()
    val screenContext = LocalCmsScreenContext.current
    val screenType = screenContext.screenType

    // Keyed on screen type only, so the custom quantity source is sent once per composition and
    // again only when the screen type changes, not on every state update.
    LaunchedEffect(screenType) {
        val source = when (screenContext.screenType) {
            CmsScreenType.Tr -> CustomQtySource.PROMOACTION
            CmsScreenType.Cart -> CustomQtySource.UNLIMIT_RECOMMENDATIONS_CART
            CmsScreenType.CatalogListCategory,
            CmsScreenType.CatalogListByRecomm,
            CmsScreenType.CatalogListTR,
            -> CustomQtySource.CATALOG
            CmsScreenType.SearchProduct,
            CmsScreenType.SearchCategory,
            -> CustomQtySource.SEARCH
            CmsScreenType.Favorite -> CustomQtySource.START_PAGE_CAROUSEL
            CmsScreenType.ComboProductModal -> CustomQtySource.COMBO_DETAILS
            else -> CustomQtySource.MAIN_PAGE_CAROUSEL
        }

        model.interactor.effect(
            GoodsWidgetEffect.Shared(
                GoodsSharedEffect.Stamps.SetCustomQtySource(source),
            ),
        )
    }

    // Rebinding the delegated state to a local val lets the branches below smart-cast it, which a
    // delegated property does not allow.
    when (val state = state) {
        is CmsBaseWidgetViewState.Content<ViewState> -> {
            val contentViewState = state.contentViewState
            // The callbacks below are remembered without the model as a key, so they call through
            // this updated state to always reach the latest model's effect instead of the one
            // captured when they were first built.
            val currentEffect by rememberUpdatedState(model::effect)
            val source = screenContext.toAddRemoveSource()
            val selectOnMapShownSource = when (screenType) {
                CmsScreenType.Tr -> SelectOnMapShownSource.ACTION
                CmsScreenType.Cart -> SelectOnMapShownSource.CART
                CmsScreenType.Favorite -> SelectOnMapShownSource.PROFILE
                else -> SelectOnMapShownSource.MAIN_PAGE
            }
            // A blank widget name becomes null, so analytics events carry no carousel name rather
            // than a blank one.
            val widgetName =
                contentViewState.baseViewState.widgetName.takeIf(String::isNotBlank)
            // A relation id of zero or below counts as absent, for example 0 becomes null and 42
            // stays 42, so analytics gets no carousel id instead of a non-positive one.
            val relationId =
                contentViewState.baseViewState.relationId
                    .takeIf { it > 0 }

            // Callbacks are rebuilt only when source, map source, widget name or relation id
            // change; otherwise the same instance is passed to the renderer across recompositions.
            val productCallbacks =
                remember(
                    source,
                    selectOnMapShownSource,
                    widgetName,
                    relationId,
                ) {
                    GoodsProductCallbacks(
                        onProductShown = { product ->
                            currentEffect(
                                GoodsWidgetEffect.Product(
                                    GoodsProductWidgetEffect.Analytics.ProductShown(
                                        productInfo = product.productInfo,
                                        screenContext = screenContext,
                                        source = source,
                                    ),
                                ),
                            )
                        },
                        onColaAddToCartClick = { event ->
                            currentEffect(
                                GoodsWidgetEffect.Stamps(
                                    GoodsStampsWidgetEffect.AddItemToCart(
                                        itemInfo = event.itemInfo,
                                        isMultiplePacks = event.isMultiplePacks,
                                        screen = source,
                                        isForceAddToCart = true,
                                        carouselId = relationId,
                                        carouselName = widgetName,
                                    ),
                                ),
                            )
                        },
                        onSelectColaProductClick = { materialNumber ->
                            currentEffect(
                                GoodsWidgetEffect.Stamps(
                                    GoodsStampsWidgetEffect.SelectItem(
                                        itemInfo = materialNumber,
                                        carouselId = relationId,
                                        carouselName = widgetName,
                                        screen = source,
                                        mechanics = CmsCarouselMechanic.STAMP,
                                    ),
                                ),
                            )
                        },
                        onAddToCartClick = { event ->
                            currentEffect(
                                GoodsWidgetEffect.Cart(
                                    GoodsCartWidgetEffect.AddProductToCart(
                                        productInfo = event.productInfo,
                                        quantity = BigDecimal.ONE,
                                        screen = source,
                                        stockType = event.stockType,
                                        isForceAddToCart = true,
                                        carouselId = relationId,
                                        carouselName = widgetName,
                                        analyticsInfo = event.analyticsInfo,
                                        isSetInCart = false,
                                    ),
                                ),
                            )
                        },
                        onProductLongClick = {},
                        onIncrementCartItemCount = { product ->
                            currentEffect(
                                GoodsWidgetEffect.Cart(
                                    GoodsCartWidgetEffect.IncrementCartItemCount(
                                        materialNumber = product.productInfo.materialNumber,
                                    ),
                                ),
                            )
                        },
                        onDecrementCartItemCount = { product ->
                            currentEffect(
                                GoodsWidgetEffect.Cart(
                                    GoodsCartWidgetEffect.DecrementCartItemCount(
                                        materialNumber = product.productInfo.materialNumber,
                                    ),
                                ),
                            )
                        },
                        onAddProductToFavoriteClick = { product ->
                            currentEffect(
                                GoodsWidgetEffect.Product(
                                    GoodsProductWidgetEffect.Favorite.AddProductToFavorites(
                                        materialNumber = product.productInfo.materialNumber,
                                    ),
                                ),
                            )
                        },
                        onShowProductOnMapClick = { product ->
                            currentEffect(
                                GoodsWidgetEffect.Product(
                                    GoodsProductWidgetEffect.Map.OpenMapWithSelectedProduct(
                                        product.productInfo.materialNumber,
                                        selectOnMapShownSource,
                                    ),
                                ),
                            )
                        },
                        onChangeReceiveMethodClick = {
                            currentEffect(
                                GoodsWidgetEffect.Product(
                                    GoodsProductWidgetEffect.Map.OpenReceiveMethodMap(
                                        selectOnMapShownSource,
                                    ),
                                ),
                            )
                        },
                        onProductClick = { product, stockType ->
                            currentEffect(
                                GoodsWidgetEffect.Product(
                                    GoodsProductWidgetEffect.ProductClick(
                                        productInfo = product.productInfo,
                                        source = source,
                                        stockType = stockType,
                                        isForceOpenMaterialCard = false,
                                        categoryName = null,
                                        carouselId = relationId,
                                        carouselName = widgetName,
                                        analyticsInfo = product.analyticsInfo,
                                    ),
                                ),
                            )
                        },
                        onRemoveProductFromFavoriteClick = { product ->
                            currentEffect(
                                GoodsWidgetEffect.Product(
                                    GoodsProductWidgetEffect.Favorite.RemoveProductFromFavorites(
                                        materialNumber = product.productInfo.materialNumber,
                                    ),
                                ),
                            )
                        },
                        onUndoRemoveProductFromFavoriteClick = { product ->
                            currentEffect(
                                GoodsWidgetEffect.Product(
                                    GoodsProductWidgetEffect.Favorite.UndoRemoveProductFromFavorites(
                                        materialNumber = product.productInfo.materialNumber,
                                    ),
                                ),
                            )
                        },
                    )
                }

            // The content is wrapped in a box whose test tag is the prefix followed by
            // WidgetContent, for example "GoodsWidgetContent" for the prefix "Goods".
            GoodsWidgetContent(tagPrefix) {
                renderer.Render(id, contentViewState, productCallbacks, model)
            }

            // Composed next to the content so the stamps sheet can open over any content state; it
            // renders nothing while its visibility is off.
            GoodsWidgetStampsBottomSheet(
                state = contentViewState,
                effect = model::effect,
                source = screenContext.toAddRemoveSource(),
            )
        }

        // Hidden emits nothing, not even the tagged box, so neither test tag is present in this
        // state.
        CmsBaseWidgetViewState.Hidden -> {
        }

        CmsBaseWidgetViewState.Loading -> {
            // Loading uses the same prefix scheme with WidgetLoading, so tests can tell the two
            // states apart.
            GoodsWidgetLoading(tagPrefix) {
                loadingRenderer.Render()
            }
        }
    }
}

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

@Composable
internal fun GoodsWidgetLoading(
    tagPrefix: String,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier.testTag("${tagPrefix}WidgetLoading"),
        contentAlignment = Alignment.TopStart,
    ) {
        // The loading placeholder is drawn inside the shared loading animation rather than as
        // static content.
        SharedLoadingAnimation {
            content()
        }
    }
}

/**
 * Shows the stamps bottom sheet over the widget while the base view state marks it visible.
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
    // A missing visibility state counts as hidden, so the sheet shows only when the state is
    // present and visible.
    val isBottomSheetVisible =
        state.baseViewState.stampsBottomSheetViewState.bottomSheetVisibilityState
            ?.isVisible == true

    if (isBottomSheetVisible) {
        // Created inside the visible branch, so the scope starts when the sheet appears and is
        // cancelled when the sheet leaves composition.
        val coroutineScope = rememberCoroutineScope()
        OverlayBottomSheetEffect(true) {
            goodsWidgetStampsSheet(effect, coroutineScope, state, source)
        }
    }
}

/**
 * Entry point that obtains the goods widget API from the application component and renders the
 * binding it creates for this instance.
 */
@Composable
internal fun GoodsWidget(
    id: CmsWidgetInstanceId,
    entry: GoodsWidgetEntry,
) {
    // The application context is cast to Application to reach the component; the lookup is
    // remembered per application instance.
    val api = (LocalContext.current.applicationContext as Application)
        .let { app ->
            remember(app) { app.getComponent(CmsGoodsWidgetApi::class.java) }
        }
    val screenContext = LocalCmsScreenContext.current
    // A new binding is created whenever the instance id, entry, API or screen context changes, so
    // the binding always matches the screen it is shown on.
    val binding = remember(api, id, entry, screenContext) {
        api.createBinding(
            instanceId = id,
            entry = entry,
            screenContext = screenContext,
        )
    }
    binding.Render(id)
}
