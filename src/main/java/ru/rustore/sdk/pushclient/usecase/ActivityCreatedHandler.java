package ru.rustore.sdk.pushclient.usecase;

import android.app.Activity;
import android.os.Bundle;

public interface ActivityCreatedHandler {
    void invoke(Activity activity, Bundle bundle);
}
