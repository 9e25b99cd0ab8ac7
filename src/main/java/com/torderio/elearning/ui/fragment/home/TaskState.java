/*
 * Three task states; the speech exercise page compares the loaded status against COMPLETED.
 */
package com.torderio.elearning.ui.fragment.home;

public enum TaskState {
    PROCESSING, PENDING, COMPLETED
}
