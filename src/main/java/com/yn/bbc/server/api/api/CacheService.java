/*
 * JAX-RS contract for a named string cache with get, put, remove and clear, all mapped to GET.
 * Cache names, keys and values travel as URL path segments, with JSON as the declared media type.
 */
package com.yn.bbc.server.api.api;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

@Path("/cache")
@Consumes({"application/json; charset=UTF-8"})
@Produces({"application/json; charset=UTF-8"})
public interface CacheService {

    @GET
    @Path("/get/{cacheName}/{key}/")
    String get(@PathParam("cacheName") String cacheName, @PathParam("key") String key);

    @GET
    @Path("/put/{cacheName}/{key}/{value}/")
    void put(@PathParam("cacheName") String cacheName, @PathParam("key") String key, @PathParam("value") String value);

    @GET
    @Path("/remove/{cacheName}/{key}/")
    void remove(@PathParam("cacheName") String cacheName, @PathParam("key") String key);

    @GET
    @Path("/clear")
    void clear();

}
