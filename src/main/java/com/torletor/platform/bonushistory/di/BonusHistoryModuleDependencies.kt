/*
 * Holds the five values of BonusHistoryDependencies as constructor properties and exposes each one
 * unchanged, so whoever builds it supplies everything the component reads.
 */
package com.torletor.platform.bonushistory.di

import android.content.Context
import com.torletor.kmp.bonushistory.mvi.BonusHistoryFeature
import com.torletor.platform.bonushistory.repository.BonusHistoryOpeningSourceRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator

class BonusHistoryModuleDependencies(
    override val context: Context,
    override val router: Router,
    override val bonusHistory: BonusHistoryFeature,
    override val openingSourceRepository: BonusHistoryOpeningSourceRepository,
    override val globalSnackbarNotificator: GlobalSnackbarNotificator,
) : BonusHistoryDependencies
