/*
 * Callback for the splash screen once package information has been loaded.
 */
package mvpview;

import com.dalretec.modellib.data.model.PkgEntity;

public interface StartView {
    /** Also called with null when the request fails, so the splash goes on. */
    void onPkgInfoLoaded(PkgEntity entity);
}
