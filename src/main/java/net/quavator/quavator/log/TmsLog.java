package net.quavator.quavator.log;

import org.apache.log4j.Logger;

/**
 * TmsLogFactory 가 만드는 Logger.
 */
public class TmsLog extends Logger {

    public TmsLog(String name) {
        super(name);
    }
}
