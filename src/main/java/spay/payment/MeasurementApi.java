/*
 * Contract for measurement calls in the Kotlin suspend-function shape: each method takes a
 * Continuation and returns Object. It covers a status query, source registration by URI and input
 * event or by request, and trigger registration.
 */
package spay.payment;

import android.net.Uri;
import android.view.InputEvent;

import androidx.privacysandbox.ads.adservices.measurement.SourceRegistrationRequest;

import kotlin.coroutines.Continuation;

public abstract class MeasurementApi {
    public abstract Object getMeasurementApiStatus(Continuation continuation);

    public abstract Object registerSource(Uri uri, InputEvent inputEvent, Continuation continuation);

    public abstract Object registerSource(SourceRegistrationRequest sourceRegistrationRequest, Continuation continuation);

    public abstract Object registerTrigger(Uri uri, Continuation continuation);

}
