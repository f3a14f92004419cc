// Part of stubs/server, the stand-in for the lender's servers (which can't be had).
package server;

/** One endpoint: computes the reply from the request and the in-memory {@link State}. */
@FunctionalInterface
interface Handler {
    Reply handle(Req req) throws Exception;
}
