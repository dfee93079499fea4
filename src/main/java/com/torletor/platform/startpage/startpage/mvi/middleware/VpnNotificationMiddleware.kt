package com.torletor.platform.startpage.startpage.mvi.middleware

import android.content.Context
import com.torletor.platform.analytics.isVpnActive
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapNotNull

/**
 * Mvi middleware for show snackbar, in case vpn turned on
 *
 * @property context -- used to check the vpn connection
 * @property togglesRepository -- for getting feature flag
 */
class VpnNotificationMiddleware(
    private val context: Context,
    private val togglesRepository: TogglesRepository
) : (Flow<StartPageEffect>, Flow<StartPageState>) -> Flow<StartPageEffect> {
    companion object {
        @Volatile
        private var wasVpnSnackbarShown: Boolean = false
    }

    override fun invoke(
        effects: Flow<StartPageEffect>,
        actions: Flow<StartPageState>
    ): Flow<StartPageEffect> {
        return effects
            .filterIsInstance<StartPageEffect.LifecycleChanged>()
            .filter { it.lifecycleState == LifecycleState.RESUMED } // emit only if screen was resumed
            .mapNotNull {
                // The snackbar is shown at most once per process
                if (!wasVpnSnackbarShown && togglesRepository.expVpnNotificationShow() && context.isVpnActive()) {
                    // Set only when the snackbar is emitted, so a resume with the toggle off or no
                    // VPN lets a later resume check again.
                    wasVpnSnackbarShown = true
                    StartPageEffect.ShowSnackbar.VpnEnabled
                } else {
                    null
                }
            }
    }
}
