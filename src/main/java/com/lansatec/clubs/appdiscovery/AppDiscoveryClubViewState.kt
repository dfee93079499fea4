/*
 * Snapshot of what the club screen draws: membership and joining flags, feedback sheet visibility,
 * and the view states of the stamps sheet, banners, new-products carousel and category tiles.
 */
package com.lansatec.clubs.appdiscovery

import com.lansatec.clubs.appdiscovery.viewstate.BannersCarouselViewState
import com.lansatec.clubs.appdiscovery.viewstate.CategoryTilesViewState
import com.lansatec.clubs.appdiscovery.viewstate.NewProductsCarouselViewState
import com.torletor.platform.goods.android.StampsBottomSheetViewState

data class AppDiscoveryClubViewState(
    val isMember: Boolean,
    val joiningIsLoading: Boolean,
    val feedbackBottomSheetIsShow: Boolean,
    val stampsBottomSheetViewState: StampsBottomSheetViewState,
    val bannersCarouselViewState: BannersCarouselViewState,
    val newProductsCarouselViewState: NewProductsCarouselViewState,
    val categoryTilesViewState: CategoryTilesViewState
)
