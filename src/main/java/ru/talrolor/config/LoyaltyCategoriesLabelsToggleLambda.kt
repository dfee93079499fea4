/*
 * With classId 0, builds the loyalty_categories_labels toggle from a ToggleProvider target; with
 * any other classId, navigates back from the edit-order screen and then switches to the cart tab.
 */
package ru.talrolor.config

import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.want.to.edit.order.WantToEditOrderViewModel
import com.torletor.platform.tab.TabCommand
import ru.talrolor.config.model.Toggle

class LoyaltyCategoriesLabelsToggleLambda(
    val target: Any,
    val classId: Int
) : () -> Any {

    override fun invoke(): Any = when (classId) {
        0 -> {
            val provider = target as ToggleProvider
            // An empty feature value is replaced by "[]", so the stored value is never empty;
            // enabled is fixed at true.
            val value = provider.getFeatureValue("loyalty_categories_labels")
                .takeIf { it.isNotEmpty() }
                ?: "[]"
            Toggle("loyalty_categories_labels", value, "Лейблы категорий БИ", enabled = true)
        }
        else -> {
            val router = (target as WantToEditOrderViewModel).router
            // Both commands go to the same router in this order: first Back, then
            // SwitchToCartTab(true).
            router.navigate(CartCommand.Back)
            router.navigate(TabCommand.SwitchToCartTab(true))
        }
    }
}
