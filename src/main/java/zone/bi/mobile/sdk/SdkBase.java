package zone.bi.mobile.sdk;

import android.content.Context;

import device.signals.InjectingContext;

/**
 * Base class that creates the injection context from the given context.
 */
public abstract class SdkBase {

    public final InjectingContext registry;

    public SdkBase(Context context) {
        // Assigned before any subclass field initializer runs, so those initializers can reference
        // registry.
        registry = new InjectingContext(context);
    }
}
