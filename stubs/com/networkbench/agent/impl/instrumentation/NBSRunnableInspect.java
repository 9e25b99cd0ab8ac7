// Stand-in for the Tingyun (NetworkBench) APM agent, which can't be had: runnables are not traced.
package com.networkbench.agent.impl.instrumentation;

public class NBSRunnableInspect {
    public void preRunMethod() {
    }

    public void sufRunMethod() {
    }
}
