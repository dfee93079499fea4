/*
 * Declares how the screen's model is created from a given screen model.
 */
package com.torletor.platform.goods.comments.all.local

import com.torletor.kmp.mvi.model.ScreenModel

internal interface CommentsAllLocalModelFactory {
    fun create(
        screenModel: ScreenModel<*, *, *>,
    ): CommentsAllLocalModel
}
