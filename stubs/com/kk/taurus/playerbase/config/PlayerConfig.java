// Stand-in for PlayerBase's PlayerConfig: the registered decoder plans and the default one.
package com.kk.taurus.playerbase.config;

import android.util.SparseArray;

import com.kk.taurus.playerbase.entity.DecoderPlan;

public final class PlayerConfig {
    private static final SparseArray<DecoderPlan> PLANS = new SparseArray<>();
    private static int defaultPlanId;
    private static boolean useDefaultNetworkEventProducer;

    private PlayerConfig() {
    }

    public static void addDecoderPlan(DecoderPlan plan) {
        PLANS.put(plan.getId(), plan);
    }

    public static void setDefaultPlanId(int planId) {
        defaultPlanId = planId;
    }

    /** Whether video views are to report network changes to their covers (no network producer runs here). */
    public static void setUseDefaultNetworkEventProducer(boolean use) {
        useDefaultNetworkEventProducer = use;
    }

    public static DecoderPlan getDefaultPlan() {
        return PLANS.get(defaultPlanId);
    }
}
