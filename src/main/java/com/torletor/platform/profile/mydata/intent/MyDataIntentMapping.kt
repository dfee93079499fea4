/*
 * Turns each screen intent into the list of effects for the store to run, pairing user actions
 * with loading, navigation and analytics. The mapping is one `when` expression with no `else`, so
 * an intent without a branch stops compilation. Intents that only open or close sheets and
 * dialogs, change the avatar, or drive the birthday picker return an empty list and start nothing
 * here.
 */
package com.torletor.platform.profile.mydata.intent

import com.torletor.kmp.profile.mydata.mvi.MyDataEffect
import com.torletor.kmp.profile.mydata.mvi.MyDataEffect.Analytics
import com.torletor.kmp.profile.mydata.mvi.MyDataEffect.CopyLogin
import com.torletor.kmp.profile.mydata.mvi.MyDataEffect.DeleteAccount
import com.torletor.kmp.profile.mydata.mvi.MyDataEffect.Logout
import com.torletor.kmp.profile.mydata.mvi.MyDataEffect.Navigation
import com.torletor.kmp.profile.mydata.mvi.MyDataEffect.RequestCode
import com.torletor.kmp.profile.mydata.mvi.MyDataEffect.ValidateAge
import com.torletor.kmp.profile.mydata.mvi.MyDataEffect.Load.Start as LoadStart
import com.torletor.kmp.profile.mydata.mvi.MyDataEffect.Sessions.Start as SessionsStart

/**
 * In lists that pair an action with its analytics event, the action comes first, except
 * `ConfirmEmail`, which puts its analytics event before `RequestCode`.
 */
internal fun toEffects(intent: MyDataIntent): List<MyDataEffect> {
        return when (intent) {
            // Show and Reload both start a full load with `refreshSessions = true`. Sessions are
            // fetched again both on first display and on a manual reload.
            MyDataIntent.Show,
            MyDataIntent.Reload -> listOf(
                LoadStart(
                    refreshSessions = true,
                ),
            )

            MyDataIntent.Back -> listOf(Navigation.Back)

            // Only the sessions load restarts here; the profile itself is not reloaded.
            MyDataIntent.ReloadSessions -> listOf(SessionsStart)

            MyDataIntent.Logout -> listOf(Logout, Analytics.LogoutSuccess)

            MyDataIntent.DeleteAccount -> listOf(DeleteAccount, Analytics.DeleteAccount)
            MyDataIntent.DeleteAvatar -> listOf(MyDataEffect.DeleteAvatar)

            MyDataIntent.PermissionSettings -> listOf(MyDataEffect.Navigation.PermissionSettings)
            is MyDataIntent.ChangeSex -> listOf(MyDataEffect.ChangeSex(intent.sexId))
            is MyDataIntent.PermissionDenied -> emptyList<MyDataEffect>()
            is MyDataIntent.ShowBirthday -> emptyList()
            // Hiding or confirming the birthday picker yields no effects, like showing it or a
            // denied permission.
            MyDataIntent.HideBirthday -> emptyList()
            MyDataIntent.ConfirmBirthday -> emptyList()

            MyDataIntent.Name -> listOf(Navigation.Name)
            // `AddEmail` and `EditEmail` open the same email screen and differ only in their
            // analytics event, which is built fresh per call.
            MyDataIntent.AddEmail -> listOf(Navigation.Email, Analytics.AddEmailPressed())
            MyDataIntent.EditEmail -> listOf(Navigation.Email, Analytics.EditEmailPressed())
            is MyDataIntent.ConfirmEmail -> listOf(
                Analytics.ConfirmEmailPressed,
                RequestCode(intent.email),
            )

            MyDataIntent.CopyLogin -> listOf(CopyLogin)
            MyDataIntent.Support -> listOf(Navigation.Support)

            // Changing the phone only logs analytics; no navigation effect is produced here.
            MyDataIntent.ChangePhone -> listOf(Analytics.ChangePhonePressed)

            MyDataIntent.MaxPressed -> listOf(Analytics.MaxAgeVerifyPressed)
            MyDataIntent.MaxShown -> listOf(Analytics.MaxAgeVerifyShown)
            MyDataIntent.MaxClosed -> listOf(Analytics.MaxAgeVerifyClosed)
            // Age confirmation lists `ValidateAge` ahead of its analytics event.
            MyDataIntent.MaxConfirm -> listOf(
                ValidateAge,
                Analytics.MaxAgeVerifyConfirmPressed,
            )

            MyDataIntent.MaxFaq -> listOf(
                Navigation.MaxFaq,
                Analytics.MaxAgeVerifyFaqPressed,
            )

            MyDataIntent.LoyaltyRules -> listOf(Navigation.LoyaltyRules)

            // A comma after the last condition is allowed before the arrow in a multi-condition
            // branch.
            MyDataIntent.OpenSessions,
            is MyDataIntent.Sheet,
            MyDataIntent.ShowLogout,
            MyDataIntent.HideLogout,
            MyDataIntent.ShowDeleteAccount,
            MyDataIntent.HideDeleteAccount,
            MyDataIntent.ShowDeleteAvatar,
            MyDataIntent.HideDeleteAvatar,
            is MyDataIntent.ChangeAvatar,
            -> emptyList()
        }
    }
