package carserver;

/** The car server stand-in's actions for main page and remote control (issue 5). */
class MainActions {

    static void register() {
    }

    /** Drops what the app sent in this area and reloads its seed. */
    static void reset() {
    }
}
