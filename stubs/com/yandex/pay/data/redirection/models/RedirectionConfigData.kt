// Stand-in for the Yandex Pay SDK redirection config, which no registry serves.
package com.yandex.pay.data.redirection.models

import com.yandex.pay.core.network.models.features.FeatureFlag

data class RedirectionConfigData(
    val features: Set<FeatureFlag>,
    val hostApps: List<HostApp>,
    val chromeTabEnabled: Boolean?
)
