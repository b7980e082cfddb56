/*
 * Checks under Robolectric that the messaging service logs four lines in call order under one tag:
 * the sender, the data payload and the notification body of a received message, then a refreshed
 * token.
 */
package com.mirator.vpn;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void logsTheMessageAndTheToken() {
        Bundle message = new Bundle();
        message.putString("from", "1234");
        message.putString("offer", "spring");
        // Setting gcm.n.e to 1 marks the bundle as carrying a notification, so the body can be
        // read; the expected payload shows that offer is the only data entry.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.body", "Hello");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).get();

        service.onMessageReceived(new RemoteMessage(message));
        service.onNewToken("token-1");

        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MyFirebaseMsgService")) {
            logged.add(item.msg);
        }
        // The list comparison also checks order, so the four lines must appear in the order the
        // calls were made.
        assertEquals(List.of("From: 1234", "Message data payload: {offer=spring}",
                "Message Notification Body: Hello", "Refreshed token: token-1"), logged);
    }
}
