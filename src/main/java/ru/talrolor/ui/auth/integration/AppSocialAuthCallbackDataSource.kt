/*
 * Keeps a social login redirect result until the auth flow picks it up. set keeps the result in a
 * volatile field and also writes it to a private SharedPreferences file. consume returns the
 * in-memory copy, or rebuilds it from preferences if the field is empty, then clears both, so a
 * result is delivered once. The provider chosen before the redirect is kept separately under
 * pending_provider, and clear leaves it untouched.
 */
package ru.talrolor.ui.auth.integration

import android.content.Context
import android.content.SharedPreferences
import com.torletor.platform.auth.SocialAuthProvider
import com.torletor.platform.auth.datasource.SocialAuthCallbackDataSource
import com.torletor.platform.auth.datasource.SocialAuthCallbackResult

class AppSocialAuthCallbackDataSource(context: Context) : SocialAuthCallbackDataSource {

    @Volatile
    private var result: SocialAuthCallbackResult? = null
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(
            "lp_social_auth_callback",
            Context.MODE_PRIVATE,
        )

    override fun set(result: SocialAuthCallbackResult) {
        // A result that already names its provider is stored as is. Otherwise a copy is built with
        // the pending provider, which may itself be null.
        val enrichedResult = result.takeIf { it.provider != null }
            ?: SocialAuthCallbackResult(
                code = result.code,
                state = result.state,
                deviceId = result.deviceId,
                provider = peekPendingProvider(),
            )
        this.result = enrichedResult

        prefs.edit()
            .putString("code", enrichedResult.code)
            .putString("state", enrichedResult.state)
            .putString("device_id", enrichedResult.deviceId)
            .putString("result_provider", enrichedResult.provider?.name)
            .apply()
    }

    override fun consume(): SocialAuthCallbackResult? {
        val consumed = result ?: restore()
        clear()
        return consumed
    }

    override fun clear() {
        result = null
        prefs.edit()
            .remove("code")
            .remove("state")
            .remove("device_id")
            .remove("result_provider")
            .apply()
    }

    override fun setPendingProvider(provider: SocialAuthProvider) {
        prefs.edit().putString("pending_provider", provider.name).apply()
    }

    override fun peekPendingProvider(): SocialAuthProvider? =
        prefs.getString("pending_provider", null)?.let { name ->
            SocialAuthProvider.entries.firstOrNull { it.name == name }
        }

    override fun clearPendingProvider() {
        prefs.edit().remove("pending_provider").apply()
    }

    private fun restore(): SocialAuthCallbackResult? {
        // A stored result needs both code and state; if either is missing, nothing is restored. A
        // provider name that matches no enum entry becomes null.
        val code = prefs.getString("code", null) ?: return null
        val state = prefs.getString("state", null) ?: return null
        return SocialAuthCallbackResult(
            code = code,
            state = state,
            deviceId = prefs.getString("device_id", null),
            provider = prefs.getString("result_provider", null)
                ?.let { providerName -> SocialAuthProvider.entries.firstOrNull { it.name == providerName } },
        )
    }
}
