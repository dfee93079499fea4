/*
 * With classId 0 it reads "cl_userx" and builds an ExpValues toggle; any other id casts captured
 * to a non-null function and invokes it, discarding its result.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

// classId selects which of the shared bodies runs against the captured object
class ToggleProviderLambda89 constructor ( val captured : Any , val classId : Int) : Function0<Any> {
override fun invoke(): Any {
    when (classId) {
      0 -> {
        val featureValue = (captured as ToggleProvider).getFeatureValue("cl_userx")
        // Unlike the one-argument ExpValues::map used by the sibling toggles, this call passes
        // true as a second argument; enabled then follows the result's isEnabled.
        val values = ExpValues.map(featureValue, true)
        return Toggle (  "cl_userx",
        values,
        "Включает инициализацию UserX", 
          ExpValues.list(),
        values.isEnabled
      )
      }
      else -> {
        (captured as Function0<*>).invoke()
        return Unit
      }
    }
}
}
