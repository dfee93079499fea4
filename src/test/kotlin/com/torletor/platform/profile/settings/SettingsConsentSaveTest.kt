package com.torletor.platform.profile.settings

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.lansatec.core.coroutine.AppDispatchers
import com.lorsatro.domains.common.services.commonerrorservice.events.apperrorshown.AppErrorDiagnosticsPayload
import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.profile.DefaultProfileFeature
import com.torletor.kmp.profile.repository.ProfileAccount
import com.torletor.kmp.profile.repository.ProfileConsents
import com.torletor.kmp.profile.repository.ProfileConsentsPatch
import com.torletor.kmp.profile.repository.ProfileFailure
import com.torletor.kmp.profile.repository.ProfileFailureReason
import com.torletor.kmp.profile.repository.ProfileResult
import com.torletor.kmp.profile.repository.UpdatedProfileConsents
import com.torletor.kmp.profile.repository.UserClient
import com.torletor.kmp.toggle.api.kmp.Toggle
import com.torletor.kmp.user.cache.DefaultUserCache
import com.torletor.platform.application.type.brand.ProfileBrandConfig
import com.torletor.platform.application.type.brand.ProfileLoyaltySectionLayout
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.navigation.CommandBuffer
import com.torletor.platform.navigation.CompositeNavigator
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbar
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.profile.ProfileFeatureSession
import com.torletor.platform.profile.ProfileGlobalSnackbar
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter
import com.torletor.platform.profile.settings.intent.SettingsIntent
import com.torletor.platform.profile.settings.viewstate.SettingsViewState
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsConsentSaveTest {

    private val stored = ProfileConsents(orderPush = true, promoPush = false, promoEmail = false, promoSms = false)
    private val account = ProfileAccount("Anna", "Petrova", "a@example.com", true, 2, "79990000000", "1990-01-01", null, "b1", null, stored)
    private val patches = MutableStateFlow(listOf<ProfileConsentsPatch>())
    private val events = MutableStateFlow(listOf<String>())
    private val snackbars = MutableStateFlow(listOf<GlobalSnackbar>())
    private val cache = DefaultUserCache()

    private fun settings(save: ProfileResult<UpdatedProfileConsents>): SettingsViewModel {
        val client = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserClient::class.java)) { _, method, args ->
            when (method.name) {
                "getProfile" -> ProfileResult(account)
                "updateConsents" -> save.also { patches.update { it + args[0] as ProfileConsentsPatch } }
                else -> error("unexpected ${method.name}")
            }
        } as UserClient
        val analytics = object : Analytics {
            override fun log(event: AnalyticsEvent) = events.update { it + event.name }
        }
        val session = ProfileFeatureSession {
            DefaultProfileFeature(client, cache, analytics, stub(), stub<Toggle>(), Dispatchers.Default + feature)
        }
        val snackbar = object : GlobalSnackbarNotificator {
            override fun showSnackbar(snackbar: GlobalSnackbar, diagnostics: AppErrorDiagnosticsPayload?) =
                snackbars.update { it + snackbar }
        }
        val brand = ProfileBrandConfig(false, false, false, false, false, false, false, false, false, false, false, loyaltySectionLayout = ProfileLoyaltySectionLayout.DEFAULT)
        return SettingsViewModel(
            profileSession = session,
            router = Router(CommandBuffer(CompositeNavigator(emptySet()), stub(), { it() })),
            settingsDataSource = stub(false),
            notificationStatusChecker = stub(true),
            snackbarNotificator = snackbar,
            formatter = ProfileErrorTextFormatter(RuntimeEnvironment.getApplication()),
            appDispatchers = stub<AppDispatchers>(Dispatchers.Default),
            lentaLogger = stub(),
            authStatusDataSource = stub<AuthStatusDataSource>(true),
            brandConfigProvider = stub(brand),
            isOpenBottomSheet = false,
        ).also { models += it }
    }

    private fun <T> await(flow: Flow<T>, check: (T) -> Boolean): T = runBlocking { withTimeout(20_000) { flow.first(check) } }

    private fun SettingsViewModel.loaded() = await(events) { "view_notification_settings" in it }

    private fun SettingsViewModel.awaitState(check: (SettingsViewState) -> Boolean) = await(uiState, check)

    private val main = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val models = mutableListOf<SettingsViewModel>()
    private val feature = SupervisorJob()

    @Before
    fun setUp() = Dispatchers.setMain(main)

    @After
    fun tearDown() {
        models.forEach { it.viewModelScope.cancelAndWait() }
        CoroutineScope(feature).cancelAndWait()
        Dispatchers.resetMain()
        main.close()
    }

    @Test
    fun aRefusedSaveShowsTheServerTextAndTurnsTheSwitchBackOff() {
        val failure = ProfileFailure("Consent service unavailable", "503", ProfileFailureReason.SERVER)
        val model = settings(ProfileResult(failure = failure))
        model.loaded()

        model.accept(SettingsIntent.PromoSms(true))
        model.awaitState { it.notificationsSettingsState.isPromoSmsEnabled }

        assertEquals(listOf(ProfileGlobalSnackbar.ProfileError("Consent service unavailable")), await(snackbars) { it.isNotEmpty() })
        model.awaitState { !it.notificationsSettingsState.isPromoSmsEnabled }
        assertEquals(listOf(ProfileConsentsPatch(promoSms = true)), patches.value)
    }

    @Test
    fun twoSwitchesTurnedOnAtOnceAreBothSaved() {
        val saved = stored.copy(promoSms = true, surveySms = true)
        val model = settings(ProfileResult(UpdatedProfileConsents(saved, false)))
        model.loaded()

        model.accept(SettingsIntent.PromoSms(true))
        model.accept(SettingsIntent.SurveySms(true))

        assertEquals(listOf(ProfileConsentsPatch(promoSms = true, surveySms = true)), await(patches) { it.isNotEmpty() })
    }
}
