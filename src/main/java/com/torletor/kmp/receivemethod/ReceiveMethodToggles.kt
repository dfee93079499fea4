package com.torletor.kmp.receivemethod

import com.torletor.kmp.receivemethod.common.data.toggles.ZonesShopsInformation
import com.torletor.kmp.receivemethod.common.data.toggles.ZonesShopsInformationDto
import com.torletor.kmp.receivemethod.common.data.toggles.toDomain
import com.torletor.kmp.toggle.definition.ToggleDefinition
import kotlinx.serialization.json.Json

/**
 * Toggle declarations for the receive-method module.
 *
 * Each constant is the *definition* of a toggle — a key plus a typed [decode]
 * projecting the raw CMS string into the Kotlin type consumers want.
 */
internal object ReceiveMethodToggles {
    val newAddressDesign = testVariant("exp_startpage_mainpage_new_address_design")

    val shopOnMap = testVariant("exp_startpage_tab_shop_on_the_map")

    val zonesShopsInformation = testVariant("exp_zones_shops_information")

    val zonesShopsConfiguration = object :
        ToggleDefinition<ZonesShopsInformation>() {
        override val key = "config_zones_shops_information"

        private val fallback = ZonesShopsInformation()

        // A null raw value fails requireNotNull, so a missing key, malformed JSON or a failed
        // mapping all yield the fallback instead of throwing.
        override fun decode(raw: String?): ZonesShopsInformation =
            runCatching {
                // Extra fields in the stored JSON are ignored rather than making the whole decode
                // fall back.
                val json = Json { ignoreUnknownKeys = true }
                json.decodeFromString<ZonesShopsInformationDto>(requireNotNull(raw)).toDomain()
            }.getOrDefault(fallback)
    }

    /**
     * Whether the first-launch map opens on delivery (true) or shop (false).
     * Returns null for any other value.
     */
    val firstLaunchDelivery = object :
        ToggleDefinition<Boolean?>() {
        override val key = "view_map_first_launch"

        override val knownValues = listOf("delivery", "shop")

        override fun decode(raw: String?): Boolean? =
            when (raw) {
                "delivery" -> true
                "shop" -> false
                else -> null
            }
    }

    /**
     * Experiment toggle with the variants `"default"`, `"control"` and `"test"`;
     * decodes to true only for `"test"`.
     */
    private fun testVariant(key: String) = object :
        ToggleDefinition<Boolean>() {
        override val key = key

        // Null, "default", "control" and any unknown string all decode to false.
        override fun decode(raw: String?): Boolean = raw == "test"

        override val knownValues = listOf("default", "control", "test")
    }
}
