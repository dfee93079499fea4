/*
 * Filters the incoming effect flow down to Back and ReviewAdded and sends the router one
 * GoodsNavigationCommand.Back per such effect; since onEach is lazy, nothing navigates until the
 * pipeline built here is collected.
 */
package com.torletor.platform.goods.comments.create.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateEffect
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.navigation.Router

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Навигационный middleware: на эффекты Back / ReviewAdded выполняет
 * [GoodsNavigationCommand.Back] через [Router].
 */
internal class CommentCreateNavigationLambda(
    private val router: Router,
) : (Flow<CommentCreateEffect>, Flow<CommentCreateEffect>) -> Any? {
    override fun invoke(
        fx: Flow<CommentCreateEffect>,
        state: Flow<CommentCreateEffect>,
    ): Any? {
        // The effect value is ignored, so ReviewAdded navigates back exactly as Back does.
        val sideEffects =
            CommentCreateNavigationEffectFilter(fx)
                .onEach { _ -> router.navigate(GoodsNavigationCommand.Back) }
        return sideEffects.emptyFlatMap<Any?, Any>()
    }
}
