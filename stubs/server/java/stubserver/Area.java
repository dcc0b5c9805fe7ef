// Stands in for the OA server: one area of the server's API (login, files, ...) that registers
// its paths with the stand-in server.
package stubserver;

/** One part of the stand-in OA server; each area adds its paths in {@link #register}. */
public interface Area {

    void register(Routes routes);

    /** Works out one reply from the request and the server's state. */
    interface Handler {
        /** Returns a JSON tree or bean (sent as JSON) or a {@link Reply.Raw} (sent as it is). */
        Object handle(Call call) throws Exception;
    }
}
