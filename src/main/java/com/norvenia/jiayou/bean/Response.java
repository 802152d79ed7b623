/*
 * Generic serializable wrapper around a status code, a message and a typed data payload.
 */
package com.norvenia.jiayou.bean;

import com.norvenia.jiayou.constant.ConstantNet;

import java.io.Serializable;

public class Response<T> implements Serializable{
    public int code;
    public String msg;
    public T data;

    /**
     * Success means code equals ConstantNet.OK, which is 0; any other code is a failure.
     */
    public boolean isSuccess(){
        return code == ConstantNet.OK;
    }
}
