/*
 * The updateprofile reply, which is only read for its status and message.
 */
package com.zalvobex.matka.Retrofit.Model.ResponseUpdateprofile;

import com.zalvobex.matka.Retrofit.Model.BaseResponse;

public class ResponseUpdateprofile extends BaseResponse<Object> {
}
