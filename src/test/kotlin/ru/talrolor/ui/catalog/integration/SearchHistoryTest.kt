package ru.talrolor.ui.catalog.integration

import android.app.Application
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.brand.api.kmp.Brand
import com.torletor.platform.application.type.ApplicationType
import com.torletor.testing.stub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.talrolor.config.preference.PreferencesImpl
import ru.talrolor.runtime.brand.RuntimeBrandContextDataSource

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchHistoryTest {

    private val preferences = PreferencesImpl(
        RuntimeEnvironment.getApplication(),
        RuntimeBrandContextDataSource(CoroutineScope(Job()), stub<Brand>("RETAIL"), ApplicationType.RETAIL),
    )
    private val history = GoodsSearchHistoryDataSourceImpl(preferences, stub<LentaLogger>())

    @Test
    fun searchedQueriesAreRememberedNewestLastWithoutRepeats() {
        listOf("milk", "  ", "bread", "milk").forEach(history::addToSearchHistory)

        assertEquals(listOf("bread", "milk"), history.getGoodsSearchHistory())
    }

    @Test
    fun onlyTheTenNewestAreShownAndRemovalOrClearingForgetsThem() {
        (1..12).forEach { history.addToSearchHistory("q$it") }
        assertEquals((3..12).map { "q$it" }, history.getGoodsSearchHistory())

        history.removeFromSearchHistory("q12")
        history.removeFromSearchHistory("absent")
        assertEquals((2..11).map { "q$it" }, history.getGoodsSearchHistory())

        history.clearSearchHistory()
        assertEquals(emptyList<String>(), history.getGoodsSearchHistory())
    }
}
