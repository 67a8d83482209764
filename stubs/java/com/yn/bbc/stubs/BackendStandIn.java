/*
 * Stand-in for the ynBBC backend platform (not the real one): one program that exports, over Dubbo http
 * on 127.0.0.1:20880, the in-memory stand-in of every backend service the API server calls (stubs/stand-in.xml).
 */
package com.yn.bbc.stubs;

import org.springframework.context.support.ClassPathXmlApplicationContext;

public class BackendStandIn {

    public static void main(String[] args) throws InterruptedException {
        new ClassPathXmlApplicationContext("stubs/stand-in.xml");
        Thread.currentThread().join();
    }
}
