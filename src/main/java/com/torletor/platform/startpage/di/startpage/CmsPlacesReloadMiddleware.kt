/*
 * Decides which reload action the start page's CMS places need, and which screen and page keys to
 * load them with. Both choices depend on two toggles and on whether a delivery address or store is
 * selected.
 */
package com.torletor.platform.startpage.di.startpage

import com.torletor.platform.cms.constructor.core.models.places.CmsKnownPlacesScreen
import com.torletor.platform.cms.constructor.core.models.places.CmsPlacePage
import com.torletor.platform.cms.constructor.places.CmsPlacesLoadParams
import com.torletor.platform.cms.constructor.places.CmsPlacesReloadAction
import com.torletor.platform.startpage.di.StartPageDependencies

public fun resolveStartPagePlacesReloadAction(
    hasDeliverySelection: Boolean,
    dependencies: StartPageDependencies,
    currentScreenKey: String?,
    newScreenKey: String?,
): CmsPlacesReloadAction? {
    val expSubscriptionEntryStart = dependencies.togglesRepository.expSubscriptionEntryStart()
    val expStartPageNewWidgetsCms = dependencies.togglesRepository.expStartPageNewWidgetsCms()
    // This check runs before the subscription checks, so with both toggles on and a selection
    // present, a changed key can still yield Refresh.
    if (hasDeliverySelection && expStartPageNewWidgetsCms) {
        // The screen key changed since the last load, so the places must be refreshed
        if (currentScreenKey != null && currentScreenKey != newScreenKey) {
            return CmsPlacesReloadAction.Refresh
        }
        return CmsPlacesReloadAction.LoadIfNeeded
    }
    // With the next check, the subscription toggle gives LoadIfNeeded whatever the selection. The
    // result is null only when both toggles are off, or when only new-widgets is on and nothing is
    // selected.
    if (hasDeliverySelection && expSubscriptionEntryStart) {
        return CmsPlacesReloadAction.LoadIfNeeded
    }
    if (!hasDeliverySelection && expSubscriptionEntryStart) {
        return CmsPlacesReloadAction.LoadIfNeeded
    }
    return null
}

public fun startPageCmsPlacesLoadParams(
    hasDeliverySelection: Boolean,
    dependencies: StartPageDependencies,
): CmsPlacesLoadParams {
    // Example: a store is selected but new-widgets is off, so the partial screen key is used. The
    // page key is the same in every case.
    val isFullStartPage = hasDeliverySelection && dependencies.togglesRepository.expStartPageNewWidgetsCms()
    return CmsPlacesLoadParams(
        screenKey = if (isFullStartPage) {
            CmsKnownPlacesScreen.START_PAGE.screenKey
        } else {
            CmsKnownPlacesScreen.START_PAGE_PARTIAL.screenKey
        },
        pageKey = CmsPlacePage.StartPage.pageKey,
    )
}
