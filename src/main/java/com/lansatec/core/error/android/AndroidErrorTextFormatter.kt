/*
 * Turns errors into user-facing text from Android string resources, with parallel overloads for
 * raw Throwables and for BaseError values. Fullscreen titles and subtitles separate no-connection,
 * permission and generic server failures. Snackbar text runs an ordered chain of checks and passes
 * only unrecognised errors to the abstract handleExternalSnackbarError hooks that subclasses
 * implement. A null error yields an empty string from every text method here, and the Context is
 * used only to resolve string resources.
 */
package com.lansatec.core.error.android

import android.Manifest
import android.content.Context
import com.lansatec.core.error.ErrorTextFormatter
import com.lansatec.core.error.isNoInternetError
import com.lansatec.core.error.isNoInternetException
import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.BaseError
import com.lansatec.core.error.errors.InternetError
import com.lansatec.core.error.errors.PermissionError
import com.lansatec.core.error.errors.ServerException
import com.lansatec.core.error.errors.SilentError
import com.lansatec.core.error.errors.WafBanException
import com.lansatec.core.error.noInternetErrors
import com.icemobile.lenta.prod.R
import java.net.SocketTimeoutException
import java.util.NoSuchElementException

abstract class AndroidErrorTextFormatter(
    private val context: Context
) : ErrorTextFormatter {

    /**
     * Only the three exception types accepted by isNoInternetException get the no-connection
     * subtitle; a SocketTimeoutException, for example, falls through to the server error subtitle.
     */
    open fun getFullscreenErrorSubtitle(error: Throwable?): String {
        if (error == null) {
            return ""
        }
        return when {
            error.isNoInternetException() -> context.getString(
                R.string.lp_core_error_android_error_no_connection_subtitle
            )
            error is PermissionError -> context.getString(
                R.string.lp_core_error_android_permission_description_settings
            )
            else -> context.getString(
                R.string.lp_core_error_android_server_error_subtitle
            )
        }
    }

    /**
     * Mirrors the Throwable overload, but the connection test is membership in noInternetErrors,
     * so SOCKET_TIMEOUT or SERIALIZATION get the server error subtitle.
     */
    override fun getFullscreenErrorSubtitle(error: BaseError?): String {
        if (error == null) {
            return ""
        }
        return when {
            error.isNoInternetError() -> context.getString(
                R.string.lp_core_error_android_error_no_connection_subtitle
            )
            error is PermissionError -> context.getString(
                R.string.lp_core_error_android_permission_description_settings
            )
            else -> context.getString(
                R.string.lp_core_error_android_server_error_subtitle
            )
        }
    }

    open fun getFullscreenErrorTitle(error: Throwable?): String {
        if (error == null) {
            return ""
        }
        if (error.isNoInternetException()) {
            return context.getString(R.string.lp_core_error_android_error_no_connection_title)
        }

        // Starts from the server error title; only a PermissionError can replace it, and a
        // permission not matched below keeps this default.
        var errorMessageId = R.string.lp_core_error_android_server_error_title
        if (error is PermissionError) {
            when (error.permission) {
                Manifest.permission.CAMERA -> {
                    errorMessageId = R.string.lp_core_error_android_permission_title_camera
                }

                // The storage permission and the media-images permission both map to the same
                // photo title.
                Manifest.permission.READ_EXTERNAL_STORAGE -> {
                    errorMessageId = R.string.lp_core_error_android_permission_title_photo
                }

                Manifest.permission.READ_MEDIA_IMAGES -> {
                    errorMessageId = R.string.lp_core_error_android_permission_title_photo
                }
            }
            return context.getString(errorMessageId)
        }

        return context.getString(
            errorMessageId
        )
    }

    /**
     * Applies the same title rules as the Throwable overload, with noInternetErrors membership in
     * place of the exception-type check.
     */
    override fun getFullscreenErrorTitle(error: BaseError?): String {
        if (error == null) {
            return ""
        }
        if (error.isNoInternetError()) {
            return context.getString(R.string.lp_core_error_android_error_no_connection_title)
        }

        var errorMessageId = R.string.lp_core_error_android_server_error_title
        if (error is PermissionError) {
            when (error.permission) {
                Manifest.permission.CAMERA -> {
                    errorMessageId = R.string.lp_core_error_android_permission_title_camera
                }

                Manifest.permission.READ_EXTERNAL_STORAGE -> {
                    errorMessageId = R.string.lp_core_error_android_permission_title_photo
                }

                Manifest.permission.READ_MEDIA_IMAGES -> {
                    errorMessageId = R.string.lp_core_error_android_permission_title_photo
                }
            }
            return context.getString(errorMessageId)
        }

        return context.getString(
            errorMessageId
        )
    }

    override fun getSnackbarErrorText(error: Throwable?): String {
        // The checks run in a fixed order and the first match wins. A SilentError or
        // NoSuchElementException gives an empty string and never reaches the hook.
        if (error == null || error is SilentError || error is NoSuchElementException) {
            return ""
        }

        if (error is WafBanException) {
            return context.getString(R.string.lp_core_error_android_error_waf_message)
        }

        if (error is ServerException) {
            // The server message takes precedence over its description, and an empty message
            // counts as missing: message "" with description "Try later" returns "Try later". If
            // both are absent, the generic unknown text is used.
            val errorMsg = error.error.message
            val errorDescription = error.error.description ?: ""

            return when {
                !errorMsg.isNullOrEmpty() -> errorMsg
                errorDescription.isNotEmpty() -> errorDescription
                else -> context.getString(R.string.lp_core_error_android_unknown_error_text)
            }
        }

        if (error.isNoInternetException()) {
            return context.getString(R.string.lp_core_error_android_no_internet_error_text)
        }

        if (error is SocketTimeoutException) {
            return context.getString(R.string.lp_core_error_android_timeout_error_text)
        }

        // A message exactly equal to this literal is returned verbatim. Any other message goes to
        // the subclass hook, and a null from the hook falls back to the unknown-error text through
        // the elvis below.
        return (error.message == "Товар не найден").run {
            if (this) {
                "Товар не найден"
            } else {
                handleExternalSnackbarError(error)
            }
        }
            ?: context.getString(R.string.lp_core_error_android_unknown_error_text)
    }

    /**
     * This method is final, so subclasses can change BaseError text only through
     * handleExternalSnackbarError. Unlike the Throwable overload, it has no SilentError check.
     */
    final override fun getSnackbarErrorText(error: BaseError?): String {
        if (error == null) {
            return ""
        }

        // Uses the same message-then-description precedence as the ServerException branch above,
        // with empty counting as missing.
        if (error is ApiErrorNew) {
            val errorMsg = error.message
            val errorDescription = error.description ?: ""

            return when {
                !errorMsg.isNullOrEmpty() -> errorMsg
                errorDescription.isNotEmpty() -> errorDescription
                else -> context.getString(R.string.lp_core_error_android_unknown_error_text)
            }
        }
        if (error is InternetError && error == InternetError.WAF_BAN) {
            return context.getString(R.string.lp_core_error_android_error_waf_message)
        }
        // CONNECT, UNKNOWN_HOST, SSL and SOCKET share the no-internet text. SOCKET_TIMEOUT is not
        // in that set, so it gets its own timeout text next.
        if (error is InternetError && error in noInternetErrors) {
            return context.getString(R.string.lp_core_error_android_no_internet_error_text)
        }
        if (error is InternetError && error == InternetError.SOCKET_TIMEOUT) {
            return context.getString(R.string.lp_core_error_android_timeout_error_text)
        }
        // Values not matched above, such as the invalid-data SERIALIZATION or EOF, reach the hook;
        // a null from it means the generic unknown text.
        return handleExternalSnackbarError(error)
            ?: context.getString(R.string.lp_core_error_android_unknown_error_text)
    }

    /**
     * Subclass hooks for errors the checks above did not recognise; return null to get the generic
     * unknown-error text.
     */
    abstract fun handleExternalSnackbarError(error: Throwable): String?

    abstract fun handleExternalSnackbarError(error: BaseError): String?
}
