/*
 * Sets up CommentAddedMiddleware for the home screen with two replaceable defaults. The filter
 * accepts only the two main-page source strings. The mapper turns the source into a
 * ReviewCommentAdded effect.
 */
package com.torletor.platform.main.home.mvi.middleware.adapter

import com.torletor.platform.goods.android.mvi.middleware.CommentAddedMiddleware
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.effects.ReviewableItemsEffect

internal class CommentAddedMiddlewareAdapter(
    effectMapper: (String?) -> ReviewableItemsEffect = ReviewCommentAddedMapper(),
    checkSource: (String?) -> Boolean = ModalOrMainPageFilter()
) : CommentAddedMiddleware.Adapter<HomeEffect>(effectMapper, checkSource)
