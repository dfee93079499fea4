/*
 * Turns first-page loads and page-activity changes into tab bar elevation updates. It reads the
 * current state for each effect. With flatMapLatest, a newer effect cancels the handling of an
 * earlier one that is still waiting.
 */
package com.lansatec.personalpromo.details.mvi.middleware

import com.lansatec.personalpromo.details.mvi.PersonalPromoDetailsState
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.lansatec.personalpromo.details.mvi.effects.SkusEffect
import com.torletor.platform.main.repository.TabBarElevationManagementRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

class TabBarFadeManagementMiddleware(
    private val tabBarElevationManagementRepository: TabBarElevationManagementRepository
) : (Flow<PersonalPromoDetailsEffect>, Flow<PersonalPromoDetailsState>) -> Flow<Any?> {
    override fun invoke(
        actions: Flow<PersonalPromoDetailsEffect>,
        states: Flow<PersonalPromoDetailsState>
    ): Flow<Any?> = actions.flatMapLatest { action ->
        val state = states.first()
        if (action is SkusEffect.FirstPage.Loaded ||
            action is PersonalPromoDetailsEffect.PageActiveChanged
        ) {
            // While the page is inactive, the elevation keeps its last setting.
            if (state.isPageActiveInDetailsPager) {
                // A null item list is not treated as empty, so elevation can be enabled before
                // items load.
                val isEmpty = state.goodsItemsState.items?.isEmpty() == true
                tabBarElevationManagementRepository.elevationEnabled(state.wrapper.promo.enabled && !isEmpty)
            }
        }
        // Only updates the tab bar elevation; nothing is emitted downstream.
        emptyFlow()
    }
}
