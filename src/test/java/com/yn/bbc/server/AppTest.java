/*
 * End-to-end checks of the server started by ApiTest. They cover the XML location taken from the
 * command line, the cache served over HTTP on port 8888 and in process, and the Jedis pool. They
 * also cover the JSON error body, the consumer filter that attaches orgId, the generated API docs
 * and LogUtils. Cache tests share one server-side store with the CacheServiceImpl instances made
 * here, so a write through either path is visible to the other.
 */
package com.yn.bbc.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.Mockito.mock;

import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;
import com.alibaba.dubbo.common.Constants;
import com.alibaba.dubbo.common.URL;
import com.alibaba.dubbo.common.extension.ExtensionLoader;
import com.alibaba.dubbo.rpc.Filter;
import com.alibaba.dubbo.rpc.Invocation;
import com.alibaba.dubbo.rpc.Invoker;
import com.alibaba.dubbo.rpc.RpcContext;
import com.alibaba.fastjson.JSONObject;
import com.yn.bbc.server.api.api.CacheService;
import com.yn.bbc.server.api.filter.OrgIdFilter;
import com.yn.bbc.server.api.listener.InitializingCache;
import com.yn.bbc.server.api.service.CacheServiceImpl;
import com.yn.bbc.server.api.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.apache.commons.pool2.impl.GenericObjectPoolConfig;
import org.junit.Test;
import org.slf4j.LoggerFactory;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.RestTemplate;

import redis.clients.jedis.Jedis;

public class AppTest extends ApiTest {

    @Test
    public void startsWithTheXmlGivenByPath() {
        // Expects App.xmlLocation to hold the directory of the --xmlpath file that ApiTest passes,
        // ending with target/classes/.
        assertTrue(App.xmlLocation.endsWith("/target/classes/"));
        assertEquals("3", get("/api/order/get").getString("cSum"));
    }

    @Test
    public void cacheServesOverRestAndInProcess() {
        RestTemplate rest = new RestTemplate();
        // Cache endpoints take the cache name, then the key and value, as path segments; token is
        // a configured cache name.
        String cache = "http://127.0.0.1:8888/cache/";
        rest.getForObject(cache + "put/token/k1/v1/", String.class);
        assertEquals("v1", rest.getForObject(cache + "get/token/k1/", String.class));
        rest.getForObject(cache + "remove/token/k1/", String.class);
        assertNull(rest.getForObject(cache + "get/token/k1/", String.class));

        // An instance built directly, outside Spring, still reaches the same store as the HTTP
        // endpoints, so the HTTP clear must drop the entry written here.
        CacheService inProcess = new CacheServiceImpl();
        inProcess.put("token", "k2", "v2");
        rest.getForObject(cache + "clear", String.class);
        assertNull(inProcess.get("token", "k2"));
        try {
            // An unconfigured cache name throws a RuntimeException with a fixed message prefix in
            // process, and the same case over HTTP answers status 500.
            inProcess.get("never-configured", "k");
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().startsWith("Cache is not exist!"));
        }
        try {
            rest.getForObject(cache + "put/never-configured/k/v/", String.class);
            fail();
        } catch (HttpServerErrorException e) {
            assertEquals(500, e.getRawStatusCode());
        }
    }

    @Test(timeout = 10000)
    public void cacheCallsTakeOnePooledConnectionAtATime() {
        List<Jedis> held = new ArrayList<>();
        // Borrows connections until the pool is one short of DEFAULT_MAX_TOTAL (8 in
        // commons-pool2). A put or get that held more than one connection at once would block and
        // hit the 10 second timeout.
        while (InitializingCache.jedisPool.getNumActive() < GenericObjectPoolConfig.DEFAULT_MAX_TOTAL - 1) {
            held.add(InitializingCache.jedisPool.getResource());
        }
        try {
            CacheService cache = new CacheServiceImpl();
            cache.put("token", "k3", "v3");
            assertEquals("v3", cache.get("token", "k3"));
        } finally {
            // Returns the borrowed connections even when an assertion fails, so later tests are
            // not starved of connections.
            held.forEach(Jedis::close);
        }
    }

    @Test
    public void exceptionAnswersJsonWith500() {
        // Listing members without paging parameters must fail. Since get would throw on an HTTP
        // error status, the error arrives with a success status and carries 500 only in its code
        // field.
        JSONObject error = get("/api/member/list");
        assertEquals("500", error.getString("code"));
        assertTrue(error.getString("message").contains("pageSize"));
        // data must be present as a key with a null value, not left out.
        assertTrue(error.containsKey("data") && null == error.get("data"));
    }

    @Test
    public void consumerCallsCarryOrgId() {
        // Asks Dubbo's extension loader for the filters activated on a consumer reference and
        // picks OrgIdFilter. This proves the filter is registered for the consumer group, not just
        // that the class exists; get throws if it is absent.
        Filter orgIdFilter = ExtensionLoader.getExtensionLoader(Filter.class)
                .getActivateExtension(URL.valueOf("http://127.0.0.1:20880/x"), "reference.filter", Constants.CONSUMER)
                .stream().filter(filter -> filter instanceof OrgIdFilter).findFirst().get();
        // Clears attachments first so a leftover orgId from an earlier call on this thread can't
        // pass the check.
        RpcContext.getContext().clearAttachments();
        orgIdFilter.invoke(mock(Invoker.class), mock(Invocation.class));
        assertEquals("1", RpcContext.getContext().getAttachment("orgId"));
    }

    @Test
    public void apiDocsListTheApisButNotAdminOrMobile() {
        // Reads the path keys of the Swagger 2 document served at /v2/api-docs.
        Set<String> paths = get("/v2/api-docs").getJSONObject("paths").keySet();
        assertTrue(paths.containsAll(Arrays.asList("/api/member/list", "/api/cart/addCart", "/api/order/myOrder", "/api/shop/login")));
        // Admin and mobile endpoints are served, as other tests show, but must be left out of the
        // docs.
        assertTrue(paths.stream().noneMatch(path -> path.startsWith("/admin") || path.startsWith("/api/mobile")));
    }

    @Test
    public void logUtilsLogsUnderTheCallersName() {
        ListAppender<ILoggingEvent> appender = new ListAppender<>();
        appender.start();
        ((ch.qos.logback.classic.Logger) LoggerFactory.getLogger(AppTest.class)).addAppender(appender);
        // LogUtils.warn is expected to log under the calling class's logger, where the
        // ListAppender attached just above collects the event.
        LogUtils.warn("logged");
        assertEquals("logged", appender.list.get(0).getMessage());
    }
}
