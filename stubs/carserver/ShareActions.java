package carserver;

/** The car server stand-in's actions for sharing a car and sub-accounts (issue 10). */
class ShareActions {

    static void register() {
    }

    /** Drops what the app sent in this area and reloads its seed. */
    static void reset() {
    }
}
