// Stand-in for PlayerBase's PlayerConfig: the registered decoder plans and the default one.
package com.kk.taurus.playerbase.config;

import android.util.SparseArray;

import com.kk.taurus.playerbase.entity.DecoderPlan;

public final class PlayerConfig {
    private static final SparseArray<DecoderPlan> PLANS = new SparseArray<>();
    private static int defaultPlanId;

    private PlayerConfig() {
    }

    public static void addDecoderPlan(DecoderPlan plan) {
        PLANS.put(plan.getId(), plan);
    }

    public static void setDefaultPlanId(int planId) {
        defaultPlanId = planId;
    }

    public static DecoderPlan getDefaultPlan() {
        return PLANS.get(defaultPlanId);
    }
}
