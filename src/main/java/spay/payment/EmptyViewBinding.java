/*
 * ViewBinding with no root view: any call to getRoot throws a NullPointerException.
 */
package spay.payment;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class EmptyViewBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        throw null;
    }
}
