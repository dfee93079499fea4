/*
 * Implements AddPetDependencies by taking each value as a constructor property. Positional callers
 * must follow this parameter order, where router comes after addPetFeature rather than the
 * interface's order.
 */
package com.lansatec.addpet.di

import android.content.Context
import com.lansatec.addpet.repository.AddingPetRepository
import com.torletor.kmp.addpet.AddPetFeature
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator

internal class ProvidedAddPetDependencies(
    override val context: Context,
    override val addingPetRepository: AddingPetRepository,
    override val addPetFeature: AddPetFeature,
    override val router: Router,
    override val globalSnackbarNotificator: GlobalSnackbarNotificator
) : AddPetDependencies
