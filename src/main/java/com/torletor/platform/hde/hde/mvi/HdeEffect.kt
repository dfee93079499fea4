/*
 * Defines the effects the hde store accepts: loading the hde URL, web page load progress and
 * errors, file-chooser callbacks and results, back navigation and reading messages.
 */
package com.torletor.platform.hde.hde.mvi

import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import com.torletor.platform.health.ApiErrorKind

sealed interface HdeEffect {
    object ReadMessages : HdeEffect

    data class LoadedHde(val hdeUrl: String?) : HdeEffect

    object LoadingHde : HdeEffect

    data class ErrorHde(val kind: ApiErrorKind) : HdeEffect

    data class SetValueCallback(val valueCallback: ValueCallback<Array<Uri>>?) : HdeEffect

    data class ParseResultFromIntent(val resultCode: Int, val data: Intent?) : HdeEffect

    object LoadFileIsCanceled : HdeEffect

    object LoadWeb : HdeEffect

    object LoadedWeb : HdeEffect

    data class LoadedErrorWeb(val errorCode: Int?) : HdeEffect

    object NavigationBack : HdeEffect

    /**
     * HdeAnalyticsMiddleware filters on this type, so only its subtypes reach the analytics
     * reporter.
     */
    sealed interface Analytics : HdeEffect {
        data object OpenChat : Analytics
    }
}
