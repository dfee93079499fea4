/*
 * Maps each LegalInfo navigation effect to one concrete destination, chosen from toggles read at
 * the moment of the tap. The state flow is ignored.
 */
package com.torletor.kmp.profile.aboutservice.middleware

import com.torletor.kmp.profile.ProfileToggles
import com.torletor.kmp.profile.aboutservice.mvi.AboutServiceEffect
import com.torletor.kmp.profile.aboutservice.mvi.AboutServiceState
import com.torletor.kmp.toggle.api.kmp.Toggle
import com.torletor.kmp.toggle.api.kmp.get
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * «Правовая информация»: при включённом тоггле legalLinksOverride открывается веб-страница
 * по URL из тоггла legalInformationUrl, иначе — экран правовой информации.
 */
fun aboutServiceLegalLinkMiddleware(
    toggles: Toggle,
): (Flow<AboutServiceEffect>,
Flow<AboutServiceState>) -> Flow<AboutServiceEffect> {
    // Toggles are read inside the inner flow on every tap, so a toggle change takes effect on the
    // next tap without rebuilding the chain.
    return { actions, _ ->
        actions.filterIsInstance<AboutServiceEffect.Navigation.LegalInfo>().flatMapLatest {
            flow {
                emit(
                    if (toggles.get(ProfileToggles.legalLinksOverride)) {
                        AboutServiceEffect.Navigation.OpenLegalWeb(
                            toggles.get(ProfileToggles.legalInformationUrl),
                        )
                    } else {
                        AboutServiceEffect.Navigation.OpenLegalInfo
                    },
                )
            }
        }
    }
}
