package com.torletor.platform.cms.constructor.widgets.personal_promo

import com.lansatec.core.log.LentaLogger
import com.lansatec.personalpromo.PPDetailsSource
import com.lansatec.personalpromo.PPListSource
import com.lansatec.personalpromo.PersonalPromoCommand
import com.lansatec.personalpromo.PersonalPromoListArguments
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cms.constructor.core.base.DataMeta
import com.torletor.platform.cms.constructor.core.base.WidgetBaseState
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.personal_promo.CmsPersonalPromoWidgetEffect.Navigation
import com.torletor.platform.cms.constructor.widgets.personal_promo.middleware.NavigationMiddleware
import com.torletor.platform.entity.promo.PersonalPromotion
import com.torletor.platform.entity.promo.PersonalPromotionWrapper
import com.torletor.platform.navigation.CommandBuffer
import com.torletor.platform.navigation.CompositeNavigator
import com.torletor.platform.navigation.Router
import com.torletor.platform.personalpromo.PersonalPromoBucket
import com.torletor.platform.personalpromo.PersonalPromoRequestType
import com.torletor.testing.stub
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class CmsPersonalPromoTapTest {

    private val buffer = CommandBuffer(CompositeNavigator(emptySet()), stub<LentaLogger>()) { it() }
    private val milk = PersonalPromotion(
        "p-1", "g-1", "Milk -20%", null, "", "20%", null, null, "2026-01-01", "2026-02-01", "EAN13", "123", true,
        PersonalPromotion.OfferType.DELIVERY, true, "",
    )
    private val widget = CmsConstructorWidget.PersonalPromo(
        4, "promo", PersonalPromoRequestType.DELIVERY, listOf(PersonalPromotionWrapper(milk, false)), null, false, null,
    )

    private fun tap(effect: Navigation, phase: WidgetPhase<CmsConstructorWidget.PersonalPromo>) = runBlocking {
        val state = CmsPersonalPromoWidgetState(WidgetBaseState(CmsWidgetInstanceId("w"), phase), DeliveryType.delivery, PersonalPromoBucket.ALL_DELIVERY)
        NavigationMiddleware(Router(buffer))(flowOf(effect), flowOf(state)).toList()
        buffer.pendingCommands.toList().also { buffer.pendingCommands.clear() }
    }

    @Test
    fun showAllOpensTheWidgetsPromoListAndAnUnknownPromoOpensNothing() {
        val content = WidgetPhase.Content(widget, DataMeta())
        assertEquals(
            listOf(PersonalPromoCommand.OpenPersonalPromoList(
                PersonalPromoListArguments(PersonalPromoRequestType.DELIVERY, "For you", PPListSource.MAIN_PAGE, PersonalPromoBucket.ALL_DELIVERY),
            )),
            tap(Navigation.ToPersonalPromoList(PPListSource.MAIN_PAGE, "For you"), content),
        )
        assertEquals(
            listOf(PersonalPromoCommand.OpenPersonalPromoList(
                PersonalPromoListArguments(PersonalPromoRequestType.ALL, "For you", PPListSource.MAIN_PAGE, PersonalPromoBucket.ALL_DELIVERY),
            )),
            tap(Navigation.ToPersonalPromoList(PPListSource.MAIN_PAGE, "For you"), WidgetPhase.Loading),
        )
        assertEquals(
            emptyList<Any>(),
            tap(Navigation.ToPersonalPromoDetails("p-9", "For you", 1, PersonalPromotion.OfferType.DELIVERY, PPDetailsSource.MAIN_PAGE), content),
        )
    }
}
