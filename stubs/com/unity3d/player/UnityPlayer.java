// Stand-in for the Unity engine, which is not served here: prints each message that the game would receive.
package com.unity3d.player;

public class UnityPlayer {

    /**
     * Only prints; Unity would deliver the message to that game object.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("UnitySendMessage(" + gameObject + ", " + method + ", " + message + ")");
    }
}
