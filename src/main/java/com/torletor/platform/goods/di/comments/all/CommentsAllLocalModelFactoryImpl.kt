/*
 * Builds the local model for the all-comments screen. create assembles a fresh set of middleware
 * functions, each of which takes the effect flow and the state flow and returns an effect flow. It
 * then hands that set, together with values from GoodsDependencies and CommentsAllArguments, to
 * CommentsAllLocalModel. Several middlewares share the same collaborators, such as the
 * CartRepository, the router, the stamps repository and the tab bar elevation repository, so they
 * act on common cart and navigation state. Adapters translate this screen's effects and state into
 * the form the shared quantity, cart and adult middlewares expect.
 */
package com.torletor.platform.goods.di.comments.all

import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.platform.adult.middleware.AdultMiddleware
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.middleware.CartListenerMiddleware
import com.torletor.platform.goods.CommentsAllArguments
import com.torletor.platform.goods.comments.all.local.CommentsAllLocalEffect
import com.torletor.platform.goods.comments.all.local.CommentsAllLocalModel
import com.torletor.platform.goods.comments.all.local.CommentsAllLocalModelFactory
import com.torletor.platform.goods.comments.all.local.CommentsAllLocalState
import com.torletor.platform.goods.comments.all.local.middleware.CommentsAllSnackbarMiddleware
import com.torletor.platform.goods.comments.all.local.middleware.CustomQtyOnboardingMiddleware
import com.torletor.platform.goods.comments.all.local.middleware.NavigationMiddleware
import com.torletor.platform.goods.comments.all.local.middleware.ObserveCartMiddleware
import com.torletor.platform.goods.comments.all.local.middleware.ReceiveStampsAvailableMiddleware
import com.torletor.platform.goods.comments.all.local.middleware.ReportCommentSnackbarMiddleware
import com.torletor.platform.goods.comments.all.local.middleware.StartGoodsOperationWithCheckStampsMiddleware
import com.torletor.platform.goods.comments.all.local.middleware.SwipedToHiddenBottomSheetMiddleware
import com.torletor.platform.goods.comments.all.local.middleware.TabBarElevationMiddleware
import com.torletor.platform.goods.comments.all.local.middleware.TabBarMiddleware
import com.torletor.platform.goods.comments.all.local.middleware.TabBarNavigationMiddleware
import com.torletor.platform.goods.comments.all.local.middleware.adapter.AdultMiddlewareAdapter
import com.torletor.platform.goods.comments.all.local.middleware.adapter.CurrentCartItemMiddlewareAdapter
import com.torletor.platform.goods.comments.all.local.middleware.adapter.CustomQtyChangeMiddlewareAdapter
import com.torletor.platform.goods.comments.all.local.middleware.adapter.CustomQuantityMiddlewareAdapter
import com.torletor.platform.goods.comments.all.local.middleware.adapter.cartListenerMiddlewareAdapter
import com.torletor.platform.goods.common.GoodsErrorTextFormatter
import com.torletor.platform.goods.common.middleware.StartCurrentGoodsOperationMiddleware
import com.torletor.platform.goods.customquantity.CustomQuantityChangeMiddleware
import com.torletor.platform.goods.customquantity.CustomQuantityMiddleware
import com.torletor.platform.goods.di.GoodsDependencies
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Holds the constructor inputs for the whole life of the factory, and every create call reuses
 * them, so all models it builds share the same cart repository, arguments and formatter.
 */
