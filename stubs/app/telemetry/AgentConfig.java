// Stand-in for the Flurry Analytics SDK internals (not served) that the in-tree telemetry classes use:
// the agent's configuration.
package app.telemetry;

public class AgentConfig {
}
