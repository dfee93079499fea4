/*
 * Exposes a redirection config that may be null, plus a suspend wait for loading.
 */
package com.yandex.pay.data.redirection

import com.yandex.pay.data.redirection.models.RedirectionConfigData

interface RedirectionConfig {

    val redirectionConfig: RedirectionConfigData?

    suspend fun waitForLoadingFinished()
}
