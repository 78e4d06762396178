/*
 * Static wrappers that turn NearbyApi blog, praise, flower, report, block and greeting requests
 * into ApiCall or Single results. The NearbyApi interface is looked up through ApiClient on every
 * call. Only fetchNewFocusInfo is an instance method, reached through the shared INSTANCE, and it
 * subscribes the callback at once instead of returning the request.
 */
package api;

import com.dalretec.modellib.data.model.dynamic.BlogNewFocusInfo;
import com.dalretec.modellib.data.model.dynamic.DynamicDetailModel;
import com.dalretec.modellib.data.model.dynamic.DynamicResult;
import com.dalretec.modellib.net.ApiClient;

import app.api.NearbyApi;
import app.sdk.AppHelper;
import async.ApiCall;
import callback.ResultCallback;
import io.reactivex.Single;
import net.CallSettingResult;

/**
 * Blog and user-relation requests of NearbyApi.
 */
public class BlogApi {
    private static final BlogApi INSTANCE = new BlogApi();

    public static BlogApi getInstance() {
        return INSTANCE;
    }

    private static NearbyApi api() {
        return ApiClient.get(NearbyApi.class);
    }

    public void fetchNewFocusInfo(ResultCallback<BlogNewFocusInfo> callback) {
        // The request starts here, and the result reaches callback through the subscription.
        ApiClient.call(api().getNewBlogs()).subscribe(callback);
    }

    public static ApiCall<CallSettingResult> praise(String blogId) {
        return ApiClient.call(api().praiseBlog(blogId));
    }

    public static ApiCall<CallSettingResult> delete(String blogId) {
        return ApiClient.call(api().deleteBlog(blogId));
    }

    /**
     * Sends a flower to the blog; the data is the new flower count.
     */
    public static ApiCall<Object> getFlowers(String blogId) {
        return ApiClient.call(api().sendFlowers(blogId));
    }

    public static ApiCall<CallSettingResult> reportUser(String uid, int reason) {
        return ApiClient.call(api().reportUser(uid, reason));
    }

    public static ApiCall<CallSettingResult> addBlack(String uid) {
        return ApiClient.call(api().blockUser(uid));
    }

    public static ApiCall<CallSettingResult> removeBlack(String uid) {
        return ApiClient.call(api().unblockUser(uid));
    }

    /**
     * timestamp in seconds; sign = AppHelper.signParams over userid and timestamp.
     */
    public static Single<Object> greet(String uid, String timestamp) {
        // Nulls become "" before signing, so the signed values and the sent values are the same
        // strings.
        uid = AppHelper.nullToEmpty(uid);
        timestamp = AppHelper.nullToEmpty(timestamp);
        // Only userid and timestamp are signed, given as name and value pairs. The same two
        // strings are then passed to accostUser together with the sign.
        String sign = AppHelper.signParams("userid", uid, "timestamp", timestamp);
        // Returned as a Single, so the caller gets exactly one result or an error.
        return ApiClient.single(api().accostUser(uid, timestamp, sign));
    }

    public static ApiCall<DynamicDetailModel> getBlogDetail(String blogId) {
        return ApiClient.call(api().getBlogDetail(blogId));
    }

    /**
     * One page of the tab's blogs. No pages are kept, so cache changes nothing: each call asks the
     * server.
     */
    public static ApiCall<DynamicResult> getDynamicList(String tab, int offset, int limit, boolean cache) {
        return ApiClient.call(api().getDynamicBlogs(tab, offset, limit));
    }
}
