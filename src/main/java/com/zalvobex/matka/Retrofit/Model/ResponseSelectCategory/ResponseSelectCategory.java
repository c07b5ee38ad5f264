/*
 * The getCategories reply, whose result items are the category tiles.
 */
package com.zalvobex.matka.Retrofit.Model.ResponseSelectCategory;

import com.zalvobex.matka.Retrofit.Model.BaseResponse;

public class ResponseSelectCategory extends BaseResponse<GetUrlRes> {
}
