/*
 * Resolves the exp_unpin_tabbar_v2 feature value to an ExpUnpinTabbarV2Values entry and returns
 * that entry in a Toggle with the key, a description of the test groups and the list of all
 * entries.
 */
package ru.talrolor.config

import com.torletor.platform.toggle.values.ExpUnpinTabbarV2Values
import ru.talrolor.config.model.Toggle

public class ToggleProviderExternalSyntheticLambda181 public constructor(
    public val provider: ToggleProvider
) : Function0<Any> {
    public override fun invoke(): Any {
        var value: ExpUnpinTabbarV2Values? = null
        val entries = ExpUnpinTabbarV2Values.entries
        var i = 0
        // Entries are scanned in declaration order, and the first whose value equals the feature
        // value ignoring case is kept, so a value that differs only in letter case still matches.
        while (i < entries.size) {
            val candidate = entries[i]
            if (candidate.value.equals(this.provider.getFeatureValue("exp_unpin_tabbar_v2"), ignoreCase = true)) {
                value = candidate
                break
            }
            i++
        }
        // A feature value that matches no entry falls back to DEFAULT, so the Toggle is never
        // built with null.
        if (value == null) {
            value = ExpUnpinTabbarV2Values.DEFAULT
        }
        val values = ExpUnpinTabbarV2Values.list()
        return Toggle(
            "exp_unpin_tabbar_v2",
            value,
            "Кнопка \"к оформлению\" на корзине (v2): default/control - прибита к таб-бару, test_A/test_B - откреплена (редизайн, перенесено \"подробнее\"), test_C - прибита + подпись \"Заказ от X\" в дизейбл",
            values,
            true
        )
    }
}
