/*
 * Gson fills code, message and data straight from the reply's fields. The two factories build the
 * same shape locally, and isSuccess is the only test callers need.
 */
package com.fenriria.app.http.model;

/**
 * The server's reply envelope {code, message, data}; code 0 is success. A refused request or a
 * transport error is a failed response carrying its message.
 */
public class ApiResponse<T> {
    private int code;
    private String message;
    private T data;

    public static <T> ApiResponse<T> success(T data) {
        ApiResponse<T> response = new ApiResponse<>();
        response.data = data;
        return response;
    }

    public static <T> ApiResponse<T> failure(int code, String message) {
        ApiResponse<T> response = new ApiResponse<>();
        // Zero is mapped to -1 so a failure can never read as success, which means failure(0, msg)
        // gives code -1.
        response.code = code == 0 ? -1 : code;
        response.message = message;
        return response;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
