// Stand-in for the Galvenor mobile SDK, which no registry serves: its initialization step, which sets nothing up here.
package cloud.galvenor.mobile_sdk;

import android.content.Context;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class Galvenor$initialize$1 implements Function0<Unit> {
    public final Context context;
    public final List<?> pushServices;
    public final GalvenorConfiguration configuration;

    public Galvenor$initialize$1(Context context, List<?> pushServices, GalvenorConfiguration configuration) {
        this.context = context;
        this.pushServices = pushServices;
        this.configuration = configuration;
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
