package com.zenvibex.fartringtones.Utils;

import android.content.Context;
import android.widget.Toast;

import okhttp3.ResponseBody;
import popular.latest.trending.Army.ringtones.Army.R;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Network and toast helpers shared by the screens.
 */
public class Global {

    /**
     * The ringtone site's pages, fetched by their URL relative to the base_url string.
     */
    public interface RingApi {
        @GET
        Call<ResponseBody> getPage(@Url String url);
    }

    /**
     * A new Retrofit each call; no converter is added, as ResponseBody needs none.
     */
    public static RingApi initRetrofit(Context context) {
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .build()
                .create(RingApi.class);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
