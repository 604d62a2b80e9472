package com.lorvilor.siteblocker.base.mapper;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Remembers each source already mapped in one mapping run, so a source met twice maps to the same
 * target and cycles end.
 */
public class CycleAvoidingMappingContext {

    private final Map<Object, Object> knownInstances = new IdentityHashMap<>();

    public <T> T getMappedInstance(Object source, Class<T> targetType) {
        return targetType.cast(knownInstances.get(source));
    }

    public void storeMappedInstance(Object source, Object target) {
        knownInstances.put(source, target);
    }
}
