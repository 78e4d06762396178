// Camera stand-in (tests and the start): a Robolectric shadow of android.hardware.Camera whose photo is the one a test sets.
package server;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

/**
 * Registered in robolectric.properties. takePicture hands the jpeg callback the picture set by
 * setPicture; with none set, an empty picture, as Robolectric's own camera does.
 */
@Implements(Camera.class)
public class CameraStandIn extends ShadowCamera {
    private static byte[] picture = new byte[0];

    @RealObject
    private Camera camera;

    /** The jpeg the camera takes from now on; null: an empty picture. */
    public static void setPicture(byte[] jpeg) {
        picture = jpeg == null ? new byte[0] : jpeg;
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        super.takePicture(shutter, raw, null);
        if (jpeg != null) {
            // The jpeg callback runs at once on the calling thread here, while Android's camera
            // delivers it later, once capture ends.
            jpeg.onPictureTaken(picture, camera);
        }
    }
}
