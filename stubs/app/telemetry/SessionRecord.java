// Stand-in for the Flurry Analytics SDK internals (not served) that the in-tree telemetry classes use:
// a stored session; dataSent = its report was accepted.
package app.telemetry;

public class SessionRecord {
    public boolean dataSent;
}
