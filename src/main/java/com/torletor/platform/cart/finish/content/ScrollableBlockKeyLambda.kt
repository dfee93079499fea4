/*
 * Holds two small helpers: a key builder for in-stock rows and a saver step for a Boolean
 * transition.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.saveable.SaverScope
import com.torletor.uikit.components.productpreview.horizontal.HorizontalProductPreviewData

class ScrollableBlockKeyLambda : Function2<Int, HorizontalProductPreviewData, Any> {
    override fun invoke(index: Int, data: HorizontalProductPreviewData): Any {
      // For index 2 and goodsId 15 the key is "in_2_15"; the index keeps repeated goods ids
      // distinct, and the "in_" prefix keeps these keys apart from "showcase_" keys.
      return "in_" + index + "_" + data.goodsId
    }
  }

// Saves the target state of a transition.
class TransitionStateSaveLambda : Function2<SaverScope, MutableTransitionState<Boolean>, Boolean> {
    override fun invoke(scope: SaverScope, state: MutableTransitionState<Boolean>): Boolean {
      return state.targetState
    }
  }
