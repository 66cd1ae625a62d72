// Stand-in for Agora's classroom media options.
package io.agora.agoraeducore.core.internal.launch;

public class AgoraEduMediaOptions {
    public final AgoraEduMediaEncryptionConfigs encryptionConfigs;

    public AgoraEduMediaOptions(AgoraEduMediaEncryptionConfigs encryptionConfigs) {
        this.encryptionConfigs = encryptionConfigs;
    }
}
