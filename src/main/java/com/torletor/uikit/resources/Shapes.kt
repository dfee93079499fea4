/*
 * Collects the shapes that UI components use. Ten come in through the constructor and eight more
 * are derived in the body as aliases of chipsShape or iconsShape.
 */
package com.torletor.uikit.resources

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape

public data class Shapes(
   public val buttonShape: RoundedCornerShape,
   public val labelShapes: LabelShapes,
   public val chipsShape: RoundedCornerShape,
   public val iconsShape: Shape,
   public val bottomSheetShape: RoundedCornerShape,
   public val tabShape: TabShape,
   public val dialogShape: RoundedCornerShape,
   public val smallestButtonShape: RoundedCornerShape,
   public val cardShape: RoundedCornerShape,
   public val carouselBackgroundCardShape: RoundedCornerShape
) {
  /**
   * Set once at construction from chipsShape. Body properties are left out of equals, hashCode and
   * toString, and copy recomputes them from the new chipsShape.
   */
  public val searchShape: RoundedCornerShape = chipsShape

  public val linkShape: RoundedCornerShape = chipsShape

  public val floatingButtonShape: RoundedCornerShape = chipsShape

  /**
   * Follows iconsShape, which the global shapes value sets to CircleShape.
   */
  public val floatingButtonInformerShape: Shape = iconsShape

  public val nonClickAreaShape: RoundedCornerShape = chipsShape

  public val iconButtonShape: RoundedCornerShape = chipsShape

  public val roundedShape: RoundedCornerShape = chipsShape

  public val informerShape: Shape = iconsShape
}
