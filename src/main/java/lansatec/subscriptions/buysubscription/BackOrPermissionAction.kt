/*
 * Packs two unrelated no-argument actions into one function object; classId picks the branch and
 * fixes the runtime type that target must have, so a mismatched pair throws ClassCastException
 * only when invoked.
 */
package lansatec.subscriptions.buysubscription

import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionEffect

import ru.talrolor.activity.NavigationActivity

/**
 * classId 0: target — BuySubscriptionViewModel, шаг назад; иначе target — NavigationActivity, запрос разрешения.
 */
class BackOrPermissionAction(
    private val target: Any,
    private val classId: Int
) : () -> Unit {

    override fun invoke() {
        when (classId) {
            0 -> (target as BuySubscriptionViewModel).effect(BuySubscriptionEffect.Navigation.Back)
            else -> (target as NavigationActivity).requestPermission()
        }
    }
}
