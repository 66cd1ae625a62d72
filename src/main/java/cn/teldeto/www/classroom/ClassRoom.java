/*
 * Exposes an Agora classroom to uni-app JavaScript. launch reads a JSON option object and turns
 * its nested objects into SDK config types through the private converters. It then installs the
 * app ID on the shared AgoraClassroomSDK instance, starts the room, and forwards each SDK event to
 * the JS callback. exit leaves the room, with or without a message. Each converter returns null
 * when its sub-object is absent, so that part of the launch config is then null.
 */
package cn.teldeto.www.classroom;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import io.agora.agoraeducore.core.context.EduContextVideoEncoderConfig;
import io.agora.agoraeducore.core.internal.launch.AgoraEduEvent;
import io.agora.agoraeducore.core.internal.launch.AgoraEduLatencyLevel;
import io.agora.agoraeducore.core.internal.launch.AgoraEduLaunchCallback;
import io.agora.agoraeducore.core.internal.launch.AgoraEduLaunchConfig;
import io.agora.agoraeducore.core.internal.launch.AgoraEduMediaEncryptionConfigs;
import io.agora.agoraeducore.core.internal.launch.AgoraEduMediaOptions;
import io.agora.agoraeducore.core.internal.launch.AgoraEduStreamState;
import io.agora.classroom.sdk.AgoraClassSdkConfig;
import io.agora.classroom.sdk.AgoraClassroomSDK;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

public class ClassRoom extends UniModule {
    @UniJSMethod
    public void launch(JSONObject option, UniJSCallback callback) {
        // A null option makes launch do nothing, and the callback is never invoked.
        if (option != null) {
            String appId = option.getString("appId");
            String userName = option.getString("userName");
            String userUuid = option.getString("userUuid");
            String roomName = option.getString("roomName");
            String roomUuid = option.getString("roomUuid");
            // getIntValue and getLongValue yield 0 for absent keys, so a missing roomType,
            // roleType, startTime or duration becomes 0 instead of failing.
            int roomType = option.getIntValue("roomType");
            int roleType = option.getIntValue("roleType");
            String rtmToken = option.getString("rtmToken");
            long startTime = option.getLongValue("startTime");
            long duration = option.getLongValue("duration");
            // Default board region. "region" wins over "boardRegion", so {region:"us",
            // boardRegion:"eu"} gives "us"; a key that is present with a null value yields null.
            String boardRegion = "cn-hz";

            if (option.containsKey("region")) {
                boardRegion = option.getString("region");
            } else if (option.containsKey("boardRegion")) {
                boardRegion = option.getString("boardRegion");
            }

            EduContextVideoEncoderConfig videoEncoderConfig = convertToEduContextVideoEncoderConfig(option.getJSONObject("videoEncoderConfig"));

            AgoraEduMediaOptions customMediaOptions = convertToAgoraEduMediaOptions(option.getJSONObject("mediaOptions"));

            AgoraEduStreamState customStreamState = convertToAgoraEduStreamState(option.getJSONObject("streamState"));

            // A missing latencyLevel reads as 0 and so maps to ultra-low latency.
            AgoraEduLatencyLevel latencyLevel = convertToAgoraEduLatencyLevel(option.getIntValue("latencyLevel"));

            // The app ID is set on the singleton before each launch, so every launch call replaces
            // the config of the previous one.
            AgoraClassSdkConfig sdkConfig = new AgoraClassSdkConfig(appId);
            AgoraClassroomSDK.INSTANCE.setConfig(sdkConfig);

             // The constructor takes roleType before roomType, the reverse of the order they were
             // read in; the last two arguments are passed as null.
             AgoraEduLaunchConfig launchConfig = new AgoraEduLaunchConfig(
                     userName,
                     userUuid,
                     roomName,
                     roomUuid,
                     roleType,
                     roomType,
                     rtmToken,
                     startTime,
                     duration,
                     boardRegion,
                     videoEncoderConfig,
                     customMediaOptions,
                     customStreamState,
                     latencyLevel,
                     null,
                     null);
             // invokeAndKeepAlive keeps the JS callback usable, so every event of the session
             // reaches JavaScript as event.getValue(), not only the first.
             AgoraClassroomSDK.INSTANCE.launch(mUniSDKInstance.getContext(), launchConfig, new AgoraEduLaunchCallback() {
                 @Override
                 public void onCallback(AgoraEduEvent event) {
                     if (callback != null) {
                         callback.invokeAndKeepAlive(event.getValue());
                     }
                 }
             });
        }
    }

    /**
     * Each key falls back to its own default: {frameRate:30} yields 320x240 at 30 fps, bitrate
     * 200, mirror mode 2. The bitrate key is spelled "bitRate". Returns null when the object is
     * absent.
     */
    private EduContextVideoEncoderConfig convertToEduContextVideoEncoderConfig(JSONObject config) {
        if (config != null) {
            int videoDimensionWidth = config.containsKey("videoDimensionWidth") ? config.getIntValue("videoDimensionWidth") : 320;
            int videoDimensionHeight = config.containsKey("videoDimensionHeight") ? config.getIntValue("videoDimensionHeight") : 240;
            int frameRate = config.containsKey("frameRate") ? config.getIntValue("frameRate") : 15;
            int bitrate = config.containsKey("bitRate") ? config.getIntValue("bitRate") : 200;
            int mirrorMode = config.containsKey("mirrorMode") ? config.getIntValue("mirrorMode") : 2;

            return new EduContextVideoEncoderConfig(videoDimensionWidth, videoDimensionHeight, frameRate, bitrate, mirrorMode);
        }

        return null;
    }

    /**
     * Wraps the key and mode in encryption configs; absent fields become a null key and mode 0.
     */
    private AgoraEduMediaOptions convertToAgoraEduMediaOptions(JSONObject config) {
        if (config != null) {
            AgoraEduMediaEncryptionConfigs encryptionConfigs = new AgoraEduMediaEncryptionConfigs(config.getString("encryptionKey"), config.getIntValue("encryptionMode"));
            return new AgoraEduMediaOptions(encryptionConfigs);
        }

        return null;
    }

    /**
     * Absent videoState or audioState fields become 0.
     */
    private AgoraEduStreamState convertToAgoraEduStreamState(JSONObject config) {
        if (config != null) {
            return new AgoraEduStreamState(
                    config.getIntValue("videoState"),
                    config.getIntValue("audioState"));
        }

        return null;
    }

    /**
     * Only 1 selects low latency; every other value, including the 0 read for an absent key,
     * selects ultra-low.
     */
    private AgoraEduLatencyLevel convertToAgoraEduLatencyLevel(int latencyLevel) {
        if (latencyLevel == 1) {
            return AgoraEduLatencyLevel.AgoraEduLatencyLevelLow;
        }
        return AgoraEduLatencyLevel.AgoraEduLatencyLevelUltraLow;
    }

    @UniJSMethod
    public void exit(String msg) {
        // A null or empty msg calls the no-argument exit; otherwise the message is passed on.
        if (TextUtils.isEmpty(msg)) {
            AgoraClassroomSDK.INSTANCE.exit();
        } else {
            AgoraClassroomSDK.INSTANCE.exit(msg);
        }
    }
}
