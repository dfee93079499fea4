package com.torletor.platform.cms.constructor.widgets.combocarousel

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.base.DataMeta
import com.torletor.platform.cms.constructor.core.base.WidgetBaseState
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.combocarousel.middleware.NavigationMiddleware
import com.torletor.platform.combo.ComboCommand
import com.torletor.platform.combo.ComboPreview
import com.torletor.platform.combo.items.ComboItemsState
import com.torletor.platform.navigation.CommandBuffer
import com.torletor.platform.navigation.CompositeNavigator
import com.torletor.platform.navigation.Router
import com.torletor.testing.stub
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ComboCarouselNavigationTest {

    private val buffer = CommandBuffer(CompositeNavigator(emptySet()), stub<LentaLogger>()) { it() }
    private val previews = listOf(ComboPreview(7, "Breakfast", listOf(1L, 2L), "", ""))
    private val widget = CmsConstructorWidget.ComboCarousel(
        3, "combos", "Combos", null, emptyList(), emptyMap(), CmsConstructorWidget.PaginationState(null),
    )

    private fun navigate(effect: CmsComboCarouselWidgetEffect, phase: WidgetPhase<CmsConstructorWidget.ComboCarousel>) =
        runBlocking {
            val state = CmsComboCarouselWidgetState(WidgetBaseState(CmsWidgetInstanceId("w"), phase), ComboItemsState(previews))
            NavigationMiddleware(Router(buffer), CmsScreenContext(CmsScreenType.HOME))(flowOf(effect), flowOf(state)).toList()
        }

    @Test
    fun showAllOpensTheListingWithTheCarouselsPreviewsOnceTheWidgetHasLoaded() {
        navigate(CmsComboCarouselWidgetEffect.Navigation.ShowAllClicked, WidgetPhase.Loading)
        assertEquals(0, buffer.pendingCommands.size)

        navigate(CmsComboCarouselWidgetEffect.Navigation.ShowAllClicked, WidgetPhase.Content(widget, DataMeta()))

        val args = (buffer.pendingCommands.single() as ComboCommand.OpenComboListing).args
        assertEquals(listOf("Combos", "3", "combos"), listOf(args.title, args.widgetId, args.widgetName))
        assertEquals(previews, args.previews)
    }
}
