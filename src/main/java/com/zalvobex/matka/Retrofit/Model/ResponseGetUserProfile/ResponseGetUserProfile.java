/*
 * The getUserProfile reply; WalletBalance reads the wallet of its first item.
 */
package com.zalvobex.matka.Retrofit.Model.ResponseGetUserProfile;

import com.zalvobex.matka.Retrofit.Model.BaseResponse;

public class ResponseGetUserProfile extends BaseResponse<ResultItem> {
}
