/*
 * Unchecked exception carrying only a message, so callers need not declare it in throws clauses.
 */
package com.yn.bbc.server.common.api.exception;

public class BusinessException extends RuntimeException {

    public BusinessException(String message) {
        super(message);
    }
}
