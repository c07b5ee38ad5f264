/*
 * The register reply, which is only read for its status and message.
 */
package com.zalvobex.matka.Retrofit.Model.ResponseRegistration;

import com.zalvobex.matka.Retrofit.Model.BaseResponse;

public class ResponseRegister extends BaseResponse<Object> {
}
