/*
 * An action that does nothing: invoking it just returns Unit.
 */
package com.lansatec.personalpromo.details.view.content

class PersonalPromoDetailsContentLambda3 : Function0<Unit> {
    override fun invoke() = Unit
}
