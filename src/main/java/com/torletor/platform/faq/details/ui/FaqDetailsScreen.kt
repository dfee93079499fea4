/*
 * Renders a screen showing one FAQ answer in Jetpack Compose. The entry composable gets a view
 * model through a factory built from the application's component, collects its view state and
 * sends user actions back to it as intents. FaqDetailContent holds what lasts for the whole
 * screen: one scroll state, one configured WebView that is destroyed when the screen leaves
 * composition, and a modal bottom sheet kept in step with the view state. The body chooses between
 * error, loading and answer content, and lays a support button and bottom sheet over them when the
 * state allows. The answer is a lazy list with a heading and a WebView that loads the stylesheet
 * and HTML under the asset loader's domain, and scrolling past the heading fades the title into
 * the app bar.
 */
package com.torletor.platform.faq.details.ui

import android.app.Application
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.TopAppBar
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.webkit.WebViewAssetLoader
import com.lansatec.core.error.android.error.ErrorScreen
import com.lansatec.core.feature.getComponent
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.google.accompanist.web.WebContent
import com.google.accompanist.web.WebView
import com.google.accompanist.web.WebViewState
import com.icemobile.lenta.prod.R
import com.torletor.platform.faq.FaqApi
import com.torletor.platform.faq.common.bottomsheet.BottomSheetIntent
import com.torletor.platform.faq.common.bottomsheet.OpenBottomSheet
import com.torletor.platform.faq.details.FaqDetailArguments
import com.torletor.platform.faq.details.FaqDetailsViewModel
import com.torletor.platform.faq.details.FaqDetailsViewModelFactory
import com.torletor.platform.faq.details.intent.FaqDetailsIntent
import com.torletor.platform.faq.details.viewstate.FaqDetailsViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts

/**
 * The factory is remembered without keys, so it is built once, with the arguments given at first
 * composition. viewModel uses it only when no model exists yet for the current owner, and the
 * collected uiState drives every recomposition below.
 */
@Composable
fun FaqDetailsScreen(
    arguments: FaqDetailArguments,
    factory: FaqDetailsViewModelFactory =
        LocalContext.current.let { context ->
            remember {
                FaqDetailsViewModelFactory(
                    (context.applicationContext as Application).getComponent(FaqApi::class.java).faqDetailsComponentFactory,
                    arguments
                )
            }
        },
    model: FaqDetailsViewModel = viewModel(factory = factory)
) {
    FaqDetailContent(
        state = model.uiState.collectAsState().value,
        onIntent = model::accept
    )
}

@Composable
fun FaqDetailContent(
    state: FaqDetailsViewState,
    onIntent: (FaqDetailsIntent) -> Unit
) {
    // Hoisted so the list and the app bar title read the same scroll position.
    val scrollState = rememberLazyListState()
    // Keyed on isAskQuestionButtonVisible, so the padding follows the button's visibility.
    val paddingBottom = remember(state.isAskQuestionButtonVisible) {
        // 76.dp leaves room for the overlaid support button: when it is visible the Column gets
        // 76dp of bottom padding, and when it is hidden it gets 0dp, so content reaches the bottom
        // edge.
        if (state.isAskQuestionButtonVisible) 76.dp else 0.dp
    }
    val context = LocalContext.current
    // One WebView instance is kept for the whole screen
    val webView = remember {
        WebView(context).apply {
            // These settings let page scripts run, keep DOM storage and read content URLs.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowContentAccess = true
        }
    }
    // Keyed on the single remembered instance, so destroy runs once, when the screen leaves
    // composition, and the view must not be used after that.
    DisposableEffect(webView) {
        onDispose { webView.destroy() }
    }
    // Every transition is accepted. Only a move to Hidden is reported as Close, so the view
    // state's open flag follows the sheet when it is dismissed.
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { newState ->
            val shouldHide = newState == ModalBottomSheetValue.Hidden
            if(shouldHide) onIntent(FaqDetailsIntent.BottomSheet(BottomSheetIntent.Close))
            true
        }
    )
    bottomSheetState.apply {
        // show and hide are suspending animations, so they run in an effect that restarts each
        // time the open flag flips. The sheet starts Hidden, so a first value of false only hides
        // a sheet that is already hidden.
        LaunchedEffect(state.bottomSheetState.open) {
            if(state.bottomSheetState.open) show() else hide()
        }
    }
    UIKitTheme(false) {
        // The padding travels as a raw Float and is turned back into dp inside the body.
        FaqDetailsScreenBody(
            paddingBottom = paddingBottom.value,
            state = state,
            onIntent =  onIntent,
            bottomSheetState = bottomSheetState,
            scrollState = scrollState,
            webView = webView
        )

    }
}

