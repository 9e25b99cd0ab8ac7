package com.hp.torderio.model.upload;

/**
 * Body of the events-plannings storage auth call (posted as JSON; no caller reads or sets fields).
 */
public class EventsPlanningsAuthItem {
}
