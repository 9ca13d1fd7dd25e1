package carserver;

/** The car server stand-in's actions for insurance (issue 11). */
class InsuranceActions {

    static void register() {
    }

    /** Drops what the app sent in this area and reloads its seed. */
    static void reset() {
    }
}
