/*
 * Does nothing when called; it serves as a chips row callback.
 */
package com.torletor.platform.mychoice.ui

/** No-op callback. */
class MyChoiceScreenContentLambda10 : () -> Unit {

    override fun invoke() {
    }
}
