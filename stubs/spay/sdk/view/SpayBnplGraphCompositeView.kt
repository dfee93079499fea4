// Stand-in for the SberPay SDK parts-payment graph, which no registry serves: keeps its item count and selection.
package spay.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SpayBnplGraphCompositeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    @JvmField
    val items: MutableList<Int> = mutableListOf()

    var selected: Int = 0
        private set

    fun setItemCount(count: Int, selected: Int) {
        items.clear()
        repeat(count) { items.add(it) }
        this.selected = selected
    }

    fun setSelection(count: Int, selected: Int) {
        if (count != items.size) setItemCount(count, selected) else this.selected = selected
    }
}
