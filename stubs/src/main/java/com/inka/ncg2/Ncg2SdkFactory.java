// Stand-in for com.inka.ncg2.Ncg2SdkFactory of the commercial INKA NCG2 DRM SDK, which no registry
// serves. Written from the app's calls: Ncg2SdkFactory.getNcgAgentInstance().getLocalWebServer()
// (playersample/ExoPlayerActivity, PlayerActivity). It hands out the one agent of the process.
package com.inka.ncg2;

public class Ncg2SdkFactory {

    private static Ncg2Agent sAgent;

    public static synchronized Ncg2Agent getNcgAgentInstance() {
        if (sAgent == null) {
            sAgent = new Ncg2Agent();
        }
        return sAgent;
    }
}
