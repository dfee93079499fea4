package com.torletor.platform.catalog.search

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.catalog.awaitApp
import com.torletor.platform.catalog.categories.GoodsCategoriesFragment
import com.torletor.platform.catalog.categories.GoodsCategoriesViewModel
import com.torletor.platform.catalog.screenViewModel
import com.torletor.platform.catalog.shown
import com.torletor.testing.click
import com.torletor.testing.drawn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.VoiceSearchGatewayTest"])
class VoiceSearchGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun wordsSpokenIntoTheCatalogsMicrophoneAreSearchedByTheServersAiSearch() {
        app.getSharedPreferences("toggle_prefsPROD", Context.MODE_PRIVATE).edit().putString("catalog_ai_search_endpoint_enabled", "true")
            .putString("exp_sorting_catalog", "test").putString("sorting_catalog", """[{"id":3,"order":0,"name":"Fresh fruit"}]""").commit()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = startMainActivity()
        awaitApp { "Store on Central street".takeIf { it in activity.window.decorView.drawn() } }
        activity.click("Store on Central street")
        awaitApp { "catalog".takeIf { it in activity.window.decorView.drawn() } }
        activity.click("catalog")
        val categories = awaitApp { activity.shown<GoodsCategoriesFragment>()?.screenViewModel<GoodsCategoriesViewModel>()?.stateFlow?.value?.filteredCategories }
        assertEquals(listOf("Fresh fruit", "Dairy", "Bakery"), categories.map { it.name })
        activity.click("MicrophoneButton")

        val recognizer = awaitApp {
            generateSequence { shadowOf(activity).nextStartedActivityForResult }.firstOrNull { it.intent.action == RecognizerIntent.ACTION_RECOGNIZE_SPEECH }
        }
        val spoken = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("gouda and some bread"))
        shadowOf(activity).receiveResult(recognizer.intent, Activity.RESULT_OK, spoken)

        val found = listOf("Cheese Gouda 200 g", "Rye bread 500 g")
        val search = awaitApp { activity.shown<GoodsSearchFragment>()?.takeIf { it.drawn().containsAll(found + "gouda, bread") } }
        assertEquals(found, search.drawn().filter { it in found }.distinct())
        assertTrue("POST /v1/catalog/ai/search" in app.server.calls)
    }
}
