package com.lorridor.config;

/**
 * App configuration.
 */
public class Config {

    private static final Config INSTANCE = new Config();

    public static Config getInstance() {
        return INSTANCE;
    }

    /**
     * True selects the debug server. Release builds use the production server.
     */
    public boolean isDebugMode() {
        return false;
    }
}
