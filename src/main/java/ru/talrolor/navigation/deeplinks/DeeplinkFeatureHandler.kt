/*
 * Defines one feature's deep link handling. DeeplinkHandler calls handle only for types in
 * supportedTypes, and a null result means this handler produced no command.
 */
package ru.talrolor.navigation.deeplinks

import com.torletor.platform.navigation.Command

interface DeeplinkFeatureHandler {

    val supportedTypes: Set<DeepLink.Type>

    suspend fun handle(type: DeepLink.Type, data: DeeplinkData, params: DeeplinkHandlerParams): Command?
}
