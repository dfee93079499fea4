/*
 * Loads a banners widget by relation id for each FetchById effect and reports the outcome as a
 * Fetched, NotFound or FailedById effect, while the states flow is never read.
 */
package com.lansatec.clubs.appdiscovery.mvi.middleware.widgets

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubState
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.repository.CmsConstructorRepository
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapLatest

class FetchBannersByIdMiddleware(
    private val cmsConstructorRepository: CmsConstructorRepository
) : (Flow<AppDiscoveryClubEffect>, Flow<AppDiscoveryClubState>) ->
    Flow<AppDiscoveryClubEffect> {

    override fun invoke(
        effects: Flow<AppDiscoveryClubEffect>,
        states: Flow<AppDiscoveryClubState>
    ): Flow<AppDiscoveryClubEffect> {
        return effects
            .filterIsInstance<AppDiscoveryClubEffect.Widgets.Banners.FetchById>()
            .mapLatest { effect ->
                when (val result = cmsConstructorRepository.getCmsConstructorWidget(
                    effect.relationId,
                    null
                )) {
                    is NetworkResult.Success -> {
                        val data = result.data
                        // A successful response holding a widget of another kind counts as
                        // NotFound rather than a failure.
                        if (data is CmsConstructorWidget.Banners) {
                            AppDiscoveryClubEffect.Widgets.Banners.Fetched(data)
                        } else {
                            AppDiscoveryClubEffect.Widgets.Banners.NotFound
                        }
                    }

                    is NetworkResult.Error -> {
                        // Any network error becomes FailedById, and the error detail is dropped.
                        AppDiscoveryClubEffect.Widgets.Banners.FailedById
                    }
                }
            }
    }
}
