/*
 * Order endpoints. myOrder queries OrderService for all six status buckets (all, aftersale,
 * unpaid, unshipped, unarrived, completed) with one DTO. getOrderByType queries only the bucket
 * named by type. Both default missing paging to page 1 with size 10 and fix the member id to 145.
 * getOrder returns a constant JSON summary, and saveOrder parses the posted JSON and returns its
 * cId.
 */
package com.yn.bbc.server.api.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yn.bbc.server.market.order.api.dto.args.MyOrderQueryDTO;
import com.yn.bbc.server.market.order.api.service.OrderService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * <p>
 * 前端控制器
 * </p>
 */
@Api(value = "order", tags = "订单API")
@Controller
@RequestMapping("/api/order")
public class OrderController {

    @Resource
    OrderService orderService;

    @ApiOperation(value = "获取订单", notes = "获取订单")
    @RequestMapping(value = "/get", method = RequestMethod.GET)
    @ResponseBody
    public String getOrder () {
        // A fixed JSON string; no service is called.
        return "{\"cSum\":\"3\",\"cNum\":\"3\",\"t_oNum\":\"4\",\"t_cNum\":\"55\",\"t_oMoney\":\"88.22\"}";
    }

    @ApiOperation(value = "保存订单", notes = "保存订单")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "order", value = "订单JSON", dataType = "string", paramType = "body", required = true)
    })
    @RequestMapping(value = "/save", method = RequestMethod.POST )
    @ResponseBody
    public Long saveOrder (@RequestBody String order) {

        // Nothing is stored. The result is the cId field as a Long, or null if absent; malformed
        // JSON makes the parser throw.
        JSONObject json = JSON.parseObject(order);
        return json.getLong("cId");
    }

    @ApiOperation(value = "查询所有订单", notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "pageNum", value = "页码", dataType = "long"),
            @ApiImplicitParam(name = "pageSize", value = "数量", dataType = "long")
    })
    @RequestMapping(value = "/myOrder", method = RequestMethod.GET)
    @ResponseBody
    public Map myOrder (MyOrderQueryDTO orderPageRequestDTO) {
        // Only null paging values are defaulted; zero or negative values go to the service
        // unchanged.
        if(orderPageRequestDTO.getPageNum() == null ){
            orderPageRequestDTO.setPageNum(1);
        }
        if(orderPageRequestDTO.getPageSize() == null ){
            orderPageRequestDTO.setPageSize(10);
        }
        // Overwrites any memberId bound from the request, so results are always for member 145.
        orderPageRequestDTO.setMemberId(145L);
        Map<String,Object> map = new HashMap<>();
        // Six separate queries share the same DTO, and the map keys match the type names that
        // getOrderByType accepts.
        map.put("all",orderService.getAll(orderPageRequestDTO));
        map.put("aftersale",orderService.aftersaleQuery(orderPageRequestDTO));
        map.put("unpaid",orderService.unpaidQuery(orderPageRequestDTO));
        map.put("unshipped",orderService.unshippedQuery(orderPageRequestDTO));
        map.put("unarrived",orderService.unarrivedQuery(orderPageRequestDTO));
        map.put("completed",orderService.completedQuery(orderPageRequestDTO));
        return map;
    }

    @ApiOperation(value = "根据类型查询订单", notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "pageNum", value = "页码", dataType = "long"),
            @ApiImplicitParam(name = "pageSize", value = "数量", dataType = "long"),
            @ApiImplicitParam(name = "type", value = "类型[all,aftersale,unpaid,unshipped,unarrived,completed]", dataType = "String")
    })
    @RequestMapping(value = "/getOrderByType", method = RequestMethod.GET)
    @ResponseBody
    public Map getOrderByType (MyOrderQueryDTO orderPageRequestDTO,String type) {
        // Paging defaults match myOrder: page 1 with size 10 when absent.
        if(orderPageRequestDTO.getPageNum() == null ){
            orderPageRequestDTO.setPageNum(1);
        }
        if(orderPageRequestDTO.getPageSize() == null ){
            orderPageRequestDTO.setPageSize(10);
        }
        orderPageRequestDTO.setMemberId(145L);
        Map<String,Object> map = new HashMap<>();
        // type is matched case-sensitively. A missing type throws on equals, and an unknown value
        // returns an empty map. For example, type=unpaid returns a map with the single key
        // "unpaid".
        if (type.equals("all")){
            map.put("all",orderService.getAll(orderPageRequestDTO));
        }else if (type.equals("aftersale")){
            map.put("aftersale",orderService.aftersaleQuery(orderPageRequestDTO));
        }else if (type.equals("unpaid")){
            map.put("unpaid",orderService.unpaidQuery(orderPageRequestDTO));
        }else if (type.equals("unshipped")){
            map.put("unshipped",orderService.unshippedQuery(orderPageRequestDTO));
        }else if (type.equals("unarrived")){
            map.put("unarrived",orderService.unarrivedQuery(orderPageRequestDTO));
        }else if (type.equals("completed")){
            map.put("completed",orderService.completedQuery(orderPageRequestDTO));
        }
        return map;
    }

}
