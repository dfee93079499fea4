/*
 * Exposes the name of the screen on top of the back stack.
 */
package com.lansatec.core.error.android.api

interface CurrentScreenNameProvider {

    val topBackStackScreenName: String
}
