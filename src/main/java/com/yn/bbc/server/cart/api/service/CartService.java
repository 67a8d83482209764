/*
 * Empty service contract for the cart module; it declares no operations.
 */
package com.yn.bbc.server.cart.api.service;

public interface CartService {


}
