/*
 * Lists what the add pet feature needs from its host: the Android context, the router, the
 * pet-added repository, the shared feature and the snackbar notifier.
 */
package com.lansatec.addpet.di

import android.content.Context
import com.lansatec.addpet.repository.AddingPetRepository
import com.lansatec.feature.api.Dependencies
import com.torletor.kmp.addpet.AddPetFeature
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator

interface AddPetDependencies : Dependencies {
    val context: Context
    val router: Router
    val addingPetRepository: AddingPetRepository
    val addPetFeature: AddPetFeature
    val globalSnackbarNotificator: GlobalSnackbarNotificator
}
