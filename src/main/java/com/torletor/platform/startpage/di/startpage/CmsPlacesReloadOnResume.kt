/*
 * Turns only the screen-resume effect into an unconditional Refresh of CMS places, returning null
 * for every other effect.
 */
package com.torletor.platform.startpage.di.startpage

import com.torletor.platform.cms.constructor.places.CmsPlacesReloadAction
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

internal class CmsPlacesReloadOnResume : (StartPageEffect) -> CmsPlacesReloadAction? {

    override fun invoke(effect: StartPageEffect): CmsPlacesReloadAction? =
        when (effect) {
            is StartPageEffect.CmsPlacesReloadOnScreenResume ->
                CmsPlacesReloadAction.Refresh
            else -> null
        }
}
