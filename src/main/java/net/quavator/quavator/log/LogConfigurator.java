package net.quavator.quavator.log;

/**
 * log4j 설정 (파일 + LogCat appender). android-logging-log4j 의 LogConfigurator 를 그대로 쓴다.
 */
public class LogConfigurator extends de.mindpipe.android.logging.log4j.LogConfigurator {
}
