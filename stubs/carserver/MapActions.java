package carserver;

/** The car server stand-in's actions for map jobs: location, fences, tracks, repair points (issue 7). */
class MapActions {

    static void register() {
    }

    /** Drops what the app sent in this area and reloads its seed. */
    static void reset() {
    }
}
