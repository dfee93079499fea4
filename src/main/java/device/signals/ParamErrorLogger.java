package device.signals;

import java.util.Locale;

import zone.bi.mobile.fingerprint.api.ParameterType;
import zone.bi.mobile.fingerprint.api.ReportGenerationLog$Priority;

public final class ParamErrorLogger {
    public final LogSink logSink;

    public ParamErrorLogger(LogSink logSink) {
        this.logSink = logSink;
    }

    /**
     * Permission denials and CollectionException2 go out as warnings at level 3, everything else
     * as info at level 2. The text is "type:message".
     */
    public final void log(ParameterType parameterType, CollectionException collectionException) {
        ReportGenerationLog$Priority reportGenerationLog$Priority;
        boolean permissionDenied = collectionException instanceof PermissionDeniedException;
        int level = 2;
        if (permissionDenied || (collectionException instanceof CollectionException2)) {
            level = 3;
            reportGenerationLog$Priority = ReportGenerationLog$Priority.Warning;
        } else {
            reportGenerationLog$Priority = ReportGenerationLog$Priority.Info;
        }
        String message = collectionException.getMessage();
        Locale locale = Locale.ROOT;
        String str = parameterType + ":" + message;
        ((ReportLogger) this.logSink).log(reportGenerationLog$Priority, str, level);
    }
}
