// Stand-in for Agora's classroom initial stream state.
package io.agora.agoraeducore.core.internal.launch;

public class AgoraEduStreamState {
    public final int videoState;
    public final int audioState;

    public AgoraEduStreamState(int videoState, int audioState) {
        this.videoState = videoState;
        this.audioState = audioState;
    }
}
