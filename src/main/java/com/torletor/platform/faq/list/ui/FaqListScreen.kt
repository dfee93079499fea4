/*
 * Shows the FAQ list screen and sends every user action to a view model as a FaqListIntent. In
 * inspection mode it uses a preview view model; otherwise it builds the real one from a factory
 * and collects its uiState to choose the error, loading or content layout. The content flattens
 * the sections into one list of headers and questions and keeps a horizontal chip row in step with
 * that list in both directions. Tapping a chip scrolls both lists, and a stopped scroll selects
 * the section under the first visible row. The bottom sheet follows state.bottomSheetState.open,
 * and any move of the sheet to Hidden is reported back as a Close intent.
 */
package com.torletor.platform.faq.list.ui

import android.app.Application
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lansatec.core.error.android.error.ErrorScreen
import com.lansatec.core.feature.getComponent
import com.lansatec.core.ui.components.BottomDivider
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.torletor.platform.faq.FaqApi
import com.torletor.platform.faq.common.bottomsheet.BottomSheetIntent
import com.torletor.platform.faq.common.bottomsheet.OpenBottomSheet
import com.torletor.platform.faq.faq.FaqScreenArguments
import com.torletor.platform.faq.list.FaqListViewModel
import com.torletor.platform.faq.list.FaqListViewModelFactory
import com.torletor.platform.faq.list.intent.FaqListIntent
import com.torletor.platform.faq.list.viewstate.FaqListContentType
import com.torletor.platform.faq.list.viewstate.FaqListQuestion
import com.torletor.platform.faq.list.viewstate.FaqListViewState
import com.torletor.platform.faq.preview.PreviewFaqListViewModel
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.Headers
import com.icemobile.lenta.prod.R
import kotlinx.coroutines.launch

@Composable
public fun FaqListScreen(
    arguments: FaqScreenArguments,
    factory: FaqListViewModelFactory = LocalContext.current.let { context ->
        remember {
            // remember has no key, so the factory built on first composition is kept for the life
            // of this call site. The cast makes the default factory fail with error() when
            // applicationContext is not an Application.
            val application = context.applicationContext as? Application
                ?: error("FaqListScreen default factory requires Application context")
            val component = application.getComponent(FaqApi::class.java).faqComponentFactory
            FaqListViewModelFactory(
                factory = component,
                arguments = arguments,
            )
        }
    },
) {
    // In inspection mode only the preview object is created; otherwise only the real view model
    // is. Exactly one of the two is non-null, which is what lets the !! on the next lines hold.
    val preview = if (LocalInspectionMode.current) PreviewFaqListViewModel() else null
    val viewModel = if (preview == null) viewModel<FaqListViewModel>(factory = factory) else null
    val uiState by (preview?.uiState ?: viewModel!!.uiState).collectAsState()
    // remember keyed on the instance keeps the same function reference across recompositions, so
    // children do not receive a new onIntent on every state change.
    val onIntent: (FaqListIntent) -> Unit = preview?.let { remember(it) { it::accept } }
        ?: viewModel!!.let { remember(it) { it::accept } }

    UIKitTheme(false) {
        // The branch order sets precedence: a state with both an error and loading set shows the
        // error screen.
        when {
            uiState.error != null -> ErrorContent(onIntent = onIntent)
            uiState.loading -> LoadingContent()
            else -> SuccessState(state = uiState, onIntent = onIntent)
        }
    }
}

@Composable
fun ErrorContent(onIntent: (FaqListIntent) -> Unit) {
    // The button on the error screen sends Retry, so recovering is left to the view model.
    ErrorScreen(
        title = stringResource(R.string.lp_faq_error),
        subtitle = stringResource(R.string.lp_faq_check_connection_error),
        buttonText = stringResource(R.string.lp_faq_retry),
        onAction = { onIntent(FaqListIntent.Retry) },
    )
}

