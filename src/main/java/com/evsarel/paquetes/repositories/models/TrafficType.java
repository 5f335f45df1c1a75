package com.evsarel.paquetes.repositories.models;

/**
 * Declaration order fixes ordinal(), so reordering constants changes ordinal-based values.
 */
public enum TrafficType {
    Free,
    National,
    Messaging,
    International
}
