/*
 * Four severity levels for log events, declared from Debug up to Error.
 */
package com.peltavik.persistentlog;

public enum LogLevel {
    Debug,
    Info,
    Warning,
    Error;

    LogLevel() {
    }
}