@Composable
fun SuccessState(
    state: FaqListViewState,
    onIntent: (FaqListIntent) -> Unit,
) {
    val questionsListState = rememberLazyListState()
    val chipsListState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // With PLAIN, the list holds only questions and no headers. With SECTIONED, section A holding
    // 2 questions and section B holding 1 become [Header A, Q, Q, Header B, Q]. The list is
    // rebuilt only when one of the three keys changes.
    val list = remember(state.contentType, state.plainQuestions, state.sections) {
        when (state.contentType) {
            FaqListContentType.PLAIN -> state.plainQuestions.map { FaqListItem.Question(it) }
            FaqListContentType.SECTIONED -> state.sections.flatMap { section ->
                listOf<FaqListItem>(FaqListItem.Header(section.title)) +
                    section.questions.map { FaqListItem.Question(it) }
            }
        }
    }
    // Index ranges of the items that belong to each section.
    val categoryRanges = remember(list) {
        // A range closes at the item just before the next header or at the last item. For [Header
        // A, Q, Q, Header B, Q], the ranges are 0..2 and 3..4. A PLAIN list has no headers, so
        // start stays 0 and one range covers the whole list. A header with no question after it
        // adds no range.
        val ranges = ArrayList<IntRange>()
        var start = 0
        list.forEachIndexed { index, item ->
            if (item is FaqListItem.Header) {
                start = index
            } else if (list.getOrNull(index + 1) is FaqListItem.Header || list.size - 1 == index) {
                ranges.add(start..index)
            }
        }
        ranges
    }
    // Once scrolling stops, select the chip of the section shown at the top of the questions list.
    LaunchedEffect(questionsListState.isScrollInProgress) {
        // The effect restarts each time the scrolling flag flips and does its work only when it is
        // false, which includes the first composition.
        if (questionsListState.isScrollInProgress) return@LaunchedEffect
        // indexOfLast over the ranges turns a row index into a section index. With
        // firstVisibleItemIndex 3 and the ranges 0..2 and 3..4, the result is 1. When no range
        // contains the row, nothing is selected.
        val index = categoryRanges.indexOfLast { questionsListState.firstVisibleItemIndex in it }
            .takeIf { it != -1 }
            ?: return@LaunchedEffect
        // The chip row is scrolled before the selection is sent, and both use the same range index
        // as the chip index.
        chipsListState.animateScrollToItem(index)
        onIntent(FaqListIntent.SelectSection(index))
    }

    SuccessContent(
        state = state,
        chipsListState = chipsListState,
        questionsListState = questionsListState,
        list = list,
        onIntent = onIntent,
        onChipClick = { section ->
            onIntent(FaqListIntent.SelectSection(section))
            coroutineScope.launch {
                chipsListState.animateScrollToItem(section)
                // The chip index is mapped to the position of the matching header. For the example
                // list, header positions are [0, 3], so chip 1 scrolls the questions to row 3. A
                // PLAIN list has no headers, so getOrNull yields null and only the chip row moves.
                // When this scroll ends, the effect above runs again and selects the section at
                // the top.
                val headerIndex = list.indices.filter { list[it] is FaqListItem.Header }.getOrNull(section)
                    ?: return@launch
                questionsListState.animateScrollToItem(headerIndex)
            }
        },
    )
}

@Composable
fun SuccessContent(
    state: FaqListViewState,
    chipsListState: LazyListState,
    questionsListState: LazyListState,
    list: List<FaqListItem>,
    onIntent: (FaqListIntent) -> Unit,
    onChipClick: (Int) -> Unit,
) {
    // This reserves 76.dp at the bottom so the overlaid support button does not cover the last
    // rows. The value is recomputed whenever the button visibility changes.
    val paddingBottom = remember(state.isAskQuestionButtonVisible) { if (state.isAskQuestionButtonVisible) 38.dp * 2 else 0.dp }
    // The callback sends Close whenever the sheet is about to become Hidden. It returns true, so
    // every value change is allowed.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { value ->
            if (value == ModalBottomSheetValue.Hidden) {
                onIntent(FaqListIntent.BottomSheet(BottomSheetIntent.Close))
            }
            true
        },
    )
    // The view state drives the sheet: show or hide runs each time the open flag changes.
    LaunchedEffect(state.bottomSheetState.open) {
        if (state.bottomSheetState.open) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }
    // The Box lets the support button sit over the bottom of the column instead of taking space in
    // it.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = paddingBottom),
        ) {
            // The chip row is passed as the app bar's trailing content, so the chips sit inside
            // the bar above the questions list.
            LentaAppBar(
                title = stringResource(R.string.lp_faq_help),
                navigationAction = NavigationAction.Back(
                    onBackClick = FaqListBackLambda(onIntent),
                ),
            ) {
                ChipsListContent(
                    state = chipsListState,
                    viewState = state,
                    onChipClick = onChipClick,
                )
            }
            QuestionsListContent(
                state = questionsListState,
                questions = list,
                onIntent = onIntent,
            )
        }
        // The bottom sheet is composed only while the support button is visible. When the button
        // is hidden, the sheet is not shown whatever its state says.
        if (state.isAskQuestionButtonVisible) {
            SupportButton(
                onClick = FaqListSupportLambda(state, onIntent),
            )
            OpenBottomSheet(
                sheetState = sheetState,
                onCommand = FaqListSupportCommandLambda(state, onIntent),
                onLogin = { onIntent(FaqListIntent.BottomSheet(BottomSheetIntent.Navigation.LogIn)) },
                onChat = FaqListChatLambda(onIntent),
                onClose = { onIntent(FaqListIntent.BottomSheet(BottomSheetIntent.Close)) },
                bottomSheetState = state.bottomSheetState,
            )
        }
    }
}

