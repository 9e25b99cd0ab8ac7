package com.hp.torderio.cus.service.calendar;

import java.util.HashMap;

/** Extra column values of a calendar call (column name to value). */
public class CHashMap<K, V> extends HashMap<K, V> {
}
