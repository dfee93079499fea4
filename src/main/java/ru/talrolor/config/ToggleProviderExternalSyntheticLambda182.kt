/*
 * Resolves the exp_unpin_tabbar_v3 feature value to an ExpUnpinTabbarV3Values entry and wraps it
 * in a Toggle with the key, a description of the groups and the full entry list.
 */
package ru.talrolor.config

import com.torletor.platform.toggle.values.ExpUnpinTabbarV3Values
import ru.talrolor.config.model.Toggle

public class ToggleProviderExternalSyntheticLambda182 public constructor(
    public val provider: ToggleProvider
) : Function0<Any> {
    public override fun invoke(): Any {
        var value: ExpUnpinTabbarV3Values? = null
        val entries = ExpUnpinTabbarV3Values.entries
        var i = 0
        // Keeps the first entry, in declaration order, whose value matches the feature value
        // ignoring letter case.
        while (i < entries.size) {
            val candidate = entries[i]
            if (candidate.value.equals(this.provider.getFeatureValue("exp_unpin_tabbar_v3"), ignoreCase = true)) {
                value = candidate
                break
            }
            i++
        }
        // If no entry matches, the value falls back to DEFAULT, so the Toggle always receives an
        // entry.
        if (value == null) {
            value = ExpUnpinTabbarV3Values.DEFAULT
        }
        val values = ExpUnpinTabbarV3Values.list()
        return Toggle(
            "exp_unpin_tabbar_v3",
            value,
            "Кнопка \"к оформлению\" на корзине (v3): default/control - прибита к таб-бару, test - откреплена (редизайн, перенесено \"подробнее\")",
            values,
            true
        )
    }
}
