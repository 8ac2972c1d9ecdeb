package sdk.notification.core;

/** Stand-in for the notification SDK's shared report (sdk.notification.core). */
public class ReportEventHolder {
    public static final ReportEvent event = new ReportEvent();
}
