/*
 * No-argument callback that does nothing, for places that require a function value.
 */
package com.lansatec.cardnumberone.stamps.details.view.content

class EmptyLambda : Function0<Unit> {
    override operator fun invoke() {
    }
}
