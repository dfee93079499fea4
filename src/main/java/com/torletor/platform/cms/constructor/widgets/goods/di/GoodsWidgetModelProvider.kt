/*
 * Builds a GoodsWidgetModel for one widget instance each time it is invoked, combining the
 * variant's logic and strategy, the delivery type, a middleware set, dispatchers and a logger.
 * Shared middlewares are created from the middleware builder's dependencies and the side-effects
 * config, and the variant's navigation, analytics and pagination middlewares are appended after
 * them. The set mixes middlewares with different generic signatures, so it is cast to the model's
 * middleware type only when the model is constructed.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di

import com.torletor.platform.adult.middleware.AdultMiddleware
import com.torletor.platform.cart.middleware.CartListenerMiddleware
import com.torletor.platform.cart.middleware.StartGoodsOperationMiddleware
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetSideEffectsConfig
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetVariant
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.GoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetModel
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.middleware.ObserveWidgetMiddleware
import com.torletor.platform.cms.constructor.widgets.goods.middleware.SharedCartLocalGoodsSyncMiddleware
import com.torletor.platform.cms.constructor.widgets.goods.middleware.SharedFavoritesAnimationTriggerMiddleware
import com.torletor.platform.cms.constructor.widgets.goods.middleware.SharedLocalGoodsMiddleware
import com.torletor.platform.cms.constructor.widgets.goods.middleware.SharedNavigationMiddleware
import com.torletor.platform.cms.constructor.widgets.goods.middleware.SharedQuantityDiscountMiddleware
import com.torletor.platform.cms.constructor.widgets.goods.middleware.SharedReceiveStampsAvailableMiddleware
import com.torletor.platform.cms.constructor.widgets.goods.middleware.SharedSnackbarMiddleware
import com.torletor.platform.cms.constructor.widgets.goods.middleware.adapters.SharedAdultMiddlewareAdapter
import com.torletor.platform.cms.constructor.widgets.goods.middleware.adapters.SharedAdultStatusChangedMapper
import com.torletor.platform.cms.constructor.widgets.goods.middleware.adapters.SharedCartItemMiddlewareAdapter
import com.torletor.platform.cms.constructor.widgets.goods.middleware.adapters.SharedCustomQtyChangeMiddlewareAdapter
import com.torletor.platform.cms.constructor.widgets.goods.middleware.adapters.SharedCustomQuantityMiddlewareAdapter
import com.torletor.platform.cms.constructor.widgets.goods.middleware.adapters.SharedFavoriteChangeListenerMiddlewareAdapter
import com.torletor.platform.cms.constructor.widgets.goods.middleware.adapters.SharedFavoriteClickMiddlewareAdapter
import com.torletor.platform.cms.constructor.widgets.goods.middleware.stamps.SharedSelectStampsTabMiddleware
import com.torletor.platform.cms.constructor.widgets.goods.middleware.stamps.SharedStartGoodsOperationWithCheckStampsMiddleware
import com.torletor.platform.favorites.middleware.FavoriteChangeListenerMiddleware
import com.torletor.platform.favorites.middleware.FavoriteClickMiddleware
import com.torletor.platform.goods.customquantity.CustomQuantityChangeMiddleware
import com.torletor.platform.goods.customquantity.CustomQuantityMiddleware
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.services.api.addresses.currentDeliveryType

/**
 * Implements a no-argument function type, so it can be handed to any code that expects a model
 * factory. Each invoke creates new instances of the shared middlewares. The variant's own
 * middlewares are whatever instances the variant's properties return.
 */
