package com.torletor.platform.goods.comments.create.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateEffect
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

internal class CommentCreateSnackbarLambda(
    private val notificator: GlobalSnackbarNotificator,
    private val errorText: (Throwable) -> String,
) : (Flow<CommentCreateEffect>, Flow<CommentCreateEffect>) -> Any? {
    override fun invoke(
        fx: Flow<CommentCreateEffect>,
        state: Flow<CommentCreateEffect>,
    ): Any? =
        CommentCreateSnackbarEffectFilter(fx)
            .onEach { effect -> handleSnackbarEffect(effect, notificator, errorText) }
            .emptyFlatMap<CommentCreateEffect, Any>()
}
