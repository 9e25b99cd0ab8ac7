/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.torderio.elearning.ui.activity.my;

public final class EmptyHolder {}
