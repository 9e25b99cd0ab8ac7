package com.mk.push.model;

/**
 * The token bind answer, whose body the push module doesn't read.
 */
public class EmptyResponse {
}
