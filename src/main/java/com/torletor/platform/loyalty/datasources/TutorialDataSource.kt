/*
 * Declares one non-suspending call whose nullable Unit result may be null.
 */
package com.torletor.platform.loyalty.datasources

interface TutorialDataSource {

    fun sendTutorialShown(): Unit?

}
