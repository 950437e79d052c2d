// Stand-in for com.igexin.sdk.message.GTNotificationMessage (GeTui push SDK, not served by the
// registry). Own code: a notification message that arrived or was clicked. The app's service only
// receives it (and reads nothing from it), so it carries nothing here.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
