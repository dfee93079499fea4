/*
 * Marks address selection on the start page as passed, returning a nullable Unit.
 */
package com.torletor.platform.startpage

interface StartPageAddressSelectionRepository {

    fun setPassedAddressSelection(): Unit?
}
