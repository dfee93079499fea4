/*
 * Supplies fixed load params for any state: the full START_PAGE screen key with the start page
 * key. It ignores both state and toggles, unlike startPageCmsPlacesLoadParams, which may pick the
 * partial key.
 */
package com.torletor.platform.startpage.di.startpage

import com.torletor.platform.cms.constructor.core.models.places.CmsKnownPlacesScreen
import com.torletor.platform.cms.constructor.core.models.places.CmsPlacePage
import com.torletor.platform.cms.constructor.places.CmsPlacesLoadParams
import com.torletor.platform.startpage.startpage.mvi.StartPageState

internal class CmsPlacesReloadStateParams : (StartPageState) -> CmsPlacesLoadParams {

    override fun invoke(state: StartPageState): CmsPlacesLoadParams =
        CmsPlacesLoadParams(
            screenKey = CmsKnownPlacesScreen.START_PAGE.screenKey,
            pageKey = CmsPlacePage.StartPage.pageKey,
        )
}
