/*
 * Does nothing when called; it serves as another chips row callback.
 */
package com.torletor.platform.mychoice.ui

/** No-op callback. */
class MyChoiceScreenContentLambda11 : () -> Unit {

    override fun invoke() {
    }
}
