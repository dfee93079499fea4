/*
 * Turns errors on the goods action details screen into fullscreen title and subtitle text, reusing
 * the base Android formatter and overriding it where a 404 should read as the action not being
 * found. Each text method has two overloads. The Throwable overload checks a ServerException's
 * error code, and the BaseError overload checks an ApiErrorNew's httpCode and otherwise defers to
 * the parent. Snackbar text is switched off for both error kinds.
 */
package com.torletor.platform.goods_action.goods_action_details.mvi

import android.content.Context
import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.BaseError
import com.lansatec.core.error.errors.ServerException
import com.lansatec.core.error.isNoInternetException
import com.icemobile.lenta.prod.R

class GoodsActionErrorFormatter(
    private val context: Context
) : AndroidErrorTextFormatter(context) {

    /**
     * Order matters here: the no-connection check runs before the ServerException check. Anything
     * else, including non-404 server errors, falls through to the generic server-error title, and
     * a null error yields an empty string.
     */
    override fun getFullscreenErrorTitle(e: Throwable?): String {
        if (e == null) return ""
        return when {
            e.isNoInternetException() -> {
                context.getString(R.string.lp_core_error_android_error_no_connection_title)
            }
            e is ServerException -> {
                if (e.error.code == 404) {
                    context.getString(R.string.lp_goods_action_action_not_found_title)
                } else {
                    context.getString(R.string.lp_core_error_android_server_error_title)
                }
            }
            else -> context.getString(R.string.lp_core_error_android_server_error_title)
        }
    }

    /**
     * Unlike the title, this method has no no-connection branch. A no-internet Throwable therefore
     * gets the generic server-error subtitle while its title reads as no connection.
     */
    override fun getFullscreenErrorSubtitle(e: Throwable?): String {
        if (e == null) return ""
        return when {
            e is ServerException -> {
                if (e.error.code == 404) {
                    context.getString(R.string.lp_goods_action_action_not_found_subtitle)
                } else {
                    context.getString(R.string.lp_core_error_android_server_error_subtitle)
                }
            }
            else -> context.getString(R.string.lp_core_error_android_server_error_subtitle)
        }
    }

    /**
     * Example: an ApiErrorNew with httpCode 404 gives the action-not-found title. With httpCode
     * 500, any other BaseError type, or null, the parent's text is used.
     */
    override fun getFullscreenErrorTitle(e: BaseError?): String {
        if (e is ApiErrorNew && e.httpCode == 404) {
            return context.getString(R.string.lp_goods_action_action_not_found_title)
        }
        return super.getFullscreenErrorTitle(e)
    }

    override fun getFullscreenErrorSubtitle(e: BaseError?): String {
        return if (e is ApiErrorNew && e.httpCode == 404) {
            context.getString(R.string.lp_goods_action_action_not_found_subtitle)
        } else {
            super.getFullscreenErrorSubtitle(e)
        }
    }

    /**
     * Both snackbar overloads return null for every error, so this formatter supplies no snackbar
     * text of its own.
     */
    override fun handleExternalSnackbarError(e: Throwable): String? {
        return null
    }

    override fun handleExternalSnackbarError(e: BaseError): String? {
        return null
    }
}
