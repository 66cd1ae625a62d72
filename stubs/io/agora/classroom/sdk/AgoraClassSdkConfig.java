// Stand-in for Agora's classroom SDK config.
package io.agora.classroom.sdk;

public class AgoraClassSdkConfig {
    public final String appId;

    public AgoraClassSdkConfig(String appId) {
        this.appId = appId;
    }
}
