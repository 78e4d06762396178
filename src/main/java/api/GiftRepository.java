/*
 * Fetches the gifts received by uid from GiftShopApi as a Single holding the whole list, or an
 * error.
 */
package api;

import com.dalretec.modellib.data.model.MyGift;
import com.dalretec.modellib.net.ApiClient;

import java.util.List;

import app.api.GiftShopApi;
import io.reactivex.Single;

/**
 * The gifts a user has received.
 */
public class GiftRepository {

    public static Single<List<MyGift>> getMyGifts(String uid) {
        return ApiClient.single(ApiClient.get(GiftShopApi.class).getMyGifts(uid));
    }
}
