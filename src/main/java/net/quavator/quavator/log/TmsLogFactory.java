/*
 * Hands log4j a TmsLog for each requested logger name, so loggers made through this factory are
 * TmsLog instances.
 */
package net.quavator.quavator.log;

import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggerFactory;

public class TmsLogFactory implements LoggerFactory {
	@Override
	public Logger makeNewLoggerInstance(String name) {
		return new TmsLog(name);
	}
}
