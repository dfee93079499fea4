/*
 * Builds showcase item keys: index 0 with goodsId 7 gives "showcase_0_7", which never matches an
 * "in_" key.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class ScrollableBlockShowcaseKeyLambda : Function2<Int, VerticalProductPreviewData, Any> {
    override fun invoke(index: Int, data: VerticalProductPreviewData): Any {
      return "showcase_" + index + "_" + data.goodsId
    }
  }
