/*
 * Two suspend-style callbacks for a redirect activity; each takes a Continuation and returns an
 * Object.
 */
package spay.payment;

import kotlin.coroutines.Continuation;

import spay.sdk.RedirectActivity;

public interface RedirectHandler {

    Object awaitRedirect(final Continuation continuation,
            final RedirectActivity redirectActivity);

    /**
     * The int argument comes between the activity and the continuation, unlike the order in
     * awaitRedirect.
     */
    Object onRedirectResult(final RedirectActivity redirectActivity,
            final int i, final Continuation continuation);
}
