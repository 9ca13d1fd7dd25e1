package carserver;

/** The car server stand-in's actions for vehicles (issue 6). */
class VehicleActions {

    static void register() {
    }

    /** Drops what the app sent in this area and reloads its seed. */
    static void reset() {
    }
}
