package carserver;

/** The car server stand-in's actions for police mode (issue 13). */
class PoliceActions {

    static void register() {
    }
}
