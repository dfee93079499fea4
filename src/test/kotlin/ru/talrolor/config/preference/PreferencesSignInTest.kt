package ru.talrolor.config.preference

import android.app.Application
import com.torletor.kmp.brand.BrandModule
import com.torletor.kmp.brand.api.platform.BrandCapabilities
import com.torletor.kmp.brand.api.platform.BrandConfiguration
import com.torletor.platform.application.type.ApplicationType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.talrolor.di.AppModule_ProvidePreferencesImplFactory
import ru.talrolor.runtime.brand.AndroidBrandFeatureResolver
import ru.talrolor.runtime.brand.RuntimeBrandContextDataSource

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferencesSignInTest {

    private val scope = CoroutineScope(Job())
    private val brand = BrandModule(BrandConfiguration("RETAIL", arrayListOf("RETAIL", "MONETKA")), scope).apply {
        bind(BrandCapabilities(AndroidBrandFeatureResolver { error("no toggles here") }))
    }
    private val factory = AppModule_ProvidePreferencesImplFactory(
        { RuntimeEnvironment.getApplication() },
        { RuntimeBrandContextDataSource(scope, brand, ApplicationType.RETAIL) },
    )

    @Test
    fun signInIsKeptPerBrandAndOutlivesTheProcess() = runBlocking {
        val preferences = factory.get()
        assertFalse(preferences.getIsAuthorized())
        preferences.setIsAuthorized()

        brand.change("MONETKA")
        preferences.reloadActiveBrandAuthState()
        assertFalse(preferences.authFlow.value)

        brand.change("RETAIL")
        preferences.reloadActiveBrandAuthState()
        assertTrue(preferences.authFlow.value)
        assertTrue(factory.get().getIsAuthorized())
    }
}
