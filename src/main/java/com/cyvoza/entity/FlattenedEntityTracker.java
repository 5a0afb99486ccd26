/*
 * Holds a thread-safe set of UUIDs of flat decal entities created or loaded server-side.
 */
package com.cyvoza.entity;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class FlattenedEntityTracker {
    public static final Set<UUID> FLATTENED = ConcurrentHashMap.newKeySet();
}
