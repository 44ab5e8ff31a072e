package app.browser;

import android.app.Service;
import android.content.Intent;

import java.util.Map;

import measurement.ServiceHelper;

/**
 * Kind 0 delivers an upload result to the request's callback. Kind 1 finishes a service start
 * request.
 */
public final class WakefulServiceTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int id;
    public final Object detail;
    public final Cloneable payload;

    public WakefulServiceTask(UploadRequest request, int id, Exception exception, byte[] data, Map map) {
        this.kind = 0;
        this.target = request;
        this.id = id;
        this.detail = exception;
        this.payload = data;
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
        int currentKind = this.kind;
        Object payloadObject = this.payload;
        Object targetObject = this.target;
        switch (currentKind) {
            case 0:
                ((UploadCallback) ((UploadRequest) targetObject).callback).onUploadComplete(this.id, (Exception) this.detail, (byte[]) payloadObject);
                return;
            default:
                ServiceHelper helper = (ServiceHelper) targetObject;
                EventLog log = (EventLog) this.detail;
                Intent intent = (Intent) payloadObject;
                Service service = (Service) helper.service;
                ServiceCallbacks callbacks = (ServiceCallbacks) service;
                int startId = this.id;
                // Only when this start id is the one that stops the service is the log written and
                // the intent completed. Otherwise nothing happens.
                if (callbacks.stopForStartId(startId)) {
                    log.verbose.logValue("Local AppMeasurementService processed last upload request. StartId", Integer.valueOf(startId));
                    EventLog serviceLog = MeasurementContext.getInstance(service, null, null).eventLog;
                    // The service log is initialized before use here.
                    MeasurementContext.ensureInitialized(serviceLog);
                    serviceLog.verbose.log("Completed wakeful intent.");
                    callbacks.completeIntent(intent);
                    return;
                }
                return;
        }
    }
}
