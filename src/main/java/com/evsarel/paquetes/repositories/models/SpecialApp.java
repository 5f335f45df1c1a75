/*
 * Holds one entry of the firewall defaults. With no setters and no constructor arguments, its
 * private fields can only be written by reflection, as JSON mappers do. Fields left unset stay
 * null, and access stays false.
 */
package com.evsarel.paquetes.repositories.models;

/**
 * An app with its own firewall defaults, read from res/raw/special_apps.json and
 * res/raw/app_groups.json: whether it has access, and its allow and block notes.
 */
public final class SpecialApp {
    private String packageName;
    private boolean access;
    private String allowAnnotations;
    private String blockedAnnotations;

    public String getPackageName() {
        return packageName;
    }

    public boolean getAccess() {
        return access;
    }

    public String getAllowAnnotations() {
        return allowAnnotations;
    }

    public String getBlockedAnnotations() {
        return blockedAnnotations;
    }
}
