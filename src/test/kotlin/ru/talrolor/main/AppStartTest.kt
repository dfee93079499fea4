package ru.talrolor.main

import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.inappstory.sdk.InAppStoryManager
import com.torletor.platform.push.collector.data.PushCollectorPeriodicWorker
import com.torletor.testing.FakeAndroidKeyStore
import com.torletor.testing.gateway
import com.torletor.testing.startGateway
import gateway.server.GatewayPushToken
import gateway.server.pushes
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.catalog.awaitApp as awaitValue
import ru.rustore.sdk.pushclient.RuStorePushClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import android.Manifest
import org.robolectric.Robolectric
import org.robolectric.Shadows
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import ru.talrolor.LentaApplication
import ru.talrolor.notification.RuStorePushClientHolder
import spay.sdk.SPaySdkApp
import spay.sdk.api.SPayStage
import com.torletor.platform.main.MainCommand
import com.torletor.platform.startpage.startpage.StartPageFragment

@RunWith(RobolectricTestRunner::class)
@Config(application = AppStartTest.App::class, instrumentedPackages = ["sandbox.AppStartTest"])
class AppStartTest {

    class App : LentaApplication() {
        override fun onCreate() {
            FakeAndroidKeyStore.install()
            startGateway(this)
            super.onCreate()
        }
    }

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theAppStartsAndTheLauncherShowsTheStartPageOnceItsSplashEndsAsksForNotificationsThenChecksThePassportAndSavesThePushToken() {
        val app = RuntimeEnvironment.getApplication() as LentaApplication
        assertNotNull(app.togglesRepository)
        val workManager = WorkManagerImpl.getInstance(app)
        assertSame(app.workersFactory, workManager.configuration.workerFactory)
        assertEquals(listOf(WorkInfo.State.ENQUEUED), workManager.getWorkInfosForUniqueWork(PushCollectorPeriodicWorker.UNIQUE_NAME).get().map { it.state })
        assertTrue(RuStorePushClientHolder.initialized.get())

        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().start().postCreate(null).resume().visible().get()

        var waited = 0
        while (!activity.isSplashFinished && waited++ < 40) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            Thread.sleep(250)
        }
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isSplashFinished)
        assertEquals("no-project", FirebaseApp.getInstance().options.projectId)
        assertNotNull(FirebaseCrashlytics.getInstance())
        assertNotNull(FirebaseMessaging.getInstance())
        assertEquals(SPayStage.SandBoxWithoutBankApp, SPaySdkApp.getInstance().initConfig?.stage)
        assertSame(app, InAppStoryManager.context)
        assertEquals(listOf(StartPageFragment::class.java), activity.supportFragmentManager.fragments.map { it.javaClass })
        assertFalse(activity.isFinishing)
        awaitApp { Shadows.shadowOf(activity).lastRequestedPermission != null }
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), Shadows.shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        activity.awaitDrawn("Lp start page missions title", "Lp start page nearby stores title", "Store on Central street")

        val main = ViewModelProvider(activity)[MainActivityViewModel::class.java].dependencies.interactor
        awaitApp { main.stateFlow.value.isPassportReady && gateway.pushes.savedTokens.isNotEmpty() }
        assertEquals(listOf(GatewayPushToken(RuStorePushClient.getToken().result, "VKPNS", "push")), gateway.pushes.savedTokens)
    }

    @Test
    fun anOpenWebCommandOpensItsAddressInTheBrowser() {
        val activity = startMainActivity()
        ViewModelProvider(activity)[MainActivityViewModel::class.java].dependencies.router.navigate(MainCommand.OpenWeb("https://store.example/page"))
        val started = Shadows.shadowOf(RuntimeEnvironment.getApplication())
        val browser = awaitValue { generateSequence { started.nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW } }
        assertEquals("https://store.example/page", browser.dataString)
    }
}
