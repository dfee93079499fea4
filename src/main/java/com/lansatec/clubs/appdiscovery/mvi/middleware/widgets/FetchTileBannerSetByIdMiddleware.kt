/*
 * Maps each CategoryTiles FetchById action to a single outcome effect by requesting the CMS
 * constructor widget with that action's relationId. The state flow is accepted but unused. Because
 * of mapLatest, a FetchById arriving mid-request cancels the earlier one, so stale ids produce no
 * effect.
 */
package com.lansatec.clubs.appdiscovery.mvi.middleware.widgets

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.repository.CmsConstructorRepository
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapLatest

internal class FetchTileBannerSetByIdMiddleware(
    private val cmsConstructorRepository: CmsConstructorRepository
) : (Flow<Any?>, Flow<Any?>) -> Flow<Any?> {

    override fun invoke(
        actions: Flow<Any?>,
        state: Flow<Any?>
    ): Flow<Any?> {
        return actions
            .filterIsInstance<AppDiscoveryClubEffect.Widgets.CategoryTiles.FetchById>()
            .mapLatest {
                when (
                    val widgetRes =
                        cmsConstructorRepository.getCmsConstructorWidget(it.relationId, null)
                ) {
                    is NetworkResult.Success -> {
                        // Only a Links widget is wrapped in Fetched, and a successful response
                        // holding any other variant becomes NotFound.
                        when (val widget = widgetRes.data) {
                            is CmsConstructorWidget.Links -> AppDiscoveryClubEffect.Widgets.CategoryTiles.Fetched(
                                widget
                            )

                            else -> AppDiscoveryClubEffect.Widgets.CategoryTiles.NotFound
                        }
                    }

                    is NetworkResult.Error -> {
                        // Network failures collapse into FailedById without the error detail.
                        AppDiscoveryClubEffect.Widgets.CategoryTiles.FailedById
                    }
                }
            }
    }
}
