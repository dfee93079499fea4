/*
 * Converts a KMP social provider into the matching Android platform provider.
 */
package com.torletor.platform.auth.methodselection.mapper

import com.torletor.kmp.auth.methodselection.data.SocialAuthProvider
import com.torletor.platform.auth.SocialAuthProvider as PlatformSocialAuthProvider

/** KMP-провайдер → Android-платформенный аналог. */
internal fun SocialAuthProvider.toNative(): PlatformSocialAuthProvider = when (this) {
    // This `when` is an expression with no `else`, so a new KMP provider will not compile until it
    // is mapped here.
    SocialAuthProvider.VK -> PlatformSocialAuthProvider.VK
    SocialAuthProvider.YANDEX -> PlatformSocialAuthProvider.YANDEX
}
