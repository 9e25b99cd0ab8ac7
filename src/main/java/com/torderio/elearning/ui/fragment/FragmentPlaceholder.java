/*
 * An empty final class with no members.
 */
package com.torderio.elearning.ui.fragment;

public final class FragmentPlaceholder {

}
