// Stand-in for the exceptional-event listener type of the commercial INKA NCG2 DRM SDK, which no
// registry serves. Written from the app's calls: util/Application passes
// playersample.Ncg2ExceptionalEventListenerImpl to Ncg2Agent.setExceptionalEventListener(..).
// The stand-in agent reports every SDK error it raises (a refused licence request, a call before
// init, a playback request the local web server refuses) through it.
package com.inka.ncg2;

public interface Ncg2ExceptionalEventListener {

    void onExceptionalEvent(Ncg2Exception e);
}
