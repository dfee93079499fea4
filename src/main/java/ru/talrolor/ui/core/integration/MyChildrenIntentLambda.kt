/*
 * Wraps the children view model as a function, so callers can pass each MyChildrenIntent straight
 * to its accept method.
 */
package ru.talrolor.ui.core.integration

import com.torletor.platform.children.mychildren.MyChildrenViewModel
import com.torletor.platform.children.mychildren.intent.MyChildrenIntent

internal class MyChildrenIntentLambda(
    private val model: MyChildrenViewModel
) : (MyChildrenIntent) -> Unit {
    override fun invoke(intent: MyChildrenIntent) {
        model.accept(intent)
    }
}
