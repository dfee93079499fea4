/*
 * Contract for a factory that builds all-comments list models from a screen config and parameters.
 */
package com.torletor.kmp.goods

import com.torletor.kmp.goods.reviews.list.mvi.CommentsAllConfig
import com.torletor.kmp.goods.reviews.list.mvi.CommentsAllModel

/**
 * Фабрика [CommentsAllModel].
 */
interface CommentsAllFeature {
    fun createModel(screenConfig: CommentsAllConfig, params: Set<*>): CommentsAllModel
    fun close()
}
