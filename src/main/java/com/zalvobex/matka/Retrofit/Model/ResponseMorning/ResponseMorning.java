/*
 * The getChart reply, whose result items are a game's past results.
 */
package com.zalvobex.matka.Retrofit.Model.ResponseMorning;

import com.zalvobex.matka.Retrofit.Model.BaseResponse;

public class ResponseMorning extends BaseResponse<ResultItem> {
}
