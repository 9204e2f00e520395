/*
 * Supplies production and debug ad unit IDs and the debug-mode flag.
 */
package com.ellavo.pan.mischief.properties;

public interface AppProperties {
    public String getProductionAdUnitId();

    public String getDebugAdUnitId();

    public boolean isDebugMode();
}
