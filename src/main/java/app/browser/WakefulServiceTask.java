/*
 * Defers one of two actions to run later, chosen by kind. Kind 0 passes an upload's status,
 * exception and response bytes to the request's callback. Any other kind asks the service whether
 * it may stop for the given start id, and only if so logs that and completes the wakeful intent
 * through the service's callbacks.
 */
package app.browser;

import android.app.Service;
import android.content.Intent;

import java.util.Map;

import measurement.ServiceHelper;

public final class WakefulServiceTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int id;
    public final Object detail;
    public final Cloneable payload;

    public WakefulServiceTask(UploadRequest request, int status, Exception exception, byte[] response, Map map) {
        this.kind = 0;
        this.target = request;
        this.id = status;
        this.detail = exception;
        this.payload = response;
    }

    public WakefulServiceTask(ServiceHelper helper, int startId, EventLog log, Intent intent) {
        this.kind = 1;
        this.target = helper;
        this.id = startId;
        this.detail = log;
        this.payload = intent;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((UploadRequest) this.target).callback.onUploadComplete(this.id, (Exception) this.detail, (byte[]) this.payload);
                return;
            default:
                ServiceHelper helper = (ServiceHelper) this.target;
                EventLog log = (EventLog) this.detail;
                Intent intent = (Intent) this.payload;
                Service service = helper.service;
                ServiceCallbacks callbacks = (ServiceCallbacks) service;
                int startId = this.id;
                // If stopForStartId returns false, nothing is logged and the intent is left
                // uncompleted.
                if (callbacks.stopForStartId(startId)) {
                    log.verbose.logValue("Local AppMeasurementService processed last upload request. StartId", startId);
                    EventLog serviceLog = MeasurementContext.getInstance(service, null, null).eventLog;
                    // Fails unless the service log exists.
                    MeasurementContext.ensureInitialized(serviceLog);
                    serviceLog.verbose.log("Completed wakeful intent.");
                    callbacks.completeIntent(intent);
                }
        }
    }
}