@Composable
fun QuestionContent(
    state: LazyListState,
    viewState: FaqDetailsViewState,
    view: WebView,
    onIntent: (FaqDetailsIntent) -> Unit
) {
    // Uses the hoisted state, so FaqDetailsScreenTitle can read firstVisibleItemIndex from this
    // list.
    LazyColumn(modifier = Modifier
        .fillMaxSize()
        .testTag("FaqDetailsContainer"), state = state) {
        faqDetailsItems(viewState, view, onIntent)
    }
}

/**
 * Shares its name with the android WebView type and the accompanist composable. The inner call
 * resolves to the accompanist one through its named parameters.
 */
@Composable
fun WebView(
    state: FaqDetailsViewState,
    view: WebView,
    onIntent: (FaqDetailsIntent) -> Unit
) {

    val context = LocalContext.current
    // Serves the app's assets to the page under /res/
    val assetLoader = remember(onIntent) {
        WebViewAssetLoader.Builder()
            .addPathHandler("/res/", WebViewAssetLoader.AssetsPathHandler(context))
            .build().run {
                WebViewClientWithAssets(this, OpenUrlLambda(onIntent))
            }
    }

    // Any change to the stylesheet or the html gives a new string, which restarts the load effect
    // below. trimIndent strips the shared leading indentation.
    val content = """
    <!DOCTYPE html>
    <html>
        <head>
            <style>${state.stylesheet}</style>
        </head>
        <body>${state.html}</body>
    </html>
""".trimIndent()

    // The state object is created once, and its content is reassigned on every recomposition so
    // the wrapper always holds the latest document.
    val webViewState = remember { WebViewState(WebContent.Data(content, baseUrl = "https://appassets.androidplatform.net/")) }
    webViewState.content = WebContent.Data(content, baseUrl = "https://appassets.androidplatform.net/")
    // Loads the document straight into the shared view whenever the string changes. It uses the
    // same base URL, so relative links and /res/ paths resolve on the asset loader's domain, and
    // it passes no history URL.
    LaunchedEffect(content) {
        with(receiver =  view) {
            val mimeType = "text/html"
            val encoding = "utf-8"
            loadDataWithBaseURL(
                "https://appassets.androidplatform.net/",
                content,
                mimeType,
                encoding,
                null
            )
        }
    }
    // factory returns the remembered instance, so the same view is reused rather than created
    // here. With captureBackPresses off, this composable does not consume system back for page
    // history.
    WebView(
        state = webViewState,
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .testTag("FaqDetailsAnswerText"),
        captureBackPresses = false,
        client = assetLoader,
        factory = { view }
    )
}

@Composable
fun BoxScope.SupportButton(onClick: () -> Unit) {
    // Only the top corners are rounded, by 20dp each, so the card sits flush on the bottom edge.
    val containerShape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp)

    // The shadow and the background use the rounded shape, and the content is clipped to that
    // shape afterwards.
    val modifier = Modifier
        .fillMaxWidth()
        .shadow(
            elevation = 12.dp,
            shape = containerShape
        )
        .background(color = LocalAppColors.current.backgroundPrimary, shape = containerShape)
        .clip(containerShape)
        .padding(16.dp)

    val text = stringResource(R.string.lp_faq_open_support)
    // Aligned to the bottom of the enclosing Box, so the button lies over the list, and the
    // Column's 76dp bottom padding keeps content clear of it.
    Box(modifier = modifier.align(Alignment.BottomCenter)) {
        Buttons.PrimaryButton(
            text = text,
            onClick = onClick
        )
    }
}