public class GoodsWidgetModelProvider<
    W : CmsConstructorWidget.GoodsWidget,
    SpecificEffect : Any,
    SpecificState : Any,
    ViewState : GoodsWidgetContentViewState,
    >(
    private val id: CmsWidgetInstanceId,
    private val variant: GoodsWidgetVariant<W, SpecificEffect, SpecificState, ViewState>,
    private val assembler: GoodsWidgetBindingAssembler,
    private val config: GoodsWidgetSideEffectsConfig
) : () -> GoodsWidgetModel<W, SpecificEffect, SpecificState> {
    /**
     * The suppression covers the cast at the return. The set is typed as Set<Function2<*, *, *>>,
     * and because of type erasure the cast to Middleware with concrete type arguments is not
     * checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): GoodsWidgetModel<W, SpecificEffect, SpecificState> {
        val logic = variant.logic
        val strategy = variant.strategy
        // Evaluated once per invoke, and the result goes into the model as its deliveryType
        // argument.
        val deliveryType = assembler.dependencies.addressesService.currentDeliveryType()
        val middlewareBuilder = assembler.middlewareBuilder
        // The middlewares take their inputs from the builder's dependencies.
        // assembler.dependencies supplies only the delivery type, the dispatchers and the logger.
        val sharedDependencies = middlewareBuilder.dependencies
        // Middlewares shared by every goods widget, followed by the variant's own ones
        val middlewares = buildSet<Function2<*, *, *>> {
            // Receives this instance id and the variant logic, so it is tied to this one widget
            // instance. Its widget data comes through the shared reader.
            add(ObserveWidgetMiddleware(sharedDependencies.cmsConstructorWidgetsReader, id, variant.logic))
            add(SharedLocalGoodsMiddleware<W, SpecificEffect, SpecificState>(sharedDependencies.localGoodsRepository, sharedDependencies.logger))
            add(SharedCartLocalGoodsSyncMiddleware<W, SpecificEffect, SpecificState>(sharedDependencies.localGoodsRepository, sharedDependencies.logger))
            // The adapter wraps each cart operation result in a Shared OperationResult effect, so
            // cart results reach the model as one of this widget's own effects.
            add(
                CartListenerMiddleware(
                    sharedDependencies.cartRepository,
                    sharedDependencies.cartCleanedRepository,
                    sharedDependencies.cartCache,
                    CartListenerMiddleware.Adapter<GoodsWidgetEffect<W, SpecificEffect>, GoodsWidgetState<W, SpecificState>> { result -> GoodsWidgetEffect.Shared(GoodsSharedEffect.CartListener.OperationResult(result)) },
                    sharedDependencies.stampsRepository
                )
            )
            // Typed with out-projected effect parameters, unlike the middlewares around it. This
            // mix of signatures is why the set holds star-projected Function2 elements.
            add(AdultMiddleware<GoodsWidgetEffect<out W, out SpecificEffect>, GoodsWidgetState<W, SpecificState>>(sharedDependencies.cachedUserRepository, SharedAdultMiddlewareAdapter<W, SpecificEffect>(SharedAdultStatusChangedMapper())))
            add(SharedReceiveStampsAvailableMiddleware<W, SpecificEffect, SpecificState>(sharedDependencies.stampsRepository))
            add(CustomQuantityMiddleware(SharedCustomQuantityMiddlewareAdapter<W, SpecificEffect, SpecificState>()))
            // Only the change middleware of this custom-quantity pair gets the data source.
            // CustomQuantityMiddleware above gets only an adapter.
            add(CustomQuantityChangeMiddleware(SharedCustomQtyChangeMiddlewareAdapter<W, SpecificEffect, SpecificState>(sharedDependencies.customQtyDataSource)))
            // This stamps-checking start middleware and StartGoodsOperationMiddleware below are
            // distinct objects, so both are kept in the set.
            add(SharedStartGoodsOperationWithCheckStampsMiddleware<W, SpecificEffect, SpecificState>())
            add(SharedSelectStampsTabMiddleware<W, SpecificEffect, SpecificState>())
            add(SharedQuantityDiscountMiddleware<W, SpecificEffect, SpecificState>())
            add(
                FavoriteChangeListenerMiddleware<GoodsWidgetEffect<W, SpecificEffect>, GoodsWidgetState<W, SpecificState>>(
                    sharedDependencies.favoritesRepository,
                    SharedFavoriteChangeListenerMiddlewareAdapter<W, SpecificEffect>(
                        id,
                        variant.strategy,
                        sharedDependencies.cmsConstructorWidgetsReader,
                        sharedDependencies.cmsConstructorWidgetsWriter,
                        sharedDependencies.logger
                    )
                )
            )
            add(SharedFavoritesAnimationTriggerMiddleware<W, SpecificEffect, SpecificState>())
            add(
                FavoriteClickMiddleware(
                    sharedDependencies.favoritesRepository,
                    SharedFavoriteClickMiddlewareAdapter(sharedDependencies.authStatusDataSource, variant.analyticsCallbacks)
                )
            )
            add(
                StartGoodsOperationMiddleware(
                    sharedDependencies.cartRepository,
                    sharedDependencies.lastGoodCountChecker,
                    sharedDependencies.shouldShowGoodsToOrderChecker,
                    SharedCartItemMiddlewareAdapter(variant.analyticsCallbacks, config.cartOperationSource),
                    sharedDependencies.navigateSourceToCartRepository
                )
            )
            add(
                SharedNavigationMiddleware<W, SpecificEffect, SpecificState>(
                    sharedDependencies.router,
                    sharedDependencies.customQtyOnboardingRepository,
                    sharedDependencies.logger
                )
            )
            add(
                SharedSnackbarMiddleware<W, SpecificEffect, SpecificState>(
                    sharedDependencies.errorTextFormatter,
                    sharedDependencies.globalSnackbarNotificator,
                    middlewareBuilder.snackbarTextProvider,
                    config.paginationErrorSnackBarIsNeeded
                )
            )
            // The variant's middlewares are added last. Because buildSet keeps insertion order,
            // iterating the set yields the shared middlewares first. A variant middleware equal to
            // one already in the set is kept only once.
            add(variant.navigationMiddleware)
            add(variant.analyticsMiddleware)
            // An empty pagination collection adds nothing, and the model then has no pagination
            // middleware.
            addAll(variant.paginationMiddlewares)
        }

        // No type check happens at this cast. A middleware with mismatched type arguments would
        // only fail when the model invokes it with effects or states of the wrong type.
        return GoodsWidgetModel(
            id,
            logic,
            strategy,
            deliveryType,
            middlewares as Set<Middleware<GoodsWidgetEffect<W, SpecificEffect>, GoodsWidgetState<W, SpecificState>>>,
            assembler.dependencies.dispatchers,
            assembler.dependencies.logger
        )
    }
}
