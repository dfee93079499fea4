/*
 * Lists what the bonus history component takes from outside: an Android Context, the Router, the
 * BonusHistoryFeature, the opening-source repository and the global snackbar notificator, all as
 * read-only properties.
 */
package com.torletor.platform.bonushistory.di

import android.content.Context
import com.lansatec.feature.api.Dependencies
import com.torletor.kmp.bonushistory.mvi.BonusHistoryFeature
import com.torletor.platform.bonushistory.repository.BonusHistoryOpeningSourceRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator

interface BonusHistoryDependencies : Dependencies {
    val context: Context
    val router: Router
    val bonusHistory: BonusHistoryFeature
    val openingSourceRepository: BonusHistoryOpeningSourceRepository
    val globalSnackbarNotificator: GlobalSnackbarNotificator
}
