/*
 * Drives the WebView of AuthFragment's auth page. When a page finishes, it reveals the content and
 * hides or shows the close button. Main-frame load errors become view-model events, and
 * navigations are intercepted. PDF links open outside the app through a chooser, payment-scheme
 * URLs become view-model events, and reaching the fragment's finalUrl hides the close button.
 * Branches that touch views throw BindingErrors.NOT_BOUND when the fragment has no binding.
 */
package spay.payment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.appcompat.widget.SuggestionsAdapter$$ExternalSyntheticOutline1;
import androidx.viewbinding.ViewBinding;

import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

public final class AuthWebViewClient extends BaseWebViewClient {

    /**
     * The fragment's binding, finalUrl and view model are read anew in every callback, so each one
     * sees the fragment's current state.
     */
    public final AuthFragment fragment;

    public AuthWebViewClient(AuthFragment authFragment, WebClientListener webClientListener) {
        super(webClientListener);
        this.fragment = authFragment;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        Logger2.log(6, "onPageFinished " + str, "AuthWebView");
        // A page can finish after the fragment is removed, so views are updated only while it is
        // added.
        if (this.fragment.isAdded()) {
            ViewBinding binding = this.fragment.binding;
            if (binding == null) {
                throw BindingErrors.NOT_BOUND;
            }
            FragmentAuthBinding fragmentAuthBinding = (FragmentAuthBinding) binding;
            // Once a page loads, the content replaces the progress view and closing becomes
            // possible.
            fragmentAuthBinding.contentView.setVisibility(View.VISIBLE);
            fragmentAuthBinding.progressView.setVisibility(View.GONE);
            fragmentAuthBinding.closeButton.setEnabled(true);
            // The binding is read a second time and checked again, and it throws the same way if
            // it is null.
            ViewBinding binding2 = this.fragment.binding;
            if (binding2 == null) {
                throw BindingErrors.NOT_BOUND;
            }
            View closeButton = ((FragmentAuthBinding) binding2).closeButton;
            // A null finalUrl is replaced by "" so contains always gets a non-null argument; a
            // null page URL is compared as the text "null".
            String str2 = this.fragment.finalUrl;
            if (str2 == null) {
                str2 = "";
            }
            // The match ignores case. With finalUrl "done" and page "a/DONE?x", contains is true
            // and the button is hidden. Pages that do not contain finalUrl show it.
            closeButton.setVisibility(StringsKt.contains(String.valueOf(str), str2, true) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // Builds the log line "WV error <description> (<isForMainFrame>)", and a missing error or
        // request prints as null.
        StringBuilder sb = new StringBuilder("WV error ");
        sb.append((Object) (webResourceError != null ? webResourceError.getDescription() : null));
        sb.append(" (");
        sb.append(webResourceRequest != null ? Boolean.valueOf(webResourceRequest.isForMainFrame()) : null);
        sb.append(')');
        Logger2.log(6, sb.toString(), "AuthWebView");
        // Errors with no request, or for subresources such as images, are only logged. Only
        // main-frame failures reach the view model.
        if (webResourceRequest == null || !webResourceRequest.isForMainFrame()) {
            return;
        }
        // A description containing ERR_INTERNET_DISCONNECTED, matched case-sensitively, sends
        // NetworkErrorEvent. A null description or any other text sends OnWebViewErrorEvent
        // carrying the "WV error " message.
        if ((webResourceError != null ? webResourceError.getDescription() : null) == null || !StringsKt.contains(webResourceError.getDescription(), "ERR_INTERNET_DISCONNECTED", false)) {
            ((OidcAuthViewModel) this.fragment.getViewModel()).handleIntent(new OnWebViewErrorEvent("WV error " + (webResourceError != null ? webResourceError.getDescription() : null)));
            return;
        }
        ((OidcAuthViewModel) this.fragment.getViewModel()).handleIntent(NetworkErrorEvent.INSTANCE);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        Logger2.log(6, "redirect url " + (webResourceRequest != null ? webResourceRequest.getUrl() : null), "AuthWebView");
        if (webResourceRequest != null) {
            Uri url = webResourceRequest.getUrl();
            if (url != null) {
                String uri = url.toString();
                uri.getClass();
                // A URL that ends in .pdf, or contains .pdf? for a PDF with a query such as
                // "file.PDF?x=1", ignoring case, skips the redirect checks and goes to the viewer
                // code below.
                if (!StringsKt.endsWith(uri, ".pdf", true)) {
                    String uri2 = url.toString();
                    uri2.getClass();
                    if (!StringsKt.contains(uri2, ".pdf?", true)) {
                        // The invalid_request URL also contains the general payment-scheme prefix.
                        // It must be tested first, or it would be sent as a PaymentRedirectEvent.
                        // After the event, the base class decides whether to load it.
                        if (StringsKt.contains(url.toString(), "spaysdk://payment?error=invalid_request", true)) {
                            ((OidcAuthViewModel) this.fragment.getViewModel()).handleIntent(InvalidRequestEvent.INSTANCE);
                            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
                        } else if (StringsKt.contains(url.toString(), "spaysdk://payment", true)) {
                            ((OidcAuthViewModel) this.fragment.getViewModel()).handleIntent(new PaymentRedirectEvent(url));
                            // Returning true stops the WebView from loading the custom-scheme URL;
                            // the view model handles it instead.
                            return true;
                        } else {
                            String uri3 = url.toString();
                            String str = this.fragment.finalUrl;
                            if (str == null) {
                                str = "";
                            }
                            // A URL containing finalUrl, ignoring case, hides the close button,
                            // and the WebView does not load it.
                            if (StringsKt.contains(uri3, str, true)) {
                                ViewBinding binding = this.fragment.binding;
                                if (binding == null) {
                                    throw BindingErrors.NOT_BOUND;
                                }
                                ((FragmentAuthBinding) binding).closeButton.setVisibility(View.GONE);
                                return true;
                            }
                            // Any other URL gets the base class's default handling.
                            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
                        }
                    }
                }
                // Combines the PDF URL with a fixed viewer prefix and opens the result outside the
                // app in a chooser titled "Open PDF". Returning true keeps the WebView from
                // loading the PDF itself.
                String m = SuggestionsAdapter$$ExternalSyntheticOutline1.m(url, "https://docs.google.com/gview?embedded=true&url=");
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(m));
                // NO_HISTORY keeps the opened activity off the back stack once the user leaves it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                this.fragment.startActivity(Intent.createChooser(intent, "Open PDF"));
                return true;
            }
            // A request with no URL, or no request at all, falls back to the base class.
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }
}
