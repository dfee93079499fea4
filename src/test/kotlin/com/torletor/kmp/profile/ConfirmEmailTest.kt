package com.torletor.kmp.profile

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.profile.confirmemail.mvi.ConfirmEmailConfig
import com.torletor.kmp.profile.confirmemail.mvi.ConfirmEmailEffect
import com.torletor.kmp.profile.confirmemail.mvi.ConfirmEmailLoading
import com.torletor.kmp.profile.confirmemail.mvi.ConfirmEmailState
import com.torletor.kmp.profile.repository.EmailBackNavigation
import com.torletor.kmp.profile.repository.ProfileAccount
import com.torletor.kmp.profile.repository.ProfileConsents
import com.torletor.kmp.profile.repository.ProfileFailure
import com.torletor.kmp.profile.repository.ProfileFailureReason
import com.torletor.kmp.profile.repository.ProfileResult
import com.torletor.kmp.profile.repository.ProfileUpdate
import com.torletor.kmp.profile.repository.UserClient
import com.torletor.kmp.toggle.api.kmp.Toggle
import com.torletor.kmp.user.cache.DefaultUserCache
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ConfirmEmailTest {

    private val calls = mutableListOf<List<Any?>>()
    private val seen = MutableStateFlow(listOf<ConfirmEmailEffect>())
    private val cache = DefaultUserCache()
    private val features = SupervisorJob()
    private val account = ProfileAccount("Ann", "Lee", "new@example.com", true, 2, "79990000000", "", null, "buyer-1", null, ProfileConsents())

    private fun enter(code: String, verified: ProfileResult<Boolean>): ConfirmEmailState {
        val client = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserClient::class.java)) { _, method, args ->
            calls += listOf(method.name) + args.orEmpty().filter { it !is kotlin.coroutines.Continuation<*> }
            when (method.name) {
                "verifyEmail" -> verified
                "updateProfile" -> ProfileResult(account)
                else -> error("unexpected ${method.name}")
            }
        } as UserClient
        val feature = DefaultProfileFeature(client, cache, stub<Analytics>(), stub<LentaLogger>(), stub<Toggle>(), Dispatchers.Main + features)
        val model = feature.createConfirmEmail(
            ConfirmEmailConfig("new@example.com", "profile", EmailBackNavigation.BACK_TO_MY_DATA, 0),
            setOf({ effects, _ -> effects.onEach { e -> seen.update { it + e } }.filter { false } }),
        )
        model.start()
        model.effect(ConfirmEmailEffect.ParseCode(code))
        runBlocking {
            withTimeout(20_000) {
                seen.first { list -> list.any { it is ConfirmEmailEffect.Navigation || it is ConfirmEmailEffect.Failed } || code.length != 6 && list.any { it == ConfirmEmailEffect.Idle } }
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
    fun aShortCodeIsNotSentAndAWrongOneShowsAFailureWithoutLeaving() {
        enter("1234", ProfileResult(true))
        assertEquals(emptyList<Any>(), calls)

        val state = enter("654321", ProfileResult(false))
        assertEquals(listOf(listOf("verifyEmail", "new@example.com", "654321", true)), calls)
        assertEquals(ProfileFailure(null, "", ProfileFailureReason.UNKNOWN), state.failure)
        assertEquals(ConfirmEmailLoading.NOT_LOADING, state.loading)
        assertEquals(null, cache.state.value.user)
        assertEquals(emptyList<ConfirmEmailEffect>(), seen.value.filterIsInstance<ConfirmEmailEffect.Navigation>())
    }
}
