package carserver;

/** The car server stand-in's actions for vehicles (issue 6). */
class VehicleActions {

    static void register() {
    }
}
