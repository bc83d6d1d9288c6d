/*
 * Stand-in for the game's billing and game server (orders and payments, cash-out, invite, pvp, red
 * packets, CDKeys, real-name certification, account and config requests), which can't be had here.
 * It keeps each request it is sent and answers every one FAILED: nothing is ever paid, drawn or
 * certified. Only a test's own call to answerWith sets another answer.
 */
package com.game.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class GameServer {
    public static final String FAILED = "1";

    /** The requests sent, each as its name followed by its parameters. */
    public static final List<String> requests = new ArrayList<>();

    private static String answer = FAILED;

    private GameServer() {
    }

    /** For tests only: the answer code given to every later request. */
    public static void answerWith(String code) {
        answer = code;
    }

    /** Sends a request and gives back the server's answer code. */
    public static synchronized String request(String name, Object... params) {
        requests.add(name + Arrays.toString(params));
        return answer;
    }
}
