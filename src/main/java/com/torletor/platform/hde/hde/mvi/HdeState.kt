/*
 * Holds the screen's loading and error flags, HDE URL, web error code and a pending file-chooser
 * callback.
 */
package com.torletor.platform.hde.hde.mvi

import android.net.Uri
import android.webkit.ValueCallback

data class HdeState(
    val hdeIsLoading: Boolean,
    val hdeIsError: Boolean,
    val hdeUrl: String?,
    val hdeIsLoaded: Boolean,
    val webIsLoading: Boolean,
    val webErrorCode: Int?,
    val filePathCallback: ValueCallback<Array<Uri>>?
)
