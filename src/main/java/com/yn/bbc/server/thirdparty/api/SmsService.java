/*
 * SMS contract: send a verification code to a mobile, returning a String, and check a code against
 * that mobile.
 */
package com.yn.bbc.server.thirdparty.api;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;

public interface SmsService {

    ResponseDTO<String> verificationCodeSend(String mobile);

    ResponseDTO<Boolean> checkSms(String mobile, String verificationCode);
}
