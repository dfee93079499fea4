/*
 * Lazily creates a single SDK component using double-checked locking. The volatile field makes the
 * stored instance visible to all threads. Contexts passed after the first creation are ignored.
 */
package com.yandex.pay.di.sdk

import android.content.Context

internal object SdkComponentHolder {

    @Volatile
    private var sdkComponent: `DaggerSdkComponent$SdkComponentImpl`? = null

    fun getInstance(applicationContext: Context): SdkComponent =
        sdkComponent ?: synchronized(this) {
            sdkComponent ?: `DaggerSdkComponent$SdkComponentImpl`(applicationContext).also {
                sdkComponent = it
            }
        }
}
