/*
 * Turns each NewProductsCarousel FetchById action into one result effect by loading a CMS
 * constructor widget by its relationId. Other action types are dropped, and the state flow is
 * never read. Because of mapLatest, a newer FetchById cancels a request still in flight, so only
 * the latest id yields an effect.
 */
package com.lansatec.clubs.appdiscovery.mvi.middleware.widgets

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.repository.CmsConstructorRepository
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapLatest

internal class FetchNewProductsCarouselByIdMiddleware(
    private val cmsConstructorRepository: CmsConstructorRepository
) : (Flow<Any?>, Flow<Any?>) -> Flow<Any?> {

    override fun invoke(
        actions: Flow<Any?>,
        state: Flow<Any?>
    ): Flow<Any?> {
        return actions
            .filterIsInstance<AppDiscoveryClubEffect.Widgets.NewProductsCarousel.FetchById>()
            .mapLatest {
                when (
                    val widgetRes =
                        cmsConstructorRepository.getCmsConstructorWidget(it.relationId, null)
                ) {
                    is NetworkResult.Success -> {
                        // A successful load counts only when the widget is the Goods variant, and
                        // any other widget type yields NotFound rather than a failure.
                        when (val widget = widgetRes.data) {
                            is CmsConstructorWidget.Goods -> AppDiscoveryClubEffect.Widgets.NewProductsCarousel.Fetched(
                                widget
                            )

                            else -> AppDiscoveryClubEffect.Widgets.NewProductsCarousel.NotFound
                        }
                    }

                    is NetworkResult.Error -> {
                        // Every NetworkResult.Error becomes FailedById, and the error itself is
                        // not passed on.
                        AppDiscoveryClubEffect.Widgets.NewProductsCarousel.FailedById
                    }
                }
            }
    }
}
