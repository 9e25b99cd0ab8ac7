// Stand-in for the Tingyun (NetworkBench) APM agent, which can't be had: parses with Gson unmeasured.
package com.networkbench.agent.impl.instrumentation;

import com.google.gson.Gson;

public class NBSGsonInstrumentation {
    public static <T> T fromJson(Gson gson, String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
