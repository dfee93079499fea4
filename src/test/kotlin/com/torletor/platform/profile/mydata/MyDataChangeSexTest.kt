package com.torletor.platform.profile.mydata

import android.app.Application
import com.lorsatro.domains.common.services.commonerrorservice.events.apperrorshown.AppErrorDiagnosticsPayload
import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.profile.DefaultProfileFeature
import com.torletor.kmp.profile.mydata.mvi.MyDataConfig
import com.torletor.kmp.profile.mydata.mvi.MyDataEffect
import com.torletor.kmp.profile.mydata.mvi.MyDataModel
import com.torletor.kmp.profile.repository.ProfileAccount
import com.torletor.kmp.profile.repository.ProfileConsents
import com.torletor.kmp.profile.repository.ProfileFailure
import com.torletor.kmp.profile.repository.ProfileFailureReason
import com.torletor.kmp.profile.repository.ProfileResult
import com.torletor.kmp.profile.repository.ProfileUpdate
import com.torletor.kmp.profile.repository.UserClient
import com.torletor.kmp.toggle.api.kmp.Toggle
import com.torletor.kmp.user.cache.DefaultUserCache
import com.torletor.platform.notify.GlobalSnackbar
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.profile.ProfileFeatureSession
import com.torletor.platform.profile.ProfileGlobalSnackbar
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter
import com.torletor.platform.profile.mydata.intent.MyDataIntent
import com.torletor.platform.profile.mydata.intent.toEffects
import com.torletor.platform.profile.mydata.middleware.myDataSnackbarMiddleware
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyDataChangeSexTest {

    private val account = ProfileAccount("Anna", "Petrova", "a@example.com", true, 2, "79990000000", "1990-01-01", null, "b1", null, ProfileConsents())
    private val updates = MutableStateFlow(listOf<ProfileUpdate>())
    private val views = MutableStateFlow(0)
    private val snackbars = MutableStateFlow(listOf<GlobalSnackbar>())
    private val cache = DefaultUserCache()

    private fun myData(answer: ProfileResult<ProfileAccount>): MyDataModel {
        val client = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserClient::class.java)) { _, method, args ->
            when (method.name) {
                "getProfile" -> ProfileResult(account)
                "updateProfile" -> answer.also { updates.update { it + args[0] as ProfileUpdate } }
                "updateAvatar" -> ProfileResult<Unit>(failure = ProfileFailure("Photo is too large", "413", ProfileFailureReason.SERVER))
                "sessions" -> ProfileResult(emptyList<Nothing>())
                "getLoyaltyCard" -> ProfileResult<Nothing>()
                else -> error("unexpected ${method.name}")
            }
        } as UserClient
        val analytics = object : Analytics {
            override fun log(event: AnalyticsEvent) {
                if (event.name == "view_user_params") views.update { it + 1 }
            }
        }
        val snackbar = object : GlobalSnackbarNotificator {
            override fun showSnackbar(snackbar: GlobalSnackbar, diagnostics: AppErrorDiagnosticsPayload?) =
                snackbars.update { it + snackbar }
        }
        val session = ProfileFeatureSession {
            DefaultProfileFeature(client, cache, analytics, stub(), stub<Toggle>(), Dispatchers.Default + SupervisorJob())
        }
        val formatter = ProfileErrorTextFormatter(RuntimeEnvironment.getApplication())
        val model = session.acquire().createMyData(
            MyDataConfig(deviceId = "device", usesBonusBalanceEndpoint = false),
            setOf(myDataSnackbarMiddleware(snackbar, formatter, onCloseMax = {})),
        )
        model.start()
        await(views) { it == 1 }
        return model
    }

    private fun <T> await(flow: Flow<T>, check: (T) -> Boolean): T = runBlocking { withTimeout(20_000) { flow.first(check) } }

    @Test
    fun choosingAnotherSexSavesOnlyItAndShowsTheServersProfile() {
        val model = myData(ProfileResult(account.copy(sexId = 1)))

        toEffects(MyDataIntent.ChangeSex(1)).forEach(model::effect)

        assertEquals(listOf(ProfileUpdate(sexId = 1)), await(updates) { it.isNotEmpty() })
        await(views) { it == 2 }
        assertEquals(1, model.publicStateFlow.value.user?.sexId)
        assertEquals(1, await(cache.state) { it.user?.sexId == 1 }.user?.sexId)
    }

    @Test
    fun aRefusedChangeShowsTheServerTextAndKeepsTheLoadedSex() {
        val failure = ProfileFailure("Profile is locked", "423", ProfileFailureReason.SERVER)
        val model = myData(ProfileResult(failure = failure))

        toEffects(MyDataIntent.ChangeSex(1)).forEach(model::effect)

        assertEquals(listOf(ProfileGlobalSnackbar.ProfileError("Profile is locked")), await(snackbars) { it.isNotEmpty() })
        assertEquals(2, model.publicStateFlow.value.user?.sexId)
        assertEquals(2, cache.state.value.user?.sexId)
    }

    @Test
    fun aRefusedPhotoShowsTheServerText() {
        val model = myData(ProfileResult(account))

        model.effect(MyDataEffect.ChangeAvatar("/9j/4AAQSkZJRgABAQ"))

        assertEquals(listOf(ProfileGlobalSnackbar.ProfileError("Photo is too large")), await(snackbars) { it.isNotEmpty() })
    }
}
