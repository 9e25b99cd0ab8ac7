package com.hp.torderio.utils

/** The steps of the app-update check that error reports are filed under. */
enum class MKCAppUpdateProcessEventType {
    AppUpdateApiError
}
