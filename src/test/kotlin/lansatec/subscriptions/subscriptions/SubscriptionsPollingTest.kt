package lansatec.subscriptions.subscriptions

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.InternetError
import com.lansatec.core.log.LentaLogger
import com.lansatec.subscriptions.repository.SubscriptionsRepository
import com.lansatec.subscriptions.subscriptions.SubscriptionsArguments
import com.lansatec.subscriptions.entity.SubscriptionsUser
import com.torletor.platform.entity.coupons.Subscription
import com.torletor.platform.entity.coupons.Subscription.Data.Subscription.Status
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.view.state.LifecycleState
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import lansatec.subscriptions.subscriptions.middleware.GetAllSubscriptionsMiddleware
import lansatec.subscriptions.subscriptions.middleware.PollSubscriptionsInProgressMiddleware
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsModel
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.talrolor.di.AppDispatchersImpl

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class SubscriptionsPollingTest {

    private val models = mutableListOf<SubscriptionsModel>()
    private val answers = Channel<NetworkResult<SubscriptionsUser, BaseNetworkError>>(Channel.UNLIMITED)
    private var requests = 0
    private val repository = object : SubscriptionsRepository by stub() {
        override suspend fun getSubscriptions() = answers.receive().also { requests++ }
    }
    private val toggles = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TogglesRepository::class.java)) { _, m, _ ->
        when (m.name) {
            "expSubscriptionsPaymentService" -> true
            "subscriptionsReRequestSeconds" -> 0
            else -> error("unexpected ${m.name}")
        }
    } as TogglesRepository
    private val logger = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LentaLogger::class.java)) { _, m, _ ->
        if (m.returnType == Boolean::class.javaPrimitiveType) false else null
    } as LentaLogger

    private fun user(status: Status) = NetworkResult.Success<SubscriptionsUser, BaseNetworkError>(
        SubscriptionsUser(listOf(subscription(status)), emptyList(), null), null,
    )

    private fun subscription(status: Status) = Subscription(
        "s1", "guid", "https://web", Subscription.Data(
            Subscription.Data.Subscription(
                "p1", "Title", null, null, Subscription.Data.Subscription.DisplayType.BARCODE, "", null, null, null, "",
                "", null, null, "", "", status, Subscription.Data.Subscription.BenefitType.POINTS, "", "", null, true,
                null, null, null, null, "", false, null, emptyList(), null, "",
            ),
        ),
    )

    private fun model(): SubscriptionsModel {
        val analytics = stub<SubscriptionsAnalytics>()
        return SubscriptionsModel(
            setOf(GetAllSubscriptionsMiddleware(repository, analytics), PollSubscriptionsInProgressMiddleware(repository, analytics, toggles)),
            AppDispatchersImpl(), logger, SubscriptionsArguments(),
        ).also { models += it }.also { it.effect(SubscriptionsStore.Effect.LifecycleChanged(LifecycleState.RESUMED)) }
    }

    private fun SubscriptionsModel.stateWhen(done: (SubscriptionsStore.State) -> Boolean) =
        runBlocking { withTimeout(20_000) { stateFlow.first(done) } }

    private val SubscriptionsStore.State.statuses get() = actualSubscriptions?.map { it.data.subscription?.status }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        models.forEach { it.cancelAndWait() }
        Dispatchers.resetMain()
    }

    @Test
    fun aPaymentInProgressIsPolledUntilItSettles() {
        val model = model()
        answers.trySend(user(Status.PAYMENT_IN_PROGRESS))

        val polling = model.stateWhen { it.isPollingActive }
        assertEquals(listOf(Status.PAYMENT_IN_PROGRESS), polling.statuses)
        assertEquals(false, polling.isLoading)

        answers.trySend(user(Status.AUTO_PROLONGATION_IN_PROGRESS))
        answers.trySend(user(Status.ACTIVE))
        val settled = model.stateWhen { it.statuses == listOf(Status.ACTIVE) }
        assertEquals(false, settled.isPollingActive)
        assertEquals(3, requests)
    }

    @Test
    fun pollingPausesWithTheScreenAndGoesOnWhenItIsResumed() {
        val model = model()
        answers.trySend(user(Status.PAYMENT_IN_PROGRESS))
        model.stateWhen { it.isPollingActive }

        model.effect(SubscriptionsStore.Effect.LifecycleChanged(LifecycleState.PAUSED))
        answers.trySend(user(Status.PAYMENT_IN_PROGRESS))
        answers.trySend(user(Status.PAYMENT_IN_PROGRESS))
        runBlocking { delay(100) }
        assertEquals(2, requests)

        model.effect(SubscriptionsStore.Effect.LifecycleChanged(LifecycleState.RESUMED))
        answers.trySend(user(Status.ACTIVE))
        val settled = model.stateWhen { it.statuses == listOf(Status.ACTIVE) }
        assertEquals(false, settled.isPollingActive)
        assertEquals(4, requests)
    }

    @Test
    fun aNetworkErrorWhilePollingStopsThePolling() {
        val model = model()
        answers.trySend(user(Status.PAYMENT_IN_PROGRESS))
        model.stateWhen { it.isPollingActive }

        answers.trySend(NetworkResult.Error(null, InternetError.TIMEOUT, null, null))
        val stopped = model.stateWhen { !it.isPollingActive }
        assertEquals(listOf(Status.PAYMENT_IN_PROGRESS), stopped.statuses)
        runBlocking { delay(100) }
        assertEquals(2, requests)
    }

    @Test
    fun aFailedFirstLoadShowsTheErrorAndDoesNotPoll() {
        val model = model()
        answers.trySend(NetworkResult.Error(null, InternetError.UNKNOWN_HOST, null, null))

        val failed = model.stateWhen { it.error != null }
        assertEquals(InternetError.UNKNOWN_HOST, failed.error)
        assertEquals(false, failed.isLoading)
        assertEquals(false, failed.isPollingActive)
    }
}
