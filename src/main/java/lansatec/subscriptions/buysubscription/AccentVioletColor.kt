/*
 * Reads the accentViolet color from the current LocalAppColors theme for composables in this
 * package.
 */
package lansatec.subscriptions.buysubscription

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.torletor.uikit.LocalAppColors

@Composable
internal fun AccentVioletColor(): Color = LocalAppColors.current.accentViolet
