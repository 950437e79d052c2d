// Stand-in for com.igexin.sdk.message.GTCmdMessage (GeTui push SDK, not served by the registry).
// Own code: the result of a command sent to the push service. The app's service only receives
// it (and reads nothing from it), so it carries nothing here.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
