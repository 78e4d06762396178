/*
 * Callbacks that fill the gift shop list, refresh the account balance view, or show a message.
 */
package views;

import com.dalretec.modellib.data.model.MyAccount;
import com.dalretec.modellib.data.model.gift.GiftShopInfo;

import java.util.List;

public interface GiftShopView {
    void showGiftShop(List<GiftShopInfo> list);

    void updateAccount(MyAccount account);

    void onTipMsg(String msg);
}
