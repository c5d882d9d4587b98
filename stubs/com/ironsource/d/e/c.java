// Stand-in for ironSource's c (an SDK error with a code and a message): a plain replacement so the adapters run without the real SDK.
package com.ironsource.d.e;

public class c {
    private final int code;
    private final String message;

    // Creates an error with the given code and message.
    public c(int code, String message) {
        this.code = code;
        this.message = message;
    }

    // The error code.
    public int a() {
        return code;
    }

    // The error message.
    public String b() {
        return message;
    }
}
