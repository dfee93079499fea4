/*
 * Builds a DefaultMyChoiceFeature from the given per-screen dependencies.
 */
package com.torletor.kmp.mychoice

interface MyChoiceFactory {
    fun create(dependencies: MyChoiceDependencies): DefaultMyChoiceFeature
}
