package carserver;

/** The car server stand-in's actions for profile, identity and settings (issue 9). */
class ProfileActions {

    static void register() {
    }

    /** Drops what the app sent in this area and reloads its seed. */
    static void reset() {
    }
}
