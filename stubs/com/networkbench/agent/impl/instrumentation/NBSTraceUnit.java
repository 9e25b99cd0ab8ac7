// Stand-in for the Tingyun (NetworkBench) APM agent's trace record, which can't be had.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceUnit {
}
