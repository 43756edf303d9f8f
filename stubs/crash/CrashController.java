/*
 * flushEvents and sendReports have empty bodies; nothing here completes reportsHandled.
 */
package crash;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

/**
 * Stands in for Crashlytics' package-private CrashlyticsController, with the members its
 * "send cached reports" step uses. It sends nothing.
 */
public class CrashController {
    public ReportSender reportSender = new ReportSender();
    public Worker worker = new Worker();
    public final TaskCompletionSource<Void> reportsHandled = new TaskCompletionSource<>();

    // Logs the app-exception events kept for analytics.
    public static void flushEvents(CrashController controller) {
    }

    public static class ReportSender {
        public void sendReports(String sessionId, Executor executor) {
        }
    }

    public static class Worker {
        public Executor executor;
    }
}
