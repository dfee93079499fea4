/*
 * Factory that creates a FingerprintSdk bound to one context and one ParameterRegistry. The
 * registry is shared by every SDK this factory creates. Each create call reuses the ValueCache
 * singleton and the process-wide ReportLogger, clears earlier log entries, and starts any
 * CallStateSink parameters before returning the SDK.
 */
package device.signals;

import android.content.Context;

import java.util.Collection;

import spay.payment.MethodSignature;

import zone.bi.mobile.fingerprint.api.FingerprintSdkFactory;

/**
 * The implementation of {@link FingerprintSdkFactory}
 */
public final class FingerprintSdkImpl implements FingerprintSdkFactory {

    public final Context context;
    public final ParameterRegistry registry;

    public FingerprintSdkImpl(Context context) {
        this.context = context;
        registry = new ParameterRegistry();
    }

    @Override
    public final FingerprintSdk create(MethodSignature signature) {
        ValueCache valueCache = ValueCacheHolder.getInstance();
        // The ReportLogger is created lazily on first use and then shared through SharedStores.
        if (SharedStores.reportLogger == null) {
            synchronized (SharedStores.class) {
                SharedStores.reportLogger = new ReportLogger();
            }
        }
        ReportLogger reportLogger = SharedStores.reportLogger;
        // Clearing here means log entries from an earlier SDK instance are discarded when a new
        // one is created.
        reportLogger.entries.clear();
        FingerprintSdk SDK = new FingerprintSdk(context, signature, valueCache, new ParamErrorLogger(reportLogger), registry);
        //some parameters should start performing action before SDK start
        Collection<Parameter> parameters = SDK.parameters.values();
        // Only parameters that implement CallStateSink are started. They begin listening now, so
        // they have data by the time collection runs.
        for(Parameter parameter: parameters) {
            if (parameter instanceof CallStateSink) {
                CallStateSink callStateSink = (CallStateSink) parameter;
                callStateSink.start();
            }
        }
        return SDK;
    }
}
