package carserver;

/** The car server stand-in's actions for police mode (issue 13). */
class PoliceActions {

    static void register() {
    }

    /** Drops what the app sent in this area and reloads its seed. */
    static void reset() {
    }
}
