package device.signals;

import android.content.Context;

import dagger.internal.Preconditions;

import zone.bi.mobile.sdk.ApiProvider;

public final class ApiProviderImpl implements ApiProvider {

    public final DeviceEnvironment component;

    public ApiProviderImpl(DeviceEnvironment component) {
        this.component = component;
    }

    @Override
    public AppContextHolder getFingerprintApi() {
        final Context context = component.getContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        return new AppContextHolder(context);
    }
}
