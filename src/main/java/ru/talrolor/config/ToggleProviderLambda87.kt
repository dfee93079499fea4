/*
 * With classId 0 it treats captured as a ToggleProvider and builds the
 * "exp_push_notifications_onboarding" toggle via ExpValues::map; otherwise captured is taken as a
 * nullable function and invoked.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

// classId selects which of the shared bodies runs against the captured object
class ToggleProviderLambda87 constructor ( val captured : Any? , val classId : Int) : Function0<Any> {
override fun invoke(): Any {
    when (classId) {
      0 -> {
        val values = (captured as ToggleProvider).getFeatureValue("exp_push_notifications_onboarding").let(ExpValues::map)
        return Toggle (  "exp_push_notifications_onboarding",
        values,
        "Фуллскрин препермишен перед системным запросом пушей", 
          ExpValues.list(),
        values.isEnabled
      )
      }
      else -> {
        (captured as Function0<*>?)?.invoke()
        // A null captured skips the call through the safe call, and Unit is returned either way.
        return Unit
      }
    }
}
}
