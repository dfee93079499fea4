/*
 * Shows a Compose screen of the user's active sessions. The parcelable under key "args" supplies
 * the current session and the other sessions, which are copied into ActiveSession entities and
 * handed, with a factory from the ProfileApi component, to build the view model. The arguments,
 * component and view model are all resolved lazily, on first use of viewModel during composition.
 */
package com.torletor.platform.profile.sessions

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.entity.user.ActiveSession
import com.torletor.platform.profile.ProfileApi
import com.torletor.platform.profile.session.ActiveSessionComponent
import com.torletor.platform.profile.sessions.ui.ActiveSessionScreen

class ActiveSessionsFragment : Fragment() {
    private val viewModelFactory: ActiveSessionComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(ProfileApi::class.java)
            .sessionViewModelFactory
    }
    private val args: ActiveSessionArguments? by lazy(LazyThreadSafetyMode.NONE) {
        // A missing bundle or a missing "args" entry throws here, so the nullable type never
        // yields null to the !! below.
        requireArguments().getParcelable<ActiveSessionArguments>("args") ?: run {
            error("Arguments must be set")
        }
    }
    /**
     * The factory is built only on first access; a view model already retained for this fragment
     * is returned as is.
     */
    private val viewModel: ActiveSessionViewModel by viewModels {
        val currentSession = args!!.currentSession
        ActiveSessionViewModelFactory(
            viewModelFactory,
            ActiveSession(
                currentSession.id,
                currentSession.created,
                currentSession.updated,
                currentSession.deviceType,
                currentSession.deviceId,
                currentSession.guid,
                currentSession.ip,
            ),
            ArrayList(args!!.otherSessions.map {
                // Each other session is copied field by field, keeping list order.
                ActiveSession(
                    it.id,
                    it.created,
                    it.updated,
                    it.deviceType,
                    it.deviceId,
                    it.guid,
                    it.ip,
                )
            }),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        ComposeView(requireContext()).apply {
            setContent {
                ActiveSessionScreen(viewModel = viewModel)
            }
        }
}
