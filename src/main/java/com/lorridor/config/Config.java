package com.lorridor.config;

/**
 * App configuration.
 */
public class Config {

    /**
     * Created eagerly, so getInstance never returns null and needs no locking.
     */
    private static final Config INSTANCE = new Config();

    /**
     * The signature permission that the app's broadcast receivers require of a sender, so that
     * only this app reaches them (declared in the manifest).
     */
    public static final String BROADCAST_PERMISSION = "com.lorridor.permission.BROADCAST";

    public static Config getInstance() {
        return INSTANCE;
    }

    /**
     * True selects the debug server. Release builds use the production server.
     */
    public boolean isDebugMode() {
        // Fixed to false, so every caller is sent to the production server.
        return false;
    }
}
