package ru.talrolor.crashlytics.ownCrashlytics

import androidx.work.impl.WorkManagerImpl
import com.snowplowanalytics.snowplow.Snowplow
import com.snowplowanalytics.snowplow.event.SelfDescribing
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.startMainActivity
import com.torletor.testing.SecureGatewayApp
import com.torletor.testing.secureGateway
import gateway.server.sessions
import java.util.concurrent.CompletableFuture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.talrolor.LentaApplication

@RunWith(RobolectricTestRunner::class)
@Config(application = CrashLogGatewayTest.App::class, instrumentedPackages = ["sandbox.CrashLogGatewayTest"])
class CrashLogGatewayTest {

    /**
     * The app in its named process, where WorkManager runs its work, with Snowplow analytics switched on by the
     * toggles' host: the app's analytics send nothing before the toggles have come.
     */
    class App : SecureGatewayApp("enable_snowplow" to "true") {
        override fun onCreate() {
            applicationInfo.processName = packageName
            super.onCreate()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication() as LentaApplication

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun anUncaughtCrashIsKeptInTheAppsOwnLogAndSentAsAppCrashOnTheNextStart() {
        val crashLog = app.ownCrashlyticsHandler.crashEventDao
        fun kept() = CompletableFuture.supplyAsync { crashLog.getAll().orEmpty() }.get()
        Thread { throw IllegalStateException("The basket broke") }.apply {
            start()
            join()
        }
        awaitApp { kept().isNotEmpty() }
        assertEquals(listOf("The basket broke"), kept().map { it.crashMessage.lineSequence().first() })

        startMainActivity()
        val tracker = checkNotNull(Snowplow.defaultServiceProvider?.trackerController)
        fun sent(key: String = "error_message") = tracker.trackedEvents.mapNotNull { (it as? SelfDescribing)?.eventData?.data as? Map<*, *> }
            .filter { it["event_name"] == "app_crash" }
            .map { event -> (event["event_properties"] as List<*>).map { it as Map<*, *> }.single { it["key"] == key }["value"] as String }
        awaitApp { sent().any { it.startsWith("The basket broke ") } && kept().none { it.crashMessage.startsWith("The basket broke") } }
        assertTrue(sent().toString(), sent().any { it.startsWith("The basket broke java.lang.IllegalStateException: The basket broke \tat ") })
        assertEquals(secureGateway.sessions.issued.map { it.type }.toSet(), sent("receiving_method").toSet())
    }
}
