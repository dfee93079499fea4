/*
 * Exchanges a string token for an upgraded personalization token through the Pay API and stores
 * the result in encrypted shared preferences. run does not wait for the work: it launches on the
 * application scope with the IO dispatcher and returns at once, so callers get no result or error
 * signal. The preferences file is opened when the use case is constructed. A nested factory
 * interface builds instances from a Context.
 */
package com.yandex.pay.domain.usecases

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import com.yandex.pay.core.network.models.UpgradeTokenRequestDto
import com.yandex.pay.core.utils.ExternalEncryptedSpFactory
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import com.yandex.pay.core.utils.coroutines.CoroutineScopes
import com.yandex.pay.data.network.pay.PayApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Upgrades the personalization token and saves it to the encrypted preferences.
 */
internal class UpgradeAndSavePersonalizationTokenUseCase(
    context: Context,
    private val scopes: CoroutineScopes,
    private val dispatchers: CoroutineDispatchers,
    private val payApi: PayApi,
) {
    /**
     * Keys are encrypted with AES-256-SIV and values with AES-256-GCM under the shared master key.
     * Opening the file here happens on whatever thread constructs the use case.
     */
    @SuppressLint("CommitPrefEdits")
    private val encryptedSp = EncryptedSharedPreferences.create(
        "PayEncryptedPreferences",
        ExternalEncryptedSpFactory.masterKey,
        context,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
    )

    @Suppress("UnusedPrivateProperty")
    private var runJob: Job? = null

    fun run(params: String) {
        // Each call overwrites the stored job without cancelling the previous one, so overlapping
        // calls run concurrently and the last write wins.
        runJob = scopes.appScope.launch(dispatchers.io) {
            val requestDto = UpgradeTokenRequestDto(params)
            val response = payApi.upgradePersonalizationToken(requestDto)
            // A null response or null token leaves any previously stored token untouched.
            response?.token?.let { userToken ->
                encryptedSp.edit(commit = true) {
                    // commit = true writes synchronously, which blocks only the IO dispatcher
                    // thread this coroutine already runs on.
                    putString("UserToken", userToken)
                }
            }
        }
    }

    internal interface UseCaseFactory {
        fun create(context: Context): UpgradeAndSavePersonalizationTokenUseCase
    }
}
