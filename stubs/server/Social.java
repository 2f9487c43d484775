package server;

final class Social {
    static void register(StandInServer s) {
    }
}
