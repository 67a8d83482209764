/*
 * Member endpoints. getMember and saveMember delegate to MemberAccountService. listMember builds
 * rows from the paging numbers alone, with the requested name and fixed values in the other
 * fields. deleteMember echoes the id it receives, and updateMember returns 1 for any input.
 */
package com.yn.bbc.server.api.controller;

import com.alibaba.fastjson.JSON;
import com.yn.bbc.server.member.api.MemberAccountService;
import com.yn.bbc.server.member.api.dto.account.CustomerDTO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "member", tags = "会员API", position = 1)
@RestController
@RequestMapping("/api/member")
public class MemberController {

    @Autowired
    MemberAccountService memberAccountService;

    @ApiOperation(value = "获取会员列表", notes = "用于获取商城会员基本信息列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "name", value = "名称", dataType = "string", paramType = "body"),
            @ApiImplicitParam(name = "isOrder", value = "是否排序", dataType = "boolean"),
            @ApiImplicitParam(name = "stateTime", value = "开始时间", dataType = "string"),
            @ApiImplicitParam(name = "endTime", value = "结束时间", dataType = "string"),
            @ApiImplicitParam(name = "pageSize", value = "页面大小", dataType = "int", required = true),
            @ApiImplicitParam(name = "pageNum", value = "页数", dataType = "int", required = true)
    })
    @GetMapping("/list")
    public String listMember(String name, Boolean isOrder, String stateTime, String endTime, Integer pageSize, Integer pageNum) {

        List<Object> members = new ArrayList<>();
        // Row indexes run from pageSize*(pageNum-1)+1 to pageSize*pageNum. With pageSize 10 and
        // pageNum 2 that is 11 to 20, giving sumNum 110 to 200 and sumMoney 1100 to 2000. A
        // missing pageSize or pageNum throws when unboxed.
        for (int i = pageSize * (pageNum - 1) + 1; i <= pageSize * pageNum; i++) {

            Map<String, Object> map = new HashMap<>();
            // Each row copies the requested name as given, including null.
            map.put("name", name);
            map.put("phone", "13000000000");
            map.put("region", "广东省珠海市");
            map.put("address", "示例路1号");
            map.put("createTime", "2017-3-31");
            // Totals are derived from the row index, so they grow linearly down the list and
            // across pages.
            map.put("sumNum", i * 10);
            map.put("sumMoney", i * 100);
            members.add(map);
        }

        // Serialised to a JSON array string here rather than left to the message converter.
        return JSON.toJSONString(members);
    }


    @ApiOperation(value = "获取某个客户(会员)信息", notes = "获取某个客户(会员)信息")
    @GetMapping("/get")
    public CustomerDTO getMember(Long id) {
        // Returns whatever the account service yields for the id, with no null check here.
        return memberAccountService.getCustomer(id);
    }

    @ApiOperation(value = "删除会员", notes = "删除会员接口")
    @GetMapping("/delete")
    public Long deleteMember(Long id) {
        // Returns the id it received without calling any service.
        return id;
    }

    @ApiOperation(value = "修改客户(会员)", notes = "提供给小程序使用的修改客户档案的接口")
    @PostMapping("/update")
    public Long updateMember(Long id,
                             String name,
                             String phone,
                             String region,
                             String address,
                             String remark) {

        // Returns 1 whatever fields are supplied.
        return 1L;
    }

    @ApiOperation(value = "新增客户(会员)", notes = "提供给小程序使用的新增客户档案的接口")
    @PostMapping("/save")
    public Long saveMember(@RequestBody @ModelAttribute CustomerDTO dto) {
        // The service's Long result is returned as the response body.
        return memberAccountService.saveCustomer(dto);
    }
}
