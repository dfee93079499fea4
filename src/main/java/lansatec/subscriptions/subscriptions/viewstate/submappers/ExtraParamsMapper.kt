/*
 * Returns the theme's primary background colour, readable only during composition.
 */
package lansatec.subscriptions.subscriptions.viewstate.submappers

import androidx.compose.runtime.Composable
import com.torletor.uikit.LocalAppColors

internal object ExtraParamsMapper {
	@Composable operator fun invoke() = 
	    LocalAppColors.current.backgroundPrimary
}
