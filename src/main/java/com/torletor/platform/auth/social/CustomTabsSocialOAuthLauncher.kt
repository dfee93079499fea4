/*
 * Opens a social provider's OAuth authorization page in a Custom Tab. The URL is built from the
 * start result's client id, response type, state, scope and PKCE challenge. Constructing a
 * launcher registers ForegroundActivityHolder with the application once per process. launch then
 * starts the tab from the activity last seen resumed, or from the application context when no live
 * activity is held. redirectUri gives the per-provider callback address, which the caller passes
 * back into launch.
 */
package com.torletor.platform.auth.social

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.torletor.platform.auth.SocialAuthProvider
import com.torletor.platform.auth.SocialAuthStartResult
import com.torletor.platform.auth.SocialOAuthLauncher

internal class CustomTabsSocialOAuthLauncher(
    context: Context,
    private val appScheme: String,
    private val vkClientId: String,
) : SocialOAuthLauncher {

    private val application = context.applicationContext as Application

    init {
        // Registers the foreground activity tracker once per process
        if (!ForegroundActivityHolder.installed) {
            // The second check inside the lock keeps two launchers built at the same time from
            // registering the lifecycle callbacks twice; the volatile flag makes the first check
            // cheap after install.
            synchronized(ForegroundActivityHolder) {
                if (!ForegroundActivityHolder.installed) {
                    application.registerActivityLifecycleCallbacks(ForegroundActivityHolder)
                    ForegroundActivityHolder.installed = true
                }
            }
        }
    }

    override fun redirectUri(provider: SocialAuthProvider): String = when (provider) {
        SocialAuthProvider.VK -> "vk${vkClientId}://vk.com/blank.html"
        SocialAuthProvider.YANDEX -> "$appScheme://auth/social"
    }

    override fun launch(result: SocialAuthStartResult, redirectUri: String) {
        val authUrl = when (result.provider) {
            SocialAuthProvider.VK -> "https://id.vk.ru/authorize"
            SocialAuthProvider.YANDEX -> "https://oauth.yandex.ru/authorize"
        }
        // Uri.Builder percent-encodes each appended value, so scope or state values with spaces or
        // symbols reach the provider intact.
        val uri = Uri.parse(authUrl)
            .buildUpon()
            .appendQueryParameter("client_id", result.clientId)
            .appendQueryParameter("response_type", result.responseType)
            .appendQueryParameter("redirect_uri", redirectUri)
            .appendQueryParameter("state", result.state)
            .appendQueryParameter("scope", result.scope)
            .appendQueryParameter("code_challenge", result.codeChallenge)
            .appendQueryParameter("code_challenge_method", result.codeChallengeMethod)
            .build()
            .toString()
        val uriData = Uri.parse(uri)

        val customTabsIntent = CustomTabsIntent.Builder()
            .build()

        // The weak reference may already be cleared, and a finishing or destroyed activity cannot
        // start another one, so both cases fall through to the application context.
        val activity = ForegroundActivityHolder.activityRef?.get()
            ?.takeUnless { it.isFinishing || it.isDestroyed }
        if (activity != null) {
            customTabsIntent.intent.data = uriData
            ContextCompat.startActivity(activity, customTabsIntent.intent, customTabsIntent.startAnimationBundle)
        } else {
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK,
            // otherwise the platform throws.
            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            customTabsIntent.intent.data = uriData
            ContextCompat.startActivity(application, customTabsIntent.intent, customTabsIntent.startAnimationBundle)
        }
    }
}
