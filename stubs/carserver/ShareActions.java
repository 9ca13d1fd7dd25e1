package carserver;

/** The car server stand-in's actions for sharing a car and sub-accounts (issue 10). */
class ShareActions {

    static void register() {
    }
}
