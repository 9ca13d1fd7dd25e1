package carserver;

/** The car server stand-in's actions for messages and push (issue 8). */
class MessageActions {

    static void register() {
    }
}
