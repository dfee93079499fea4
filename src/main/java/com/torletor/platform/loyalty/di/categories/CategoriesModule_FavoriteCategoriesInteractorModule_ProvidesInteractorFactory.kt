/*
 * Builds, through Dagger, the MVI model of the loyalty categories screen by assembling its
 * middlewares from LoyaltyDependencies and the screen's CategoriesArguments. The side-effect flow
 * provider and the interactor provider meet in providesInteractor, which hands one
 * MutableSharedFlow to both NavigateMiddleware and CategoriesModel. Five middlewares are always
 * added, and the CMS places reload middleware and the loyalty status observer are added only when
 * their optional dependencies are present. The CMS reload is tied to the subscription status: it
 * runs only while the experiment toggle is on and the runtime reports no active subscriptions.
 */
package com.torletor.platform.loyalty.di.categories

import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey
import com.torletor.platform.cms.constructor.core.models.places.CmsKnownPlacesScreen
import com.torletor.platform.cms.constructor.core.models.places.CmsPlacePage
import com.torletor.platform.cms.constructor.places.CmsPlacesLoadParams
import com.torletor.platform.cms.constructor.places.CmsPlacesReloadAction
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware
import com.torletor.platform.loyalty.LoyaltyErrorTextFormatter
import com.torletor.platform.loyalty.categories.CategoriesArguments
import com.torletor.platform.loyalty.categories.mvi.CategoriesEffect
import com.torletor.platform.loyalty.categories.mvi.CategoriesModel
import com.torletor.platform.loyalty.categories.mvi.CategoriesState
import com.torletor.platform.loyalty.categories.mvi.middleware.CategoriesAnalyticsMiddleware
import com.torletor.platform.loyalty.categories.mvi.middleware.GetCategoriesMiddleware
import com.torletor.platform.loyalty.categories.mvi.middleware.NavigateMiddleware
import com.torletor.platform.loyalty.categories.mvi.middleware.ObserveLoyaltyProgramStatusForSubscriptionEntryMiddleware
import com.torletor.platform.loyalty.categories.mvi.middleware.OnDeliveryChangedWithLifecycleMiddlewareAdapter
import com.torletor.platform.loyalty.categories.mvi.middleware.SendCategoriesMiddleware
import com.torletor.platform.loyalty.di.LoyaltyDependencies
import com.torletor.platform.mvi.Middleware
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.flow.MutableSharedFlow

internal object CategoriesModule {

    /**
     * Интерактор экрана категорий лояльности.
     */
    @Module
    object FavoriteCategoriesInteractorModule {

        /**
         * Поток сайд-эффектов экрана категорий.
         */
        @Provides
        fun providesSideEffectFlow(): MutableSharedFlow<CategoriesEffect.SideEffect> = MutableSharedFlow()