internal class CommentsAllLocalModelFactoryImpl(
    private val dependencies: GoodsDependencies,
    private val repository: CartRepository,
    private val arguments: CommentsAllArguments,
    private val formatter: GoodsErrorTextFormatter
) : CommentsAllLocalModelFactory {

    /**
     * Each call builds new middleware and model instances around the given screen model, so models
     * made by separate calls never share middleware objects.
     */
    override fun create(model: ScreenModel<*, *, *>): CommentsAllLocalModel {
        // The explicit type argument checks each element against the function type, rather than
        // letting inference pick a common supertype of the unrelated middleware classes. setOf
        // keeps the listing order, and any elements that are equal under equals would collapse
        // into one. In the quantity adapter, the count is looked up in state.localGoods by the
        // click's goodsId and falls back to 0, so a goodsId absent from localGoods, or an entry
        // whose goodsCount is null, yields 0. The goods selector ignores the effect and always
        // returns state.goods.
        val middlewares: Set<(Flow<CommentsAllLocalEffect>, Flow<CommentsAllLocalState>) -> Flow<CommentsAllLocalEffect>> =
            setOf<(Flow<CommentsAllLocalEffect>, Flow<CommentsAllLocalState>) -> Flow<CommentsAllLocalEffect>>(
                CustomQtyOnboardingMiddleware(dependencies.customQtyOnboardingRepository),
                CustomQuantityMiddleware(
                    CustomQuantityMiddlewareAdapter(
                        customQtyClickFilter = { it.filterIsInstance<CommentsAllLocalEffect.CustomQtyClick>() },
                        goodsSelector = { _, state -> state.goods },
                        countSelector = { effect, state -> state.localGoods[effect.goodsId]?.goodsCount?.count ?: 0 },
                        toCustomQtyBottomSheetNavigation = { CommentsAllLocalEffect.Navigation.ToCustomQtyBottomSheet(it) },
                        allReviewsSource = { CustomQtySource.ALL_REVIEWS }
                    )
                ),
                ReceiveStampsAvailableMiddleware(dependencies.stampsRepository),
                StartCurrentGoodsOperationMiddleware(
                    repository,
                    dependencies.lastGoodCountChecker,
                    dependencies.shouldShowGoodsToOrderChecker,
                    CurrentCartItemMiddlewareAdapter(
                        arguments,
                        dependencies.router,
                        dependencies.cartCache
                    )
                ),
                CartListenerMiddleware(
                    repository,
                    dependencies.cartCleanedRepository,
                    dependencies.cartCache,
                    cartListenerMiddlewareAdapter,
                    dependencies.stampsRepository
                ),
                StartGoodsOperationWithCheckStampsMiddleware(),
                AdultMiddleware(
                    dependencies.cachedUserRepository,
                    AdultMiddlewareAdapter(CommentsAllLocalEffect::AdultChanged)
                ),
                TabBarElevationMiddleware(dependencies.tabBarElevationManagementRepository),
                ReportCommentSnackbarMiddleware(dependencies.reportCommentSnackbarRepository),
                CustomQuantityChangeMiddleware(
                    CustomQtyChangeMiddlewareAdapter(dependencies.customQtyDataSource)
                ),
                NavigationMiddleware(
                    dependencies.router,
                    dependencies.analytics,
                    dependencies.customQtyOnboardingRepository,
                    dependencies.logger,
                    arguments
                ),
                CommentsAllSnackbarMiddleware(
                    dependencies.globalSnackbarNotificator,
                    formatter
                ),
                SwipedToHiddenBottomSheetMiddleware(),
                TabBarNavigationMiddleware(),
                TabBarMiddleware(
                    dependencies.tabBarElevationManagementRepository,
                    dependencies.router
                ),
                ObserveCartMiddleware(dependencies.cartCache)
            )

        // with(dependencies) lets dispatchers, logger, brandConfigProvider and cartCache resolve
        // on the dependencies, while addressesService is reached through an explicit this.
        val localModel: CommentsAllLocalModel =
            with(dependencies) {
                // The shop flag is false when there is no cached delivery mode data or its type is
                // null; only otherwise does it come from isShop(). Both it and showFreeDelivery()
                // are evaluated once per create call and passed in as values.
                CommentsAllLocalModel(
                    model,
                    middlewares,
                    dispatchers,
                    logger,
                    arguments.goods,
                    arguments.localGoods,
                    this.addressesService.cachedDeliveryModeData?.type?.isShop() ?: false,
                    brandConfigProvider,
                    cartCache.showFreeDelivery()
                )
            }

        return localModel
    }
}
