package com.torletor.kmp.rateapp

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.rateapp.analytics.RateAppEntrySource
import com.torletor.kmp.rateapp.mvi.RateAppConfig
import com.torletor.kmp.rateapp.mvi.RateAppScreenEffect
import com.torletor.kmp.rateapp.mvi.RateAppScreenEffect.Input
import com.torletor.kmp.rateapp.repository.RateAppSaveShowDateRepository
import com.torletor.testing.stub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class RateAppScreenTest {

    private val dispatcher = StandardTestDispatcher()
    private val scope = CoroutineScope(SupervisorJob())
    private val events = mutableListOf<String>()
    private val outputs = mutableListOf<RateAppScreenEffect.Output>()
    private val showDates = mutableListOf<Long>()

    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    @After
    fun tearDown() {
        scope.cancel()
        Dispatchers.resetMain()
    }

    private fun screen() = createRateAppScreens(
        parentScope = { scope },
        events = object : Analytics {
            override fun log(event: AnalyticsEvent) {
                events += event.name
            }
        },
        diagnostics = stub<LentaLogger>(),
    ).create(
        RateAppConfig(RateAppEntrySource.ORDER_STATUS),
        object : RateAppSaveShowDateRepository {
            override suspend fun saveShowDate(showDate: Long) {
                showDates += showDate
            }
        },
        setOf({ effects, _ -> effects.onEach { if (it is RateAppScreenEffect.Output) outputs += it }.filter { false } }),
    )

    @Test
    fun aLowRatingOffersSupportAndAChatRequestOpensIt() {
        val screen = screen()
        dispatcher.scheduler.advanceUntilIdle()

        screen.effect(Input.Shown)
        screen.effect(Input.StarSelected(2))
        dispatcher.scheduler.advanceUntilIdle()
        assertTrue(screen.publicStateFlow.value.showsSupportDialog)
        assertEquals(1, screen.publicStateFlow.value.selectedRating)

        screen.effect(Input.Chat)
        dispatcher.scheduler.advanceUntilIdle()
        assertEquals(listOf(RateAppScreenEffect.Output.OpenChat), outputs)
        assertEquals(emptyList<Long>(), showDates)
        assertTrue("view_evaluate_app" in events)
    }
}
