// Stand-in for Agora's classroom launch callback.
package io.agora.agoraeducore.core.internal.launch;

public interface AgoraEduLaunchCallback {
    void onCallback(AgoraEduEvent event);
}
