package com.torletor.platform.inappupdate.hardupdate

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.inappupdate.InAppUpdateFactoryLambda
import com.torletor.kmp.inappupdate.hardupdate.mvi.HardUpdateConfig
import com.torletor.kmp.inappupdate.hardupdate.mvi.HardUpdateEffect
import com.torletor.kmp.inappupdate.hardupdate.mvi.HardUpdateState
import com.torletor.kmp.mvi.Middleware
import com.torletor.platform.entity.StoreType
import com.torletor.platform.entity.toggles.HardUpdateStoreData
import com.torletor.platform.inappupdate.hardupdate.middleware.hardUpdateApkMiddleware
import com.torletor.platform.inappupdate.hardupdate.middleware.hardUpdateMiddleware
import com.torletor.platform.inappupdate.soft.UpdaterLenta
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.store.navigation.ToStoreNavigation
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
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

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class HardUpdatePressTest {

    private val scope = CoroutineScope(SupervisorJob())
    private val stores = CopyOnWriteArrayList<String>()
    private var downloadId = -1L

    @Suppress("UNCHECKED_CAST")
    private fun pressUpdate(storeType: StoreType): HardUpdateViewModel {
        val toggles = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TogglesRepository::class.java)) { _, m, _ ->
            if (m.name == "inAppHardUpdateData") HardUpdateStoreData(storeURL = "https://store.example/app") else null
        } as TogglesRepository
        val prefs = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PreferencesApi::class.java)) { _, m, args ->
            when (m.name) {
                "setIdLastDownloadApkFile" -> { downloadId = args[0] as Long; null }
                "getIdLastDownloadApkFile" -> downloadId
                else -> null
            }
        } as PreferencesApi
        val toStore = object : ToStoreNavigation {
            override fun navigateToStore() { stores += "store" }
            override fun navigateToStoreUseUrl(url: String) { stores += url }
        }
        val updater = UpdaterLenta(RuntimeEnvironment.getApplication(), CoroutineScope(SupervisorJob()), prefs, storeType, toStore)
        val feature = InAppUpdateFactoryLambda({ scope }, stub<Analytics>(), stub<com.torletor.kmp.log.LentaLogger>()).create()
        val model = feature.createHardUpdate(
            HardUpdateConfig(storeType == StoreType.APK),
            setOf(hardUpdateMiddleware(toggles, updater), hardUpdateApkMiddleware(updater)) as Set<Middleware<HardUpdateEffect, HardUpdateState>>,
        )
        return HardUpdateViewModel(feature, model).also { it.model.effect(HardUpdateEffect.Update) }
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        scope.cancelAndWait()
        Dispatchers.resetMain()
    }

    @Test
    fun aStoreBuildSendsTheUserToTheStoreUpdatePage() {
        pressUpdate(StoreType.GOOGLE_PLAY)
        runBlocking { withTimeout(20_000) { while (stores.isEmpty()) delay(10) } }

        assertEquals(listOf("https://store.example/app"), stores)
        assertEquals(-1L, downloadId)
    }
}
