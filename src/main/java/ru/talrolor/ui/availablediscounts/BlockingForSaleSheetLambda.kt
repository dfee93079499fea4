/*
 * Adapts a GoodsSearchEffect consumer into a String callback that wraps each string in a
 * BlockingForSaleSheet navigation effect.
 */
package ru.talrolor.ui.availablediscounts

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

private class BlockingForSaleSheetLambda(private val function: (GoodsSearchEffect) -> Unit) : (String) -> Unit {

    override fun invoke(it: String) {
        function(GoodsSearchEffect.Navigate.BlockingForSaleSheet(it))
    }
}
