package sdk.notification.core;

/** Stand-in for the notification SDK's timer report (sdk.notification.core). */
public class ReportEvent {
    public String method;
    public int hours, minutes, seconds;

    public void setMethod(String method) {
        this.method = method;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    @Override
    public String toString() {
        return method + " " + hours + ":" + minutes + ":" + seconds;
    }
}
