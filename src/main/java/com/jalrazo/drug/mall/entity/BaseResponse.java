package com.jalrazo.drug.mall.entity;

/**
 * A list answer of the server, its data already converted.
 */
public class BaseResponse<T> {
    private T data;

    public T getData() {
        return data;
    }
}
