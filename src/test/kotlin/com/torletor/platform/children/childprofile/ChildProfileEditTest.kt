package com.torletor.platform.children.childprofile

import com.lansatec.core.log.LentaLogger
import com.lansatec.database.dao.SavedChildrenDao
import com.lansatec.database.entity.children.SavedChildModel
import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.children.createChildrenFactory
import com.torletor.kmp.children.data.ChildrenHttpClient
import com.torletor.kmp.gateway.GatewayRequest
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.network.NetworkCallHooks
import com.torletor.kmp.network.NetworkResponse
import com.torletor.kmp.network.NetworkResult
import com.torletor.platform.children.ChildrenCommand
import com.torletor.platform.children.ChildrenFeatureSession
import com.torletor.platform.children.ChildrenGlobalSnackbar
import com.torletor.platform.children.ChildrenNavigator
import com.torletor.platform.children.ChildrenSource
import com.torletor.platform.children.childprofile.intent.ChildProfileIntent
import com.torletor.platform.children.childprofile.viewstate.ChildProfileStateToViewStateMapper
import com.torletor.platform.children.data.CachedChildrenRepositoryBridge
import com.torletor.platform.children.mychildren.MyChildrenArguments
import com.torletor.platform.children.repository.CachedChildrenRepositoryImpl
import com.torletor.platform.entity.children.Gender
import com.torletor.platform.navigation.CommandBuffer
import com.torletor.platform.navigation.CompositeNavigator
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import java.time.LocalDate
import java.util.TreeMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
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
import org.robolectric.RuntimeEnvironment
import ru.talrolor.di.AppDispatchersImpl
import ru.talrolor.navigation.Navigator
import ru.talrolor.ui.children.integration.ChildrenAndroidNavigationImpl

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ChildProfileEditTest {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val snackbars = CopyOnWriteArrayList<Any>()
    private val commands = CommandBuffer(CompositeNavigator(emptySet()), stub<LentaLogger>()) { it() }
    private var answer = NetworkResponse(200, TreeMap(), """{"children":[{"id":"2","name":"Tim","dateOfBirth":"2020-01-01T00:00:00","gender":"female"}]}""".encodeToByteArray())
    private val rows = MutableStateFlow(listOf(SavedChildModel("2", "Tim", "male", LocalDate.of(2020, 1, 1).toEpochDay())))
    private val dao = object : SavedChildrenDao {
        override suspend fun insertAll(list: ArrayList<SavedChildModel>) { rows.value = rows.value + list }
        override suspend fun deleteAll() { rows.value = emptyList() }
        override fun getAllFlow() = rows
    }
    private val transport = object : GatewayTransport {
        override fun hooksFor(request: GatewayRequest) = NetworkCallHooks()
        override suspend fun send(request: GatewayRequest, hooks: NetworkCallHooks): NetworkResult {
            return NetworkResult.Answered(answer)
        }
    }

    private fun saveTimAs(gender: Gender) {
        val session = ChildrenFeatureSession {
            createChildrenFactory(stub<Analytics>(), stub<com.torletor.kmp.log.LentaLogger>()) { scope }
                .create(ChildrenHttpClient(transport), CachedChildrenRepositoryBridge(CachedChildrenRepositoryImpl(dao, AppDispatchersImpl())))
        }
        val notificator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GlobalSnackbarNotificator::class.java)) { _, _, args ->
            snackbars += args[0]
        } as GlobalSnackbarNotificator
        val arguments = ChildProfileArguments(ChildrenSource.Goals, false, ChildProfileMode.Edit("2", Gender.MALE, LocalDate.of(2020, 1, 1), "Tim"), false)
        val screen = ChildProfileViewModel(
            session, arguments, Router(commands), notificator, ChildProfileStateToViewStateMapper(RuntimeEnvironment.getApplication(), arguments),
        )
        screen.accept(ChildProfileIntent.GenderSelected(gender))
        screen.accept(ChildProfileIntent.Save)
        runBlocking { withTimeout(20_000) { while (commands.pendingCommands.isEmpty() && snackbars.isEmpty()) delay(10) }; delay(100) }
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        scope.cancelAndWait()
        Dispatchers.resetMain()
    }

    @Test
    fun aRefusedEditShowsTheServerMessageAndKeepsTheCachedChild() {
        answer = NetworkResponse(400, TreeMap(), """{"code":"BAD","message":"Cannot change"}""".encodeToByteArray())
        saveTimAs(Gender.FEMALE)

        assertEquals(listOf(ChildrenGlobalSnackbar.Error("Cannot change")), snackbars)
        assertEquals(listOf("male"), rows.value.map { it.gender })
        assertEquals(emptyList<Any>(), commands.pendingCommands.toList())
    }

    @Test
    fun theChildrenListOpenedWithoutClosingTheScreenOpensAboveIt() {
        val calls = mutableListOf<String>()
        val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Navigator::class.java)) { _, method, _ -> calls += method.name; null } as Navigator
        ChildrenNavigator(ChildrenAndroidNavigationImpl(navigator))
            .execute(ChildrenCommand.OpenMyChildren(MyChildrenArguments(ChildrenSource.Goals, false), closeCurrentScreen = false))

        assertEquals(listOf("navigateToFullScreen"), calls)
    }
}
