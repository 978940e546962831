/*
 * Holds the channel details in public static strings that any class may read or overwrite at any
 * time.
 */
package com.velverel.livevideochat;

/**
 * Channel details from the channel server, shared by the call screen and its handlers.
 */
public class AgoraConfig {
    public static String appId = "", id = "", channelName = "", isRequested = "", isConnected = "";
}
