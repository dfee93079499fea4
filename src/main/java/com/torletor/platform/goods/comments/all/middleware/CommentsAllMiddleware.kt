package com.torletor.platform.goods.comments.all.middleware

import com.torletor.kmp.goods.reviews.list.mvi.CommentsAllEffect
import kotlinx.coroutines.flow.Flow

typealias CommentsAllMiddleware = (Flow<CommentsAllEffect>, Flow<Any?>) -> Flow<CommentsAllEffect>
