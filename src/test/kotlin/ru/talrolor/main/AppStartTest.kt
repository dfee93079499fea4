package ru.talrolor.main

import androidx.work.impl.WorkManagerImpl
import com.torletor.testing.FakeAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.talrolor.LentaApplication
import ru.talrolor.ui.splashscreen.SplashScreenFragment

@RunWith(RobolectricTestRunner::class)
@Config(application = AppStartTest.App::class)
class AppStartTest {

    class App : LentaApplication() {
        override fun onCreate() {
            FakeAndroidKeyStore.install()
            super.onCreate()
        }
    }

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theAppStartsWithItsDaggerGraphAndTheLauncherOpensOnItsSplash() {
        val app = RuntimeEnvironment.getApplication() as LentaApplication
        assertNotNull(app.togglesRepository)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()

        assertFalse(activity.isFinishing)
        assertTrue(activity.supportFragmentManager.fragments.any { it is SplashScreenFragment })
    }
}
