package com.torletor.kmp.profile

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.profile.addemail.mvi.AddEmailConfig
import com.torletor.kmp.profile.addemail.mvi.AddEmailEffect
import com.torletor.kmp.profile.addemail.mvi.AddEmailState
import com.torletor.kmp.profile.repository.EmailBackNavigation
import com.torletor.kmp.profile.repository.EmailVerification
import com.torletor.kmp.profile.repository.ProfileFailure
import com.torletor.kmp.profile.repository.ProfileFailureReason
import com.torletor.kmp.profile.repository.ProfileResult
import com.torletor.kmp.profile.repository.UserClient
import com.torletor.kmp.toggle.api.kmp.Toggle
import com.torletor.kmp.user.cache.api.kmp.UserCache
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class AddEmailTest {

    private val sentTo = mutableListOf<String>()
    private val seen = MutableStateFlow(listOf<AddEmailEffect>())
    private val features = SupervisorJob()

    private fun feature(answer: ProfileResult<EmailVerification>): DefaultProfileFeature {
        val client = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserClient::class.java)) { _, method, args ->
            check(method.name == "sendEmailVerificationCode") { "unexpected ${method.name}" }
            sentTo += args[0] as String
            answer
        } as UserClient
        return DefaultProfileFeature(client, stub<UserCache>(), stub<Analytics>(), stub<LentaLogger>(), stub<Toggle>(), Dispatchers.Main + features)
    }

    private fun save(feature: DefaultProfileFeature, email: String): AddEmailState {
        val model = feature.createAddEmail(
            AddEmailConfig("old@example.com", "profile", EmailBackNavigation.BACK_TO_MY_DATA, false, true, false),
            setOf({ effects, _ -> effects.onEach { e -> seen.update { it + e } }.filter { false } }),
        )
        model.start()
        model.effect(AddEmailEffect.Save(email))
        runBlocking {
            withTimeout(20_000) {
                seen.first { list -> list.any { it is AddEmailEffect.Navigation || it is AddEmailEffect.Failed } }
            }
        }
        return model.publicStateFlow.value
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        CoroutineScope(features).cancelAndWait()
        Dispatchers.resetMain()
    }

    @Test
    fun aRefusedCodeEndsLoadingWithoutConfirmation() {
        val failure = ProfileFailure("too many attempts", "429", ProfileFailureReason.SERVER)
        val state = save(feature(ProfileResult(failure = failure)), "new@example.com")

        assertEquals(AddEmailEffect.Failed(failure), seen.value.last())
        assertEquals(emptyList<AddEmailEffect>(), seen.value.filterIsInstance<AddEmailEffect.Navigation>())
        assertFalse(state.isLoading)
    }
}
