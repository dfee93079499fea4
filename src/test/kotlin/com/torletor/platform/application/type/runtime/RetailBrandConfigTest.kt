package com.torletor.platform.application.type.runtime

import com.torletor.platform.application.type.ApplicationType
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RetailBrandConfigTest {

    private fun configOf(type: ApplicationType): RetailBrandConfigProvider {
        val context = RuntimeBrandContext(type, "brand", "platform", type.name)
        val brands = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RetailBrandProvider::class.java)) { _, m, _ ->
            if (m.name == "current" || m.name == "default") context else null
        } as RetailBrandProvider
        return RetailBrandConfigProvider(brands)
    }

    @Test
    fun theSecondBrandGetsItsOwnStoriesSharingHostAndDeeplinksMatchingItsCartReturnUrls() {
        val config = configOf(ApplicationType.UTKONOS)
        val scheme = config.cart().paymentsBaseUrl.substringBefore("://")

        assertEquals("utk-glavnaia", config.stories().homeStoryFeed)
        assertEquals("https://$scheme.example/item/", config.sharing().prefix)
        assertEquals("$scheme://cat/1893", config.loyalty().promotionCategoryDeeplink)
    }

    @Test
    fun theFirstBrandsFamilyKeepsTheSharedStoriesAndHostAndTheFullProfile() {
        listOf(ApplicationType.LENTA, ApplicationType.RETAIL, ApplicationType.RETAIL_REVIZOR, ApplicationType.UTKONOS).forEach { type ->
            val config = configOf(type)
            assertTrue(type.name, config.profile().supportsLentaPay)
            if (type != ApplicationType.UTKONOS) {
                assertEquals(type.name, "lo-profil-dostavka", config.stories().profileDeliveryEvent)
                assertEquals(type.name, "https://brandone.example/product/", config.sharing().prefix)
            }
        }
        assertTrue(!configOf(ApplicationType.MONETKA).profile().supportsLentaPay)
    }
}
