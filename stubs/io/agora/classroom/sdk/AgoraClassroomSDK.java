// Stand-in for Agora's classroom SDK: it checks a launch and runs one classroom.
package io.agora.classroom.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import io.agora.agoraeducore.core.internal.launch.AgoraEduEvent;
import io.agora.agoraeducore.core.internal.launch.AgoraEduLaunchCallback;
import io.agora.agoraeducore.core.internal.launch.AgoraEduLaunchConfig;

public class AgoraClassroomSDK {
    public static final AgoraClassroomSDK INSTANCE = new AgoraClassroomSDK();

    public AgoraEduLaunchConfig launchConfig;
    private AgoraClassSdkConfig config;
    private AgoraEduLaunchCallback running;

    public void setConfig(AgoraClassSdkConfig config) {
        this.config = config;
    }

    /**
     * Shows no classroom: it stores the config, checks four fields and calls back at once, whereas
     * Agora's SDK opens its classroom screen.
     */
    public void launch(Context context, AgoraEduLaunchConfig launchConfig, AgoraEduLaunchCallback callback) {
        this.launchConfig = launchConfig;
        if (config == null || TextUtils.isEmpty(config.appId) || TextUtils.isEmpty(launchConfig.userUuid)
                || TextUtils.isEmpty(launchConfig.roomUuid) || TextUtils.isEmpty(launchConfig.rtmToken)) {
            callback.onCallback(AgoraEduEvent.AgoraEduEventFailed);
            return;
        }
        running = callback;
        callback.onCallback(AgoraEduEvent.AgoraEduEventReady);
    }

    public void exit() {
        if (running != null) {
            AgoraEduLaunchCallback ended = running;
            running = null;
            ended.onCallback(AgoraEduEvent.AgoraEduEventDestroyed);
        }
    }

    public void exit(String msg) {
        if (running != null) Log.i("AgoraClassroomSDK", msg);
        exit();
    }
}
