/*
 * Checks that a WakefulServiceTask delivers an upload result to its request's callback. It also
 * checks that the task releases a starting intent only when that intent's start id stops the
 * service. The test service records its latest start id and every intent it is asked to complete,
 * so the test can inspect both.
 */
package app.browser;

import static org.junit.Assert.*;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import java.util.*;
import measurement.ServiceHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WakefulServiceTaskTest {
    /**
     * This test service both runs the start commands and implements the callbacks that
     * ServiceHelper uses.
     */
    public static class UploadService extends Service implements ServiceCallbacks {
        int lastStartId;
        final List<Intent> completed = new ArrayList<>();

        public IBinder onBind(Intent intent) { return null; }

        public int onStartCommand(Intent intent, int flags, int startId) {
            lastStartId = startId;
            return START_NOT_STICKY;
        }

        // As on a device, only the latest start id stops the service.
        public boolean stopForStartId(int startId) { return startId == lastStartId && stopSelfResult(startId); }

        public void completeIntent(Intent intent) { completed.add(intent); }
    }

    @Test
    public void uploadResultReachesCallback() {
        String[] got = new String[1];
        UploadRequest request = new UploadRequest((status, e, body) -> got[0] = status + " " + e.getMessage() + " " + body[0]);
        // The status, the exception and the body each reach the callback unchanged; the final null
        // argument is not used by this path.
        new WakefulServiceTask(request, 500, new Exception("down"), new byte[] {7}, null).run();
        assertEquals("500 down 7", got[0]);
    }

    @Test
    public void startCompletedOnlyWhenItsIdStopsTheService() {
        // The service is started twice, so 2 is its latest start id.
        UploadService service = Robolectric.buildService(UploadService.class).create().startCommand(0, 1).startCommand(0, 2).get();
        ServiceHelper helper = new ServiceHelper(service);
        Intent first = new Intent("first"), last = new Intent("last");
        new WakefulServiceTask(helper, 1, new EventLog("test"), first).run();
        // Start id 1 is not the latest, so the service keeps running and the intent stays held.
        assertTrue(service.completed.isEmpty());
        new WakefulServiceTask(helper, 2, new EventLog("test"), last).run();
        // Only the intent whose start id stopped the service is completed.
        assertEquals(List.of(last), service.completed);
        // A successful completion writes this exact message to the log.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("Completed wakeful intent.")));
    }
}
