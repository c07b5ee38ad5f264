/*
 * The getGames reply, whose result items are the games listed on the home screen.
 */
package com.zalvobex.matka.Retrofit.Model.ResponseGetGames;

import com.zalvobex.matka.Retrofit.Model.BaseResponse;

public class ResponseGetGames extends BaseResponse<ResultItem> {
}
