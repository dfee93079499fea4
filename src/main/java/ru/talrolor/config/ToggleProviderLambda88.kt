/*
 * With classId 0 it builds the "exp_start_page_new_widgets_cms" toggle from the provider's value
 * mapped through ExpValues::map; any other id invokes captured as a nullable function, skipping
 * the call when it is null.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

// classId selects which of the shared bodies runs against the captured object
class ToggleProviderLambda88 constructor ( val captured : Any? , val classId : Int) : Function0<Any> {
override fun invoke(): Any {
    when (classId) {
      0 -> {
        val values = (captured as ToggleProvider).getFeatureValue("exp_start_page_new_widgets_cms").let(ExpValues::map)
        return Toggle (  "exp_start_page_new_widgets_cms",
        values,
        "Плейсы CMS на разводящем экране: default/control — выкл, test — CMS-конструктор", 
          ExpValues.list(),
        values.isEnabled
      )
      }
      else -> {
        (captured as Function0<*>?)?.invoke()
        // Whatever the captured function returns is discarded, and invoke yields Unit.
        return Unit
      }
    }
}
}
