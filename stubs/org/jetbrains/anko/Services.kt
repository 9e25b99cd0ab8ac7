// Stand-in for Anko's (org.jetbrains.anko, anko-commons) system-service extensions, which no
// registry serves any more: only the member the app calls.
package org.jetbrains.anko

import android.app.NotificationManager
import android.content.Context

val Context.notificationManager: NotificationManager
    get() = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
