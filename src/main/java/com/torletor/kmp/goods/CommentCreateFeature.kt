/*
 * Contract for a factory that builds comment-creation models and can be closed.
 */
package com.torletor.kmp.goods

import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateModel

interface CommentCreateFeature {
    fun createModel(params: Set<*>): CommentCreateModel
    fun close()
}
