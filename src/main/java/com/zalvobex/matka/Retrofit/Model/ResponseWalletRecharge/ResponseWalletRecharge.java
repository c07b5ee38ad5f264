/*
 * The addfund reply, which is only read for its status and message.
 */
package com.zalvobex.matka.Retrofit.Model.ResponseWalletRecharge;

import com.zalvobex.matka.Retrofit.Model.BaseResponse;

public class ResponseWalletRecharge extends BaseResponse<Object> {
}
