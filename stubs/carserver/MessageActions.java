package carserver;

/** The car server stand-in's actions for messages and push (issue 8). */
class MessageActions {

    static void register() {
    }

    /** Drops what the app sent in this area and reloads its seed. */
    static void reset() {
    }
}