@Composable
fun LoadingContent() {
    Box(modifier = Modifier.fillMaxSize()) {
        // Fills the area below the app bar and centres a spinner sized and coloured from the theme
        // locals.
        CircularProgressIndicator(
            modifier = Modifier
                .size(LocalAppDimens.current.buttonLoaderSize)
                .align(alignment = Alignment.Center),
            color = LocalAppColors.current.mainPrimary,
            strokeWidth = LocalAppDimens.current.loaderStrokeWidth
        )
    }
}

@Composable
fun AppBarContent(
    state: LazyListState,
    viewState: FaqDetailsViewState,
    onBack: () -> Unit,
){
    // A zero elevation and the primary background keep the bar flat. The title slot stays empty
    // until the list scrolls.
    TopAppBar(
        title = { FaqDetailsScreenTitle(state, viewState) },
        navigationIcon = { FaqDetailsScreenBackIcon(onBack) },
        backgroundColor = LocalAppColors.current.backgroundPrimary,
        elevation = 0.dp
    )
}

@Suppress("UNCHECKED_CAST")
@Composable
private fun FaqDetailsScreenBody(
    paddingBottom: Float,
    state: FaqDetailsViewState,
    onIntent: (FaqDetailsIntent) -> Unit,
    bottomSheetState: ModalBottomSheetState,
    scrollState: LazyListState,
    webView: WebView,
) {
    val function = onIntent as (Any) -> Unit
    DefaultApplicationBackground {
        Box(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier.fillMaxSize().padding(bottom = paddingBottom.dp)) {
                // The back callback is rebuilt only when the webView or onIntent changes.
                AppBarContent(scrollState, state, remember(webView, onIntent) { WebViewBackHandler(webView, function) })
                // The order matters: an error wins over loading. During a retry the error screen
                // stays and gets the isLoading flag, instead of switching to the spinner.
                when {
                    state.isLoadingError -> ErrorScreen(
                        title = stringResource(R.string.lp_faq_error),
                        subtitle = stringResource(R.string.lp_faq_check_connection_error),
                        buttonText = stringResource(R.string.lp_faq_retry),
                        isLoading = state.isLoading,
                        onAction = remember(onIntent) { RetryClick(function) },
                    )
                    state.isLoading -> LoadingContent()
                    else -> QuestionContent(scrollState, state, webView, onIntent)
                }
            }
            // The button and sheet are composed only while the button is visible. Because they are
            // drawn after the Column, they sit above it in the Box.
            if (state.isAskQuestionButtonVisible) {
                // Keyed on the whole state, so the click handler is rebuilt for each new view
                // state.
                SupportButton(remember(onIntent, state) { SupportClick(state, function) })
                OpenBottomSheet(
                    sheetState = bottomSheetState,
                    onCommand = remember(state, onIntent) { SupportCommandHandler(state, function) },
                    onLogin = remember(onIntent) { LogInOrBackAction(0, function) },
                    onChat = remember(onIntent) { CloseAndChatOrRetryAction(0, function) },
                    onClose = remember(onIntent) { CloseOrCatalogAction(0, function) },
                    bottomSheetState = state.bottomSheetState,
                )
            }
        }
    }
}

/**
 * Emits two items, the title at index 0 and the answer at index 1. Because the answer item is
 * keyed by its HTML, new HTML gives a new item, which recreates the remembered WebView state and
 * client.
 */
private fun LazyListScope.faqDetailsItems(
    viewState: FaqDetailsViewState,
    view: WebView,
    onIntent: (FaqDetailsIntent) -> Unit,
) {
    item(key = viewState.title) {
        Texts.H1Bold(text = viewState.title, modifier = Modifier.padding(horizontal = 16.dp))
    }
    item(key = viewState.html) {
        WebView(viewState, view, onIntent)
    }
}

@Composable
private fun FaqDetailsScreenTitle(state: LazyListState, viewState: FaqDetailsViewState) {
    // Index 0 is the heading item. Once it scrolls fully out of view the index becomes 1 and the
    // title fades in, capped at two lines.
    AnimatedVisibility(visible = state.firstVisibleItemIndex != 0, enter = fadeIn(), exit = fadeOut()) {
        Texts.BodyBold(text = viewState.title, maxLines = 2)
    }
}

@Composable
private fun FaqDetailsScreenBackIcon(onBack: () -> Unit) {
    // Taps go straight to onBack, which the body supplies through AppBarContent.
    IconButton(onClick = onBack, content = faqDetailsBackIcon)
}
