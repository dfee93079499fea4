package com.torletor.platform.actionpreview.actionpreview.mvi.middleware

import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.action_preview.NonClickAreaSelector
import com.torletor.platform.action_preview.PreviewActionButtonSelector
import com.torletor.platform.action_preview.PromoTextSelector
import com.torletor.platform.action_preview.UserUtmData
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewState
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.toggle.values.ExpModeShopV2Values
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class InfoDescriptionTest {

    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    private fun description(
        utm: Map<String, String>,
        userType: DeliveryType?,
        zones: List<String> = emptyList(),
        stores: List<String> = emptyList(),
        authorized: Boolean = true,
    ): List<ActionPreviewEffect> {
        val userData = UserUtmData(
            DeliveryType.delivery, null, null, true,
            zones.mapIndexed { i, alias -> UserUtmData.Zone(i, "zone", "fast", alias, false) },
            emptyList(), stores.map { UserUtmData.Store(storeAlias = it) }, false,
        )
        val repository = object : ActionPreviewUTMRepository by stub() {
            override val utmData = MutableStateFlow<Map<String, String>?>(utm)
            override val deliveryModeResult = MutableStateFlow<UserUtmData?>(userData)
        }
        val addresses = fake<AddressesService> {
            when (it) {
                "getCachedDeliveryModeDataFlow" -> MutableStateFlow(userType?.let { type -> DeliveryModeData(type, 1, null, false) })
                "getCachedSelectedPickupAddressFlow" -> MutableStateFlow(null)
                "getCachedSelectedPickupAddress" -> null
                else -> error("unexpected $it")
            }
        }
        val toggles = fake<TogglesRepository> { check(it == "expModeShopV2") { "unexpected $it" }; ExpModeShopV2Values.DEFAULT }
        val auth = fake<AuthStatusDataSource> { check(it == "isAuthorized"); authorized }
        val middleware = GetInfoDescriptionMiddleware(repository, auth, addresses, toggles)
        return runBlocking { middleware(flowOf(ActionPreviewEffect.GetInfoDescription), emptyFlow<ActionPreviewState>()).toList() }
    }

    private fun block(text: PromoTextSelector?, area: NonClickAreaSelector?, button: PreviewActionButtonSelector) =
        listOf(ActionPreviewEffect.CheckTextForInfoBlock(text, area, button))

    @Test
    fun aDeliveryUserWhoseZoneHasThePromoStoreIsOfferedPickupWithTheAddressUnchanged() {
        val effects = description(mapOf("alias" to "0042", "market_type" to "SM"), userType = null, zones = listOf("42"))

        assertEquals(block(PromoTextSelector.GoToPickup, NonClickAreaSelector.DeliveryAddressUnchanged, PreviewActionButtonSelector.GoToPickup), effects)
    }

    @Test
    fun aPickupUserIsToldOfTheActionOnlyWhenThePromoStoreIsOneOfTheirs() {
        val utm = mapOf("alias" to "7", "zone_type" to "eco")

        assertEquals(
            block(PromoTextSelector.ActionParticipation("eco"), NonClickAreaSelector.DeliveryAddressUnchanged, PreviewActionButtonSelector.GoToFormat("eco")),
            description(utm, DeliveryType.pickup, stores = listOf("0007")),
        )
        assertEquals(block(null, null, PreviewActionButtonSelector.ChangeStore), description(utm, DeliveryType.pickup, stores = listOf("8")))
    }

    @Test
    fun withoutAnAliasTheButtonLeadsToTheFormatNamedByTheMarketCode() {
        assertEquals(block(null, null, PreviewActionButtonSelector.GoToFormat("common")), description(mapOf("market_type" to "HM"), DeliveryType.pickup))
    }

    @Test
    fun aGuestGetsNoDescription() {
        assertEquals(emptyList<ActionPreviewEffect>(), description(mapOf("alias" to "7"), DeliveryType.pickup, authorized = false))
    }
}
