/*
 * Fixes the state and effect types of the screen's model contract.
 */
package com.torletor.platform.goods.comments.all.local

import com.torletor.platform.mvi.model.Model

internal interface CommentsAllLocalModelContract : Model<CommentsAllLocalState, CommentsAllLocalEffect>
