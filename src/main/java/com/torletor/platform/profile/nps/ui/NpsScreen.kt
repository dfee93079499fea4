/*
 * Shows a screen where the user picks a score and may add a comment, then submits it. NpsScreen
 * collects the view model's state and turns each NpsIntent into an ordered list of NpsEffect
 * values, each passed to model.model.effect. NpsScreenContent keeps the screen's local state: the
 * selected rate, the comment text, the counter text and a focus requester. It sends Shown once the
 * lifecycle reports CREATED, and hands the rate and comment to DrawButton, which sends Rate. A
 * rate of -1 means no score is chosen yet.
 */
package com.torletor.platform.profile.nps.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import com.lansatec.core.ui.components.CustomTitleAppBar
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.kmp.profile.nps.mvi.NpsEffect
import com.torletor.platform.profile.nps.NpsViewModel
import com.torletor.platform.profile.nps.intent.NpsIntent
import com.torletor.platform.profile.nps.viewstate.NpsViewState
import com.torletor.platform.view.state.LifecycleState
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Eleven drawables in order, so a score used as an index maps 0 to the first entry and 10 to the
 * last.
 */
@Suppress("MagicNumber")
val emojis: List<Int> = listOf(
    R.drawable.lp_core_uikit_ic_nps_zero_star_emoji,
    R.drawable.lp_core_uikit_ic_nps_one_star_emoji,
    R.drawable.lp_core_uikit_ic_nps_two_star_emoji,
    R.drawable.lp_core_uikit_ic_nps_three_star_emoji,
    R.drawable.lp_core_uikit_ic_nps_four_star_emoji,
    R.drawable.lp_core_uikit_ic_nps_five_star_emoji,
    R.drawable.lp_core_uikit_ic_nps_six_star_emoji,
    R.drawable.lp_core_uikit_ic_nps_seven_star_emoji,
    R.drawable.lp_core_uikit_ic_nps_eight_star_emoji,
    R.drawable.lp_core_uikit_ic_nps_nine_star_emoji,
    R.drawable.lp_core_uikit_ic_nps_ten_star_emoji,
)

/**
 * Both bounds are inclusive, so scores 9 and 10 match.
 */
@Suppress("MagicNumber")
val highLevelRatings: IntRange = 9..10

/**
 * Covers 7 and 8 inclusive; scores from 0 to 6 fall in neither this range nor highLevelRatings.
 */
@Suppress("MagicNumber")
val mediumLevelRatings: IntRange = 7..8

@Composable
fun NpsScreen(model: NpsViewModel) {
    // The scope is tied to this composition, so scroll jobs launched from it are cancelled when
    // the screen leaves composition.
    val scope = rememberCoroutineScope()
    val state = model.uiState.collectAsState()
    // Effects are dispatched in list order. Close records the analytics event before navigating
    // back, and Rate sends the survey before its analytics event.
    val intent: (NpsIntent) -> Unit = {
        when (it) {
            is NpsIntent.Shown -> listOf(
                NpsEffect.Analytics.ViewEvaluateService(
                    source = it.source,
                    defaultRate = it.defaultRate,
                ),
            )
            NpsIntent.Close -> listOf(
                NpsEffect.Analytics.CloseEvaluateService(),
                NpsEffect.Navigation.Back,
            )
            is NpsIntent.Rate -> listOf(
                NpsEffect.SendSurvey(comment = it.comment, score = it.score),
                NpsEffect.Analytics.EvaluateServicePressed(
                    value = it.score,
                    comment = it.comment,
                    defaultRate = it.defaultRate,
                ),
            )
        }.forEach(model.model::effect)
    }
    // Reading state.value here makes the screen recompose whenever uiState emits.
    NpsScreenContent(
        state = state.value,
        intent = intent,
        scope = scope,
    )
}

@Composable
fun NpsScreenContent(
    state: NpsViewState,
    intent: (NpsIntent) -> Unit,
    scope: CoroutineScope,
) {
    val requester = remember { FocusRequester() }
    // The counter text starts at "0/200" and is only changed by code that receives this
    // MutableState.
    val counter = remember { mutableStateOf("0/200") }
    // The remember has no key, so this takes state.defaultRating once. A later change to the
    // default does not reset a rate the user has chosen.
    val rate = remember { mutableStateOf(state.defaultRating) }
    val comment = remember { mutableStateOf("") }
    val onRatingChange: (Int) -> Unit = { rate.value = it }

    val scrollState = rememberScrollState()
    UIKitTheme {
        // Only CREATED triggers Shown, and every other lifecycle state is ignored. The default
        // rating is sent as text, so 7 becomes "7".
        LifecycleObserver {
            when (it) {
                LifecycleState.CREATED ->
                    intent(
                        NpsIntent.Shown(
                            source = state.source.source,
                            defaultRate = state.defaultRating.toString(),
                        ),
                    )
                else -> {}
            }
        }
        DefaultApplicationBackground {
            // Holds the last measured column height. It starts at 0, so the first measurement can
            // never count as shrinking.
            val height = remember { mutableStateOf(0) }
            Box(
                contentAlignment = Alignment.TopStart,
            ) {
                // If the column measures 1800 and then 1200, 1200 < 1800, so it scrolls to
                // maxValue and stores 1200. Growing back to 1800 stores the new height without
                // scrolling. Keying remember on scope and scrollState keeps the same callback
                // across recompositions.
                Column(
                    modifier = Modifier
                        .onSizeChanged(
                            remember(scope, scrollState) {
                                // Scrolls to the bottom when the column shrinks, e.g. when the keyboard opens.
                                { size: IntSize ->
                                    if (size.height < height.value) {
                                        scope.launch { scrollState.scrollTo(scrollState.maxValue) }
                                    }
                                    height.value = size.height
                                }
                            },
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    CustomTitleAppBar(
                        title = {},
                        actions = {},
                        navigationAction = NavigationAction.Close(onCloseClick = { intent(NpsIntent.Close) }),
                    )
                    // The comment and counter are passed as MutableState so this content can write
                    // them directly. The rate changes only through onRatingChange.
                    DrawKeyboardScreenContent(
                        state = state,
                        selectedStars = rate.value,
                        scrollState = scrollState,
                        comment = comment,
                        onRatingClick = onRatingChange,
                        counter = counter,
                        requester = requester,
                    )
                    // The comment is passed as MutableState, so the click reads its current text
                    // rather than the text captured at composition.
                    DrawButton(
                        state = state,
                        intent = intent,
                        rate = rate.value,
                        comment,
                    )
                }
            }
        }
    }
}

@Composable
fun DrawButton(
    state: NpsViewState,
    intent: (NpsIntent) -> Unit,
    rate: Int,
    comment: MutableState<String>,
) {
    // With rate -1 the button shows the choose-rate label and is inactive. Any rate of 0 or above
    // activates it and switches the label. The click sends the rate from the latest composition.
    Buttons.PrimaryButton(
        text = stringResource(if (rate == -1) R.string.lp_profile_choose_rate else R.string.lp_profile_to_rate),
        modifier = Modifier
            .testTag("NpsButton")
            .padding(
                start = LocalAppDimens.current.largeSpacing,
                end = LocalAppDimens.current.largeSpacing,
                bottom = LocalAppDimens.current.largeSpacing,
            ),
        isLoading = state.isLoading,
        isActive = rate > -1,
        onClick = {
            intent.invoke(
                NpsIntent.Rate(
                    score = rate,
                    comment = comment.value,
                    defaultRate = state.defaultRating.toString(),
                ),
            )
        },
    )
}
