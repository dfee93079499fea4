/*
 * Builds a FullscreenBarcodeModel on each get() call. It reads the dependency bundle and the
 * screen arguments from their providers, then assembles a set of middlewares, each given only the
 * collaborators it uses. It passes that set, with dispatchers, logger, arguments and toggles, into
 * the model. The CMS places reload middleware is created through three lambdas. One maps store
 * effects to reload actions, one maps store state to load params, and one decides whether the
 * banner shows. Every call creates fresh middleware instances, and nothing is cached between
 * calls.
 */
package com.lansatec.cardnumberone.di.fullscreenbarcode

import com.lansatec.cardnumberone.api.fullscreenbarcode.FullscreenBarcodeArguments
import com.lansatec.cardnumberone.di.CardNumberOneDependencies
import com.lansatec.cardnumberone.fullscreenbarcode.FullscreenBarcodeModel
import com.lansatec.cardnumberone.fullscreenbarcode.middleware.FullscreenBarcodeSnackbarMiddleware
import com.lansatec.cardnumberone.fullscreenbarcode.FullscreenBarcodeStore
import com.lansatec.cardnumberone.middleware.fullscreenbarcode.BonusCardsExpiredObserveMiddleware
import com.lansatec.cardnumberone.middleware.fullscreenbarcode.CopyCardCodeMiddleware
import com.lansatec.cardnumberone.middleware.fullscreenbarcode.FullScreenBarcodeAuthStatusMiddleware
import com.lansatec.cardnumberone.middleware.fullscreenbarcode.FullScreenBarcodeNavigationMiddleware
import com.lansatec.cardnumberone.middleware.fullscreenbarcode.FullScreenBarcodeScreenResumeMiddleware
import com.lansatec.cardnumberone.middleware.fullscreenbarcode.GetBonusCardsMiddleware
import com.lansatec.cardnumberone.middleware.fullscreenbarcode.ScreenResumeMiddleware
import com.torletor.platform.cms.constructor.places.CmsPlacesLoadParams
import com.torletor.platform.cms.constructor.places.CmsPlacesReloadAction
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider

/**
 * [Factory] class used to create instances of [FullscreenBarcodeModel]
 * objects.
 */
class FullscreenBarcodeInteractorModule_ProvidesInteractorFactory(
    val dependenciesProvider: Provider<CardNumberOneDependencies>,
    val argumentsProvider: InstanceFactory<FullscreenBarcodeArguments>,
) : Factory<FullscreenBarcodeModel> {

    override fun get(): FullscreenBarcodeModel {
        val dependencies = dependenciesProvider.get()
        val arguments = argumentsProvider.get()
        // buildSet keeps insertion order, so middlewares reach the model in the order they are
        // added here. An instance equal to one already in the set would be dropped.
        val middlewares = buildSet {
            add(FullScreenBarcodeNavigationMiddleware(dependencies.router, dependencies.analytics, arguments))
            add(CopyCardCodeMiddleware(dependencies.clipboardRepository, dependencies.analytics, arguments))
            add(FullScreenBarcodeAuthStatusMiddleware(dependencies.authStatusDataSource))
            add(FullScreenBarcodeScreenResumeMiddleware(dependencies.analytics, arguments))
            // This reads the same bonusCardsTimeIntervalRepository property that
            // GetBonusCardsMiddleware and ScreenResumeMiddleware use below.
            add(BonusCardsExpiredObserveMiddleware(dependencies.bonusCardsTimeIntervalRepository))
            add(
                GetBonusCardsMiddleware(
                    dependencies.bonusCardsRepository,
                    dependencies.cachedBonusCardsRepository,
                    dependencies.bonusCardsTimeIntervalRepository
                )
            )
            add(FullscreenBarcodeSnackbarMiddleware(dependencies.context, dependencies.globalSnackbarNotificator))
            add(ScreenResumeMiddleware(dependencies.bonusCardsTimeIntervalRepository))
            // The CMS places middleware is only added when a factory for it is available
            val cmsPlacesReloadMiddleware = dependencies.cmsPlacesReloadMiddlewareFactory
                ?.create<FullscreenBarcodeStore.Effect, FullscreenBarcodeStore.State>(
                    { effect -> CmsFullscreenBarcodePlacesLoadMapper().invoke(effect) as CmsPlacesReloadAction? },
                    { state -> CmsFullscreenBarcodePlacesParamsMapper().invoke(state) as CmsPlacesLoadParams },
                    { CmsFullscreenBarcodeBannerProvider(arguments, dependencies).invoke() as Boolean },
                )
            // When the dependencies supply no factory, the set holds only the fixed middlewares
            // added above.
            if (cmsPlacesReloadMiddleware != null) {
                add(cmsPlacesReloadMiddleware)
            }
        }
        // The arguments go to the model itself, as well as to the middlewares that received them
        // above.
        return FullscreenBarcodeModel(
            middlewares,
            dependencies.dispatchers,
            dependencies.logger,
            arguments,
            dependencies.togglesRepository
        )
    }
}
