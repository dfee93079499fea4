/*
 * Navigation commands for the add pet flow: open it, or go back.
 */
package com.lansatec.addpet

import com.torletor.platform.navigation.Command

sealed interface AddPetCommand : Command {
    object OpenAddPet : AddPetCommand
    object Back : AddPetCommand
}
