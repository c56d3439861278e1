/*
 * A BaseResponse that also carries a token string.
 */
package com.ellafen.locomotive.bean;

public class TokenInfo extends BaseResponse{

    public String token;
}
