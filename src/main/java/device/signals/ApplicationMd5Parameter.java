/*
 * Supplies the MD5 hex string of the app's package file. The hash is computed by the
 * ApplicationMd5Task that createTask returns and is stored in the cache reached through
 * getProvider. collectValue only reads that stored value.
 */
package device.signals;

import android.content.Context;

import java.io.Serializable;

import spay.payment.MethodSignature;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class ApplicationMd5Parameter
extends Parameter
implements BackgroundRunner<String>,
SafeExecutor {
    public final Context context;
    public final ParamCache provider;
    public final MethodSignature source;

    public ApplicationMd5Parameter(Context context, ParamCache paramCache, MethodSignature methodSignature) {
        super(ParameterType.ApplicationMD5);
        this.context = context;
        this.provider = paramCache;
        this.source = methodSignature;
    }

    @Override
    public final ParamCache getProvider() {
        return this.provider;
    }

    @Override
    public final Serializable collectValue() throws CollectionException {
        // When no value comes back, the cache is cleared and UnknownValueException is thrown, so
        // callers get an error rather than a null.
        String string2 = this.getCachedValue(86313600000L);
        if (string2 == null) {
            this.invalidateCache();
            throw new UnknownValueException("cachedValue == null");
        }
        return string2;
    }

    @Override
    public final BackgroundRunner.Task2 createTask() {
        return new ApplicationMd5Task(this);
    }

    @Override
    public final MethodSignature getOwner() {
        return this.source;
    }
}
