// Stand-in for the outside analytics SDK, which no package registry serves. Written from its
// callers in this project, with only the members they call.
package com.google.analytics.tracking.android;

/**
 * Holds the level asked for; the stand-in logs every hit whatever the level.
 */
public class Logger {

    public enum LogLevel { VERBOSE, INFO, WARNING, ERROR }

    private LogLevel logLevel;

    public void setLogLevel(LogLevel level) {
        logLevel = level;
    }
}
