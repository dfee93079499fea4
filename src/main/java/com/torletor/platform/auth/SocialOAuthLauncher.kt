/*
 * Interface for resolving a provider's redirect URI and launching OAuth from a start result.
 */
package com.torletor.platform.auth

public interface SocialOAuthLauncher {
    public fun redirectUri(provider: SocialAuthProvider): String

    public fun launch(
        result: SocialAuthStartResult,
        redirectUri: String,
    )
}
