package server;

final class Items {
    static void register(StandInServer s) {
    }
}
