// Stand-in for the Yandex Pay SDK host app entry, which no registry serves.
package com.yandex.pay.data.redirection.models

data class HostApp(
    val minPaySdkVersion: Int,
    val minAmSdkVersion: Int,
    val packageName: String,
    val fingerprints: List<String>,
    val redirectionStrategy: RedirectionStrategy
) {
    val minPaySdkVersionForRedirect: Int
        get() = minPaySdkVersion

    val minAmVersionForRedirect: Int
        get() = minAmSdkVersion
}
