/*
 * Callbacks showing a red packet's detail, or a message.
 */
package views;

import com.dalretec.modellib.data.model.RedPacketDetailResult;

public interface RedPacketDetailView {
    void showRedPacketDetail(RedPacketDetailResult result);

    void onTipMsg(String msg);
}
