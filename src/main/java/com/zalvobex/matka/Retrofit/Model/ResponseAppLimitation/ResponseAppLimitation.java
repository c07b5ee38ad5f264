/*
 * The getAppLimitation reply, whose result items carry the deposit and contact settings.
 */
package com.zalvobex.matka.Retrofit.Model.ResponseAppLimitation;

import com.zalvobex.matka.Retrofit.Model.BaseResponse;

public class ResponseAppLimitation extends BaseResponse<ResultItem> {
}
