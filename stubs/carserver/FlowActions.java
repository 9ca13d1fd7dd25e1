package carserver;

/** The car server stand-in's actions for data flow, wallet and charging (issue 12). */
class FlowActions {

    static void register() {
    }

    /** Drops what the app sent in this area and reloads its seed. */
    static void reset() {
    }
}
