/*
 * Turns a JSON settings string into the domain SupportSettings. It decodes the string into
 * SupportSettingsDto, then builds a Partition each for delivery, pickup and shop, passing each of
 * its six name lists through mapSupportMethods. A partition absent from the JSON gives null for
 * all its lists, so every list in it gets the default pair. The object keeps no mutable state, so
 * map can be called in any order.
 */
package com.torletor.platform.support.data.repository.mapper

import com.torletor.platform.entity.support.Partition
import com.torletor.platform.entity.support.SupportMethod
import com.torletor.platform.entity.support.SupportSettings
import com.torletor.platform.support.data.dto.SupportSettingsDto
import kotlinx.serialization.json.Json

internal data object SupportMethodsMapper {

    /**
     * Matching against these names is exact and case-sensitive, so "Telegram" would be dropped as
     * unknown.
     */
    private const val TELEGRAM = "telegram"
    private const val HELPDESK = "helpdesk"
    private const val CALL = "call"
    fun map(string: String): SupportSettings {
        // Uses the default Json configuration, so malformed input or a key the DTOs don't declare
        // makes decodeFromString throw instead of returning defaults.
        return Json.decodeFromString<SupportSettingsDto>(string).let {
            SupportSettings(
                delivery = Partition(
                    profile = mapSupportMethods(it.delivery?.profile),
                    startPage = mapSupportMethods(it.delivery?.startPage),
                    order = mapSupportMethods(it.delivery?.order),
                    orderRate = mapSupportMethods(it.delivery?.orderRate),
                    auth = mapSupportMethods(it.delivery?.auth),
                    faq = mapSupportMethods(it.delivery?.faq)
                ),
                pickup = Partition(
                    profile = mapSupportMethods(it.pickup?.profile),
                    startPage = mapSupportMethods(it.pickup?.startPage),
                    order = mapSupportMethods(it.pickup?.order),
                    orderRate = mapSupportMethods(it.pickup?.orderRate),
                    auth = mapSupportMethods(it.pickup?.auth),
                    faq = mapSupportMethods(it.pickup?.faq)
                ),
                shop = Partition(
                    profile = mapSupportMethods(it.shop?.profile),
                    startPage = mapSupportMethods(it.shop?.startPage),
                    order = mapSupportMethods(it.shop?.order),
                    orderRate = mapSupportMethods(it.shop?.orderRate),
                    auth = mapSupportMethods(it.shop?.auth),
                    faq = mapSupportMethods(it.shop?.faq)
                )
            )
        }
    }

    // Unknown names are skipped; a missing list falls back to Telegram and helpdesk.
    private fun mapSupportMethods(methods: List<String>?): List<SupportMethod> {
        // An empty list, or one holding only unknown names such as ["sms"], gives an empty result,
        // because the default pair applies only when the list itself is null.
        return methods?.mapNotNull {
            when (it) {
                TELEGRAM -> SupportMethod.TELEGRAM
                HELPDESK -> SupportMethod.HELPDESK
                CALL -> SupportMethod.CALL
                else -> null
            }
        } ?: listOf(SupportMethod.TELEGRAM, SupportMethod.HELPDESK)
    }

}
