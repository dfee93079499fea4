/*
 * Adapts the platform callback data source to the KMP social types. `consume` maps a platform
 * callback to a `SocialCallback`, translating the provider enum. The other methods forward to the
 * source, converting providers in each direction.
 */
package com.torletor.platform.auth.methodselection.mapper

import com.torletor.kmp.auth.methodselection.data.SocialAuthProvider
import com.torletor.kmp.auth.methodselection.data.SocialCallback
import com.torletor.platform.auth.SocialAuthProvider as PlatformSocialAuthProvider
import com.torletor.platform.auth.datasource.SocialAuthCallbackDataSource

/** Узкий transport-адаптер callback-inbox: публичные runtime-объекты здесь не появляются. */
class AndroidSocialCallbacks(
    private val source: SocialAuthCallbackDataSource,
) {
    /**
     * Returns null when the source has no callback. A callback with no provider is still returned,
     * with its provider set to null.
     */
    fun consume(): SocialCallback? = source.consume()?.let {
        val provider = when (it.provider) {
            PlatformSocialAuthProvider.VK -> SocialAuthProvider.VK
            PlatformSocialAuthProvider.YANDEX -> SocialAuthProvider.YANDEX
            null -> null
        }
        // Copies the code, state and device id unchanged; only the provider is translated.
        SocialCallback(it.code, it.state, it.deviceId, provider)
    }

    fun clear() = source.clear()

    fun clearPendingProvider() = source.clearPendingProvider()

    fun setPendingProvider(provider: SocialAuthProvider) = source.setPendingProvider(provider.toNative())

    /**
     * Uses the same enum mapping as `consume`, so both report providers the same way.
     */
    fun peekPendingProvider(): SocialAuthProvider? = when (source.peekPendingProvider()) {
        PlatformSocialAuthProvider.VK -> SocialAuthProvider.VK
        PlatformSocialAuthProvider.YANDEX -> SocialAuthProvider.YANDEX
        null -> null
    }
}
