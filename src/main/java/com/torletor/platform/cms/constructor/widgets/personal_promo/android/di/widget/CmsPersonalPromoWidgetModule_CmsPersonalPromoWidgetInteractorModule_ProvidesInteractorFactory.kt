/*
 * Builds the personal promo widget's model from Dagger providers. It works out which promo bucket
 * to show and the starting delivery type, then wires the dependencies into a set of middlewares.
 * The bucket comes from the screen context params, else from the screen type, and is narrowed to
 * slices passing isDerivedAllSlice. Each get call builds fresh middlewares and a fresh model.
 */
package com.torletor.platform.cms.constructor.widgets.personal_promo.android.di.widget

import com.lansatec.core.error.ErrorTextFormatter
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContextProvider
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.personal_promo.CmsPersonalPromoWidgetModel
import com.torletor.platform.cms.constructor.widgets.personal_promo.android.di.CmsPersonalPromoWidgetDependencies
import com.torletor.platform.cms.constructor.widgets.personal_promo.middleware.AnalyticsMiddleware
import com.torletor.platform.cms.constructor.widgets.personal_promo.middleware.CmsPersonalPromoWidgetUpdatesMiddleware
import com.torletor.platform.cms.constructor.widgets.personal_promo.middleware.NavigationMiddleware
import com.torletor.platform.cms.constructor.widgets.personal_promo.middleware.ObserveDeliveryTypeMiddleware
import com.torletor.platform.cms.constructor.widgets.personal_promo.middleware.ObservePersonalPromoCacheMiddleware
import com.torletor.platform.cms.constructor.widgets.personal_promo.middleware.adapter.ActivatePromoMiddlewareAdapter
import com.torletor.platform.personalpromo.PersonalPromoBucket
import com.torletor.platform.personalpromo.PersonalPromoRequestType
import com.torletor.platform.personalpromo.isDerivedAllSlice
import com.torletor.platform.personalpromo.middleware.ActivatePersonalPromoMiddleware
import com.torletor.platform.personalpromo.toBucket
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider

/**
 * Holds providers rather than values, so nothing is resolved until get runs.
 */
public class CmsPersonalPromoWidgetModule_CmsPersonalPromoWidgetInteractorModule_ProvidesInteractorFactory(
    private val widgetInstanceIdProvider: Provider<CmsWidgetInstanceId>,
    private val screenContextProvider: InstanceFactory<CmsScreenContextProvider>,
    private val dependenciesProvider: Provider<CmsPersonalPromoWidgetDependencies>,
    private val errorTextFormatterProvider: Provider<ErrorTextFormatter>,
) : Factory<CmsPersonalPromoWidgetModel> {
    public override fun `get`(): CmsPersonalPromoWidgetModel {
        val widgetInstanceId: CmsWidgetInstanceId = widgetInstanceIdProvider.`get`()
        // The local shadows the field of the same name, so the field is reached through this.
        val screenContextProvider: CmsScreenContextProvider = this.screenContextProvider.`get`()
        val dependencies: CmsPersonalPromoWidgetDependencies = dependenciesProvider.`get`()
        val errorTextFormatter: ErrorTextFormatter = errorTextFormatterProvider.`get`()
        // The context is read once, so the bucket is fixed for this model; the provider itself
        // still goes to the activation adapter and AnalyticsMiddleware.
        val ctx: CmsScreenContext = screenContextProvider.current
        // A missing key or any other type yields null below. Name matching is exact, so a
        // lowercase form of an entry name matches nothing.
        val rawBucket: Any? = ctx.params["personalPromoBucket"]
        // The bucket may arrive either as the enum itself or as its name
        val explicit: PersonalPromoBucket? =
            when (rawBucket) {
                is PersonalPromoBucket -> rawBucket
                is String -> PersonalPromoBucket.entries.firstOrNull { it.name == rawBucket }
                else -> null
            }?.takeIf { it.isDerivedAllSlice() }
        // The screen type decides only when params gave no usable bucket. This value, possibly
        // null, is what ObservePersonalPromoCacheMiddleware receives, not resolvedBucket.
        val personalPromoBucketFromNavigation: PersonalPromoBucket? = explicit
            ?: when (ctx.screenType) {
                // This fallback skips the isDerivedAllSlice check applied to params, so it reaches
                // the cache middleware unchecked.
                CmsScreenType.FULLSCREEN_BARCODE -> PersonalPromoBucket.ALL_PICKUP_OR_SHOP

                else -> null
            }
        // The check runs again, so a null or a failing fallback becomes the ALL request type's
        // bucket. Example: with no param on a non-barcode screen, this gives null above and
        // ALL.toBucket() here.
        val resolvedBucket: PersonalPromoBucket = personalPromoBucketFromNavigation?.takeIf { it.isDerivedAllSlice() }
            ?: PersonalPromoRequestType.ALL.toBucket()
        // Read once from the cache; with no cached delivery mode the model starts with
        // DeliveryType.delivery.
        val deliveryType: DeliveryType =
            dependencies.addressesService.cachedDeliveryModeData?.type ?: DeliveryType.delivery
        // The updates and cache middlewares receive the same instance id and widgets reader.
        return CmsPersonalPromoWidgetModel(
            setOf(
                CmsPersonalPromoWidgetUpdatesMiddleware(
                    widgetInstanceId,
                    dependencies.cmsConstructorWidgetsReader,
                    dependencies.logger,
                ),
                ObserveDeliveryTypeMiddleware(dependencies.addressesService),
                ActivatePersonalPromoMiddleware(
                    dependencies.personalPromoRepository,
                    ActivatePromoMiddlewareAdapter(
                        dependencies.widgetAnalytics,
                        errorTextFormatter,
                        dependencies.globalSnackbarNotificator,
                        screenContextProvider,
                    ),
                ),
                ObservePersonalPromoCacheMiddleware(
                    widgetInstanceId,
                    dependencies.cmsConstructorWidgetsReader,
                    dependencies.personalPromotionsStore,
                    personalPromoBucketFromNavigation,
                ),
                NavigationMiddleware(dependencies.router),
                AnalyticsMiddleware(dependencies.widgetAnalytics, screenContextProvider),
            ),
            dependencies.dispatchers,
            dependencies.logger,
            widgetInstanceId,
            deliveryType,
            dependencies.togglesRepository,
            resolvedBucket,
        )
    }
}
