package com.torletor.platform.children.mychildren

import androidx.lifecycle.viewModelScope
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
import com.torletor.platform.children.ChildId
import com.torletor.platform.children.ChildrenFeatureSession
import com.torletor.platform.children.ChildrenGlobalSnackbar
import com.torletor.platform.children.ChildrenSource
import com.torletor.platform.children.data.CachedChildrenRepositoryBridge
import com.torletor.platform.children.mychildren.intent.MyChildrenIntent
import com.torletor.platform.children.mychildren.viewstate.MyChildrenStateToViewStateMapper
import com.torletor.platform.children.mychildren.viewstate.MyChildrenViewState.Content.Children
import com.torletor.platform.children.repository.CachedChildrenRepositoryImpl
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
import kotlinx.coroutines.flow.first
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

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class MyChildrenDeleteTest {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val models = mutableListOf<MyChildrenViewModel>()
    private val snackbars = CopyOnWriteArrayList<Any>()
    private var answer = NetworkResponse(200, TreeMap(), """{"children":[{"id":"2","name":"Tim","dateOfBirth":"2020-01-01T00:00:00","gender":"male"}]}""".encodeToByteArray())
    private val rows = MutableStateFlow(listOf(child("1", "Ann", "2005-03-01"), child("2", "Tim", "2020-01-01")))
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

    private fun child(id: String, name: String, born: String) = SavedChildModel(id, name, "male", LocalDate.parse(born).toEpochDay())

    private fun deleteAnn(): MyChildrenViewModel {
        val session = ChildrenFeatureSession {
            createChildrenFactory(stub<Analytics>(), stub<com.torletor.kmp.log.LentaLogger>()) { scope }
                .create(ChildrenHttpClient(transport), CachedChildrenRepositoryBridge(CachedChildrenRepositoryImpl(dao, AppDispatchersImpl())))
        }
        val notificator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GlobalSnackbarNotificator::class.java)) { _, _, args ->
            snackbars += args[0]
        } as GlobalSnackbarNotificator
        val arguments = MyChildrenArguments(ChildrenSource.Goals, false)
        val model = MyChildrenViewModel(
            session, arguments, Router(CommandBuffer(CompositeNavigator(emptySet()), stub<LentaLogger>()) { it() }),
            stub<LentaLogger>(), notificator, MyChildrenStateToViewStateMapper(arguments, RuntimeEnvironment.getApplication()),
        ).also { models += it }
        val shown = runBlocking { withTimeout(20_000) { model.stateFlow.first { it.content is Children } } }.content as Children
        assertEquals(listOf("Tim" to Children.Child.Icon.Arrow, "Ann" to Children.Child.Icon.Minus), shown.childrenList.map { it.title to it.icon })
        model.accept(MyChildrenIntent.DeleteChild(ChildId.FromStatus("1")))
        return model
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        models.forEach { it.viewModelScope.cancelAndWait() }
        scope.cancelAndWait()
        Dispatchers.resetMain()
    }

    @Test
    fun aRefusedDeletionShowsTheServerMessageAndKeepsTheChild() {
        answer = NetworkResponse(409, TreeMap(), """{"code":"CHILD_LOCKED","message":"Child has an active card"}""".encodeToByteArray())
        val model = deleteAnn()
        runBlocking { withTimeout(20_000) { while (snackbars.isEmpty()) delay(10) } }

        assertEquals(listOf(ChildrenGlobalSnackbar.Error("Child has an active card")), snackbars)
        val content = runBlocking { withTimeout(20_000) { model.stateFlow.first { (it.content as? Children)?.isContentBlocked == false } } }.content as Children
        assertEquals(listOf("Tim", "Ann") to false, content.childrenList.map { it.title } to content.isContentBlocked)
        assertEquals(listOf("1", "2"), rows.value.map { it.id })
    }
}