@Composable
fun LoadingContent() {
    val appDimens = LocalAppDimens.current
    val appColors = LocalAppColors.current
    // The loader is centred in a full-size box, using theme dimensions and the primary colour.
    Box(modifier = Modifier.fillMaxSize()) {
        CircularProgressIndicator(
            modifier = Modifier
                .size(appDimens.buttonLoaderSize)
                .align(Alignment.Center),
            color = appColors.mainPrimary,
            strokeWidth = appDimens.loaderStrokeWidth,
        )
    }
}

@Composable
fun BoxScope.SupportButton(
    onClick: () -> Unit,
) {
    // Only the top corners are rounded, giving the panel a tab-like edge against the list above
    // it.
    val shape = RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 20.dp,
    )
    // The shadow uses the rounded shape, while the background is painted as a rectangle. clip
    // affects only what is drawn after it, here the padded button. align places the panel at the
    // bottom of the caller's Box.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 12.dp,
                shape = shape,
            )
            .background(LocalAppColors.current.backgroundPrimary, RectangleShape)
            .clip(shape)
            .padding(16.dp)
            .align(Alignment.BottomCenter),
    ) {
        Buttons.PrimaryButton(
            modifier = Modifier.testTag("FaqAskInChatButton"),
            text = stringResource(R.string.lp_faq_open_support),
            onClick = onClick,
        )
    }
}

@Composable
fun ChipsListContent(
    state: LazyListState,
    viewState: FaqListViewState,
    onChipClick: (Int) -> Unit,
) {
    // Only the section count is remembered. Chip index i stands for section i, and that same index
    // is what onChipClick receives.
    val sections = remember(viewState.sections) {
        viewState.sections.size
    }
    LazyRow(
        modifier = Modifier.testTag("ChipsRow"),
        state = state,
        contentPadding = PaddingValues(
            start = 16.dp,
            end = 16.dp,
            bottom = 8.dp,
        ),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Each chip is a primary button titled with its section, and tapping it passes the chip's
        // index.
        items(sections) { index ->
            Buttons.PrimaryButton(
                text = viewState.sections[index].title,
                onClick = { onChipClick(index) },
            )
        }
    }
}

@Composable
fun QuestionsListContent(
    state: LazyListState,
    questions: List<FaqListItem>,
    onIntent: (FaqListIntent) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.testTag("FaqContainer"),
        state = state,
    ) {
        // Items have no key, so rows are identified by position and a reordered list recomposes by
        // index.
        items(questions) { item ->
            when (item) {
                is FaqListItem.Header -> {
                    HeaderSectionQuestionsContent(item.title)
                }

                is FaqListItem.Question -> {
                    // Each question row shows its title with a chevron and, when tapped, selects
                    // the question by its id.
                    QuestionContent(
                        question = item.value,
                        onIntent = onIntent,
                    )
                }
            }
        }
    }
}

@Composable
fun HeaderSectionQuestionsContent(title: String) {
    Box(
        modifier = Modifier
            .padding(top = 20.dp)
            .testTag("FaqHeaderText"),
    ) {
        Headers.Header(
            type = Headers.HeaderType.TitleHeader(text = title),
        )
    }
}

@Composable
fun QuestionContent(
    question: FaqListQuestion,
    onIntent: (FaqListIntent) -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The chevron icon is disabled and given an empty handler, so the cell's own onClick is
        // the only way to select a question.
        Cells.Cell(
            parameters = CellBodyParameters(
                bodyStart = CellBodyStart.Empty,
                bodyCenter = CellBodyCenter.Title(
                    title = question.title,
                ),
                bodyEnd = CellBodyEnd.Icon(
                    painter = painterResource(R.drawable.lp_core_uikit_ic_chevron_right_24),
                    onClick = {},
                    enabled = false,
                ),
            ),
            modifier = Modifier.testTag("FaqQuestionText"),
            onClick = { onIntent(FaqListIntent.SelectQuestion(question.id)) },
        )
        // A divider follows every question, including the last one in a section.
        BottomDivider()
    }
}
