/*
 * User intents for the hard update screen: start the update, or report that it was shown.
 */
package com.torletor.platform.inappupdate.hardupdate.intent

sealed interface HardUpdateIntent {

    data object Update : HardUpdateIntent

    data class Shown(val text: String?) : HardUpdateIntent

}
