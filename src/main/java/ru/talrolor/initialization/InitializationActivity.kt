/*
 * Base activity that makes the window draw under the system bars, installs the splash screen, and
 * then lets super.onCreate inflate the layout passed to the constructor. It then looks up the tab
 * bar and container views, builds an EdgeToEdgeController from them and injects itself through
 * Dagger. The order matters: view lookups need the inflated layout, and injection comes last.
 * setMainContentDrawBehindSystemBars later flips the controller's flag and requests new insets
 * only when the value actually changes.
 */
package ru.talrolor.initialization

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat

import com.icemobile.lenta.prod.R

import dagger.android.AndroidInjection

import ru.talrolor.activity.helpers.EdgeToEdgeController
import ru.talrolor.activity.helpers.EdgeToEdgeHost

open class InitializationActivity(contentLayoutId: Int) : AppCompatActivity(contentLayoutId), EdgeToEdgeHost {

    /**
     * The lateinit views are set in onCreate, and reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tabBar: ComposeView
    lateinit var tabBarContainer: View
    lateinit var tabBarGroup: View
    lateinit var elevationView: View
    var draggableButton: View? = null
    lateinit var edgeToEdgeController: EdgeToEdgeController
    var bottomSheetContainer: FrameLayout? = null
    var root: FrameLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // With decor fitting off, the system stops padding the content for the bars, so insets
        // must be handled by the app's own views.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // installSplashScreen has to run before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        // These lookups work because super.onCreate has already set the constructor's layout; if
        // an id is missing, !! throws NullPointerException.
        tabBar = findViewById<ComposeView>(R.id.tabBar)!!
        tabBarContainer = findViewById<View>(R.id.tabBarContainer)!!
        tabBarGroup = findViewById<View>(R.id.tabBarGroup)!!
        elevationView = findViewById<View>(R.id.elevationView)!!
        // These nullable fields do not throw on lookup; requireNotNull below fails with an
        // IllegalArgumentException carrying the missing id's name.
        draggableButton = findViewById(R.id.draggable_button)
        root = findViewById(R.id.root)
        bottomSheetContainer = findViewById(R.id.bottomSheetContainer)

        // Every view is required here, so a layout lacking any one of them makes onCreate fail
        // with the matching message.
        edgeToEdgeController = EdgeToEdgeController(
            root = requireNotNull(root) { "root missing" },
            mainContainer = requireNotNull(findViewById(R.id.container)) { "container missing" },
            wrappedViews = listOf<View>(
                requireNotNull(findViewById(R.id.passportLoaderContainer)) { "passportLoaderContainer missing" },
                requireNotNull(findViewById(R.id.passportAuthErrorContainer)) {
                    "passportAuthErrorContainer missing"
                },
                requireNotNull(bottomSheetContainer) { "bottomSheetContainer missing" },
                requireNotNull(findViewById(R.id.iam_fragment_container)) { "iam_fragment_container missing" },
            ),
            snackbarContainer = requireNotNull(findViewById(R.id.snackbarContainer)) { "snackbarContainer missing" },
            draggableButton = requireNotNull(draggableButton) { "draggable_button missing" },
            statusBarBackground = requireNotNull(findViewById(R.id.statusBarBackground)) { "statusBarBackground missing" },
            navigationBarBackground = requireNotNull(findViewById(R.id.navigationBarBackground)) {
                "navigationBarBackground missing"
            },
        )

        // Injection runs only after views and controller exist, so injected members cannot be used
        // earlier in onCreate.
        AndroidInjection.inject(this)
    }

    final override fun setMainContentDrawBehindSystemBars(mainContentDrawsBehindSystemBars: Boolean) {
        // An unchanged value returns early, which avoids an extra insets pass.
        if (edgeToEdgeController.mainContentDrawsBehindSystemBars == mainContentDrawsBehindSystemBars) {
            return
        }
        edgeToEdgeController.mainContentDrawsBehindSystemBars = mainContentDrawsBehindSystemBars
        // Asks for insets to be dispatched again from root so the new flag takes effect.
        ViewCompat.requestApplyInsets(edgeToEdgeController.root)
    }
}
