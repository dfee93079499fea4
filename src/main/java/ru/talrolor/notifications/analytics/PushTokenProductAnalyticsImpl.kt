/*
 * Logs push token state and token save success events. Both are built by the shared
 * putPushTokenParams, which turns the booleans into "yes" or "no" strings and splits the token
 * across up to three id keys.
 */
package ru.talrolor.notifications.analytics

import com.lorsatro.core.CoreAnalytics

class PushTokenProductAnalyticsImpl(
    private val analytics: CoreAnalytics,
) {

    /**
     * isHms is stored under is_harmony_os and isServicesAvailable under has_gms, and
     * tokenFingerprint is the value that gets chunked into the id keys.
     */
    fun tokenState(
        isTokenPresent: Boolean,
        tokenProvider: String,
        osVersion: String,
        isHms: Boolean,
        isServicesAvailable: Boolean,
        tokenFingerprint: String?,
    ) {
        analytics.logEvent("push_token_state") {
            putPushTokenParams(this, isTokenPresent, tokenProvider, osVersion, isHms, isServicesAvailable, tokenFingerprint)
        }
    }

    fun tokenSaveSuccess(provider: String, osVersion: String, isHarmonyOs: Boolean, hasGms: Boolean, pushToken: String) {
        analytics.logEvent("push_token_save_success") {
            // has_token_local is always "yes" here, because a save succeeded.
            putPushTokenParams(this, true, provider, osVersion, isHarmonyOs, hasGms, pushToken)
        }
    }

    companion object {
        private const val PARAM_NAME_HAS_TOKEN_LOCAL = "has_token_local"
        private const val PARAM_NAME_PROVIDER = "provider"
        private const val PARAM_NAME_OS_VERSION = "os_version"
        private const val PARAM_NAME_IS_HARMONY_OS = "is_harmony_os"
        private const val PARAM_NAME_HAS_GMS = "has_gms"

        /** Длина одного чанка push-токена. */
        private const val TOKEN_CHUNK_LENGTH = 100

        /** Сколько чанков по [TOKEN_CHUNK_LENGTH] кладём в id / id_2 / id_3 (до 300 символов токена). */
        private const val ID_CHUNK_COUNT = 3

        fun putPushTokenParams(
            map: HashMap<String, Any?>,
            hasTokenLocalStorage: Boolean,
            provider: String,
            osVersion: String,
            isHarmonyOs: Boolean,
            hasGms: Boolean,
            pushToken: String?,
        ) {
            map[PARAM_NAME_HAS_TOKEN_LOCAL] = if (hasTokenLocalStorage) "yes" else "no"
            map[PARAM_NAME_PROVIDER] = provider
            map[PARAM_NAME_OS_VERSION] = osVersion
            map[PARAM_NAME_IS_HARMONY_OS] = if (isHarmonyOs) "yes" else "no"
            map[PARAM_NAME_HAS_GMS] = if (hasGms) "yes" else "no"

            // A 250-character token gives id = characters 0–99, id_2 = 100–199 and id_3 = 200–249;
            // characters past 300 are dropped by take, and a null or empty token adds no id keys
            // at all.
            if (!pushToken.isNullOrEmpty()) {
                pushToken.chunked(TOKEN_CHUNK_LENGTH)
                    .take(ID_CHUNK_COUNT)
                    .forEachIndexed { index, chunk ->
                        val key = PUSH_TOKEN_PARAM_NAMES[index]
                        // PUSH_TOKEN_PARAM_NAMES must hold at least ID_CHUNK_COUNT names, or this
                        // index lookup throws on the last chunk.
                        map[key] = chunk
                    }
            }
        }
    }
}

/** Имена параметров для чанков push-токена. */
private val PUSH_TOKEN_PARAM_NAMES: List<String> = listOf(
    "id",
    "id_2",
    "id_3",
)
