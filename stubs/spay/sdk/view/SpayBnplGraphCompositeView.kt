// Stand-in for the SberPay SDK parts-payment graph, which no registry serves: keeps its items; draws no selection.
package spay.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SpayBnplGraphCompositeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    @JvmField
    val items: MutableList<Int> = mutableListOf()

    fun setItemCount(count: Int, selected: Int) {
        items.clear()
        repeat(count) { items.add(it) }
    }

    fun setSelection(count: Int, selected: Int) {
        if (count != items.size) setItemCount(count, selected)
    }
}
