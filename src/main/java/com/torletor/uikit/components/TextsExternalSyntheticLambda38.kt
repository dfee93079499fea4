/*
 * Accepts any string, ignores it and returns Unit without side effects.
 */
package com.torletor.uikit.components

class TextsExternalSyntheticLambda38 : Function1<String, Unit> {
    override fun invoke(value: String) {
    }
}
