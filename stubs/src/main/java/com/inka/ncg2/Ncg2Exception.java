// Stand-in for com.inka.ncg2.Ncg2Exception of the commercial INKA NCG2 DRM SDK, which no registry
// serves. Written from the app's calls: a checked exception caught around
// Ncg2SdkWrapper.acquireLicense(..) (view/DownloadActivity, receiver/DownloadCompleteReceiver,
// playersample/ExoPlayerActivity, PlayerActivity) and read with getMessage().
package com.inka.ncg2;

public class Ncg2Exception extends Exception {

    public Ncg2Exception(String message) {
        super(message);
    }
}
