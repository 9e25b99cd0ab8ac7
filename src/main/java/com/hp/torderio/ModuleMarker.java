/*
 * Empty final class with no members, usable only as a type reference.
 */
package com.hp.torderio;

public final class ModuleMarker {}
