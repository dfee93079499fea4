package com.lansatec.clubs.appdiscovery

import android.app.Application
import com.lansatec.android.ClubsErrorTextFormatter
import com.lansatec.clubs.ClubsGlobalSnackbar
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.lansatec.clubs.appdiscovery.mvi.middleware.AppDiscoverySnackbarMiddleware
import com.lorsatro.domains.common.services.commonerrorservice.events.apperrorshown.AppErrorDiagnosticsPayload
import com.torletor.platform.notify.GlobalSnackbar
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDiscoverySnackbarTest {

    @Test
    fun aFailedCarouselPageShowsThePaginationErrorSnackbar() {
        val shown = mutableListOf<GlobalSnackbar>()
        val notificator = object : GlobalSnackbarNotificator {
            override fun showSnackbar(snackbar: GlobalSnackbar, diagnostics: AppErrorDiagnosticsPayload?) {
                shown += snackbar
            }
        }
        val middleware = AppDiscoverySnackbarMiddleware(ClubsErrorTextFormatter(RuntimeEnvironment.getApplication()), notificator)

        runBlocking { middleware(flowOf(AppDiscoveryClubEffect.Widgets.NewProductsCarousel.Pagination.RequestError(7)), emptyFlow()).toList() }
        assertEquals(listOf(ClubsGlobalSnackbar.AppDiscoveryCarouselPaginationError), shown)
    }
}
