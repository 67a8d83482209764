/*
 * A static password check that returns true for every input.
 */
package com.yn.bbc.server.api.utils;

public class CheckPasswordUtils {

    public static Boolean CheckPassword(String pwd) {
        return true;
    }
}
