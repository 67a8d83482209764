/*
 * A Dubbo filter that adds an orgId attachment of "1" to every call made from the consumer side,
 * then passes the invocation on unchanged.
 */
package com.yn.bbc.server.api.filter;

import com.alibaba.dubbo.common.Constants;
import com.alibaba.dubbo.common.extension.Activate;
import com.alibaba.dubbo.rpc.Filter;
import com.alibaba.dubbo.rpc.Invocation;
import com.alibaba.dubbo.rpc.Invoker;
import com.alibaba.dubbo.rpc.Result;
import com.alibaba.dubbo.rpc.RpcContext;
import com.alibaba.dubbo.rpc.RpcException;

/**
 * Activating for the consumer group alone means outgoing calls get the attachment and incoming
 * provider calls do not.
 */
@Activate(group = {Constants.CONSUMER})
public class OrgIdFilter implements Filter {

    @Override
    public Result invoke(Invoker<?> invoker, Invocation invocation) throws RpcException {
        //1是通用orgId
        RpcContext.getContext().setAttachment("orgId", "1");

        // The attachment is set before invoking so that it is sent along with this call.
        return invoker.invoke(invocation);
    }

}
