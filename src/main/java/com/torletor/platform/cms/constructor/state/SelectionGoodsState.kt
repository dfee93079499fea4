/*
 * Wraps a list of SelectionGoods as one immutable state value.
 */
package com.torletor.platform.cms.constructor.state

import com.torletor.platform.action_preview.SelectionGoods

data class SelectionGoodsState(val goods: List<SelectionGoods>)
