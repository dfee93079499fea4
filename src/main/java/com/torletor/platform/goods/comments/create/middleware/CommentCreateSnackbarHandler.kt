/*
 * Turns snackbar effects into exceptions so that one exception-to-text function can word both
 * validation failures and service errors, then shows that text in a ReviewSubmitFailed snackbar. A
 * validation error becomes a CommentNotRatedException. An HTTP service error becomes a
 * ServerException carrying its status, message and code, and any other service error becomes a
 * plain Exception whose message is the error's string form. Other effects are ignored, so callers
 * may pass unfiltered effects.
 */
package com.torletor.platform.goods.comments.create.middleware

import com.lansatec.core.error.errors.ServerError
import com.lansatec.core.error.errors.ServerException
import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateEffect
import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateValidationError
import com.torletor.kmp.goods.reviews.service.GoodsReviewsError
import com.torletor.platform.goods.GoodsGlobalSnackbar
import com.torletor.platform.goods.comments.create.error.CommentNotRatedException
import com.torletor.platform.notify.GlobalSnackbarNotificator

/**
 * Маппит side-эффекты [CommentCreateEffect.ValidationFailed] и [CommentCreateEffect.Error]
 * в исключение, получает по нему текст через [errorText] и показывает
 * `ReviewSubmitFailed` через [GlobalSnackbarNotificator].
 */
internal suspend fun handleSnackbarEffect(
    effect: CommentCreateEffect,
    notificator: GlobalSnackbarNotificator,
    errorText: (Exception) -> String,
) {
    when (effect) {
        is CommentCreateEffect.ValidationFailed -> {
            val exception =
                when (effect.error) {
                    // This when has no else branch, so it compiles only while NoRating is the sole
                    // validation error; a new error needs its own branch here.
                    CommentCreateValidationError.NoRating -> CommentNotRatedException()
                }
            notificator.showSnackbar(GoodsGlobalSnackbar.ReviewSubmitFailed(errorText.invoke(exception)))
        }
        is CommentCreateEffect.Error -> {
            // The HTTP error's status code, message and code fill ServerError's first, third and
            // fifth arguments, and the other two are null.
            val exception =
                when (val error = effect.error) {
                    is GoodsReviewsError.Http ->
                        ServerException(
                            ServerError(
                                error.statusCode,
                                null,
                                error.message,
                                null,
                                error.code,
                            ),
                        )
                    else -> Exception(error.toString())
                }
            notificator.showSnackbar(GoodsGlobalSnackbar.ReviewSubmitFailed(errorText.invoke(exception)))
        }
        else -> Unit
    }
}
