package carserver;

/** The car server stand-in's actions for main page and remote control (issue 5). */
class MainActions {

    static void register() {
    }
}
