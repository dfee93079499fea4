package ru.talrolor.crashlytics.ownCrashlytics

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.GatewayApp
import java.util.concurrent.CompletableFuture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.CrashLogGatewayTest"])
class CrashLogGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun anUncaughtCrashIsKeptInTheAppsOwnLog() {
        val crashLog = app.ownCrashlyticsHandler.crashEventDao
        fun kept() = CompletableFuture.supplyAsync { crashLog.getAll().orEmpty() }.get()
        Thread { throw IllegalStateException("The basket broke") }.apply {
            start()
            join()
        }
        awaitApp { kept().isNotEmpty() }
        assertEquals(listOf("The basket broke"), kept().map { it.crashMessage.lineSequence().first() })
    }
}
