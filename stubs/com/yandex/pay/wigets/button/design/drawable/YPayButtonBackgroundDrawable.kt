// Stand-in for the Yandex Pay SDK button background, which no registry serves: a plain layer stack.
package com.yandex.pay.wigets.button.design.drawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

class YPayButtonBackgroundDrawable(layers: Array<Drawable>) : LayerDrawable(layers)
