/*
 * The getBanners reply, whose result items each hold one image.
 */
package com.zalvobex.matka.Retrofit.Model.ResponseBanner;

import com.zalvobex.matka.Retrofit.Model.BaseResponse;

public class ResponseBanner extends BaseResponse<ResultItem> {
}
