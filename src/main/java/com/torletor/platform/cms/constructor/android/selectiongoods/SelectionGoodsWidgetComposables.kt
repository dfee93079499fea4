/*
 * Draws a fixed-size placeholder card for the selection goods widget's lazy list items.
 * selectionGoodsItem puts the shared selectionGoodsContent column inside a 141 dp square Card with
 * 12 dp rounded corners, then adds a spacer as wide as the theme's medium spacing after it. The
 * column stacks three boxes drawn with the loading modifier, separated by 10 dp and 4 dp spacers.
 */
package com.torletor.platform.cms.constructor.android.selectiongoods

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.extensions.loading

private val selectionGoodsContent: @Composable () -> Unit = {
    val dimens = LocalAppDimens.current
    Column(
        modifier = Modifier.padding(dimens.mediumSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Fills the padded column's width and is 80 dp tall, so it takes the top of the card above
        // the two short bars.
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(80.dp)
                .loading(cornerRadius = 10.dp)
        )
        Spacer(modifier = Modifier.height(10.dp))
        Box(
            modifier = Modifier
                .size(55.dp, 12.dp)
                .loading(cornerRadius = 30.dp)
        )
        Spacer(modifier = Modifier.height(4.dp))
        Box(
            modifier = Modifier
                .size(71.dp, 16.dp)
                .loading(cornerRadius = 30.dp)
        )
    }
}

/**
 * The trailing spacer makes the gap to the next item, so the last item also ends with that gap.
 */
internal val selectionGoodsItem: @Composable LazyItemScope.(Int) -> Unit = {
    Card(
        modifier = Modifier
            .size(141.dp),
        shape = RoundedCornerShape(12.dp),
        content = selectionGoodsContent
    )
    Spacer(modifier = Modifier.width(LocalAppDimens.current.mediumSpacing))
}
