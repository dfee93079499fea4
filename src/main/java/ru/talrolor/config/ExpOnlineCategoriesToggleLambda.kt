/*
 * Depending on classId, either builds the exp_online_categories toggle from a ToggleProvider
 * target or sends CartCommand.Back through the router of a WantToEditOrderViewModel target.
 */
package ru.talrolor.config

import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.want.to.edit.order.WantToEditOrderViewModel
import ru.talrolor.config.model.Toggle

class ExpOnlineCategoriesToggleLambda(
    val target: Any,
    val classId: Int
) : () -> Any {

    /**
     * target is cast to the type the branch expects, so a classId that does not match the target's
     * type throws ClassCastException.
     */
    override fun invoke(): Any = when (classId) {
        0 -> {
            val provider = target as ToggleProvider
            Toggle(
                key = "exp_online_categories",
                value = ExpOnlineCategoriesValues.values().find {
                    // The feature string is compared to each entry's value ignoring case; if no
                    // entry matches, DEFAULT is used, and enabled is fixed at true.
                    it.value.equals(
                        provider.getFeatureValue("exp_online_categories"),
                        ignoreCase = true
                    )
                } ?: ExpOnlineCategoriesValues.DEFAULT,
                description = "Тест онлайн-категорий БИ",
                enabled = true
            )
        }
        else -> (target as WantToEditOrderViewModel).router.navigate(CartCommand.Back)
    }
}
