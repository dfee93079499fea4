/*
 * Lazily fetches or creates the AES256-GCM master key alias once per process.
 */
package com.yandex.pay.core.utils

import androidx.security.crypto.MasterKeys

@Suppress("DEPRECATION")
internal object ExternalEncryptedSpFactory {

    val masterKey: String by lazy {
        MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
    }
}
