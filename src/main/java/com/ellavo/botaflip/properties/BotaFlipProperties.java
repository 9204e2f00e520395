package com.ellavo.botaflip.properties;

import com.ellavo.pan.mischief.properties.AppProperties;

/**
 * Supplies app settings with no production or debug ad unit id (both null) and debug mode switched
 * off.
 */
public class BotaFlipProperties implements AppProperties {
    @Override
    public String getProductionAdUnitId() {
        return null;
    }

    @Override
    public String getDebugAdUnitId() {
        return null;
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }


}
