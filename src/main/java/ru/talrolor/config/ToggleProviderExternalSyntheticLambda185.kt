/*
 * Resolves the exp_ds_forgot_put_cart feature value to an ExpForgotPutCartValues entry and returns
 * it in a Toggle with the key, a description of the test groups, and the list of all entries.
 */
package ru.talrolor.config

import com.torletor.platform.toggle.values.ExpForgotPutCartValues
import ru.talrolor.config.model.Toggle

public class ToggleProviderExternalSyntheticLambda185 public constructor(
    public val provider: ToggleProvider
) : Function0<Any> {
    public override fun invoke(): Any {
        var value: ExpForgotPutCartValues? = null
        val entries = ExpForgotPutCartValues.entries
        var i = 0
        // Picks the first entry, in declaration order, whose value matches the feature value
        // ignoring letter case. Later entries with an equal value are never reached.
        while (i < entries.size) {
            val candidate = entries[i]
            if (candidate.value.equals(this.provider.getFeatureValue("exp_ds_forgot_put_cart"), ignoreCase = true)) {
                value = candidate
                break
            }
            i++
        }
        // When no entry matches, DEFAULT is used, so the Toggle never carries null.
        if (value == null) {
            value = ExpForgotPutCartValues.DEFAULT
        }
        val values = ExpForgotPutCartValues.list()
        return Toggle(
            "exp_ds_forgot_put_cart",
            value,
            "Экран «Подобрали для вас» при переходе к оформлению: default/control - выключен; test_A/test_C - legacy, всем; test_B/test_D - legacy, старичкам; test_E…H - redesign, авторизованным старичкам",
            values,
            true
        )
    }
}
