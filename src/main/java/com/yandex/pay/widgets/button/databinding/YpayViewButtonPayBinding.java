/*
 * Binds the views of the pay button layout to typed fields, so callers reach them without repeated
 * lookups. inflate adds the layout's views directly into a given parent and then binds that
 * parent. bind looks up each required child by id in a fixed order and builds the binding only
 * when every one is found. On a missing parent or view, it reports the problem through
 * ErrorReporter and returns null instead of a binding.
 */
package com.yandex.pay.widgets.button.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.icemobile.lenta.prod.R;

import payment.spay.ErrorReporter;

public final class YpayViewButtonPayBinding implements ViewBinding {
    /**
     * The view passed to bind; after inflate this is the parent, not a view created from the
     * layout.
     */
    public final View rootView;
    public final FrameLayout containerContent;
    public final LinearLayout containerData;
    public final ImageView imageLogo;
    public final ImageView progressLoading;
    public final TextView textErrorMessage;
    public final TextView textSubtitle;
    public final TextView textTitle;

    public YpayViewButtonPayBinding(View rootView, FrameLayout containerContent, LinearLayout containerData, ImageView imageLogo, ImageView progressLoading, TextView textErrorMessage, TextView textSubtitle, TextView textTitle) {
        this.rootView = rootView;
        this.containerContent = containerContent;
        this.containerData = containerData;
        this.imageLogo = imageLogo;
        this.progressLoading = progressLoading;
        this.textErrorMessage = textErrorMessage;
        this.textSubtitle = textSubtitle;
        this.textTitle = textTitle;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * A parent is required: the two-argument inflate attaches the inflated views to it, so bind
     * must run on that parent to find them. A null parent is reported under the text "parent" and
     * yields null.
     */
    public static YpayViewButtonPayBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent != null) {
            inflater.inflate(R.layout.ypay_view_button_pay, parent);
            return bind(parent);
        }
        ErrorReporter.report("parent");
        return null;
    }

    /**
     * Searches rootView's descendants through ViewBindings.findChildViewById; a found view of the
     * wrong class makes its cast throw ClassCastException rather than reach the report below.
     */
    public static YpayViewButtonPayBinding bind(View rootView) {
        // id tracks the view currently being looked up, so a failed lookup reports the first
        // missing one; for example, if imageLogo is absent, id still holds R.id.imageLogo when the
        // chain falls through.
        int id = R.id.containerContent;
        FrameLayout containerContent = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.containerContent);
        if (containerContent != null) {
            id = R.id.containerData;
            LinearLayout containerData = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.containerData);
            if (containerData != null) {
                id = R.id.containerTitle;
                // containerTitle must exist for binding to succeed, even though the binding keeps
                // no field for it.
                LinearLayout containerTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.containerTitle);
                if (containerTitle != null) {
                    id = R.id.imageLogo;
                    ImageView imageLogo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageLogo);
                    if (imageLogo != null) {
                        id = R.id.progressLoading;
                        ImageView progressLoading = (ImageView) ViewBindings.findChildViewById(rootView, R.id.progressLoading);
                        if (progressLoading != null) {
                            id = R.id.textErrorMessage;
                            TextView textErrorMessage = (TextView) ViewBindings.findChildViewById(rootView, R.id.textErrorMessage);
                            if (textErrorMessage != null) {
                                id = R.id.textSubtitle;
                                TextView textSubtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.textSubtitle);
                                if (textSubtitle != null) {
                                    id = R.id.textTitle;
                                    TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.textTitle);
                                    if (textTitle != null) {
                                        return new YpayViewButtonPayBinding(rootView, containerContent, containerData, imageLogo, progressLoading, textErrorMessage, textSubtitle, textTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns the tracked id into its full
        // resource name for the message, and the method returns null if the report call returns.
        ErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
