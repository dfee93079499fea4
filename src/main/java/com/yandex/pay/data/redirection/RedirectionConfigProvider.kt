/*
 * Offers a non-blocking read of the redirection config and a suspend wait for it.
 */
package com.yandex.pay.data.redirection

import com.yandex.pay.data.redirection.models.RedirectionConfigData

interface RedirectionConfigProvider {

    fun tryGetRedirectionConfig(): RedirectionConfigData?

    suspend fun waitRedirectionConfig()
}
