/*
 * Stand-in for the ynBBC SMS gateway (sends nothing): makes a random code for a mobile,
 * keeps the last one per mobile and writes it to its log, where the person running it reads it.
 */
package com.yn.bbc.stubs;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.emuns.StatusCode;
import com.yn.bbc.server.common.api.exception.BusinessException;
import com.yn.bbc.server.thirdparty.api.SmsService;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

public class SmsStandIn implements SmsService {

    private static final Logger logger = Logger.getLogger(SmsStandIn.class);
    public static final Map<String, String> codes = new ConcurrentHashMap<>();

    @Override
    public ResponseDTO<String> verificationCodeSend(String mobile) {
        send(mobile);
        return Store.ok(mobile);
    }

    @Override
    public ResponseDTO<Boolean> checkSms(String mobile, String verificationCode) {
        if (null != mobile && codes.remove(mobile, verificationCode)) {
            return Store.ok(true);
        }
        return ResponseDTO.newInstance(StatusCode.BadRequest.getValue(), "验证码错误", false);
    }

    static void send(String mobile) {
        String code = String.format("%06d", new Random().nextInt(1000000));
        codes.put(mobile, code);
        logger.info("验证码 " + mobile + ": " + code);
    }

    /** the check the other services make: a wrong code fails */
    static void check(String mobile, String verificationCode) {
        if (!Boolean.TRUE.equals(new SmsStandIn().checkSms(mobile, verificationCode).getData())) {
            throw new BusinessException("验证码错误");
        }
    }
}
