/*
 * Turns any exception that escapes a Spring MVC controller into an HTTP 200 response. The body is
 * either an error view or a JSON ResponseDTO that carries a status code and the exception message.
 * isRequestForPage chooses between the two by reading the Accept headers. Both handlers follow the
 * same path. Spring uses the ConstraintViolationException handler for that type because it is more
 * specific, and that handler also prints the stack trace.
 */
package com.yn.bbc.server.api.global;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.emuns.StatusCode;
import com.yn.bbc.server.common.api.exception.BusinessException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.ConstraintViolationException;

import org.apache.commons.lang3.StringUtils;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.servlet.ModelAndView;

@ControllerAdvice
public class ControllerExceptionHandler {
    /**
     * A view name, not a URL; the application's configured view resolver resolves it.
     */
    private static final String ERROR_PAGE_PATH = "error/error";

    /**
     * The HTTP status is always 200. The failure is reported only through the statusCode inside
     * the JSON body, or through the error view.
     */
    @ResponseStatus(HttpStatus.OK)
    @ExceptionHandler(value = Exception.class)
    public Object handleBusinessException(Exception e, HttpServletRequest request, HttpServletResponse response) throws IOException {
        if (isRequestForPage(request, response)) {
            return redirectExceptionPage(e);
        } else {
            writeExceptionJSON(e, response);
        }
        // The JSON has already been written to the response, so returning null leaves that written
        // body as the answer.
        return null;
    }

    @ResponseStatus(HttpStatus.OK)
    @ExceptionHandler(value = ConstraintViolationException.class)
    public Object handleBusinessException(ConstraintViolationException e, HttpServletRequest request, HttpServletResponse response) throws IOException {
        e.printStackTrace();
        if (isRequestForPage(request, response)) {
            return redirectExceptionPage(e);
        } else {
            writeExceptionJSON(e, response);
        }
        return null;
    }

    private Boolean isRequestForPage(HttpServletRequest request, HttpServletResponse response) {
        String requestAccept = request.getHeader("Accept");
        String responseAccept = response.getHeader("Accept");
        if (StringUtils.containsAny(requestAccept, "html", "*/*") && StringUtils.containsAny(responseAccept, "html")) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    private ModelAndView redirectExceptionPage(Exception e) {
        ModelAndView mv = new ModelAndView();
        mv.setViewName(ERROR_PAGE_PATH);
        // The same message goes under both "error" and "msg", so a template can read either key.
        mv.addObject("error", e.getMessage());
        mv.addObject("msg", e.getMessage());
        return mv;
    }

    private void writeExceptionJSON(Exception e, HttpServletResponse response) {
        response.setCharacterEncoding(StandardCharsets.UTF_8.name());
        response.setContentType("application/json; charset=UTF-8");
        // The OK default is always overwritten. BusinessException maps to BadRequest, and anything
        // else, including ConstraintViolationException, maps to InternalServerError.
        String statusCode = StatusCode.OK.getValue();
        if (e instanceof BusinessException) {
            statusCode = StatusCode.BadRequest.getValue();
        } else {
            statusCode = StatusCode.InternalServerError.getValue();
        }
        try {
            // WriteMapNullValue keeps null fields, such as the null data here, as explicit null
            // keys in the JSON.
            response.getWriter().write(JSON.toJSONString(ResponseDTO.newInstance(statusCode, e.getMessage(), null), SerializerFeature.WriteMapNullValue));
            response.getWriter().flush();
            response.getWriter().close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }
}
