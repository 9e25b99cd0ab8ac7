/*
 * An interface with no methods; creating it exposes no calls.
 */
package com.hp.torderio.net;

public interface EmptyMarkerApi {

}
