/*
 * Shows a list in an adapter and switches the screen between two modes based on the type of the
 * list's first item. Lists that start with AmountEntry lock the recycler's scrolling and hide the
 * graph. Any other list unlocks scrolling and shows the graph sized to the list.
 */
package spay.payment

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class AmountListCollector(
    private val viewModel: OrderFragment,
    private val binding: CardListState
) : FlowCollector<List<Any>> {
    override suspend fun emit(list: List<Any>) {
        viewModel.amountAdapter.submitList(list)
        // The list must not be empty, because its first element picks the mode.
        if (list.first() is AmountEntry) {
            // Removing the listener before adding it keeps repeated emissions from registering it
            // twice.
            binding.recyclerView.removeOnItemTouchListener(viewModel.disabledScrollOnItemTouchListener)
            binding.recyclerView.addOnItemTouchListener(viewModel.disabledScrollOnItemTouchListener)
            binding.graphView.visibility = View.GONE
        } else {
            binding.recyclerView.removeOnItemTouchListener(viewModel.disabledScrollOnItemTouchListener)
            binding.graphView.visibility = View.VISIBLE
            binding.graphView.setItemCount(list.size, 0)
        }
    }
}
