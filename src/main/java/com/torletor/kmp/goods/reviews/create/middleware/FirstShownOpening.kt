package com.torletor.kmp.goods.reviews.create.middleware

import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateEffect
import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateState
import kotlinx.coroutines.flow.Flow

internal fun Flow<CommentCreateEffect>.firstShownOpening(
    states: Flow<CommentCreateState>,
): Flow<CommentCreateEffect.Opened> = FirstShownOpeningMapFlow(FirstShownOpeningFilterIsInstanceFlow(this), states)
