package com.belnoria.fortynines.ws.reflection;

import retrofit.RetrofitError;

/**
 * The "server_obj" part of every answer: {"success": true} or {"success": false, "message": "text"}.
 */
public class ServerObject {
    public boolean success;
    public String message;

    public boolean isSuccess() {
        return success;
    }

    /**
     * The refusal as the RetrofitError that the screens show; its cause carries the server's message.
     */
    public RetrofitError getError() {
        return RetrofitError.unexpectedError(null, new ServerMessage(message));
    }

    public static boolean hasServerMessage(RetrofitError error) {
        return error.getCause() instanceof ServerMessage;
    }

    public static String getServerMessage(RetrofitError error) {
        return error.getCause().getMessage();
    }

    private static class ServerMessage extends RuntimeException {
        ServerMessage(String message) {
            super(message);
        }
    }
}
