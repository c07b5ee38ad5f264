/*
 * The verifypin reply, whose result items hold the signed-in user's details.
 */
package com.zalvobex.matka.Retrofit.Model.ResponseVerifyPin;

import com.zalvobex.matka.Retrofit.Model.BaseResponse;

public class ResponseVerifyPin extends BaseResponse<ResultItem> {
}
