// Stand-in for Agora's classroom launch settings.
package io.agora.agoraeducore.core.internal.launch;

import io.agora.agoraeducore.core.context.EduContextVideoEncoderConfig;

public class AgoraEduLaunchConfig {
    public final String userUuid;
    public final String roomUuid;
    public final int roleType;
    public final int roomType;
    public final String rtmToken;
    public final String region;
    public final EduContextVideoEncoderConfig videoEncoderConfig;
    public final AgoraEduMediaOptions mediaOptions;
    public final AgoraEduStreamState streamState;
    public final AgoraEduLatencyLevel latencyLevel;

    /**
     * Keeps none of userName, roomName, startTime, duration, userProperties or widgetConfigs,
     * while Agora's own config class holds those values too.
     */
    public AgoraEduLaunchConfig(String userName, String userUuid, String roomName, String roomUuid, int roleType,
            int roomType, String rtmToken, long startTime, long duration, String region,
            EduContextVideoEncoderConfig videoEncoderConfig, AgoraEduMediaOptions mediaOptions,
            AgoraEduStreamState streamState, AgoraEduLatencyLevel latencyLevel, Object userProperties,
            Object widgetConfigs) {
        this.userUuid = userUuid;
        this.roomUuid = roomUuid;
        this.roleType = roleType;
        this.roomType = roomType;
        this.rtmToken = rtmToken;
        this.region = region;
        this.videoEncoderConfig = videoEncoderConfig;
        this.mediaOptions = mediaOptions;
        this.streamState = streamState;
        this.latencyLevel = latencyLevel;
    }
}
