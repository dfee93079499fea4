/*
 * Builds the click handler for a category tile, which sends an analytics effect and then a
 * navigation effect for the tile's deeplink.
 */
package com.lansatec.clubs.appdiscovery

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.lansatec.clubs.appdiscovery.viewstate.CategoryTilesViewState
import com.torletor.platform.entity.analytics.ButtonWidgetSourceAnalytics

/**
 * Both effects go through onEffect in order, analytics first. The tile's link is used as both
 * categoryId and deeplink, its text as name and button name, and idx as the reported position.
 */
fun categoryTileClickAction(onEffect: (AppDiscoveryClubEffect) -> Unit):
        (CategoryTilesViewState.Tile, Int) -> Unit =
    { tileViewState, idx ->
        onEffect.invoke(
            AppDiscoveryClubEffect.Analytics.CategoryTilesPressed(
                cmsId = tileViewState.id,
                categoryId = tileViewState.link,
                categoryName = tileViewState.text,
                categoryPosition = idx,
                source = ButtonWidgetSourceAnalytics.CLUB_DISCOVERY,
                typeId = 1
            )
        )
        onEffect.invoke(
            AppDiscoveryClubEffect.Navigation.HandleButtonWidgetDeeplink(
                deeplink = tileViewState.link,
                buttonName = tileViewState.text
            )
        )
    }
