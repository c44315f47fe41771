/*
 * Modes a LockPanelView can run in; LockCoverView sets LOG_IN each time it configures its panel.
 */
package app.lock.monitor;

public enum LockMode {
    LOG_IN,
    CHANGE_PASSWORD,
    SET_PASSWORD,
    UN_LOCK_STATUS
}
