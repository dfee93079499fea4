/*
 * Runs two app-wide background reactions for the main activity in viewModelScope, so both stop
 * when the view model is cleared. One coroutine watches the remaining order build time while the
 * cart edits an order: it shows a snackbar and logs an analytics event at the five-minute mark,
 * and opens the start-collect screen when time runs out. The other remembers the latest
 * account-deleted flag and passes it along on each guest token error event when navigating to the
 * error screen.
 */
package ru.talrolor.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torletor.platform.auth.datasource.PassportGuestTokenErrorRepository
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.CartGlobalSnackbar
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.OrderRemainingBuildTimerRepository
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.navigation.Router
import com.torletor.platform.profile.ProfileCommand
import com.torletor.platform.user.UserStatusDeleteRepository
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.talrolor.main.mvi.MainActivityInteractor
import ru.talrolor.ui.core.integration.FlowGlobalSnackbarNotificator

class MainActivityViewModel(val dependencies: Dependencies) : ViewModel() {

    init {
        viewModelScope.launch {
            // The filter reads the cart mode again on every tick, so ticks that arrive outside
            // EditOrder are dropped rather than queued.
            dependencies.orderRemainingBuildTimerRepository
                .remainingBuildTimeFlow
                .filter { dependencies.cartModeRepository.selected.value is CartMode.EditOrder }
                .onEach { millis ->
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
                    val seconds = TimeUnit.MILLISECONDS.toSeconds(millis)
                    // Example: 300000 ms gives minutes 5, seconds 300 and justSeconds 0, so the
                    // snackbar shows; 305000 ms gives justSeconds 5 and nothing happens.
                    val justSeconds = seconds - TimeUnit.MINUTES.toSeconds(minutes)
                    // Warn exactly five minutes ahead; open the start screen once the timer runs out
                    if (minutes == 5L && justSeconds == 0L) {
                        dependencies.flowGlobalSnackbarNotificator
                            .showSnackbar(
                                snackbar = CartGlobalSnackbar.OrderAssemblyIsComingSoon
                            )
                        dependencies.cartAnalytics.viewPopUpAssembleIncomplete()
                    } else if (seconds == 0L) {
                        // Seconds are truncated, so any value below 1000 ms, such as 999, counts
                        // as zero and triggers navigation.
                        dependencies.router.navigate(
                            CartCommand.ShowStartCollectOrder()
                        )
                    }
                }
                .collect()
        }
        viewModelScope.launch {
            // Holds the last emitted flag and stays false until the first emission, so errors that
            // arrive earlier report false.
            var isAccountDeleted = false
            // Runs as a child coroutine because collect suspends, which lets the error collector
            // below run at the same time.
            launch {
                dependencies.userStatusDeleteRepository
                    .userDeleted
                    .collect {
                        isAccountDeleted = it
                    }
            }
            dependencies.passportGuestTokenErrorRepository
                .errorEvent
                .collect {
                    dependencies.router.navigate(
                        ProfileCommand.NavigateToPassportGuestTokenError(
                            isAccountDeleted
                        ))
                }
        }
    }

    override fun onCleared() {
        // This is the coroutines cancel extension on a scope, so any work the interactor launched
        // ends with the view model.
        dependencies.interactor.cancel()
        super.onCleared()
    }

    data class Dependencies(
        val interactor: MainActivityInteractor,
        val cartModeRepository: CartModeRepository,
        val flowGlobalSnackbarNotificator: FlowGlobalSnackbarNotificator,
        val orderRemainingBuildTimerRepository: OrderRemainingBuildTimerRepository,
        val cartAnalytics: CartAnalytics,
        val router: Router,
        val specificActionInitializer: SpecificActionInitializer,
        val passportGuestTokenErrorRepository: PassportGuestTokenErrorRepository,
        val userStatusDeleteRepository: UserStatusDeleteRepository,
    )

}