        /**
         * Each call builds a new model, and the single sideEffects instance it receives is shared
         * by NavigateMiddleware and CategoriesModel, so both work on the same flow. That flow is
         * created with default MutableSharedFlow settings, with no replay and no extra buffer, so
         * values emitted while nothing collects are dropped.
         */
        @Provides
        fun providesInteractor(
            dependencies: LoyaltyDependencies,
            sideEffects: MutableSharedFlow<CategoriesEffect.SideEffect>,
            arguments: CategoriesArguments,
        ): CategoriesModel {
            // buildSet keeps insertion order and drops an element equal to one already added. The
            // set holds five to seven middlewares: the CMS reload entry is skipped when
            // cmsPlacesReloadMiddlewareFactory is null or its create returns null, and the status
            // observer is skipped when subscriptionStatusRuntime is null.
            val middlewares = buildSet<Middleware<CategoriesEffect, CategoriesState>> {
                // Навигация.
                add(
                    NavigateMiddleware(
                        router = dependencies.router,
                        openScreenSource = arguments.openScreenSource,
                        sideEffectsFlow = sideEffects,
                        categoriesSelectionResultRepository = dependencies.categoriesSelectionResultRepository,
                    )
                )
                // Загрузка категорий.
                add(
                    GetCategoriesMiddleware(
                        categoriesDataSource = dependencies.categoriesDataSource,
                        loyaltyAnalytics = dependencies.analytics,
                        openScreenSource = arguments.openScreenSource,
                        analyticsSelectionShownTypes = arguments.analyticsSelectionShownTypes,
                        // Дополнительный выбор всегда выключен.
                        selectPreviousCategories = {
                            dependencies.togglesRepository
                            false
                        },
                    )
                )
                // Отправка выбранных категорий.
                add(
                    SendCategoriesMiddleware(
                        categoriesDataSource = dependencies.categoriesDataSource,
                        errorTextFormatter = LoyaltyErrorTextFormatter(dependencies.context),
                        globalSnackbarNotificator = dependencies.globalSnackbarNotificator,
                    )
                )
                // Аналитика.
                add(CategoriesAnalyticsMiddleware(loyaltyAnalytics = dependencies.analytics))
                // Перезагрузка при смене адреса доставки.
                add(
                    OnDeliveryChangedWithLifecycleMiddleware(
                        addressesService = dependencies.addressesService,
                        adapter = OnDeliveryChangedWithLifecycleMiddlewareAdapter(),
                    )
                )
                // Перезагрузка CMS-мест, пока у пользователя нет активной подписки.
                dependencies.cmsPlacesReloadMiddlewareFactory?.create<CategoriesEffect, CategoriesState>(
                    internalEffectToCmsReloadAction = { effect: CategoriesEffect ->
                        when (effect) {
                            is CategoriesEffect.FetchCategories -> CmsPlacesReloadAction.LoadIfNeeded
                            is CategoriesEffect.CategoriesFetched -> CmsPlacesReloadAction.LoadIfNeeded
                            is CategoriesEffect.LoyaltyProgramStatusChanged -> {
                                // Comparing with false treats an unknown status as no reason to
                                // reload: false gives LoadIfNeeded, while true or null give null
                                // and no action. The isEnabled check below follows the same rule,
                                // so a missing runtime, a null status flow or a null status value
                                // keeps the CMS reload disabled.
                                if (effect.hasActualSubscriptions == false) CmsPlacesReloadAction.LoadIfNeeded else null
                            }
                            else -> null
                        }
                    },
                    stateToParams = {
                        CmsPlacesLoadParams(
                            CmsKnownPlacesScreen.FAVORITE_CATEGORIES.screenKey,
                            CmsPageKey("cms_places:" + CmsPlacePage.FavoriteCategories.screenKey),
                        )
                    },
                    isEnabled = {
                        val hasActualSubscriptions = dependencies.subscriptionStatusRuntime
                            ?.let { runtime -> runtime.hasActualSubscriptions?.value }
                        dependencies.togglesRepository.expSubscriptionEntryCategories() && hasActualSubscriptions == false
                    },
                )?.let(::add)
                // Наблюдение за статусом программы лояльности для входа в подписку.
                dependencies.subscriptionStatusRuntime?.let { runtime ->
                    add(
                        ObserveLoyaltyProgramStatusForSubscriptionEntryMiddleware(
                            subscriptionStatusRuntime = runtime,
                        )
                    )
                }
            }
            // The model receives the assembled set together with the toggles, dispatchers and
            // logger from the same dependencies. It also receives the arguments whose
            // openScreenSource and analyticsSelectionShownTypes were already passed to the
            // middlewares above.
            return CategoriesModel(
                sideEffectsFlow = sideEffects,
                middlewares = middlewares,
                togglesRepository = dependencies.togglesRepository,
                dispatchers = dependencies.dispatchers,
                logger = dependencies.logger,
                categoriesArgs = arguments,
            )
        }
    }
}
