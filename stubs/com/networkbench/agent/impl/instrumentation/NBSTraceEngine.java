// Stand-in for the Tingyun (NetworkBench) APM agent, which can't be had: tracing does nothing.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceEngine {
    public static void startTracingInFragment(String name) {
    }
}
