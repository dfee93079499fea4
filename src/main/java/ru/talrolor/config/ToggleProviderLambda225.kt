/*
 * Builds the exp_startpage_logics_button_pickup Toggle on every call: it reads the provider's
 * current feature value, maps it through ExpValues and passes the mapped value's isEnabled as the
 * final flag.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda225(private val provider: ToggleProvider) : Function0<Toggle<*>> {
    override fun invoke(): Toggle<*> {
        val variants = ExpValues.list()
        val enabled = ExpValues.map(provider.getFeatureValue("exp_startpage_logics_button_pickup"))
        return Toggle("exp_startpage_logics_button_pickup", enabled, "Необходимо вернуть показ шторки выбора формата самовывоза при каждом тапе на самовывоз на разводящей \"default/control\" - текущее поведение (Переход сразу на главную, если 1 ТК или есть ТК в списке добавленных) \"test\" - всегда показываем БЩ, если есть ТК в ответе на запрос ближайших ТК с pickupenabled =true", variants, enabled.isEnabled)
    }
}
