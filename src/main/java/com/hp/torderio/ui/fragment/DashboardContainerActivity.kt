package com.hp.torderio.ui.fragment

/** A host of HomeFragment that runs its own guide once the home guide is completed. */
interface DashboardContainerActivity {
    fun startECollegeGuide()
}
