/*
 * Shows a full-screen server error with one action button that reruns passport guest-token setup,
 * then sends the user either to the start page or to the map-based receive-method picker.
 * Dependencies are injected in onAttach and feed a lazily built PassportTokenRetryHandler. The
 * handler reports loading through a callback that writes Compose state. That state hides the
 * button together with the transition runner's Running state. Each click picks retry or
 * retryTransition from the runner's current state. On success, navigateAfterSuccess wraps
 * navigation in a GuardedCommand whose delivery check is evaluated again against the view
 * lifecycle job and a captured session snapshot.
 */
package ru.talrolor.ui.passport

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.lansatec.core.error.android.error.ErrorScreen
import com.icemobile.lenta.prod.R
import com.torletor.kmp.auth.tokens.PassportSession
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.navigation.GuardedCommand
import com.torletor.platform.navigation.Router
import com.torletor.platform.navigation.ScreenCloseOptionProvider
import com.torletor.platform.netclient.PassportRequestGate
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.profile.ProfileGlobalSnackbar
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.startpage.StartPageCommand
import dagger.android.support.AndroidSupportInjection
import dagger.internal.DelegateFactory
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.talrolor.navigation.Navigator
import ru.talrolor.network.passport.AndroidSessionTransitionRunner
import ru.talrolor.network.passport.AndroidSessionTransitionState
import ru.talrolor.ui.core.integration.FlowGlobalSnackbarNotificator

class PassportGuestTokenErrorFragment :
    Fragment(),
    ScreenCloseOptionProvider {

    @Inject
    lateinit var passportSession: PassportSession

    @Inject
    lateinit var sessionTransitionRunner: AndroidSessionTransitionRunner

    @Inject
    lateinit var passportRequestGate: PassportRequestGate

    @Inject
    lateinit var routerProvider: DelegateFactory<Router>

    @Inject
    lateinit var applicationScope: CoroutineScope

    @Inject
    lateinit var preferencesApi: PreferencesApi

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var brandConfigProvider: BrandConfigProvider

    @Inject
    lateinit var globalSnackbarNotificator: FlowGlobalSnackbarNotificator

    /**
     * Backed by Compose state, so the handler's onLoadingChanged writes trigger recomposition and
     * show or hide the button.
     */
    private var isLoading by mutableStateOf(false)
    /**
     * Lazy because the injected lateinit fields exist only after onAttach; the first access comes
     * from a click, which is later. The managed-guest path forwards its own delivery check, which
     * replaces the default snapshot check in navigateAfterSuccess.
     */
    private val retryHandler by lazy {
        PassportTokenRetryHandler(
            passportSession = passportSession,
            sessionTransitionRunner = sessionTransitionRunner,
            requestGate = passportRequestGate,
            isAuthorizedMode = preferencesApi::getIsAuthorized,
            onLoadingChanged = { isLoadingNow -> isLoading = isLoadingNow },
            onBack = navigator::back,
            onGuestSuccess = ::navigateAfterSuccess,
            onManagedGuestSuccess = { canDeliverReady ->
                navigateAfterSuccess(canDeliverReady)
            }
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before anything reads the injected fields, including the lazy handler.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // Collected so the button also hides while a session transition is Running, even when
            // isLoading is still false.
            val transitionState by sessionTransitionRunner.state.collectAsState()

            ErrorScreen(
                modifier = Modifier.fillMaxSize(),
                title = stringResource(R.string.lp_core_uikit_error_android_server_error_title),
                subtitle = stringResource(R.string.lp_core_uikit_error_android_server_error_subtitle),
                buttonText = stringResource(R.string.lp_core_uikit__update),
                showRetry = false,
                showButton = !(isLoading || transitionState is AndroidSessionTransitionState.Running),
                onAction = {
                    val handler = retryHandler
                    val lifecycleScope = viewLifecycleOwner.lifecycleScope
                    if (!handler.isLoading) {
                        // Reads the runner's live value rather than the collected snapshot, so the
                        // choice reflects the latest state; clicks during Running do nothing.
                        when (handler.sessionTransitionRunner.state.value) {
                            is AndroidSessionTransitionState.Running -> Unit
                            AndroidSessionTransitionState.Idle -> {
                                // Loading is raised before the coroutine starts, so the button
                                // hides immediately.
                                handler.updateLoading(true)
                                // Runs in the view lifecycle scope, so the work is cancelled when
                                // the view is destroyed.
                                lifecycleScope.launch { handler.retry() }
                            }
                            is AndroidSessionTransitionState.Failed -> {
                                handler.updateLoading(true)
                                // A Failed state retries the transition itself instead of starting
                                // a fresh retry.
                                lifecycleScope.launch { handler.retryTransition() }
                            }
                        }
                    }
                }
            )
        }
    }

    private fun navigateAfterSuccess(
        canDeliver: (() -> Boolean)? = null
    ) {
        // With no caller check, the session is snapshotted now. For example, epoch 3 and
        // credentialsEpoch 7 are captured; if either later changes, or the user becomes
        // authorized, delivery returns false and navigation is dropped.
        val effectiveCanDeliver = canDeliver ?: run {
            val startEpoch = passportSession.session.epoch()
            val startCredentialsEpoch = passportSession.session.credentialsEpoch()
            // Delivery stays valid only while the guest session captured here is unchanged.
            val defaultCanDeliver: () -> Boolean = {
                passportSession.session.isReady() &&
                    !preferencesApi.getIsAuthorized() &&
                    passportSession.session.epoch() == startEpoch &&
                    passportSession.session.credentialsEpoch() == startCredentialsEpoch
            }
            defaultCanDeliver
        }
        // The view scope's Job stops being active once the view is destroyed, so a command the
        // router holds for later will not be delivered to a dead screen.
        val deliveryJob = viewLifecycleOwner.lifecycleScope.coroutineContext[Job]
        val canDeliverNavigation: () -> Boolean = {
            deliveryJob?.isActive == true && effectiveCanDeliver()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // An early check avoids reading arguments or touching the router when delivery is
            // already impossible.
            if (!canDeliverNavigation()) {
                return@launch
            }
            // Missing arguments or a missing key both mean no snackbar.
            val showAccountDeletedSnackbar = arguments
                ?.getBoolean("arg_account_deleted", false)
                ?: false
            routerProvider.get().navigate(
                GuardedCommand(
                    command = if (brandConfigProvider.startPage().supportsStartPage) {
                        StartPageCommand.OpenStartPage
                    } else {
                        ReceiveMethodCommand.OpenSelectOnMap(SelectOnMapShownSource.PROFILE)
                    },
                    canDeliver = canDeliverNavigation,
                    beforeExecute = navigator::closeAllScreens,
                    afterExecute = {
                        if (showAccountDeletedSnackbar) {
                            // Launched in the application scope rather than the view scope, so
                            // showing the snackbar does not depend on this fragment's view
                            // surviving the navigation.
                            applicationScope.launch(Dispatchers.Main.immediate) {
                                // Only the session snapshot is checked again here, not the view
                                // job, because that job may already have ended.
                                if (effectiveCanDeliver()) {
                                    globalSnackbarNotificator.showSnackbar(
                                        ProfileGlobalSnackbar.AccountDeleted
                                    )
                                }
                            }
                        }
                    }
                )
            )
        }
    }
}
