/*
 * Maps errors to snackbar text for goods screens: the Throwable overload gives a localized message
 * for an unrated comment, and both overloads return null otherwise.
 */
package com.torletor.platform.goods.common

import android.content.Context
import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.lansatec.core.error.errors.BaseError
import com.icemobile.lenta.prod.R
import com.torletor.platform.goods.comments.create.error.CommentNotRatedException

/**
 * Форматирует текст ошибок товаров.
 */
class GoodsErrorTextFormatter(
    private val context: Context
) : AndroidErrorTextFormatter(context) {

    /**
     * Every BaseError yields null here, so none gets goods-specific text.
     */
    override fun handleExternalSnackbarError(e: BaseError): String? {
        return null
    }

    override fun handleExternalSnackbarError(e: Throwable): String? {
        // Only CommentNotRatedException is matched; any other throwable falls to null.
        return when (e) {
            is CommentNotRatedException -> {
                context.getString(R.string.lp_goods_error_comment_not_rated)
            }

            else -> {
                null
            }
        }
    }

}
