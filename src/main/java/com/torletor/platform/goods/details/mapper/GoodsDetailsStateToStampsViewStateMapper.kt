/*
 * Holds the StampsTabsCreator that the main view-state mapper uses to build stamp tabs.
 */
package com.torletor.platform.goods.details.mapper

import com.torletor.platform.goods.android.StampsTabsCreator

class GoodsDetailsStateToStampsViewStateMapper(
    val stampsTabsCreator: StampsTabsCreator
)
